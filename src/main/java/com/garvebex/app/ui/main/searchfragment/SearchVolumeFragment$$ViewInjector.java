/*
 * Binds the views of SearchVolumeFragment from its root view. The help link, search button and
 * four category tiles get debounced listeners that call the fragment's onClick. The same four
 * tiles are also gathered into the layouts list. reset clears every bound field so the fragment
 * holds no views after teardown.
 */
package com.garvebex.app.ui.main.searchfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.ui.view.FlowLayout;

public class SearchVolumeFragment$$ViewInjector<T extends SearchVolumeFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tvHelp is both stored and made clickable; the fragment's onClick tells it apart from the
        // other views by its id.
        view = finder.findRequiredView(source, R.id.search_tv_help, "field 'tvHelp' and method 'onClick'");
        target.tvHelp = finder.castView(view, R.id.search_tv_help, "field 'tvHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // No listener is set on searchText here; the fragment registers its editor-action listener
        // itself in initView.
        view = finder.findRequiredView(source, R.id.search_text, "field 'searchText'");
        target.searchText = finder.castView(view, R.id.search_text, "field 'searchText'");
        view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
        target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These four views are bound as fields only and receive no listeners.
        view = finder.findRequiredView(source, R.id.has_find_num, "field 'hasFindNum'");
        target.hasFindNum = finder.castView(view, R.id.has_find_num, "field 'hasFindNum'");
        view = finder.findRequiredView(source, R.id.my_flow, "field 'myFlow'");
        target.myFlow = finder.castView(view, R.id.my_flow, "field 'myFlow'");
        view = finder.findRequiredView(source, R.id.brand_recycler, "field 'brandRecycler'");
        target.brandRecycler = finder.castView(view, R.id.brand_recycler, "field 'brandRecycler'");
        view = finder.findRequiredView(source, R.id.brand_area, "field 'brandArea'");
        target.brandArea = finder.castView(view, R.id.brand_area, "field 'brandArea'");
        // The category tiles have no fields of their own; each gets only a click listener here and
        // is collected into the layouts list further down.
        view = finder.findRequiredView(source, R.id.jiaju, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.shuma, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.meizhuang, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.xiebao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list order jiaju, shuma, meizhuang, xiebao follows the id order in the fragment's
        // @InjectViews annotation, and each tile is looked up again by id. A missing id fails the
        // whole injection.
        target.layouts = ButterKnife.Finder.listOf(
            finder.<LinearLayout>findRequiredView(source, R.id.jiaju, "field 'layouts'"), 
            finder.<LinearLayout>findRequiredView(source, R.id.shuma, "field 'layouts'"), 
            finder.<LinearLayout>findRequiredView(source, R.id.meizhuang, "field 'layouts'"), 
            finder.<LinearLayout>findRequiredView(source, R.id.xiebao, "field 'layouts'"));
    }

    /**
     * Only the fields are nulled; listeners already set on the views stay in place.
     */
    @Override public void reset(T target) {
        target.tvHelp = null;
        target.searchText = null;
        target.searchTv = null;
        target.hasFindNum = null;
        target.myFlow = null;
        target.brandRecycler = null;
        target.brandArea = null;
        target.layouts = null;
    }
}
