/*
 * Binds order rows, each holding a nested list of that order's goods. onBindBasicItemView writes
 * the order's amounts and time into the row and builds a fresh inner adapter over bean.getGoods()
 * for the nested RecyclerView. It then sets visibility on the actual-amount blocks from the rebate
 * state and amounts. Several calls set the same view, and each later call overrides the earlier
 * one, so their order decides what is shown.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.activity.FanliOrder;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

public class FanliOrderAdapter extends BaseRecyclerAdapter {
    private static final String TAG = "FanliOrderAdapter";


    public FanliOrderAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.adapter_fanli_order_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        // Every list item is cast to FanliOrder, so the list given to the constructor must hold
        // only that type.
        final FanliOrder bean = (FanliOrder) getData().get(position);
        h.guujiYunfeiJine.setText("￥" + bean.getEstimate_carriage_amount());
        // For order type 3 whose rebate is not yet computed, fixed text replaces the amount. Any
        // other case prints the currency sign before the estimate.
        h.yuguShouru.setText(bean.getOrder_type() == 3 && !bean.isRebate_computational_state() ? "计算中" : "￥" + bean.getEstimate_rebate_amount());
        h.orderTime.setText(bean.getCreate_time());
        // The block is hidden only when the actual carriage amount is exactly the string "0". The
        // rebate checks at the end of this method can override this.
        h.shijiGuojiYunfeiLayout.setVisibility("0".equals(bean.getReality_carriage_amount()) ? View.INVISIBLE : View.VISIBLE);
        h.shijiGuojiYunfei.setText("￥" + bean.getReality_carriage_amount());
        // A new inner adapter and layout manager are made on every bind, so a recycled row always
        // lists its current order's goods. Inside bindBase, position is the inner goods index.
        com.garvebex.app.base.adapter.BaseRecyclerAdapter adapter = new com.garvebex.app.base.adapter.BaseRecyclerAdapter<FanliOrder.GoodsBean>(bean.getGoods(), context, R.layout.adapter_fanli_order_list_child_item) {
            @Override
            public void bindBase(MyViewHolder holder, int position, FanliOrder.GoodsBean goodsBean) {
                holder.setText(goodsBean.getTitle(), R.id.fanli_goods_title);
                holder.setText(goodsBean.getStatus_text(), R.id.fanli_goods_state);
                holder.setImg(R.id.fanli_goods_img, goodsBean.getPic_url());
                holder.setText(goodsBean.getTake_effect_status_text(), R.id.goods_state);
                holder.setText("￥"+ bean.getReality_rebate_amount(), R.id.shiji_fanli);
                holder.setVisible(R.id.shiji_fanli_layout, position == bean.getGoods().size() - 1 ? View.VISIBLE : View.GONE);
                // This overrides the call above. Rows other than the last are GONE, and the last
                // row is INVISIBLE when the actual rebate is zero or less. The check below then
                // hides it while the rebate is uncomputed. With three goods and a computed rebate
                // of 5, rows 0 and 1 drop the block and row 2 shows it.
                holder.setVisible(R.id.shiji_fanli_layout, position != bean.getGoods().size() - 1 ? View.GONE : bean.getReality_rebate_amount() <= 0 ? View.INVISIBLE : View.VISIBLE);
                if(!bean.isRebate_computational_state()){
                    holder.setVisible(R.id.shiji_fanli_layout,View.INVISIBLE);
                }
            }

        };

        h.orderGoodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        h.orderGoodsRecyclerView.setAdapter(adapter);
        // These run last and win. An uncomputed rebate hides the block, and a computed rebate
        // above zero shows it even when the carriage amount is "0".
        if(!bean.isRebate_computational_state()){
            h.shijiGuojiYunfeiLayout.setVisibility(View.INVISIBLE);
        }
        if(bean.isRebate_computational_state()&&bean.getReality_rebate_amount()>0){
            h.shijiGuojiYunfeiLayout.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.order_goods_recyclerview)
        RecyclerView orderGoodsRecyclerView;
        @InjectView(R.id.guoji_yunfei_jine)
        TextView guujiYunfeiJine;
        @InjectView(R.id.yugu_shouru)
        TextView yuguShouru;
        @InjectView(R.id.order_time)
        TextView orderTime;
        @InjectView(R.id.shiji_guoji_yunfei)
        TextView shijiGuojiYunfei;
        @InjectView(R.id.shiji_guoji_yunfei_layout)
        LinearLayout shijiGuojiYunfeiLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
