/*
 * Shows each Present as an exchange card and runs the exchange that the card's two buttons start.
 * setDataView fills the row and shows the copper button, the contribution button or both,
 * according to the item's changetype. It sends clicks either to an injected ExchangeCallback or to
 * coinExchange. coinExchange sends coupons straight through CouponDao, while presents first open a
 * dialog that needs addressId, which the owning fragment sets through setAddressId after the
 * address screen returns. Server replies arrive in RestHttpHandler.onSuccess and are shown as
 * DialogExchange dialogs by coinExchangeresult or contributionExchangeResult.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.listener.ExchangeCallback;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.base.Present;
import com.garvebex.app.service.dao.CouponDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.browser.BaseWebViewActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;
import com.garvebex.app.ui.user.ExchangeFragment;
import com.garvebex.app.ui.widget.DialogExchange;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class PresentAdapter extends BaseRecyclerAdapter<Present> {

	private ExchangeFragment fragment;
	/**
	 * Request code passed to startActivityForResult when the present dialog opens the address
	 * list.
	 */
	public static final int ASK_ADDRESS = 1010;
	private String address = null;
	/**
	 * The present confirmation refuses to proceed while this is null or empty, and exchangePresent
	 * sends it as the address. The fragment sets it from the address the list reports.
	 */
	private String addressId = null;

	/**
	 * Called by the owning fragment once an address is picked. It takes effect the next time a
	 * present dialog's confirm button is pressed, because suerAction reads the field at that
	 * moment.
	 */
	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	/**
	 * Keeps the fragment so the present dialog can start the address screen for a result through
	 * it.
	 */
	public PresentAdapter(Context context, List<Present> datas,
			ExchangeFragment fragment) {
		super(context, datas);
		this.fragment = fragment;
		setUseLoadMore(true);
	}

	/**
	 * Leaves fragment null. Rows still bind and coupons still exchange; only a present's address
	 * step uses the fragment.
	 */
	public PresentAdapter(Context context, List<Present> datas) {

		super(context, datas);
		setUseLoadMore(true);
	}

	/**
	 * When set, both exchange buttons hand the item to this callback, with 0 for copper and 1 for
	 * contribution, and the adapter's own exchange flow is skipped.
	 */
	private ExchangeCallback exchangeCallback;

	public ExchangeCallback getExchangeCallback() {
		return exchangeCallback;
	}

	public void setExchangeCallback(ExchangeCallback exchangeCallback) {
		this.exchangeCallback = exchangeCallback;
	}

	@Override
	public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(
			ViewGroup parent, int viewType) {

		// Inflates with attachToRoot false, so the RecyclerView attaches the row itself.
		View view = getLayoutInflater().inflate(R.layout.exchange_item, parent,
				false);
		return new ViewHolder(view);
	}

	/**
	 * The generated injector fills these fields in the constructor, so they are set once the
	 * holder exists.
	 */
	class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
		@InjectView(R.id.coupon_img)
		ImageView iv;
		@InjectView(R.id.title)
		TextView tv_title;

		@InjectView(R.id.coin_num)
		TextView coinNum;
		@InjectView(R.id.coins_exchange_btn)
		Button coinsExFButton;
		@InjectView(R.id.contribution_exchange_btn)
		Button contributionExFButton;
		@InjectView(R.id.date)
		TextView date;
		@InjectView(R.id.level)
		TextView level;
		@InjectView(R.id.type)
		TextView type;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Fills a possibly recycled holder from the item at position and sets both button listeners
	 * again, so each click acts on the item bound last.
	 */
	private void setDataView(final ViewHolder holder, final int position) {
		final Present item = getItem(position);

		imageLoader.displayImage(item.getPic(), holder.iv, options,
				animateFirstListener);

		holder.tv_title.setText(item.getTitle());
		holder.date.setText("截止日期：" + item.getGetend());
		holder.level.setText("兑换等级：" + item.getBuylevel());
		holder.type.setText("奖品类型：" + item.getGifttype());
		/**
		 * 兑换方式1铜币兑，2帽贡值兑，3铜币帽贡值都兑
		 */
		switch (item.getChangetype()) {
		// Each case sets both button visibilities and the price text. A changetype outside 1 to 3
		// matches no case, so a recycled holder keeps the text and buttons of the item it showed
		// before.
		case 1:
			holder.coinNum.setText(item.getCopper() + "铜币");
			holder.coinsExFButton.setVisibility(View.VISIBLE);
			holder.contributionExFButton.setVisibility(View.GONE);
			break;
		case 2:
			holder.coinNum.setText(item.getContribution() + "贡献值");
			holder.coinsExFButton.setVisibility(View.GONE);
			holder.contributionExFButton.setVisibility(View.VISIBLE);

			break;
		// Example: copper 50 and contribution 20 give the text 50铜币, a tab, 或, a tab, then 20贡献值,
		// with both buttons visible.
		case 3:
			holder.coinNum.setText(item.getCopper()+"铜币\t"+"或\t"+item.getContribution() + "贡献值");
			holder.coinsExFButton.setVisibility(View.VISIBLE);
			holder.contributionExFButton.setVisibility(View.VISIBLE);

			break;

		}
		// The copper button passes kind 0, and the same code travels unchanged into CouponDao as
		// the exchange kind.
		holder.coinsExFButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (exchangeCallback != null) {
					exchangeCallback.exchange(item, 0);
				} else {
					coinExchange(item, 0);
				}

			}
		});

		holder.contributionExFButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (exchangeCallback != null) {
					exchangeCallback.exchange(item, 1);
				} else {
					coinExchange(item, 1);
				}
			}
		});
	}

	/**
	 * Routes by the item's type string. A coupon goes straight to the server, a present first
	 * shows a dialog whose confirm needs addressId, and a null or other type does nothing. The
	 * kind is 0 for copper and 1 for contribution; any other kind makes the final step do nothing.
	 */
	private void coinExchange(final Present model, final int type) {
		if (model.getType() != null && model.getType().equals("coupon")) {
			if (type == 0) {
				coinExchangeCoupon(model);
			} else if (type == 1) {
				contributionExchangeCoupon(model);
			}
		} else if (model.getType() != null && model.getType().equals("present")) {
			// Confirming with no address only shows a toast and keeps the dialog open. The centre
			// button starts the address screen and closes the dialog, so the user presses the row
			// button again once an address is set.
			DialogExchange dialogWrite = new DialogExchange(context, 4) {

				@Override
				public void suerAction(String editString) {
					if (addressId == null || addressId.equals("")) {
						Toast.makeText(context, "请设置收货地址", Toast.LENGTH_SHORT).show();
					} else {
						dismiss();
						if (type == 0) {
							coinExchangePresent(model);
						} else if (type == 1) {
							contributionExchangePresent(model);
						}
					}
				}

				@Override
				public void centerAction() {
					try {
						// The extras identify this item and the exchange kind for the address
						// screen; type 32 makes it post the picked address as an
						// ExchangeAddressEvent, which fragment hands to setAddressId. A failed
						// Activity cast or a null fragment ends in the catch below.
						Intent mIntent = new Intent((Activity)context, AddressListActivity.class);
						mIntent.putExtra("type", 32);
						mIntent.putExtra("present_type",type);
						mIntent.putExtra("id", model.getId());
						mIntent.putExtra("todo", "请求收货地址");
						mIntent.putExtra("title", model.getTitle());
						fragment.startActivityForResult(mIntent, ASK_ADDRESS);
						dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void intentAction() {
				}
			};
			dialogWrite.setTitle("你正在兑换" + "\"" + model.getTitle() + "\"");
			dialogWrite.setSureBtn("兑换");
			dialogWrite.setCenterbtn("请先确认收货地址>>");
			dialogWrite.show();
		}
	}
	/**
	 * Sends kind 1 with the current addressId. A reply reaches contributionExchangeResult; onStart
	 * and onFailed do nothing, so a failed request shows no dialog.
	 */
	public void  contributionExchangePresent(Present model){
		CouponDao.exchangePresent(model.getId(), 1, addressId, new RestHttpUtils.RestHttpHandler<FastBean>(){

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(FastBean fastBean) {
				contributionExchangeResult(fastBean);
			}

			@Override
			public void onFailed() {
			}
		});
	}
	/**
	 * 帽贡值兑换结果
	 * @param model
	 */
	private void contributionExchangeResult(FastBean model) {
		DialogExchange dialogWrite = new DialogExchange(context, 2) {
			@Override
			public void centerAction() {

			}

			@Override
			public void suerAction(String editString) {
				dismiss();
			}

			@Override
			public void intentAction() {

			}
		};
		// Status 1 is read as success and any other status gets the failure title. In both cases
		// the server's info text is shown under the title.
		if (model.getStatus()==1) {

			dialogWrite.setTitle("恭喜您兑换成功");
		} else {
			dialogWrite.setTitle("兑换失败");
		}
		dialogWrite.setSomePs(model.getInfo());
		dialogWrite.setSureBtn("确定");
		dialogWrite.show();
	}
	/**
	 * Coupon counterpart of contributionExchangePresent, so no address is sent.
	 */
	private void contributionExchangeCoupon(Present model) {
		CouponDao.exchangeCoupon(model.getId(), 1, new RestHttpUtils.RestHttpHandler<FastBean>(){

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(FastBean fastBean) {
			contributionExchangeResult(fastBean);
			}

			@Override
			public void onFailed() {
			}
		});

	}

	/**
	 * Copper counterpart of contributionExchangePresent, sending kind 0. The reply goes to
	 * coinExchangeresult, which singles out the not-enough-copper answer.
	 */
	private void coinExchangePresent(Present model) {
		CouponDao.exchangePresent(model.getId(), 0, addressId, new RestHttpUtils.RestHttpHandler<FastBean>(){

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(FastBean fastBean) {
				coinExchangeresult(fastBean);
			}

			@Override
			public void onFailed() {
			}
		});
	}
	/**
	 * Picks one of three dialogs. Status 1 shows success with the server's info. A failure whose
	 * info equals the fixed not-enough-copper text shows a dialog whose link opens the rules page
	 * in BaseWebViewActivity. Any other failure shows the info under a failure title. The text
	 * comparison is exact, so a differently worded message falls into the generic branch.
	 */
	private void coinExchangeresult(FastBean model) {

		if (model.getStatus()==1) {

			DialogExchange dialogWrite = new DialogExchange(context, 2) {
				@Override
				public void centerAction() {

				}

				@Override
				public void suerAction(String editString) {
					dismiss();
				}

				@Override
				public void intentAction() {

				}
			};
			dialogWrite.setSureBtn("确定");
			dialogWrite.setTitle("恭喜您兑换成功");
			dialogWrite.setSomePs(model.getInfo());
			dialogWrite.show();
		} else {
			if ("铜币不足".equals(model.getInfo())) {
				DialogExchange dialogWrite = new DialogExchange(context,
						3) {
					@Override
					public void centerAction() {

					}

					@Override
					public void suerAction(String editString) {
						dismiss();
					}

					@Override
					public void intentAction() {
						// context is cast to Activity here, so this branch needs the adapter to be
						// built with an Activity context.
						IntentUtil.start_activity((Activity)context, BaseWebViewActivity.class,
								new BasicNameValuePair("url", "https://www.shop.example/Content-taskrule.html"),
								new BasicNameValuePair("title", "规则"));
					}
				};
				dialogWrite.setIntentText("如何赚取铜币？");
				dialogWrite.setTitle("对不起，您的铜币不够了");
				dialogWrite.setSureBtn("确定");
				dialogWrite.show();
			} else {

				DialogExchange dialogWrite = new DialogExchange(context, 2) {
					@Override
					public void centerAction() {

					}

					@Override
					public void suerAction(String editString) {
						dismiss();
					}

					@Override
					public void intentAction() {

					}
				};
				dialogWrite.setSomePs(model.getInfo());
				dialogWrite.setTitle("兑换失败");
				dialogWrite.setSureBtn("确定");
				dialogWrite.show();

			}
		}
	}

	/**
	 * Coupon exchange paid in copper (kind 0), reported through coinExchangeresult.
	 */
	private void coinExchangeCoupon(Present model){
		CouponDao.exchangeCoupon(model.getId(), 0, new RestHttpUtils.RestHttpHandler<FastBean>(){

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(FastBean fastBean) {
				coinExchangeresult(fastBean);
			}

			@Override
			public void onFailed() {
			}
		});
	}
	/**
	 * The cast holds because onCreateBasicItemViewHolder creates only ViewHolder instances.
	 */
	@Override
	public void onBindBasicItemView(RecyclerView.ViewHolder holder, final int position) {
		setDataView((ViewHolder) holder, position);
	}

	/**
	 * Separate flow that posts through postdata instead of the kind-based calls. It returns at
	 * once when LoginUtil reports no login and sends coupons with no content. For other types it
	 * picks a dialog by getHaveto: qq and phone ask for text, which becomes the posted content.
	 */
	private void exchange(final Present model) {

		if (LoginUtil.isAccountLogin((Activity)context)) {
		}else{
			return;
		}



		if (model.getType().equals("coupon")) {

			postdata(model.getId(), model.getType(), null);

		} else {


			// A haveto value other than qq, phone or address shows no dialog and posts nothing.
			if ("qq".equals(model.getHaveto())) {

				DialogExchange dialogWrite = new DialogExchange(context, 1) {

					@Override
					public void suerAction(String editString) {
						dismiss();
						postdata(model.getId(), model.getType(), editString.toString());

					}

					@Override
					public void centerAction() {

					}

					@Override
					public void intentAction() {

					}
				};
				dialogWrite.setTitle("你正在兑换" + "\"" + model.getTitle() + "\"");
				dialogWrite.setHint("请输入领取QQ号码");
				dialogWrite.setSureBtn("兑换");
				dialogWrite.show();


			} else if ("phone".equals(model.getHaveto())) {


				DialogExchange dialogWrite = new DialogExchange(context,
						1) {

					@Override
					public void suerAction(String editString) {
						dismiss();
						postdata(model.getId(), model.getType(), editString.toString());

					}

					@Override
					public void centerAction() {

					}

					@Override
					public void intentAction() {

					}
				};
				dialogWrite.setTitle("你正在兑换" + "\"" + model.getTitle() + "\"");
				dialogWrite.setHint("请输入领取手机号");
				dialogWrite.setSureBtn("兑换");
				dialogWrite.show();


			}else if ("address".equals(model.getHaveto())) {


				// Unlike the present dialog in coinExchange, confirming here posts with null
				// content and does not check addressId. The centre button opens the address list
				// without asking for a result.
				DialogExchange dialogWrite = new DialogExchange(context, 4) {

					@Override
					public void suerAction(String editString) {
						dismiss();
						postdata(model.getId(), model.getType(), null);

					}

					@Override
					public void centerAction() {
						IntentUtil.start_activity((Activity)context, AddressListActivity.class);

					}

					@Override
					public void intentAction() {

					}
				};
				dialogWrite.setTitle("你正在兑换" + "\"" + model.getTitle() + "\"");
				dialogWrite.setSureBtn("兑换");
				dialogWrite.setCenterbtn("请先确认收货地址>>");
				dialogWrite.show();


			}
		}

	}


	/**
	 * Posts the gift id, type and optional content. It then shows the same three outcomes as
	 * coinExchangeresult: success, the not-enough-copper dialog with its rules link, or the
	 * server's info under a failure title.
	 */
	private void postdata(String giftid, String gifttype, String giftcontent) {
		CouponDao.exchange(giftid, gifttype, giftcontent, new RestHttpUtils.RestHttpHandler<FastBean>(){

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(final FastBean fastBean) {
				if (fastBean.getStatus() == 1) {
					DialogExchange dialogWrite = new DialogExchange(context, 2) {
						@Override
						public void centerAction() {

						}

						@Override
						public void suerAction(String editString) {
							dismiss();
						}

						@Override
						public void intentAction() {

						}
					};
					dialogWrite.setSureBtn("确定");
					dialogWrite.setTitle("恭喜您兑换成功");
					dialogWrite.setSomePs(fastBean.getInfo());
					dialogWrite.show();
				} else {


					if ("铜币不足".equals(fastBean.getInfo())) {
						DialogExchange dialogWrite = new DialogExchange(context,
								3) {
							@Override
							public void centerAction() {

							}

							@Override
							public void suerAction(String editString) {
								dismiss();
							}

							@Override
							public void intentAction() {
								IntentUtil.start_activity((Activity)context, BaseWebViewActivity.class,
										new BasicNameValuePair("url", "https://www.shop.example/Content-taskrule.html"),
										new BasicNameValuePair("title", "规则"));
							}
						};
						dialogWrite.setIntentText("如何赚取铜币？");
						dialogWrite.setTitle("对不起，您的铜币不够了");
						dialogWrite.setSureBtn("确定");
						dialogWrite.show();
					} else {

						DialogExchange dialogErrorPresent = new DialogExchange(context, 2) {
							@Override
							public void centerAction() {

							}

							@Override
							public void suerAction(String editString) {
								dismiss();
							}

							@Override
							public void intentAction() {

							}
						};
						dialogErrorPresent.setSomePs(fastBean.getInfo());
						dialogErrorPresent.setTitle("兑换失败");
						dialogErrorPresent.setSureBtn("确定");
						dialogErrorPresent.show();

					}
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 * Returns false, so the base adapter adds no header row.
	 */
	@Override
	public boolean useHeader() {
		return false;
	}
}
