/*
 * Binds the rebate detail screen's views to a FanliDetailActivity. inject looks up each required
 * view in source and attaches debounced click listeners to three layouts, all of which forward to
 * target.onClck. It then fills two TextView lists, and their order fixes the indexes the activity
 * uses. reset clears only the two lists.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class FanliDetailActivity$$ViewInjector<T extends com.garvebex.app.activity.FanliDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing, so every id here
   * must exist in the inflated layout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.today_layout, "method 'onClck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClck(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.yesterday_layout, "method 'onClck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClck(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.order_detail, "method 'onClck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClck(clicked);
        }
      });
    // Order matters: index 0 is this month's estimate, 1 this month's effective amount, 2 the
    // total and 3 last month's effective amount, which is how setDataView writes them.
    target.monthDatas = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.this_month_hope, "field 'monthDatas'"), 
        finder.<TextView>findRequiredView(source, R.id.this_month_true, "field 'monthDatas'"), 
        finder.<TextView>findRequiredView(source, R.id.total_fanli, "field 'monthDatas'"), 
        finder.<TextView>findRequiredView(source, R.id.last_month_true, "field 'monthDatas'")
    );
    // Indexes 0 to 3 are the today label, today underline, yesterday label and yesterday underline
    // that setDayData recolours; 4 and 5 show the selected day's commission and order count.
    target.dayDatas = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.today, "field 'dayDatas'"), 
        finder.<TextView>findRequiredView(source, R.id.today_line, "field 'dayDatas'"), 
        finder.<TextView>findRequiredView(source, R.id.yesterday, "field 'dayDatas'"), 
        finder.<TextView>findRequiredView(source, R.id.yesterday_line, "field 'dayDatas'"), 
        finder.<TextView>findRequiredView(source, R.id.order_hope, "field 'dayDatas'"), 
        finder.<TextView>findRequiredView(source, R.id.order_num, "field 'dayDatas'")
    );
  }

  /**
   * Only the list fields are cleared; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.monthDatas = null;
    target.dayDatas = null;
  }
}
