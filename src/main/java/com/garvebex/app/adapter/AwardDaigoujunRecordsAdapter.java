/*
 * Shows a list of award records, one row each with an avatar, a name, an amount and a time. Each
 * row is inflated from one item layout and wrapped in a ViewHolder whose views ButterKnife fills.
 * bindData then copies the record at that position into those views. The header hooks return
 * nothing, so no header view or holder is supplied.
 */
package com.garvebex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.bean.AwardDaigoujunRecord;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.GlideUtils;

import java.util.List;

public class AwardDaigoujunRecordsAdapter extends LoadMoreRecyclerViewAdapter<AwardDaigoujunRecord>{

    public AwardDaigoujunRecordsAdapter(Context context, List list, ReloadListener reloadListener) {
        super(context, list, reloadListener);
    }

    @Override
    public View setHeadLayout(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder getHeaderHolder(View v) {
        return null;
    }

    @Override
    public View setItemLayout(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.adapter_award_daigoujun_records_item, null);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @InjectView(R.id.award_user)
        RoundedImageView headImg;
        @InjectView(R.id.award_user_name)
        TextView award_user_name;
        @InjectView(R.id.award_jine)
        TextView award_jine;
        @InjectView(R.id.award_time)
        TextView award_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position indexes straight into getData(), so it must fall inside the loaded list.
        // The avatar URL goes to GlideUtils, and the three text fields come from the record's
        // getters.
        AwardDaigoujunRecord bean = getData().get(position);
        GlideUtils.loadCommenImage(context,viewHolder.headImg,bean.getAvatar());
        viewHolder.award_jine.setText(bean.getMoney());
        viewHolder.award_time.setText(bean.getReward_time());
        viewHolder.award_user_name.setText(bean.getName());

    }

    @Override
    public RecyclerView.ViewHolder getItemHolder(View v) {
        // Each item view gets a new ViewHolder, and its constructor runs the injection whose
        // fields bindData reads.
        return new ViewHolder(v);
    }
}
