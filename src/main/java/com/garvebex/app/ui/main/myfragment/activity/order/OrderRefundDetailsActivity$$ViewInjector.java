/*
 * Binds OrderRefundDetailsActivity's views by id. inject looks up each required view in source,
 * casts it to the field type and stores it on the target, and it also collects seven text views
 * into the ordered textViewList. reset clears every stored field. No click handlers are attached
 * here, so the activity's views get no listeners from this class.
 */
package com.garvebex.app.ui.main.myfragment.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.garvebex.app.R;

public class OrderRefundDetailsActivity$$ViewInjector<T extends OrderRefundDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so the layout must contain all sixteen ids: nine single fields plus
   * the seven list entries. A missing id makes findRequiredView fail and names the field in its
   * message.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'recyclerEmptyView'");
    target.recyclerEmptyView = finder.castView(view, R.id.empty_view, "field 'recyclerEmptyView'");
    // The view with id refresh is stored as progressBar, and the description string names the
    // field rather than the id, so an error for it reports 'progressBar'.
    view = finder.findRequiredView(source, R.id.refresh, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.refresh, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loading_ps, "field 'loadingPs'");
    target.loadingPs = finder.castView(view, R.id.loading_ps, "field 'loadingPs'");
    view = finder.findRequiredView(source, R.id.tv_defray_number, "field 'tvDefrayNum'");
    target.tvDefrayNum = finder.castView(view, R.id.tv_defray_number, "field 'tvDefrayNum'");
    view = finder.findRequiredView(source, R.id.tv_defray_amount, "field 'tvDefrayAmount'");
    target.tvDefrayAmount = finder.castView(view, R.id.tv_defray_amount, "field 'tvDefrayAmount'");
    view = finder.findRequiredView(source, R.id.refund_recyclerview, "field 'refundRecyclerView'");
    target.refundRecyclerView = finder.castView(view, R.id.refund_recyclerview, "field 'refundRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'textViewStatus'");
    target.textViewStatus = finder.castView(view, R.id.tv_refund_status, "field 'textViewStatus'");
    view = finder.findRequiredView(source, R.id.img_commodity_cover, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_commodity_cover, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'textViewContact'");
    target.textViewContact = finder.castView(view, R.id.tv_contact, "field 'textViewContact'");
    // The list order fixes the indexes the activity uses: 0 title, 1 price, 2 remark, 3 freight, 4
    // refund reason, 5 refund time, 6 tv_refund_nubmer. Each entry is cast directly to TextView
    // instead of going through castView, so a view of another type fails with a plain
    // ClassCastException.
    target.textViewList = Finder.listOf(
      (TextView) finder.findRequiredView(source, R.id.tv_commodity_title, "field 'textViewList'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_commodity_price, "field 'textViewList'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_commodity_remark, "field 'textViewList'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_commodity_freight, "field 'textViewList'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_refund_reason, "field 'textViewList'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_refund_time, "field 'textViewList'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_refund_nubmer, "field 'textViewList'"));
  }

  /**
   * Drops the list reference as a whole along with the nine single-view fields.
   */
  @Override public void reset(T target) {
    target.recyclerEmptyView = null;
    target.progressBar = null;
    target.loadingPs = null;
    target.tvDefrayNum = null;
    target.tvDefrayAmount = null;
    target.refundRecyclerView = null;
    target.textViewStatus = null;
    target.imageView = null;
    target.textViewContact = null;
    target.textViewList = null;
  }
}
