/*
 * Shows search results in a load-more RecyclerView list, one row per SearchResuls item, and opens
 * a detail screen when a row is tapped. The constructor reads two comma-separated lists of
 * already-opened ids from shared preferences and resolves the read and unread title colours once.
 * bindData then fills each row, choosing header text, visible panels and title colour from the
 * search type and the isData flag. setData and setKeywords change that state and redraw the whole
 * list. A tap appends the row's id to the in-memory list, stores it through SharePrefUtility and
 * refreshes, so the row is redrawn in the read colour.
 */
package com.garvebex.app.ui.adapter.home.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.seatch.SearchResuls;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.List;

public class HomeSeachAdapter extends LoadMoreRecyclerViewAdapter<SearchResuls> {

    /**
     * When true, the first row shows the no-data panel under a fixed heading, every row shows
     * price, coupon and time whatever the type, and taps always open MsgDetailActivity.
     */
    private boolean isData = false;
    /**
     * Search type. Values 0, 3 and 4 choose the heading template and the read list used for
     * colouring. Values 1 and 2 are handled only on click. Value 4 switches rows to content text
     * and opens OrderShowDetailActivity.
     */
    private int type;
    private String Keywords;
    private Activity activity;
    /**
     * Comma-terminated ids, e.g. "12,34,". The list is read once in the constructor and then
     * extended in memory on each click. readShaidans holds the same kind of list for type 4.
     */
    private String readedIds;
    private int unReadColour ;
    private int ReadedColour ;
    private String readShaidans;

    public HomeSeachAdapter(Context context, List<SearchResuls> data, int type ,ReloadListener reloadListener) {
        super(context, data, reloadListener);
        this.type = type;
        // The cast requires the context to be an Activity. It is kept so detail screens can be
        // started from the click listener.
        activity = (Activity) context;
        readedIds = SharePrefUtility.getBaoliao(context);
        readShaidans= SharePrefUtility.getShaidan(context);
        unReadColour =context.getResources().getColor(R.color.text_black_color);
        ReadedColour =context.getResources().getColor(R.color.color_09);


    }

    /**
     * Redraws every row because the flag changes the first row's heading and the layout of all
     * rows.
     */
    public void setData(boolean isData) {
        this.isData = isData;
         notifyDataSetChanged();
    }

