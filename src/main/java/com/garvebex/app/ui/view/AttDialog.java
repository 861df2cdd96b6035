/*
 * Confirmation dialog built on MiddleDialogView. The constructor finds the message, title, confirm
 * and cancel views in the supplied layout, fills in the message and sends both button clicks to
 * onClick. Each button dismisses the dialog if it is showing and then notifies the optional
 * AttDialogListener, so the callback runs after the dialog has closed.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.utils.AttDialogListener;

public class AttDialog extends MiddleDialogView implements View.OnClickListener {

    private TextView attentionStringTv, titleTv;
    private TextView confirmButton, cancelButton;
    private String attString;
    /**
     * May be null, or replaced later with setListener; both click paths check for null before
     * calling it.
     */
    private AttDialogListener listener;

    public AttDialog(@NonNull Context context, String attText, View dialogView, AttDialogListener attDialogListener) {
        super(context, dialogView);
        attString = attText;
        listener = attDialogListener;
        attentionStringTv = (TextView) dialogView.findViewById(R.id.att_tv);
        titleTv= (TextView) dialogView.findViewById(R.id.title_tv);
        confirmButton = (TextView) dialogView.findViewById(R.id.confirm);
        cancelButton = (TextView) dialogView.findViewById(R.id.cancel);

        attentionStringTv.setText(attText);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    public void setTitle(String title){
        titleTv.setText(title);
    }
    public void setCancelVisible(){
        cancelButton.setVisibility(View.VISIBLE);
    }

    public AttDialogListener getListener() {
        return listener;
    }

    public void setListener(AttDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.cancel:
                cancelClick();
                break;
            case R.id.confirm:
                confirmClick();
                break;
        }
    }

    /**
     * Public, so callers can trigger the cancel path without a tap; calling it while the dialog is
     * hidden still notifies the listener.
     */
    public void cancelClick() {
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onCancelClick();
        }
    }

    public void confirmClick() {
        if (isShowing()) {
            dismiss();
        }
        if (listener != null) {
            listener.onConfirmClick();
        }
    }


}
