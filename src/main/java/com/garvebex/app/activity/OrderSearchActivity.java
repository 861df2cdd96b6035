/*
 * Search entry screen. It puts a custom toolbar with a text field and a cancel button in the
 * action bar. Submitting a keyword with the keyboard's search action moves it to the front of a
 * history list, saves that list as JSON in shared preferences, then opens the order results screen
 * with "keyword" and closes. onResume reloads the history into mlist and draws each entry as a
 * tappable chip that runs the same search. The clear button blanks the stored history and hides
 * the history area.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.bean.OrderSearchHistory;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.FlowLayout;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class OrderSearchActivity extends BasePullToRefreshActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "OrderSearchActivity";

    @InjectView(R.id.clear_view)
    View clear;
    @InjectView(R.id.his_area)
    View hisArea;
    @InjectView(R.id.hot_area)
    View hotArea;
    @InjectView(R.id.hot_ly)
    FlowLayout hotLayout;

    private List<String> mlist;

    @InjectView(R.id.history_ly)
    FlowLayout hisLayout;
    private EditText searchEditText;
    private TextView cancetButn;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // Views must be injected here because clear is used a few lines below.
        ButterKnife.inject(this);
        initView();



        // 删除操作
        setTitle("");
        mContext = this;
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chips stay in hisLayout and are only hidden; they are rebuilt from storage
                // on the next resume.
                SharePrefUtility.setOrderSearchHistory(mActivity, "");
                hisArea.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {

        // The toolbar is inflated without a parent, so its size is given explicitly by the layout
        // params passed to setCustomView.
        View toolbar = getLayoutInflater().inflate(R.layout.search_order_toolbar, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(    //这里是新建了一个布局 ActionBar.LayoutParams;
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);

        getSupportActionBar().setCustomView(toolbar, layoutParams);
        getSupportActionBar().setDisplayShowCustomEnabled(true);        //在这里设置了显示你定义的toolbar；

        cancetButn = (TextView) toolbar.findViewById(R.id.cancel_search);
        cancetButn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchEditText = (EditText) toolbar.findViewById(R.id.search_edit);
        searchEditText.setHint("请输入搜索关键词");

        // Every callback of this watcher is empty, so typing triggers nothing.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Blank input shows a hint and returns true to
                // consume the event, while other text is searched untrimmed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        Utils.showToast("请输入搜索内容");
                        return true;
                    }
                    // The untrimmed text is passed on, so " shoes" and "shoes" become separate
                    // history entries.
                    search(v.getText().toString());
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void initActionBar() {
        // getSupportActionBar in initView depends on this toolbar having been installed.
        actionBar = (Toolbar) findViewById(R.id.toolbar);
        if (null != actionBar) {
            setSupportActionBar(actionBar);

        }
    }

    // 搜索
    public void search(String co) {
        // History is read fresh from storage instead of from mlist, so it matches what was last
        // saved.
        String str_his = SharePrefUtility.getOrderSearchHistory(mActivity);
        OrderSearchHistory ohe = new Gson().fromJson(str_his, OrderSearchHistory.class);
        // No stored history, or JSON without a list, starts a new empty list.
        if (ohe == null || ohe.getKeyStrs() == null) {
            ohe = new OrderSearchHistory();
            ohe.setKeyStrs(new ArrayList<String>());
        }
        List<String> keyStrs = ohe.getKeyStrs();
        // Example: with 21 saved entries the oldest is dropped, leaving 20, and a new keyword
        // brings it back to 21. With 20 saved, nothing is dropped and a new keyword also gives 21.
        if (keyStrs.size() > 20) {
            keyStrs.remove(keyStrs.size() - 1);
        }
        boolean isNew = true;
        int index = 0;
        // If there are duplicates, index ends at the last match.
        for (int i = 0; i < keyStrs.size(); i++) {
            String string = keyStrs.get(i);
            if (co.equals(string)) {
                isNew = false;
                index = i;
            }
        }
        // Either way the keyword ends at index 0, so the newest search comes first and a repeated
        // one moves up.
        if (isNew) {
            keyStrs.add(0, co);
        } else {
            keyStrs.remove(index);
            keyStrs.add(0, co);
        }
        SharePrefUtility.setOrderSearchHistory(mActivity, new Gson().toJson(ohe));
        setartActivity(co);
    }

    private void setartActivity(String word) {
        IntentUtil.start_activity(OrderSearchActivity.this,
                SearchOrderResultActuvity.class, new BasicNameValuePair(
                        "keyword", word));
        // Finishing here means pressing back from the results skips this screen.
        finish();
    }

    /**
     * removeAllViews runs first so that each onResume redraws the chips instead of adding a second
     * copy.
     */
    private void refreshView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        hisLayout.removeAllViews();
        for (int i = 0; i < mlist.size(); i++) {
            // Inflating with attachToRoot false takes the FlowLayout's layout params without
            // attaching, and the view is added by hand below.
            View v = inflater.inflate(R.layout.history_item, hisLayout, false);
            final TextView his_tv = (TextView) v.findViewById(R.id.his_tv);
            his_tv.setText(mlist.get(i));
            his_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyword is read from the chip's text when it is tapped.
                    String keywd = his_tv.getText().toString();
                    search(keywd);
                }
            });
            hisLayout.addView(v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh list on each resume picks up any history saved since the last visit.
        mlist = new ArrayList<String>();
        // 添加数据
        String str_his = SharePrefUtility.getOrderSearchHistory(mActivity);
        OrderSearchHistory ohe = new Gson().fromJson(str_his, OrderSearchHistory.class);
        if (ohe != null && ohe.getKeyStrs() != null) {
            mlist.addAll(ohe.getKeyStrs());
        }
        // With no entries, the history area keeps whatever visibility it already had.
        if (mlist.size() > 0) {
            hisArea.setVisibility(View.VISIBLE);
            refreshView();
        }
    }
}
