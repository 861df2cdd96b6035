/*
 * Read-only EditText that turns touches into a text selection. ACTION_DOWN places the caret at the
 * touched character and remembers its offset, and later MOVE and UP events select from that offset
 * to the current one.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Layout;
import android.text.Selection;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MotionEvent;

public class TextPage extends AppCompatEditText {


    /**
     * Anchor offset, set on ACTION_DOWN and reused by every following MOVE and UP event.
     */
    private int off;

    public TextPage(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {

        setGravity(Gravity.TOP);
        setBackgroundColor(0xFFFFFFFF);


    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        //重写该方法，不弹出系统菜单
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        Layout layout = getLayout();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Adds scrollY so a touch maps into layout coordinates: touch y 50, scroll 200 and
                // top padding 10 give a vertical position of 240.
                int line = layout.getLineForVertical(getScrollY()+ (int)event.getY() - getTotalPaddingTop());
                off = layout.getOffsetForHorizontal(line, (int)event.getX() - getTotalPaddingLeft());
                Selection.setSelection(getEditableText(), off);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int curLine = layout.getLineForVertical(getScrollY()+ (int)event.getY() - getTotalPaddingTop());
                int curOff = layout.getOffsetForHorizontal(curLine, (int)event.getX() - getTotalPaddingLeft());
                Selection.setSelection(getEditableText(), off, curOff);
                break;
        }

        // Consumes every event, so EditText's own touch handling never runs.
        return true;
    }

    @Override
    public boolean getDefaultEditable() {
        return false;
    }
}
