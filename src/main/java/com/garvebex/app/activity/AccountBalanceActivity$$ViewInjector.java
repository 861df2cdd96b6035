/*
 * Binds views for AccountBalanceActivity. inject finds balance_num, balance_explain, right_txt and
 * fanli_detail and stores them in the target's fields. It also forwards debounced clicks to
 * target.onClick from right_txt, fanli_detail, tixian_records and tixian. reset nulls the four
 * stored fields and leaves the listeners in place.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class AccountBalanceActivity$$ViewInjector<T extends com.garvebex.app.activity.AccountBalanceActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
		view = finder.findRequiredView(source, R.id.balance_num, "field 'balanceNum'");
		target.balanceNum = finder.castView(view, R.id.balance_num, "field 'balanceNum'");
		view = finder.findRequiredView(source, R.id.balance_explain, "field 'balanceExplain'");
		target.balanceExplain = finder.castView(view, R.id.balance_explain, "field 'balanceExplain'");
		// right_txt is both the tixianExplain field and a click source, so the activity's onClick
		// switch must handle its id; the same holds for fanli_detail below.
		view = finder.findRequiredView(source, R.id.right_txt, "field 'tixianExplain' and method 'onClick'");
		target.tixianExplain = finder.castView(view, R.id.right_txt, "field 'tixianExplain'");
		view.setOnClickListener(
			new DebouncingOnClickListener(){
		      @Override
		      public void doClick(android.view.View clickedView){
		        target.onClick(clickedView);
		      }
		     });
		view = finder.findRequiredView(source, R.id.fanli_detail, "field 'fanli_detail' and method 'onClick'");
		target.fanli_detail = finder.castView(view, R.id.fanli_detail, "field 'fanli_detail'");
		view.setOnClickListener(
			new DebouncingOnClickListener(){
		      @Override
		      public void doClick(android.view.View clickedView){
		        target.onClick(clickedView);
		      }
		     });
		// tixian_records and tixian are click-only; no field keeps them, so reset has nothing to
		// clear for them.
		view = finder.findRequiredView(source, R.id.tixian_records, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener(){
		      @Override
		      public void doClick(android.view.View clickedView){
		        target.onClick(clickedView);
		      }
		     });
		view = finder.findRequiredView(source, R.id.tixian, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener(){
		      @Override
		      public void doClick(android.view.View clickedView){
		        target.onClick(clickedView);
		      }
		     });
	}
    @Override
    public void reset(T target) {
    target.balanceNum = null;
    target.balanceExplain = null;
    target.tixianExplain = null;
    target.fanli_detail = null;
	}
}
