/*
 * PswText input that can raise the soft keyboard itself. showSoft first requests focus, because
 * the input method attaches to the focused view, then asks InputMethodManager to show the keyboard
 * for this view.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import rokudol.com.pswtext.PswText;

public class MyPswtext extends PswText{

    public MyPswtext(Context context) {
        super(context);
    }

    public MyPswtext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPswtext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showSoft(){
        MyPswtext.this.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(MyPswtext.this,2);
    }
}
