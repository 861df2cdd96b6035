/*
 * Returns File paths for photos in an mdbpics folder at the external storage root, creating the
 * folder when it is missing. getSaveFrontFile and getSaveBackFile add the current time in
 * milliseconds, giving a new name per call. getSaveFrontPicFile and getSaveBackPicFile return one
 * fixed name each, so every call points at the same file. No method creates the image file itself,
 * and the Context argument is not used.
 */
package com.garvebex.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

/**
     * 得到拍照
     */
    public static File getSaveFrontFile(Context context) {
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + "mdbpics");
        if (!file.exists()) {
            // mkdirs creates any missing parent folders; its result is not checked, and the path
            // is returned either way.
            file.mkdirs();// 创建文件夹
        }
        // Yields frontpicpic, then the millisecond count, then .jpg; two calls within the same
        // millisecond get the same name.
        String imageFileName = "frontpic" + "pic" + System.currentTimeMillis()
                + ".jpg";
        File saveFile = new File(file, imageFileName);
        return saveFile;
    }
    public static File getSaveFrontPicFile(Context context) {
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + "mdbpics");
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        String imageFileName = "frontpic" +".jpg";
        File saveFile = new File(file, imageFileName);
        return saveFile;
    }

    /**
     * 得到拍照
     */
    public static File getSaveBackFile(Context context) {
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + "mdbpics");
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        String imageFileName = "backpic" + "pic" + System.currentTimeMillis()
                + ".jpg";
        File saveFile = new File(file, imageFileName);
        return saveFile;
    }

    public static File getSaveBackPicFile(Context context) {
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + "mdbpics");
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        String imageFileName = "backpicpic" +".jpg";
        File saveFile = new File(file, imageFileName);
        return saveFile;
    }
}
