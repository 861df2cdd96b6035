/*
 * Shows a fixed help text. The shared text-page layout is inflated and its text view is filled
 * from a string resource; the fragment keeps no other state.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;

/**
 * How to send a tip-off (爆料) and what happens to it.
 */
public class BaoLiaoHelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_text_page, container, false);
        ((TextView) view.findViewById(R.id.tv_page_text)).setText(R.string.baoliao_help_text);
        return view;
    }
}
