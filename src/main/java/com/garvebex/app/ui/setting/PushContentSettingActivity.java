/*
 * Loads the push categories for this device, and for the account when one is logged in. It shows
 * them in a multiple-choice list with the server's current choices pre-checked. When the activity
 * is destroyed it posts the checked ids back and passes the same string to UpushUtity.setCat. load
 * runs on create and on reload. The loaded flag gates onDestroy, so if no list ever arrived
 * nothing is sent, rather than an empty selection. List rows and categories share positions, and
 * checkedIds relies on that.
 */
package com.garvebex.app.ui.setting;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.PushSourceBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.component.upush.UpushUtity;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Which kinds of deals are pushed: the server's push categories, each with a check box. The
 * checked ones are saved and subscribed as push tags when the screen closes.
 */
public class PushContentSettingActivity extends BasePullToRefreshActivity {
    private ListView listView;
    /**
     * Kept in row order: position i of the list view is categories.get(i).
     */
    private final List<PushSourceBean> categories = new ArrayList<>();
    /**
     * Set only after a successful load; until then onDestroy sends nothing.
     */
    private boolean loaded;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("推送内容");
        listView = (ListView) findViewById(R.id.lv_setting);
        // Multiple-choice mode makes the list view track checked positions, which checkedIds reads
        // back.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        load();
    }

    @Override
    public void onReload() {
        load();
    }

    /**
     * Identifies the device by its stored umeng token and adds userkey only when an account is
     * logged in, so the fetch and the save send the same identity.
     */
    private RequestParams deviceParams() {
        RequestParams params = new RequestParams();
        params.put("umengtoken", SharePrefUtility.getUMENGID());
        if (LoginUtil.isAccountLogin()) {
            params.put("userkey", LoginUtil.getUid());
        }
        return params;
    }

    private void load() {
        BaseDao.getFastBeanResult("https://a.deals.example/Pushconfig-getjpushcate.html", deviceParams(), new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                getView_load().onLoad();
            }

            @Override
            public void onSuccess(FastBean bean) {
                // A status other than 1, or data that parses to null, counts as failure and leaves
                // the previous categories and rows as they were.
                List<PushSourceBean> list = bean.getStatus() == 1 ? JSON.parseArray(bean.getData(), PushSourceBean.class) : null;
                if (list == null) {
                    getView_load().onFaied();
                    return;
                }
                getView_load().onDone();
                categories.clear();
                categories.addAll(list);
                List<String> names = new ArrayList<>();
                for (PushSourceBean category : categories) {
                    names.add(category.getName());
                }
                // Setting an adapter clears the list's check states, so the setItemChecked loop
                // has to run after this line.
                listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_multiple_choice, names));
                for (int i = 0; i < categories.size(); i++) {
                    // Only setPush equal to 1 pre-checks a row; any other value leaves it
                    // unchecked.
                    listView.setItemChecked(i, categories.get(i).getSetPush() == 1);
                }
                loaded = true;
            }

            @Override
            public void onFailed() {
                getView_load().onFaied();
            }
        });
    }

    /**
     * The ids of the checked categories, comma separated, e.g. "2,5".
     */
    private String checkedIds() {
        StringBuilder cats = new StringBuilder();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        // Walks categories rather than the sparse array, so only true positions inside the list
        // count. If rows 1 and 3 are checked and their ids are 2 and 5, the result is "2,5"; with
        // nothing checked it is "".
        for (int i = 0; i < categories.size(); i++) {
            if (checked.get(i)) {
                if (cats.length() > 0) {
                    cats.append(",");
                }
                cats.append(categories.get(i).getId());
            }
        }
        return cats.toString();
    }

    @Override
    protected void onDestroy() {
        if (loaded) {
            String cats = checkedIds();
            RequestParams params = deviceParams();
            // The same id string goes to the server and to UpushUtity.setCat. The request handlers
            // are empty because the screen is closing and nothing on it reacts to the save.
            params.put("cates", cats);
            BaseDao.baseResult(HttpMethod.Post, "https://a.deals.example/Pushconfig-setjpushcate", params, new RestHttpUtils.RestHttpHandlers() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed() {
                }
            });
            UpushUtity.setCat(cats, null);
        }
        super.onDestroy();
    }
}
