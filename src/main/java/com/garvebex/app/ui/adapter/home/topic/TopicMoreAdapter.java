/*
 * Lists topics one per full-width card with an image and title, and on a tap opens either a
 * browser page or the topic's detail screen. The base adapter provides the list, inflater, context
 * and image loader. onCreateBasicItemViewHolder inflates topic_more_item, the ViewHolder sizes the
 * image once when it is created, and onBindBasicItemView hands each position to setViewData.
 * Unlike TopicAdapter, this adapter changes no footer or load-more setting, so the base adapter's
 * defaults apply.
 */
package com.garvebex.app.ui.adapter.home.topic;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class TopicMoreAdapter extends BaseRecyclerAdapter<TopicBean> {
    public TopicMoreAdapter(Context paramContext, List<TopicBean> paramList) {
        super(paramContext, paramList);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View view = this.getLayoutInflater().inflate(R.layout.topic_more_item,
                paramViewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder paramViewHolder,
                                    int paramInt) {
        setViewData((ViewHolder) paramViewHolder, paramInt);

    }

    private void setViewData(ViewHolder paramViewHolder, final int paramInt) {
        final TopicBean model = getItem(paramInt);
        // Only the image and title are bound, because this row has no content text view.
        imageLoader.displayImage(model.getImage(), paramViewHolder.img,
                options, animateFirstListener);
        paramViewHolder.title.setText(model.getTitle());
        // A new listener is set on each bind, so a recycled row opens the topic it now shows.
        paramViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                if (context instanceof MainTabActivity) {
                    MobclickAgent.onEvent(context, "zhuye_zhuanti");
                }

                String mtype = model.getType();
                // Type "4" opens BrowserWebActivity with the content as the URL and the bottom
                // hidden. Any other type opens TopicDetailActivity by id, and a null type throws
                // here.
                switch (mtype) {
                    case "4":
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

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

        ViewHolder(View paramView) {
            super(paramView);
            ButterKnife.inject(this, paramView);

            // The cast needs the parent of topic_img in topic_more_item to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();

            // The width is the full screen less 20dp. On a 1080px screen where 20dp is 60px, w =
            // 1020 and h = (int)(1020 * 0.439) = 447.
            int w = Utility.getScreenWidth(context) - Utility.dip2px(context, 20);
            int h = (int) (w * 0.439);
            params.height = h;
            params.width = w;

            img.setLayoutParams(params);
        }

        /**
         * ButterKnife.inject fills these before the constructor reads img; declaring them after
         * the constructor has no effect on that.
         */
        @InjectView(R.id.topic_img)
        RoundedImageView img;
        @InjectView(R.id.topic_title)
        TextView title;

    }
}
