/*
 * Adapter for the list of followed posts, built on BaseRecyclerAdapter with load-more and footer
 * turned on. Each FollowNewsModel carries a type string. Type "1" rows get price, site, time and a
 * source label, while "2" and "3" rows get a label and show or hide the order logo. A row tap
 * opens the detail screen for that type with the item id, and getItemViewType reserves the footer
 * slot and maps each type to a view-type number before rows are inflated.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.user.FollowNewsModel;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.msgdetail.TopicDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我关注的消息列表
 * 
 */
public class FollowNewsAdapter extends BaseRecyclerAdapter<FollowNewsModel> {

	/**
	 * View-type numbers compared in onCreateBasicItemViewHolder; any value other than TYPE_MSG
	 * inflates the order layout.
	 */
	private final int TYPE_MSG = 123;
	private final int TYPE_ORDER = 124;

	public FollowNewsAdapter(Context context, List data) {

		super(context, data);
		super.setUseLoadMore(true);
		super.setUserFooter(true);
	}

	@Override
	public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent,
			int viewType) {
		View itemView;
		if (viewType == TYPE_MSG) {
			itemView = getLayoutInflater().inflate(R.layout.follows_item_msg,
					parent, false);

		} else {
			itemView = getLayoutInflater().inflate(R.layout.follows_item_order,
					parent, false);
		}
		return new FollowNewsViewHolder(itemView);
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder,
			int position) {
		FollowNewsViewHolder viewHolder = (FollowNewsViewHolder) holder;

		final FollowNewsModel model = getItem(position);

		// createtime must be an integer string here, because Integer.parseInt throws
		// NumberFormatException otherwise. The price label stays empty when the price is empty and
		// otherwise gets a ￥ prefix.
		if ("1".equals(model.getType())) {
			viewHolder.price.setText(TextUtils.isEmpty(model.getPrice()) ? ""
					: "￥" + model.getPrice());
			viewHolder.siteName.setText(model.getSite());

			viewHolder.time.setText(TimeUtil.getListTime(Integer.parseInt(model
					.getCreatetime())));
			viewHolder.userName.setText("爆料来自：" + model.getUsername());

		} else if ("2".equals(model.getType())) {
			viewHolder.userName.setText("原创来自：" + model.getUsername());
			viewHolder.orderLogo.setVisibility(View.VISIBLE);
		} else if ("3".equals(model.getType())) {
			viewHolder.userName.setText("专题来自：" + model.getUsername());
			viewHolder.orderLogo.setVisibility(View.INVISIBLE);
		}
		viewHolder.title.setText(model.getTitle());
		viewHolder.commentNum.setText(model.getCommentcount());
		viewHolder.voteNum.setText(model.getVotesp());

		imageLoader.displayImage(model.getImage(), viewHolder.pic,
				AppConfigs.IMG_SMALLOPTIONS, animateFirstListener);

		// The listener reads the final model captured at this bind. A recycled holder gets a new
		// listener on its next bind, so a tap always uses the row's current model.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("1".equals(model.getType())) {
					IntentUtil.start_activity((Activity) context,
							MsgDetailActivity.class, new BasicNameValuePair(
									"id", model.getId()));
				} else if ("2".equals(model.getType())) {

					IntentUtil.start_activity((Activity) context,
							OrderShowDetailActivity.class,
							new BasicNameValuePair("id", model.getId()));

				} else if ("3".equals(model.getType())) {
					IntentUtil.start_activity((Activity) context,
							TopicDetailActivity.class, new BasicNameValuePair(
									"id", model.getId()));
				}
			}
		});

	}

	@Override
	public int getItemViewType(int position) {

		// The footer sits one past the last basic item, shifted by one more when a header is
		// shown: with 10 items and a header the footer is position 11. It gets Integer.MIN_VALUE +
		// 1 only when the footer is enabled.
		if (position == getBasicItemCount() + (useHeader() ? 1 : 0)
				&& useFooter()) {
			return Integer.MIN_VALUE + 1;
		}
		if (getBasicItemType(position) >= Integer.MAX_VALUE - 2) {
			new IllegalStateException(
					"HeaderRecyclerViewAdapter offsets your BasicItemType by 2.");
		}

		final FollowNewsModel model = getItem(position);
		if (model != null) {
			// Types "2" and "3" share view type 126, and type "1" gets 125. A null model or any
			// other type falls back to the basic item type offset by 2.
			if ("2".equals(model.getType()) || "3".equals(model.getType())) {
				return 126;
			} else if ("1".equals(model.getType())) {
				return 125;
			}
		}

		return getBasicItemType(position) + 2;
	}

	class FollowNewsViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

		ImageView pic;
		TextView title, userName, voteNum, commentNum, siteName, time, price;
		View orderLogo;

		public FollowNewsViewHolder(View view) {
			super(view);

			pic = (ImageView) view.findViewById(R.id.pic);
			title = (TextView) view.findViewById(R.id.title);
			userName = (TextView) view.findViewById(R.id.user_name);
			voteNum = (TextView) view.findViewById(R.id.vote_num);
			commentNum = (TextView) view.findViewById(R.id.comment_num);
			orderLogo = view.findViewById(R.id.order_logo);
			siteName = (TextView) view.findViewById(R.id.site_name);
			time = (TextView) view.findViewById(R.id.time);
			price = (TextView) view.findViewById(R.id.price);

		}

	}

}
