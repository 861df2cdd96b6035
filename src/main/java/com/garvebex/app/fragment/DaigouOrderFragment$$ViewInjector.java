/*
 * Binds DaigouOrderFragment's recyclerView field to the view with id vip_level_recyclerview found
 * in source, and the finder fails if that view is absent. reset sets the field back to null.
 */
package com.garvebex.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class DaigouOrderFragment$$ViewInjector<T extends com.garvebex.app.fragment.DaigouOrderFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.vip_level_recyclerview, "field 'recyclerView'");
      target.recyclerView = finder.castView(view, R.id.vip_level_recyclerview, "field 'recyclerView'");
    }

    @Override public void reset(T target) {
      target.recyclerView = null;
    }
  }
