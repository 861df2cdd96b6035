/*
 * Binds the views of NewReleaseOriginalActivity to its fields by resource id and sends clicks on
 * the next button and on the three add rows to the activity's onClick. Clicks go through
 * ButterKnife's debouncing listener. reset releases the view fields again.
 */
package com.garvebex.app.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

import info.hoang8f.widget.FButton;

public class NewReleaseOriginalActivity$$ViewInjector<T extends com.garvebex.app.activity.NewReleaseOriginalActivity>
        implements ButterKnife.Injector<T> {


    /**
     * Each findRequiredView throws when the id is missing from source, and the quoted field or
     * method name goes into the error text, so every id listed here must exist in the layout.
     * castView then checks that the view has the type declared on the target field.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.titleEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.original_title_edit, "field 'titleEdit'"), R.id.original_title_edit, "field 'titleEdit'");
        target.contentEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.original_content_edit, "field 'contentEdit'"), R.id.original_content_edit, "field 'contentEdit'");
        // This one view fills the next field and also gets a click listener, so it is looked up
        // once and kept in a local.
        View view = (View) finder.findRequiredView(source, R.id.but_right, "field 'next' and method 'onClick'");
        target.next = (FButton) finder.castView(view, R.id.but_right, "field 'next'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.original_recyclerview, "field 'mRecyclerView'"), R.id.original_recyclerview, "field 'mRecyclerView'");
        target.scrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'"), R.id.scrollview, "field 'scrollView'");
        target.addLin = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.add_things_lin,"field 'addLin'"),R.id.add_things_lin,"field 'addLin'");
        // These three rows only need click handling, so no field is assigned and the error text
        // names only the method.
        View view1 = (View) finder.findRequiredView(source, R.id.original_addClass_lin, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.original_addAddress_lin, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        View view3= (View) finder.findRequiredView(source, R.id.original_addPic_lin, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the six view fields are nulled. The listeners set in inject stay attached to their
     * views.
     */
    @Override
    public void reset(T target) {
        target.titleEdit = null;
        target.contentEdit = null;
        target.next = null;
        target.mRecyclerView = null;
        target.scrollView = null;
        target.addLin = null;
    }
}
