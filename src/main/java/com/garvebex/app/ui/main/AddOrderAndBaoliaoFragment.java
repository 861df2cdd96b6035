/*
 * Offers two entry areas. The show-order area opens CommonFragmentActivity hosting
 * UploadShowOrderFragment, and only when LoginUtil reports a logged-in account. The baoliao area
 * opens BaoliaoAcitivity with no login check.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.submit.BaoliaoAcitivity;

import org.apache.http.message.BasicNameValuePair;

public class AddOrderAndBaoliaoFragment extends Fragment implements View.OnClickListener{
    protected View rootView;
    protected LinearLayout shaidanArea,baoliaoArea;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.addorderandbaoliao_fragment,container,false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The fragment class name is passed as the "fragment" extra for CommonFragmentActivity to
        // host.
        if (v.getId()==R.id.shaidan_area){
            if (LoginUtil.isAccountLogin(getActivity())){
                IntentUtil.start_activity(getActivity(), CommonFragmentActivity.class,new BasicNameValuePair("fragment", UploadShowOrderFragment.class.getName()));
            }
        }else if (v.getId()==R.id.baoliao_area){
            IntentUtil.start_activity(getActivity(), BaoliaoAcitivity.class);
        }
    }
    /**
     * Both areas share this fragment as their click listener; onClick tells them apart by view id.
     */
    private void initView(View view) {
        shaidanArea= (LinearLayout) view.findViewById(R.id.shaidan_area);
        shaidanArea.setOnClickListener(this);
        baoliaoArea= (LinearLayout) view.findViewById(R.id.baoliao_area);
        baoliaoArea.setOnClickListener(this);
    }
}
