/*
 * A clickable text span that starts BrowserWebActivity with its address under the "url" extra.
 */
package com.garvebex.app.support.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvebex.app.ui.browser.BrowserWebActivity;

/**
 * A link in a text that opens its address in the in-app browser, drawn without an underline.
 */
public class MyUrlSpan extends ClickableSpan {

    private final String url;

    public MyUrlSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        Intent intent = new Intent(context, BrowserWebActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; Android rejects the start without it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link colour and underline; only the underline is turned off
        // afterwards.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
