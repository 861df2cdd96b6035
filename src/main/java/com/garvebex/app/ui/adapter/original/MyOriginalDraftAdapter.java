/*
 * Lists ModelDraft drafts in the same row layout that MyOriginalAdapter uses, on top of
 * LoadMoreRecyclerViewAdapter. The constructor creates a single ReceiptDialogs shared by all rows
 * and hands it the caller's DataCallbackInterface. bindData fills each row with a fixed "手机"
 * source and "待发布" status, the first picture or a built-in placeholder, and the video marker.
 * Tapping a row opens NewReleaseOriginalActivity with the draft id. A long press turns the shared
 * dialog into a delete prompt and stores the row's position in it. No header view is supplied.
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
import com.garvebex.app.activity.NewReleaseOriginalActivity;
import com.garvebex.app.service.bean.ModelDraft;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.ui.main.originalfaragment.view.ReceiptDialogs;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyOriginalDraftAdapter extends LoadMoreRecyclerViewAdapter<ModelDraft> {
    public MyOriginalDraftAdapter(Context mContext, DataCallbackInterface dialogCallbackInterface, List rowDatas, ReloadListener reloadListener) {
        super(mContext, rowDatas, reloadListener);
        // The dialog is created after super returns, once per adapter. The callback object is
        // passed into the dialog, and a long press later writes the row position into the dialog.
        dialogs=new ReceiptDialogs(mContext,dialogCallbackInterface);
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
    protected DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.iv_middle_bg)
            .showImageOnLoading(R.drawable.iv_middle_bg)
            .showImageOnFail(R.drawable.iv_middle_bg)
            .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
            .build();
    /**
     * This single dialog instance is shared by every row's long-press listener.
     */
    private ReceiptDialogs dialogs;

    @Override
    public void bindData(RecyclerView.ViewHolder holder1, final int position) {
        ItemHolder holder= (ItemHolder) holder1;
        final ModelDraft model=list.get(position);
        if(RxDataTool.isEmpty(model))return;

        holder._title.setText(model.getTitle());

        CommonUtil.formatTextView(holder._time, TimeUtil.getListTime(model.getCreatetime()),R.string.pre_my_show_time);

            CommonUtil.formatTextView(holder._souce,"手机",R.string.pre_my_show_source);
        CommonUtil.formatTextView(holder._tv_status,"待发布",R.string.pre_my_show_status);
        List<String> picList=model.getPics();
        if (!RxDataTool.isEmpty(picList)){
            imageLoader.displayImage(picList.get(0), holder._img,imageOptions,animateFirstListener);
        }else {
            imageLoader.displayImage("drawable://" + R.drawable.iv_order_show_no_img, holder._img,imageOptions,animateFirstListener);
        }
        holder.viewPlay.setVisibility(model.isVideoType() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draft id is passed under the key "draf_id".
                IntentUtil.start_activity((Activity)context, NewReleaseOriginalActivity.class,
                        new BasicNameValuePair("draf_id",model.getId()));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // While the dialog is already visible, the press is not consumed and nothing is
                // changed, so the position already recorded is not overwritten.
                if(dialogs.isShowing())return false;
                // The dialog is shown first, then given its button title, message and the position
                // of the row to delete.
                dialogs.show();
                dialogs.setButtTtitle("删除");
                dialogs.setContent("确定要删除?");
                dialogs.setPosition(position);
                // consume the event so the item click does not open the draft as well
                return true;
            }
        });
    }

    /**
     * The fields are package-private so MyOriginalDraftAdapter$ItemHolder$$ViewInjector can assign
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
            // This injects the six views from itemView. Each id must be present in
            // adapter_my_ordershow.
            ButterKnife.inject(this,itemView);
        }
    }
}
