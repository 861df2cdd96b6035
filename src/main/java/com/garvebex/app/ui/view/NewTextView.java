/*
 * EditText whose getDefaultEditable returns false, so by default TextView does not give it the
 * editable buffer and key listener that an EditText normally gets.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class NewTextView extends EditText{

    public NewTextView(Context context) {
        super(context);
    }

    public NewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean getDefaultEditable() {
        return false;
    }

}
