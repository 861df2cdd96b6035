/*
 * Shows InviteDetailInfo records as plain rows with a user name and a creation time, with footer
 * and load-more switched off in the base adapter. onCreateBasicItemViewHolder inflates invite_item
 * into a ViewHolder. onBindBasicItemView writes the two strings of the item at that position.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.user.InviteDetailInfo;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;

import java.util.List;

public class InviteDetailAdapter extends BaseRecyclerAdapter<InviteDetailInfo> {

    public InviteDetailAdapter(Context context, List<InviteDetailInfo> list) {
        super(context, list);
        setUserFooter(false);
        setUseLoadMore(false);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.invite_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        // Every basic item holder comes from onCreateBasicItemViewHolder, so this cast holds.
        ViewHolder holder1 = (ViewHolder) holder;
        final InviteDetailInfo model = getItem(position);
        holder1.name.setText(model.getUsername());
        // The time string is shown exactly as the model holds it, with no formatting.
        holder1.time.setText(model.getCreatetime());
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        TextView time, name;

        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            name = (TextView) itemView.findViewById(R.id.user_name);
        }
    }
}
