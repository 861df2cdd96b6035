/*
 * Collects the front and back of an ID card for a self-help order. Tapping either side checks the
 * camera and storage permissions (API 23 and up) and then opens the camera activity, which writes
 * to a stored local path. When the photo comes back, the file is uploaded with a token fetched
 * from the server, and then OCR runs on the local file. The front is accepted only if the
 * recognised name matches the default address's true name. The back is accepted only if the card
 * expires more than 90 days from now. Camera sides are numbered 1 and 2, while the upload and OCR
 * steps number them 0 and 1.
 */
package com.garvebex.app.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvebex.app.R;
import com.garvebex.app.bean.GoodsCarCheckoutResult;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.FileUtil;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.IDUtils;
import com.garvebex.app.utils.IdListener;
import com.garvebex.app.utils.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SelfHelpSetOrderActivity extends BasePullToRefreshActivity {

    private static final String TAG = "SelfHelpSetOrderActivit";

    @InjectView(R.id.layout_back)
    LinearLayout layout_back;
    @InjectView(R.id.layout_front)
    LinearLayout layout_front;
    @InjectView(R.id.Layout_img_back)
    RelativeLayout Layout_img_back;
    @InjectView(R.id.Layout_img_front)
    RelativeLayout Layout_img_front;
    @InjectView(R.id.card_img_front)
    RoundedImageView cardFront;
    @InjectView(R.id.card_img_back)
    RoundedImageView cardBack;
    @InjectView(R.id.edt_card)
    TextView cardEdit;
    @InjectView(R.id.id_num_lin)
    LinearLayout lin_id_num;

    /**
     * One upload manager is shared by every upload this screen starts.
     */
    private UploadManager uploadManager = new UploadManager();

    /**
     * Checkout data. Its default address supplies the name that the front of the card must match.
     */
    private GoodsCarCheckoutResult.DataBean data;

    /**
     * Remote URLs of the accepted front and back images. They are set only after OCR accepts a
     * side and reset to empty strings by the delete buttons.
     */
    private String idFront;
    private String idBack;
    private String idCard;

    /**
     * Files the camera writes to. scanIdCard sets them and onActivityResult reads them, so each
     * must keep its value until the camera result comes back.
     */
    private String loCalFrontPath;
    private String loCalBackPath;



    @OnClick({R.id.submit_order,R.id.front_delete,R.id.back_delete,R.id.layout_address,R.id.layout_back, R.id.layout_front,R.id.translate_money_check})
    public void Onclick(View view) {
            switch (view.getId()) {
                case R.id.layout_address:
                    startActivity(new Intent(mActivity, AddressListActivity.class));
                    break;
                case R.id.layout_front:
                    // On API 23 and up, runtime permissions are requested first, because
                    // checkPermisions needs API M. Below that, the scan starts at once.
                    if(android.os.Build.VERSION.SDK_INT>=23){
                        checkPermisions(1);
                    }else {
                        scanIdCard(1);
                    }
                    break;
                case R.id.layout_back:
                    if(android.os.Build.VERSION.SDK_INT>=23){
                        checkPermisions(2);
                    }else {
                        scanIdCard(2);
                    }
                    break;
                // Puts the front back to its empty state: the pick layout shows again, and the
                // image, uploaded URL, ID number and number row are all cleared. Deleting the back
                // leaves the ID number alone, because only the front supplies it.
                case R.id.front_delete:
                    layout_front.setVisibility(View.VISIBLE);
                    Layout_img_front.setVisibility(View.GONE);
                    idFront="";
                    cardEdit.setText("");
                    lin_id_num.setVisibility(View.GONE);
                    break;
                case R.id.back_delete:
                    layout_back.setVisibility(View.VISIBLE);
                    Layout_img_back.setVisibility(View.GONE);
                    idBack="";
                    break;
                case R.id.submit_order:
                    break;
            }
    }

    /**
     * Runs OCR on the local file at path. poi 0 checks the front and poi 1 the back; any other
     * value does nothing. url is the already uploaded copy, which is kept in idFront or idBack
     * only if the side is accepted.
     */
    private void getIdPic(final int poi,final String url,final String path){
        if(poi==0){

            IDUtils.recIDCard(this, "front", new File(path), new IdListener() {

                @Override
                public void onSuccees(IDCardResult result) {
                    String userName = null;
                    String userPid = null;
                    // If either lookup throws, the value stays null, and the emptiness check below
                    // then shows the recognition-failure toast.
                    try {
                        userName = result.getName().getWords();
                        userPid = result.getIdNumber().getWords();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.d(TAG, "onSuccees: =====name===" + userName);
                    Log.d(TAG, "onSuccees: =====idnum====" + userPid);

                    if(!TextUtils.isEmpty(userPid)&&!TextUtils.isEmpty(userName)){
                        // The front is accepted only when the recognised name exactly equals the
                        // true name on the default address. With no checkout data or no default
                        // address, the front is always rejected.
                        if(data!=null&&data.getDefaultaddress()!=null&&userName.equals(data.getDefaultaddress().getTruename())){
                            cardEdit.setText(userPid);
                            lin_id_num.setVisibility(View.VISIBLE);
                            layout_front.setVisibility(View.GONE);
                            Layout_img_front.setVisibility(View.VISIBLE);
                            idFront=url;
                            GlideUtils
                                    .loadCommenImage(mActivity,cardFront,"file://"+path);
                        }else {
                            Utils.showToast("请上传收货人本人的身份证");
                        }
                    }else {
                        Utils.showToast("识别身份证失败");
                    }

                }

                @Override
                public void onError(String message) {
                    // An OCR error is only logged and the side stays unaccepted. The progress
                    // dialog was already dismissed when the upload finished.
                    Log.d(TAG, "onError: ===" + message);
                }
            });


        }else if(poi==1){
            IDUtils.recIDCard(this,"back",new File(path),new IdListener() {
                @Override
                public void onSuccees(IDCardResult result) {

                    String expriyDate = null;
                    String signDate = null;

                    try {
                        expriyDate = result.getExpiryDate().getWords();
                        signDate = result.getSignDate().getWords();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "onSuccees: ====expirydate=====" + expriyDate);
                    Log.d(TAG, "onSuccees: ====singdate=====" + signDate);

                    if(!TextUtils.isEmpty(expriyDate)&&!TextUtils.isEmpty(signDate)){
                        String endString = expriyDate;
                        // The expiry is read as yyyyMMdd, for example 20300101. Text that does not
                        // parse goes to the ParseException branch and shows the failure toast.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        try {
                            Date d1=sdf.parse(endString);
                            Date d2=new Date();
                            long diff=d1.getTime()-d2.getTime();
                            // Whole days from now to midnight of the expiry date, with any
                            // remainder cut off. For example, 91.5 days gives 91 and is accepted,
                            // while 90.9 days gives 90 and is rejected. An expired card gives a
                            // negative number.
                            long days=diff/(1000*60*60*24);
                            Log.d(TAG, "onSuccees: ==date=="+days);

                            if(days>90){
                                layout_back.setVisibility(View.GONE);
                                Layout_img_back.setVisibility(View.VISIBLE);
                                idBack=url;
                                GlideUtils
                                        .loadCommenImage(mActivity,cardBack,"file://"+path);
                            }else {
                                Utils.showToast("您的身份证有效期不足3个月");
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                            Utils.showToast("识别身份证失败");
                        }
                    }else {
                        Utils.showToast("识别身份证失败");
                    }
                }

                @Override
                public void onError(String message) {
                    Log.d(TAG, "onError: ===" + message);
                }
            });

        }

    }

    /**
     * Fetches an upload token, uploads the file at path, and then passes it to getIdPic with poi 0
     * for front or 1 for back. The progress dialog opens in onStart and is closed on every path:
     * the upload's completion, a false status, or a failed request.
     */
    private void requestUploadToken(final int poi, final String path){
        OrderDao.requestUploadToken(1, "idcard", new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String object) {

                // The anonymous TypeReference subclass keeps the generic type, so data is parsed
                // as an UploadToken.
                CommonJson<UploadToken> commonJson= JSONObject.parseObject(object, new TypeReference<CommonJson<UploadToken>>() {});
                if(commonJson.isStatus()){
                    final UploadToken uploadToken=commonJson.getData();

                    // token and key are comma-separated lists, and only the first pair is used.
                    // With token "t1,t2" and key "k1,k2", the file is stored under k1 with t1.
                    String[] tokens=uploadToken.getToken().split(",");
                    final String[] keys=uploadToken.getKey().split(",");
                    // The final null passes no upload options.
                    uploadManager.put(path, keys[0], tokens[0], new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, org.json.JSONObject response) {

                            dissmissCustomDialog();

                            if(info.isOK()){
                                String url=uploadToken.getDomain()+keys[0];
                                switch (poi){
                                    case 0:
                                        getIdPic(0,url,path);
                                        break;

                                    case 1:
                                        getIdPic(1,url,path);
                                        //上传身份背面

                                        break;
                                }
                            }else {
                                showErr("上传失败"+info.error);
                            }
                        }
                    },null);


                }else {
                    dissmissCustomDialog();
                    Utils.showToast(commonJson.getInfo());
                }

            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }

    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * All three permissions are requested together. The scan starts only when every one is
     * granted, and any refusal shows a toast instead.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkPermisions(final int scanSide){
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        //允许了所有权限
                        scanIdCard(scanSide);
                    }
                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        Utils.showToast("您拒绝了开启相关权限，无法进行身份证扫描");
                    }
                });
    }

    /**
     * scanSide 1 is the front and 2 the back. The output path is stored in a field so that
     * onActivityResult can find the photo. Any other value sets neither a path nor a content type.
     */
    private void scanIdCard(int scanSide){
        // 身份证拍摄界面
        Intent intent = new Intent(this, CameraActivity.class);

        // 设置身份证正反面
        if (scanSide == 1) {

            // 设置图片存放的位置
            loCalFrontPath = FileUtil.getSaveFrontFile(getApplication()).getAbsolutePath();
            intent.putExtra("outputFilePath", loCalFrontPath);

        } else if (scanSide == 2) {

            // 设置图片存放的位置
            loCalBackPath = FileUtil.getSaveBackFile(getApplication()).getAbsolutePath();

            intent.putExtra("outputFilePath", loCalBackPath);
        }

        // 设置是否开启本地质量控制
        intent.putExtra("nativeEnable", true);

        // 设置拍摄时手动拖动边框截图
        intent.putExtra("nativeEnableManual", true);

        switch (scanSide) {
            case 1:
                intent.putExtra("contentType", "IDCardFront");
                break;
            case 2:
                intent.putExtra("contentType", "IDCardBack");
                break;
        }
        // The camera result comes back under REQUEST_CODE_CAMERA, and onActivityResult uses the
        // contentType it returns to choose the side.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the side stays as it was.
        if(data!=null&&resultCode==RESULT_OK){
            switch (requestCode){
                // For results under 2770 and 2771, the first item chosen in PictureSelector is
                // uploaded as side 0 or side 1.
                case 2770:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    requestUploadToken(0,selectList.get(0).getPath());
                    break;
                case 2771:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);

                    requestUploadToken(1,selectList1.get(0).getPath());
                    break;


                case REQUEST_CODE_CAMERA:
                    // The camera returns the content type it was started with. Front maps to the
                    // stored front path with poi 0, and back to the back path with poi 1.
                    String contentType = data.getStringExtra("contentType");

                    if ("IDCardFront".equals(contentType)) {
                        requestUploadToken(0,loCalFrontPath);

                    } else if ("IDCardBack".equals(contentType)) {
                        requestUploadToken(1,loCalBackPath);

                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_self_help_set_order;
    }
}
