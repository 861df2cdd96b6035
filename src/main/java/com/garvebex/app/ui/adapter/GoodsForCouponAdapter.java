/*
 * Fills a RecyclerView with coupon deal rows under a banner header, and lets the user vote on a
 * row. The base adapter calls the create and bind hooks, and setDataView fills each ViewHolder
 * from the MsgDetailBean at its position and wires the vote and comment clicks. A vote runs the
 * DAO call on a new thread and hands the result to mHandler, which marks that same bean, refreshes
 * the list and saves the bean with SugarRecord. ViewHeader builds a looping banner pager over
 * list_bannner with dot indicators, timed auto-advance and three shortcut buttons into
 * HaitaoOrBaicaiActivity.
 */
package com.garvebex.app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.BannerBean;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.MsgBaseBean;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.CommonUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.HaitaoOrBaicaiActivity;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.view.LoopViewPager;
import com.garvebex.app.ui.view.BannerTurner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.orm.SugarRecord;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GoodsForCouponAdapter extends BaseRecyclerAdapter<MsgDetailBean> {

	/**
	 * The what code sent to mHandler when the vote call returns null.
	 */
	private final int NETERR = 404;

	private final int DATAERR = 400;
	/**
	 * Read when the adapter is built and again on each bind and vote. Vote state in rows and
	 * handlers is compared against this id.
	 */
	private String userid = XApplication.getInstance().getAccountBean().getId();
	private boolean isSearch = false;// 是否是搜索

	/**
	 * Banner entries for the header pager and its dots; it must be set before the header holder is
	 * created, because the ViewHeader constructor reads its size.
	 */
	private List<BannerBean> list_bannner;

	public List<BannerBean> getList_bannner() {
		return list_bannner;
	}

	public void setList_bannner(List<BannerBean> list_bannner) {
		this.list_bannner = list_bannner;
	}

	private MsgDetailDao dao;

	/**
	 * Created on first use by casting context to Activity; the first call can come from a vote
	 * thread.
	 */
	public MsgDetailDao getDao() {
		if (dao == null) {
			dao = new MsgDetailDao((Activity) context);
		}
		return dao;
	}

	public GoodsForCouponAdapter(Fragment fragment,
			List<MsgDetailBean> list) {
		// context comes from fragment.getActivity(), so the fragment must already be attached when
		// the adapter is built.
		super(fragment.getActivity(), list);
		// Kept for the banner touch listener, which requires this fragment to be a
		// BaseRecycleViewFragment.
		this.fragment = fragment;
	}

	public boolean isSearch() {
		return isSearch;
	}

	public void setSearch(boolean isSearch) {
		this.isSearch = isSearch;
	}

	private Fragment fragment;

	/**
	 * Fills one row and rebinds its click listeners on every bind, so a recycled holder never
	 * keeps the previous row's item or position.
	 */
	private void setDataView(ViewHolder holder, final int position) {
		final MsgDetailBean item = getItem(position);
		// Refreshed on each bind so the voted check below compares against the account logged in
		// now.
		userid = XApplication.getInstance().getAccountBean().getId();
		holder._title.setText(item.getTitle());
		holder._comment.setText(String.valueOf(item.getCommentcount()));
		// A non-empty price is shown in orange through the price format string; with no price, the
		// description takes its place, and with neither the view is hidden.
		if (!TextUtils.isEmpty(item.getPrice())) {
			holder._price.setVisibility(View.VISIBLE);
			holder._price.setTextColor(context.getResources().getColor(
					R.color.text_orage_color));
			CommonUtil.formatTextView(holder._price,
					String.valueOf(item.getPrice()), R.string.pre_price_cn_sy);
		} else {
			if (!TextUtils.isEmpty(item.getProdescription())) {
				holder._price.setText(item.getProdescription());
				holder._price.setVisibility(View.VISIBLE);
			} else {
				holder._price.setVisibility(View.GONE);
			}
		}
		// recommend 1 shows the top icon, and timeout 2 shows the expired flag.
		if (item.getRecommend() == 1) {
			holder._topIco.setVisibility(View.VISIBLE);
		} else {
			holder._topIco.setVisibility(View.GONE);
		}

		if (item.getTimeout() == 2) {
			holder._tv_flag.setVisibility(View.VISIBLE);// 过期
		} else {
			holder._tv_flag.setVisibility(View.GONE);
		}

		// The image URL is kept in the view's tag, so a rebind with the same URL skips the reload;
		// a new URL is loaded and then becomes the tag.
		if (null != holder._img.getTag()
				&& holder._img.getTag().equals(item.getImage())) {
		} else {
			imageLoader.displayImage(item.getImage(), holder._img, options,
					animateFirstListener);
			holder._img.setTag(item.getImage());
		}

		holder._site.setText(item.getSitename());
		holder._site.setTextColor(context.getResources().getColor(
				R.color.text_gery_color));
		// When this user is already recorded as the voter, the button is disabled and selected so
		// it cannot be tapped again; otherwise it is re-enabled.
		if (!TextUtils.isEmpty(item.getHasVoteSp())
				&& item.getHasVoteSp().equals(userid)) {
			holder._good.setText(String.valueOf(item.getVotesp()));
			holder._good.setEnabled(false);
			holder._good.setSelected(true);
		} else {
			holder._good.setText(String.valueOf(item.getVotesp()));
			holder._good.setSelected(false);
			holder._good.setEnabled(true);
		}
		holder._time.setText(TimeUtil.getListTime(item.getCreatetime()));
		holder._good.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The item is passed along, and the handler updates that item directly.
				doVote("1", item.getId(), item, position);
			}
		});
		// The denomination is joined by string concatenation, so a null value shows as the text
		// null.
		holder._couponPrice.setText(item.getDenomination() + "元券");
		holder._comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the comment screen for this item with linkType "1".
				IntentUtil.start_activity((Activity) context,
						CommentActivity.class,
						new BasicNameValuePair("id", item.getId()),
						new BasicNameValuePair("linkType",
								String.valueOf("1")));
			}
		});
	}

	/**
	 * 点赞
	 */
	private void doVote(final String type, final String strid,
			final MsgBaseBean bean, final int position) {

		// Sends nothing unless the account is logged in and the bean is not yet marked as voted by
		// that user, so after a success further taps do nothing.
		if (LoginUtil.isAccountLogin((Activity) context)) {
			userid = XApplication.getInstance().getAccountBean().getId();
			if (!TextUtils.equals(bean.getHasVoteSp(), userid)) {
				// The network call runs off the UI thread; its result goes back only as a Message,
				// so the bean is changed on the handler's thread.
				new Thread() {
					@Override
					public void run() {
						CommonJson<Object> result = getDao().doVote(strid,
								type, "1");
						Message msg = new Message();
						msg.obj = bean;
						if (result != null) {
							// arg2 carries the vote type; the only caller passes "1", so arg2 is
							// 1.
							msg.arg2 = Integer.parseInt(type);
							msg.arg1 = position;
							// Status 1 maps to what 2 and status 0 to what 3; any other status
							// leaves what at 0, which mHandler's switch has no case for.
							if (result.getStatus() == 1) {
								msg.what = 2;
							} else if (result.getStatus() == 0) {
								msg.what = 3;
							}
							mHandler.sendMessage(msg);
						} else {
							msg.what = NETERR;
							mHandler.sendMessage(msg);
						}
					}
				}.start();

			}
		}

	}
	
	/**
	 * Created with no Looper argument, so it runs on the thread that built the adapter. It edits
	 * the bean carried in msg.obj and then saves it.
	 */
	private Handler	mHandler	= new Handler() {

		@SuppressLint("ValidFragment")
		@Override
		public void handleMessage(Message msg) {
			MsgDetailBean item = (MsgDetailBean) msg.obj;
			switch (msg.what) {
			// Success: for type 1 the bean is marked as voted by userid and votesp rises by arg2,
			// so 5 becomes 6.
			case 2:
				if (msg.arg2 == 1) {
					item.setHasVoteSp(
							userid);
					item.setVotesp(item.getVotesp() + msg.arg2);
				}
				// Rebinding every row lets setDataView show the button as selected and disabled.
				notifyDataSetChanged();
				// 同步信息
				try {
					// A failed save is only printed; the on-screen state has already changed.
					SugarRecord.save(item);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			// Status 0 marks the bean as voted without changing its count.
			case 3:
				item.setHasVoteSp(
						userid);

				notifyDataSetChanged();
				// 同步信息
				try {
					SugarRecord.save(item);
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			}
		}

	};
	

	/**
	 * The fields are package-visible so that ButterKnife can assign them.
	 */
	class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {

		@InjectView(R.id.tv_adapter_flag)
		TextView _tv_flag;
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
		@InjectView(R.id.top_ico)
		View _topIco;
		@InjectView(R.id.coupon_price)
		TextView _couponPrice;

		public ViewHolder(View view) {
			super(view);
			// Must run before any field is read; it fills every @InjectView field above from this
			// row view.
			ButterKnife.inject(this, view);
		}
	}

	@Override
	public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent,
			int viewType) {
		// The parent supplies layout params, and false leaves attaching to the RecyclerView.
		View v = getLayoutInflater().inflate(R.layout.goods_coupon_item,
				parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
		setDataView((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent,
			int viewType) {
		View v = getLayoutInflater().inflate(R.layout.layout_vp_banner, parent,
				false);
		return new ViewHeader(v);
	}

	@Override
	public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
		setBannerView((ViewHeader) holder);
	}

	// 广告banner条
	class ViewHeader extends RecyclerView.ViewHolder implements
			ViewPager.OnPageChangeListener {

		@InjectView(R.id.common_vp)
		LoopViewPager activie_vp;
		@InjectView(R.id.ll_vp)
		LinearLayout ll_vp;

		/**
		 * Each header holder gets its own pager adapter, which reads the outer list_bannner.
		 */
		private BannerAdapter adapter = new BannerAdapter();

		@InjectView(R.id.ll_banner)
		FrameLayout ll_banner;// 布局
		/**
		 * The banner height scaled from a 640-wide design.
		 */
		private int vp_height;

		@InjectView(R.id.zhiyou)
		View haitao;
		@InjectView(R.id.baicai)
		View baicai;
		@InjectView(R.id.youhuizhibo)
		View youhui;

		public ViewHeader(View view) {
			super(view);
			ButterKnife.inject(this, view);
			// 按屏幕宽度与640的比例缩放高度
			double scale = Math.round(Utility.getScreenWidth(context) * 100.0
					/ 640.0) / 100.0;
			// Example: for a 720 px screen, 720*100/640 = 112.5, which rounds to 113 and gives a
			// scale of 1.13, so the height is (int)(234*1.13) = 264 px.
			vp_height = (int) (234 * scale);
			activie_vp
					.setLayoutParams(new FrameLayout.LayoutParams(Utility
							.getScreenWidth(context), vp_height));
			activie_vp.setOnPageChangeListener(this);

			// With no banners, the pager gets no adapter, auto-turner or touch listener, and these
			// views keep the visibility set in the layout.
			if (list_bannner.size() > 0) {
				ll_vp.setVisibility(View.VISIBLE);
				ll_banner.setVisibility(View.VISIBLE);
				activie_vp.setVisibility(View.VISIBLE);
				activie_vp.setAdapter(adapter);
				// BannerTurner receives handler and a 4000 ms interval; isDragging exposes the
				// drag flag kept by onPageScrollStateChanged.
				activie_vp.addOnAttachStateChangeListener(new BannerTurner(handler, 4 * 1000) {
					@Override
					protected boolean isDragging() {
						return isscrolling;
					}
				});

				// Disables pull-to-refresh while the banner is touched so horizontal swipes reach
				// the pager, and re-enables it on ACTION_UP or ACTION_CANCEL. Returning false lets the pager still
				// handle the event.
				activie_vp.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						((BaseRecycleViewFragment)
								fragment).mPullToRefreshLayout
								.setEnabled(false);
						if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
							((BaseRecycleViewFragment)
									fragment).mPullToRefreshLayout
									.setEnabled(true);
						}
						return false;
					}
				});
			}

			// Each of the three shortcuts opens HaitaoOrBaicaiActivity with a different ishaitao
			// value and the same slide-in, zoom-out transition.
			haitao.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent_ic = new Intent(context,
							HaitaoOrBaicaiActivity.class);
					intent_ic.putExtra("ishaitao", 1);// 1是海淘
					context.startActivity(intent_ic);
					((Activity) context).overridePendingTransition(
							R.anim.slide_in_right,
							R.anim.zoom_out_center);
				}
			});
			baicai.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent_duihuan = new Intent(context,
							HaitaoOrBaicaiActivity.class);
					intent_duihuan.putExtra("ishaitao", 0);// 0是白菜
					context.startActivity(intent_duihuan);
					((Activity) context).overridePendingTransition(
							R.anim.slide_in_right,
							R.anim.zoom_out_center);
				}
			});
			youhui.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent_youhui = new Intent(context,
							HaitaoOrBaicaiActivity.class);
					intent_youhui.putExtra("ishaitao", 2);// 2是优惠
					context.startActivity(intent_youhui);
					((Activity) context).overridePendingTransition(
							R.anim.slide_in_right,
							R.anim.zoom_out_center);
				}
			});
			// Dots are built only after the banner list is known to be non-empty, since initPoint
			// enables the first dot.
			if (list_bannner.size() > 0) {
				initPoint();// 初始化小圆点
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// State 0 is idle and 1 is dragging; state 2 (settling) leaves the flag unchanged.
			if (state == 0) {// 页面滑动停止
				isscrolling = false;
			} else if (state == 1) {// 由静止到滑动
				isscrolling = true;
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			setCurDot(arg0);// 点对应
		}

		private ImageView[] points;
		private boolean isscrolling;// 是否拖动
		private int currentIndex;// 当前选中的点

		/**
		 * Example: with 3 dots and currentIndex 0, position 2 enables dot 2, disables dot 0 and
		 * stores 2; position 3, or a repeat of 2, returns early.
		 */
		private void setCurDot(int positon) {// 第几个点被选中
			if (positon < 0 || positon > list_bannner.size() - 1
					|| currentIndex == positon) {// 防止重复
				return;
			}
			points[positon].setEnabled(true);
			points[currentIndex].setEnabled(false);
			currentIndex = positon;

		}

		@SuppressLint("NewApi")
		private void initPoint() {

			// The dot array length equals the banner count, so the positions that setCurDot
			// accepts index into it.
			points = new ImageView[list_bannner.size()];
			ll_vp.setGravity(Gravity.CENTER_VERTICAL);
			// Clearing first keeps a second run from stacking extra dots.
			ll_vp.removeAllViews();
			ImageView imageView;
			for (int i = 0; i < list_bannner.size(); i++) {// 添加小点
				imageView = new ImageView(XApplication.getInstance());
				imageView.setTag(i);
				imageView.setImageResource(R.drawable.iv_guide_point_sel);

				imageView.setPadding(10, 10, 10, 0);

				ll_vp.addView(imageView);
				points[i] = imageView;

				points[i].setEnabled(false);// 默认都是false
				points[i].setTag(i);
			}

			currentIndex = 0;
			points[currentIndex].setEnabled(true);// 当前页设置为true
		}

		@SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (!isscrolling) {
					int currentItem = activie_vp.getCurrentItem();
					if (currentItem == list_bannner.size() - 1) {
						currentItem = -1;
					}
					try {
						activie_vp.setCurrentItem(currentItem + 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

	}

	private void setBannerView(ViewHeader _viewHeader) {

	}

	/**
	 * Builds one banner page per entry on demand; the pager adds and removes the pages through the
	 * container.
	 */
	public class BannerAdapter extends PagerAdapter {

		private DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.btn_gery_sel)
				.cacheInMemory(true).cacheOnDisc(true)
				.considerExifParams(true).build();

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// Inflated with no root; the page is added to the container below by hand.
			View view = LayoutInflater.from(XApplication.getInstance()).inflate(
					R.layout.hd_adapter_main_vp, null);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.iv_adapter_main_vp);
			// Opens the banner's link and title in BrowserWebActivity, reading list_bannner when
			// the image is tapped.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("url", list_bannner.get(position)
							.getLink());
					bundle.putSerializable("title", list_bannner.get(position)
							.getTitle());
					IntentUtil.start_activity((Activity) context,
							BrowserWebActivity.class, bundle);
				}
			});
			imageLoader.displayImage(list_bannner.get(position).getImgUrl(),
					imageView, options, animateFirstListener);

			container.addView(view);
			return view;
		}

		@Override
		public int getCount() {
			// The page count follows the list's current size.
			return list_bannner.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity check, since instantiateItem returns the page view itself as its key.
			return arg0 == arg1;
		}

	}

}
