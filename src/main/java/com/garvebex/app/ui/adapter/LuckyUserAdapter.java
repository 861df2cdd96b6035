/*
 * Shows LuckyUserModel rows with an avatar, user name, prize and a listing time, with footer and
 * load-more switched off in the base adapter. Row backgrounds alternate by position. Tapping the
 * avatar opens UserMainPageActivity for that user.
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
import com.garvebex.app.service.bean.LuckyUserModel;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.user.UserMainPageActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class LuckyUserAdapter extends BaseRecyclerAdapter<LuckyUserModel> {
    public LuckyUserAdapter(Context context, List<LuckyUserModel> list) {
        super(context, list);
        setUserFooter(false);
        setUseLoadMore(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.lucky_user_item, parent, false);
        return new LuckHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        LuckHolder luckHolder = (LuckHolder) holder;
        final LuckyUserModel model = getItem(position);
        // Avatars use AppConfigs.AVATAR_OPTIONS rather than inherited options.
        imageLoader.displayImage(model.getPhoto(), luckHolder.head, AppConfigs.AVATAR_OPTIONS);
        // Even positions get light grey and odd ones white. Both branches set a colour on every
        // bind, so a recycled row never keeps the wrong one.
        if (position % 2 == 0) {
            luckHolder.itemView.setBackgroundColor(0xFFEFEFEF);
        } else {
            luckHolder.itemView.setBackgroundColor(0xFFFFFFFF);
        }
        luckHolder.userName.setText(model.getUsername());
        luckHolder.prizeName.setText(model.getPrize());
        // The creation time must be a decimal string that fits in an int, or parseInt throws
        // NumberFormatException during binding.
        luckHolder.time.setText(TimeUtil.getListTime(Integer.parseInt(model.getCreatetime())));
        // Only the avatar is clickable, and its listener is replaced on each bind with the current
        // model.
        luckHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity; the user id travels under the key "userid".
                IntentUtil.start_activity((Activity) context,UserMainPageActivity.class
                        ,new BasicNameValuePair("userid",model.getUser_id()));
            }
        });
    }

    class LuckHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView head;
        TextView userName, prizeName, time;

        public LuckHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            prizeName = (TextView) itemView.findViewById(R.id.prize_name);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
