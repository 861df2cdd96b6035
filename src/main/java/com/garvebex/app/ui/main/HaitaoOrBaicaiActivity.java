/*
 * Hosts one HaitaoOrBaicaiFragment chosen by the "ishaitao" extra and sets the title from the same
 * value: 2, 1, or any other value including a missing extra, which reads as 0. The fragment is
 * created and added only when there is no saved state.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.view.View;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

/**
 * 海淘 白菜
 */
public class HaitaoOrBaicaiActivity extends BasePullToRefreshActivity {
    private HaitaoOrBaicaiFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int  isHaitao=getIntent().getIntExtra("ishaitao",0);
        if(isHaitao==2){
            setActionBar("优惠券直播");
        }else {
            setActionBar(isHaitao==1?"海淘直邮":"9.9包邮");
        }
        // On recreation no new fragment is added, and the fragment field stays null.
        if (savedInstanceState == null) {
            fragment = new HaitaoOrBaicaiFragment(isHaitao);
            addFragment(fragment);
        }
        initView();
    }
    /**
     * Closes the screen; its View parameter matches the signature of a click handler.
     */
    public void back(View view){

       finish();
    }

    private void initView() {

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.haitao_baicai;
    }
}
