/*
 * Supplies the banner library with a Glide-backed loader: each page's item is cast to BannerBean
 * and its image URL is loaded into the page's plain ImageView.
 */
package com.garvebex.app.service.netbase;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvebex.app.service.bean.BannerBean;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        /**
         注意：
         返回的图片路径为Object类型，由于不能确定你到底使用的那种图片加载器，
         传输的到的是什么格式，那么这种就使用Object接收和返回，你只需要强转成你传输的类型就行，
         切记不要胡乱强转！
         */

        //Glide 加载图片简单用法

        try{
            // Any item of another type throws here; the catch prints it and leaves the view empty.
            BannerBean bannerBean =(BannerBean)path;
            Glide.with(context).load(bannerBean.getImgUrl()).into(imageView);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
