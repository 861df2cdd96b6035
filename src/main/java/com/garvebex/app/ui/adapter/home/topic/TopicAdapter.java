/*
 * Shows topic cards in a RecyclerView, each with an image, a title and the topic's content text,
 * and opens the topic when a card is tapped. The base adapter supplies the item list, inflater,
 * context and image loader. onCreateBasicItemViewHolder inflates topic_item into a ViewHolder,
 * which sizes the image once, and onBindBasicItemView fills it through setViewData. A tap on a
 * type "4" topic opens a browser page on the content URL; a tap on any other type opens a detail
 * screen by id.
 */
package com.garvebex.app.ui.adapter.home.topic;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
    public TopicAdapter(Context paramContext, List<TopicBean> paramList) {
        super(paramContext, paramList);
        // Footer and load-more are both turned off for this list.
        this.setUserFooter(false);
        setUseLoadMore(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View view = this.getLayoutInflater().inflate(R.layout.topic_item, paramViewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        setViewData((ViewHolder) paramViewHolder, paramInt);
    }

    private void setViewData(ViewHolder paramViewHolder, final int paramInt) {
        final TopicBean model = getItem(paramInt);

        imageLoader.displayImage(model.getImage(), paramViewHolder.img, options, animateFirstListener);
        paramViewHolder.title.setText(model.getTitle());
        // This line shows getContent, the same value a type "4" tap uses as the URL.
        paramViewHolder.commentNum.setText(model.getContent());

        paramViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // The analytics event is sent only when the adapter's context is MainTabActivity.
                if (context instanceof MainTabActivity) {
                    MobclickAgent.onEvent(context, "zhuye_zhuanti");
                }

                String mtype = model.getType();
                // A switch on a String throws NullPointerException if getType returns null.
                switch (mtype) {
                    case "4":
                        // The cast needs the adapter's context to be an Activity.
                        IntentUtil.jumpToBroswerActivity((Activity) context, BrowserWebActivity.class,
                                new BasicNameValuePair("url", model.getContent()),
                                new BasicNameValuePair("title", model.getTitle()),
                                new BasicNameValuePair("isHideBottom", "yes"));
                        break;
                    default:
                        IntentUtil.start_activity((Activity) context, TopicDetailActivity.class, new BasicNameValuePair("id", model.getId()));
                        break;
                }
            }
        });
    }

    /**
     * It is an inner class, not static, so it can read the adapter's context when sizing the
     * image.
     */
    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.topic_img)
        RoundedImageView img;
        @InjectView(R.id.topic_title)
        TextView title;
        @InjectView(R.id.topic_comment)
        TextView commentNum;

        ViewHolder(View paramView) {
            super(paramView);
            ButterKnife.inject(this, paramView);

            // The cast holds only while topic_img sits inside a RelativeLayout in topic_item.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) img.getLayoutParams();

            // The width is half the screen less 20dp, and the height is 0.439 of the width. On a
            // 1080px screen where 20dp is 60px, w = 540 - 60 = 480 and h = (int)(480 * 0.439) =
            // 210.
            int w = Utility.getScreenWidth(context) / 2 - Utility.dip2px(context, 20);
            int h = (int) (w * 0.439);
            params.height = h;
            params.width = w;

            img.setLayoutParams(params);
        }
    }
}
