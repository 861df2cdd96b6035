/*
 * onCreate runs in a fixed order: content view, then view injection, then the action bar. This way
 * the injected fields and the toolbar are found in the inflated layout. The update check fetches
 * on a new thread and hands the reply to the UI thread, where showUpdate picks between a toast,
 * silence or a download prompt. The load view is made on first request and torn down in onDestroy.
 */
package com.garvebex.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.androidservice.DownloadService;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.UpdateDao;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.widget.ViewLoading;
import com.garvebex.app.ui.widget.action.ILoadingAction;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of most screens: sets the content view from getLayoutResource(), injects the views, and
 * shows the title with an up arrow in the action bar. It also offers the full-screen load state
 * (getView_load), EventBus registration, hosting one fragment and the app update check.
 */
public abstract class BasePullToRefreshActivity extends BaseFragmentActivity implements ILoadingAction {
    /**
     * Channel name sent with every update query.
     */
    private static final String UPDATE_CHANNEL = "xiaomi";

    /**
     * mActivity, mContext and xContext all point to this same activity once onCreate has run.
     */
    public Activity mActivity;
    public Context mContext;
    public Context xContext;
    public XApplication application;
    public Toolbar actionBar;
    protected ViewLoading view_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        xContext = this;
        application = XApplication.getInstance();
        // The layout must be in place first, because injection on the next line looks up its ids
        // in this content.
        setContentView(getLayoutResource());
        ButterKnife.inject(this);
        initActionBar();
    }

    /**
     * Uses a Toolbar with id toolbar as the action bar when the layout has one and the theme
     * gives none; shows the up arrow.
     */
    public void initActionBar() {
        actionBar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is set only when the theme supplies no action bar; AppCompat throws if the
        // window already has one.
        if (actionBar != null && getSupportActionBar() == null) {
            setSupportActionBar(actionBar);
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // This up arrow is what onOptionsItemSelected answers as android.R.id.home.
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setActionBar(String title) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(title);
        } else {
            // With no action bar the title goes to the window instead.
            setTitle(title);
        }
    }

    public void setCktrackTitle(String title) {
        // Same as setActionBar.
        setActionBar(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            pressBackEvent();
            // Returning true marks the up press as handled, so it is not passed to super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The up arrow of the action bar was pressed.
     */
    public void pressBackEvent() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestOrderMsgs();
    }

    /**
     * Called on every resume so a screen can ask for pending order messages.
     */
    public void requestOrderMsgs() {
    }

    public ViewLoading getView_load() {
        // Made on first call and added into android.R.id.content, the frame that holds the
        // setContentView layout.
        if (view_load == null) {
            view_load = new ViewLoading(this, this);
            view_load.attachTo((ViewGroup) findViewById(android.R.id.content));
        }
        return view_load;
    }

    @Override
    public void onReload() {
    }

    public void addFragment(Fragment fragment) {
        // The fragment is added into the same content frame, over the layout. commit is
        // asynchronous and throws if called after the activity state is saved.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    public void registEventBus() {
        // The isRegistered check makes repeated calls harmless, where EventBus would throw on a
        // second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Asks the server for the newest version of this channel; when it is newer than the installed
     * one the user may download it. showResult also reports "no update" and failures.
     */
    public void updateApp(final Activity activity, final boolean showResult) {
        // The network call runs off the main thread. Its result returns through runOnUiThread
        // because toasts and dialogs need the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // bean may be null, and showUpdate treats that like a failed status.
                final FastBean bean = new UpdateDao().getUpdateInfo(UPDATE_CHANNEL);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUpdate(activity, bean, showResult);
                    }
                });
            }
        }).start();
    }

    private void showUpdate(final Activity activity, FastBean bean, boolean showResult) {
        // The reply can arrive after the screen has closed; showing a dialog then would fail.
        if (activity.isFinishing()) {
            return;
        }
        // Only status 1 counts as success; any other value or no reply is reported as a failed
        // check.
        if (bean == null || bean.getStatus() != 1) {
            if (showResult) {
                Toast.makeText(activity, "检查更新失败", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Empty data gives null, which falls into the up-to-date branch below.
        JSONObject data = TextUtils.isEmpty(bean.getData()) ? null : JSON.parseObject(bean.getData());
        final String url = data == null ? null : data.getString("url");
        // A download is offered only when the server version is strictly higher. Server 13 against
        // installed 12 opens the prompt; 12 against 12 reports up to date. A missing version reads
        // as 0 through getIntValue.
        if (data == null || TextUtils.isEmpty(url) || data.getIntValue("version") <= Utility.getVersionCode(activity)) {
            if (showResult) {
                Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // A default question is used when the server sends no content text.
        new MaterialDialog.Builder(activity).title("发现新版本").content(TextUtils.isEmpty(data.getString("content")) ? "是否下载新版本？" : data.getString("content"))
                .positiveText("立即更新").negativeText("以后再说")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The static flag is set before the service starts, so a second tap or
                        // screen starts no second download while one runs.
                        if (!DownloadService.isRunning) {
                            DownloadService.isRunning = true;
                            Intent intent = new Intent(activity, DownloadService.class);
                            intent.putExtra("url", url);
                            activity.startService(intent);
                        }
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        // Releases the load view made by getView_load before the activity is destroyed.
        if (view_load != null) {
            view_load.onDestroy();
            view_load = null;
        }
        super.onDestroy();
    }
}
