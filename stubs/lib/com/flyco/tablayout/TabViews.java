// Part of the FlycoTabLayout stand-in: builds one tab (content centred, MsgView badge at its top right).
package com.flyco.tablayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.tablayout.widget.MsgView;

final class TabViews {

    private TabViews() {
    }

    static RelativeLayout newTab(Context context, View content) {
        RelativeLayout tab = new RelativeLayout(context);
        content.setId(View.generateViewId());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(content, contentParams);
        MsgView msgView = new MsgView(context);
        msgView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParams.addRule(RelativeLayout.RIGHT_OF, content.getId());
        msgParams.addRule(RelativeLayout.ALIGN_TOP, content.getId());
        tab.addView(msgView, msgParams);
        return tab;
    }

    static MsgView msgView(ViewGroup tabs, int position) {
        if (position < 0 || position >= tabs.getChildCount()) {
            return null;
        }
        return (MsgView) ((ViewGroup) tabs.getChildAt(position)).getChildAt(1);
    }

    static void setMsgMargin(ViewGroup tabs, int position, float leftPadding, float bottomPadding) {
        MsgView msgView = msgView(tabs, position);
        if (msgView == null) {
            return;
        }
        float density = msgView.getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lp.leftMargin = Math.round(leftPadding * density);
        lp.topMargin = -Math.round(bottomPadding * density);
        msgView.setLayoutParams(lp);
    }
}
