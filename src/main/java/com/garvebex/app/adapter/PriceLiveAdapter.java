/*
 * Binds price-drop entries (DepreciateBean.DataBean) into list rows and tints the titles the user
 * has already opened. The constructor loads the read-id string from SharePrefUtility and resolves
 * the two title colours once, and setIsRead extends that string in memory.
 * onCreateBasicItemViewHolder inflates each row, and the ViewHolder constructor injects its views.
 * onBindBasicItemView then hands the holder to setDataView, which fills the text, title colour,
 * tag visibility and image for one position.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.bean.DepreciateBean;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.utils.Utils;

import java.util.List;

public class PriceLiveAdapter extends BaseRecyclerAdapter<DepreciateBean.DataBean> {

    private static final String TAG = "MainCardAdapter";


    private String userid;
    private boolean isSearch;
    final private int NETERR=404;
    final private int DATAERR=400;


    /**
     * Read ids, each followed by a comma, e.g. "12,35,". Lookups match the whole id between commas.
     */
    private String readedIds;
    /**
     * Title colours are resolved once from resources: ReadedColour for ids found in readedIds,
     * unReadColour otherwise.
     */
    private int unReadColour;
    private int ReadedColour;


    public PriceLiveAdapter(Context context, List<DepreciateBean.DataBean> _data) {
        super(context,_data);
        userid = XApplication.getInstance().getAccountBean().getId();
        isSearch = false;
        readedIds = SharePrefUtility.getBaoliao(context);
        unReadColour = context.getResources().getColor(R.color.text_black_color);
        ReadedColour = context.getResources().getColor(R.color.color_09);
    }

    /**
     * Appends the id plus a trailing comma so the comma-delimited lookup in setDataView can find
     * it; only the bare id is passed to setBaoliao. Rows already bound keep their old colour until
     * they are bound again.
     */
    public void setIsRead(String id) {
        this.readedIds += id;
        this.readedIds += ",";
        SharePrefUtility.setBaoliao(context, id);
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }



    private void setDataView(final ViewHolder holder, final int position) {
        final DepreciateBean.DataBean item = getItem(position);
        holder._title.setText(item.getTitle());

        // Wrapping with commas on both sides makes the test match whole ids: with readedIds
        // "12,35,", the string ",12,35," contains ",35," but not ",3,".
        if (("," + readedIds).contains("," + item.getId() + ",")) {
            holder._title.setTextColor(ReadedColour);
        } else {
            holder._title.setTextColor(unReadColour);
        }

        // The image is loaded only when the holder's tag differs from this item's image URL, so
        // binding a recycled holder to the same item again skips a new load; the tag is then set
        // to the URL. A null URL leaves the tag null, so that row loads again on every bind.
        if (holder._img.getTag() == null || !holder._img.getTag().equals(item.getImage())) {
            imageLoader.displayImage(item.getImage(),holder._img, options, animateFirstListener);
            holder._img.setTag(item.getImage());
        }

        holder._site.setText(item.getSitename());
        holder._time.setText(TimeUtil.getListTime(item.getCreatetime()));
        holder.last_price.setText("上次价："+"¥"+item.getLast_price());
        holder.activie_price.setText("现   价："+"¥"+item.getActiveprice());
        // Shows a yen amount that Utils.getDoubleTwo computes from the last and the current price.
        holder.reduction_percent.setText(("¥"+ Utils.getDoubleTwo(item.getLast_price(),item.getActiveprice())));
        // A lowpricetype of 1 shows only the history-low tag, 2 shows only the near-good-price
        // tag, and any other value hides both.
        holder.tag_history_low_price.setVisibility(item.getLowpricetype()==1?View.VISIBLE:View.GONE);
        holder.tag_near_good_price.setVisibility(item.getLowpricetype()==2?View.VISIBLE:View.GONE);

    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.adapter_price_live_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
          // The cast holds because onCreateBasicItemViewHolder only ever returns this ViewHolder.
          setDataView(((ViewHolder) holder),position);
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

        @InjectView(R.id.goods_title)
        TextView _title;
        @InjectView(R.id.last_price)
        TextView last_price;
        @InjectView(R.id.activie_price)
        TextView activie_price;
        @InjectView(R.id.site_name)
        TextView _site;
        @InjectView(R.id.create_time)
        TextView _time;
        @InjectView(R.id.tag_history_low_price)
        TextView tag_history_low_price;
        @InjectView(R.id.tag_near_good_price)
        TextView tag_near_good_price;
        @InjectView(R.id.goods_img)
        ImageView _img;
        @InjectView(R.id.reduction_percent)
        TextView reduction_percent;


        /**
         * ButterKnife.inject fills the annotated fields from view, so the inflated layout must
         * contain every id listed above.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
