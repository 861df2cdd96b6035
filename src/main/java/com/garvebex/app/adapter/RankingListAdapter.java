/*
 * Shows ranking entries (RankingListResult.GoodsInfo) as rows in a load-more list, tints the
 * titles already opened and opens the detail screen on tap. Read ids come from SharePrefUtility at
 * construction and grow through setIsRead. bindData fills each row with the title colour, an
 * optional price, the order count, two status icons, the site name and a cached image load. It
 * then attaches a click listener that starts MsgDetailActivity, marks the item read and refreshes
 * the whole list. No header is supplied, and context must be an Activity, since both the click
 * handler and getDao cast it.
 */
package com.garvebex.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.bean.RankingListResult;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RankingListAdapter extends LoadMoreRecyclerViewAdapter<RankingListResult.GoodsInfo> {

    private MsgDetailDao dao;
    /**
     * Read ids, each followed by a comma, e.g. "7,19,". bindData matches "," + id + "," within "," + readedIds.
     */
    private String readedIds;
    private int unReadColour;
    private int ReadedColour;

    /**
     * Loads the stored read-id string and resolves the read and unread title colours once.
     */
    public RankingListAdapter(Context context, List data, ReloadListener reloadListener) {
        super(context, data, reloadListener);
        readedIds = SharePrefUtility.getBaoliao(context);
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);

    }


    @Override
    public View setItemLayout(ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_ranking_list,null);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder viewHolder, int i) {
       final RankingListResult.GoodsInfo item = getData().get(i);
        ViewHolder holder = (RankingListAdapter.ViewHolder) viewHolder;
        holder._title.setText(item.getTitle());
        // Commas on both sides make this a whole-id match: with readedIds "7,19,", an id of 19
        // matches ",19," while an id of 1 does not.
        if (("," + readedIds).contains("," + item.getId() + ",")) {
            holder._title.setTextColor(ReadedColour);
        } else {
            holder._title.setTextColor(unReadColour);
        }

        // isprice is true when the price is empty. The price is shown in orange and formatted with
        // the pre_price_cn_sy string only when a price exists; otherwise the view is hidden.
        boolean isprice = TextUtils.isEmpty(item.getPrice());
        if(!isprice) {
        holder._price.setVisibility(View.VISIBLE);
        holder._price.setTextColor(context.getResources().getColor(R.color.text_orage_color));
        CommonUtil.formatTextView(holder._price, String.valueOf(item.getPrice()), R.string.pre_price_cn_sy);
        }else{
            holder._price.setVisibility(View.GONE);
        }


        holder.purchased_nums.setText(String.valueOf("已下单"+item.getPurchased_nums())+"件");

        // An isend of 1 shows jiedan_icon and a timeout of 2 shows timeout_icon; other values hide
        // them.
        holder.jiedan_icon.setVisibility(item.getIsend()==1?View.VISIBLE:View.GONE);
        holder.timeout_icon.setVisibility(item.getTimeout()==2?View.VISIBLE:View.GONE);

        // Loads only when the cached tag differs from this item's image URL, so a holder bound to
        // the same item again does not load the image a second time.
        if (holder._img.getTag() == null || !holder._img.getTag().equals(item.getImage())) {
                imageLoader.displayImage(item.getImage(), holder._img, options, animateFirstListener);
            holder._img.setTag(item.getImage());
        }
        holder._site.setText(item.getName());
        holder._site.setTextColor(context.getResources().getColor(R.color.text_gery_color));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the share id under the key "id", while read state is
                // tracked by the item's own id.
                IntentUtil.start_activity((Activity)context, MsgDetailActivity.class,
                        new BasicNameValuePair("id", item.getShare_id()));
                setIsRead(item.getId());
                // Redraws all rows so that the tapped title switches to the read colour.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Supplies no header view or holder, and bindHeader does nothing.
     */
    @Override
    public View setHeadLayout(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder viewHolder) {

    }


    /**
     * Appends the id with a trailing comma to keep the delimited format that the title check in
     * bindData relies on; only the id itself is sent to setBaoliao.
     */
    public void setIsRead(String id) {
        this.readedIds += id;
        this.readedIds += ",";
        SharePrefUtility.setBaoliao(context, id);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.adapter_main_item_tx_title)
        TextView _title;
        @InjectView(R.id.adapter_main_item_tx_price)
        TextView _price;
        @InjectView(R.id.tv_adapter_main_item_site)
        TextView _site;
        @InjectView(R.id.jiedan_icon)
        TextView jiedan_icon;
        @InjectView(R.id.purchased_num)
        TextView purchased_nums;
        @InjectView(R.id.adapter_main_item_img)
        ImageView _img;
        @InjectView(R.id.timeout_icon)
        ImageView timeout_icon;



        public ViewHolder(View itemview) {
            super(itemview);
            ButterKnife.inject(this, itemview);
        }
    }


    /**
     * Creates the MsgDetailDao on the first call from the Activity context and returns the same
     * instance afterwards.
     */
    public MsgDetailDao getDao() {

            if (dao == null) {
                dao = new MsgDetailDao((Activity) context);
            }
            return dao;
    }



}
