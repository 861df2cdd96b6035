/*
 * Ranking list rows built on BaseRecyclerAdapter. The type set at construction switches every row
 * between coupon mode (type 1) and site-name mode. Each bind loads the image, title and price,
 * numbers the first three positions, and makes the row open MsgDetailActivity with the item id. In
 * coupon mode the get-coupon button passes the item url to showPage, which opens it through
 * AlibcTrade. Like the row click, showPage needs the context to be an Activity.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.RankBean;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import info.hoang8f.widget.FButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class RankAdapter extends BaseRecyclerAdapter<RankBean> {
    /**
     * 1 selects coupon mode, and any other value selects site-name mode.
     */
    private int type;

    public RankAdapter(int type, Context context, List<RankBean> objects) {
        super(context, objects);
        this.type = type;
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.rank_item, parent, false);
        Holder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        final Holder myholder = (Holder) holder;
        final RankBean model = getItem(position);

        imageLoader.displayImage(model.getImage(), myholder.img, options, animateFirstListener);
        myholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity((Activity) context, MsgDetailActivity.class, new BasicNameValuePair("id", model.getId()));
            }
        });
        myholder.title.setText(model.getTitle());

        // Both branches set couponArea's visibility because recycled holders keep whatever the
        // previous row set. In coupon mode the siteName view holds a fixed "券后价" label instead of
        // a site name.
        if (type == 1) {
            myholder.couponArea.setVisibility(View.VISIBLE);
            myholder.couponPrice.setText(model.getDenomination() + "元券");
            myholder.siteName.setText("券后价");
            myholder.getCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty url leaves the button doing nothing.
                    if (!TextUtils.isEmpty(model.getUrl())) {
                        showPage(model.getUrl());
                    }
                }
            });
        } else {
            myholder.siteName.setText(model.getSite_name());
            myholder.couponArea.setVisibility(View.GONE);
        }
        // Positions 0, 1 and 2 show "1", "2" and "3". Later rows hide the badge so a recycled
        // holder doesn't keep an old number.
        if (position < 3) {
            myholder.rankNum.setVisibility(View.VISIBLE);
            myholder.rankNum.setText("" + (position + 1));
        } else {
            myholder.rankNum.setVisibility(View.GONE);
        }

        // The price string is shown as given, prefixed with the yuan sign.
        myholder.price.setText("￥" + model.getPrice());
    }

    /**
     * couponArea, couponPrice and getCoupon matter only in type 1 mode.
     */
    class Holder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        ImageView img;
        TextView rankNum;
        TextView title;
        TextView price;
        TextView siteName;
        TextView couponPrice;
        FButton getCoupon;
        LinearLayout couponArea;

        public Holder(View rootView) {
            super(rootView);
            img = (ImageView) rootView.findViewById(R.id.img);
            rankNum = (TextView) rootView.findViewById(R.id.rank_num);
            title = (TextView) rootView.findViewById(R.id.title);
            price = (TextView) rootView.findViewById(R.id.price);
            siteName = (TextView) rootView.findViewById(R.id.site_name);
            couponPrice = (TextView) rootView.findViewById(R.id.coupon_price);
            getCoupon = (FButton) rootView.findViewById(R.id.get_coupon);
            couponArea = (LinearLayout) rootView.findViewById(R.id.coupon_area);
        }
    }

    /**
     * Opens the url as an item page. The open type is Native when the package checked below is
     * installed, and Auto otherwise.
     */
    public void showPage(final String url){
        boolean hasNative = Utility.isAppInstalled(context, "com.taobao.taobao");
        AlibcShowParams showParams;
        if (hasNative){
            showParams = new AlibcShowParams(OpenType.Native,false);
        }else {
            showParams = new AlibcShowParams(OpenType.Auto,false);
        }
        AlibcBasePage itemDetailPage = new AlibcPage(url);

        // the ad zone id is the last "_"-separated part of the pid
        String pid="mm_YOURMEMBERID_YOURSITEID_YOURADZONEID";
        // Splitting on "_" and taking the last element gives the adzone id. For example,
        // "mm_a_b_c" yields "c".
        String[] temp=pid.split("_");
        String adzoneid =temp[temp.length-1];
        AlibcTaokeParams taokeParams = new AlibcTaokeParams().setAdzoneid(adzoneid);
        Map<String, String> exParam=new HashMap<>();
        exParam.put("taokeAppkey","YOUR_TAOKE_APP_KEY");
        // The same map is attached as the taoke extra params and also passed separately to show.
        taokeParams.extraParams=exParam;
        AlibcTrade.show((Activity)context,itemDetailPage,showParams,
                taokeParams,exParam, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        Toast.makeText(context,"成功",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        // The code and msg are joined with no separator. For example, code 1 and
                        // msg "x" show "失败 1x".
                        Toast.makeText(context, "失败 " + code + msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
