/*
 * Shows gifts in cells a third of the list width wide and lets the user pick at most one. It also
 * tracks a window of three positions for paging. getItemCount pads the count up to a multiple of
 * three, and bindData hides the padding cells. A click on a real cell toggles defaultSelect and
 * rebinds every cell, so only the cell with the matching id shows the selected circle.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.bean.DaigouGift;
import com.garvebex.app.listener.GiftFrashCallBack;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.GlideUtils;

import java.util.List;

public class GiftAdapter extends LoadMoreRecyclerViewAdapter<DaigouGift> {
    //默认选中的赠品
    private String defaultSelect = "";
    /**
     * Receives the real gift count on every getItemCount call, not only when the data changes.
     */
    private GiftFrashCallBack giftFrashCallBack;
    private int rvWidth;
    //分页但是不一定一页放第满，所以先用变量保存一下第一个和最后一页，后面如果一页一页的话用新变量保存
    private int firstIndex = 0;
    /**
     * Starting at 2 makes the window cover positions 0 to 2. setFirstIndex and setLastIndex always
     * move both indexes together.
     */
    private int lastIndex = 2;

    public void setDefaultSelect(String defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public String getDefaultSelect() {
        return defaultSelect;
    }

    /**
     * Steps the window back three positions, snapping to 0..2 near the start. For example, 3..5
     * becomes 0..2, and a window starting at 1 also snaps to 0..2.
     */
    public void setFirstIndex() {
        if (firstIndex < 3) {
            this.firstIndex = 0;
            lastIndex = 2;
        } else {
            this.firstIndex -= 3;
            lastIndex -= 3;
        }
    }

    /**
     * Steps the window forward three, or pins it to the last three padded positions. With 6 items
     * and lastIndex 2, the check 5 < 6 moves the window to 3..5, and a further call keeps it at
     * 3..5.
     */
    public void setLastIndex() {
        if (lastIndex + 3 < getItemCount()) {
            this.lastIndex += 3;
            firstIndex += 3;
        } else {
            lastIndex = getItemCount() - 1;
            firstIndex = lastIndex - 2;
        }
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public GiftAdapter(Context context, List<DaigouGift> list, ReloadListener reloadListener, GiftFrashCallBack gift, int rvWidth) {
        super(context, list, reloadListener);
        this.giftFrashCallBack = gift;
        this.rvWidth = rvWidth;
        setLoadmore(false);
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_daigou_gift_item, parent, false);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder h, int p) {
        GiftHolder holder = (GiftHolder) h;
        final int position = p;
        // Positions past the real list are padding, so gift is null there. Each use of gift below
        // is behind the same size check.
        final DaigouGift gift = p < list.size() ? list.get(position) : null;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.paramsLayout.getLayoutParams();
        // With a width of 900, each cell is 300 wide, and integer division drops any remainder.
        params.width = rvWidth / 3;
        holder.paramsLayout.setLayoutParams(params);
        holder.paramsLayout.setVisibility(p < list.size() ? View.VISIBLE : View.INVISIBLE);
        if (p < list.size()) {
            holder.giftCheck.setImageResource(gift.getId().equals(defaultSelect) ? R.drawable.shape_circle_orange : R.drawable.shape_circle_white);
            holder.giftName.setText(gift.getGoods_name());
            GlideUtils.loadCommenImage(context, holder.giftImage, gift.getGoods_img_url());
        }

        holder.paramsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < list.size()) {
                    // Clicking the selected gift clears the choice to an empty string, and
                    // clicking another gift replaces it, so only one id is ever held.
                    if (defaultSelect != null && defaultSelect.equals(gift.getId())) {
                        defaultSelect = "";
                    } else {
                        defaultSelect = gift.getId();
                    }
                    notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View v) {
        return new GiftHolder(v);
    }

    @Override
    public int getItemCount() {
        giftFrashCallBack.onGiftFrash(list.size());
        // Pads to whole rows of three: 4 gifts give 6 items and so do 5, while 3 or 6 stay
        // unchanged.
        if (list.size() % 3 == 1) {
            return list.size() + 2;
        } else if (list.size() % 3 == 2) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    class GiftHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.gift_goods_img)
        ImageView giftImage;
        @InjectView(R.id.params_layout)
        LinearLayout paramsLayout;
        @InjectView(R.id.gift_goods_name)
        TextView giftName;
        @InjectView(R.id.gift_goods_check)
        ImageView giftCheck;

        public GiftHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View v) {
        return null;
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

}
