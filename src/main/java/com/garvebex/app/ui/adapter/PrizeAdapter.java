/*
 * Shows a list of lucky-draw prize cells and forwards a tapped cell's position to
 * LuckyPrizeActivity.getPrize. A cell shows a logo placeholder when the item's sort is empty, and
 * the prize image and name otherwise. A tap passes three checks in order: the activity's
 * getCanClick, a login check, and a copper-cost confirmation that appears only when count is "1"
 * and isFree is "0". count and isFree are set from outside and read at tap time, so changing them
 * takes effect without rebinding.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.PrizeModel;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.user.LuckyPrizeActivity;

import java.util.List;

public class PrizeAdapter extends BaseRecyclerAdapter<PrizeModel> {

    /**
     * Both are compared with "0" and "1" as strings at tap time. Both start at "0", which skips
     * the confirmation.
     */
    private String isFree = "0";
    private String count = "0";

    public PrizeAdapter(Context context, List<PrizeModel> datas) {
        super(context, datas);
        setUserFooter(false);
        setUseLoadMore(false);
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(
            ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.prize_item, parent,
                false);
        return new PrizeHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, final int position) {


        final PrizeHolder viewHolder = (PrizeHolder) holder;

        final PrizeModel item = getItem(position);

        // An empty or null sort marks a placeholder cell: only the logo is shown and no image load
        // starts. Otherwise the image loader fills img from picurl.
        if (TextUtils.isEmpty(item.getSort())) {
            viewHolder.prizeName.setVisibility(View.GONE);
            viewHolder.logo.setVisibility(View.VISIBLE);
            viewHolder.img.setVisibility(View.GONE);
        } else {
            viewHolder.logo.setVisibility(View.GONE);
            imageLoader.displayImage(item.getPicurl(),
                    viewHolder.img, options, animateFirstListener);
            viewHolder.img.setVisibility(View.VISIBLE);
            viewHolder.prizeName.setText(item.getPrize());
            viewHolder.prizeName.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both casts need the adapter's context to be a LuckyPrizeActivity. getCanClick
                // lets the activity block taps, and a tap without login returns after LoginUtil's
                // check without drawing.
                if (!((LuckyPrizeActivity) context).getCanClick()) {
                    return;
                }
                if (LoginUtil.isAccountLogin((Activity) context)) {

                } else {
                    return;
                }


                // Example: count "1" with isFree "0" asks first and calls getPrize only on the
                // positive button. Count "2", or isFree "1", calls getPrize at once. position is
                // the value captured at bind time.
                if ("1".equals(count) && "0".equals(isFree)) {
                    new MaterialDialog.Builder(context)
                            .titleColorRes(R.color.text_orage_color)
                            .content("你本次抽奖需要消费10铜币，确定要抽奖吗")
                            .positiveColorRes(R.color.text_orage_color)
                            .negativeColorRes(R.color.text_orage_color)
                            .contentColorRes(R.color.text_orage_color)
                            .positiveText("抽奖")
                            .negativeText("取消")
                            .title("提醒")
                            .backgroundColorRes(R.color.white)
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    ((LuckyPrizeActivity) context).getPrize(position);

                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    super.onNegative(dialog);
                                }

                            }).show();
                } else {
                    ((LuckyPrizeActivity) context).getPrize(position);

                }
            }
        });
    }


    class PrizeHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {


        /**
         * Looks views up with plain findViewById rather than injection. logo is kept as a View
         * because only its visibility changes.
         */
        public PrizeHolder(View V) {
            super(V);

            logo = V.findViewById(R.id.logo);
            prizeName = (TextView) V.findViewById(R.id.prize_name);
            img = (ImageView) V.findViewById(R.id.img);

        }

        TextView prizeName;

        ImageView img;
        View logo;
    }
}
