/*
 * Shows up to three media thumbnails of one post in a small grid, with a play icon on video
 * entries and an image-count badge on the last visible cell. A tap opens the player for a video,
 * or an image browser over the full image URL list at the tapped index. Header and load-more are
 * turned off in the constructor.
 */
package com.garvebex.app.ui.adapter.original;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.original.ModelVideo;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.main.originalfaragment.player.PLVPlayerActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OriginalImgAdapter extends LoadMoreRecyclerViewAdapter<ModelVideo> {

    private Activity mActivity;

    /**
     * Full list of image URLs for the post; it can be longer than the number of shown cells, and
     * it is handed whole to the browser.
     */
    private ArrayList<String> stringList;

    OriginalImgAdapter(Context context, ArrayList<String> stringList, List<ModelVideo> data, ReloadListener reloadListener) {
        super(context, data, reloadListener);
        mActivity = (Activity) context;
        this.stringList = stringList;
        setUseHeader(false);
        setLoadmore(false);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.explore_img_item, parent, false);
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int position) {
        final ItemHolder holder = (ItemHolder) viewHolder;
        final ModelVideo model = list.get(position);
        imageLoader.displayImage(model.getVideo_img(), holder.img, options, animateFirstListener);
        // The play icon is set in both directions because holders are reused across positions.
        holder.viewPlay.setVisibility(model.isvideoType() ? View.VISIBLE : View.GONE);
        // The badge appears only on the last shown cell, and only when there are three or more
        // images; for example, five URLs put the count 5 plus its suffix on the third cell. Other
        // cells hide the badge so reused holders do not keep it.
        if (position == getItemCount() - 1) {
            holder.imgNum.setVisibility(stringList.size() < 3 ? View.GONE : View.VISIBLE);
            holder.imgNum.setText(stringList.size() + "张");
        }else {
            holder.imgNum.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.isvideoType()) {
                    IntentUtil.start_activity(mActivity, PLVPlayerActivity.class, new BasicNameValuePair("videoPath", model.getVideo_url()));
                } else {
                    Intent intent = new Intent(mActivity, BrowserImgActivity.class);
                    intent.putStringArrayListExtra("albumKey", stringList);
                    // The browser opens at the tapped cell's index within the URL list.
                    intent.putExtra("IMAGE_POSITION", position);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the cell count at three: null gives 0, sizes 0 to 3 give themselves, and 4 or more
        // give 3; for example, 7 videos show 3 cells.
        if (list == null) {
            return 0;
        } else if (list.size() < 4) {
            return list.size();
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View v) {
        return new ItemHolder(v);
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View v) {
        return null;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.img)
        RoundedImageView img;


        @InjectView(R.id.original_playing)
         ImageView viewPlay;

        @InjectView(R.id.img_num)
        TextView imgNum;


        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

}
