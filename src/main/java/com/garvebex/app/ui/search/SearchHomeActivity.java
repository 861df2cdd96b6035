/*
 * Runs a search screen made of a custom toolbar edit box, a popup list of suggested words and five
 * pager tabs, each tab a SearchHomeFragment for one search type. Typing non-empty text requests
 * suggestions for that text, and clearing the box hides the popup. The IME search action, or a
 * call to search, writes the keyword into the box without requesting suggestions. It then hides
 * the popup and makes every tab fragment reload with the new keyword. onCreate must inject views
 * before initView, because initView uses viewPager and tabLayout.
 */
package com.garvebex.app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.adapter.KeyAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.SearchWordsResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;

public class SearchHomeActivity extends BasePullToRefreshActivity implements TextView.OnEditorActionListener{
    private static final String TAG ="SearchHomeActivity" ;
    @InjectView(R.id.search_tab)
    SlidingTabLayout tabLayout;
    @InjectView(R.id.search_home_pager)
    ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles are matched to pager positions, not to search types: position 1 holds type 2 and
     * position 2 holds type 1.
     */
    private final String[] mTitles = {"全部优惠", "国内", "海淘", "优惠券","原创"};
    private MyPagerAdapter mAdapter;
    /**
     * Starts as the launching intent's "keyword" extra and is replaced whenever setKeywords runs.
     */
    public String keyword = "";
    private EditText searchEditText;
    private PopupWindow mPop;
    private RecyclerView recyclerView;
    private View popView;
    private KeyAdapter adapter;
    /**
     * True only while search() calls setKeywords, so the TextWatcher skips the suggestion request
     * for text set by code.
     */
    private boolean mSkipWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        setUseSwipe(false);
        initView();
        setTitle("");
    }
    private void initView() {
        keyword = getIntent().getStringExtra("keyword");
        View toolbar = getLayoutInflater().inflate(R.layout.search_toolbar,null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the custom toolbar spans the action
        // bar's width.
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(-1,-2);
        getSupportActionBar().setCustomView(toolbar,layout);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // The popup and its KeyAdapter must exist before the watcher is added, because
        // getSearchWords uses both.
        initViewPop();
        searchEditText = (EditText) toolbar.findViewById(R.id.search_edit);
        searchEditText.setHint(SharePrefUtility.getHotword());
        searchEditText.setOnEditorActionListener(this);
        // setText runs before the TextWatcher is attached, so the initial keyword requests no
        // suggestions. setSelection then puts the caret after its last character.
        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to non-empty text sends a new request, so typing "abc" sends
                // requests for "a", "ab" and "abc".
                if (TextUtils.isEmpty(s))  {
                    if(mPop != null && mPop.isShowing()) mPop.dismiss();
                } else if (!mSkipWords) {
                   getSearchWords(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The second argument is the search type, given to the fragments in the order 0, 2, 1, 3,
        // 4.
        mFragments.add( SearchHomeFragment.newInstance(keyword,0));
        mFragments.add( SearchHomeFragment.newInstance(keyword, 2));
        mFragments.add( SearchHomeFragment.newInstance(keyword, 1));
        mFragments.add( SearchHomeFragment.newInstance(keyword, 3));
        mFragments.add( SearchHomeFragment.newInstance(keyword, 4));

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // With five pages, a limit of 4 keeps every created page around instead of destroying the
        // pages the user swipes away from.
        viewPager.setOffscreenPageLimit(4);
        // The tabs are built from the adapter set on the pager just above.
        tabLayout.setViewPager(viewPager);

    }
    /**
     * Each part is created only once, so later calls reuse the same popup, list and adapter.
     */
    private void initViewPop() {
        if (popView == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.search_pop_view, null);
            recyclerView = (RecyclerView) popView.findViewById(R.id.por_res);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new KeyAdapter(new ArrayList<>(), this, 1);
            recyclerView.setAdapter(adapter);
        }
        if (mPop == null) {
            mPop = new PopupWindow(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            mPop.setContentView(popView);
            // INPUT_METHOD_NEEDED lets the keyboard stay usable while the popup is showing.
            mPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPop.setOutsideTouchable(false);
        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home_search_reuslt;
    }
    /**
     * pagerAdapter适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by position, so mTitles needs at least as many entries as mFragments
            // (five each).
            return mTitles[position];
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    /**
     * Acts only on the search action with non-blank text; "  abc " searches "abc". It returns
     * false, so the key event is not marked as consumed.
     */
    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
                //搜索动作
                search(textView.getText().toString().trim());
                closeKeyboard();
            }
        }
        return false;
    }

    /**
     * Sends the typed prefix as parameter "pre". The handlers for start, cancel and failure do
     * nothing, so a failed request leaves the popup as it was.
     */
    private void getSearchWords(final String keyword) {
        RequestParams mParams = new RequestParams();
        mParams.put("pre", keyword);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.deals.example/V2-Search-fullWord", mParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String obj) {
                Log.d(TAG, "onSuccess: ====="+obj);
                // Replies for text that has since changed are dropped. If the user types "ab" then
                // "abc", a late reply for "ab" is ignored.
                if (keyword.equals(searchEditText.getText().toString())) {
                    SearchWordsResult bean = new Gson().fromJson(obj, SearchWordsResult.class);
                    // With status 1 and words present, the words go to the adapter and the popup
                    // opens 20 px below the edit box. With an empty list the popup closes, and any
                    // other status changes nothing.
                    if (bean != null && bean.getStatus() == 1) {
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            adapter.addData(bean.getData());
                            if (!mPop.isShowing())
                                mPop.showAsDropDown(searchEditText, 0, 20);
                        } else {
                            if (mPop != null && mPop.isShowing()) {
                                mPop.dismiss();
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(int statusCode, String responseString, Throwable throwable) {

            }
        });
    }


    /**
     * peekDecorView can return null when the window has no decor view yet; in that case no hide is
     * attempted.
     */
    private void closeKeyboard() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(
                    view.getWindowToken(), 0);
        }
    }
    /**
     * setText fires the TextWatcher; search() sets mSkipWords around this call, so no suggestion
     * request starts for the searched keyword.
     */
    public void setKeywords(String keyword){
        this.keyword = keyword;
        searchEditText.setText(keyword);

    }

    /**
     * The flag is set before setKeywords and cleared right after it, so suggestions are suppressed
     * only for this programmatic setText.
     */
    public void search(String keywords){
       mSkipWords = true;
       setKeywords(keywords);
       mSkipWords = false;
       if(mPop != null && mPop.isShowing())
           mPop.dismiss();
        // Each tab stores the keyword and refreshes itself. The cast requires every entry in
        // mFragments to be a SearchHomeFragment, as initView builds them.
        for (int i=0;i<mFragments.size();i++){
            ((SearchHomeFragment)mFragments.get(i)).serch(keywords);
        }


    }
}
