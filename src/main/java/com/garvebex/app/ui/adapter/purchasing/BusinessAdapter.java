/*
 * Shows a list of Business entries, each as a logo with an optional name, and opens
 * PurchasingBusinessListActivity for the tapped business. onCreateBasicItemViewHolder inflates the
 * row and builds a ViewHolder whose fields ButterKnife fills by id. onBindBasicItemView then sizes
 * the logo from the screen width, loads it and wires the click. The list has neither load-more nor
 * a footer.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.purchasing.Business;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingBusinessListActivity;

import java.util.List;

public class BusinessAdapter extends BaseRecyclerAdapter<Business> {
    private static final String TAG = BusinessAdapter.class.getSimpleName();
    /**
     * Set once in the constructor; decides whether every row shows or hides its name label.
     */
    private boolean isShowName = false;

    public BusinessAdapter(Context context, List<Business> models,boolean isShowName) {
        super(context, models);
        this.isShowName=isShowName;
        setUseLoadMore(false);
        setUserFooter(false);
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.business_img)
        ImageView businessImg;
        @InjectView(R.id.business_tv_name)
        TextView businessName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.activity_purchasing_business_itme, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        // Declared final so the click listener below can capture this row's business.
        final Business business =getItem(position);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.businessImg.getLayoutParams();
        // Integer division happens first: on a 1080 px wide screen where dip2px(context,10) gives
        // 30, width is 1080/4 - 30*3 = 270 - 90 = 180 px, and height is (int)(270*.66) = 178 px.
        layoutParams.width = Utility.getScreenWidth(context)/4-Utility.dip2px(context,10)*3;
        layoutParams.height = (int) ((Utility.getScreenWidth(context)/4)*.66);
        viewHolder.businessImg.setLayoutParams(layoutParams);
        viewHolder.businessName.setVisibility(isShowName?View.VISIBLE:View.GONE);
        viewHolder.businessName.setText(business.getName());
        imageLoader.displayImage(business.getLogo1(), viewHolder.businessImg, options, animateFirstListener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The business travels as a Serializable under the key "Model", which the opened
                // activity must read with that same key.
                bundle.putSerializable("Model",business);
                IntentUtil.start_activity((Activity) context, PurchasingBusinessListActivity.class,bundle);
            }
        });
    }


}
