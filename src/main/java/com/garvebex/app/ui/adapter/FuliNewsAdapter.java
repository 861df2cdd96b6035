/*
 * Adapter for the welfare-club user list, built on BaseRecyclerAdapter with load-more and footer
 * off. onCreateBasicItemViewHolder inflates fuli_news_item into MyViewHolder. onBindBasicItemView
 * fills the avatar, nickname and scrolling item name from the FuliNewsBaen at that position. It
 * also makes an avatar tap open UserMainPageActivity with the user id.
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
import com.garvebex.app.service.bean.FuliNewsBaen;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.view.MarqueTextView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 福利社用户列表
 * 
 */
public class FuliNewsAdapter extends BaseRecyclerAdapter<FuliNewsBaen> {
	public FuliNewsAdapter(Context context, List<FuliNewsBaen> data) {
		super(context, data);
		super.setUseLoadMore(false);
		super.setUserFooter(false);
	}

	@Override
	public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = getLayoutInflater().inflate(R.layout.fuli_news_item,
				parent, false);
		return new MyViewHolder(itemView);
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder,
			int position) {
		MyViewHolder myholder = (MyViewHolder) holder;
		final FuliNewsBaen msgModel = getItem(position);
		imageLoader.displayImage(msgModel.getPhoto(), myholder.img,
				AppConfigs.AVATAR_OPTIONS, animateFirstListener);
		myholder.nick_name.setText(msgModel.getNickname());
		myholder.ps.setText(msgModel.getMattername());
		// Marks the text as selected, which a TextView with marquee ellipsizing needs before it
		// will scroll without holding focus.
		myholder.ps.setSelected(true);
		// Only the avatar opens the user page; the row itself gets no click listener. context must
		// be an Activity, because it is cast for IntentUtil.start_activity.
		myholder.img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				IntentUtil.start_activity((Activity) context,
						UserMainPageActivity.class, new BasicNameValuePair(
								"userid", msgModel.getUserid()));

			}
		});
	}

	class MyViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

		ImageView img;
		TextView nick_name;
		MarqueTextView ps;

		public MyViewHolder(View view) {
			super(view);
			img = (ImageView) view.findViewById(R.id.img);
			nick_name = (TextView) view.findViewById(R.id.nick_name);
			ps = (MarqueTextView) view.findViewById(R.id.ps);
		}
	}

}
