/*
 * Fills the view fields of an ActivitiesAdapter.Viewholder from one inflated activities row, and
 * clears them again. inject looks up each view by id in the source row and, where the field is
 * narrower than View, casts it to the field's type. reset nulls every field that inject set.
 * ButterKnife.inject in the holder's constructor is what reaches this class, so that call must
 * come before any field is read.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class ActivitiesAdapter$Viewholder$$ViewInjector<T extends ActivitiesAdapter.Viewholder>
  implements ButterKnife.Injector<T>
{
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view;
    // findRequiredView fails when the id is absent from the row layout, so every id bound here
    // must exist in activities_item.
    view = (View)finder.findRequiredView(source, R.id.img, "field 'activities_img'");
    target.activities_img = ((RoundedImageView)finder.castView(view, R.id.img, "field 'activities_img'"));
    view = (View)finder.findRequiredView(source, R.id.user_nums, "field 'user_nums'");
    target.user_nums = ((TextView)finder.castView(view, R.id.user_nums, "field 'user_nums'"));
    view = (View)finder.findRequiredView(source, R.id.activities_item_ll, "field 'll'");
    // ll and endIco are declared as plain View, so no castView step is needed for them.
    target.ll = view;
    view = (View)finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = ((TextView)finder.castView(view, R.id.title, "field 'title'"));
    view = (View)finder.findRequiredView(source, R.id.end_ico, "field 'endIco'");
    target.endIco = view;
    // Array order matters: index 0 to 3 hold img_one to img_four, and onBindViewHolder fills them
    // by user index in that order.
    target.head_imgs = ButterKnife.Finder.arrayOf(new RoundedImageView[]{(RoundedImageView)finder.findRequiredView(source, R.id.img_one, "field 'head_imgs'"), (RoundedImageView)finder.findRequiredView(source, R.id.img_two, "field 'head_imgs'"), (RoundedImageView)finder.findRequiredView(source, R.id.img_three, "field 'head_imgs'"), (RoundedImageView)finder.findRequiredView(source, R.id.img_four, "field 'head_imgs'")});
  }

  public void reset(T target)
  {
    target.activities_img = null;
    target.user_nums = null;
    target.ll = null;
    target.title = null;
    target.endIco = null;
    target.head_imgs = null;
  }
}
