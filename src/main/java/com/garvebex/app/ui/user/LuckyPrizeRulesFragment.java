/*
 * Inflates a shared text-page layout and fills its one text view with the lucky-draw rules string
 * resource; it holds no state and makes no requests.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.app.R;

/**
 * The rules of the lucky draw.
 */
public class LuckyPrizeRulesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_text_page, container, false);
        ((TextView) view.findViewById(R.id.tv_page_text)).setText(R.string.lucky_prize_rules_text);
        return view;
    }
}
