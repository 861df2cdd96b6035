package com.garvebex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A one-line text that scrolls sideways without end as soon as it is shown.
 */
public class MarqueeView extends MarqueTextView {

    public MarqueeView(Context context) {
        super(context);
        setSelected(true);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelected(true);
    }
}
