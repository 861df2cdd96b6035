/*
 * Payment password dialog. showWithMoney fills in the formatted amount and shows the dialog, and
 * afterShow raises the keyboard on the password field. A complete entry clears the field, closes
 * the dialog and passes the entered value to PayPswListener. whileStop clears the field and hides
 * the keyboard when the dialog stops.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.listener.PayPswListener;
import com.garvebex.app.utils.Utils;

import rokudol.com.pswtext.PswText;

/**密码验证对话框界面
 * */
public class PayPswDialog extends MiddleDialogView {
    private TextView money;
    private MyPswtext pswText;

    public PayPswDialog(@NonNull Context context, View dialogView
            , final PayPswListener payPswListener) {
        super(context, dialogView);
        money=(TextView)dialogView.findViewById(R.id.pay_money);
        pswText=(MyPswtext)dialogView.findViewById(R.id.pay_password);

        pswText.setTextWatcher(new PswText.TextWatcher() {
            @Override
            public void textChanged(String value, boolean complete) {

                //输入完成后
                if(complete){
                    //输入完成之后，隐藏自己，回调页面处理之后动作
                    pswText.clearPsw();
                    // The value argument already holds the entered text, so clearing the field
                    // first does not change what finishInput receives; the listener runs after the
                    // dialog closes.
                    if(isShowing()){
                        dismiss();
                    }
                    payPswListener.finishInput(value);
                }
            }
        });
    }

    @Override
    public void afterShow() {
        super.afterShow();
        // Posted to the view's queue, so the focus and keyboard request run after the current UI
        // work rather than inline in afterShow.
        pswText.post(new Runnable() {
            @Override
            public void run() {
                pswText.showSoft();
            }
        });
    }

    @Override
    public void whileStop() {
        pswText.clearPsw();
        try {
            InputMethodManager inputManager =
                    (InputMethodManager) pswText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(pswText.getWindowToken(),0);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.whileStop();
    }

    public void showWithMoney(double m){
        money.setText(Utils.formatMoney(m));
        show();
    }
}
