/*
 * Shows bargain records, one row per BargainRecordBean with cover, cuts done against cuts needed,
 * rank and stock left. A tap opens BargainGoodsDetailActivity for the record's commodity, and a
 * sold-out marker appears when stock equals "0". Items, inflater, image loader and context come
 * from the base adapter, with load-more and footer turned off in the constructor.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.msg.BargainRecordBean;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.BargainGoodsDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BargainRecordAdapter extends BaseRecyclerAdapter<BargainRecordBean> {
    public BargainRecordAdapter(Context context, List<BargainRecordBean> dataList) {
        super(context, dataList);
        setUseLoadMore(false);
        setUserFooter(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.bargain_record_item, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder basicHolder, int position) {
        Viewholder holder = (Viewholder) basicHolder;
        final BargainRecordBean bean = getItem(position);
        // Uses the shared AppConfigs.IMG_MIDDLEOPTIONS display settings rather than adapter-local
        // options.
        imageLoader.displayImage(bean.getCover(), holder.img, AppConfigs.IMG_MIDDLEOPTIONS, animateFirstListener);
        // For a record with 4 cuts finished out of 10 required, the two labels read "已砍刀数：4" and
        // "需要刀数：10".
        holder.joinedNum.setText("已砍刀数：" + bean.getFinish());
        holder.needsNum.setText("需要刀数：" + bean.getRequired());
        holder.title.setText(bean.getTitle());
        holder.rank.setText("排名：" + bean.getRank());
        holder.goodsNum.setText("剩余数量" + bean.getNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page is opened with the commodity value as its id, so it shows the
                // goods, not the record itself.
                IntentUtil.start_activity((Activity) context, BargainGoodsDetailActivity.class, new BasicNameValuePair("id", bean.getCommodity()));
            }
        });
        // The else branch must hide the marker again, since a recycled holder may still show it
        // from a sold-out row bound earlier.
        if ("0".equals(bean.getNumber())) {
            holder.nogoods.setVisibility(View.VISIBLE);
        } else {
            holder.nogoods.setVisibility(View.GONE);
        }
    }

    class Viewholder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        TextView title, needsNum, goodsNum, rank, joinedNum;
        /**
         * Held as a plain View because only its visibility is changed.
         */
        View nogoods;
        ImageView img;

        public Viewholder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            img = (ImageView) itemView.findViewById(R.id.img);
            goodsNum = (TextView) itemView.findViewById(R.id.goods_num);
            rank = (TextView) itemView.findViewById(R.id.rank);
            needsNum = (TextView) itemView.findViewById(R.id.needs_num);
            joinedNum = (TextView) itemView.findViewById(R.id.joined_times);
            nogoods = itemView.findViewById(R.id.no_goods);
        }
    }
}
