/*
 * Lists the users who helped cut a bargain, each row showing avatar, username and the time of the
 * help. Tapping the avatar opens that user's UserMainPageActivity. Rows come from the base
 * adapter's getItem, and the base class supplies the inflater, image loader and context used here.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.user.BargainHelpsRecordBean;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.user.UserMainPageActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BargainHelpsRecordAdapter extends BaseRecyclerAdapter<BargainHelpsRecordBean> {
    public BargainHelpsRecordAdapter(Context context, List<BargainHelpsRecordBean> dataList) {
        super(context, dataList);
        // Load-more and footer options are turned off in the constructor, before the list is first
        // bound.
        setUseLoadMore(false);
        setUserFooter(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Shares bargain_rank_item with BargainRankAdapter; the bargain_times view here carries a
        // formatted time instead of a count.
        View view = getLayoutInflater().inflate(R.layout.bargain_rank_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder basicHolder, int position) {
        ViewHolder holder = (ViewHolder) basicHolder;
        final BargainHelpsRecordBean model = getItem(position);
        imageLoader.displayImage(model.getPhoto(), holder.head, AppConfigs.AVATAR_OPTIONS, animateFirstListener);
        holder.nickName.setText(model.getUsername());
        // createtime is parsed with Integer.parseInt before formatting, so a null or non-numeric
        // value throws NumberFormatException during binding, and a number beyond the int range
        // cannot be passed.
        holder.times.setText(TimeUtil.getDateAtMin(Integer.parseInt(model.getCreatetime())));
        // Only the avatar is clickable. The userid sent is the record's user_id, and context is
        // cast to Activity, so it must be one.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity((Activity) context, UserMainPageActivity.class, new BasicNameValuePair("userid", model.getUser_id()));
            }
        });
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView head;
        TextView nickName, times;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head);
            nickName = (TextView) itemView.findViewById(R.id.nick_name);
            times = (TextView) itemView.findViewById(R.id.bargain_times);
        }
    }
}
