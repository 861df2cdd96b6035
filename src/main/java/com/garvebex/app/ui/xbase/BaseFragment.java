/*
 * Base fragment that supplies shared Universal Image Loader settings (disk and memory caching,
 * with a gray placeholder while loading, for empty URIs and on failure) and helpers for blocking
 * progress and error dialogs. Progress and error dialogs share the lastDialog slot, and every show
 * method dismisses the previous one first, so at most one of them is held at a time. CustomDialog
 * is tracked separately in its own slot. mContext is captured in onCreate, so the dialog helpers
 * are meant for use after that, and on destroy the fragment unregisters from the default EventBus.
 */
package com.garvebex.app.ui.xbase;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garvebex.app.R;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.ui.commonactivity.CustomDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {
    /**
     * Single slot for the current progress or error dialog; each show method replaces it and
     * dissmissDialog clears it.
     */
    private MaterialDialog lastDialog = null;
    private boolean usSwipeClose = true;
    public Context mContext;
    public CustomDialog customDialog = null;

    public ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
            .cacheInMemory(true).showImageOnFail(R.color.gray_btn)
            .showImageForEmptyUri(R.color.gray_btn)
            .showImageOnLoading(R.color.gray_btn).build();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only the ones this fragment posted or
        // received.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    public void showLoading() {
        dissmissDialog();
        // Indeterminate spinner that the user cannot cancel, so it stays until dissmissDialog or
        // the next show call.
        lastDialog = new MaterialDialog.Builder(mContext).backgroundColor(Color.WHITE).progress(true, 0).cancelable(false).build();
        if (mContext != null) {
            // Any exception from showing is printed and swallowed, so the caller carries on.
            try {
                lastDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showLoading(int resId) {
        dissmissDialog();
        lastDialog = new MaterialDialog.Builder(mContext).backgroundColor(Color.WHITE).progress(true, 0).cancelable(false).content(resId).build();
        if (mContext != null) {
            try {
                lastDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showLoading(String message) {
        dissmissDialog();
        lastDialog = new MaterialDialog.Builder(mContext).backgroundColor(Color.WHITE).progress(true, 0).content(message).cancelable(false).build();
        if (mContext != null) {
            try {
                lastDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Error dialogs have no progress spinner and leave cancelability at the builder default.
     */
    public void showErr(int resId) {
        dissmissDialog();
        if (mContext != null) {
            try {
                lastDialog = new MaterialDialog.Builder(mContext).backgroundColor(Color.WHITE).contentColor(Color.GRAY).content(resId).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showErr(String message) {
        dissmissDialog();
        if (mContext != null) {
            try {
                lastDialog = new MaterialDialog.Builder(mContext).backgroundColor(Color.WHITE).contentColor(Color.GRAY).content(message).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dissmissDialog() {
        // Also skips when mContext is null; nulling the field makes repeated calls no-ops.
        if (lastDialog != null && mContext != null) {
            lastDialog.dismiss();
            lastDialog = null;
        }
    }

    public void showCustomDialog() {
        // Dismisses any earlier custom dialog first, so only one is tracked.
        dissmissCustomDialog();
        customDialog = new CustomDialog(mContext, R.style.CustomDialog);
        customDialog.show();
    }

    public void dissmissCustomDialog() {
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
    }
}
