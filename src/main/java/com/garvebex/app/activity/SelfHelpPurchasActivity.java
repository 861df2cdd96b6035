/*
 * Shows a field for a goods link and fills it on every resume. A text shared into the screen
 * (ACTION_SEND) wins; otherwise a link found on the clipboard is offered in a paste dialog. The
 * dialog lives in the pasteDialog field. It is built in initData, dismissed and dropped in
 * onPause, and dropped by either dialog button, so each later resume builds a new one. The
 * next-step button reaches Onclick through the generated injector.
 */
package com.garvebex.app.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.regex.Matcher;

public class SelfHelpPurchasActivity extends BasePullToRefreshActivity {

    @InjectView(R.id.edit_goods_url)
    EditText editGoodsUrl;
    @InjectView(R.id.btn_next_step)
    TextView btnNextStep;
    @InjectView(R.id.txt_no_goods_found)
    TextView txtNoGoodsFound;
    @InjectView(R.id.rv_malls_support)
    RecyclerView rvMallsSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields. This runs in onCreate, before the first onResume, because
        // initData writes to editGoodsUrl.
        ButterKnife.inject(this);
        setCktrackTitle("自助代购");
        initView();
    }

    /**
     * Non-null only while a paste dialog exists. Both dialog buttons and onPause set it to null,
     * so a later resume inflates a fresh dialog instead of showing a discarded one.
     */
    private Dialog pasteDialog;

    /** Set once the shared text has been put into the field. */
    private boolean sharedTextApplied;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // initData runs on every resume, so the clipboard is checked each time the screen
            // comes back. Any exception is logged and the screen stays open without a dialog.
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Closes the dialog when the screen leaves the foreground. Setting the field to null
            // keeps onResume from reusing a dismissed dialog.
            if (pasteDialog != null) {
                if (pasteDialog.isShowing()) {
                    pasteDialog.dismiss();
                }
                pasteDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A text share (ACTION_SEND with a text/ type) takes priority; only when there is none is the
     * clipboard checked. getIntent() does not change between resumes, so a flag keeps a shared
     * text from being written into the field again each time the screen returns.
     */
    private void initData() throws Exception {

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Both a send action and a non-null type are needed. A send with no type falls through to
        // the clipboard branch.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("text/") && !sharedTextApplied) {
                sharedTextApplied = true;
                String stringExtra = intent.getStringExtra(Intent.EXTRA_TEXT);
                // Only the first substring matching AppConfigs.WEB_URL goes into the field. If
                // nothing matches, the whole shared text is used.
                Matcher matcher = AppConfigs.WEB_URL.matcher(stringExtra);
                if (matcher.find() && !TextUtils.isEmpty(matcher.group(0))) {
                    editGoodsUrl.setText(matcher.group(0));
                } else {
                    editGoodsUrl.setText(stringExtra);
                }
            }
        } else {
            //从剪切板获取
            final ClipboardManager clipboard = (ClipboardManager) getSystemService(mActivity.CLIPBOARD_SERVICE);
            // Uses the older ClipboardManager.getText, which returns the clipboard content as a
            // CharSequence.
            final Matcher clipboardMatcher = AppConfigs.WEB_URL.matcher(clipboard.getText());

            if (clipboardMatcher.find() && !TextUtils.isEmpty(clipboardMatcher.group(0))) {
                // The dialog is only built when none is held. If one already exists, the show call
                // below just shows it again.
                if (pasteDialog == null) {
                    pasteDialog = new Dialog(this, R.style.comment_dialog);
                    View view = getLayoutInflater().inflate(
                            R.layout.baoliao_dialog, null);
                    pasteDialog.setContentView(view);

                    final TextView title = (TextView) view
                            .findViewById(R.id.title);
                    final TextView content = (TextView) view
                            .findViewById(R.id.content);
                    title.setText("温馨提示");
                    content.setText("粘贴剪贴板中的链接？");

                    final Button cancelButton = (Button) view
                            .findViewById(R.id.cancel);
                    // The button with id cancel carries the paste label and pastes the link. The
                    // button with id ok carries the cancel label and only closes the dialog.
                    cancelButton.setText("粘贴");
                    cancelButton
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The link is taken off the clipboard whichever button is
                                    // pressed, so the next resume does not find it and offer it
                                    // again.
                                    clipboard.setText("");
                                    pasteDialog.cancel();
                                    pasteDialog = null;
                                    // Uses the match captured when the dialog was built, so the
                                    // field gets the link as it was on the clipboard at that
                                    // moment.
                                    editGoodsUrl.setText(clipboardMatcher.group(0));
                                }

                            });
                    final Button passButton = (Button) view
                            .findViewById(R.id.ok);
                    passButton.setText("取消");
                    passButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clipboard.setText("");
                            pasteDialog.cancel();
                            pasteDialog = null;
                        }
                    });

                }
                // Width is set after show and applied through the window attributes: 80% of the
                // display width, so a 1080-pixel display gives an 864-pixel dialog.
                pasteDialog.show();
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = pasteDialog.getWindow()
                        .getAttributes();
                lp.width = (int) (display.getWidth() * 0.8);
                pasteDialog.getWindow().setAttributes(lp);
                pasteDialog.getWindow().setGravity(Gravity.CENTER);
            }
        }


    }

    /**
     * Runs through the injector's debouncing listener and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_next_step})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                if(LoginUtil.isAccountLogin(mActivity)) {

                }
                break;

            default:
                break;
        }
    }

    private void initView() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_self_help_purchas;
    }
}
