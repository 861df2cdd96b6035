/*
 * Fills the time and content text views of a winnings-record row into
 * AwardsRecordsAdapter.ViewHolder, and clears them in reset. Both ids are required in the row
 * layout.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class AwardsRecordsAdapter$ViewHolder$$ViewInjector<T extends AwardsRecordsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.record_time, "field 'record_time'");
        target.record_time = (TextView) finder.castView(view, R.id.record_time, "field 'record_time'");
        view = finder.findRequiredView(source, R.id.record_content, "field 'record_content'");
        target.record_content = (TextView) finder.castView(view, R.id.record_content, "field 'record_content'");
    }

    @Override public void reset(T target) {
        target.record_time = null;
        target.record_content = null;
    }
}
