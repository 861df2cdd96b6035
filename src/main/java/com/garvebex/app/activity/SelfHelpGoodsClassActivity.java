/*
 * Goods category screen on BasePullToRefreshActivity, with one injected category area whose clicks
 * are routed to onClick by the view injector.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.ClassfyDialog;

/**
 *
 * 商品分类
 */

public class SelfHelpGoodsClassActivity extends BasePullToRefreshActivity {
    @InjectView(R.id.classfy_area)
    RelativeLayout classfyArea;

    @Override
    protected int getLayoutResource() {
        // Layout id given to BasePullToRefreshActivity; it must contain classfy_area for the view
        // injector.
        return R.layout.activity_selfhelp_goods_class;
    }
    @OnClick({R.id.classfy_area})
    public void onClick(View v) {
        // Dispatches on the clicked view's id; classfy_area is the only id bound here.
        switch (v.getId()) {
            case R.id.classfy_area: {//商品分类

                break;
            }
        }
    }

    private ClassfyDialog classfyDialog;
    private int showClassDialog() {
        // Returns the layout resource id of the category selection dialog.
        return R.layout.dialog_selef_help_goods_classfy_select;
    }
}
