// Stand-in for FlycoTabLayout's UnreadMsgUtils: shows a count or a dot on a MsgView and sizes it.
package com.flyco.tablayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        float density = msgView.getResources().getDisplayMetrics().density;
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            msgView.setText("");
            setSize(msgView, (int) (8 * density + 0.5f));
            return;
        }
        int height = (int) (16 * density + 0.5f);
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
        msgView.setMinWidth(height);
        msgView.setPadding(height / 4, 0, height / 4, 0);
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = height;
            msgView.setLayoutParams(lp);
        }
    }

    public static void setSize(MsgView rtv, int size) {
        if (rtv == null) {
            return;
        }
        ViewGroup.LayoutParams lp = rtv.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(size, size);
        }
        lp.width = size;
        lp.height = size;
        rtv.setMinWidth(0);
        rtv.setPadding(0, 0, 0, 0);
        rtv.setLayoutParams(lp);
    }
}
