/*
 * Binds LoginActivity's three view fields from the layout and wires the header title's click
 * handler, then clears those fields again in reset. inject looks up each required view by id and
 * casts it to the field's declared type. For the header title it also installs a debouncing
 * listener that forwards the click to the activity's onClick.
 */
package com.garvebex.app.ui.main.myfragment.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvebex.app.R;
import com.garvebex.app.support.view.ViewPagerSlide;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.home_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPagerSlide) finder.castView(view, R.id.home_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.home_tab, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.home_tab, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.head_right_title, "field 'registeredView' and method 'onClick'");
    target.registeredView = (TextView) finder.castView(view, R.id.head_right_title, "field 'registeredView'");
    // The listener sits on the found view itself, so target.onClick receives that view, and its id
    // matches the case in the activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * reset only nulls the three fields and does not remove the click listener from the view.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.tabLayout = null;
    target.registeredView = null;
  }
}
