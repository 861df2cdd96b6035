/*
 * Binds views for AccountAndSafetyActivity. inject finds the change-password, change-phone-number
 * and pay-password views in source, stores the first two in the target's fields, and sends clicks
 * on all three to target.onClick. reset nulls only the two fields that inject assigned; the click
 * listeners stay on the views.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class AccountAndSafetyActivity$$ViewInjector<T extends com.garvebex.app.activity.AccountAndSafetyActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
		// findRequiredView fails with the quoted description if the id is missing from source, so
		// every bound id must exist in the layout. The same View is then cast into the field and
		// given the listener.
		view = finder.findRequiredView(source, R.id.change_password, "field 'changePsw' and method 'onClick'");
		target.changePsw = finder.castView(view, R.id.change_password, "field 'changePsw'");
		// DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
		// double tap reaches onClick only once.
		view.setOnClickListener(
			new DebouncingOnClickListener(){
		      @Override
		      public void doClick(android.view.View clickedView){
		        target.onClick(clickedView);
		      }
		     });
		view = finder.findRequiredView(source, R.id.change_phone_number, "field 'changePhoneNumber' and method 'onClick'");
		target.changePhoneNumber = finder.castView(view, R.id.change_phone_number, "field 'changePhoneNumber'");
		view.setOnClickListener(
			new DebouncingOnClickListener(){
		      @Override
		      public void doClick(android.view.View clickedView){
		        target.onClick(clickedView);
		      }
		     });
		// pay_password only gets a listener and is not stored, which is why reset has no field to
		// clear for it.
		view = finder.findRequiredView(source, R.id.pay_password, "method 'onClick'");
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
    target.changePsw = null;
    target.changePhoneNumber = null;
	}
}
