/*
 * Search entry screen: a custom toolbar holds the query box, a server request fills one chip area
 * with hot words, and stored history fills a second chip area on each resume. Typing sends a
 * suggestion request on each change, and the results feed a popup list under the box. Pressing the
 * search key records the term in preference-backed history and opens SearchHomeActivity. Every
 * launch path ends in setartActivity, which passes the keyword, dismisses the popup and finishes
 * this screen. onCreate runs handleIntent before view injection and initView, so a system search
 * intent is handled while the injected views and popup are still null.
 */
package com.garvebex.app.ui.search;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.adapter.KeyAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.HotWords;
import com.garvebex.app.bean.SearchWordsResult;
import com.garvebex.app.service.bean.SearchHistory;
import com.garvebex.app.service.bean.base.ListJson;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.SearchDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.FlowLayout;
import com.garvebex.app.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class XSearchActivity extends BasePullToRefreshActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled by the view injector inside onCreate; null before ButterKnife.inject runs.
     */
    @InjectView(R.id.hot_ly)
    FlowLayout hotLayout;
    @InjectView(R.id.clear_view)
    View clear;
    @InjectView(R.id.his_area)
    View hisArea;
    @InjectView(R.id.hot_area)
    View hotArea;

    /**
     * Set in onCreate after initView; only read later by the clear-history click handler.
     */
    private Context mContext;
    private SearchDao searchDao;
    private EditText searchEditText;
    @InjectView(R.id.history_ly)
    FlowLayout hisLayout;
    /**
     * History snapshot reloaded from preferences on every onResume and rendered by refreshView.
     */
    private List<SearchHistory> mlist;

    /**
     * Creates the DAO on first use and returns that same instance afterward, so a keyword set on
     * it is still there for the request that follows.
     */
    public SearchDao getSearchDao() {
        if (searchDao == null) {
            searchDao = new SearchDao();
        }
        return searchDao;
    }

    private View popView;
    private PopupWindow mPop;
    private RecyclerView recyclerView;
    private KeyAdapter adapter;
    private final static String TAG="XSearchActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before injection and initView, so on a system search intent it launches results and
        // calls finish before the views or popup exist; the rest of onCreate still runs afterward.
        handleIntent(getIntent());
        ButterKnife.inject(this);
        initView();
        setUseSwipe(false);
        setTitle("");
        mContext = this;
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored history and hides its area; chips already in hisLayout stay
                // until the next refreshView.
                XApplication.clearPreferences(mContext, SearchHistory.class);
                hisArea.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        View v = getLayoutInflater().inflate(R.layout.search_toolbar, null);
        android.support.v7.app.ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        getSupportActionBar().setCustomView(v, layoutParams);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        // The hot-word request is sent here, before the popup is built; its response arrives later
        // and only touches the hot-word area.
        requestHotWords();
        initViewPop();
        searchEditText = (EditText) v.findViewById(R.id.search_edit);
        // Hint comes from stored preferences first; a non-empty key extra replaces it further
        // down.
        searchEditText.setHint(SharePrefUtility.getHotword());
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text only hides the popup. Any non-empty change, including each typed
                // character, sends a new suggestion request, and getSearchWords drops stale
                // replies.
                if (TextUtils.isEmpty(s)) {
                    if (mPop != null && mPop.isShowing()) {
                        mPop.dismiss();
                    }
                } else {
                    getSearchWords(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Non-blank text goes through search,
                // which records history. Blank text falls back to searching the hint itself,
                // except when the hint equals the fixed literal below; then the action is consumed
                // with true and nothing opens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        search(v.getText().toString());
                    } else {
                        if ("想买什么搜什么".equals(searchEditText.getHint())) {
                            return true;
                        }
                        setartActivity(searchEditText.getHint().toString());
                    }
                }
                return false;
            }
        });
        // Runs after the preference hint was set, so a non-empty key extra wins and becomes the
        // term used on a blank submit.
        String  key = getIntent().getStringExtra("key");
        if (!GlideUtils.isEmpty(key)){
            searchEditText.setHint(key);
        }

    }


    private void requestHotWords() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("key", "home_search_hot");
        // Requests hot words with key home_search_hot; failure and cancellation callbacks do
        // nothing, so the hot area stays untouched.
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.deals.example/V2-Search-words", requestParams,
                new RestHttpUtils.RestStringHandlers() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "onSuccess: ==热搜词===" + response);
                        // Stays null if Gson throws, so a malformed body takes the same early
                        // return as a status other than 1.
                        HotWords hotWords = null;
                        try {
                            hotWords = new Gson().fromJson(response, HotWords.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (hotWords == null || hotWords.getStatus() != 1) {
                            Log.d(TAG, "onSuccess: =====获取热搜词失败");
                            return;
                        }
                        List<String> list = hotWords.getData();
                        // A missing or empty list leaves the hot area as it was; only a non-empty
                        // list makes it visible.
                        if (list != null && list.size() > 0) {
                            try {
                                addHotWords(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable errorException) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 添加热搜词区域
     */
    private void addHotWords(List<String> hotWordsList){
        hotArea.setVisibility(View.VISIBLE);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Earlier chips are cleared first, so a repeated response replaces the chips instead of
        // appending to them.
        hotLayout.removeAllViews();
        for (int i = 0; i < hotWordsList.size(); i++) {
            final View child = mInflater.inflate(R.layout.history_item, hotLayout, false);
            final TextView tv = (TextView) child.findViewById(R.id.his_tv);
            tv.setText(hotWordsList.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a hot word opens results directly, without recording it in history
                    // as search would.
                    setartActivity(tv.getText().toString().trim());
                }
            });
            hotLayout.addView(child);
        }

    }


    /**
     * 获取搜索提示关键词
     */
    private void getSearchWords(final String keyword) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("pre",keyword);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.deals.example/V2-Search-fullWord", requestParams,
                new RestHttpUtils.RestStringHandlers() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "onSuccess: =====" + response);
                        try {
                            // Drops the reply unless the box still holds exactly the prefix this
                            // request was sent for. Example: typing a then ab sends two requests;
                            // if the reply for a arrives after ab was typed, it is ignored and
                            // cannot overwrite newer suggestions.
                            if (keyword.equals(searchEditText.getText().toString())){
                                SearchWordsResult searchWordsResult;
                                searchWordsResult = new Gson().fromJson(response, SearchWordsResult.class);
                                if (searchWordsResult != null && searchWordsResult.getStatus() == 1) {
                                    if (searchWordsResult.getData() != null && searchWordsResult.getData().size()!=0) {
                                        // Suggestions go to the shared adapter. The popup is shown
                                        // once, anchored under the box 20 px lower, and stays open
                                        // through later updates.
                                        adapter.addData(searchWordsResult.getData());
                                        if (!mPop.isShowing()) {
                                            mPop.showAsDropDown(searchEditText, 0, 20);
                                        }
                                    }else {
                                        if (mPop!=null && mPop.isShowing()){
                                            mPop.dismiss();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "onSuccess: =====搜索关联词出错");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable errorException) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    private void initViewPop() {
        // Both blocks are guarded by null checks, so calling this again reuses the same view,
        // adapter and window.
        if (popView == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.search_pop_view, null);
            recyclerView = (RecyclerView) popView.findViewById(R.id.por_res);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new KeyAdapter(new ArrayList<String>(), this, 2);
            recyclerView.setAdapter(adapter);
        }
        if (mPop == null) {
            mPop = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
            mPop.setContentView(popView);
            // INPUT_METHOD_NEEDED keeps the keyboard usable while the popup shows, and
            // ADJUST_RESIZE resizes the popup around the keyboard.
            mPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPop.setOutsideTouchable(false);
        }
    }

    /**
     * Puts the keyword at the front of the stored history, then opens results. When more than ten
     * entries are stored, one trailing entry is dropped first: with 11 stored, 10 remain, and
     * adding the new term saves 11.
     */
    public void search(String keyword) {
        List<SearchHistory> list = XApplication.getListPreferences(this, SearchHistory.class);
        if (list.size() > 10) {
            list.remove(list.size() - 1);
        }

        int index = 0;
        boolean isExits = true;
        // The loop does not stop at a match, so with duplicates index ends at the last equal
        // entry; isExits stays true only when nothing matches.
        for (int i = 0; i < list.size(); i++) {
            if (keyword.equals(list.get(i).getName())) {
                isExits = false;
                index = i;
            }
        }
        if (isExits) {
            SearchHistory h = new SearchHistory();
            h.setName(keyword);
            list.add(0, h);
        } else {
            // An existing entry is removed and reinserted at position 0, so a repeated term moves
            // to the front instead of being stored twice.
            SearchHistory h = list.get(index);
            list.remove(index);
            list.add(0, h);
        }
        XApplication.setListPreferences(this, list);
        setartActivity(keyword);
    }


    /**
     * Common exit for every search path. It starts SearchHomeActivity with the term under keyword,
     * hides the popup if it is showing, and finishes this screen so that back navigation skips it.
     * The mPop check matters because handleIntent can reach this point before initViewPop has run.
     */
    private void setartActivity(String kw) {

        IntentUtil.start_activity(this, SearchHomeActivity.class, new BasicNameValuePair("keyword", kw));
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
        finish();
    }

    private void handleIntent(Intent intent) {
        // Only ACTION_SEARCH intents are handled; any other intent falls through and the screen
        // shows normally.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            // The query is also saved through the system recent-suggestions provider under this
            // authority. The preference history is updated with the same move-to-front rule as
            // search.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                    "com.garvebex.app.search_suggestion_provider", 1);
            List<SearchHistory> list = XApplication.getListPreferences(this, SearchHistory.class);
            if (list.size() > 10) {
                list.remove(list.size() - 1);
            }

            int index = 0;
            boolean isExits = true;
            for (int i = 0; i < list.size(); i++) {
                if (query.equals(list.get(i).getName())) {
                    isExits = false;
                    index = i;
                }
            }
            if (isExits) {
                SearchHistory h = new SearchHistory();
                h.setName(query);
                list.add(0, h);
            } else {
                SearchHistory h = list.get(index);
                list.remove(index);
                list.add(0, h);
            }
            XApplication.setListPreferences(this, list);
            suggestions.saveRecentQuery(query, null);
            setartActivity(query);

        }
    }

    /**
     * Rebuilds the history chips from mlist in stored order, newest first. Tapping a chip opens
     * results without reordering history.
     */
    private void refreshView() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        hisLayout.removeAllViews();
        for (int i = 0; i < mlist.size(); i++) {
            final View child = mInflater.inflate(R.layout.history_item, hisLayout, false);
            final TextView tv = (TextView) child.findViewById(R.id.his_tv);
            tv.setText(mlist.get(i).getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setartActivity(tv.getText().toString().trim());
                }
            });
            hisLayout.addView(child);
        }

    }

    private void getAssociate(final String keyword) {
        // The keyword is stored on the DAO before the request reads it; every callback here takes
        // no action.
        getSearchDao().setKeyword(keyword);
        getSearchDao().getAssociate(new RestHttpUtils.RestHttpHandler<ListJson>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ListJson listJson) {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history each time the screen becomes visible. The area is shown only for a
        // non-empty list and is never hidden here; hiding is left to the clear button.
        mlist = XApplication.getListPreferences(this, SearchHistory.class);
        if (mlist.size() > 0) {
            hisArea.setVisibility(View.VISIBLE);
            refreshView();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }


}
