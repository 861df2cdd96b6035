package com.garvebex.app.support;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Map;

public class RxDataTool {

    /**
     * True for null, an empty CharSequence, collection, map or array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isNullString(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    public static String getEdtext(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Rounds half up to two decimals, e.g. 12.345 gives "12.35" and 3 gives "3.00".
     */
    public static String getAmountValue(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Counts from 10000 up are shown in units of ten thousand with one decimal, e.g. 12345 gives
     * "1.2万"; smaller counts are shown as they are.
     */
    public static String changeNumber(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
    }
}
