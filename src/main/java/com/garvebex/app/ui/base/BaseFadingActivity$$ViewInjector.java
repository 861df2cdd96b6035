/*
 * Binds no views: inject and reset do nothing, so subclass injectors can still call them.
 */
package com.garvebex.app.ui.base;

import butterknife.ButterKnife;

public class BaseFadingActivity$$ViewInjector<T extends BaseFadingActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
    }

    @Override
    public void reset(T target) {
    }
}
