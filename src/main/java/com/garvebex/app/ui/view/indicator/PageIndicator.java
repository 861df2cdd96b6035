/*
 * Contract for an indicator that follows a ViewPager: it is itself a page-change listener and can
 * be bound with an optional start page.
 */
package com.garvebex.app.ui.view.indicator;

import android.support.v4.view.ViewPager;

interface PageIndicator extends ViewPager.OnPageChangeListener {

    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void notifyDataSetChanged();
}
