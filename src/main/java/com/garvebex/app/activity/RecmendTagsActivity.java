/*
 * Lets the user pick tags from a list passed in the intent, then subscribes to them and moves on
 * to the main tab screen. onCreate starts an asynchronous push-config request, which stores its
 * parsed result in bean, and then fills a flow-layout list from the "json" extra. Tapping a tag
 * toggles its selection, and the confirm button is made clickable only while at least one tag is
 * selected. Confirm sends the selected names joined by commas. On success it adds or removes two
 * push tags, depending on the config's best value and on whether anything was selected. Skip, a
 * missing extra or bad data go straight to the main screen.
 */
package com.garvebex.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.bean.HotTag;
import com.garvebex.app.bean.HotTake;
import com.garvebex.app.bean.UmengSetConfigBean;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.PushDao;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.utils.Utils;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

//标签推荐页面
public class RecmendTagsActivity extends BasePullToRefreshActivity {

    private static final String TAG = "RecmendTagsActivity";

    @InjectView(R.id.flow_recyclerView)
    RecyclerView tagsRecyclerView;

    //跳过按钮,确认按钮
    @InjectView(R.id.ignore_tags_btn)
    TextView ignorebtn;

    @InjectView(R.id.confirm_btn)
    TextView confirmBtn;

    /**
     * One HotTag per name from the extra; each HotTag holds its own selection state, which
     * hasTagsSelected and setDingyue read.
     */
    private BaseRecyclerAdapter<HotTag> tagsAdapter;

    /**
     * Raw payload from the starting intent's "json" extra, parsed by jsonTags.
     */
    private String json;

    //友盟设置
    private UmengSetConfigBean bean;

    /**
     * The adapter must exist before jsonTags adds rows to it. A missing extra or any exception
     * while parsing leads to netWorkError.
     */
    private void initView() {
        initAdapter();
        json = getIntent().getStringExtra("json");

        if (TextUtils.isEmpty(json)) {
            netWorkError();
        } else {
            try {
                jsonTags();
            } catch (Exception e) {
                e.printStackTrace();
                netWorkError();
            }
        }
    }

    //是否有选中的标签
    private boolean hasTagsSelected(){
        // Called three times on every tap by the row click handler; the loop stops at the first
        // selected tag.
        if(tagsAdapter==null){
            return false;
        }
        if(tagsAdapter.getData()==null){
            return false;
        }
        boolean selected = false;
        for (HotTag tag : tagsAdapter.getData()) {
            if(tag.isSelect()){
                selected = true;
                break;
            }
        }
        return selected;
    }

