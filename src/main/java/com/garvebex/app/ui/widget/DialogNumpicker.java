/*
 * Builds an AlertDialog with two hour pickers side by side, each preset from the stored quiet-time
 * hours. The positive button reads both pickers, saves the hours through SharePrefUtility and
 * passes them to UpushUtity. When the context is XPushSettingActivity, it also refreshes that
 * screen's shown time and posts the hours as strings. The negative button only closes the dialog.
 */
package com.garvebex.app.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garvebex.app.support.component.upush.UpushUtity;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.setting.XPushSettingActivity;

/**
 * Picks the whole hours that start and end the push quiet time. Confirming stores them, hands them
 * to the push agent and, on the push settings screen, shows them and sends them to the server.
 */
public class DialogNumpicker extends AlertDialog {

    public DialogNumpicker(final Context context) {
        super(context);
        final NumberPicker startPicker = hourPicker(context, SharePrefUtility.getPushStartTime());
        final NumberPicker endPicker = hourPicker(context, SharePrefUtility.getPushEndTime());
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(startPicker);
        TextView to = new TextView(context);
        to.setText("至");
        to.setPadding(30, 0, 30, 0);
        layout.addView(to);
        layout.addView(endPicker);
        setTitle("免打扰时段");
        setView(layout);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Start may be later than end, as in 22 to 7 for a quiet night; nothing here
                // orders or checks the pair.
                int start = startPicker.getValue();
                int end = endPicker.getValue();
                SharePrefUtility.setPushTime(start, end);
                UpushUtity.setSlientTime(start, end);
                if (context instanceof XPushSettingActivity) {
                    XPushSettingActivity activity = (XPushSettingActivity) context;
                    activity.refrshSetTime(start, end, true);
                    // The hours go out as plain decimal strings, so 22 becomes "22".
                    activity.postQuiteTime(start + "", end + "");
                }
            }
        });
        // A null listener lets the negative button dismiss without saving anything.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    /**
     * Whole hours from 0 to 23, with no minutes, so 23 is the latest start or end that can be
     * picked.
     */
    private static NumberPicker hourPicker(Context context, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(23);
        picker.setValue(value);
        return picker;
    }
}
