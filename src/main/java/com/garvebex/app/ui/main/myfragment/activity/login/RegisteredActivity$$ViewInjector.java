/*
 * Binds the registration screen's widget fields to views found by resource id in the source, and
 * routes clicks on three of those views to the target's single onClick method. inject fills the
 * fields and attaches listeners; reset sets the same fields back to null. Views that need both a
 * field and a click handler are looked up once through the shared local, so the field and the
 * listener refer to the same view.
 */
package com.garvebex.app.ui.main.myfragment.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.garvebex.app.R;

public class RegisteredActivity$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.activity.login.RegisteredActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, final T target, Object source) {
        // Holds a view that needs both a field assignment and a click listener, so that it is
        // looked up only once.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout; castView then converts the view to the field's declared type.
        target.viewSwitcher = finder.castView((View) finder.findRequiredView(source, R.id.view_switch, "field 'viewSwitcher'"), R.id.view_switch, "field 'viewSwitcher'");
        target.editTextPhone = finder.castView((View) finder.findRequiredView(source, R.id.eit_registere_phone, "field 'editTextPhone'"), R.id.eit_registere_phone, "field 'editTextPhone'");
        target.editTextCode = finder.castView((View) finder.findRequiredView(source, R.id.eit_registere_code, "field 'editTextCode'"), R.id.eit_registere_code, "field 'editTextCode'");
        // The description names both the field and the click method, so a missing view reports
        // both uses.
        view = (View) finder.findRequiredView(source, R.id.but_registere_code, "field 'buttonCode' and method 'onClick'");
        target.buttonCode = (info.hoang8f.widget.FButton) finder.castView(view, R.id.but_registere_code, "field 'buttonCode'");
        // ButterKnife's debouncing listener ignores further clicks until the one in progress has
        // been dispatched, so a quick double tap reaches onClick once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        // All three listeners call the same method, which tells the buttons apart
                        // by clickedView's id.
                        target.onClick(clickedView);
                    }
                });
        target.editTextPassword = finder.castView((View) finder.findRequiredView(source, R.id.eit_registere_password, "field 'editTextPassword'"), R.id.eit_registere_password, "field 'editTextPassword'");
        target.editTextInvite = finder.castView((View) finder.findRequiredView(source, R.id.eit_registere_invite, "field 'editTextInvite'"), R.id.eit_registere_invite, "field 'editTextInvite'");
        target.checkBox = finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'");
        view = (View) finder.findRequiredView(source, R.id.tv_protocol, "field 'textViewProtocol' and method 'onClick'");
        target.textViewProtocol = finder.castView(view, R.id.tv_protocol, "field 'textViewProtocol'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // This view gets a listener but no field, so the target never holds a reference to it.
        view = (View) finder.findRequiredView(source, R.id.but_registere, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views.
     */
    @Override
    public void reset(T target) {
        target.viewSwitcher = null;
        target.editTextPhone = null;
        target.editTextCode = null;
        target.buttonCode = null;
        target.editTextPassword = null;
        target.editTextInvite = null;
        target.checkBox = null;
        target.textViewProtocol = null;
    }
}
