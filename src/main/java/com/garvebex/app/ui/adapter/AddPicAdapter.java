/*
 * Shows picked local media as a grid of thumbnails followed by one add cell, and opens the picture
 * selector or a video dialog when that cell is tapped. getItemCount adds the extra cell while the
 * list is below maxNumber. onBindViewHolder decides for each position whether to draw the add cell
 * or a thumbnail with a remove button. Removing an item edits the shared list in place and
 * redraws. setOriginal and setVideo change the mode flags and pass the same list object and limit
 * to VideoDialogs.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvebex.app.R;
import com.garvebex.app.ui.submit.view.VideoDialogs;
import com.garvebex.app.ui.xbase.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 图片的adapter
 */
public class AddPicAdapter extends BaseRecyclerViewAdapter<LocalMedia> {

    /**
     * Upper bound on cells; once the list reaches it, the add cell disappears.
     */
    private int maxNumber = 10;/**最大数*/
    private boolean isOriginal = false;/**是否原图*/
    private boolean isVideo = false;/**是否显示视屏*/
    /**
     * Mirrors isVideo as 1 or 0; isVideo() reports true only for 1.
     */
    public int video_type = 0;/**是否显示视屏(0:图片   1:视屏)*/
    private Activity activity;
    private VideoDialogs dialogs;
    private PictureSelectionModel selectionMedia;/**图片选择框*/
    private RequestOptions myOptions;

    /**
     * The context must be an Activity, because it is cast here for the selector; any other Context
     * throws ClassCastException.
     */
    public AddPicAdapter(Context context, int max_num, List<LocalMedia> mList) {
        this.context = context;
        this.maxNumber = max_num;
        this.list = mList;
        this.activity = (Activity) context;
        this.dialogs = new VideoDialogs(context);
        // The selector model is built once, limited to images, and reconfigured on every selectImg
        // call.
        selectionMedia = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage());
        // Thumbnails skip the disk cache and fall back to iv_middle_bg when loading fails.
        myOptions = new RequestOptions()
                .error(R.drawable.iv_middle_bg)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public boolean isVideo() {
        if(video_type==1){
            return true;
        }
        return false;
    }

    /**是否需要原图**/
    public void setOriginal(boolean original) {
        this.isOriginal = original;
        // Always passes false as the video flag to VideoDialogs, whatever the current mode.
        dialogs.setConfig(this, list, maxNumber, false);
    }
    /**是否需要视屏**/
    public void setVideo(boolean video,int maxNum) {
        // The new limit replaces the constructor's, so getItemCount changes too; this method does
        // not redraw the list itself.
        this.isVideo = video;
        this.maxNumber = maxNum;
        if(video) {
            video_type=1;
        }else{
            video_type=0;
        }
        dialogs.setConfig(this, list, maxNumber, video);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.add_pic_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder view=(ViewHolder)holder;
        // A position equal to list.size() is the trailing add cell, which exists only while the
        // list is below maxNumber. For example, with max 10 and 3 items, positions 0–2 are
        // thumbnails and 3 is the add cell.
        if(position==list.size()){
            view.addView.setVisibility(View.VISIBLE);
            view.closeView.setVisibility(View.GONE);
            view.img.setVisibility(View.GONE);
            view.imgPlaying.setVisibility(View.GONE);
        }else{
            LocalMedia item = list.get(position);
            // Loads the compressed file path, so items need one set; selectImg turns compression
            // on.
            Glide.with(context)
                    .load(item.getCompressPath())
                    .apply(myOptions)
                    .into(view.img);
            if(isVideo) {
                view.imgPlaying.setVisibility(View.VISIBLE);
            } else {
                view.imgPlaying.setVisibility(View.GONE);
            }
            view.addView.setVisibility(View.GONE);
            view.img.setVisibility(View.VISIBLE);
            view.closeView.setVisibility(View.VISIBLE);
            // The listener keeps the position captured at bind time. notifyDataSetChanged after
            // the removal rebinds every cell, so those captured positions are renewed.
            view.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing any item while in video mode drops back to picture mode.
                    if(isVideo){
                        isVideo=false;
                        video_type=0;
                    }
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        view.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When only one cell is shown, position 0 reacts to taps; otherwise only position
                // list.size() does. With a full list (size equal to maxNumber) no cell has that
                // position, so taps do nothing.
                int pos = 0;
                if (getItemCount() != 1) {
                    pos = list.size();
                }
                if (position == pos) {
                    // Picture mode opens the selector with request code 2770. Otherwise the video
                    // dialog is shown only while isVideo is false.
                    if (!isOriginal) {/*如果是图片*/
                        selectImg(maxNumber, 2770);
                    } else {
                        if (!isVideo) {/*如果是视屏*/
                            dialogs.show();
                        }
                    }
                }
            }
        });

    }


    /**图片选择*/
    public void selectImg(int maxCount, int requestCode) {
        //图片选择
        selectionMedia.maxSelectNum(maxCount);
        // These settings are applied to the shared model before each launch; callers here pass
        // maxNumber as maxCount.
        selectionMedia.minSelectNum(1);/**最小选择数*/
        selectionMedia.isCamera(true);/**是否显示拍照 */
        selectionMedia.isZoomAnim(true);/**图片列表动画效果*/
        selectionMedia.sizeMultiplier(0.5f);/**裁剪有用*/
        selectionMedia.openClickSound(false);/**是否开启点击声音*/
        selectionMedia.previewImage(true);/**是否带有预览功能*/
        selectionMedia.compress(true);/**是否压缩*/
        selectionMedia.previewEggs(true);/**预览图片 是否增加打勾按钮*/
        selectionMedia.selectionMode(2);
        // Launches the picker; the chosen media return to the activity given to
        // PictureSelector.create under requestCode.
        selectionMedia.forResult(requestCode);
    }


    @Override
    public int getItemCount() {
        // An empty list still shows one cell: the add cell.
        if(list.size()==0&&list.size()==0){
            return 1;
        }
        // Adds one for the add cell until the list reaches maxNumber, then shows exactly maxNumber
        // cells. For example, max 10 with 4 items gives 5 cells, and with 10 items gives 10.
        return list.size() < maxNumber ? list.size() + 1 : maxNumber;
    }

    /**
     * Holds one cell's views; the matching injector fills the fields during construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img)
        ImageView img;/**图片*/
        @InjectView(R.id.img_playing)
        ImageView imgPlaying;/**是否展视屏*/
        @InjectView(R.id.close_view)
        ImageView closeView;/**关闭*/
        @InjectView(R.id.add_view)
        View addView;/**增加*/
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
        }
    }
}
