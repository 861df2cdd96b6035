// Stand-in for hubert NewbieGuide's GuidePage: a tinted layer with holes over the highlighted views, carrying the given layout; a tap on it, or on one of the given views, moves on.
package com.app.hubert.guide.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<View> highLights = new ArrayList<>();
    private int backgroundColor = 0xB0000000;
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        highLights.add(view);
        return this;
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public GuidePage setLayoutRes(int resId, int... id) {
        this.layoutResId = resId;
        this.clickToDismissIds = id;
        return this;
    }

    public View createView(Context context, View.OnClickListener onDone) {
        FrameLayout layer = new FrameLayout(context) {
            private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final int[] own = new int[2];
            private final int[] target = new int[2];

            {
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                setLayerType(LAYER_TYPE_SOFTWARE, null);
                setWillNotDraw(false);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(backgroundColor);
                getLocationInWindow(own);
                for (View view : highLights) {
                    if (view == null || view.getVisibility() != VISIBLE) {
                        continue;
                    }
                    view.getLocationInWindow(target);
                    float left = target[0] - own[0];
                    float top = target[1] - own[1];
                    canvas.drawRect(left, top, left + view.getWidth(), top + view.getHeight(), clear);
                }
            }
        };
        layer.setClickable(true);
        layer.setOnClickListener(onDone);
        if (layoutResId != 0) {
            View guide = LayoutInflater.from(context).inflate(layoutResId, layer, false);
            layer.addView(guide);
            for (int id : clickToDismissIds) {
                View view = layer.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(onDone);
                }
            }
        }
        return layer;
    }
}
