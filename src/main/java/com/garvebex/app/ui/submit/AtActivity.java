/*
 * Lets the user pick a friend. Each edit of the search field, and each keyboard search action,
 * sends a query through CommentDao. The fastjson-parsed list of ModelFriends is handed to the
 * adapter. Tapping a row posts a ResultEvent with code 18 and the chosen friend on the default
 * EventBus, then closes the screen. The searchSeq counter, shared by every request callback, makes
 * sure that only the newest search may update the list.
 */
package com.garvebex.app.ui.submit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.ModelFriends;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.CommentDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.at.FriendsAdapter;
import com.garvebex.app.ui.adapter.base.InterRecyclerOnItemClick;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.widget.SpaceItemDecoration;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AtActivity extends BasePullToRefreshActivity implements TextView.OnEditorActionListener, InterRecyclerOnItemClick {


    @InjectView(R.id.edt_original_search)
    EditText searchEditText;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list given to the adapter at creation; it starts empty until the first successful
     * search.
     */
    private List<ModelFriends> friendsList;
    private FriendsAdapter adapter;
    /**
     * Bumped once per request. A reply is applied only if its captured number still equals this
     * value. For example, typing "a" sends seq 1 and "ab" sends seq 2; if the "a" reply arrives
     * last, 1 != 2 and it is ignored.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The injected fields are used right after this call, so they must already be bound when
        // it returns.
        super.onCreate(savedInstanceState);

        // Clearing the text before the watcher is attached means this reset does not send a
        // search.
        searchEditText.setText("");
        searchEditText.setHint("搜索好友");
        searchEditText.setOnEditorActionListener(this);

        friendsList = new ArrayList<>();
        adapter = new FriendsAdapter(this,friendsList);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(adapter);

        RxDataTool.closeKeybord(searchEditText, mContext);
        // From here on every change, including deleting back to an empty field, calls
        // revueSearchTa, so an empty query is sent as well.
        searchEditText.addTextChangedListener(textWatcherPhone);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_at;
    }

    /**
     * Only afterTextChanged does anything; it passes the whole current text, not just the changed
     * range.
     */
    TextWatcher textWatcherPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            revueSearchTa(s.toString());
        }
    };

    /**
     * Shows the progress dialog when the request starts and dismisses it on success or failure.
     * Stale replies still dismiss it, even when the list is left alone.
     */
    private void revueSearchTa(String s) {
        final int seq = ++searchSeq;
        CommentDao.requeStsearchTa(this, s, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String resultString) {

                dissmissCustomDialog();
                CommonJson<List<ModelFriends>> json = (CommonJson<List<ModelFriends>>) JSONObject.parseObject(resultString, new TypeReference<CommonJson<List<ModelFriends>>>() {
                });
                // A reply with a false status, or one that is no longer the newest, leaves the
                // current list untouched.
                if (json.isStatus() && seq == searchSeq) {

                    adapter.resetData(json.getData());

                }


            }

            @Override
            public void onFailed() {
               dissmissCustomDialog();
            }
        });
    }

    @OnClick({R.id.head_img_backtrack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_img_backtrack:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Returning false leaves the event unconsumed, so the
        // default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            String key = RxDataTool.getEdtext(searchEditText);
            // A non-empty key is searched again with a fresh sequence number. An empty key only
            // shows a toast prompting for a keyword.
            if (!RxDataTool.isEmpty(key)) {
                RxDataTool.closeKeybord(searchEditText, mContext);
                revueSearchTa(key);

            } else {
                Utils.showToast("请输入搜索关键字");
            }

            ViseLog.i("键盘搜索监听"+key);

        }
        return false;
    }

    @Override
    public void OnItemClick(int position) {
        // Reads from the adapter's own data, so position must index the list most recently given
        // to it.
        ModelFriends item = (ModelFriends) adapter.getData().get(position);
        if(!RxDataTool.isEmpty(item)){

            // Code 18 carries the selected ModelFriends to any subscriber. The screen closes only
            // when the item is not empty.
            EventBus.getDefault().post(new ResultEvent(18, item));
            finish();
        }

    }

    @Override
    public void OnFoooterClick(int position) {

    }
}
