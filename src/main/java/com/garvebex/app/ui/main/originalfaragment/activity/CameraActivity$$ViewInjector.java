/*
 * Binds the view with id camera in CameraActivity's layout to its jCameraView field on inject, and
 * clears that field on reset.
 */
package com.garvebex.app.ui.main.originalfaragment.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.support.camera.JCameraView;

public class CameraActivity$$ViewInjector<T extends com.garvebex.app.ui.main.originalfaragment.activity.CameraActivity>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails injection when the layout lacks R.id.camera; the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.camera, "field 'jCameraView'");
    target.jCameraView = (JCameraView) finder.castView(view, R.id.camera, "field 'jCameraView'");
  }

  @Override public void reset(T target) {
    target.jCameraView = null;
  }
}
