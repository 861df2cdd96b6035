/*
 * Lets the user edit a list of up to 15 subscription keywords and saves it to the server when the
 * screen is destroyed. onCreate binds the views, then starts three requests: the saved keywords,
 * the recommended keywords and the Umeng push config. The shared list is the single source for the
 * keyword chips, and refreshView redraws it after every change. Any edit made by typing, by
 * tapping a recommended chip or by closing a chip only changes that list. onDestroy joins the list
 * with commas and sends it, but only if the initial load succeeded. After a successful save it
 * adjusts push tags according to the config's "best" value.
 */
package com.garvebex.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.bean.HotTake;
import com.garvebex.app.bean.UmengSetConfigBean;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.PushDao;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.FlowLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;
import com.vise.log.ViseLog;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

public class DingyueActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    private static final String TAG = "DingyueActivity";
    protected Toolbar toolbar;
    protected EditText dingyueText;
    protected FButton addBtn;
    protected LinearLayout noData;
    protected FlowLayout dingyueLy;
    private PushDao dao;
    /**
     * Holds the user's keywords in display order; positions in this list are the indexes that the
     * chip close buttons remove by, and the code keeps it at no more than 15 entries.
     */
    private List<String> list = new ArrayList<>();
    private Context context;
    /**
     * Set once the saved-keyword request returns status 1, even when the saved value is empty;
     * onDestroy only uploads when this is true.
     */
    private boolean hasgetData;
    private FlowLayout hotDingYue;
    /**
     * Filled by requestUmeng; it stays null if that request fails, returns empty text, does not
     * parse or has not returned yet, and in that case onDestroy skips the tag sync.
     */
    private UmengSetConfigBean bean;



    @Override
    protected int getLayoutResource() {
        return R.layout.dingyue_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before the requests so the view fields their callbacks write to are
        // already bound.
        super.onCreate(savedInstanceState);
        context = this;
        setActionBar("我的订阅");
        initView();
        initData();
        requestHot();
        requestUmeng();
    }

    /**
     * Sends the stored push token, plus the account's user key when it is non-null and non-empty,
     * and parses the reply into bean; parse errors are only printed, which leaves bean unchanged.
     */
    private void requestUmeng() {
        RequestParams params = new RequestParams();
        params.put("umengtoken", SharePrefUtility.getUMENGID());
        String userKey = XApplication.getInstance().getAccountBean().getUserKey();
        if(userKey!=null&&!userKey.equals("")){
            params.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        }
        ViseLog.e(params);
        LoginDao.requestGetBase(mContext, "https://a.deals.example/Pushconfig-newgetconfig",params,new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "onSuccess: ===="+"友盟设置"+"====="+data);
                try {
                    if(data!=null&&!data.equals("")){
                        bean =new Gson().fromJson(data,UmengSetConfigBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed() { }
            @Override
            public void onStart() { }
        });
    }

    /**
     * Builds one chip per recommended keyword in the hot area; these chips are not added to list
     * until tapped.
     */
    private void requestHot() {
        RequestParams params = new RequestParams();
        LoginDao.requestGetBase(mContext, "https://a.deals.example/Pushconfig-recSubscribe",params,new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "onSuccess: ============="+data);
                try {
                    HotTake bean =new Gson().fromJson(data,HotTake.class);
                    List<String> list1 = bean.getData();
                    if(list1!=null&&list1.size()>0){
                        for (final String s:list1){
                            View root = LayoutInflater.from(mContext).inflate(R.layout.dingyue_item, dingyueLy,false);
                            TextView content = (TextView) root.findViewById(R.id.content);
                            View view = root.findViewById(R.id.close);
                            // INVISIBLE rather than GONE hides the close icon but keeps its space,
                            // so recommended chips have the same size as the user's chips.
                            view.setVisibility(View.INVISIBLE);
                            content.setText(s);
                            content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(list==null){
                                        list =new ArrayList<String>();
                                        list.add(s);
                                        refreshView();
                                    }else {
                                        // A size above 14 means 15 keywords are already set: with
                                        // 14 a tap adds the 15th, with 15 it shows the limit
                                        // message; a keyword already in the list is silently
                                        // ignored.
                                        if(list.size()>14){
                                            showErr("最多只能设置15个关键词！");
                                        }else if(!list.contains(s)){
                                            list.add(s);
                                            refreshView();
                                        }
                                    }
                                }
                            });
                            hotDingYue.addView(root);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "onSuccess: ======热门推荐数据错误=======");
                }
            }
            @Override
            public void onFailed() { }
            @Override
            public void onStart() { }
        });
    }

    /**
     * Creates the shared PushDao on first use so the load and the save in onDestroy use the same
     * instance.
     */
    private PushDao getDao(){
        if(dao == null){
            dao = new PushDao();
        }
        return dao;
    }

    private void initData(){
        getDao().getSubscrib(new RestHttpUtils.RestHttpHandler<CommonJson>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess(CommonJson data) {
                // Any other status, or a null reply, leaves hasgetData false, so leaving the
                // screen will not overwrite the server value.
                if(data!=null&&data.getStatus()==1){
                    hasgetData = true;
                    if(!TextUtils.isEmpty((String) data.getData())){
                        // Empty pieces are skipped, so a saved value "a,,b" loads as [a, b].
                        String[] split = ((String) data.getData()).split(",");
                        if(split!= null && split.length>0){
                            for (int i = 0;i<split.length;i++){
                                if(!TextUtils.isEmpty(split[i])){
                                    list.add(split[i]);
                                }
                            }
                            refreshView();
                        }
                    }else {
                        // An empty saved value shows the empty-state view instead of the chip
                        // area.
                        dingyueLy.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.add_btn){
            // Input is trimmed before checking, so whitespace-only text counts as empty.
            if (TextUtils.isEmpty(dingyueText.getText().toString().trim())){
                dingyueText.setError("内容不能为空");
            }else {
                if(list.size()>14){
                    showErr("最多只能设置15个关键词！");
                }else {
                    // The duplicate check compares the trimmed text exactly (case-sensitive)
                    // against each keyword and stops before adding.
                    for (String s :list){
                        if(s.equals(dingyueText.getText().toString().trim())){
                            showErr("你已经添加过该关键词啦！");
                            return;
                        }
                    }
                    list.add(dingyueText.getText().toString().trim());
                    refreshView();
                    // The field is cleared only after a successful add, so rejected text stays for
                    // the user to edit.
                    dingyueText.setText("");
                }

            }
        }
    }

    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        dingyueText = (EditText) findViewById(R.id.dingyue_text);
        addBtn = (FButton) findViewById(R.id.add_btn);
        addBtn.setOnClickListener(this);
        noData = (LinearLayout) findViewById(R.id.no_data);
        dingyueLy = (FlowLayout) findViewById(R.id.dingyue_ly);
        hotDingYue = (FlowLayout) findViewById(R.id.hot_dingyue_ly);
    }

    /**
     * Rebuilds every chip from list; each close button captures its position at build time, which
     * is why every removal leads to a full rebuild.
     */
    private void refreshView(){
        dingyueLy.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        dingyueLy.removeAllViews();
        for (int i=0;i<list.size();i++){
            final int index = i;
            View root = inflater.inflate(R.layout.dingyue_item, dingyueLy,false);
            TextView content = (TextView) root.findViewById(R.id.content);
            View view = root.findViewById(R.id.close);
            content.setText(list.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with [a, b, c], closing b removes index 1 to give [a, c]; the
                    // rebuild then gives c index 1, so later closes stay aligned.
                    list.remove(index);
                    // When the last keyword is removed, the empty state is shown directly and no
                    // rebuild happens.
                    if(list.size() == 0){
                        dingyueLy.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }else {
                        refreshView();
                    }

                }
            });
            dingyueLy.addView(root);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Save the keyword list as a comma-separated string
        String data = "";
        // [a, b] becomes "a,b"; an empty list gives "", which is still sent when hasgetData is
        // true and so clears the server copy.
        for(String s :list){
            if(data.equals("")){
                data = s;
            }else {
                data +=","+ s;
            }
        }
        // If the initial load never succeeded, nothing is sent. That way a failed load does not
        // overwrite the server copy with an empty or partial value.
        if(hasgetData){
                    getDao().setSubscrib(data, new RestHttpUtils.RestHttpHandler<CommonJson>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailed() {
                            AppLogger.e("==dingyue==网络连接失败");
                        }

                        @Override
                        public void onSuccess(CommonJson data) {
                            if(data!=null&&data.getStatus()==1){
                                AppLogger.e("==dingyue==推送设置成功");
                                // Sync the Umeng push tags with the "best" setting
                                if(bean!=null && bean.getData()!=null && bean.getData().getBest()!=null){
                                    // For "1", "jinghua" is added and "daihuanxing" removed
                                    // whatever the list size; for "0", both tags are removed when
                                    // keywords exist, otherwise "jinghua" is removed and
                                    // "daihuanxing" added; any other value changes no tags.
                                    switch (bean.getData().getBest()){
                                        case "1":
                                            // Tag calls run on a new background thread, and any
                                            // exception there is only printed.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        if(list.size()>0){
                                                            PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack,"jinghua");
                                                            PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack,"daihuanxing");
                                                        }else {
                                                            PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack,"jinghua");
                                                            PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack,"daihuanxing");
                                                        }

                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }).start();
                                            break;
                                        case "0":
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        PushAgent.getInstance(mContext);
                                                        if(list.size()>0){
                                                            PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack,"daihuanxing","jinghua");
                                                        }else {
                                                            PushAgent.getInstance(mContext).getTagManager().deleteTags(tCallBack,"jinghua");
                                                            PushAgent.getInstance(mContext).getTagManager().addTags(tCallBack,"daihuanxing");
                                                        }

                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }).start();
                                            break;
                                    }
                                }
                                // The save time is recorded when the server replies with either
                                // status, but not when onFailed reports a network failure.
                                SharePrefUtility.setDingyueTime();
                            }else {
                                AppLogger.e("==dingyue=="+(data==null?"null":data.getStatus()+data.getInfo()));
                                SharePrefUtility.setDingyueTime();
                            }
                        }
                    });
        }
    }

    /**
     * Shared by every tag call; it only logs the success flag and the result status.
     */
    TagManager.TCallBack tCallBack = new TagManager.TCallBack() {
        @Override
        public void onMessage(boolean b, ITagManager.Result result) {
            Log.d(TAG, "onMessage: ==========="+b+"========="+result.status);
        }
    };
}
