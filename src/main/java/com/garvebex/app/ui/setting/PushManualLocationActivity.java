/*
 * Lists provinces first, using parent id "0", and after a province is tapped lists its cities by
 * loading with that province's region_id. The province field decides what a tap, a reload or a
 * back press means: null is the province level and set is the city level. Tapping a city posts the
 * two names on the main-thread bus, sets RESULT_OK and finishes. Back at city level returns to the
 * provinces instead of leaving.
 */
package com.garvebex.app.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.lbs.AddressBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.component.bus.LocationChooseEvent;
import com.garvebex.app.support.component.bus.MainThreadBusProvider;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.SetLocAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing the push location by hand: a province, then one of its cities. The chosen place goes
 * out as a LocationChooseEvent ("广东省深圳市") and the screen closes.
 */
public class PushManualLocationActivity extends BasePullToRefreshActivity implements AdapterView.OnItemClickListener {
    /**
     * The rows on screen, provinces or cities. The adapter was built on this same list, so it is
     * refilled in place and then notified.
     */
    private final List<AddressBean> regions = new ArrayList<>();
    private SetLocAdapter adapter;
    /**
     * Null while provinces are shown; holds the tapped province while its cities are shown.
     */
    private AddressBean province;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("选择城市");
        ListView listView = (ListView) findViewById(R.id.lv_setting);
        adapter = new SetLocAdapter(this, regions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        load("0");
    }

    @Override
    public void onReload() {
        // Repeats the request for whichever level is on screen.
        load(province == null ? "0" : province.getRegion_id());
    }

    private void load(String parentId) {
        RequestParams params = new RequestParams();
        params.put("pid", parentId);
        BaseDao.getFastBeanResult("https://a.deals.example/Customer-getcity.html", params, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                getView_load().onLoad();
            }

            @Override
            public void onSuccess(FastBean bean) {
                // On a non-1 status or unparsable data, the server's info is shown as a toast and
                // the old rows stay.
                List<AddressBean> list = bean.getStatus() == 1 ? JSON.parseArray(bean.getData(), AddressBean.class) : null;
                if (list == null) {
                    getView_load().onFaied();
                    Utils.showToast(bean.getInfo());
                    return;
                }
                getView_load().onDone();
                regions.clear();
                regions.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                getView_load().onFaied();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressBean region = regions.get(position);
        if (province == null) {
            province = region;
            setActionBar(region.getRegion_name());
            load(region.getRegion_id());
        } else {
            // The names are joined with no separator, and region ids are not part of the event.
            MainThreadBusProvider.getInstance().post(new LocationChooseEvent(province.getRegion_name() + region.getRegion_name()));
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // At city level, back clears province, restores the title and reloads provinces instead of
        // closing the screen.
        if (province != null) {
            province = null;
            setActionBar("选择城市");
            load("0");
        } else {
            super.onBackPressed();
        }
    }
}
