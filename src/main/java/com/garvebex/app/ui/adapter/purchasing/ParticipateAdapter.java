/*
 * Lists the Pindan entries of one ModelPurchasing and lets a logged-in user act on one. Each row
 * shows the entry's image and nickname, its remaining count and the purchase end time. Its button
 * carries its Pindan as a tag and is routed to this adapter's shared onClick. That handler copies
 * end time and people count from the parent purchase onto the Pindan and calls requestOrder, which
 * places the order through the hosting MsgDetailActivity.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.purchasing.ModelPurchasing;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.base.BaseFragmentActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.view.SingleDialogs;

public class ParticipateAdapter extends BaseRecyclerAdapter<ModelPurchasing.Pindan> implements View.OnClickListener {
    private BaseFragmentActivity mActivity;
    private ModelPurchasing purchasing;
    private SingleDialogs dialogs;

    public ParticipateAdapter(Context context, ModelPurchasing purchasing
            ) {
        // The rows are purchasing's own Pindan list, so purchasing must be non-null, and the
        // context must be a BaseFragmentActivity or the cast below throws.
        super(context, purchasing.getPindan());
        this.mActivity=(BaseFragmentActivity)context;
        this.purchasing=purchasing;
        setUseLoadMore(false);
        setUserFooter(false);
        dialogs=new SingleDialogs(mActivity);
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.img_cover)
        RoundedImageView cover;
        @InjectView(R.id.tv_nickname)
        TextView nickname;
        @InjectView(R.id.tv_description)
        TextView description;
        @InjectView(R.id.but_single)
        TextView single;

        @InjectView(R.id.v_line)
        View viewLine;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.actvity_purchasing_itme, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        ModelPurchasing.Pindan pindan=getItem(position);
        if(!RxDataTool.isEmpty(pindan)) {
            imageLoader.displayImage(pindan.getImage(), viewHolder.cover, options, animateFirstListener);
            viewHolder.nickname.setText(pindan.getNickname());
            // %1$s is the remaining count, drawn in red by the font tag, and %2$s is the formatted
            // end time of the whole purchase on a second line after <br>; Html.fromHtml turns the
            // markup into styled text.
            String msg=String.format("还差<font color=\"#E6382F\">%1$s</font>件成团<br> %2$s结束",pindan.getRemain_pindannum(),TimeUtil.getDateToString(purchasing.getEndtime()));
            viewHolder.description.setText(Html.fromHtml(msg));
            viewHolder.single.setOnClickListener(this);
            // The tag lets the one shared listener tell which row's Pindan was tapped.
            viewHolder.single.setTag(pindan);
            // Hides the divider on the first row only.
            viewHolder.viewLine.setVisibility(position>0?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.but_single) {
            if (LoginUtil.isAccountLogin((Activity) context)) {
                ModelPurchasing.Pindan pindan=(ModelPurchasing.Pindan)v.getTag();
                // Each tap overwrites these two fields on the tapped Pindan with the parent
                // purchase's values.
                pindan.setEndtime(purchasing.getEndtime());
                pindan.setNumberPeople(purchasing.getPindannum());
                requestOrder(pindan);
            }
        }
    }

    /**
     * Casts mActivity to MsgDetailActivity, so this adapter works only inside that screen; the
     * order call is given the whole purchasing object.
     */
    private void requestOrder(final ModelPurchasing.Pindan pindan) {
        ((MsgDetailActivity)mActivity).Order(purchasing,"",1);
    }
}
