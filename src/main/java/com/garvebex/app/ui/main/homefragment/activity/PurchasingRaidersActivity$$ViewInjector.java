/*
 * Binds the four views of PurchasingRaidersActivity by id (two containers and a WebView for each)
 * and nulls those fields again in reset.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.MyScrollView;

public class PurchasingRaidersActivity$$ViewInjector<T extends PurchasingRaidersActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws on a missing id, and castView rejects a view of the wrong class.
     * web_views feeds webviewProtocol while web_view feeds webviewRaiders, so the two ids differ
     * by a single letter.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.layoutProtocol = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_protocol, "field 'layoutProtocol'"), R.id.layout_protocol, "field 'layoutProtocol'");
        target.webviewProtocol = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_views, "field 'webviewProtocol'"), R.id.web_views, "field 'webviewProtocol'");
        target.layoutRaiders = (MyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.layout_raiders, "field 'layoutRaiders'"), R.id.layout_raiders, "field 'layoutRaiders'");
        target.webviewRaiders = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'webviewRaiders'"), R.id.web_view, "field 'webviewRaiders'");
    }

    @Override
    public void reset(T target) {
        target.layoutProtocol = null;
        target.webviewProtocol = null;
        target.layoutRaiders = null;
        target.webviewRaiders = null;
    }
}
