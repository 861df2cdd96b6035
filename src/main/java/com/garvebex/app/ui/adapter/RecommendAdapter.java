/*
 * Shows recommended message items: title, optional price, site name and a square image sized from
 * the screen width. The ViewHolder fields are filled by ButterKnife injection when each holder is
 * built. setDataView then fills them from the MsgDetailBean at the adapter position. Image loading
 * uses the inherited imageLoader, options and animateFirstListener fields.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<MsgDetailBean> {
    public RecommendAdapter(Context context, List<MsgDetailBean> data) {
        super(context, data);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.recommend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        setDataView((ViewHolder) holder, position);
    }

    private void setDataView(ViewHolder holder, int position) {
        MsgDetailBean data = getItem(position);
        holder._title.setText(data.getTitle());
        // A non-empty price shows both the price area and the price text, formatted with the
        // pre_price_cn_sy string resource. With no price the area becomes INVISIBLE and keeps its
        // space in the layout. The price text is set to GONE only when the product description is
        // also empty.
        if (!TextUtils.isEmpty(data.getPrice())) {
            holder._priceArea.setVisibility(View.VISIBLE);
            holder._price.setVisibility(View.VISIBLE);
            CommonUtil.formatTextView(holder._price, String.valueOf(data.getPrice()), R.string.pre_price_cn_sy);
        } else {
            holder._priceArea.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(data.getProdescription())) {
                holder._price.setVisibility(View.GONE);
            }
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder._img.getLayoutParams();
        // The square side is the screen width less 9dp, halved with integer division. For example,
        // a 1080px screen with dip2px returning 27 gives (1080 - 27) / 2 = 526px for both width
        // and height.
        int imgWidth = (Utility.getScreenWidth(context) - Utility.dip2px(context, 9)) / 2;
        params.width = imgWidth;
        params.height=imgWidth;
        holder._img.setLayoutParams(params);

        // The image URL is stored as the view's tag, so rebinding a row to the same URL skips the
        // reload. A null tag or a different URL calls displayImage and then stores the new URL.
        if (holder._img.getTag() == null || !holder._img.getTag().equals(data.getImage())) {
            imageLoader.displayImage(data.getImage(),holder._img, options, animateFirstListener);
            holder._img.setTag(data.getImage());
        }
        holder._site.setText(data.getSitename());
        holder._site.setTextColor(context.getResources().getColor(R.color.text_gery_color));
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.adapter_main_item_tx_title)
        TextView _title;
        @InjectView(R.id.adapter_main_item_tx_price)
        TextView _price;
        @InjectView(R.id.tv_adapter_main_item_site)
        TextView _site;
        @InjectView(R.id.adapter_main_item_img)
        ImageView _img;
        @InjectView(R.id.price_area)
        View _priceArea;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.inject(this, item);
        }
    }

}
