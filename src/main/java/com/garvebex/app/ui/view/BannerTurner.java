package com.garvebex.app.ui.view;

import android.os.Handler;
import android.view.View;

/**
 * Turns a banner while the view it is added to is attached to a window: a background thread
 * sleeps for the period and then sends message 0 to the banner's handler, unless isDragging()
 * says the user is dragging. The thread stops and pending turns are dropped on detach, and a new
 * thread starts on the next attach.
 */
public abstract class BannerTurner implements View.OnAttachStateChangeListener {
    private final Handler handler;
    private final long period;
    private Thread timer;

    public BannerTurner(Handler handler, long period) {
        this.handler = handler;
        this.period = period;
    }

    protected abstract boolean isDragging();

    @Override
    public void onViewAttachedToWindow(View v) {
        if (timer != null) {
            timer.interrupt();
        }
        timer = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(period);
                        if (!isDragging()) {
                            handler.sendEmptyMessage(0);
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        timer.start();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (timer != null) {
            timer.interrupt();
            timer = null;
        }
        handler.removeMessages(0);
    }
}
