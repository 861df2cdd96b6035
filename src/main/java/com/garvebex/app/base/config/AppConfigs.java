/*
 * Shared display settings: image option sets for avatars and for two picture sizes, a link
 * pattern, and a cover size taken from the screen width.
 */
package com.garvebex.app.base.config;

import android.util.Patterns;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.regex.Pattern;

public class AppConfigs {
    /**
     * Finds a link inside shared or copied text.
     */
    public static final Pattern WEB_URL = Patterns.WEB_URL;

    /**
     * One avatar placeholder serves while loading, for an empty URI and on failure; results are
     * cached in memory and on disk.
     */
    public static final DisplayImageOptions AVATAR_OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.iv_no_avantar)
            .showImageForEmptyUri(R.drawable.iv_no_avantar)
            .showImageOnFail(R.drawable.iv_no_avantar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * EXACTLY decodes down to the target view's size, for mid-sized pictures.
     */
    public static final DisplayImageOptions IMG_MIDDLEOPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.btn_gery_sel)
            .showImageForEmptyUri(R.drawable.iv_no_img)
            .showImageOnFail(R.drawable.iv_no_img)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    /**
     * IN_SAMPLE_POWER_OF_2 subsamples by powers of two, cheaper but coarser, for small pictures.
     */
    public static final DisplayImageOptions IMG_SMALLOPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.btn_gery_sel)
            .showImageForEmptyUri(R.drawable.iv_no_img)
            .showImageOnFail(R.drawable.iv_no_img)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .build();

    /**
     * Covers are square in a two-column grid: half the screen width.
     */
    public static int getCoverHeight() {
        // Needs onCreate to have set the instance; a 1080-pixel-wide screen gives 540.
        return XApplication.getInstance().getResources().getDisplayMetrics().widthPixels / 2;
    }
}
