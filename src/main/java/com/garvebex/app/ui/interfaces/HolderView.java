/*
 * Supplies banner pages to ConvenientBanner. createView builds a centre-cropped ImageView for this
 * holder, and UpdateUI loads the banner's image url into it through the shared ImageLoader.
 */
package com.garvebex.app.ui.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.garvebex.app.service.bean.BannerBean;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One banner page: the banner's picture, filling the page.
 */
public class HolderView implements Holder<BannerBean> {

    /**
     * Set in createView, so UpdateUI must only run after createView on the same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerBean data) {
        ImageLoader.getInstance().displayImage(data.getImgUrl(), imageView);
    }
}
