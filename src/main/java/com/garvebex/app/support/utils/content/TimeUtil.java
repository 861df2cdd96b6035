/*
 * Formats server timestamps for display, either as a relative age for lists or as a date in one of
 * several fixed patterns handed to Utils.formatTime. It also throttles comments per detail id,
 * using an in-memory map of send times that does not survive a restart. String inputs go through
 * toSeconds, so null or empty text becomes 0 seconds.
 */
package com.garvebex.app.support.utils.content;

import android.text.TextUtils;

import com.garvebex.app.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Times from the server are seconds since the epoch.
 */
public class TimeUtil {

    /**
     * Thirty seconds in milliseconds, compared against differences of System.currentTimeMillis.
     */
    private static final long COMMENT_INTERVAL = 30 * 1000L;
    /**
     * Keyed by detail id. A new comment replaces the earlier time, and entries stay for the life
     * of the process.
     */
    private static final Map<String, Long> commentTimeMap = new HashMap<String, Long>();

    private static String format(String pattern, long seconds) {
        return Utils.formatTime(seconds, pattern);
    }

    private static long toSeconds(String seconds) {
        if (TextUtils.isEmpty(seconds)) {
            return 0;
        }
        // Trimming first lets surrounding spaces pass; any other non-digit text makes
        // Long.parseLong throw NumberFormatException.
        return Long.parseLong(seconds.trim());
    }

    public static long IntToLong(int seconds) {
        // Multiplying by 1000L widens to long first, so 2,000,000,000 seconds gives
        // 2,000,000,000,000 instead of overflowing int.
        return seconds * 1000L;
    }

    /**
     * "刚刚" within a minute, then minutes, hours and days ago up to a week, then the date.
     */
    public static String getListTime(long seconds) {
        // Worked example: a diff of 7,199 s gives "1小时前", since 7199/3600 is 1 by integer
        // division. A time in the future gives a negative diff and so falls into the first branch.
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 7 * 24 * 3600) {
            return diff / (24 * 3600) + "天前";
        }
        // Once the diff reaches 604,800 s (seven days), the absolute date is shown instead of an
        // age.
        return format("yyyy-MM-dd", seconds);
    }

    public static String getListTime(String seconds) {
        return getListTime(toSeconds(seconds));
    }

    public static String getDate(int seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    public static String getNYRDate(int seconds) {
        return format("yyyy年MM月dd日", seconds);
    }

    public static String getSimpleNYRDate(int seconds) {
        return format("yyyy.MM.dd", seconds);
    }

    public static String getSimpleNYRHMSDate(int seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    public static String getDateAtMin(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    public static String getDateToString(String seconds) {
        return format("yyyy-MM-dd HH:mm", toSeconds(seconds));
    }

    public static String parseDateToString(String seconds) {
        return format("yyyy-MM-dd HH:mm:ss", toSeconds(seconds));
    }

    /**
     * Records the moment a comment on this detail was sent.
     */
    public static void addCommentTimeMap(String detailId) {
        commentTimeMap.put(detailId, System.currentTimeMillis());
    }

    /**
     * True while less than 30 s have passed since the last comment on this detail.
     */
    public static boolean isCommenttimeInLimit(String detailId) {
        Long last = commentTimeMap.get(detailId);
        // Worked example: a comment sent at t and checked at t+29,999 ms is still in the limit; at
        // t+30,000 it is not.
        return last != null && System.currentTimeMillis() - last < COMMENT_INTERVAL;
    }
}
