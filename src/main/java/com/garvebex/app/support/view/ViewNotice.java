/*
 * ViewFlipper marquee for the latest orders. updateViewData rebuilds one inflated item per
 * BannerNews, filling in the goods image, title, price and order count, and tags the clickable
 * area with the goods' share_id. Clicks go to onClick, which passes that tag as a string to the
 * registered OnItemClickListener. Views cycle automatically with marquee in and out animations,
 * but only when there is more than one item.
 */
package com.garvebex.app.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.purchasing.BannerNews;

import java.util.List;

/**
 * 最新出单
 */
public class ViewNotice extends ViewFlipper implements View.OnClickListener {

    private Context mContext;

    //banner的点击事件
    private OnItemClickListener onItemClickListener;

    private int index = -1;
    /**
     * Time between flips in milliseconds, here 5000, applied once in init.
     */
    private int interval = 5 * 1000;


    public ViewNotice(Context context) {
        super(context);
        init(context);
    }

    public ViewNotice(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        setFlipInterval(interval);
        setInAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.anim_marquee_in));
        setOutAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.anim_marquee_out));
    }

    public void updateViewData(List<BannerNews> bannerNeweses) {
        // A null or empty list returns early and leaves the previous items and flipping state
        // unchanged.
        if(bannerNeweses == null || bannerNeweses.size()==0){
            return;
        }
        int length = bannerNeweses.size();
        // Old items are removed first, so each call replaces the whole list rather than adding to
        // it.
        removeAllViews();
        for (int i = 0; i < length; i++) {
            index=i;
            BannerNews news = bannerNeweses.get(index);
            BannerNews.Goods goods = news.getGoods();
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_notice_item, null);
            RoundedImageView imgCour = (RoundedImageView) layout.findViewById(R.id.notice_img_cour);
            Glide.with(mContext).load(goods.getImage())
                    .apply(new RequestOptions()
                            .fitCenter()
                            .priority(Priority.HIGH))
                    .into(imgCour);
            TextView tvTitles = (TextView) layout.findViewById(R.id.notice_tv_titles);
            tvTitles.setText(goods.getTitle());
            TextView tvPrice = (TextView) layout.findViewById(R.id.notice_tv_price);
            // The price gets a yen prefix, so "12.5" shows as "¥12.5"; the order count below reads
            // "已下单N件".
            tvPrice.setText(String.format("¥%1$s",goods.getPrice()));
            TextView tvPeople = (TextView) layout.findViewById(R.id.notice_tv_people);
            tvPeople.setText(String.format("已下单%1$s件",news.getRemain_pindannum()));
            View item = layout.findViewById(R.id.list_item);
            // Storing the share id in the tag lets onClick report the item without keeping the
            // list.
            item.setOnClickListener(this);
            //设置点击事件tag
            item.setTag(goods.getShare_id());
            addView(layout);
        }
        // With a single item, flipping is stopped so that item stays on screen.
        if (length > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }


    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag is converted with toString, so the listener always receives the share id as
            // a String.
            onItemClickListener.onItemClick(v.getTag().toString());
        }
    }

    /**
     * 设置点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String id);
    }
}
