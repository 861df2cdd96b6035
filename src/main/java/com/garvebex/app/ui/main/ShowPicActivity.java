/*
 * Full-screen image pager that takes a JSON array of CommentPicModel in "imgs" and a start index
 * in "position". Each page shows the thumbnail as a background while the original image loads into
 * a zoomable PhotoView with a progress indicator. A "current/total" label follows page changes.
 * Tapping an image or pressing back closes the screen, adding a custom exit animation on systems
 * before Lollipop. The pager's locked state is written to the saved-instance bundle and restored
 * from it on recreation.
 */
package com.garvebex.app.ui.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.CommentPicModel;
import com.garvebex.app.ui.base.BaseFragmentActivity;
import com.garvebex.app.ui.browser.HackyViewPager;
import com.garvebex.app.ui.view.MyPicProgress;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowPicActivity extends BaseFragmentActivity {

    private HackyViewPager mViewPager;
    private DisplayImageOptions options;
    /**
     * Shows the 1-based current page over the total count.
     */
    private TextView positionTv;

    /**
     * Bundle key shared by onSaveInstanceState and initData for the pager lock flag.
     */
    private static final String ISLOCKED_ARG = "isLocked";

    /**
     * Parsed once in initData and then read by the counter and by every adapter call.
     */
    private List<CommentPicModel> imageUrls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_pic_dialog);
        initView();
        initData(savedInstanceState);
    }


    public void initView(){
        mViewPager = (HackyViewPager)findViewById(R.id.pic_vp);
        positionTv = (TextView)findViewById(R.id.position_tv);

    }

    public void initData(Bundle savedInstanceState){
        Intent intent = getIntent();
        // Must run before the counter text and the adapter are set, since both read the list size.
        imageUrls  = JSON.parseArray(intent.getStringExtra("imgs"),CommentPicModel.class);
        int position = intent.getIntExtra("position",0);
        // Position is 0-based, so opening item 2 of a 5-image list shows "3/5".
        positionTv.setText((position+1)+"/"+imageUrls.size());
        // Shared by thumbnail and original loads: integer sampling shrinks large images while
        // decoding, results are cached on disk, and RGB_565 uses two bytes per pixel instead of
        // four.
        options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        mViewPager.setAdapter(new ImageAdapter());
        // Set after the adapter so the pager has a page count to clamp the start index against.
        mViewPager.setCurrentItem(position);

        // On first launch there is no bundle, and the pager keeps its default lock state.
        if (savedInstanceState != null){
            boolean isLocked = savedInstanceState.getBoolean(ISLOCKED_ARG,false);
            mViewPager.setLocked(isLocked);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                positionTv.setText((position+1)+"/"+imageUrls.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the default back handling never runs; the exit
        // animation override is only applied below Lollipop.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishNormal();
            if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
                overridePendingTransition(R.anim.alpha_in, R.anim.show_pic_anim_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class ImageAdapter extends PagerAdapter {

        private LayoutInflater inflater = LayoutInflater.from(ShowPicActivity.this);

        /**
         * Removes the page view returned by instantiateItem, which is also the page's key object.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated unattached; the layout is added to the pager at index 0 after both image
            // loads are started.
            View imageLayout = inflater.inflate(R.layout.item_show_pic, view, false);
            final PhotoView photoView = (PhotoView) imageLayout.findViewById(R.id.iv_browser_image);
            final MyPicProgress spinner = (MyPicProgress) imageLayout.findViewById(R.id.pb_load_progressBar);
            final ImageView bgImg = (ImageView)imageLayout.findViewById(R.id.pic_bg);
            // The thumbnail goes into the background image with no listener, so something is
            // visible while the original loads.
            imageLoader.getInstance().displayImage(imageUrls.get(position)
                    .getThumb(), bgImg, options, null);
            // Progress starts at 10 and the progress listener never sets it lower, so the
            // indicator is never empty once a page appears.
            spinner.setProgress(10);
            // Any tap on the photo closes the viewer the same way the back key does.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View paramView,float paramFloat1, float paramFloat2) {
                    finishNormal();
                    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
                        overridePendingTransition(R.anim.alpha_in, R.anim.show_pic_anim_out);
                    }
                }
            });
            // The original image loads into the PhotoView; the first listener toggles the spinner
            // and background, and the second drives the progress value.
            imageLoader.getInstance().displayImage(imageUrls.get(position)
                            .getOrgin(), photoView, options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            String message = null;
                            // Each failure type maps to a short English message shown as a toast
                            // before the spinner is hidden.
                            switch (failReason.getType()) {
                                case IO_ERROR:
                                    message = "Input/Output error";
                                    break;
                                case DECODING_ERROR:
                                    message = "Image can't be decoded";
                                    break;
                                case NETWORK_DENIED:
                                    message = "Downloads are denied";
                                    break;
                                case OUT_OF_MEMORY:
                                    message = "Out Of Memory error";
                                    break;
                                case UNKNOWN:
                                    message = "Unknown error";
                                    break;
                            }
                            Toast.makeText(ShowPicActivity.this, message, Toast.LENGTH_SHORT).show();

                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            spinner.setVisibility(View.GONE);
                            // INVISIBLE rather than GONE hides the thumbnail behind the loaded
                            // image while keeping its place in the layout.
                            bgImg.setVisibility(View.INVISIBLE);
                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            // Computed in double to avoid integer division: 300 of 1200 gives 25,
                            // while 50 of 1200 gives 4 and is raised to 10.
                            int result = (int)((double)current/total*100);
                            spinner.setProgress(result < 10 ? 10 : result);
                        }
                    });
            ((ViewPager) view).addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a view matches only its
            // own object.
            return view.equals(object);
        }

        /**
         * The adapter keeps no state of its own; saveState returns null and restoreState ignores
         * what it receives.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
    private boolean isViewPagerActive() {
        // True once initView has found the pager.
        return (mViewPager != null && mViewPager instanceof HackyViewPager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (isViewPagerActive()) {
            // Stores the current lock flag under ISLOCKED_ARG so initData can read it back on
            // recreation.
            outState.putBoolean(ISLOCKED_ARG, ((HackyViewPager) mViewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.show_pic_dialog;
    }
}
