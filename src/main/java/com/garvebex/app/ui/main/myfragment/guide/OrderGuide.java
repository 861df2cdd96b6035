/*
 * Supplies the view and placement values for one guide overlay component. getView inflates
 * guidepage_my_order and attaches a click listener that shows a short toast. The anchor, fit
 * position and x and y offsets are returned as fixed numbers.
 */
package com.garvebex.app.ui.main.myfragment.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garvebex.app.R;
import com.garvebex.app.support.guideview.Component;

public class OrderGuide implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // The layout is inflated with a null root, so its root layout parameters are not applied
        // against any parent here.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.guidepage_my_order, null);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "引导层被点击了", Toast.LENGTH_SHORT).show();
            }
        });
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 100;
    }

    @Override
    public int getYOffset() {
        return 400;
    }
}
