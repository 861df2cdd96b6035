/*
 * Binds each view field of an address row holder to the matching view in the row layout, and
 * clears those fields again. inject looks up every id with findRequiredView, and castView then
 * converts the view to the field's widget type. The label string names the field in the finder's
 * error if a view is absent or has the wrong type. reset nulls the same seven fields so the holder
 * no longer keeps the views.
 */
package com.garvebex.app.ui.adapter.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class AddressAdapter$ViewHolder$$ViewInjector<T extends AddressAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup before each cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'phone'");
    target.phone = (TextView) finder.castView(view, R.id.tv_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'address'");
    target.address = (TextView) finder.castView(view, R.id.tv_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.box_check, "field 'checkBox'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.box_check, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.bt_edit, "field 'edit'");
    target.edit = (TextView) finder.castView(view, R.id.bt_edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'delete'");
    target.delete = (TextView) finder.castView(view, R.id.bt_delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.resultLin, "field 'resultLin'");
    target.resultLin = (LinearLayout) finder.castView(view, R.id.resultLin, "field 'resultLin'");
  }

  @Override
  public void reset(T target) {
    // This must mirror inject: a field added there needs a matching null here.
    target.name = null;
    target.phone = null;
    target.address = null;
    target.checkBox = null;
    target.edit = null;
    target.delete = null;
    target.resultLin = null;
  }
}
