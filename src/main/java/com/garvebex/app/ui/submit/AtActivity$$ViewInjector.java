/*
 * Binds AtActivity's views for ButterKnife: inject finds the search field and the list by id and
 * casts them into the target's fields, then routes clicks on the back-arrow view to target.onClick
 * through a DebouncingOnClickListener. reset clears only the two fields and does not detach the
 * click listener. The description strings name the field or method that ButterKnife reports when a
 * required view is absent.
 */
package com.garvebex.app.ui.submit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class AtActivity$$ViewInjector<T extends AtActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_original_search, "field 'searchEditText'");
    target.searchEditText = finder.castView(view, R.id.edt_original_search, "field 'searchEditText'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.head_img_backtrack, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override public void reset(T target) {
    target.searchEditText = null;
    target.recyclerView = null;
  }
}
