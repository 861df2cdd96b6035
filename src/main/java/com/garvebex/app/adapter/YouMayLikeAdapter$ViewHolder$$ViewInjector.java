/*
 * Binds the six view fields of YouMayLikeAdapter.ViewHolder for ButterKnife: inject finds each id
 * as a required view under source and casts it to the field's type, and reset sets the same fields
 * back to null.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class YouMayLikeAdapter$ViewHolder$$ViewInjector<T extends YouMayLikeAdapter.ViewHolder>
  implements ButterKnife.Injector<T>
{
  /**
   * Every lookup goes through findRequiredView, so a row layout that lacks one of these ids fails
   * here, and the quoted field name identifies which one.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.cover = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_cover, "field 'cover'"), R.id.img_cover, "field 'cover'"));
    holder.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'"));
    holder.price = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'price'"), R.id.tv_price, "field 'price'"));
    holder.people = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_people, "field 'people'"), R.id.tv_people, "field 'people'"));
    holder.addToGoodsCar = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.add_to_goodscar, "field 'addToGoodsCar'"), R.id.add_to_goodscar, "field 'addToGoodsCar'"));
    // The field is spelled jeidan_icon while the id is jiedan_icon; both spellings must be kept
    // exactly as they are.
    holder.jeidan_icon = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.jiedan_icon, "field 'jeidan_icon'"), R.id.jiedan_icon, "field 'jeidan_icon'"));
  }

  @Override
  public void reset(T holder)
  {
    holder.cover = null;
    holder.title = null;
    holder.price = null;
    holder.people = null;
    holder.addToGoodsCar = null;
    holder.jeidan_icon = null;
  }
}
