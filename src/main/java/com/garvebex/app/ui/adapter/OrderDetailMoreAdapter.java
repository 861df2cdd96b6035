/*
 * Lists related order posts, each row with a cover image, title, short content, reply and like
 * counts, and a divider. Rows that are clicked open OrderShowDetailActivity with the post's id.
 * Holder fields are filled by ButterKnife from their @InjectView ids, and binding reads the
 * adapter's shared image loader, options and data list. Footer and load-more rows are turned off.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.OrderMoreBean;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderDetailMoreAdapter extends BaseRecyclerAdapter<OrderMoreBean> {

    public OrderDetailMoreAdapter(Context context, List<OrderMoreBean> mData) {
        super(context, mData);
        setUseLoadMore(false);
        setUserFooter(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.orderdetail_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        setDataView((ViewHolder) holder, position);
    }

    private void setDataView(ViewHolder viewHolder, final int position) {
        final OrderMoreBean classfiybean = getItem(position);
        // Nothing is bound for an empty bean, so the row keeps whatever a recycled holder last
        // showed.
        if (!RxDataTool.isEmpty(classfiybean)) {
            // The tag holds the URL last loaded into this ImageView. A recycled holder that
            // already shows the same picture skips the reload. Any other URL, or a holder with no
            // tag yet, triggers a new load.
            if (viewHolder.cover.getTag() == null || !viewHolder.cover.getTag().equals(classfiybean.getPic())) {
                imageLoader.displayImage(classfiybean.getPic(), viewHolder.cover, options, animateFirstListener);
                viewHolder.cover.setTag(classfiybean.getPic());
            }
            viewHolder.tv_title.setText(classfiybean.getTitle());
            viewHolder.tv_content.setText(classfiybean.getShortcontent());
            viewHolder.tv_reply.setText(classfiybean.getCountNum());
            viewHolder.tx_like.setText(classfiybean.getLikeNum());
            viewHolder.divider.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
            // This call runs after the one above and its result is the one that stays. The divider
            // ends up hidden on the first row and visible on every other row.
            viewHolder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast needs the adapter to have been built with an Activity context, or
                    // the click throws ClassCastException.
                    IntentUtil.start_activity((Activity) context, OrderShowDetailActivity.class,
                            new BasicNameValuePair("id", classfiybean.getId())
                    );
                }
            });
        }

    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.item_img_cover)
        ImageView cover;
        @InjectView(R.id.item_tv_title)
        TextView tv_title;
        @InjectView(R.id.tv_item_content)
        TextView tv_content;
        @InjectView(R.id.item_tv_reply)
        TextView tv_reply;
        @InjectView(R.id.item_tx_like)
        TextView tx_like;
        @InjectView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @InjectView field from itemView through the matching ViewInjector, so
            // the fields are only usable after this line.
            ButterKnife.inject(this, itemView);
        }
    }
}