    /**
     * Both values are read only in bindData, so the full refresh makes the heading show the new
     * keyword.
     */
    public void setKeywords(String Keywords, int type) {
        this.Keywords = Keywords;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_home_seacrch_item, parent, false);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        String msg = "";
        final SearchResuls item = getData().get(position);
        // Only position 0 carries the heading and the no-data panel. All other rows hide both,
        // which also resets recycled views.
        if (position == 0) {
            viewHolder.textView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Keywords)) {
                // The type picks a template that String.format fills with the keyword. For any
                // other type msg stays "" and the heading is set empty. With an empty keyword this
                // block is skipped and the heading keeps its previous text.
                switch (type) {
                    case 0:
                        msg = "关于%s的商品";
                        break;
                    case 3:
                        msg = "关于%s的优惠券";
                        break;
                    case 4:
                        msg = "关于%s的原创";
                        break;
                }

                msg = String.format(msg, Keywords);
                viewHolder.textView.setText(msg);
            }
            // This runs after the keyword heading, so with isData the fixed heading replaces it.
            if (isData) {
                viewHolder.textView.setText("大家都在买的商品");
                viewHolder.layoutNoData.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layoutNoData.setVisibility(View.GONE);
            }
        } else {
            viewHolder.textView.setVisibility(View.GONE);
            viewHolder.layoutNoData.setVisibility(View.GONE);
        }

        // The tag caches the URL last loaded into this ImageView, so rebinding a recycled row with
        // the same image skips another load. A null tag or a different URL triggers displayImage.
        if (viewHolder.img.getTag() == null || !viewHolder.img.getTag().equals(item.getImage())) {
            imageLoader.displayImage(item.getImage(), viewHolder.img, options, animateFirstListener);
            viewHolder.img.setTag(item.getImage());
        }

        // The timeout marker shows only when getTimeout() is exactly 2.
        viewHolder.timeout_icon.setVisibility(item.getTimeout() == 2 ? View.VISIBLE:View.GONE);
        viewHolder.title.setText(item.getTitle());

        // Titles of items already opened are shown in the "read" colour
        switch (type) {
            case 0:
                // Prefixing a comma makes every stored id comma-bounded, so matching ",id," avoids
                // partial hits. With readedIds "12,34," the text ",12,34," contains ",34," but not
                // ",3,". Types 0 and 3 share the readedIds list.
                viewHolder.title.setTextColor(("," + readedIds).contains("," + item.getId() + ",")? ReadedColour:unReadColour);
                break;
            case 3:
                viewHolder.title.setTextColor(("," + readedIds).contains("," + item.getId() + ",")? ReadedColour:unReadColour);
                break;
            case 4:
                // Type 4 checks the separate readShaidans list with the same comma rule.
                viewHolder.title.setTextColor(("," + readShaidans).contains("," + item.getId() + ",")? ReadedColour:unReadColour);
            break;
        }


        if (isData) {
            viewHolder.layoutComment.setVisibility(View.VISIBLE);
            viewHolder.comment.setVisibility(View.GONE);
            viewHolder.price.setText(item.getPrice());
            viewHolder.site.setText(item.getSite());
            // The coupon strip is hidden when the denomination is empty, and again below when it
            // equals "0".
            boolean isEmpty = RxDataTool.isEmpty(item.getCoupon_denomination());
            viewHolder.layout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            // If the denomination is null, equalsIgnoreCase throws and the catch swallows it,
            // leaving the visibility set by the check above.
            try {
                if (item.getCoupon_denomination().equalsIgnoreCase("0")) {
                    viewHolder.layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                msg = e.getMessage();
            }
            viewHolder.voucher.setText(item.getCoupon_denomination() + "元券");
            viewHolder.tv_time.setText(TimeUtil.getListTime(item.getCreatetime()));

        } else {

            // Without isData, type 4 rows drop the price, coupon and time panel and show the
            // item's content text instead.
            viewHolder.layoutComment.setVisibility(type != 4 ? View.VISIBLE : View.GONE);
            if (type != 4) {
                viewHolder.comment.setVisibility(View.GONE);
                viewHolder.price.setText(item.getPrice());
                viewHolder.site.setText(item.getSite());
                // TextUtils.isEmpty treats null as empty, so a null denomination hides the strip
                // before the "0" check below throws and is caught.
                boolean isEmpty = TextUtils.isEmpty(item.getCoupon_denomination());
                viewHolder.layout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

                try {
                    if (item.getCoupon_denomination().equalsIgnoreCase("0")) {
                        viewHolder.layout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    msg = e.getMessage();
                }
                viewHolder.voucher.setText(item.getCoupon_denomination() + "元券");
                viewHolder.tv_time.setText(TimeUtil.getListTime(item.getCreatetime()));
                viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            } else {
                // setTextSize(float) takes scaled pixels, so type 4 titles become 14 sp.
                viewHolder.title.setTextSize(14);
                viewHolder.comment.setVisibility(View.VISIBLE);
                viewHolder.comment.setText(item.getContent());

            }
        }

        // A new listener is set on every bind so that it captures this position's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // isData takes precedence over type: the id goes into readedIds and
                // MsgDetailActivity opens even for type 4.
                if (isData) {
                    // Appending the id with a trailing comma keeps the list in the form the colour
                    // check expects. notifyDataSetChanged then redraws the rows with the new
                    // colour.
                    readedIds = readedIds + item.getId();
                    readedIds = readedIds + ",";
                    SharePrefUtility.setBaoliao(context, item.getId() + ",");
                    notifyDataSetChanged();
                    mBundle.putSerializable("id", item.getId());
                    IntentUtil.start_activity(activity, MsgDetailActivity.class, mBundle);

            }else {
                    // Types 0 to 3 all record into readedIds and open MsgDetailActivity. Any other
                    // type does nothing on tap.
                    switch (type) {
                        case 0:
                        case 3:
                            readedIds = readedIds + item.getId();
                            readedIds = readedIds + ",";
                            SharePrefUtility.setBaoliao(context, item.getId() + ",");
                            notifyDataSetChanged();
                            mBundle.putSerializable("id", item.getId());
                            IntentUtil.start_activity(activity, MsgDetailActivity.class, mBundle);

                            break;
                        case 1:
                        case 2:

                            readedIds = readedIds + item.getId();
                            readedIds = readedIds + ",";
                            SharePrefUtility.setBaoliao(context, item.getId() + ",");
                            notifyDataSetChanged();
                            mBundle.putSerializable("id", item.getId());
                            IntentUtil.start_activity(activity, MsgDetailActivity.class, mBundle);

                            break;
                        // Type 4 records into the separate readShaidans list, matching the colour
                        // check in bindData, and opens OrderShowDetailActivity with the same "id"
                        // extra.
                        case 4:
                            readShaidans+=item.getId();
                            readShaidans+=",";
                            SharePrefUtility.setShaidan(context,item.getId()+",");
                            notifyDataSetChanged();
                            mBundle.putSerializable("id", item.getId());
                            IntentUtil.start_activity(activity, OrderShowDetailActivity.class, mBundle);
                            break;
                    }

                }
            }
        });

    }

    /**
     * Holds one row's views. The fields are package-private so
     * HomeSeachAdapter$ViewHolder$$ViewInjector, in the same package, can assign them during
     * ButterKnife.inject.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.no_data)
        RelativeLayout layoutNoData;
        @InjectView(R.id.adapter_main_item_tx_title)
        TextView title;
        @InjectView(R.id.timeout_icon)
        ImageView timeout_icon;
        @InjectView(R.id.adapter_main_item_tx_price)
        TextView price;
        @InjectView(R.id.tv_adapter_main_item_site)
        TextView site;
        @InjectView(R.id.layout_voucher)
        LinearLayout layout;
        @InjectView(R.id.voucher_tx_coupon_price)
        TextView voucher;
        @InjectView(R.id.adapter_main_item_img)
        ImageView img;
        @InjectView(R.id.head_itme_title)
        TextView textView;
        @InjectView(R.id.top_icon)
        TextView topIco;
        @InjectView(R.id.layout_comment)
        LinearLayout layoutComment;
        @InjectView(R.id.adapter_main_item_tx_time)
        TextView tv_time;
        @InjectView(R.id.adapter_main_item_tx_comment)
        TextView comment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }


    /**
     * The adapter supplies no header view: this returns null, getHeaderHolder also returns null,
     * and bindHeader has nothing to bind.
     */
    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View headView) {
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    /**
     * Every item row uses ViewHolder, whose constructor binds the views that bindData later reads
     * after its cast.
     */
    @Override
    public RecyclerView.ViewHolder getItemHolder(View itemView) {
        return new ViewHolder(itemView);
    }
}
