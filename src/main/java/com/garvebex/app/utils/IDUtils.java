/*
 * Sends an ID card image file to the Baidu OCR SDK for recognition and relays the outcome to an
 * IdListener. The parameters select the card side and turn on direction and risk detection at
 * image quality 20. The success callback logs and forwards the result; the error callback forwards
 * only the message text.
 */
package com.garvebex.app.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;

public class IDUtils {

    private static final String TAG = "IDUtils";
    public static void recIDCard(Context context,String idCardSide, File file, IdListener idListener) {
        // 身份证拍照
        IDCardParams param = new IDCardParams();
        param.setImageFile(file);
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。 不设置则默认值为20
        param.setImageQuality(20);
        // 设置拍照的身份证是否允许复印件，翻拍件。
        param.setDetectRisk(true);


        // The listener is called from the SDK's callbacks, not as this method's return value.
        OCR.getInstance(context).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                Log.d(TAG, "onResult: ==="+result);
                idListener.onSuccees(result);
            }

            @Override
            public void onError(OCRError error) {
                idListener.onError(error.getMessage());
            }
        });
    }

}
