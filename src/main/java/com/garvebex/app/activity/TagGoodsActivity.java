/*
 * Shows a paged list of goods for one tag and a follow button for that tag. The tag string passed
 * in the launching intent is both the page title and the query key for each page request. The
 * first successful page that carries a tag id reveals the follow button and sets its state. A
 * click, after a login check, posts a follow request using the stored tag id. setAttentioned keeps
 * the button's text, colour and clickability in step with the follow flag.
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
import com.garvebex.app.bean.TagGoodsResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

/**
 * @desc 商品标签
 */

public class TagGoodsActivity extends BaseRecyclerViewActivity {

    /**
     * Filled from the "tag" intent extra in initView; getData sends it as "seourl", so initView
     * must run before the first fetch.
     */
    private String title;

    /**
     * Once true, later page responses no longer re-read the tag, so a completed follow is not
     * overwritten by a stale server flag.
     */
    private boolean attentioned = false;
    private boolean test = true;
    @InjectView(R.id.comment_head_add_attention)
    TextView addAttention;
    /**
     * Set only when a response carries a non-empty tag id; addAttentionTag sends it as the follow
     * target.
     */
    private String tagId;
    private static final String TAG = "NewShopResultActivity";

    @Override
    public void initView() {
        title = getIntent().getStringExtra("tag");
        Log.d(TAG, "onCreate: =====" + title);
        setCktrackTitle(title);


    }

    @Override
    protected void getAdapter() {
        // The adapter's reload callback refetches the current page via getData, letting the list
        // trigger a retry itself.
        adapter = new ShopGoodsAdapter(mActivity, items_list, new ReloadListener() {
            @Override
            public void reload() {
                getData();

            }
        });
    }

    @Override
    public void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("seourl", title);
        // page is the base class's page counter, so each call requests whatever page the base list
        // logic has reached.
        requestParams.put("p", String.valueOf(page));
        // The user key is sent only when logged in, so guests still get the list without a follow
        // state for themselves.
        if (!TextUtils.isEmpty(LoginUtil.getUid()))
            requestParams.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.deals.example/share-tagList", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String content) {
                dissmissCustomDialog();
                ViseLog.i("标签商品======" + content);
                TagGoodsResult bean = null;
                try {
                    bean = new Gson().fromJson(content, TagGoodsResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body Gson cannot parse leaves bean null and is treated like a network failure.
                if (bean == null) {
                    Utils.showToast("网络出错");
                    return;
                }
                // Only status 1 with a data object adds rows; any other status is logged and the
                // list is left unchanged.
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    addData(bean.getData().getLinklist());
                    if(!attentioned){
                        TagGoodsResult.TagBean mtag = bean.getData().gettag();
                        // The follow button stays hidden unless the response names a tag with an
                        // id, so there is never a visible button without a tagId to send.
                        if(mtag!=null&&!TextUtils.isEmpty(mtag.getId())){
                            tagId=mtag.getId();
                            addAttention.setVisibility(View.VISIBLE);
                            setAttentioned(mtag.isFollowd());
                        }
                    }

                } else {
                    Log.d(TAG, "onSuccess: ==数据有误===");
                }

            }

            @Override
            public void onStart() {
                showCustomDialog();

            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ======" + errorNo);
                Utils.showToast("网络出错");

            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Log.d(TAG, "onCancel: ========");
            }
        });
    }

    @OnClick({R.id.comment_head_add_attention})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.comment_head_add_attention:
                // The follow request is sent only when the login check returns true.
                if (LoginUtil.isAccountLogin(mActivity))
                    addAttentionTag();
                break;

        }

    }

    private void addAttentionTag() {

        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        // "type" set to "tag" selects a tag as the kind of thing to follow, with tagId as its id.
        requestParams.put("type", "tag");
        requestParams.put("id", tagId);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.deals.example/v2-Follow-add", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String content) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===="+content);
                AddAttentionResult resultBean=null;
                try{
                    resultBean = new Gson().fromJson(content, AddAttentionResult.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(resultBean==null){
                    Utils.showToast("网络出错");
                }else if(resultBean.getStatus()==1){
                    setAttentioned(true);
                }else {
                    Utils.showToast(resultBean.getInfo());
                }

            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===="+errorNo);
                Utils.showToast("网络错误");

            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();

            }
        });

    }

    /**
     * Followed shows a grey "已关注" and disables clicks so the same tag cannot be followed twice;
     * unfollowed shows an orange "+关注" and stays clickable.
     */
    private void setAttentioned(boolean attentioned) {
        this.attentioned = attentioned;
        addAttention.setText(this.attentioned ? "已关注" : "+关注");
        addAttention.setTextColor(Color.parseColor(this.attentioned ? "#999999" : "#f27a30"));
        addAttention.setClickable(!this.attentioned);
    }
}
