/*
 * Shows one of four followed-item lists, chosen by attType: 0 goods, 1 sites, 2 tags, 3 users.
 * getData requests page mPage for the current user from the endpoint that matches attType.
 * parseList decodes the reply into the matching result class and passes its data to the base class
 * through OnCallBack. OnItemClick then opens a screen suited to the row's kind. attType is the
 * shared state: it chooses the endpoint, the parser, the adapter and the click target, and it is
 * saved in onSaveInstanceState and read back in onCreateView. Only kind 0 pages further, and the
 * other kinds are loaded as a single page.
 */
package com.garvebex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.activity.NewShopResultActivity;
import com.garvebex.app.activity.TagGoodsActivity;
import com.garvebex.app.adapter.AttentionListAdaper;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.AttGoodsResult;
import com.garvebex.app.bean.AttPeople;
import com.garvebex.app.bean.AttPeopleResult;
import com.garvebex.app.bean.AttSite;
import com.garvebex.app.bean.AttSiteResult;
import com.garvebex.app.bean.AttTag;
import com.garvebex.app.bean.AttTagResult;
import com.garvebex.app.bean.AttentionDataBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.widget.LoadStatus;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

public class AttentionListFragment extends BaseRecycleViewFragment implements ObservableScrollViewCallbacks {

    private final static String TAG = "AttentionListFragment";

    public int getAttType() {
        return attType;
    }

    /**
     * Changing the kind after onCreateView does not rebuild the adapter, which reads attType only
     * when it is created.
     */
    public void setAttType(int attType) {
        this.attType = attType;
    }

    /**
     * Set through newInstance or the setter, never from fragment arguments, restored from saved
     * state on recreation, and read later in onCreateView, getData and the click handler.
     */
    private int attType;

    /**
     * The kind is set through the setter only, so no arguments Bundle exists and recreation
     * depends on onSaveInstanceState.
     */
    public static AttentionListFragment newInstance(int attType) {
        AttentionListFragment fragment = new AttentionListFragment();
        fragment.setAttType(attType);
        return fragment;
    }


