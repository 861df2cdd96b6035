package com.garvebex.app.ui.view.roundedview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image view: the makeramen RoundedImageView, with its riv_* attributes.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
