/*
 * Binds views for AllAwardsActivity. inject stores awards_list in mRecyclerView and forwards
 * debounced clicks on awards_gold_lin and goods_coupon_lin to target.onClick. The two rows are not
 * kept in fields, so reset only nulls mRecyclerView.
 */
package com.garvebex.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class AllAwardsActivity$$ViewInjector<T extends com.garvebex.app.activity.AllAwardsActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
		// findRequiredView fails if awards_list is absent from source, naming the mRecyclerView
		// field in its message.
		view = finder.findRequiredView(source, R.id.awards_list, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.awards_list, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.awards_gold_lin, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener(){
		      @Override
		      public void doClick(android.view.View clickedView){
		        target.onClick(clickedView);
		      }
		     });
		view = finder.findRequiredView(source, R.id.goods_coupon_lin, "method 'onClick'");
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
    target.mRecyclerView = null;
	}
}
