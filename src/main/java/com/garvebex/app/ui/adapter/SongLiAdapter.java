/*
 * Shows a list of GiftGivingBean items as rows inflated from songli_item, each with an image,
 * title, date and comment count. Rows are built by the inherited base adapter through
 * onCreateBasicItemViewHolder and filled in onBindBasicItemView. A tap on a row opens
 * MsgDetailActivity with the item's id passed as the "id" pair.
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
import com.garvebex.app.service.bean.GiftGivingBean;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SongLiAdapter extends BaseRecyclerAdapter<GiftGivingBean> {

	public SongLiAdapter(Context con, List<GiftGivingBean> hl) {
		super(con, hl);
	}

	@Override
	public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent,
			int viewType) {
		View v = getLayoutInflater().inflate(R.layout.songli_item, parent,
				false);
		// The child views are looked up once per holder, so rebinding on scroll does not call
		// findViewById again.
		Holder holder = new Holder(v);
		return holder;
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holdera, final int position) {
		int data_position = position;
		Holder holder = (Holder) holdera;
		final GiftGivingBean model = getItem(data_position);
		imageLoader.displayImage(model.getImage(), holder.img, options,
				animateFirstListener);
		holder.title.setText(model.getTitle());
		// createtime must be a decimal string within int range, or Integer.parseInt throws
		// NumberFormatException and this row fails to bind.
		holder.time.setText(TimeUtil.getSimpleNYRDate(Integer.parseInt(model
				.getCreatetime())));
		holder.joinUserNum.setText(model.getCommentcount());

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The inherited context is cast to Activity, so the adapter must be built with an
				// Activity or the tap throws ClassCastException.
				IntentUtil.start_activity((Activity) context,
						MsgDetailActivity.class, new BasicNameValuePair(
								"id", model.getId()));
			}
		});
	}

	class Holder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
		ImageView img;
		TextView title, time, joinUserNum;

		public Holder(View view) {
			super(view);
			img = (ImageView) view.findViewById(R.id.img);
			title = (TextView) view.findViewById(R.id.title);
			time = (TextView) view.findViewById(R.id.time);
			joinUserNum = (TextView) view.findViewById(R.id.join_user_num);
		}
	}
}
