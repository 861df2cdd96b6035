/*
 * Settings screen: onCreate registers for bus events, then fills the version label and the cache
 * size, and shows the account section and logout button based on login state and saved account
 * flags. onClick routes each bound id to a child screen (most gated on login), the store page, a
 * background cache-clearing task, logout, or the privacy page. Phone or password change events
 * close the screen, and the bus registration made in onCreate is undone in onDestroy.
 */
package com.garvebex.app.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.activity.AccountAndSafetyActivity;
import com.garvebex.app.activity.BindSoacialAccountActivity;
import com.garvebex.app.bean.ChangePhoneEvent;
import com.garvebex.app.bean.ChangePswEvent;
import com.garvebex.app.support.lib.MyAsyncTask;
import com.garvebex.app.support.utils.component.CleanCacheWebView;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BaseWebViewActivity;
import com.garvebex.app.ui.user.GetPswByPhoneActivity;
import com.garvebex.app.ui.user.PersonalInfoActivity;
import com.garvebex.app.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import info.hoang8f.widget.FButton;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetFragment extends BasePullToRefreshActivity {

    /**
     * These four fields are filled by the generated injector, so their ids must match the layout
     * returned by getLayoutResource.
     */
    @InjectView(R.id.btn_login_out)
    FButton btnLoginOut;
    @InjectView(R.id.version_name)
    TextView versionNumber;
    @InjectView(R.id.cache_size)
    TextView appCaching;
    @InjectView(R.id.safa_area)
    LinearLayout accountAndSafety;
    public static FragmentActivity fragmentActivity;


    @Override
    protected int getLayoutResource() {
        return R.layout.set_fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the try so a failure during view setup cannot skip it, keeping it
        // paired with the unregister in onDestroy.
        registEventBus();

        // Any exception here is printed and the remaining setup is skipped, leaving later views as
        // the layout defines them.
        try {

            setCktrackTitle("设置");

            String phone = SharePrefUtility.getPswJudgePhone(mActivity);
            String name = SharePrefUtility.getPswJudgeName(mActivity);
            int email = SharePrefUtility.getPswJudgeEmail(mActivity);
            // Shown only when logged in and at least one of name, phone or email is set; for
            // example logged in with empty name and phone and email 0 gives GONE, while email 1
            // gives VISIBLE.
            if (LoginUtil.isAccountLogin()&&(!TextUtils.isEmpty(name) || !TextUtils.isEmpty(phone) || email != 0)) {
                accountAndSafety.setVisibility(View.VISIBLE);
            } else {
                accountAndSafety.setVisibility(View.GONE);
            }


            versionNumber.setText("4.9.0");
            appCaching.setText(CleanCacheWebView.getCacheSize(XApplication.getInstance().getApplicationContext().getExternalCacheDir()));

            // There is no else branch: when logged out the button keeps the visibility the layout
            // gives it.
            if(LoginUtil.isAccountLogin())
            {
                btnLoginOut.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * MAIN delivery runs finish on the UI thread; after a phone change the settings screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(ChangePhoneEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(ChangePswEvent event) {
        finish();
    }

    @OnClick({R.id.personal_area, R.id.password_modify, R.id.version_area, R.id.encourage, R.id.clear_area, R.id.btn_login_out,R.id.bind_social_account,R.id.account_and_safety,R.id.privacy_policies})
    public void onClick(View view) {
        // Only the ids listed in @OnClick and wired by the injector can reach this switch.
        switch (view.getId()) {
            case R.id.personal_area: {
                // When isAccountLogin returns false nothing is opened by this code.
                if (LoginUtil.isAccountLogin(mActivity))
                    IntentUtil.start_activity(mActivity, PersonalInfoActivity.class);
            }
            break;
            case R.id.account_and_safety: {
                if (LoginUtil.isAccountLogin(mActivity)) {
                    startActivity(new Intent(mActivity, AccountAndSafetyActivity.class));
                }
            }
            break;
            case R.id.password_modify:
                if (LoginUtil.isAccountLogin(mActivity))
                    IntentUtil.start_activity(mActivity, GetPswByPhoneActivity.class, new BasicNameValuePair("title", "修改密码"));
                break;

            case R.id.bind_social_account:
                if (LoginUtil.isAccountLogin(mActivity))
                    IntentUtil.start_activity(mActivity, BindSoacialAccountActivity.class);
                break;
            case R.id.version_area:
                updateApp(mActivity, true);
                break;
            case R.id.encourage: {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Points the store intent at this app's own package listing.
                intent.setData(Uri.parse("market://details?id=" + mActivity.getPackageName()));


                // If no installed app handles the market scheme, startActivity throws and a short
                // toast is shown instead of crashing.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mActivity, "好像遇到点问题", Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case R.id.clear_area: {
                // A new task object is created for each click.
                clearCacheTask clearCacheTask = new clearCacheTask();
                clearCacheTask.execute();
            }
            break;
            case R.id.btn_login_out: {
                // The button is hidden before the screen finishes so it does not remain visible
                // during the close.
                LoginUtil.LogoutAccount();
                btnLoginOut.setVisibility(View.GONE);
                mActivity.finish();
            }
            break;
            case R.id.privacy_policies: {
                toPrivacyPolices();
            }
            break;

        }
    }

    private void toPrivacyPolices() {
        // The web screen reads its heading and page address from the title and url extras.
        Intent intent = new Intent(mActivity, BaseWebViewActivity.class);
        intent.putExtra("title", "隐私政策");
        intent.putExtra("url", "https://www.deals.example/page/360.html");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the finished activity from receiving change events.
        unRegisterEventBus();
    }

    /**
     * Shows the progress dialog on the UI thread, clears the image loader disk cache, the app
     * cache folder and the web view cache in the background, then dismisses the dialog and resets
     * the label.
     */
    class clearCacheTask extends MyAsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            ImageLoader.getInstance().clearDiscCache();
            CleanCacheWebView.clearCacheFolder(XApplication.getInstance().getApplicationContext().getCacheDir(), System.currentTimeMillis());
            CleanCacheWebView.deleteCacheFile(XApplication.getInstance());
            return null;
        }

        @Override
        protected void onPreExecute() {
            showCustomDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                dissmissCustomDialog();
                Utils.showToast(getString(R.string.cahce_clear_compelte));
                // The label is set to a formatted zero rather than measured again after clearing.
                appCaching.setText(CleanCacheWebView.getFormatSize(0.0));
            } catch (Exception e) {
                // A failure in the UI updates is only printed, and super.onPostExecute still runs.
                e.printStackTrace();
            }
            super.onPostExecute(aVoid);
        }
    }


}
