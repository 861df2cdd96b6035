/*
 * Binds OrderShowBean entries into rows of whatever layout id the caller passes, between the
 * shared header and load-more footer of BaseRecyclerAdapter. The image falls back from cover to
 * pic, and the counts are turned into strings before they are shown.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.OrderShowBean;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

/**
 * A user's order shows on the profile page: cover, title, text, time, likes and comment count,
 * laid out by the row layout given.
 */
public class UserOrderShowAdapter extends BaseRecyclerAdapter<OrderShowBean> {
    /**
     * Any layout given must contain all six view ids the holder looks up; otherwise those holder
     * fields are null and binding fails.
     */
    private final int rowLayout;

    public UserOrderShowAdapter(Context context, List<OrderShowBean> list, int rowLayout) {
        super(context, list);
        this.rowLayout = rowLayout;
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        OrderShowBean item = getItem(position);
        h.title.setText(item.getTitle());
        h.content.setText(item.getContent());
        h.time.setText(TimeUtil.getListTime(item.getCreatetime()));
        // String.valueOf is needed because TextView.setText with an int treats the number as a
        // string resource id.
        h.like.setText(String.valueOf(item.getVotesp()));
        h.comment.setText(String.valueOf(item.getCommentcount()));
        // An empty or null cover falls back to pic. The base options show their placeholder
        // drawable while loading, on failure and for an empty URL.
        imageLoader.displayImage(TextUtils.isEmpty(item.getCover()) ? item.getPic() : item.getCover(),
                h.image, options, animateFirstListener);
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        TextView title;
        TextView content;
        TextView time;
        TextView like;
        TextView comment;
        ImageView image;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.adapter_title);
            content = (TextView) view.findViewById(R.id.adapter_content);
            time = (TextView) view.findViewById(R.id.tv_post_time);
            like = (TextView) view.findViewById(R.id.adapter_like);
            comment = (TextView) view.findViewById(R.id.adapter_comment);
            image = (ImageView) view.findViewById(R.id.adapter_image);
        }
    }
}
