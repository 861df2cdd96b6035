/*
 * About screen that shows the app version and five clickable share-style entries. onCreate sets
 * the action bar title and then calls initView, which looks up the entries and the version label,
 * before initData writes into that label; reversing these two calls would dereference a null
 * label.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

public class AboutUsActivity extends BasePullToRefreshActivity implements View.OnClickListener {

    protected LinearLayout sina;
    protected LinearLayout qq;
    protected LinearLayout circle;
    protected LinearLayout qzone;
    protected LinearLayout wechat;

    protected TextView versionName;

    @Override
    protected int getLayoutResource() {
        return R.layout.about_us_activity;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setActionBar("关于没得比");
        initView();
        initData();
    }

    private void initData() {
        // The label shows fixed text, then a V, then the version name from XApplication; for
        // example, a version name of 2.1.0 is shown as V2.1.0.
        versionName.setText("版本号   V" + XApplication.getAppVersionName(this));
    }


    @Override
    public void onClick(View v) {
        // the entries are clickable but no action is bound to them
    }


    /**
     * Each entry registers this activity as its listener, so every tap lands in the empty onClick.
     */
    private void initView() {
        sina = (LinearLayout) findViewById(R.id.sina);
        sina.setOnClickListener(this);
        circle = (LinearLayout) findViewById(R.id.circle);
        circle.setOnClickListener(this);
        qzone = (LinearLayout) findViewById(R.id.qzone);
        qzone.setOnClickListener(this);
        qq = (LinearLayout) findViewById(R.id.qq);
        qq.setOnClickListener(this);
        wechat = (LinearLayout) findViewById(R.id.wechat);
        wechat.setOnClickListener(this);
        versionName = (TextView) findViewById(R.id.version_name);
    }

}
