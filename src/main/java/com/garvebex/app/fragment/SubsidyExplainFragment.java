/*
 * Shows one HTML text page whose content arrives over EventBus rather than through arguments. The
 * fragment registers in onCreate and unregisters in onDestroy. Events that arrive before the view
 * exists are kept in text and applied when onCreateView runs, and later events update the live
 * TextView directly.
 */
package com.garvebex.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.event.SubsidyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the subsidy explanation: type 1 the JD text, type 2 the daigou text, both posted by
 * the activity as SubsidyEvents once loaded.
 */
public class SubsidyExplainFragment extends Fragment {
    private TextView textView;
    private String text;

    /**
     * Stores the type in the arguments Bundle, which Android restores when it recreates the
     * fragment. A fragment built without this factory has no arguments and ignores every event.
     */
    public static SubsidyExplainFragment newInstance(int type) {
        SubsidyExplainFragment fragment = new SubsidyExplainFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain, non-sticky subscription only receives events posted after this call, so content
        // posted before onCreate never reaches this page.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_page, container, false);
        textView = (TextView) view.findViewById(R.id.tv_page_text);
        if (text != null) {
            textView.setText(Html.fromHtml(text));
        }
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubsidy(SubsidyEvent event) {
        // Events of the other type are skipped. When several matching events arrive, the last
        // one's content is what gets shown.
        if (getArguments() != null && event.getType() == getArguments().getInt("type")) {
            text = event.getContent();
            if (textView != null) {
                textView.setText(Html.fromHtml(text));
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
