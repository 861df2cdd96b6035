/*
 * Shows up to three image URLs of a post as grid thumbnails, with no header or load-more row. The
 * last visible thumbnail is labelled with the post's full image count.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

public class ExploreImgAdapter extends LoadMoreRecyclerViewAdapter {
    public ExploreImgAdapter(Context context, List list, ReloadListener listener) {
        super(context, list, listener);
        setUseHeader(false);
        setLoadmore(false);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.explore_img_item, parent, false);
        return view;
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int position) {

        ItemHolder holder = (ItemHolder) viewHolder;

        // Each list element is an image URL string.
        String img = (String) list.get(position);

        imageLoader.displayImage(img, holder.img, options, animateFirstListener);

        // Only the last shown thumbnail carries the count, and the count uses the full list size.
        // Five images give three thumbnails with "5张" on the third; two images give "2张" on the
        // second.
        if (position == (getItemCount() - 1)) {
            holder.imgNum.setText(list.size() + "张");
            holder.imgNum.setVisibility(View.VISIBLE);
        }
        else {
            holder.imgNum.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the visible items at three. Sizes 0 to 3 pass through, anything larger shows 3, and
        // a null list gives 0.
        return list == null ? 0 : ((list.size() < 4) ? list.size() : 3);
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ItemHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        protected RoundedImageView img;
        protected TextView imgNum;


        public ItemHolder(View rootView) {
            super(rootView);
            this.img = (RoundedImageView) rootView.findViewById(R.id.img);
            this.imgNum = (TextView) rootView.findViewById(R.id.img_num);
        }
    }
}