    //适配器
    private void initAdapter() {
        // The list starts empty, and jsonTags fills it later through addData.
        tagsAdapter = new BaseRecyclerAdapter<HotTag>(new ArrayList<HotTag>(), mActivity, R.layout.adapter_recmend_tag_item) {

            // Each bind installs a new click listener that captures this row's tag, so a toggle
            // acts on the item currently bound to the row.
            @Override
            public void bindBase(MyViewHolder holder, int position, final HotTag tag) {
                holder.setText(tag.getName(), R.id.tag_name);
                holder.setVisible(R.id.select_tag, tag.isSelect() ? View.VISIBLE : View.GONE);
                holder.itemView.setBackgroundResource(tag.isSelect() ? R.drawable.shape__recomend_tag_item_select : R.drawable.shape_recmend_tag_item_unselect);

                //点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tag.setSelect(!tag.isSelect());
                        // Redraws every row so the check mark and background match the new
                        // selection state.
                        notifyDataSetChanged();
                        //按钮背景
                        confirmBtn.setBackgroundResource(hasTagsSelected()?R.drawable.shape_recmend_tag_canconfirm:R.drawable.shape_confirm_recomend_tags_btn);
                        confirmBtn.setTextColor(Color.parseColor(hasTagsSelected()?"#FFFFFFFF":"#FFF0722E"));
                        // Confirm can be clicked only while some tag is selected; deselecting the
                        // last tag makes it unclickable again.
                        confirmBtn.setClickable(hasTagsSelected());
                    }
                });

            }
        };
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        tagsRecyclerView.addItemDecoration(new SpaceItemDecoration(10));
        tagsRecyclerView.setLayoutManager(flowLayoutManager);

        tagsRecyclerView.setAdapter(tagsAdapter);
    }


    //解析json
    private void jsonTags() throws Exception {
        // Gson errors are caught here and leave data null, so the check below routes to
        // netWorkError.
        HotTake data = null;
        try {
            Gson gson = new Gson();
            data = gson.fromJson(json, HotTake.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Needs status 1 and a non-empty list; for example, status 0 or an empty data array both
        // leave the screen.
        if (data == null || data.getStatus() != 1 || data.getData() == null || data.getData().size() <= 0) {
            netWorkError();
            return;
        }
        //解析数据,获取标签列表
        List<HotTag> tags = new ArrayList<>();

        // Each name becomes an unselected HotTag in the order given, and duplicate names stay as
        // separate rows.
        for (String tag : data.getData()) {
            HotTag hot = new HotTag(tag, false);
            tags.add(hot);
        }
        tagsAdapter.addData(tags);

    }

    /**
     * Shared exit for every bad-input path: shows a toast and leaves for the main screen.
     */
    private void netWorkError() {
        Utils.showToast("网络出错");
        //退到主页面
        gotoMain();
    }

    /**
     * finish() removes this screen, so going back from the main screen does not return to tag
     * selection.
     */
    private void gotoMain() {
        IntentUtil.start_activity(this, MainTabActivity.class);
        finish();
    }

    @OnClick({R.id.confirm_btn, R.id.ignore_tags_btn})
    public void onClick(View view) {
        // Confirm sends the subscription and leaves at once, without waiting for the result; skip
        // only leaves.
        switch (view.getId()) {
            case R.id.confirm_btn:
                //确认
                setDingyue();
                gotoMain();
                break;
            case R.id.ignore_tags_btn:
                //跳过
                gotoMain();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        //请求友盟接口
        requestUmeng();
        // initView runs without waiting for the config response; bean is read only later, inside
        // the subscription success callback.
        initView();
    }

    //获取友盟设置
    private void requestUmeng() {
        // Sends the stored push token, and adds the user key only when the account's key is
        // non-null and non-empty.
        RequestParams params = new RequestParams();
        params.put("umengtoken", SharePrefUtility.getUMENGID());
        String key = XApplication.getInstance().getAccountBean().getUserKey();
        if (key != null && !key.equals("")) {
            params.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        }
        ViseLog.e(params);
        LoginDao.requestGetBase(mContext, "https://api.shop.example/Pushconfig-newgetconfig", params, new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onSuccess(String content) {
                //推送设置
                Log.d(TAG, "onSuccess: ====友盟设置====="+content);
                // An empty or malformed response leaves bean null, and the push-tag changes after
                // a subscription are then skipped.
                if (content != null && !content.equals("")) {
                    try {
                        bean = new Gson().fromJson(content, UmengSetConfigBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Created on first use by getDao and reused after that.
     */
    private PushDao dao;

    private PushDao getDao() {
        if (dao == null) dao = new PushDao();
        return dao;
    }

    //订阅
    private void setDingyue() {
        //获取选中的标签
        String tag = "";
        // tagList only decides which push-tag branch runs below. tag holds the selected names
        // joined by commas; for example, selecting A and C gives "A,C", and selecting nothing
        // gives an empty string.
        final List<String> tagList = new ArrayList<>();
        for (HotTag data : tagsAdapter.getData()) {
            if (data.isSelect()) {
                tagList.add(data.getName());
                if (tag.equals("")) {
                    tag = data.getName();
                } else {
                    tag += "," + data.getName();
                }
            }
        }
        getDao().setSubscrib(tag, new RestHttpUtils.RestHttpHandler<CommonJson>() {
            @Override
            public void onSuccess(CommonJson json) {
                // Status 1 counts as success. A non-1 status also records the subscription time,
                // while a network failure does not.
                if (json != null && json.getStatus() == 1) {
                    //决定订阅标签;
                    if(bean!=null && bean.getData()!=null && bean.getData().getBest()!=null){
                        //设置推送标签
                        switch (bean.getData().getBest()){
                            // When best is "1", jinghua is added and daihuanxing removed on a
                            // background thread, whether or not any tag was selected.
                            case "1":
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if(tagList.size()>0){
                                                //先添加jinghua,再删除daihuanxing
                                                PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack, "jinghua");
                                                PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "daihuanxing");
                                            }else{
                                                PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack, "jinghua");
                                                PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "daihuanxing");

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                break;
                            // When best is "0" and tags were selected, both tags are removed; with
                            // none selected, jinghua is swapped for daihuanxing. Any other best
                            // value changes no push tags.
                            case "0":
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //有选中标签时删除daihuanxing和jinghua,否则删除jinghua并添加daihuanxing
                                            PushAgent.getInstance(mContext);
                                            if(tagList.size()>0){
                                                PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "daihuanxing", "jinghua");
                                            }else{
                                                PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack, "jinghua");
                                                PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack, "daihuanxing");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                break;
                        }
                    }

                    // Saves the subscription time only after the push-tag threads have been
                    // started, not after they finish.
                    SharePrefUtility.setDingyueTime();
                } else {
                    AppLogger.e("==dingyue==" + (json == null ? "null" : json.getStatus() + json.getInfo()));
                    SharePrefUtility.setDingyueTime();

                }
            }

            @Override
            public void onFailed() {
                AppLogger.e("==dingyue==网络连接失败");
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Shared result callback for every add and delete call; it only logs the success flag and the
     * result status.
     */
    TagManager.TCallBack tCallBack = new TagManager.TCallBack() {
        @Override
        public void onMessage(boolean b, ITagManager.Result result) {
            Log.d(TAG, "onMessage: ==========="+b+"========="+result.status);

        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recmend_tags;
    }

}
