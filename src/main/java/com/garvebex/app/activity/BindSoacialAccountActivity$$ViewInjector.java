/*
 * Binds the activity's eight view fields to their layout views and connects the four bind areas to
 * the activity's onClick; reset clears the same fields again. inject looks up each required view
 * in source through the Finder, casts it to the field's type and stores it on target. Each
 * clickable area also gets a listener that passes the tapped view to target.onClick, which
 * switches on the view id. The description strings name the field, and for clickable areas the
 * method as well, so that the Finder can report them when a required view is missing.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class BindSoacialAccountActivity$$ViewInjector<T extends com.garvebex.app.activity.BindSoacialAccountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weibo_user_name, "field 'weiboUserName'");
    target.weiboUserName = finder.castView(view, R.id.weibo_user_name, "field 'weiboUserName'");
    view = finder.findRequiredView(source, R.id.bind_weibo_area, "field 'bindWeiboArea' and method 'onClick'");
    target.bindWeiboArea = finder.castView(view, R.id.bind_weibo_area, "field 'bindWeiboArea'");
    // A debouncing listener ignores repeat clicks in quick succession, so a double tap does not
    // run onClick twice and, for example, open two bind flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qq_user_name, "field 'qqUserName'");
    target.qqUserName = finder.castView(view, R.id.qq_user_name, "field 'qqUserName'");
    view = finder.findRequiredView(source, R.id.bind_qq_area, "field 'bindQqArea' and method 'onClick'");
    target.bindQqArea = finder.castView(view, R.id.bind_qq_area, "field 'bindQqArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_user_name, "field 'weixinUserName'");
    target.weixinUserName = finder.castView(view, R.id.weixin_user_name, "field 'weixinUserName'");
    view = finder.findRequiredView(source, R.id.bind_weixin_area, "field 'bindWeixinArea' and method 'onClick'");
    target.bindWeixinArea = finder.castView(view, R.id.bind_weixin_area, "field 'bindWeixinArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.taobao_user_name, "field 'taobaoUserName'");
    target.taobaoUserName = finder.castView(view, R.id.taobao_user_name, "field 'taobaoUserName'");
    view = finder.findRequiredView(source, R.id.bind_taobao_area, "field 'bindTaobaoArea' and method 'onClick'");
    target.bindTaobaoArea = finder.castView(view, R.id.bind_taobao_area, "field 'bindTaobaoArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references after reset.
   * Calling inject again restores them.
   */
  @Override public void reset(T target) {
    target.weiboUserName = null;
    target.bindWeiboArea = null;
    target.qqUserName = null;
    target.bindQqArea = null;
    target.weixinUserName = null;
    target.bindWeixinArea = null;
    target.taobaoUserName = null;
    target.bindTaobaoArea = null;
  }
}
