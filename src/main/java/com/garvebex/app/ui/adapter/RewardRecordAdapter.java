/*
 * Lists the users who gave a reward, each row showing their avatar, user name and copper amount.
 * Tapping the avatar opens UserMainPageActivity for that user, passing the model id as the
 * "userid" extra through IntentUtil. BaseRecyclerAdapter builds the rows through
 * onCreateBasicItemViewHolder and fills them through onBindBasicItemView.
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
import com.garvebex.app.service.bean.detail.RewardRecordModel;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.user.UserMainPageActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RewardRecordAdapter extends BaseRecyclerAdapter<RewardRecordModel> {

    public RewardRecordAdapter(Context context, List<RewardRecordModel> data) {
        super(context, data);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.reward_record_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int position) {
        MyHolder holder = (MyHolder) viewHolder;
        final RewardRecordModel model = getItem(position);
        // Avatars load with AppConfigs.AVATAR_OPTIONS, not with the base adapter's default options
        // field.
        imageLoader.displayImage(model.getPhoto(), holder.head, AppConfigs.AVATAR_OPTIONS);
        // The copper number is turned into text, and a fixed suffix literal is appended.
        holder.copperNum.setText(model.getCoppernum() + "铜币");
        holder.nickeName.setText(model.getUsername());
        // The listener is replaced on every bind and captures the final model, so a recycled row
        // always opens the user it currently shows. The context is cast to Activity, so the
        // adapter must be built with an Activity context.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity((Activity) context, UserMainPageActivity.class, new BasicNameValuePair("userid", model.getId()));
            }
        });
    }

    class MyHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView head;
        TextView nickeName, copperNum;

        public MyHolder(View item) {
            super(item);
            head = ((ImageView) item.findViewById(R.id.head));
            nickeName = ((TextView) item.findViewById(R.id.nick_name));
            copperNum = ((TextView) item.findViewById(R.id.copper_num));
        }
    }

}
