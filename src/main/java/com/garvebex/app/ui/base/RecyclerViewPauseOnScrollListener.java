/*
 * Wraps another scroll listener. Each state change first drives the image loader, then reaches the
 * wrapped listener, while scroll deltas pass straight through. Any return to idle resumes loading
 * whether or not it was paused, so a pause lasts only until the list stops.
 */
package com.garvebex.app.ui.base;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses the image loader while the list is dragged (pauseOnScroll) or flung (pauseOnFling) and
 * resumes it when the list comes to rest; every event is also passed to the wrapped listener.
 */
public class RecyclerViewPauseOnScrollListener extends RecyclerView.OnScrollListener {
    private final ImageLoader imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    /**
     * May be null; each forward checks for it.
     */
    private final RecyclerView.OnScrollListener externalListener;

    public RecyclerViewPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        // Same behavior without a wrapped listener.
        this(imageLoader, pauseOnScroll, pauseOnFling, null);
    }

    public RecyclerViewPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling,
                                             RecyclerView.OnScrollListener customListener) {
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.externalListener = customListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Resumes regardless of the flags, since either kind of motion may have paused it.
                imageLoader.resume();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnScroll) {
                    imageLoader.pause();
                }
                break;
            // SETTLING follows a fling, and also a programmatic smooth scroll.
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pauseOnFling) {
                    imageLoader.pause();
                }
                break;
        }
        // Forwarded only after the loader has been paused or resumed.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll deltas never touch the loader; BaseRecycleViewFragment uses this forward for its
        // end-of-list check.
        if (externalListener != null) {
            externalListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
