/*
 * Turns server text into display text: it strips html and makes web addresses clickable. It also
 * decorates a SpannableStringBuilder in place with emoticon pictures and coloured mentions. The
 * two decorating methods only add spans and never change the characters, so both can be run on the
 * same builder in either order.
 */
package com.garvebex.app.support.utils.content;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.util.LruCache;

import com.garvebex.app.XApplication;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.emj.utils.EmoticonManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentUtils {

    private static final Pattern PEOPLE = Pattern.compile("@[\\w\\u4e00-\\u9fa5\\-]+");

    /**
     * The plain text of an html fragment, trimmed; null gives "".
     */
    public static String getTextFromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // trim removes the newlines and spaces that block tags can leave at the ends of the
        // converted text.
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * The text with every web address turned into a URLSpan.
     */
    public static SpannableString convertNormalStringToSpannableString(String text) {
        SpannableString sp = new SpannableString(text == null ? "" : text);
        // Only web addresses are linked; phone numbers and email addresses stay plain text.
        Linkify.addLinks(sp, Linkify.WEB_URLS);
        return sp;
    }

    /**
     * Replaces each emoticon key such as "[微笑]" that has a loaded picture by that picture, sized to
     * 20dp.
     */
    public static void addEmotions(SpannableStringBuilder ssb) {
        LruCache<String, Bitmap> cache = XApplication.getInstance().getEmoticonManager().getmDrawableCache();
        Matcher m = EmoticonManager.XHS_RANGE.matcher(ssb);
        int size = DensityUtil.dip2px(20);
        while (m.find()) {
            // A key with no loaded picture is skipped and stays as text.
            Bitmap bitmap = cache.get(m.group());
            if (bitmap != null) {
                // Width and height are both set to the 20dp size, so a picture that is not square
                // is stretched to a square.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
                ssb.setSpan(new ImageSpan(XApplication.getInstance(), scaled), m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Colours every "@name" mention.
     */
    public static void matchPeople(SpannableStringBuilder ssb) {
        Matcher m = PEOPLE.matcher(ssb);
        while (m.find()) {
            // A new span is made per match, because setting the same span object again would move
            // it to the last match.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FD7A0E")), m.start(), m.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
