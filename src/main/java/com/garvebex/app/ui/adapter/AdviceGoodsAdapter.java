/*
 * Lists related articles and topics, choosing a wide banner row or a square-thumbnail row by each
 * item's classify value, and lets a signed-in user vote for an item. A vote runs the DAO call on a
 * new thread. It then posts a Message carrying the position, and the Handler applies it to the
 * item, saves it with SugarRecord and redraws. Tapping a row opens the article or topic detail
 * screen with the item id. userid, read once at construction, is what marks an item as already
 * voted.
 */
package com.garvebex.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.detail.RelationGoodsBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.TopicDetailActivity;
import com.orm.SugarRecord;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AdviceGoodsAdapter extends BaseRecyclerAdapter<RelationGoodsBean> {

     /**
      * Both row layouts use this holder, so each must contain all six views.
      */
     class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.adapter_main_item_tx_title)
        TextView _title;
        @InjectView(R.id.adapter_main_item_tx_price)
        TextView _price;
        @InjectView(R.id.tv_adapter_main_item_site)
        TextView _site;
        @InjectView(R.id.adapter_main_item_tx_good)
        TextView _good;
        @InjectView(R.id.adapter_main_item_img)
        ImageView _img;
        @InjectView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Marker view type for topic rows; getItemViewType returns it with the offset of 2 added.
     */
    private final int TYPE_TOPIC = 10086;
    private MsgDetailDao dao;
    /**
     * Read once when the adapter is created. Items whose hasVoteSp equals it count as voted by
     * this user.
     */
    private String userid = XApplication.getInstance().getAccountBean()
            .getId();
    public AdviceGoodsAdapter(Context context, List<RelationGoodsBean> list) {
        super(context, list);
        // Switches off the base adapter's load-more and footer rows.
        setUseLoadMore(false);
        setUserFooter(false);
    }

    /**
     * Created lazily on first use; needs the context to be an Activity.
     */
    public MsgDetailDao getDao() {
        if (dao == null) {
            dao = new MsgDetailDao((Activity) context);
        }
        return dao;
    }

    /**
     * Created with no Looper argument, so messages run on the thread that built the adapter.
     * notifyDataSetChanged therefore runs there, not on the vote thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("ValidFragment")
        public void handleMessage(Message msg) {
            // arg1 is the position captured when the vote was sent, looked up again in the current
            // data.
            RelationGoodsBean obj = (RelationGoodsBean) getData().get(msg.arg1);
            switch (msg.what) {
                // 点赞成功
                case 2:
                    // arg2 is the vote type parsed in doVote; only type 1 marks the vote and adds
                    // 1 to the count, so votesp 4 becomes 5.
                    if (msg.arg2 == 1) {
                        obj.setHasVoteSp(userid);
                        obj.setVotesp(obj.getVotesp() + msg.arg2);
                    }
                    notifyDataSetChanged();
                    try {
                        // A save failure is only printed; the on-screen change stays.
                        SugarRecord.save(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 重复点赞
                case 3:
                    // Status 0 (what 3) marks the item as voted by this user without changing the
                    // count.
                    obj.setHasVoteSp(userid);
                    notifyDataSetChanged();
                    try {
                        SugarRecord.save(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder
    onCreateBasicItemViewHolder(ViewGroup viewGroup, int type) {
        final View view;
        // Rows of type TYPE_TOPIC use the topic layout; every other type gets the goods layout.
        view = type==TYPE_TOPIC?
                getLayoutInflater().inflate(R.layout.advice_topic_item, viewGroup, false):
                getLayoutInflater().inflate(R.layout.advicegoods_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int position) {
        setDataView((ViewHolder) viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // 基础条目的类型需加上偏移 2
        if("2".equals(getItem(position).getClassify())){
            return TYPE_TOPIC + 2;
        }
        return getBasicItemType(position) + 2;
    }

    private void setDataView(ViewHolder holder, final int position) {
        final RelationGoodsBean item = getItem(position);
        holder._title.setText(item.getTitle());
        holder._good.setText(item.getVotespLike());
        // The price shows only when activeprice is non-empty, formatted with pre_price_cn_sy.
        if(!TextUtils.isEmpty(item.getActiveprice())){
            holder._price.setVisibility(View.VISIBLE);
            holder._price.setTextColor(context.getResources().getColor(R.color.text_orage_color));
            CommonUtil.formatTextView(holder._price,String.valueOf(item.getActiveprice()),R.string.pre_price_cn_sy);
        }else{
            holder._price.setVisibility(View.GONE);
        }
        /*自适应高度，把linear与relation 换算就好了**/
        if("2".equals(item.getClassify())){
            // The layout-params cast follows the row layout: topic images must sit in a
            // LinearLayout and other images in a RelativeLayout, otherwise ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder._img.getLayoutParams();
            // Topic images span the screen minus 20dp, with height 0.483 of width. On a 1080px
            // screen where 20dp is 60px, that gives width 1020 and height (int)(1020*0.483) = 492.
            params.width=Utility.getScreenWidth(context)-Utility.dip2px(context,20);
            params.height = (int) (params.width*0.483);
            holder._img.setLayoutParams(params);
        }else{
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder._img.getLayoutParams();
            // Other rows get a square 90dp thumbnail.
            params.width =  Utility.dip2px(context,90);
            params.height = params.width;
            holder._img.setLayoutParams(params);
        }

        // The tag holds the last loaded URL, so a recycled view showing the same image is not
        // reloaded.
        if (holder._img.getTag() == null
                || !holder._img.getTag().equals(item.getImage())) {
            imageLoader.displayImage(item.getImage(), holder._img, options,
                    animateFirstListener);
            holder._img.setTag(item.getImage());
        }
        // Hides the divider below the final row only.
        if (position == mData.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder._site.setText(item.getSitename());
        // Tapping the vote count sends a type-1 vote for this item.
        holder._good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doVote("1", item.getId(), item, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // Classify "1" opens the article detail. Any other value, including "2", opens
                   // the topic detail. Both receive the item id as "id".
                   if("1".equals(item.getClassify())){
                       IntentUtil.start_activity((Activity) context, MsgDetailActivity.class,
                               new BasicNameValuePair("id", item.getId()));
                   }else{
                       IntentUtil.start_activity((Activity) context, TopicDetailActivity.class,
                               new BasicNameValuePair("id", item.getId()));
                   }
            }
        });
    }

    /** 文章点赞 */
    private void doVote(final String type, final String detail_id,
                        final RelationGoodsBean item, final int position) {
        // Does nothing unless LoginUtil reports a logged-in account.
        if (!LoginUtil
                .isAccountLogin((Activity) context)) {
            return;
        }
        // Skips the request when this user has already voted; hasVoteSp must be non-null here.
        if (!item.getHasVoteSp().equals(userid)) {
            new Thread() {
                public void run() {
                    // The network call runs on the new thread, and its outcome returns through
                    // mHandler.
                    CommonJson<Object> result = getDao().doVote(
                            detail_id, type, "1");
                    Message msg = new Message();
                    // A null result sends nothing, so the row stays unchanged.
                    if (result != null) {
                        msg.arg2 = Integer.parseInt(type);
                        msg.arg1 = position;
                        // Status 1 means success and 0 a repeated vote. Any other status leaves
                        // what at 0, which the handler's switch ignores.
                        if (result.getStatus() == 1) {
                            msg.what = 2;
                        } else if (result.getStatus() == 0) {
                            msg.what = 3;
                        }
                        mHandler.sendMessage(msg);
                    }
                }
            }.start();
        }
    }
}
