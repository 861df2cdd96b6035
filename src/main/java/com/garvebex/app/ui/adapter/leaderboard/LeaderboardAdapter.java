/*
 * Shows a ranked product list with image, title, price and site name, and draws the titles of
 * items marked read in color_09. Items of agttype 3 get a coupon strip whose button opens the
 * item's URL through the Alibaba Baichuan trade SDK. onCreateBasicItemViewHolder inflates
 * rank_item, onBindBasicItemView fills it, and setIsRead records an id and redraws. showPage
 * chooses how the page opens and attaches Taoke parameters before calling AlibcTrade.openByUrl.
 */
package com.garvebex.app.ui.adapter.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.RankBean;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.HeaderRecyclerViewAdapter;
import com.garvebex.app.utils.Utils;

import info.hoang8f.widget.FButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardAdapter extends BaseRecyclerAdapter<RankBean> {

    /**
     * Holds the ids passed to setIsRead; only whether a key is present matters, and every stored
     * value is true.
     */
    private HashMap<String, Boolean> unReadList = new HashMap<>();
    private int unReadColour;
    private int ReadedColour;

    /**
     * Marking the same id twice changes nothing. notifyDataSetChanged rebinds all rows so the
     * title colour updates.
     */
    public void setIsRead(String mid) {
        if (this.unReadList == null) {
            this.unReadList = new HashMap<>();
        }
        this.unReadList.put(mid, true);
        this.notifyDataSetChanged();
    }

    public LeaderboardAdapter(Context paramContext, List<RankBean> paramList) {
        super(paramContext, paramList);
        // Both colours are resolved once here rather than on each bind.
        this.unReadColour = paramContext.getResources().getColor(R.color.text_black_color);
        this.ReadedColour = paramContext.getResources().getColor(R.color.color_09);
    }

    @Override
    public HeaderRecyclerViewAdapter.BasicItemViewHolder onCreateBasicItemViewHolder(ViewGroup paramViewGroup, int paramInt) {
        View view = this.getLayoutInflater().inflate(R.layout.rank_item, paramViewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder paramViewHolder, int paramInt) {
        ViewHolder vh = (ViewHolder) paramViewHolder;
        final RankBean model = getItem(paramInt);
        imageLoader.displayImage(model.getImage(), vh.img, options, animateFirstListener);

        vh.title.setText(model.getTitle());

        // Both branches set a colour, so a recycled row never keeps the previous item's colour.
        if (unReadList.containsKey(model.getId()))
            vh.title.setTextColor(this.ReadedColour);
        else
            vh.title.setTextColor(this.unReadColour);
        vh.price.setText("¥" + model.getPrice());
        // The site name is set on every bind, so the fixed label that an agttype 3 row writes into
        // siteName never stays on a recycled row.
        vh.siteName.setText(model.getSite_name());

        // Only agttype 3 gets a coupon area. Elsewhere the area is hidden, so a listener left on a
        // recycled row's button cannot be reached.
        if (model.getAgttype() != 3) {
            vh.couponArea.setVisibility(View.GONE);
        } else {
            vh.couponArea.setVisibility(View.VISIBLE);
            vh.couponPrice.setText(model.getDenomination() + "元券");
            vh.siteName.setText("券后价");
            vh.getCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null URL makes the button do nothing.
                    if (!TextUtils.isEmpty(model.getUrl()))
                        showPage(model.getUrl());
                }
            });
        }

        // Positions 0 to 2 show ranks 1 to 3. For example, position 0 shows "1", because paramInt
        // + 1 is added before the string is joined.
        if (paramInt < 3) {
            vh.rankNum.setVisibility(View.VISIBLE);
            vh.rankNum.setText(paramInt + 1 + "");
        }
        else {
            vh.rankNum.setVisibility(View.GONE);
        }
    }

    /**
     * Opens url in the trade SDK with OpenType.Native when the Taobao app package is installed and
     * OpenType.Auto otherwise, and attaches a back URL, the Taoke PID, the adzone id and the app
     * key.
     */
    public void showPage(String url) {
        boolean isInstallTaobao = Utility.isAppInstalled(context,
                "com.taobao.taobao");
        AlibcShowParams showParams = new AlibcShowParams();
        if (isInstallTaobao) {
            showParams.setOpenType(OpenType.Native);
        } else {
            showParams.setOpenType(OpenType.Auto);
        }
        showParams.setBackUrl("garvebex");

        String mPID = "YOUR_TAOKE_PID";
        // the adzone id is the last "_"-separated segment of the PID
        String[] str = mPID.split("_");
        // For example, a PID "mm_1_2_3" gives "3", and a PID with no "_" gives the whole PID.
        String adzoneId = str[str.length - 1];
        AlibcTaokeParams mTaokeParams = new AlibcTaokeParams("", "",
                "");
        mTaokeParams.setPid(mPID);
        mTaokeParams.setAdzoneid(adzoneId);
        mTaokeParams.setExtraParams(new HashMap<String, String>());
        // The app key goes both into the Taoke params' extras and into exParams, which is passed
        // to openByUrl separately.
        mTaokeParams.extraParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");


        Map<String, String> exParams = new HashMap<String, String>();
        exParams.put("taokeAppkey", "YOUR_TAOKE_APPKEY");

        // The cast requires the adapter to have been built with an Activity context. The callback
        // only shows a toast, and on failure the toast includes the error code and message.
        AlibcTrade.openByUrl((Activity) context, "", url,
                null, new WebViewClient(), new WebChromeClient(),
                showParams, mTaokeParams, exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                        Utils.showToast("成功");
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Utils.showToast("失败 " + i + s);
                    }
                });
    }

    class ViewHolder extends HeaderRecyclerViewAdapter.BasicItemViewHolder {
        @InjectView(R.id.img)
        ImageView img;
        @InjectView(R.id.rank_num)
        TextView rankNum;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.price)
        TextView price;
        @InjectView(R.id.site_name)
        TextView siteName;
        @InjectView(R.id.coupon_price)
        TextView couponPrice;
        @InjectView(R.id.get_coupon)
        FButton getCoupon;
        @InjectView(R.id.coupon_area)
        LinearLayout couponArea;

        public ViewHolder(View paramView) {
            super(paramView);
            ButterKnife.inject(this, paramView);
        }

    }
}
