/*
 * Shows each CommentPicModel's thumb URL in a grid cell through the shared ImageLoader. A tap
 * passes the whole list as JSON, plus the tapped position, to ShowPicActivity.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.service.bean.CommentPicModel;
import com.garvebex.app.ui.adapter.base.BaseArrayAdapter;
import com.garvebex.app.ui.main.ShowPicActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Thumbnails of a comment's pictures in a grid. A tap opens all of them full screen at the
 * tapped one.
 */
public class CommentPicAdapter extends BaseArrayAdapter<CommentPicModel> {

    public CommentPicAdapter(Context context, List<CommentPicModel> pics) {
        super(context, pics);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is. Only a new ImageView gets the crop scaling and a
        // height of 80 dp converted to pixels, filling the column width.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dip2px(context, 80)));
        }
        ImageLoader.getInstance().displayImage(getItem(position).getThumb(), iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShowPicActivity.class);
                // Every picture is sent, not just the tapped one, so the viewer can page through
                // all of them. The position is the index captured for this cell.
                intent.putExtra("imgs", JSON.toJSONString(mData));
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return iv;
    }
}
