// Stand-in for feezu's TimeSelector: a dialog of number wheels for year, month, day, hour and minute within the given range; confirming calls handle with "yyyy-MM-dd HH:mm".
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMDHM
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private String title;
    private boolean isLoop = true;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        start.setTime(parse(startDate, new Date(0)));
        end.setTime(parse(endDate, new Date()));
        if (end.before(start)) {
            end.setTime(start.getTime());
        }
    }

    private static Date parse(String text, Date fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return fallback;
        }
    }

    /**
     * The mode argument is ignored in this stub and MODE has only YMDHM, so all five wheels always
     * show; in the library the mode chooses which wheels the dialog offers.
     */
    public void setMode(MODE mode) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void show() {
        Calendar initial = Calendar.getInstance();
        clamp(initial);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        final NumberPicker year = wheel(layout, start.get(Calendar.YEAR), end.get(Calendar.YEAR), initial.get(Calendar.YEAR));
        final NumberPicker month = wheel(layout, 1, 12, initial.get(Calendar.MONTH) + 1);
        final NumberPicker day = wheel(layout, 1, initial.getActualMaximum(Calendar.DAY_OF_MONTH), initial.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = wheel(layout, 0, 23, initial.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = wheel(layout, 0, 59, initial.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                day.setWrapSelectorWheel(isLoop);
            }
        };
        year.setOnValueChangedListener(monthChange);
        month.setOnValueChangedListener(monthChange);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(year.getValue(), month.getValue() - 1, day.getValue(),
                                hour.getValue(), minute.getValue());
                        clamp(chosen);
                        handler.handle(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(chosen.getTime()));
                    }
                })
                .show();
    }

    private void clamp(Calendar calendar) {
        if (calendar.before(start)) {
            calendar.setTime(start.getTime());
        } else if (calendar.after(end)) {
            calendar.setTime(end.getTime());
        }
    }

    private NumberPicker wheel(LinearLayout layout, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }
}
