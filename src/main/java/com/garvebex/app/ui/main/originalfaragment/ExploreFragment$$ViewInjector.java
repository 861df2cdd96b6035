/*
 * Binds ExploreFragment's views. It stores the search field, the scroll-to-top button and two text
 * buttons in the fragment. Clicks on those two buttons go to Onclick, and clicks on the search
 * icon go to onClick. Each click arrives through a debouncing listener that drops rapid repeat
 * taps. reset nulls the four stored fields; the search icon is never stored, only listened to.
 */
package com.garvebex.app.ui.main.originalfaragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.melnykov.fab.FloatingActionButton;

public class ExploreFragment$$ViewInjector<T extends ExploreFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.searchEditText = finder.castView((View) finder.findRequiredView(source, R.id.edt_original_search, "field 'searchEditText'"), R.id.edt_original_search, "field 'searchEditText'");
    target.buttonTop = finder.<FloatingActionButton>castView((View) finder.findRequiredView(source, R.id.but_top, "field 'buttonTop'"), R.id.but_top, "field 'buttonTop'");
    View view;
    // One lookup serves both purposes, so the same view object is cast into the field and also
    // given the click listener.
    view = (View) finder.findRequiredView(source, R.id.public_explore_btn, "field 'public_explore_btn' and method 'Onclick'");
    target.public_explore_btn = finder.<TextView>castView(view, R.id.public_explore_btn, "field 'public_explore_btn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.publish_btn, "field 'publish_btn' and method 'Onclick'");
    target.publish_btn = finder.<TextView>castView(view, R.id.publish_btn, "field 'publish_btn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Onclick and onClick are separate methods. This listener calls the lowercase-c one, which
    // acts only on the search icon's id.
    view = (View) finder.findRequiredView(source, R.id.img_search, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    target.searchEditText = null;
    target.buttonTop = null;
    target.public_explore_btn = null;
    target.publish_btn = null;
  }
}
