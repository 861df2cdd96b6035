/*
 * Binds every view of one home-list row to HomeChoiceAdapter.ViewHolder, which triggers it through
 * ButterKnife.inject in its constructor. inject looks up each id in source with findRequiredView,
 * casts the result to the field's widget type and stores it. As a result one holder carries the
 * widgets of all three row layouts at once: the state-0 layout, the state-1 layout and the
 * state-2/3 layout. HomeChoiceAdapter.setDataView then chooses which of these to show. reset nulls
 * the same 26 fields that inject fills, so a released holder keeps no view references.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class HomeChoiceAdapter$ViewHolder$$ViewInjector<T extends HomeChoiceAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Runs in the order the fields are declared. The description string passed with each id is the
     * field name that findRequiredView and castView report when the id is absent from source or
     * the view has the wrong type.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The five fields from here through _typeTLin belong to the state 2 and 3 layout in
        // setDataView.
        view = finder.findRequiredView(source, R.id.home_fuli_img, "field '_fuliImg'");
        target._fuliImg = (ImageView) finder.castView(view, R.id.home_fuli_img, "field '_fuliImg'");
        view = finder.findRequiredView(source, R.id.home_fuli_title, "field '_fuliTitle'");
        target._fuliTitle = (TextView) finder.castView(view, R.id.home_fuli_title, "field '_fuliTitle'");
        view = finder.findRequiredView(source, R.id.home_fuli_price, "field '_fuliPrice'");
        target._fuliPrice = (TextView) finder.castView(view, R.id.home_fuli_price, "field '_fuliPrice'");
        view = finder.findRequiredView(source, R.id.home_fuli_stop_time, "field '_fuliStopTime'");
        target._fuliStopTime = (TextView) finder.castView(view, R.id.home_fuli_stop_time, "field '_fuliStopTime'");
        view = finder.findRequiredView(source, R.id.type_t_lin, "field '_typeTLin'");
        target._typeTLin = (LinearLayout) finder.castView(view, R.id.type_t_lin, "field '_typeTLin'");
        // _title, _price, _site, _good, _time, _comment, red, _img, _topIco and _tv_flag are
        // filled in for state 0 rows.
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_title, "field '_title'");
        target._title = (TextView) finder.castView(view, R.id.adapter_main_item_tx_title, "field '_title'");
        // The id original_name is bound to _title_second, which shows the title of state 1 rows.
        view = finder.findRequiredView(source, R.id.original_name, "field '_title_second'");
        target._title_second = (TextView) finder.castView(view, R.id.original_name, "field '_title_second'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_price, "field '_price'");
        target._price = (TextView) finder.castView(view, R.id.adapter_main_item_tx_price, "field '_price'");
        view = finder.findRequiredView(source, R.id.tv_adapter_main_item_site, "field '_site'");
        target._site = (TextView) finder.castView(view, R.id.tv_adapter_main_item_site, "field '_site'");
        view = finder.findRequiredView(source, R.id.tag1, "field '_tag1'");
        target._tag1 = (TextView) finder.castView(view, R.id.tag1, "field '_tag1'");
        view = finder.findRequiredView(source, R.id.tag2, "field '_tag2'");
        target._tag2 = (TextView) finder.castView(view, R.id.tag2, "field '_tag2'");
        view = finder.findRequiredView(source, R.id.tag3, "field '_tag3'");
        target._tag3 = (TextView) finder.castView(view, R.id.tag3, "field '_tag3'");
        view = finder.findRequiredView(source, R.id.tag4, "field '_tag4'");
        target._tag4 = (TextView) finder.castView(view, R.id.tag4, "field '_tag4'");
        view = finder.findRequiredView(source, R.id.tag5, "field '_tag5'");
        target._tag5 = (TextView) finder.castView(view, R.id.tag5, "field '_tag5'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_good, "field '_good'");
        target._good = (TextView) finder.castView(view, R.id.adapter_main_item_tx_good, "field '_good'");
        // vote_txt and comment_txt feed _vote and _commen, the vote button and comment count of
        // state 1 rows. Do not confuse these with _good and _comment, which serve state 0 rows.
        view = finder.findRequiredView(source, R.id.vote_txt, "field '_vote'");
        target._vote = (TextView) finder.castView(view, R.id.vote_txt, "field '_vote'");
        view = finder.findRequiredView(source, R.id.comment_txt, "field '_commen'");
        target._commen = (TextView) finder.castView(view, R.id.comment_txt, "field '_commen'");
        view = finder.findRequiredView(source, R.id.tv_adapter_main_item_time, "field '_time'");
        target._time = (TextView) finder.castView(view, R.id.tv_adapter_main_item_time, "field '_time'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_comment, "field '_comment'");
        target._comment = (TextView) finder.castView(view, R.id.adapter_main_item_tx_comment, "field '_comment'");
        view = finder.findRequiredView(source, R.id.red, "field 'red'");
        target.red = (TextView) finder.castView(view, R.id.red, "field 'red'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_img, "field '_img'");
        target._img = (ImageView) finder.castView(view, R.id.adapter_main_item_img, "field '_img'");
        view = finder.findRequiredView(source, R.id.original_img, "field 'second_img'");
        target.second_img = (ImageView) finder.castView(view, R.id.original_img, "field 'second_img'");
        // top_ico is kept as a plain View with no cast, because the adapter only toggles its
        // visibility.
        view = finder.findRequiredView(source, R.id.top_ico, "field '_topIco'");
        target._topIco = view;
        view = finder.findRequiredView(source, R.id.type_f_lin, "field 'type_f_lin'");
        target.type_f_lin = (LinearLayout) finder.castView(view, R.id.type_f_lin, "field 'type_f_lin'");
        view = finder.findRequiredView(source, R.id.type_s_lin, "field 'type_s_lin'");
        target.type_s_lin = (LinearLayout) finder.castView(view, R.id.type_s_lin, "field 'type_s_lin'");
        view = finder.findRequiredView(source, R.id.tv_adapter_flag, "field '_tv_flag'");
        target._tv_flag = (TextView) finder.castView(view, R.id.tv_adapter_flag, "field '_tv_flag'");
    }

    /**
     * Clears exactly the fields set in inject. Any field added to inject needs a matching line
     * here.
     */
    @Override
    public void reset(T target) {
        target._fuliImg = null;
        target._fuliTitle = null;
        target._fuliPrice = null;
        target._fuliStopTime = null;
        target._typeTLin = null;
        target._title = null;
        target._title_second = null;
        target._price = null;
        target._site = null;
        target._tag1 = null;
        target._tag2 = null;
        target._tag3 = null;
        target._tag4 = null;
        target._tag5 = null;
        target._good = null;
        target._vote = null;
        target._commen = null;
        target._time = null;
        target._comment = null;
        target.red = null;
        target._img = null;
        target.second_img = null;
        target._topIco = null;
        target.type_f_lin = null;
        target.type_s_lin = null;
        target._tv_flag = null;
    }
}
