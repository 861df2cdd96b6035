// Stand-in for FlycoTabLayout's CommonTabLayout: a row of icon-and-title tabs with badges; given an activity, a container and fragments, the selected tab's fragment is shown.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {
    private static final int SELECTED_COLOR = 0xFFF43531;
    private static final int UNSELECTED_COLOR = 0xFF666666;

    private final LinearLayout tabsContainer;
    private final ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;
    private FragmentManager fragmentManager;
    private int containerViewId;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        this.tabEntitys.clear();
        this.tabEntitys.addAll(tabEntitys);
        tabsContainer.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < this.tabEntitys.size(); i++) {
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            int iconSize = (int) (24 * density + 0.5f);
            content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setText(this.tabEntitys.get(i).getTabTitle());
            content.addView(title);
            View tab = TabViews.newTab(getContext(), content);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != currentTab) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= this.tabEntitys.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa,
                           int containerViewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fa.getSupportFragmentManager();
        this.containerViewId = containerViewId;
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment).hide(fragment);
        }
        transaction.commit();
        setTabData(tabEntitys);
        showFragment();
    }

    private void showFragment() {
        if (fragments == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTab) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabEntitys.get(i);
            LinearLayout content = (LinearLayout) ((ViewGroup) tabsContainer.getChildAt(i)).getChildAt(0);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ImageView iconView = (ImageView) content.getChildAt(0);
            iconView.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
            if (icon != 0) {
                iconView.setImageResource(icon);
            }
            ((TextView) content.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
        showFragment();
    }

    public int getTabCount() {
        return tabEntitys.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showDot(int position) {
        UnreadMsgUtils.show(getMsgView(position), 0);
    }

    public void showMsg(int position, int num) {
        UnreadMsgUtils.show(getMsgView(position), num);
    }

    public void hideMsg(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            msgView.setVisibility(View.GONE);
        }
    }

    public MsgView getMsgView(int position) {
        return TabViews.msgView(tabsContainer, position);
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TabViews.setMsgMargin(tabsContainer, position, leftPadding, bottomPadding);
    }
}
