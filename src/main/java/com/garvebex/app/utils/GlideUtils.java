/*
 * Loads image URLs into ImageViews with Glide using two shared option sets. loadHeadImage and
 * loadCommenImage use options1, and catch and log any exception with the URL. loadRadioImage uses
 * the rounded-corner options without a catch. isEmpty is a standalone string check.
 */
package com.garvebex.app.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvebex.app.R;

public class GlideUtils {

    private static final String TAG = "GlideUtils";

    /**
     * Shows the placeholder while loading and on failure, and caches both source and transformed
     * images on disk.
     */
    public static RequestOptions options1  = new RequestOptions().placeholder(R.drawable.iv_middle_bg)
            .error(R.drawable.iv_middle_bg)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * Rounds corners with a radius of 5 pixels.
     */
    public static RequestOptions options  = new RequestOptions().transform(new RoundedCorners(5));

    public static void loadRadioImage(Context context, ImageView imageView, String url){
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadHeadImage(Context context, ImageView imageView, String url){
        try {
            Glide.with(context).load(url).apply(options1).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "loadHeadImage: ==="+"加载图片出错==="+url);
        }

    }
    public static void loadCommenImage(Context context, ImageView imageView, String url){
        try {
            Glide.with(context).load(url).apply(options1).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "loadCommenImage: ==="+"加载图片出错==="+url);
        }

    }

    public static boolean isEmpty(String code) {
        // The equals check covers every empty string: null or "" returns true, while " " returns
        // false.
        if(code == null || code == "" || code.equals("")){
            return true;
        }else{
            return false;
        }
    }

}
