/*
 * Cycles a text switcher through ad titles. A self-reposting runnable moves index on and fades to
 * the next title every stillTime milliseconds. It is posted on attach or by setTextStillTime, and
 * removed on detach or when the list is replaced. The index kept here is what a tap reports to the
 * listener.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.garvebex.app.service.bean.AdTextModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the titles of a list of text ads one after another, each for setTextStillTime
 * milliseconds; a tap reports the position of the title on show.
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {

    private List<AdTextModel> resources = new ArrayList<AdTextModel>();
    private int index = 0;
    /**
     * How long each title stays, in milliseconds.
     */
    private long stillTime = 3000;
    private AdItemListener itemListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one title or none, nothing changes and the runnable is not posted again, so the
            // cycle ends.
            if (resources.size() > 1) {
                // Wraps around: with three titles, index 2 becomes 0.
                index = (index + 1) % resources.size();
                setText(resources.get(index).getTitle());
                postDelayed(this, stillTime);
            }
        }
    };

    public TextSwitchView(Context context) {
        super(context);
        init();
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFactory(this);
        // setText fades between the switcher's two views, each built by makeView.
        setInAnimation(getContext(), android.R.anim.fade_in);
        setOutAnimation(getContext(), android.R.anim.fade_out);
        setOnClickListener(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(0xFF333333);
        return textView;
    }

    public void setResources(List<AdTextModel> resources) {
        // Stops the cycle and shows the first title without animation; the cycle resumes only when
        // setTextStillTime or the next attach posts the runnable.
        removeCallbacks(next);
        this.resources = resources == null ? new ArrayList<AdTextModel>() : resources;
        index = 0;
        if (!this.resources.isEmpty()) {
            setCurrentText(this.resources.get(0).getTitle());
        }
    }

    public void setTextStillTime(long time) {
        this.stillTime = time;
        removeCallbacks(next);
        // Restarts the countdown with the new time.
        postDelayed(next, stillTime);
    }

    public void setOnItemClickListener(AdItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        // The bounds check covers an empty list, where index stays 0.
        if (itemListener != null && index < resources.size()) {
            itemListener.onclick(index);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single chain of posts running.
        removeCallbacks(next);
        postDelayed(next, stillTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting once the view leaves the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
