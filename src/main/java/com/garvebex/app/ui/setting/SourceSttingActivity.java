/*
 * Lets the user pick which of three product sources apply. It reads a comma-separated list of
 * 1-based source codes from preferences, checks the matching boxes, and keeps an "all" box in step
 * with a running count of checked boxes. Clicking "all" checks or clears every box and shows or
 * hides the source area. onDestroy rebuilds the list from the box states, saves it and passes it
 * to UpushUtity.setCat.
 */
package com.garvebex.app.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garvebex.app.R;
import com.garvebex.app.support.component.upush.UpushUtity;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

public class SourceSttingActivity  extends BasePullToRefreshActivity implements View.OnClickListener {

    private CheckBox all, haitao, tianmao, guonei;
    /**
     * Order defines the stored codes as index plus one: 1 is haitao, 2 is guonei, 3 is tianmao.
     */
    private List<CheckBox> list = new ArrayList<CheckBox>();
    private View sourceArea;
    /**
     * Count of checked source boxes, kept by the change listeners; reaching 3 checks "all".
     */
    private int selectNum = 0;
    private String orgsStr;


    @Override
    protected int getLayoutResource() {
        return R.layout.source_selecte;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("商品来源");
        initView();

    }


    private void initView() {
        all = (CheckBox) findViewById(R.id.all);
        haitao = (CheckBox) findViewById(R.id.haitao);
        tianmao = (CheckBox) findViewById(R.id.tianmao);
        guonei = (CheckBox) findViewById(R.id.guonei);
        list.add(haitao);
        list.add(guonei);
        list.add(tianmao);

        sourceArea = findViewById(R.id.source_area);

        all.setOnClickListener(this);

        orgsStr = SharePrefUtility.getOrgs();

        // Listeners are attached before the saved state is restored, so restored checks also
        // update selectNum.
        for (final CheckBox temp : list) {
            temp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    if (isCheck) {
                        selectNum++;
                        if (selectNum == 3)
                            all.setChecked(true);
                    } else {
                        selectNum--;
                        // setChecked does not fire the click listener, so clearing one box
                        // unchecks "all" but leaves the area visible and the other boxes checked.
                        all.setChecked(false);
                    }

                }
            });
        }

        // An empty string splits into one empty element, so the length check fails and the isEmpty
        // branch hides the area.
        String[] orgsDate = orgsStr.split(",");

        if (orgsDate.length == 3) {
            all.setChecked(true);
            for(CheckBox checkBox:list)
            {
                checkBox.setChecked(true);
            }
        } else if (TextUtils.isEmpty(orgsStr)) {
            sourceArea.setVisibility(View.GONE);
        } else {
            // For "1,3" the loop checks list index 0 (haitao) and index 2 (tianmao), leaving
            // guonei unchecked.
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < orgsDate.length; j++) {
                    if (((i + 1) + "").equals(orgsDate[j])) {
                        list.get(i).setChecked(true);
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all:{
                // Clearing "all" hides the area and unchecks every box, and each uncheck lowers
                // selectNum.
                sourceArea.setVisibility(all.isChecked()? View.VISIBLE:View.GONE);
                switchState(all.isChecked());
            }
                break;
            default:
                break;
        }
    }

    private void switchState(boolean flag) {
        for(CheckBox temp:list)
        {
            temp.setChecked(flag);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Example: haitao and tianmao checked gives "1,3"; nothing checked gives an empty string,
        // which hides the area on the next visit.
        StringBuffer orgs = new StringBuffer();
        for (int i = 0; i < 3; i++) {
            if (list.get(i).isChecked()) {
                if (TextUtils.isEmpty(orgs.toString())) {
                    orgs.append((i + 1) + "");
                } else
                    orgs.append("," + (i + 1));
            }

        }

        UpushUtity.setCat(null, orgs.toString());
        SharePrefUtility.setOrgs(orgs.toString());

    }

    public void back(View view) {
        finish();
    }
}
