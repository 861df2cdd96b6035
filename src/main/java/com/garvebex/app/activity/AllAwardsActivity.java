/*
 * Shows a rewards menu with two rows, one opening MyAwardsActivity and one GoodsCouponActivity.
 * The activity stays registered on the default EventBus between onCreate and onDestroy, and it
 * finishes whenever a UseCouponEvent is posted.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.garvebex.app.R;
import com.garvebex.app.bean.UseCouponEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllAwardsActivity extends BasePullToRefreshActivity {
    private static final String TAG = "AllAwardsActivity";
    @InjectView(R.id.awards_list)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_all_awards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set when the base class's onCreate
        // runs.
        setUseSwipe(false);

        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



    private void initView() {
        setCktrackTitle("我的奖励");
    }

    @Subscribe
    public void getEvent(UseCouponEvent couponEvent){
        finish();
    }

    @OnClick({R.id.awards_gold_lin, R.id.goods_coupon_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.awards_gold_lin:
                startActivity(new Intent(this,MyAwardsActivity.class));
                break;

            case R.id.goods_coupon_lin:
                startActivity(new Intent(this,GoodsCouponActivity.class));
                break;
        }
    }
}
