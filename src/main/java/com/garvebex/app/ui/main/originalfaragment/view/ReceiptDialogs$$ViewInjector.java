/*
 * Binds the three text views of ReceiptDialogs from the inflated dialog view and routes clicks on
 * the confirm and cancel views to the dialog's onViewClicked. reset clears the three fields.
 */
package com.garvebex.app.ui.main.originalfaragment.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class ReceiptDialogs$$ViewInjector<T extends ReceiptDialogs> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the field when the id is missing from
        // the layout, so the layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.tv_dialog_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_dialog_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_dialog_determine, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = finder.castView(view, R.id.tv_dialog_determine, "field 'tvConfirm'");
        // The debouncing listener drops repeat taps that arrive before the previous click is
        // handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_dialog_cancel, "field 'tvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views.
     */
    @Override public void reset(T target) {
        target.tvContent = null;
        target.tvConfirm = null;
        target.tvCancel = null;
    }
}
