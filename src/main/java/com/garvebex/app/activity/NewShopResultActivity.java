/*
 * Lists a site's goods page by page and lets a logged-in user follow that site. initView reads the
 * site id, name and optional category from the intent. getData then requests the current page with
 * them, passes the parsed links to addData and marks the site followed when the server says so.
 * Tapping the follow button while logged in posts a follow request, and success also goes through
 * setAttentioned. The attentioned flag is shared by both responses, and once it is true the button
 * is disabled, so no further follow posts can start.
 */
package com.garvebex.app.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.adapter.ShopGoodsAdapter;
import com.garvebex.app.base.activity.BaseRecyclerViewActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.AddAttentionResult;
import com.garvebex.app.bean.SiteGoodsResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

/**
 * 商城商品
 */
public class NewShopResultActivity extends BaseRecyclerViewActivity {
    /**
     * Follow button, filled by the generated injector and nulled again by its reset.
     */
    @InjectView(R.id.comment_head_add_attention)
    TextView addAttention;
    private String siteId;
    private String siteName;
    private String typeid;

    private static final String TAG = "NewShopResultActivity";
    /**
     * Only initView sets this back to false; both network responses can only raise it to true.
     */
    private boolean attentioned = false;

    @Override
    public void initView() {
        // getStringExtra returns null when an extra is absent, and that null would then be used as
        // siteid and title.
        siteId = getIntent().getStringExtra("param");
        Log.d(TAG, "onCreate: =====" + siteId);
        siteName = getIntent().getStringExtra("param2");
        Log.d(TAG, "onCreate: =====" + siteName);
        typeid = getIntent().getStringExtra("typeid");
        setCktrackTitle(siteName);
        addAttention.setVisibility(View.VISIBLE);
        // The button starts in the unfollowed state, and the first list response may switch it.
        setAttentioned(false);
    }

    @Override
    protected void getAdapter() {
        // The adapter's reload callback re-runs getData for the current page, so the list can
        // retry a load.
        adapter=new ShopGoodsAdapter(mActivity, items_list, new ReloadListener() {
            @Override
            public void reload() {
                getData();
            }
        });
    }

    @Override
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("siteid", siteId);
        // page comes from the base class, and it is what makes repeated calls fetch further pages.
        params.put("p", String.valueOf(page));
        // userkey is sent only when someone is logged in, so the server can report whether this
        // user already follows the site.
        if (!TextUtils.isEmpty(LoginUtil.getUid())) {  //用户登录的情况
            params.put("userkey", LoginUtil.getUid());
        }
        // The category filter is added only when a non-empty typeid came with the intent.
        if (!TextUtils.isEmpty(typeid))
            params.put("cats", typeid);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://a.shopdeals.example/Share-alllist", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                // The dialog is hidden first, so every branch below leaves it closed.
                dissmissCustomDialog();
                ViseLog.i("商城商品======" + response);
                SiteGoodsResult result = null;

                try {
                    Gson gson = new Gson();
                    // Parse errors are swallowed and leave result null, which the next check
                    // reports as a network error.
                    result = gson.fromJson(response, SiteGoodsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result == null) {
                    Utils.showToast("网络出错");
                    return;
                }

                // Only status 1 with data counts as success; anything else is just logged, with no
                // message to the user.
                if (result.getStatus() == 1 && result.getData() != null) {

                    addData(result.getData().getLinklist());

                    // The state only moves from unfollowed to followed; a response saying "not
                    // followed" never clears a true flag.
                    if (!attentioned && result.getData().getSite().isFollowd()) {
                        setAttentioned(true);
                    }

                } else {
                    Log.d(TAG, "onSuccess: ==数据有误===");
                }


            }

            @Override
            public void onStart() {
                // onStart shows the dialog that all three other callbacks dismiss.
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ======" + statusCode);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Log.d(TAG, "onCancel: ========");
            }
        });

    }

    /**
     * The switch tests the id, although only the follow button is wired to this method.
     */
    @OnClick(R.id.comment_head_add_attention)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.comment_head_add_attention:

                // When isAccountLogin is false, nothing is posted from here.
                if (LoginUtil.isAccountLogin(mActivity))
                    addAtentionSite();

                break;


        }

    }

    private void addAtentionSite() {
        RequestParams params = new RequestParams();
        // This relies on the login check in onclick having passed, so the uid is available.
        params.put("userkey", LoginUtil.getUid());
        params.put("type", "site");
        params.put("id", siteId);

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.shopdeals.example/v2-Follow-add", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ====" + response);
                AddAttentionResult result = null;
                try {
                    Gson gson = new Gson();
                    result = gson.fromJson(response, AddAttentionResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result == null) {
                    Utils.showToast("网络出错");
                    return;
                }

                // A status other than 1 leaves the button unchanged and shows no message.
                if (result.getStatus() == 1) {
                    setAttentioned(true);
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ====" + statusCode);
                Utils.showToast("网络错误");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();

            }
        });


    }

    /**
     * Applies the state to the flag and the button; true turns the button grey and non-clickable,
     * so onclick cannot start another follow request.
     */
    private void setAttentioned(boolean b) {
        attentioned = b;
        addAttention.setText(attentioned ? "已关注" : "+关注");
        addAttention.setTextColor(Color.parseColor(attentioned ? "#999999" : "#f27a30"));
        addAttention.setClickable(attentioned ? false : true);
    }
}
