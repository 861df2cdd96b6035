/*
 * Bottom dialog that either opens the in-app camera screen or lets the user pick gallery images
 * through PictureSelector. The caller builds it with an Activity context and then calls setConfig
 * with the already chosen media, the selection cap and whether that earlier choice was a video.
 * onCreateView inflates the layout and injects views so that taps reach onClick. The camera is
 * offered only while no media has been chosen; the album path opens the picker capped at
 * maxNumber.
 */
package com.garvebex.app.ui.submit.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvebex.app.R;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.AddPicAdapter;
import com.garvebex.app.ui.main.originalfaragment.activity.CameraActivity;
import com.garvebex.app.utils.Utils;

import java.util.List;

public class VideoDialogs extends BottomBaseDialog<VideoDialogs> {
    private   Activity mActivity;
    private AddPicAdapter adapter;
    private List<LocalMedia> localMediaList;
    /**
     * Default cap of 10 images, used by the album path unless setConfig replaces it.
     */
    private int maxNumber=10;
    @InjectViews({R.id.dialog_tv_pictures, R.id.dialog_tv_album})
    List<TextView> textViewList;
    private boolean isVideo=false;//是否之前选择的是视频

    public VideoDialogs(Context context) {
        super(context);
        // The cast requires an Activity; any other Context throws ClassCastException here, and
        // mActivity is what the camera screen and the picker are started from.
        mActivity= (Activity) context;
    }

    /**
     * Until this is called the defaults apply: no media list, a cap of 10 and isVideo false.
     */
    public void setConfig(AddPicAdapter adapter,List<LocalMedia> localMediaList, int maxNumber, boolean isVideo) {
        this.adapter=adapter;
        this.maxNumber = maxNumber;
        this.localMediaList=localMediaList;
        this.isVideo=isVideo;
    }

    @Override
    public void setUiBeforShow() {

    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.activity_dialog_photo, null);
        ButterKnife.inject(this, inflate);
        return inflate;
    }

    @OnClick({R.id.dialog_tv_pictures, R.id.dialog_tv_album, R.id.dialog_tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_tv_pictures:
                // With media already chosen, an earlier image choice gets a toast pointing to the
                // album, while an earlier video choice makes the tap do nothing; in both cases the
                // dialog stays open.
                if (!RxDataTool.isEmpty(localMediaList)) {
                    // media already chosen: the camera is not offered again
                    if (!isVideo) {
                        Utils.showToast("请选择相册图片");
                    }

                }  else {
                    // Only this branch of the pictures entry dismisses the dialog.
                    superDismiss();
                    IntentUtil.start_activity(mActivity,
                            CameraActivity.class);
                }

                break;
            case R.id.dialog_tv_album:
                    // The picked images come back to mActivity's result callback under request
                    // code 2770.
                    selectImg(maxNumber, 2770);
                superDismiss();
                break;
            case R.id.dialog_tv_exit:
                superDismiss();
                break;
        }
    }

    /**
     * 图片选择
     */
    public void selectImg(int MaxNum, int resultCode) {
        // Multiple selection of images only, from 1 up to MaxNum items, with a camera tile,
        // previews, compression and half-size thumbnails; resultCode is passed to forResult as the
        // request code.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MaxNum).minSelectNum(1)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .openClickSound(false)
                .previewImage(true)
                .compress(true)
                .previewEggs(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(resultCode);
    }
}
