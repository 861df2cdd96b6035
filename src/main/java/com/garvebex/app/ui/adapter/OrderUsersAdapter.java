/*
 * Lists users with an avatar, a name and a follow button. Tapping the avatar opens that user's
 * main page. Tapping the button on a user who is not yet followed asks the server to follow them,
 * and only if the account is logged in. On success the model is marked followed, the list is
 * redrawn so the button reads "已关注", and the owning fragment is told it can refresh. The fragment
 * passed in must be an ExploreFragment because of that call.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.OrderUsersModel;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.main.originalfaragment.ExploreFragment;
import com.garvebex.app.ui.user.UserMainPageActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderUsersAdapter extends BaseRecyclerAdapter<OrderUsersModel> {
    /**
     * Kept only for the canRefresh call after a successful follow, where it is cast to
     * ExploreFragment.
     */
    private Fragment fragment;

    public OrderUsersAdapter(Fragment fragment, Context context, List<OrderUsersModel> mData) {
        super(context, mData);
        this.fragment = fragment;
        setUseLoadMore(false);
        setUserFooter(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.order_user_item, parent, false);
        return new OrderUserHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, final int position) {
        OrderUserHolder viewHolder = (OrderUserHolder) holder;
        final OrderUsersModel usersModel = getItem(position);
        // Avatars use the shared AVATAR_OPTIONS rather than the adapter's default options.
        imageLoader.displayImage(usersModel.getPhoto(), viewHolder.head, AppConfigs.AVATAR_OPTIONS, animateFirstListener);
        viewHolder.name.setText(usersModel.getUsername());
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity((Activity) context, UserMainPageActivity.class, new BasicNameValuePair("userid", usersModel.getUserid()));
            }
        });
        // The label reflects the model's flag at bind time. It changes only after the model is
        // updated and the list is rebound.
        if (usersModel.isHasFollowed()) {
            viewHolder.follow.setText("已关注");
        } else {
            viewHolder.follow.setText("+关注");
        }
        viewHolder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is already followed is ignored. There is no unfollow here.
                if (!usersModel.isHasFollowed()) {
                    // If no account is logged in, no request is sent.
                    if (LoginUtil.isAccountLogin((Activity) context)) {
                        add(usersModel.getUserid(), position);
                    }
                } else {
                    return;
                }
            }
        });
    }

    /**
     * 关注
     *
     * @param userid
     */
    private void add(String userid, final int position) {
        // The model is fetched by position when the request starts, so the callback marks that
        // same object even after the list is redrawn.
        final OrderUsersModel followedModel = getData().get(position);
        MsgDetailDao.follow(userid, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean result) {

                // Only a status of 1 counts as success. Any other status shows the server's info
                // text as a toast and leaves the model unchanged.
                if (result.getStatus() == 1) {
                    followedModel.setHasFollowed(true);
                    // Rebinding every row makes this button read "已关注" and ignore further taps.
                    OrderUsersAdapter.this.notifyDataSetChanged();
                    ((ExploreFragment)fragment).canRefresh();
                } else {
                    XApplication.ShowToast(context, result.getInfo());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    class OrderUserHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView head;
        TextView name;
        Button follow;

        public OrderUserHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head);
            name = (TextView) itemView.findViewById(R.id.user_name);
            follow = (Button) itemView.findViewById(R.id.attention);
        }
    }
}
