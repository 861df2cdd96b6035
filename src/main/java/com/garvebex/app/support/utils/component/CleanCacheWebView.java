package com.garvebex.app.support.utils.component;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and clears the app's cache folders and the WebView's cache databases.
 */
public class CleanCacheWebView {

    public static String getCacheSize(File dir) {
        return getFormatSize(getFolderSize(dir));
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes the files under dir that were last changed before the given time, and the folders
     * left empty. Returns the number of files deleted.
     */
    public static int clearCacheFolder(File dir, long before) {
        int deleted = 0;
        if (dir == null || !dir.isDirectory()) {
            return 0;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleted += clearCacheFolder(child, before);
                child.delete();
            } else if (child.lastModified() < before && child.delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    public static void deleteCacheFile(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        clearCacheFolder(context.getExternalCacheDir(), System.currentTimeMillis());
    }

    /**
     * Bytes as B, KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
