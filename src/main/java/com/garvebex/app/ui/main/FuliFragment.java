/*
 * Shows a two-column grid of presents or coupons, loaded page by page, with a popup filter, a
 * daily sign-in panel and an optional gift button, all inside one outer scroll view. onCreateView
 * finds the views, then initData wires the adapter, the outer scroll listener that triggers
 * paging, the filter popup and the sign button. getData fetches the page for the current pType and
 * mPage and hands the parsed items to OnCallBack. getSignInfo refreshes the sign panel, and its
 * signState decides what the sign button does. An EventBus event scrolls the page back to the top.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectViews;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.base.CouponList;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.base.Present;
import com.garvebex.app.service.bean.user.NewSignModel;
import com.garvebex.app.service.bean.user.ShareInfoModel;
import com.garvebex.app.service.bean.user.SignInfoModel;
import com.garvebex.app.service.dao.CouponDao;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.PoplistAdapter;
import com.garvebex.app.ui.adapter.PresentAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.CouponDetailActivity;
import com.garvebex.app.ui.msgdetail.PresentDeatailActivity;
import com.garvebex.app.ui.user.ShareActivity;
import com.garvebex.app.ui.view.MyScrollView;
import com.garvebex.app.ui.widget.DialogExchange;
import com.garvebex.app.ui.widget.LoadStatus;
import com.garvebex.app.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FuliFragment extends BaseRecycleViewFragment<Present> {
	protected View rootView;
	protected LinearLayout signBtn;
	protected TextView typeName;
	protected Toolbar toolbar;
	protected LinearLayout spinnerArea;
	protected SwipeRefreshLayout ptrLayout;
	protected ObservableRecyclerView commonRecyclerview;
	private CouponDao dao;
	/**
	 * Backing list handed to PresentAdapter in initData. The adapter's data is read in OnItemClick
	 * and when deciding whether to start the first load.
	 */
	private List<Present> items_list = new ArrayList<Present>();
	/**
	 * Filter menu labels. The popup position maps to pType in a different order (0→2, 1→3, 2→1),
	 * so reordering this array needs that mapping changed too.
	 */
	private String[] sxList = { "虚拟礼品", "实物礼品", "优惠券" };
	/**
	 * Type code sent with getPresent. It starts at 2, the code for the first menu label, and only
	 * the filter popup changes it.
	 */
	private int pType = 2;
	private PopupWindow popupWindow;
	protected TextView coinNum;
	protected TextView signPs;
	private TextView luckyPs;
	protected TextView signText;
	protected MyScrollView myScroll;
	/**
	 * Action state from the last sign-info response: 0 signs, 1 shares, and any other value makes
	 * the sign button do nothing. The starting 4 keeps the button inert until that response
	 * arrives.
	 */
	private int signState = 4;

	protected View gift;
	/**
	 * Line views, point views and day labels of the sign-in progress row, bound by the generated
	 * injector and drawn by refreshDay.
	 */
	@InjectViews({ R.id.line_0, R.id.line_1, R.id.line_2, R.id.line_3,
			R.id.line_4 })
	View[] lines;
	@InjectViews({ R.id.point_0, R.id.point_1, R.id.point_2, R.id.point_3,
			R.id.point_4, R.id.point_5 })
	View[] points;
	@InjectViews({ R.id.ps_0, R.id.ps_1, R.id.ps_2, R.id.ps_3, R.id.ps_4,
			R.id.ps_5, R.id.ps_6 })
	TextView[] textViews;
	/**
	 * Set while the gift animation runs, so repeated sign-info responses do not restart it. It is
	 * cleared when the gift is tapped.
	 */
	private boolean isPlaying;
	private Animation animation;

	public FuliFragment() {
		super();
		// The layout resource is assigned in the constructor, so it is set before any lifecycle
		// callback runs.
		layout_res = R.layout.fuli_fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, null, savedInstanceState);
		// initView must run before initData, which uses the toolbar, scroll view, filter area and
		// sign button found there.
		initView(rootView);
		initData();
		return rootView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, pairing the subscription with the
		// fragment's lifetime.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// A pull refresh reloads the sign panel as well as the list.
		getSignInfo();
	}

	@Override
	public void onReload() {
		super.onReload();
		loadData();
	}

	private void initData() {
		toolbar.setTitle("福利");
		setEmptyView(R.drawable.ic_search_result_empty, "暂无数据");
		mAdapter = new PresentAdapter(getActivity(), items_list);
		mAdapter.setData(items_list);
		mAdapter.setOnItemClickListener(this);
		getListView()
				.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		getListView().setAdapter(mAdapter);
		// Removes any scroll listener from the inner list; paging is driven by the outer
		// MyScrollView listener below instead.
		getListView().setOnScrollListener(null);
		myScroll.setOnScrollListtener(new MyScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(MyScrollView scrollView, int x, int y,
					int oldx, int oldy) {
				LinearLayoutManager layoutManager = (LinearLayoutManager) getListView()
						.getLayoutManager();
				// Loads the next page only when paging is enabled, no load is running or failed,
				// the move is downward (y greater than oldy) and the bottom of the scroll content
				// is reached. Example: content 2000px tall, viewport 800px and scrollY 1200 give
				// 2000 <= 2000, so onLoadMore runs if the list has items.
				if (mAdapter.isUseLoadMore()) {
					if (mAdapter.getmState() == LoadStatus.Loading
							|| mAdapter.getmState() == LoadStatus.err) {
						return;
					}
					if (y <= oldy) {
						return;
					}
					int totalItem = mAdapter.getItemCount();
					if ((scrollView.getChildAt(0).getMeasuredHeight() <= scrollView
							.getScrollY() + scrollView.getHeight())
							&& totalItem > 0) {
						onLoadMore();
					}
				}
			}
		});
		// Starts the first load only when the adapter's list is empty, so rebuilding the view over
		// an already filled items_list does not fetch again.
		if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
			onStartRefresh();
		}
		spinnerArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is built once on the first click and reused afterwards; the background
				// is set on every show.
				if (null == popupWindow) {
					View contentView = LayoutInflater.from(getActivity())
							.inflate(R.layout.shaixuan_pop, null);
					ListView listview = (ListView) contentView
							.findViewById(R.id.list_pop);
					PoplistAdapter adapter = new PoplistAdapter(getActivity(),
							sxList);
					listview.setAdapter(adapter);
					listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adapterView,
								View view, int i, long l) {
							if (i == 0) {
								pType = 2;
							} else if (i == 1) {
								pType = 3;
							} else if (i == 2) {
								pType = 1;
							}
							typeName.setText(sxList[i]);
							// A new filter resets paging to the first page before refreshing.
							mPage = 1;
							onStartRefresh();
							popupWindow.dismiss();
						}
					});
					popupWindow = new PopupWindow(contentView,
							Utility.dip2px(getActivity(), 117),
							ViewGroup.LayoutParams.WRAP_CONTENT, true);
				}
				popupWindow.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.white_bg_gray_line));
				popupWindow.showAsDropDown(spinnerArea);
			}
		});
		// Replaces the listener set in initView, since a view keeps one click listener. Taps do
		// nothing when no account is logged in or when signState is neither 0 nor 1.
		signBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (LoginUtil.isAccountLogin(getActivity())) {
					switch (signState) {
					case 0:
						sign();
						break;
					case 1:
						share();
						break;
					}
				}
			}
		});
	}

	/**
	 * Creates the DAO lazily with the current activity, so the fragment must be attached on the
	 * first call; later calls reuse the same instance.
	 */
	public CouponDao getDao() {
		if (dao == null) {
			dao = new CouponDao(getActivity());
		}
		return dao;
	}

	@Override
	protected void getData(final int type) {
		// The page is set on the DAO before getPresent, which takes only the type and the handler.
		getDao().setPage(mPage);
		getDao().getPresent(pType, new RestHttpUtils.RestHttpHandler<CouponJson>() {

			@Override
			public void onStart() {
				OnStart(type);
			}

			@Override
			public void onSuccess(CouponJson result) {
				// The response data is a JSON object whose linklist field holds the item array. If
				// either parse throws, model stays null and OnCallBack still runs with null.
				List<Present> model = null;
				try {
					CouponList couponList = JSON.parseObject(result.getData(),
							CouponList.class);
					model = JSON.parseArray(couponList.getLinklist(),
							Present.class);

				} catch (Exception e) {
					AppLogger.e(e.getMessage());
					e.printStackTrace();
				}
				OnCallBack(type, model);
			}

			@Override
			public void onFailed() {
				netWorkErr();
			}
		});
	}

	private void initView(View rootView) {
		toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		spinnerArea = (LinearLayout) rootView.findViewById(R.id.spinner_area);
		commonRecyclerview = (ObservableRecyclerView) rootView
				.findViewById(R.id.common_recyclerview);
		ptrLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.ptr_layout);
		signBtn = (LinearLayout) rootView.findViewById(R.id.sign_btn);
		// This listener is replaced in initData, which runs right after initView.
		signBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				IntentUtil.start_activity(getActivity(), ShareActivity.class);
			}
		});
		typeName = (TextView) rootView.findViewById(R.id.type_name);
		myScroll = (MyScrollView) rootView.findViewById(R.id.my_scroll);
		coinNum = (TextView) rootView.findViewById(R.id.coin_num);
		gift = rootView.findViewById(R.id.gift_img);
		signText = (TextView) rootView.findViewById(R.id.sign_text);
		signPs = (TextView) rootView.findViewById(R.id.sign__ps);
		luckyPs = (TextView) rootView.findViewById(R.id.lucky_ps);
		// Keeps the inner list from taking focus inside the outer scroll view.
		commonRecyclerview.setFocusable(false);
	}

	/**
	 * 列表 点击
	 */
	@Override
	public void OnItemClick(int position) {
		super.OnItemClick(position);
		// Coupons open their detail screen by id only. Every other type passes the whole Present,
		// cast to Serializable, in a Bundle under "model".
		if ("coupon".equals(mAdapter.getData().get(position).getType())) {
			IntentUtil.start_activity(getActivity(),
					CouponDetailActivity.class, new BasicNameValuePair("id",
							mAdapter.getData().get(position).getId()));
		} else {
			Bundle b = new Bundle();
			b.putSerializable("model", (Serializable) mAdapter.getData().get(position));
			IntentUtil.start_activity(getActivity(),
					PresentDeatailActivity.class, b);
		}
	}

	/**
	 * 签到
	 */
	private void sign() {
		UserCenterDao.requestSign(new RestHttpUtils.RestHttpHandlers() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String result) {
				// On success the coin count is updated from the response, the cached account is
				// marked as signed, and the sign panel is reloaded so the button moves to its next
				// state. A false status only shows a toast.
				CommonJson<NewSignModel> json = JSONObject
						.parseObject(result,
								new TypeReference<CommonJson<NewSignModel>>() {
								});
				if (json.isStatus()) {
					NewSignModel model = json.getData();
					coinNum.setText(model.getCopper() + "");
					XApplication.getInstance().getAccountBean().setIsSign(true);
					Utils.showToast("签到成功");
					getSignInfo();
				} else {
					Utils.showToast("签到失败");
				}
			}

			@Override
			public void onFailed() {

			}
		});
	}

	/**
	 * 分享
	 */
	private void share() {
		UserCenterDao.getShareInfo(new RestHttpUtils.RestHttpHandler<CouponJson>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(CouponJson result) {
				// The share screen receives the raw data string, but only after the parsed model
				// shows a non-empty text1; otherwise a toast is shown.
				if (result.getStatus() == 1) {
					ShareInfoModel model = JSON.parseObject(result.getData(),
							ShareInfoModel.class);
					if (!TextUtils.isEmpty(model.getText1())) {
						IntentUtil.start_activity(getActivity(),
								ShareActivity.class, new BasicNameValuePair(
										"data", result.getData()));
					} else {
						Utils.showToast("数据错误");
					}
				} else {
					Utils.showToast(result.getInfo());
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 * 获取签到信息 等
	 */
	private void getSignInfo() {
		// Does nothing when no account is logged in, so the sign panel keeps its previous
		// contents.
		if (LoginUtil.isAccountLogin()) {
			UserCenterDao.getSignInfo(new RestHttpUtils.RestHttpHandler<CouponJson>() {
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(CouponJson couponJson) {
					if (couponJson.getStatus() == 1) {
						final SignInfoModel model = JSON.parseObject(
								couponJson.getData(), SignInfoModel.class);
						if (model != null) {
							refreshDay(model.getSigntimes());
							signState = model.getConductstep();
							signPs.setText(model.getConducttext());
							coinNum.setText(model.getCopper());
							if (TextUtils.isEmpty(model.getLuckyuser())) {
								luckyPs.setVisibility(View.GONE);
							} else {
								luckyPs.setText(model.getLuckyuser());
								luckyPs.setVisibility(View.VISIBLE);
							}
							// States other than 0, 1 and 2 leave the label as it was.
							if (signState == 0) {
								signText.setText("签到");
							} else if (signState == 1) {
								signText.setText("分享");
							} else if (signState == 2) {
								signText.setText("已签到");
							}
							// A new click listener is attached on each response, so it uses the
							// latest gift text. Tapping stops and hides the gift and clears
							// isPlaying, so a later response can animate it again.
							if (model.getHasgift() == 1) {
								gift.setVisibility(View.VISIBLE);
								// 送充值卡
								gift.setOnClickListener(new View.OnClickListener() {

													@Override
													public void onClick(View v) {
														gift.clearAnimation();
														gift.setVisibility(View.GONE);
														isPlaying = false;
													getGift(model.getGifttxt());
											}
										});
								if (!isPlaying) {
									isPlaying = true;
									animation = AnimationUtils
											.loadAnimation(getActivity(), R.anim.gift_anim);
									gift.startAnimation(animation);
								}
							} else {
								// clearAnimation detaches the running animation, which hiding
								// alone would leave in place.
								gift.clearAnimation();
								gift.setVisibility(View.GONE);
							}
						}
					}
				}

				@Override
				public void onFailed() {

				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded on every resume, so the panel shows the server's state each time the fragment
		// returns to the foreground.
		getSignInfo();
	}

	private void refreshDay(int day) {
		if (day >= 7) {
			for (View line : lines) {
				line.setBackgroundResource(R.color.line_yellow);
			}
			for (View pointView : points) {
				pointView.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < textViews.length; i++) {
				textViews[i].setText((day - 5 + i) + "天");
				if (i < 6) {
					textViews[i].setTextColor(getResources().getColor(
							R.color.line_yellow));
				} else {
					textViews[i].setTextColor(getResources().getColor(
							R.color.text_gray_yellow));
				}
			}
		} else {
			for (int i = 0; i < lines.length; i++) {
				if (i < day - 1) {
					lines[i].setBackgroundResource(R.color.line_yellow);
				} else {
					lines[i].setBackgroundResource(R.color.line_gray_yellow);
				}
			}
			for (int i = 0; i < points.length; i++) {

				if (i < day) {
					points[i].setVisibility(View.VISIBLE);
				} else {
					points[i].setVisibility(View.GONE);
				}
			}
			for (int i = 0; i < textViews.length; i++) {
				textViews[i].setText((i + 1) + "天");
				if (i < day) {
					textViews[i].setTextColor(getResources().getColor(
							R.color.line_yellow));
				} else {
					textViews[i].setTextColor(getResources().getColor(
							R.color.text_gray_yellow));
				}
			}
		}
	}

	/**
	 * 送充值卡
	 * 
	 * @param msg
	 */
	private void getGift(String msg) {
		// The dialog checks the trimmed input as a mobile number. Only a valid number dismisses it
		// and sends the request; otherwise a toast is shown and the dialog stays open.
		DialogExchange dialog = new DialogExchange(getActivity(), 1) {
			@Override
			public void suerAction(String num) {
				if (Utility.isMobile(num.trim())) {
					dismiss();
					UserCenterDao.getGift(num.trim(),
							new RestHttpUtils.RestHttpHandler<FastBean>() {
								@Override
								public void onStart() {

								}

								@Override
								public void onSuccess(FastBean fastBean) {
									// Status 1 means success; any other status shows the server's
									// info message.
									if (fastBean.getStatus() == 1) {
										Utils.showToast("领取成功");
									} else {
										Utils.showToast(fastBean.getInfo());
									}
								}

								@Override
								public void onFailed() {
								}
							});
				} else {
					Utils.showToast("请输入正确的手机号");
				}
			}

			@Override
			public void centerAction() {
			}

			@Override
			public void intentAction() {
			}
		};
		dialog.setTitle(msg);
		dialog.setHint("请输入手机号");
		dialog.setSureBtn("提交");
		dialog.setRedPs("（特别说明：赠送流量将在1~7个工作日到账）");
		dialog.show();

	}

	@Subscribe
	public void getResult(ResultEvent event) {
		// Code 5 scrolls the outer view back to the top. Posting runs the scroll on a later pass
		// of the UI thread, after pending layout.
		if (event.getCode() == 5) {
			myScroll.post(new Runnable() {
				@Override
				public void run() {
					myScroll.fullScroll(View.FOCUS_UP);
				}
			});
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible again after being hidden reloads the sign panel.
		if (!hidden) {
			getSignInfo();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}
}
