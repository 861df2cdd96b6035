// Stand-in for hubert NewbieGuide's Controller: lays the guide's pages one after the other over the activity, once per label unless always shown.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private View current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = String.valueOf(builder.label);
        if (builder.pages.isEmpty() || (!builder.alwaysShow && prefs.getBoolean(key, false))) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        showPage(0);
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    private void showPage(int position) {
        index = position;
        ViewGroup content = (ViewGroup) builder.activity.findViewById(android.R.id.content);
        current = builder.pages.get(position).createView(builder.activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        content.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void next() {
        if (current != null && current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        if (index + 1 < builder.pages.size()) {
            showPage(index + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (current == null) {
            return;
        }
        if (current.getParent() != null) {
            ((ViewGroup) current.getParent()).removeView(current);
        }
        current = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }
}