    /**
     * Requests page mPage with the user's key. The type argument chooses nothing here and is only
     * forwarded to OnStart and parseList.
     */
    @Override
    protected void getData(final int type) {
        // Stays empty when attType is outside 0 to 3, because no case matches.
        String url = "";
        switch (attType) {
            case 0://关注商品
                url = "https://api.example/V2-Follow-links";
                break;
            case 1:
                url = "https://api.example/v2-follow-sites";
                break;
            case 2://关注标签
                url = "https://api.example/v2-follow-tags";
                break;
            case 3://关注用户
                url = "https://api.example/V2-User-myFollowList.html";
                break;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("page", mPage);
        BaseDao.baseResult(appContext, HttpMethod.Get, url, requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                ViseLog.i(response);
                parseList(type, response);
                // Kinds other than 0 mark the list finished after every reply, which matches the
                // load-more switch set in onCreateView.
                if (attType != 0)
                    mAdapter.setState(LoadStatus.TheEnd);
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ====");
                OnStart(type);
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable e) {
                Log.d(TAG, "onFailed: ==关注列表==" + errCode);
                // Failure and cancellation take the same netWorkErr path.
                netWorkErr();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ==关注列表==");
                netWorkErr();
            }
        });

    }

    /**
     * Switches on attType, not on type, which is only passed on to OnCallBack. Every branch
     * follows the same steps. A decode exception leaves the result null, which shows a toast and
     * calls netWorkErr. Status 1 hands getData() to OnCallBack, and any other status shows the
     * server's info text and calls netWorkErr. For example, a reply with status 0 and an info
     * message toasts that message and adds no rows.
     */
    private void parseList(int type, String response) {
        switch (attType) {
            case 0://关注商品
                AttGoodsResult attGoodsResult = null;
                try {
                    // A malformed body throws here; the exception is printed and the result stays
                    // null, which the check below handles.
                    attGoodsResult = new Gson().fromJson(response, AttGoodsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (attGoodsResult == null) {
                    Utils.showToast("网络错误");
                    netWorkErr();
                    return;
                }

                // Only status 1 counts as success, and its data is passed on as is, even when it
                // is empty or null.
                if (attGoodsResult.getStatus() == 1) {
                    OnCallBack(type, attGoodsResult.getData());
                } else {
                    Utils.showToast(attGoodsResult.getInfo());
                    netWorkErr();
                }
                break;
            case 1://关注站点
                AttSiteResult attSiteResult = null;
                try {
                    attSiteResult = new Gson().fromJson(response, AttSiteResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (attSiteResult == null) {
                    Utils.showToast("网络错误");
                    netWorkErr();
                    return;
                }

                if (attSiteResult.getStatus() == 1) {
                    OnCallBack(type, attSiteResult.getData());
                } else {
                    Utils.showToast(attSiteResult.getInfo());
                    netWorkErr();
                }
                break;
            case 2://关注标签
                AttTagResult attTagResult = null;
                try {
                    attTagResult = new Gson().fromJson(response, AttTagResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (attTagResult == null) {
                    Utils.showToast("网络错误");
                    netWorkErr();
                    return;
                }

                if (attTagResult.getStatus() == 1) {
                    OnCallBack(type, attTagResult.getData());
                } else {
                    Utils.showToast(attTagResult.getInfo());
                    netWorkErr();
                }
                break;
            case 3://关注用户
                AttPeopleResult attPeopleResult = null;
                try {
                    attPeopleResult = new Gson().fromJson(response, AttPeopleResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (attPeopleResult == null) {
                    Utils.showToast("网络错误");
                    netWorkErr();
                    return;
                }

                if (attPeopleResult.getStatus() == 1) {
                    OnCallBack(type, attPeopleResult.getData());
                } else {
                    Utils.showToast(attPeopleResult.getInfo());
                    netWorkErr();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state takes precedence over the value set by newInstance, so a recreated fragment
        // keeps its kind. The current field value is the fallback when the key is missing.
        if (savedInstanceState != null) {
            attType = savedInstanceState.getInt("attType", attType);
        }
        View view = super.onCreateView(inflater, null, savedInstanceState);
        getListView().setScrollViewCallbacks(this);
        // The adapter is built over the inherited items_list together with attType.
        mAdapter = new AttentionListAdaper(getActivity(), items_list, attType);
        // Only kind 0 uses load-more paging, and the other kinds are finished after one reply in
        // getData.
        if (attType != 0)
            mAdapter.setUseLoadMore(false);
        else
            mAdapter.setUseLoadMore(true);
        // Row clicks arrive at OnItemClick below.
        mAdapter.setOnItemClickListener(this);
        mAdapter.setData(items_list);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关数据");
        // Starts a refresh unless the base class reports loading as complete. In that case the
        // rows already in items_list are redrawn without a new request.
        if (!getIsLoadCompelte()) {
            onStartRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        return view;
    }

    /**
     * Stores attType so that onCreateView can restore it, because newInstance sets no arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("attType", attType);
    }

    /**
     * The fragment registers itself for scroll callbacks in onCreateView, but these three handlers
     * do nothing.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {

    }

    /**
     * Looks up the clicked row and opens a screen according to attType. Kind 0 opens the goods
     * detail by id, kind 1 a site result page by id and name, kind 2 a tag goods page by tag name,
     * and kind 3 a user page by user id.
     */
    @Override
    public void OnItemClick(int position) {
        try {
            // Each row is read as an AttentionDataBean and then narrowed to the class that matches
            // attType. A row of another class throws ClassCastException at that cast.
            AttentionDataBean bean = (AttentionDataBean) mAdapter.getData().get(position);
            switch (attType) {
                case 0://关注商品
                    Intent it = new Intent(appContext, MsgDetailActivity.class);
                    it.putExtra("id", bean.getId());
                    startActivity(it);
                    break;
                case 1://关注站点
                    AttSite site = (AttSite) bean;
                    Intent intent = new Intent(appContext, NewShopResultActivity.class);
                    intent.putExtra("param", site.getId());
                    intent.putExtra("param2", site.getName());
                    startActivity(intent);
                    break;
                case 2://关注标签
                    AttTag tag = (AttTag) bean;
                    Intent tagIntent = new Intent(appContext, TagGoodsActivity.class);
                    tagIntent.putExtra("tag", tag.getName());
                    startActivity(tagIntent);
                    break;
                case 3://关注用户
                    AttPeople people = (AttPeople) bean;
                    Intent userIntent = new Intent(appContext, UserMainPageActivity.class);
                    userIntent.putExtra("userid", people.getId());
                    startActivity(userIntent);
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as an out-of-range position or a failed cast, is printed and the
            // click is ignored.
            e.printStackTrace();
        }
    }
}
