package com.garvebex.app.support.utils.content;

import android.widget.TextView;

/**
 * Fills a format with a value and shows it. The format is a string resource, a given pattern, or
 * the text the view first held (for example "等级：%s" from its layout, kept in the view's tag so
 * that a second call formats it again).
 */
public class CommonUtil {

    public static void formatTextView(TextView textView, String value, int formatRes) {
        textView.setText(String.format(textView.getContext().getString(formatRes), value));
    }

    public static void formatTextView(TextView textView, Object value, String format) {
        textView.setText(String.format(format, value));
    }

    public static void formatTextView(TextView textView, String value) {
        Object tag = textView.getTag();
        String format = tag instanceof String ? (String) tag : textView.getText().toString();
        textView.setTag(format);
        textView.setText(format.contains("%s") ? String.format(format, value) : value);
    }
}
