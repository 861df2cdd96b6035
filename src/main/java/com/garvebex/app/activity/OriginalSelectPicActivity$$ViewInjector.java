/*
 * Binds the views of OriginalSelectPicActivity's layout to the activity's fields and wires two
 * buttons to its onClick, and reset clears those fields again. inject looks up each view by id as
 * a required view, casts it to the field's type and stores it on the target. Both listeners
 * forward to the same onClick, which tells the buttons apart by view id.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class OriginalSelectPicActivity$$ViewInjector<T extends OriginalSelectPicActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pics_recycler, "field 'picsRecyclerView'");
    target.picsRecyclerView = finder.castView(view, R.id.pics_recycler, "field 'picsRecyclerView'");
    // The commit button is both stored in a field and given a click listener, so the same view
    // object is used for both.
    view = finder.findRequiredView(source, R.id.commit_original, "field 'coMitOriginal' and method 'onClick'");
    target.coMitOriginal = finder.castView(view, R.id.commit_original, "field 'coMitOriginal'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not call
    // onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.selected_pic, "field 'selectedPic'");
    target.selectedPic = finder.castView(view, R.id.selected_pic, "field 'selectedPic'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.count, "field 'countExt'");
    target.countExt = finder.castView(view, R.id.count, "field 'countExt'");
    // The save button is bound only to the method and has no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.sava_origin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    // Only the field references are nulled; the click listeners stay attached to the views.
    target.picsRecyclerView = null;
    target.coMitOriginal = null;
    target.selectedPic = null;
    target.titleText = null;
    target.countExt = null;
  }
}
