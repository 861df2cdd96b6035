/*
 * Shows the user's addresses in a RecyclerView and reloads them from AddressDao on create, after a
 * delete succeeds, and when a ResultEvent with code 13 arrives. The adapter reports taps through a
 * callback that either deletes the row at a position or, depending on the "type" intent extra,
 * posts the tapped address on the EventBus and finishes. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy. Each load broadcasts the addresses flagged by isCheckBox,
 * or null events when the list comes back empty.
 */
package com.garvebex.app.ui.main.myfragment.activity.address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.event.AddressFinishEvent;
import com.garvebex.app.event.DeleteAddressEvent;
import com.garvebex.app.event.ExchangeAddressEvent;
import com.garvebex.app.event.NewDefaultAddressEvent;
import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.user.AddressDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.address.AddressAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.interfaces.DataCallbackInterface;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;
import com.garvebex.app.ui.widget.SpaceItemDecoration;
import com.garvebex.app.utils.Utils;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends BasePullToRefreshActivity {
    private List<ModelAddress> addressModelList;
    private AddressAdapter adapter;
    @InjectView(R.id.address_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.but_add_address)
    FButton button;
    /**
     * Stays -1 when the extra is absent. Only 1 and 32 make a tapped address get posted, so any
     * other value leaves taps without effect.
     */
    private int type = -1;
    public static final int RESULT_ADDRESS = 1030;

    /**
     * The adapter calls onCallback with a row position to delete and onCallbackModel with the
     * tapped ModelAddress.
     */
    private DataCallbackInterface callback = new CallbackInterfaceImpl() {
        @Override
        public void onCallback(int position) {
            Delete(position);
        }

        @Override
        public void onCallbackModel(Object value) {
            // type holds a single value, so at most one of these two branches runs, and each one
            // closes the screen after posting.
            if (type == 1) {
                ModelAddress model = (ModelAddress) value;
                EventBus.getDefault().post(new ResultEvent<>(16, model));
                finish();
            }
            if (type == 32) {
                ModelAddress model = (ModelAddress) value;
                EventBus.getDefault().post(new ExchangeAddressEvent(model));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because the activity is registered, it also receives its own code-16 ResultEvent posts
        // from initData, which userEventBus ignores.
        EventBus.getDefault().register(this);
        setCktrackTitle("收货地址");
        addressModelList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        // The adapter starts empty over addressModelList until the first initData response calls
        // resetData.
        adapter = new AddressAdapter(mActivity, addressModelList, callback);
        recyclerView.setAdapter(adapter);
        try {
            // Read before initData runs. Callbacks fire only on user taps, so by then type already
            // holds the extra.
            type = getIntent().getIntExtra("type", -1);
        } catch (Exception e) {
            e.getMessage();
        }
        initData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.actvity_address;
    }

    @OnClick({R.id.but_add_address})
    public void onClick(View view) {
        if (view.getId() == R.id.but_add_address) {
            IntentUtil.start_activity(this, AddressEditActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // AddressFinishEvent is posted while still registered. removeAllStickyEvents clears sticky
        // events bus-wide, not just this activity's.
        EventBus.getDefault().post(new AddressFinishEvent());
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(final ResultEvent event) {
        // Only code 13 reloads. Other codes, including 16, are ignored.
        if (event.getCode() == 13) {
            initData();
        }
    }


    private void Delete(final int position) {
        // The row model is captured before the async request, so the DeleteAddressEvent still
        // carries it after the row is removed.
        final ModelAddress modelAddress = (ModelAddress) adapter.getData().get(position);
        AddressDao.deleteAddress(modelAddress.getAddress_id(), new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                CommonJson<String> json = JSONObject.parseObject(content, new TypeReference<CommonJson>() {
                });
                // A successful status drops the row locally and then reloads from the server. The
                // toast shows the server's data text in both outcomes.
                if (json.isStatus()) {
                    adapter.getData().remove(position);
                    EventBus.getDefault().post(new DeleteAddressEvent(modelAddress));
                    initData();
                }
                Utils.showToast(json.getData());
            }

            @Override
            public void onFailed() {
                Utils.showToast("删除失败");
            }
        });

    }

    /**
     * 加载数据
     */
    private void initData() {
        // onStart shows the progress dialog, and both onSuccess and onFailed dismiss it.
        AddressDao.requestAddress(new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String content) {
                dissmissCustomDialog();
                CommonJson<List<ModelAddress>> json = JSONObject.parseObject(content, new TypeReference<CommonJson<List<ModelAddress>>>() {
                });
                if (json.isStatus()) {
                    List<ModelAddress> list = json.getData();
                    if (!RxDataTool.isEmpty(list)) {
                        // Every address with isCheckBox set posts both events. When none is
                        // flagged, nothing is posted.
                        for (ModelAddress d : list) {
                            if (d.isCheckBox()) {
                                EventBus.getDefault().post(new ResultEvent<>(16, d));
                                EventBus.getDefault().post(new NewDefaultAddressEvent(d));
                            }
                        }
                    } else {
                        // A null or empty list posts null in both events.
                        EventBus.getDefault().post(new ResultEvent<>(16, null));
                        EventBus.getDefault().post(new ExchangeAddressEvent(null));
                    }
                    // Runs only when the status is true. It replaces the displayed rows with the
                    // server list even when that list is empty.
                    adapter.resetData(json.getData());
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }

}
