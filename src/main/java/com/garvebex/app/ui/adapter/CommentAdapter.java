/*
 * Each bind fills a recycled row from one CommentBean. The avatar loads with
 * AppConfigs.AVATAR_OPTIONS, the creation time goes through TimeUtil.getListTime, and web
 * addresses in the text become links. The pics field, a JSON array, is parsed with fastjson into
 * CommentPicModel items that feed an inner grid with its own CommentPicAdapter.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.CommentPicModel;
import com.garvebex.app.service.bean.comment.CommentBean;
import com.garvebex.app.support.utils.content.ContentUtils;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.view.NoScrollGridView;

import java.util.List;

/**
 * Comment rows: avatar, name, time, text and the pictures attached to the comment.
 */
public class CommentAdapter extends BaseRecyclerAdapter<CommentBean> {

    public CommentAdapter(Context context, List<CommentBean> list) {
        super(context, list);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getLayoutInflater().inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        CommentBean bean = getItem(position);
        imageLoader.displayImage(bean.getPhoto(), h.avatar, AppConfigs.AVATAR_OPTIONS);
        h.name.setText(bean.getUsername());
        h.time.setText(TimeUtil.getListTime(bean.getCreatetime()));
        // Only web links are added here; emoticons and mentions from ContentUtils are not applied
        // to comment text.
        h.content.setText(ContentUtils.convertNormalStringToSpannableString(bean.getComment()));
        // Starts as null, so a missing or unparsable pics field ends in the branch that hides the
        // grid.
        List<CommentPicModel> pics = null;
        if (!TextUtils.isEmpty(bean.getPics())) {
            // Malformed JSON is caught and logged and leaves pics null, so one bad row does not
            // break the list.
            try {
                pics = JSON.parseArray(bean.getPics(), CommentPicModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Visibility is set in both branches because holders are recycled; a row without pictures
        // would otherwise keep the grid of an earlier row.
        if (pics != null && pics.size() > 0) {
            // A new CommentPicAdapter is made on each bind from the list just parsed.
            h.pics.setAdapter(new CommentPicAdapter(context, pics));
            h.pics.setVisibility(View.VISIBLE);
        } else {
            h.pics.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView avatar;
        TextView name;
        TextView time;
        TextView content;
        NoScrollGridView pics;

        ViewHolder(View view) {
            super(view);
            // All five views are found once per holder, when it is created.
            avatar = (ImageView) view.findViewById(R.id.iv_comment_avatar);
            name = (TextView) view.findViewById(R.id.tv_comment_name);
            time = (TextView) view.findViewById(R.id.tv_comment_time);
            content = (TextView) view.findViewById(R.id.tv_comment_content);
            pics = (NoScrollGridView) view.findViewById(R.id.gv_comment_pics);
        }
    }
}
