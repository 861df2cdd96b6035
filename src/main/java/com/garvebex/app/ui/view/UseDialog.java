/*
 * Shows a non-cancelable consent dialog whose text links a privacy-policy phrase to a web page,
 * and reports the user's choice through a UseListener. The constructor looks up the three views in
 * the supplied layout, builds the clickable text, then wires both buttons to onClick. Agreeing
 * notifies the listener and closes the dialog, while refusing only notifies it, so the dialog
 * stays up. Back presses are turned into a double-press-to-quit gesture that ends the whole
 * process.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.ui.browser.BaseWebViewActivity;
import com.garvebex.app.utils.Utils;

public class UseDialog extends MiddleDialogView implements
        View.OnClickListener {
    private TextView contentTv;
    private TextView agreeBtn;
    private TextView notAgareeBtn;
    /**
     * Must be non-null, because both buttons call it without a check.
     */
    private UseListener useListener;
    private String agreeContent = "亲爱的比友，您在使用没得比前请务必仔细阅读并理解相《隐私政策》条款内的内容，点击同意即代表您已阅读并同意，如果不同意，将可能影响使用没得比app。\n" +
            "我们在提供服务的过程中，可能需要您开通一些设备权限，例如通知、相册、相机、麦克风、日历、定位、获取设备信息权限、全局弹出弹窗权限、以及读写系统设置权限等访问权限。\n" +
            "我们将按照法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全。";
    /**
     * Time of the last back press that showed the toast. Starting at 0 makes the first press
     * always show the toast.
     */
    private long mPressedTime = 0;

    public UseDialog(@NonNull Context context, View layout, UseListener useListener) {
        super(context, layout);
        setCancelable(false);
        this.useListener = useListener;
        contentTv = (TextView) layout.findViewById(R.id.content_tv);
        agreeBtn = (TextView) layout.findViewById(R.id.agree_btn);
        notAgareeBtn = (TextView) layout.findViewById(R.id.notagree_btn);
        setContentApan();
        agreeBtn.setOnClickListener(this);
        notAgareeBtn.setOnClickListener(this);

    }

    /**
     * The offsets 25 and 31 cover exactly the six characters of the bracketed policy title in
     * agreeContent. Editing any text before it shifts the link onto the wrong characters.
     */
    private void setContentApan() {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(agreeContent);
        //《隐私政策》在文本中的起始位置
        int start = 25;
        //《隐私政策》的结束位置
        int end = start + 6;
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the in-app browser activity, passing the page title and address as extras.
                Intent intent = new Intent(getContext(), BaseWebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.deals.example/page/360.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff0000"));
                ds.setUnderlineText(false);
            }
        };
        spanStr.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops the link area from being tinted when it is tapped.
        contentTv.setHighlightColor(Color.TRANSPARENT);//控制点击后的高亮颜色
        contentTv.setText(spanStr);
        // Without LinkMovementMethod, the ClickableSpan would draw but would never receive taps.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.agree_btn:
                useListener.agreed();
                // Only agreement closes the dialog. On refusal the caller decides what happens
                // next.
                this.dismiss();
                break;
            case R.id.notagree_btn:
                useListener.refused();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Back is consumed here and never reaches super, so it cannot close the dialog.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        long now = System.currentTimeMillis();
        // For example, presses at 10000 and 11500 ms are 1500 ms apart, which is at most 2000, so
        // the process exits. A press at 13000 ms is 3000 ms later, so it only shows the toast
        // again.
        if ((now - mPressedTime) > 2000) {
            Utils.showToast("再按一次退出程序");
            mPressedTime = now;
        } else {
            System.exit(0);
        }
    }

}
