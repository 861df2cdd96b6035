/*
 * Binds the activity's views into its fields and routes three click views to its onClick, using
 * ButterKnife's Finder on the given source. Each lookup uses findRequiredView, so a layout lacking
 * any of these ids fails during inject rather than leaving a field null. The two text inputs are
 * collected into one list, title first and content second, and the activity reads that order by
 * index. Call reset to drop the field references. It does not remove the click listeners.
 */
package com.garvebex.app.ui.main.originalfaragment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class ReleaseOriginalActivity$$ViewInjector<T extends ReleaseOriginalActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string passed with each id is used only to name the field or method in
        // the error raised when the view is absent or has the wrong type.
        target.viewTitle = finder.castView((View) finder.findRequiredView(source, R.id.head_tv_title, "field 'viewTitle'"), R.id.head_tv_title, "field 'viewTitle'");
        target.typeName = finder.castView((View) finder.findRequiredView(source, R.id.type_name, "field 'typeName'"), R.id.type_name, "field 'typeName'");
        target.imgNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_img_number, "field 'imgNumber'"), R.id.tv_img_number, "field 'imgNumber'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.type_list_recycler, "field 'recyclerView'"), R.id.type_list_recycler, "field 'recyclerView'");
        target.pictureRecycler = finder.castView((View) finder.findRequiredView(source, R.id.picture_recycler, "field 'pictureRecycler'"), R.id.picture_recycler, "field 'pictureRecycler'");
        ((View) finder.findRequiredView(source, R.id.head_img_backtrack, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.but_release, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.but_draft, "method 'onClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
        // The list order is fixed here: index 0 is the title input and index 1 is the content
        // input.
        target.edtViews = finder.listOf(
                (EditText) finder.findRequiredView(source, R.id.title_edit, "field 'edtViews'"),
                (EditText) finder.findRequiredView(source, R.id.content_edt, "field 'edtViews'"));
    }

    @Override
    public void reset(T target) {
        // Only the bound fields are cleared. Listeners already set on the views stay in place.
        target.viewTitle = null;
        target.typeName = null;
        target.imgNumber = null;
        target.recyclerView = null;
        target.pictureRecycler = null;
        target.edtViews = null;
    }
}
