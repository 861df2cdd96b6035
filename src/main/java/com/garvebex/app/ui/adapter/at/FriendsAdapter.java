/*
 * Shows a list of friends in a RecyclerView built on BaseRecyclerAdapter, with one nickname per
 * row. onCreateBasicItemViewHolder inflates the row layout, and the holder's constructor binds the
 * nickname view. onBindViewHolder then sets that view's text from the model at the row's position.
 * No click handling lives here.
 */
package com.garvebex.app.ui.adapter.at;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.ModelFriends;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

public class FriendsAdapter extends BaseRecyclerAdapter<ModelFriends> {
    public FriendsAdapter(Context context, List<ModelFriends> datas) {
        super(context, datas);
        // Turns off the footer and the load-more row, as the friend list is shown whole.
        setUserFooter(false);
        setUseLoadMore(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params.
        View view = getLayoutInflater().inflate(R.layout.actvity_friends_itme, parent, false);
        FriendsAdapter.ViewHolder holder = new FriendsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        //在onBindViewHolder实现，onBindBasicItemViewHolder空实现即可
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position, List payloads) {
        // The base binding runs first, and the nickname is set over it.
        super.onBindViewHolder(holder1, position, payloads);
        FriendsAdapter.ViewHolder holder = (FriendsAdapter.ViewHolder) holder1;
        final ModelFriends test = mData.get(position);

        // Only the name is shown; the rest of the model is not used by the row.
        holder.nickname.setText(test.getName());
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.tv_nickname)
        TextView nickname;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
