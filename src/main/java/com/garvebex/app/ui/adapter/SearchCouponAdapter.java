/*
 * Shows coupon search results as cards with a square image, title, monthly sales, coupon value and
 * final price. When XApplication reports the Alibaba SDK as initialised, tapping a card passes the
 * coupon link to showPage, which opens it through AlibcTrade.openByUrl. Otherwise the link opens
 * in BrowserWebActivity with the bottom bar hidden. showPage chooses a native open type only when
 * isAppInstalled finds the package named in its literal.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.msg.SearchCouponResultModel;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class SearchCouponAdapter extends BaseRecyclerAdapter<SearchCouponResultModel> {

    public SearchCouponAdapter(Context context, List<SearchCouponResultModel> data) {
        super(context, data);
        this.setTEt("SearchCouponAdapter");
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.search_coupon_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (MyViewHolder) viewHolder;
        final SearchCouponResultModel model = getItem(position);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
        // The square side is the screen width less 9dp, halved with integer division. For example,
        // (1080 - 27) / 2 = 526px when dip2px returns 27.
        int imgWidth = (Utility.getScreenWidth(context) - Utility.dip2px(context, 9)) / 2;
        params.width = imgWidth;
        params.height = imgWidth;
        holder.img.setLayoutParams(params);
        // The picture URL is stored as the view's tag, so a recycled row bound to the same URL is
        // not reloaded. A null or different tag loads the image and stores the new URL.
        if (holder.img.getTag() == null || !holder.img.getTag().equals(model.getPict_url())) {
            imageLoader.displayImage(model.getPict_url(), holder.img, options, animateFirstListener);
            holder.img.setTag(model.getPict_url());
        }

        holder.title.setText(model.getTitle());
        // Each label joins a fixed literal with a model value: sales volume, coupon denomination
        // and final price, which is prefixed with a currency sign.
        holder.sellNum.setText("月销 " + model.getVolume());
        holder.couponTv.setText("领" + model.getDenomination() + "元券");
        holder.price.setText("￥"+model.getFinal_price());
        // The listener captures this row's final model. Both branches cast context to Activity, so
        // the adapter needs an Activity context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XApplication.getInitAli()) {
                    showPage(model.getCoupon_click_url());
                } else {
                    // The fallback passes url, title and isHideBottom=yes to the browser screen as
                    // name/value pairs.
                    IntentUtil.jumpToBroswerActivity((Activity) context, BrowserWebActivity.class, new BasicNameValuePair("url", model.getCoupon_click_url()), new BasicNameValuePair("title", model.getTitle()), new BasicNameValuePair("isHideBottom", "yes"));
                }
            }
        });
    }


    /**
     * The open type is Native when the checked package is installed and Auto otherwise, and the
     * back URL is the fixed literal. The trade callback only shows a toast: a fixed text on
     * success, and on failure that text followed by the code and message.
     */
    public void showPage(String url) {
        boolean isInstalledTb = isAppInstalled("com.taobao.taobao");
        //根据实际打开方式设置AlibcShowParams
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        if (isInstalledTb) {
            alibcShowParams.setOpenType(OpenType.Native);
        } else {
            alibcShowParams.setOpenType(OpenType.Auto);
        }

        alibcShowParams.setBackUrl("garvebex");//设置默认返回页
        //TaoKeParam
        AlibcTaokeParams taokeParams = null;//其他参数
        Map<String, String> trackParams = null;//自定义参数部分

        // Taoke params are built from three empty strings, and the track map carries a single
        // taokeAppkey entry.
        taokeParams = new AlibcTaokeParams("", "", "");
        trackParams = new HashMap<String, String>();
        trackParams.put("taokeAppkey", "YOUR_TAOKE_APP_KEY");

        AlibcTradeCallback alibcTradeCallback = new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                Utils.showToast("成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                Utils.showToast("失败 " + code + msg);
            }
        };

        // Any exception thrown by openByUrl is caught and its stack trace printed, so a failed
        // launch leaves the user on the current screen with no message. New default WebViewClient
        // and WebChromeClient instances are passed along with the params built above.
        try {
            AlibcTrade.openByUrl((Activity) context, "", url,
                    null,
                    new WebViewClient(),
                    new WebChromeClient(), alibcShowParams, taokeParams, trackParams, alibcTradeCallback);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 判断应用是否安装
     */
    private boolean isAppInstalled(String uri) {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that is the
        // only path that returns false. A lookup that returns normally gives true.
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;

        } catch (PackageManager.NameNotFoundException e) {

            installed = false;

        }

        return installed;

    }

    /**
     * Looks up the card's views once per inflated row; every bind then reuses them.
     */
    class MyViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView img;
        TextView title, sellNum, couponTv, price;
        View couponArea;

        public MyViewHolder(View item) {
            super(item);
            img = ((ImageView) item.findViewById(R.id.adapter_main_item_img));
            title = ((TextView) item.findViewById(R.id.adapter_main_item_tx_title));
            price = ((TextView) item.findViewById(R.id.adapter_main_item_tx_price));
            sellNum = ((TextView) item.findViewById(R.id.tv_adapter_main_item_sell_num));
            couponArea = item.findViewById(R.id.coupon_area);
            couponTv = ((TextView) item.findViewById(R.id.coupon_text));
        }
    }

}
