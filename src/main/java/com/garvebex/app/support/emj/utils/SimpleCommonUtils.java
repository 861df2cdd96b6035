/*
 * Replaces bracketed tags in text with inline emoticon images for a TextView. setEmoticonFilter
 * measures the view's font height and wraps the text in a SpannableString. spannableFilter then
 * attaches an ImageSpan over each tag found in the bitmap cache of the application's
 * EmoticonManager, which must already exist. delClick sends a delete key press to an EditText.
 */
package com.garvebex.app.support.emj.utils;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvebex.app.XApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleCommonUtils {
    /**
     * Lazy and whitespace-free, so "[a][b]" yields "[a]" then "[b]", "[a b]" yields nothing, and
     * "[[a]" is one match that only gets an image if that exact text is a cache key.
     */
    public static final Pattern XHS_RANGE = Pattern.compile("\\[(\\S+?)\\]");
    /**
     * 删除图标执行事件
     * 使用Delete按键删除一个图情
     *
     * @param editText
     */
    public static void delClick(EditText editText) {
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        // Only a key-down event is dispatched; no key-up follows.
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
    }

    /**
     * 正则
     *
     * @param text
     * @return
     */
    private static Matcher getMatcher(CharSequence text) {
        return XHS_RANGE.matcher(text);
    }

    /**
     * 计算字体高度
     *
     * @return
     */
    private static int getFontHeight(TextView tv) {
        Paint p = new Paint();
        p.setTextSize(tv.getTextSize());
        Paint.FontMetrics fm = p.getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    /**
     * textview的表情替换
     */
    private static SpannableString spannableFilter(SpannableString sp, CharSequence text, int fontHeightInner) {
        Matcher m = getMatcher(text);
        if (m != null) {
            LruCache<String, Bitmap> mDrawableCache = XApplication.getInstance().getEmoticonManager().getmDrawableCache();

            while (m.find()) {
                int s = m.start();
                int e = m.end();
                String str = m.group();
                Bitmap bitmap = mDrawableCache.get(str);
                if (null != bitmap) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // A value of -1 keeps the bitmap's own size; otherwise both sides come from
                    // the font height, giving a square image.
                    if (fontHeightInner == -1) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    } else {
                        float size = fontHeightInner;
                        bitmap = Bitmap.createScaledBitmap(bitmap, DensityUtil.dip2px(size),
                                DensityUtil.dip2px(size), true);
                    }
                    ImageSpan span = new ImageSpan(bitmap);
                    // Each match gets its own scaled bitmap, and the span is set on sp in place,
                    // so the caller can ignore the return value.
                    sp.setSpan(span, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sp;
    }

    /**
     * 设置表情符号
     */
    public static void setEmoticonFilter(TextView tv, String text) {
        int fontHeight = getFontHeight(tv);
        SpannableString obj = SpannableString.valueOf(text);
        spannableFilter(obj, text, fontHeight);
        tv.setText(obj);
    }

}
