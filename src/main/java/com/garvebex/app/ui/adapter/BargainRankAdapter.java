/*
 * Lists the helper ranking for a bargain: each row shows a user's avatar, username and how many
 * cuts they helped with. Tapping the avatar opens UserMainPageActivity for that user. The base
 * adapter supplies items, inflater, image loader and context, and load-more and footer are turned
 * off in the constructor.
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
import com.garvebex.app.service.bean.BargainRankModel;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.user.UserMainPageActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BargainRankAdapter extends BaseRecyclerAdapter<BargainRankModel> {
    public BargainRankAdapter(Context context, List<BargainRankModel> dataList) {
        super(context, dataList);
        setUseLoadMore(false);
        setUserFooter(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the same bargain_rank_item layout as BargainHelpsRecordAdapter, so the holder looks
        // up the same ids.
        View view = getLayoutInflater().inflate(R.layout.bargain_rank_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder basicHolder, int position) {
        ViewHolder holder = (ViewHolder) basicHolder;
        final BargainRankModel model = getItem(position);
        imageLoader.displayImage(model.getPhoto(), holder.head, AppConfigs.AVATAR_OPTIONS, animateFirstListener);
        holder.nickName.setText(model.getUsername());
        // Wraps the count in fixed text; for a count of 3 the label reads "助砍3次".
        holder.times.setText("助砍" + model.getCount() + "次");
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Context is cast to Activity here, so the adapter must be built with an Activity.
                // The avatar listener is reset on each bind to carry this row's user_id.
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
