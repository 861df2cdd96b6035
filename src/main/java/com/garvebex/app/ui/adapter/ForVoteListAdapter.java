/*
 * Adapter for the sign-up list, built on BaseRecyclerAdapter with load-more and footer off. Each
 * row is inflated from for_vote_item, and its holder resizes the cover image when created.
 * setDataView then loads the cover and avatar and fills the description, user name and like count
 * from mData. It also makes a row tap open JoinActivitiesDetailActivity with the item id.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.msg.ForVoteModel;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.JoinActivitiesDetailActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 报名单列表
 */
public class ForVoteListAdapter extends BaseRecyclerAdapter<ForVoteModel> {

	public ForVoteListAdapter(Context context, List<ForVoteModel> data) {
		super(context, data);
		super.setUseLoadMore(false);
		super.setUserFooter(false);
	}

	@Override
	public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent,
			int viewType) {
		View itemView = getLayoutInflater().inflate(R.layout.for_vote_item,
				parent, false);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder,
			int position) {
		setDataView((ViewHolder) holder, position);
	}

	class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
		protected RoundedImageView img;
		protected RoundedImageView userHead;
		protected TextView userName;
		protected View voteIco;
		protected TextView titleDes;
		protected TextView voteNum;

		public ViewHolder(View view) {
			super(view);
			img = (RoundedImageView) view.findViewById(R.id.img);
			// The cover image's LinearLayout params are resized so two cards fit across the
			// screen: width is half the screen width minus 32dp, and height is half that width. On
			// a 1080px-wide screen at density 3, 32dp is 96px, so width is 540 - 96 = 444px and
			// height is 222px. The cast requires the image's parent to be a LinearLayout.
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) img.getLayoutParams();
			param.width = Utility.getScreenWidth(context) / 2
					- Utility.dip2px(context, 32);
			param.height = param.width / 2;
			img.setLayoutParams(param);
			userHead = (RoundedImageView) view.findViewById(R.id.user_head);
			userName = (TextView) view.findViewById(R.id.user_name);
			voteIco = view.findViewById(R.id.vote_ico);
			titleDes = (TextView) view.findViewById(R.id.title_des);
			voteNum = (TextView) view.findViewById(R.id.vote_num);
		}

	}

	private void setDataView(ViewHolder holder, final int position) {
		// The model is read straight from mData at this position. The cover uses the base
		// adapter's options with animateFirstListener, while the avatar uses
		// AppConfigs.AVATAR_OPTIONS with no listener.
		final ForVoteModel model = mData.get(position);
		imageLoader.displayImage(model.getImage(), holder.img, options,
				animateFirstListener);
		imageLoader.displayImage(model.getAvatar(), holder.userHead,
				AppConfigs.AVATAR_OPTIONS);
		holder.titleDes.setText(model.getDescription());
		holder.userName.setText(model.getUsername());
		holder.voteIco.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		holder.voteNum.setText(model.getLike());

		holder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtil.start_activity((Activity) context,
						JoinActivitiesDetailActivity.class,
						new BasicNameValuePair("id", model.getId()));

			}
		});

	}

}
