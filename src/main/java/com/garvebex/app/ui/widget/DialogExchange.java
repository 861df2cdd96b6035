/*
 * A reusable dialog built from one shared layout, whose type selects which optional element is
 * shown: an input field, a note, a link-styled text or a centre button. Subclasses supply the
 * three click actions. The caller sets texts through the setters and then calls show, which sizes
 * the window. onClick routes each tapped view to its abstract action. For the input type,
 * confirming with a blank entry is blocked.
 */
package com.garvebex.app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvebex.app.R;

import info.hoang8f.widget.FButton;

import java.io.Serializable;

public abstract class DialogExchange implements View.OnClickListener,Serializable {
    protected TextView title;
    protected TextView somePs;
    protected EditText editText;
    protected TextView intentText;
    protected FButton centerbtn;
    protected TextView sureBtn;
    protected TextView ps;//红色提示
    /**
     * Fixed at construction. It decides both which optional view is visible and whether
     * confirmation checks for blank input.
     */
    private int type;
    private Context context;
    private Dialog dialog;

    /**
     *
     * @param type
     * 1代表输入框
     * 2代表some_ps框
     * 3代表 intent_text
     * 4代表center_btn框
     */
    public DialogExchange(Context context,int type){
        this.context = context;
        this.type = type;
        dialog = new Dialog(context, R.style.comment_dialog);
        // The context is cast to Activity here and again in show, so it must be an Activity.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.exchange_dialog, null);
        dialog.setContentView(dialogView);
        initView(dialogView);
    }

    private void initView(View dialogView) {
        title = (TextView) dialogView.findViewById(R.id.title);
        somePs = (TextView) dialogView.findViewById(R.id.some_ps);
        editText = (EditText) dialogView.findViewById(R.id.edit_text);
        intentText = (TextView) dialogView.findViewById(R.id.intent_text);
        intentText.setOnClickListener(this);
        centerbtn = (FButton) dialogView.findViewById(R.id.center_btn);
        centerbtn.setOnClickListener(this);
        sureBtn = (TextView) dialogView.findViewById(R.id.sure_btn);
        sureBtn.setOnClickListener(this);
        ps = (TextView) dialogView.findViewById(R.id.ps);
        // Only the view for this type is made visible. A type outside 1–4 shows none of the
        // optional views.
        if (type == 1){
            editText.setVisibility(View.VISIBLE);
        } else if (type == 2){
            somePs.setVisibility(View.VISIBLE);
        }else if (type == 3){
            intentText.setVisibility(View.VISIBLE);
        }else if (type == 4){
            centerbtn.setVisibility(View.VISIBLE);
        }

    }

    public void setTitle(String title){
        this.title.setText(title);
    }

    public void setSomePs(String string){
        this.somePs.setText(string);
    }

    public void setRedPs(String string){
        this.ps.setText(string);
        this.ps.setVisibility(View.VISIBLE);
    }

    public void setHint(String hint){
        this.editText.setHint(hint);
    }

    /**
     * The color span runs from 0 to the string's length. The underline flag replaces the paint's
     * existing flags.
     */
    public void setIntentText(String hint){
        SpannableString ss = new SpannableString(hint);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.intent_color))
                , 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.intentText.setText(ss);
        intentText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        intentText.getPaint().setAntiAlias(true);
    }

    public void setCenterbtn(String hint){
        this.centerbtn.setText(hint);
    }

    public void setSureBtn(String sure){
        this.sureBtn.setText(sure);
    }
    /**
     * The width is set after show, to 80 percent of the display width, for example 864 pixels on a
     * 1080-pixel display.
     */
    public void show() {
        dialog.show();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);
    }

    public void dismiss() {
        // Cancel is used, and only while the dialog is showing, so calling this repeatedly does
        // nothing.
        if (dialog != null&&dialog.isShowing())
            dialog.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.center_btn){
            centerAction();
        }else if (v.getId() == R.id.sure_btn){
            // Only type 1 rejects blank input, where whitespace-only input counts as blank. Other
            // types pass the hidden field's text, which is usually empty.
            if (type == 1 && TextUtils.isEmpty(editText.getText().toString().trim())){
                editText.setError("输入信息不能为空");
                return;
            }
            // The untrimmed text is passed on, even though the blank check trimmed it.
            suerAction(editText.getText().toString());
        }else if (v.getId() == R.id.intent_text){
            intentAction();
        }
    }

    public abstract void centerAction();
    public abstract void suerAction(String data);
    public abstract void intentAction();
}
