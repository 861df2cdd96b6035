/*
 * Shows a share card built from the JSON passed as the data extra and lets the user share an image
 * of it. initData parses a ShareInfoModel, fills the date, lays out text1 one character per
 * inflated view, and shows the gift list in a three-column grid. Each share button renders
 * myScrollview to a bitmap through Utility.getBitmapByView and hands it to the matching OauthUtil
 * method. Activity results are forwarded to UMShareAPI. A ResultEvent with code 6 over EventBus
 * closes the screen, so registering in onCreate is paired with unregistering in onDestroy.
 */
package com.garvebex.app.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.user.ShareGiftModel;
import com.garvebex.app.service.bean.user.ShareInfoModel;
import com.garvebex.app.support.component.lbs.OauthUtil;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.ShareImgAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.MyScrollView;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareActivity extends BasePullToRefreshActivity implements View.OnClickListener {

    protected LinearLayout dayLy;
    protected RecyclerView goodsList;

    /**
     * Holds this activity; set in onCreate and used to build OauthUtil.
     */
    private Context context;

    private List<ShareGiftModel> giftlist;

    private ShareInfoModel infoModel;

    protected View shareWx;
    protected View shareWxFriends;
    protected View shareQq;
    protected View shareQqZone;
    protected View shareSina;
    protected MyScrollView myScrollview;
    protected TextView date;

    private OauthUtil oauthUtil;

    /**
     * Creates the OauthUtil on first use and reuses it afterwards.
     */
    public OauthUtil getOauthUtil() {
        if (oauthUtil == null) {
            oauthUtil = new OauthUtil(context);
        }
        return oauthUtil;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.share_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        context = this;
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_wx) {
            // A new bitmap of myScrollview is made on each click, for whichever target was tapped.
            getOauthUtil().ShareImgToWeixinFrd(Utility.getBitmapByView(myScrollview));
        } else if (v.getId() == R.id.share_wx_friends) {
            getOauthUtil().ShareImgToWeixinCircle(Utility.getBitmapByView(myScrollview));
        } else if (v.getId() == R.id.share_qq) {
            getOauthUtil().ShareImgToQQ(Utility.getBitmapByView(myScrollview));
        } else if (v.getId() == R.id.share_qq_zone) {
            getOauthUtil().ShareImgToQzone(Utility.getBitmapByView(myScrollview));
        } else if (v.getId() == R.id.share_sina) {
            getOauthUtil().ShareImgToSina(Utility.getBitmapByView(myScrollview));
        }

    }


    private void initView() {

        dayLy = (LinearLayout) findViewById(R.id.day_ly);
        goodsList = (RecyclerView) findViewById(R.id.goods_list);
        shareWx = findViewById(R.id.share_wx);
        shareWx.setOnClickListener(this);
        shareWxFriends = findViewById(R.id.share_wx_friends);
        shareWxFriends.setOnClickListener(this);
        shareQq = findViewById(R.id.share_qq);
        shareQq.setOnClickListener(this);
        shareQqZone = findViewById(R.id.share_qq_zone);
        shareQqZone.setOnClickListener(this);
        shareSina = findViewById(R.id.share_sina);
        shareSina.setOnClickListener(this);
        myScrollview = (MyScrollView) findViewById(R.id.my_scrollview);
        date = (TextView) findViewById(R.id.date);
    }

    private void initData() {

        // The data extra must be JSON for ShareInfoModel; its gift field holds a JSON array that
        // is parsed separately into ShareGiftModel items.
        infoModel = JSON.parseObject(getIntent().getStringExtra("data"), ShareInfoModel.class);
        giftlist = JSON.parseArray(infoModel.getGift(), ShareGiftModel.class);

        date.setText(infoModel.getText2());

        // Each character of the trimmed text1 gets its own share_day_tv view; for " 12 " that is
        // two views, "1" and "2". Inflating with dayLy and false takes its layout params without
        // attaching, and addView then attaches it.
        String str = infoModel.getText1().trim();
        for (int i = 0; i < str.length(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.share_day_tv,dayLy,false);
            TextView textView = (TextView) view.findViewById(R.id.text_x);
            textView.setText(str.charAt(i)+"");
            dayLy.addView(view);
        }

        // With no gift list, the grid gets neither a layout manager nor an adapter.
        if (giftlist != null) {
            goodsList.setLayoutManager(new GridLayoutManager(this, 3));
            goodsList.setAdapter(new ShareImgAdapter(this, giftlist));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on so the sharing SDK can finish flows that return through
        // onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void getResult(ResultEvent event) {
        // Only event code 6 closes this screen; other codes are ignored.
        if (event.getCode() == 6) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
