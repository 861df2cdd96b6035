/*
 * Turns a list of OrderShowBean entries into RecyclerView rows on top of
 * LoadMoreRecyclerViewAdapter, which provides the inherited context, list, imageLoader and
 * animateFirstListener used here. setItemLayout inflates adapter_my_ordershow for each row, and
 * getItemHolder wraps that view in an ItemHolder whose views ButterKnife injects. bindData then
 * fills the row with the title, the creation time, the source, the review status, a video marker
 * and a cover image. The header hooks return null or do nothing, so this adapter supplies no
 * header view. Tapping a row opens OrderShowDetailActivity with that entry's id.
 */
package com.garvebex.app.ui.adapter.original;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.OrderShowBean;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyOriginalAdapter extends LoadMoreRecyclerViewAdapter<OrderShowBean> {

    public MyOriginalAdapter(Context mContext, List rowDatas, ReloadListener reloadListener) {
        super(mContext, rowDatas, reloadListener);
    }


    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_my_ordershow, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View view) {
        return new ItemHolder(view);
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }
    /**
     * The same iv_middle_bg drawable is shown for an empty URI, while the image loads, and when
     * loading fails. Images are cached both on disk and in memory and are scaled with
     * ImageScaleType.EXACTLY.
     */
    protected DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.iv_middle_bg)
            .showImageOnLoading(R.drawable.iv_middle_bg)
            .showImageOnFail(R.drawable.iv_middle_bg)
            .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
            .build();

    @Override
    public void bindData(RecyclerView.ViewHolder holder1, int position) {
        // The cast holds only for holders produced by getItemHolder.
        ItemHolder holder= (ItemHolder) holder1;
        final OrderShowBean model=list.get(position);
        // If RxDataTool reports the entry as empty, binding stops here and the holder's views are
        // left unchanged.
        if(RxDataTool.isEmpty(model))return;

        holder._title.setText(model.getTitle());

        CommonUtil.formatTextView(holder._time, TimeUtil.getListTime(model.getCreatetime()),R.string.pre_my_show_time);

        // A devicetype of 0 selects the "网站" label; any other value selects "手机".
        if (model.getDevicetype()==0){
            CommonUtil.formatTextView(holder._souce,"网站",R.string.pre_my_show_source);
        }else{
            CommonUtil.formatTextView(holder._souce,"手机",R.string.pre_my_show_source);
        }
        // The status is chosen in this order. If unchecked is 1, "待审核" is shown whatever the
        // status is. Otherwise a status of 1 shows "审核通过". Every other combination falls through
        // to the failure text with getReason() appended; for example, unchecked 0 with status 2
        // shows "审核未通过，" followed by the reason.
        if (model.getUnchecked()==1||model.getStatus()==1){
            if (model.getUnchecked()==1) {
                CommonUtil.formatTextView(holder._tv_status, "待审核", R.string.pre_my_show_status);
            }else if (model.getUnchecked()!=1&&model.getStatus()==1){
                CommonUtil.formatTextView(holder._tv_status, "审核通过", R.string.pre_my_show_status);
            }
        }else{
            CommonUtil.formatTextView(holder._tv_status, "审核未通过，"+model.getReason(), R.string.pre_my_show_status);
        }
        // Visibility is set in both cases, so a reused holder never keeps the video marker from an
        // earlier row.
        holder.viewPlay.setVisibility(model.isVideoType() ? View.VISIBLE : View.GONE);
        imageLoader.displayImage(model.getPic(), holder._img,imageOptions,animateFirstListener);
        // A new listener replaces the old one on each bind. It captures the final model, so a tap
        // opens the entry bound at this moment. The context must be an Activity, or the cast
        // throws.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity((Activity)context, OrderShowDetailActivity.class,
                        new BasicNameValuePair("id",model.getId()));
            }
        });
    }

    /**
     * The fields are package-private so the ViewInjector class in the same package can assign
     * them.
     */
    class ItemHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.img_cover)
        ImageView _img;
        @InjectView(R.id.tv_title)
        TextView _title;
        @InjectView(R.id.tv_item_time)
        TextView _time;
        @InjectView(R.id.tv_item_source)
        TextView _souce;
        @InjectView(R.id.tv_item_status)
        TextView _tv_status;
        @InjectView(R.id.original_playing)
        ImageView viewPlay;
        public ItemHolder(View itemView) {
            super(itemView);
            // This fills the @InjectView fields from itemView. Every listed id must exist in the
            // inflated row layout, or injection throws.
            ButterKnife.inject(this,itemView);
        }
    }
}
