/*
 * Shows a paged list of drafts and lets the user delete one. When the adapter reports a position
 * through callbackInterface, requestDelete sends a delete request for that draft. After any
 * successful reply, it clears the list and loads it again. Loading parses the reply with Gson into
 * DraftList and treats status 1 as success. For its lifetime the fragment is subscribed to the
 * default EventBus. A ResultEvent with code 12 clears the list and reloads it, without resetting
 * p.
 */
package com.garvebex.app.ui.main.myfragment.activity.original.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.bean.DraftList;
import com.garvebex.app.service.bean.ModelDraft;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.original.MyOriginalDraftAdapter;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;
import com.garvebex.app.ui.xbase.BaseRecyclerViewFragment;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReleasedFragment extends BaseRecyclerViewFragment {


    /**
     * Passes the adapter's position callback on to requestDelete. The position refers to
     * adapter.list.
     */
    private CallbackInterfaceImpl callbackInterface = new CallbackInterfaceImpl() {
        @Override
        public void onCallback(int position) {
            requestDelete(position);
        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_refreshlayout;
    }

    @Override
    public RecyclerView getRecyclerView(View v) {
        return (RecyclerView) v.findViewById(R.id.common_recyclerView);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout(View v) {
        return (SwipeRefreshLayout) v.findViewById(R.id.common_freshLayout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The adapter gets the delete callback and an empty list. Its reload callback runs
        // loadData.
        adapter = new MyOriginalDraftAdapter(mActivity, callbackInterface, new ArrayList<ModelDraft>(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * position must be a valid index into adapter.list at the moment of the call, because List.get
     * throws otherwise. The draft is read before the request is sent, and an empty result stops
     * the method without a request.
     */
    private void requestDelete(final int position) {

        final ModelDraft modelDraft = (ModelDraft) adapter.list.get(position);
        if (RxDataTool.isEmpty(modelDraft)) return;
        ShowOrderDao.requestDelete(getActivity(), modelDraft.getId(), new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                // The progress dialog opened in onStart is closed first, before parsing.
                dissmissCustomDialog();
                CommonJson<Object> json = JSONObject.parseObject(result, new TypeReference<CommonJson<Object>>() {
                });
                if (json.isStatus()) {
                    // The item is removed only when the status is true.
                    adapter.list.remove(position);
                }
                Utils.showToast(json.getData().toString());
                // Whatever the status, the shown list is emptied and then refilled from the
                // server. This makes the view match the drafts that remain on the server.
                adapter.list.clear();
                adapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                // On failure only the dialog closes. The list and the item are left unchanged.
                dissmissCustomDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getResult(ResultEvent event) {  //刷新
        if (event.getCode() == 12) {
            // The shown items are cleared before reloading. p is not reset, so the current page is
            // requested.
            adapter.list.clear();
            adapter.notifyDataSetChanged();
            loadData();
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void loadData() {

        // The reply is parsed with Gson, not fastjson. Success is a status equal to 1.
        ShowOrderDao.requestReleasedOriginal(mActivity, p, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                DraftList draftList = gson.fromJson(result, DraftList.class);
                // Any status other than 1 skips both noData and loadEnd.
                if (draftList.getStatus() == 1) {
                    List<ModelDraft> list = draftList.getData();
                    if (RxDataTool.isEmpty(list)) {
                        noData(null);
                    } else loadEnd(list);
                }
                // The adapter is refreshed after every reply that reaches onSuccess, whatever its
                // status.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onFailed() {
                loadError("网络连接失败");
            }
        });
    }
}
