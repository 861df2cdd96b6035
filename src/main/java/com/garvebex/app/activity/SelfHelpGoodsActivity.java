/*
 * Self-service purchasing goods screen built on BasePullToRefreshActivity. It supplies its layout,
 * sets the title after the base onCreate, and handles clicks from five controls that
 * SelfHelpGoodsActivity$$ViewInjector forwards to OnClick.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

public class SelfHelpGoodsActivity extends BasePullToRefreshActivity {
    private static final String TAG = "SelfHelpGoodsActivity";


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_self_help_goods_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so that the base setup has already run.
        setCktrackTitle("自助代购");
    }


    /**
     * The ids listed here must match those wired in the view injector, because OnClick only tells
     * the views apart through v.getId().
     */
    @OnClick({R.id.btn_next_step,R.id.less_number,R.id.plus_number,R.id.goods_discount_lin,R.id.goods_spec_lin})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.less_number:
                //减号
                break;
            case R.id.plus_number:
                //加号
                break;
            case R.id.goods_discount_lin:
                //促销信息
                break;
            case R.id.goods_spec_lin:
                //规格
                break;
            case R.id.btn_next_step:
                //下一步
                break;

        }
    }
}
