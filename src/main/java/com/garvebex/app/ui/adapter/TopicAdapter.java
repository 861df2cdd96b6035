/*
 * Fills a recycler list with topic cards and opens the matching screen when a card is tapped. The
 * footer and load-more features of the base adapter are turned off, so the list shows only the
 * items it was given. Each card shows the topic's image, title, praise count and comment count.
 * The view holder sizes the image once, from the screen width, when it is created. A tap logs an
 * analytics event when the host is the main tab screen, then either opens the topic's content as a
 * web page or opens a detail screen by id, depending on the topic's type.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.TopicBean;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.msgdetail.TopicDetailActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TopicAdapter extends BaseRecyclerAdapter<TopicBean> {

    public TopicAdapter(Context context, List<TopicBean> list) {
        super(context, list);
        setUserFooter(false);
        setUseLoadMore(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.topic_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        setViewData((MyViewHolder) holder, position);
    }

    private void setViewData(MyViewHolder holder, int position) {

        final TopicBean model = getItem(position);
        // The imageLoader, options and animateFirstListener fields are inherited from the base
        // adapter, so every card loads its image with the same display settings.
        imageLoader.displayImage(model.getImage(), holder.img, options, animateFirstListener);
        holder.title.setText(model.getTitle());
        holder.voteNum.setText(model.getPraisecount());
        holder.commentNum.setText(model.getCommentcount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same adapter can be used on other screens, and only the main tab host
                // records this event.
                if (context instanceof MainTabActivity) {
                    MobclickAgent.onEvent(context, "zhuye_zhuanti");
                }
                // A type of "4" means the content field is treated as a URL and opened in the
                // browser screen with its bottom bar hidden. Any other type goes to the detail
                // screen by id. Because the call is written as "4".equals(...), a null type falls
                // through to the detail screen without throwing.
                if ("4".equals(model.getType())) {
                    // Both branches cast context to Activity, so the adapter has to be built with
                    // an Activity context.
                    IntentUtil.jumpToBroswerActivity((Activity) context, BrowserWebActivity.class,
                            new BasicNameValuePair("url", model.getContent()),
                            new BasicNameValuePair("title", model.getTitle()),
                            new BasicNameValuePair("isHideBottom", "yes"));
                } else {
                    IntentUtil.start_activity((Activity) context, TopicDetailActivity.class,
                            new BasicNameValuePair("id", model.getId()));
                }
            }
        });

    }

    class MyViewHolder extends BasicItemViewHolder {
        RoundedImageView img;
        TextView title;
        View endIco;
        TextView commentNum, voteNum, userName;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            // The cast needs the image's parent in topic_item to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            // The image keeps a fixed aspect ratio across the full width, less a 20dp margin. For
            // example, on a screen 1080px wide where dip2px returns 60, the width is 1020 and the
            // height is (int)(1020 * 0.439) = 447.
            int width = Utility.getScreenWidth(context) - Utility.dip2px(context, 20);
            params.height = (int) (width * 0.439);
            params.width = width;
            img.setLayoutParams(params);
            title = (TextView) itemView.findViewById(R.id.title);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num);
            voteNum = (TextView) itemView.findViewById(R.id.vote_num);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            endIco = itemView.findViewById(R.id.end_ico);
        }
    }

}
