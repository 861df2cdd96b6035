/*
 * Connects the row holder of PurchasingAdapter to a product row: inject finds eleven required
 * views by id and assigns each to its holder field. reset sets the same eleven fields back to
 * null. The holder's constructor triggers inject through ButterKnife.inject, and bindData reads
 * these fields for every row it binds.
 */
package com.garvebex.app.ui.adapter.purchasing;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class PurchasingAdapter$ItemHolder$$ViewInjector<T extends PurchasingAdapter.ItemHolder> implements ButterKnife.Injector<T>{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes findRequiredView throw with the quoted field description, so the row
        // layout must contain all eleven ids. castView checks that each view matches the field's
        // declared type.
        target.cover = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.img_cover, "field 'cover'"), R.id.img_cover, "field 'cover'");
        target.textViewIcon = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.top_icon, "field 'textViewIcon'"), R.id.top_icon, "field 'textViewIcon'");
        target.title = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'title'"), R.id.tv_title, "field 'title'");
        target.price = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.tv_price, "field 'price'"), R.id.tv_price, "field 'price'");
        target.tv_name = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_time = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.tv_item_time, "field 'tv_time'"), R.id.tv_item_time, "field 'tv_time'");
        target.textViewMode = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.tv_name_mode, "field 'textViewMode'"), R.id.tv_name_mode, "field 'textViewMode'");
        target.tv_single = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.tv_single, "field 'tv_single'"), R.id.tv_single, "field 'tv_single'");
        target.xianhuo_icon = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.xianhuo_icon, "field 'xianhuo_icon'"), R.id.xianhuo_icon, "field 'xianhuo_icon'");
        target.img_addToGoodsCar = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.add_to_goodscar, "field 'img_addToGoodsCar'"), R.id.add_to_goodscar, "field 'img_addToGoodsCar'");
        target.timeout_icon = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.timeout_icon, "field 'timeout_icon'"), R.id.timeout_icon, "field 'timeout_icon'");
    }

    @Override
    public void reset(T target) {
        target.cover=null;
        target.textViewIcon=null;
        target.title=null;
        target.price=null;
        target.tv_name = null;
        target.tv_time = null;
        target.textViewMode = null;
        target.tv_single=null;
        target.img_addToGoodsCar = null;
        target.xianhuo_icon=null;
        target.timeout_icon=null;
    }
}
