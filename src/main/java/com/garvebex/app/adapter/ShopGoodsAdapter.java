/*
 * Feeds a RecyclerView list of MsgDetailBean items through the LoadMoreRecyclerViewAdapter hooks.
 * setItemLayout inflates a row, getItemHolder wraps it in a ViewHolder bound by the injector, and
 * bindData fills it from the item at that position. Read state is a comma-terminated id string
 * loaded from shared preferences. setIsRead appends to it when a row or its comment button is
 * tapped, and a full rebind then recolours the titles. A vote tap runs MsgDetailDao.doVote on a
 * worker thread, which posts a Message to mHandler; the handler updates the bean, redraws and
 * saves it with SugarRecord. No header row is used.
 */
package com.garvebex.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.MsgBaseBean;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.orm.SugarRecord;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShopGoodsAdapter extends LoadMoreRecyclerViewAdapter<MsgDetailBean> {
	private String userid;
	/**
	 * Used as Message.what when the vote call returns null; the handler does nothing for it.
	 */
	private final int NETERR = 404;
	
	public ShopGoodsAdapter(Context context, List list, ReloadListener reload) {
		super(context, list, reload);
		// Read once at construction; compared with each item's getHasVoteSp to tell whether the
		// current account has already voted.
		userid = XApplication.getInstance().getAccountBean().getId();
		
		// Ids are joined with a trailing comma after each one, e.g. "12,34,", which bindData's
		// contains check relies on.
		readedIds = SharePrefUtility.getBaoliao(context);
		unReadColour = context.getResources().getColor(R.color.text_black_color);
		ReadedColour = context.getResources().getColor(R.color.color_09);
		
	}
	
	@Override
	public View setItemLayout(ViewGroup vg) {
		// A null root means the row's root layout_ attributes are not applied by the inflater.
		return LayoutInflater.from(context).inflate(R.layout.adapter_main_item, null);
	}

	@Override
	public void bindData(RecyclerView.ViewHolder holder, final int position) {
		final MsgDetailBean item = getData().get(position);
		
		ViewHolder itemHolder=(ViewHolder)holder;
		// The red marker shows only when tljurl is longer than 10 characters; null or short values
		// hide it.
		if(item.getTljurl()!=null && item.getTljurl().length()>10){
			itemHolder.red.setVisibility(View.VISIBLE);
		}else{
			itemHolder.red.setVisibility(View.GONE);
		}
		itemHolder._title.setText(item.getTitle());
		// The leading comma puts a comma on both sides of every stored id. "12,34," becomes
		// ",12,34,", so id 4 searches ",4," and does not match inside 34.
		if (("," + readedIds).contains("," + item.getId() + ",")) {
			itemHolder._title.setTextColor(ReadedColour);
		} else {
			itemHolder._title.setTextColor(unReadColour);
		}

		itemHolder._comment.setText(item.getCoountNum());

		// A non-empty price is formatted through pre_price_cn_sy in orange. Otherwise
		// prodescription is shown with whatever text colour the view already has. With neither,
		// the line is hidden.
		if (!TextUtils.isEmpty(item.getPrice())) {
			itemHolder._price.setVisibility(View.VISIBLE);
			itemHolder._price.setTextColor(context.getResources().getColor(R.color.text_orage_color));
			CommonUtil.formatTextView(itemHolder._price,String.valueOf(item.getPrice()),
					R.string.pre_price_cn_sy);

		}else if(!TextUtils.isEmpty(item.getProdescription())){
			itemHolder._price.setText(item.getProdescription());
			itemHolder._price.setVisibility(View.VISIBLE);
		} else {
			itemHolder._price.setVisibility(View.GONE);
		}
	
		if(item.getRecommend()==1){
			itemHolder._topIco.setVisibility(View.VISIBLE);
		}else{
			itemHolder._topIco.setVisibility(View.GONE);
		}
		if(item.getTimeout()==2){
			itemHolder._tv_flag.setVisibility(View.VISIBLE);
		}else{
			itemHolder._tv_flag.setVisibility(View.GONE);
		}

		// The tag holds the image URL last requested for this ImageView. A recycled holder reloads
		// only when the URL differs, so rebinding the same item does not restart the load.
		if (itemHolder._img.getTag() == null || !itemHolder._img.getTag().equals(item.getImage())) {
			imageLoader.displayImage(item.getImage(), itemHolder._img, options, animateFirstListener);
			itemHolder._img.setTag(item.getImage());
		}
		itemHolder._site.setText(item.getSitename());
		itemHolder._site.setTextColor(context.getResources().getColor(R.color.text_gery_color));
		// When the current user already voted, the button shows as selected and is disabled so it
		// cannot be tapped again.
		if (!TextUtils.isEmpty(item.getHasVoteSp())&& item.getHasVoteSp().equals(userid)) {

			itemHolder._good.setText(item.getVotespLike());
			itemHolder._good.setEnabled(false);
			itemHolder._good.setSelected(true);
		} else {
			itemHolder._good.setText(item.getVotespLike());
			itemHolder._good.setSelected(false);
			itemHolder._good.setEnabled(true);
		}

		itemHolder._time.setText(TimeUtil.getListTime(item.getCreatetime()));
	
		// Listeners are replaced on every bind, so each one captures the item and position of the
		// latest bind.
		itemHolder._good.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Vote type "1" is parsed into msg.arg2, and the handler adds arg2 to votesp.
				doVote("1", item.getId(),item,position);
			}
		});
		itemHolder._comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String id = item.getId();
				setIsRead(id);
				// A full rebind is what repaints this title in the read colour, since readedIds
				// now contains the id.
				notifyDataSetChanged();
				IntentUtil.start_activity((Activity) context,
						CommentActivity.class, new BasicNameValuePair("id", id),
						new BasicNameValuePair("linkType", String.valueOf("1")));

			}
		});
		itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				IntentUtil.start_activity((Activity) context,
						MsgDetailActivity.class, new BasicNameValuePair("id", item
								.getId()));
				setIsRead(item.getId());
				notifyDataSetChanged();

			}
		});
	}

	///已读消息变颜色
	private int unReadColour;
	private int ReadedColour;
	private String readedIds;

	@Override
	public RecyclerView.ViewHolder getItemHolder(View view) {
		return new ViewHolder(view);
	}


	/**
	 * Fields are assigned by ShopGoodsAdapter$ViewHolder$$ViewInjector when the constructor calls
	 * ButterKnife.inject.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.adapter_main_item_tx_title)
		TextView _title;
		@InjectView(R.id.adapter_main_item_tx_price)
		TextView _price;
		@InjectView(R.id.tv_adapter_main_item_site)
		TextView _site;
		@InjectView(R.id.adapter_main_item_tx_good)
		TextView _good;
		@InjectView(R.id.tv_adapter_main_item_time)
		TextView _time;
		@InjectView(R.id.adapter_main_item_tx_comment)
		TextView _comment;
		@InjectView(R.id.adapter_main_item_img)
		ImageView _img;
		@InjectView(R.id.tv_adapter_flag)
		TextView _tv_flag;
		@InjectView(R.id.top_ico)
		View _topIco;
		@InjectView(R.id.red)
		TextView red;
		public ViewHolder(View view) {
			super(view);
			
			ButterKnife.inject(this,view);
		}
	}

	/**
	 * 设置该小报是否已读
	 *
	 * @param id
	 */
	public void setIsRead(String id) {
		// Appending keeps the "id," format. Marking the same id twice adds a duplicate entry,
		// which the contains check in bindData tolerates.
		readedIds += id;
		readedIds += ",";
		SharePrefUtility.setBaoliao(context, id);
	}

	/**
	 * Created without an explicit Looper, so it runs messages on the thread that built the
	 * adapter. Bean changes from the worker's vote result therefore happen there. The item at
	 * msg.arg1 is fetched before the switch, for every message.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("ValidFragment")
		@Override
		public void handleMessage(android.os.Message msg) {

			final MsgDetailBean bean =
					getData().get(msg.arg1);
			switch (msg.what) {
				// Status 1: with arg2 of 1 the bean is marked as voted by this user and votesp
				// grows by 1, e.g. 7 becomes 8.
				case 2:

					if (msg.arg2 == 1) {
						bean.setHasVoteSp(userid);
						bean.setVotesp(bean.getVotesp() + msg.arg2);
					}
					notifyDataSetChanged();
					try {
						SugarRecord.save(bean);
					} catch (Exception e) {
						e.printStackTrace();;
					}
					break;
				// Status 0: the bean is marked as voted without changing the count.
				case 3:
					bean.setHasVoteSp(userid);
					notifyDataSetChanged();
					try {
						SugarRecord.save(bean);
					} catch (Exception e) {
						e.printStackTrace();;
					}
					break;
				case NETERR:

					break;
			}
		}
	};

	private MsgDetailDao dao;

	/**
	 * Runs only for a logged-in account and only when the bean is not already voted by userid;
	 * TextUtils.equals treats a null getHasVoteSp as unequal. The network call runs on a new
	 * thread, and its result reaches mHandler with the row position in arg1. A status other than 1
	 * or 0 leaves msg.what at 0, which matches no case in the handler.
	 */
	private void doVote(final String type, final String detail_id, final MsgBaseBean bean, final int position) {
		if (LoginUtil.isAccountLogin((Activity) context)) {
			// getHasVoteSp() is null when nobody has voted yet.
			if (!TextUtils.equals(bean.getHasVoteSp(), userid)) {
				Thread thread = new Thread() {
					public void run() {
						CommonJson<Object> json = getDao().doVote(detail_id, type ,"1");
						android.os.Message msg = new android.os.Message();
						if (json != null) {
							msg.arg2 = Integer.parseInt(type);
							msg.arg1 = position;
							if (json.getStatus() == 1)
								msg.what = 2;
							else if (json.getStatus() == 0) {
								msg.what = 3;
							}
							mHandler.sendMessage(msg);
						} else {
							msg.what = NETERR;
							mHandler.sendMessage(msg);
						}
					}
				};
				thread.start();
			}
		}
	}

	/**
	 * Created lazily on first use and then reused for later votes.
	 */
	public MsgDetailDao getDao() {
		if (dao == null) {
			dao = new MsgDetailDao((Activity) context);
		}
		return dao;
	}

	/**
	 * Header hooks do nothing and return null, so no header row is bound.
	 */
	@Override
	public void bindHeader(RecyclerView.ViewHolder holder) {

	}

	@Override
	public RecyclerView.ViewHolder getHeaderHolder(View view) {
		return null;
	}

	@Override
	public View setHeadLayout(ViewGroup vg) {
		return null;
	}

}
