/*
 * Keeps at most one dialog in each of two slots: a progress or error dialog in lastDialog and a
 * wheel dialog in customDialog. Each show method first dismisses and forgets the earlier dialog of
 * its slot. It then builds a new one unless the activity is finishing, so repeated calls never
 * stack dialogs in one slot. onDestroy empties both slots before the activity goes.
 */
package com.garvebex.app.ui.base;

import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garvebex.app.R;
import com.garvebex.app.ui.commonactivity.CustomDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Activity base with the shared image loader, one tracked progress or error dialog and the
 * wheel dialog that requests show while they run.
 */
public abstract class BaseFragmentActivity extends SwipeBackActivity {
    public ImageLoader imageLoader = ImageLoader.getInstance();
    private MaterialDialog lastDialog;
    private CustomDialog customDialog;

    protected abstract int getLayoutResource();

    @SuppressWarnings("unchecked")
    public <T extends View> T findTbyId(int id) {
        return (T) findViewById(id);
    }

    public void finishNormal() {
        // Waits for any shared-element return transition instead of finishing at once.
        ActivityCompat.finishAfterTransition(this);
    }

    public void showCustomDialog() {
        dissmissCustomDialog();
        // A finishing activity can no longer show a window, but the old dialog has still been
        // dismissed above.
        if (isFinishing()) {
            return;
        }
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();
    }

    public void dissmissCustomDialog() {
        if (customDialog != null) {
            if (customDialog.isShowing()) {
                customDialog.dismiss();
            }
            // Cleared even when it was not showing, so the next show starts from an empty slot.
            customDialog = null;
        }
    }

    public void showLoading(String message) {
        dissmissDialog();
        if (isFinishing()) {
            return;
        }
        // Indeterminate and not cancelable: it stays until dissmissDialog or another show call
        // replaces it.
        lastDialog = new MaterialDialog.Builder(this).backgroundColor(Color.WHITE).progress(true, 0)
                .content(message).cancelable(false).show();
    }

    public void showLoading(int resId) {
        showLoading(getString(resId));
    }

    public void showErr(int resId) {
        showErr(getString(resId));
    }

    public void showErr(String message) {
        dissmissDialog();
        if (isFinishing()) {
            return;
        }
        // Built without cancelable(false), unlike the dialog in showLoading.
        lastDialog = new MaterialDialog.Builder(this).backgroundColor(Color.WHITE).contentColor(Color.GRAY)
                .content(message).show();
    }

    public void dissmissDialog() {
        if (lastDialog != null) {
            if (lastDialog.isShowing()) {
                lastDialog.dismiss();
            }
            lastDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Both slots are dismissed before super so no dialog window outlives the activity.
        dissmissDialog();
        dissmissCustomDialog();
        super.onDestroy();
    }
}
