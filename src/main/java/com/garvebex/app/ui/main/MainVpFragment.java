/*
 * Builds a screen with a back toolbar titled by the category name, a child ShopResultFragment for
 * that category, and a hot/newest radio switch. The result fragment is created only the first
 * time. After recreation, the copy already held by the child fragment manager is reused. The radio
 * switch drives it through refreshResult.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.garvebex.app.R;
import com.garvebex.app.ui.search.ShopResultFragment;

/**
 * Deals of one category ("param" the category id, "param2" its name) with its own toolbar and a
 * hot / newest switch.
 */
public class MainVpFragment extends Fragment {
    /**
     * Looked up or created on each onCreateView, so the radio listener always reaches the fragment
     * that currently sits in vp_content.
     */
    private ShopResultFragment resultFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_vp, container, false);
        // Missing arguments become an empty Bundle, so both getString calls return null instead of
        // failing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.vp_toolbar);
        toolbar.setTitle(args.getString("param2"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through the activity's own back handling, so any back logic in
                // the host also runs.
                getActivity().onBackPressed();
            }
        });
        resultFragment = (ShopResultFragment) getChildFragmentManager().findFragmentById(R.id.vp_content);
        // After recreation the child fragment manager restores the fragment, so creating another
        // one here would put a second list into vp_content.
        if (resultFragment == null) {
            resultFragment = new ShopResultFragment(null, args.getString("param"), args.getString("param2"));
            // Starts in hot mode, which matches rb_vp_hot being checked below.
            resultFragment.isHot = true;
            getChildFragmentManager().beginTransaction().add(R.id.vp_content, resultFragment).commit();
        }
        RadioGroup filter = (RadioGroup) view.findViewById(R.id.rg_vp_filter);
        // check() runs before the listener is set, so this first selection does not trigger a
        // refresh.
        filter.check(R.id.rb_vp_hot);
        filter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Passes true for the hot button and false for any other checked button.
                resultFragment.refreshResult(checkedId == R.id.rb_vp_hot);
            }
        });
        return view;
    }
}
