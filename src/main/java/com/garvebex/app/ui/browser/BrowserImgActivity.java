/*
 * Shows a swipeable pager of zoomable pictures built from the intent's url list, opening at the
 * given index with an "n/total" counter above it. onCreate reads the extras and attaches
 * ImageAdapter to the pager. It also registers a page listener that keeps the counter in step with
 * the visible page. The adapter builds one PhotoView per page only when the pager asks for it, and
 * removes that view when the pager drops the page.
 */
package com.garvebex.app.ui.browser;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.ui.base.BaseFragmentActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen, zoomable pictures: the urls of the "albumKey" extra, opened at "IMAGE_POSITION". A
 * tap closes the viewer.
 */
public class BrowserImgActivity extends BaseFragmentActivity {
    /**
     * Never null after onCreate. A missing extra becomes an empty list, so the adapter reports
     * zero pages and the counter stays blank.
     */
    private ArrayList<String> urls;
    private TextView positionTv;

    @Override
    protected int getLayoutResource() {
        return R.layout.show_pic_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        urls = getIntent().getStringArrayListExtra("albumKey");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("IMAGE_POSITION", 0);
        positionTv = (TextView) findViewById(R.id.position_tv);
        HackyViewPager pager = (HackyViewPager) findViewById(R.id.pic_vp);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        // The counter is also set directly on the next line, so it is correct even if the pager
        // reports no page change for the start index.
        pager.setCurrentItem(position);
        showPosition(position);
    }

    private void showPosition(int position) {
        // The pager index starts at zero, hence the +1. For example, index 2 of 5 urls shows
        // "3/5", and an empty list shows "".
        positionTv.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its PhotoView itself. instantiateItem returns that view and
            // destroyItem removes it, so the identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finishNormal();
                }
            });
            // Starts loading the picture into the view. The view is added to the container
            // straight afterwards, because a PagerAdapter has to add its own page inside
            // instantiateItem.
            imageLoader.displayImage(urls.get(position), photoView, AppConfigs.IMG_MIDDLEOPTIONS);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
