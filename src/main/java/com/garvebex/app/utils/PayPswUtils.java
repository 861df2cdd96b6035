/*
 * Inflates the pay-password layout and wraps it with the given listener in a new PayPswDialog,
 * which is returned unshown.
 */
package com.garvebex.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvebex.app.R;
import com.garvebex.app.listener.PayPswListener;
import com.garvebex.app.ui.view.PayPswDialog;

public class PayPswUtils {
    public static PayPswDialog initPayPswDialog(Context context, PayPswListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password_input_daigou, null);
        PayPswDialog payPswDialog = new PayPswDialog(context, view, listener);
        return payPswDialog;
    }
}
