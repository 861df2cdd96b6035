/*
 * Shows one voting activity's detail page. doGetDetail fetches the detail on a worker thread and
 * posts it to mHandler, which stores detailBean and calls refreshContent to fill the image, the
 * HTML body, the dates and the state used by the join button. Two VoteListFragment pages sit in a
 * ViewPager under two tab titles with a sliding indicator line. Each child fragment hands its
 * RecyclerView back through SetListView, so MyScrollView always works with the list of the visible
 * page. An EventBus result with code 10 marks the user as already signed up, and sharing from the
 * menu first asks for the two storage permissions.
 */
package com.garvebex.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.detail.ActivitiesCommentJson;
import com.garvebex.app.service.bean.msg.ActivitiesCommentAllBean;
import com.garvebex.app.service.bean.msg.ActivitiesCommentDetailBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.submit.EditForVotActivity;
import com.garvebex.app.ui.view.MyScrollView;
import com.garvebex.app.ui.view.asynimagewebview.Parser;
import com.garvebex.app.ui.view.asynimagewebview.WebViewHelper;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivitiesForVoteActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    private Context mContext;
    protected WebView web;
    private WebViewHelper webViewHelper;
    private MyScrollView myScrollView;
    protected TextView lastArea,hotArea;
    /**
     * Index of the selected page, set in onPageSelected; the indicator math and SetListView both
     * read it.
     */
    private int currentIndex;
    protected View indicatorLine;
    /**
     * Screen width minus 100dp, set in initData; each page owns half of it for the indicator line.
     */
    private  int screenWidth;
    protected ViewPager fragmentContent;
    private MyFragmentAdapter adapter;
    private List<Fragment> fragmentList=new ArrayList<>();
    protected TextView activeTime,endTv;
    protected Button joinBtn;
    protected ImageView img;
    private ActivitiesCommentDetailBean detailBean;
    private String id;
    /**
     * pageNum sizes titles and lists; index 0 is the latest tab and fragment type 0, index 1 the
     * hot tab and type 1.
     */
    private final int pageNum=2;
    private TextView[] titles=new TextView[pageNum];
    private RecyclerView[] lists=new RecyclerView[pageNum];
    /**
     * Starts as doing, but joining in that state also needs detailBean, so nothing happens until
     * the detail arrives.
     */
    private int state=1;
    private final int doing=1,timeout=2,notStart=3;
    @Override
    protected int getLayoutResource() {
        return R.layout.activities_vote;
    }

    private WebViewHelper getWebViewHelper(){
        if(webViewHelper==null){
            webViewHelper=new WebViewHelper(this);
        }
        return webViewHelper;
    }

    /**
     * The anonymous Parser's downloadHtml returns the passed string, so the helper renders the
     * given HTML; any exception is printed and dropped.
     */
    public void parse(final String code,WebView web) {
        Parser p = new Parser(null,web,this){
            @Override
            public String downloadHtml() {
                return code;
            }
        };
        try {
            getWebViewHelper().execute(web, p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; getResult is called only while registered.
        EventBus.getDefault().register(this);
        setUseSwipe(false);
        setActionBar("活动详情");
        mContext=this;
        // initView must run first, because initData reads lastArea, hotArea and fragmentContent.
        initView();
        initData();
    }

    private void initData() {
        id=getIntent().getStringExtra("id");
        doGetDetail();
        titles[0]=lastArea;
        titles[1]=hotArea;
        screenWidth=Utility.getScreenWidth(this)-Utility.dip2px(this,100);
        fragmentList.add(new VoteListFragment(id,0));
        fragmentList.add(new VoteListFragment(id,1));
        adapter=new MyFragmentAdapter(getSupportFragmentManager(),fragmentList);
        fragmentContent.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so neither fragment is rebuilt when switching tabs.
        fragmentContent.setOffscreenPageLimit(2);
        fragmentContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (currentIndex>position&&currentIndex-position==1){// 当前位置大于滑动的位置且只隔一个
                    // Dragging back toward the previous page, the line slides left from the
                    // current slot. Example: screenWidth 880, currentIndex 1, position 0, offset
                    // 0.25 gives 440*(-0.75)+440=110, plus 50dp.
                    int i=(int)(screenWidth*1.0/2*((-1)*(1-positionOffset))+currentIndex*(screenWidth/2))+Utility.dip2px(xContext,50);
                    indicatorLine.setX(i);
                }
                else if (currentIndex==position){
                    // Dragging forward from the current page. Example: currentIndex 0, offset 0.5,
                    // screenWidth 880 gives 220, plus 50dp. screenWidth/2 is integer division.
                    int i=(int)(screenWidth*1.0/2*(positionOffset)+currentIndex*(screenWidth/2))+Utility.dip2px(xContext,50);
                    indicatorLine.setX(i);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex=position;
                setCurrentText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Created lazily with type 2; doGetDetail first calls getDao on its worker thread.
     */
    private MsgDetailDao dao;
    public MsgDetailDao getDao() {
        if (dao == null)
        {
            dao=new MsgDetailDao(this);
            dao.setType(2);
        }
        return dao;
    }

    /**
     * Greys both titles, highlights the chosen one and points the scroll view at that page's list,
     * which is null if the fragment has not registered yet.
     */
    private void setCurrentText( int position){
        for (TextView view:titles){
            view.setTextColor(0xFF444444);
        }
        titles[position].setTextColor(0xFFF35D00);
        myScrollView.setListView(lists[position]);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    /**
     * Runs once storage permission is available; shares with type "4" and the activity id, only if
     * the detail has loaded.
     */
    PermissionGrantedListener permissionGrantedListener=new PermissionGrantedListener() {
        @Override
        public void onPermisionPrepared() {
            if (detailBean!=null){
                new ShareUtils(mActivity, "4",detailBean.getId(), "");
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to Utils with the same listener used in onOptionsItemSelected.
        Utils.onPermissionResult(requestCode,grantResults,permissionGrantedListener);
    }

    private String[] permissions=new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()){
            case R.id.menu_share:
                // Uses request code 321; on grant the listener builds the share.
                Utils.requestPermision(mActivity,permissions,321,permissionGrantedListener);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.last_area){
            fragmentContent.setCurrentItem(0);
        }
        else if (v.getId()==R.id.hot_area){
            fragmentContent.setCurrentItem(1);
        }
        else if (v.getId()==R.id.join_btn){
            // Acts only when LoginUtil reports a logged-in account. A user already signed up ("1")
            // gets the once-only toast; otherwise EditForVotActivity opens with the activity id
            // and title.
            if (LoginUtil.isAccountLogin(this)){
                if (state==doing&&detailBean!=null){
                    if ("1".equals(detailBean.getUserissigned())){
                        Utils.showToast("当前活动只能参加一次哦，下次再来吧~ ");
                    }
                    else {
                        IntentUtil.start_activity(this, EditForVotActivity.class,new BasicNameValuePair("id",detailBean.getId()),
                                new BasicNameValuePair("title",detailBean.getTitle()));
                    }
                }
                else if (state==timeout){
                    Utils.showToast("活动已经结束~");
                }
                else if (state==notStart){
                    Utils.showToast("活动还未开始~");
                }
            }
        }
        else if (v.getId()==R.id.img){
            ArrayList<String> list=new ArrayList<>();
            // Opens the image viewer with a one-item list at position 0, or does nothing if the
            // detail or its image is missing.
            if (detailBean==null||detailBean.getImage()==null){
                return;
            }
            list.add(detailBean.getImage());
            Intent intent=new Intent(this,BrowserImgActivity.class);
            intent.putStringArrayListExtra("albumKey",list);
            intent.putExtra("IMAGE_POSITION",0);
            startActivity(intent);
        }
    }

    private void initView() {
        web = (WebView) this.findViewById(R.id.web);
        myScrollView = (MyScrollView) this.findViewById(R.id.my_scrollview);
        lastArea = (TextView) findViewById(R.id.last_area);
        lastArea.setOnClickListener(this);
        hotArea = (TextView) findViewById(R.id.hot_area);
        hotArea.setOnClickListener(this);
        indicatorLine =findViewById(R.id.indicator_line);
        fragmentContent = (ViewPager) findViewById(R.id.fragment_content);
        activeTime = (TextView) findViewById(R.id.active_time);
        joinBtn = (Button) findViewById(R.id.join_btn);
        joinBtn.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
        endTv = (TextView) findViewById(R.id.end_tv);
        myScrollView.setFocusable(true);
        // Sending the message defers the pager sizing to a later main-loop pass instead of running
        // it inside onCreate.
        handler.sendEmptyMessage(0);

    }

    /**
     * Pager height is screen height minus 183dp, the visible frame's top and the content view's
     * top. Example: 1920px screen at density 3 (549px), top 72, content top 0 gives 1299.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int statusHeight = r.top;
            int contentTop = getWindow().findViewById(android.R.id.content).getTop();
            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)fragmentContent.getLayoutParams();
            params.height=Utility.getScreenHeight(xContext)-Utility.dip2px(xContext,183)-statusHeight-contentTop;
            fragmentContent.setLayoutParams(params);
        }
    };

    /**
     * Called by each child fragment. The list is always stored, but handed to the scroll view only
     * when its page is the current one.
     */
    public void SetListView(int position, RecyclerView recyclerView) {
        lists[position]=recyclerView;
        if (position==currentIndex){
            myScrollView.setListView(recyclerView);
        }
    }
    /**
     * Start and end times are parsed with Integer.parseInt, so non-numeric values throw
     * NumberFormatException. The state is notStart before the start, timeout after the end, and
     * doing otherwise.
     */
    private void refreshContent( ActivitiesCommentDetailBean detailBean) {
        imageLoader.displayImage(detailBean.getImage(),img,AppConfigs.IMG_MIDDLEOPTIONS);
        parse(detailBean.getContent(),web);
        Date current=new Date();
        Date start=new Date(TimeUtil.IntToLong(Integer.parseInt(detailBean.getStarttime())));
        Date end=new Date(TimeUtil.IntToLong(Integer.parseInt(detailBean.getEndtime())));
        if (current.before(start)){ // 未开始
            state=notStart;
            joinBtn.setBackgroundResource(R.drawable.disable_corner_btn);
            endTv.setBackgroundColor(0xFFFC4F1A);
            endTv.setText("未开始");
        }
        else if(current.after(end)){ //已结束
            state=timeout;
            joinBtn.setBackgroundResource(R.drawable.disable_corner_btn);
            endTv.setBackgroundColor(0xFF838383);
            endTv.setText("已结束");
        }
        else { // 进行中
            state=doing;
            endTv.setBackgroundColor(0xFF00A860);
            endTv.setText("进行中");
        }
        // A timeout flag of "1" forces the ended state whatever the dates say.
        if ("1".equals(detailBean.getTimeout())){
            state=timeout;
            endTv.setBackgroundColor(0xFF838383);
            endTv.setText("已结束");
        }
        endTv.setVisibility(View.VISIBLE);
        activeTime.setText("活动起止时间："+TimeUtil.getNYRDate(Integer.parseInt(detailBean.getStarttime()))+"-"+TimeUtil.getNYRDate(Integer.parseInt(detailBean.getEndtime())));
    }


    /**
     * Shows the loading view, then queries the DAO off the main thread. It posts what=1 with the
     * data on status 1, and 400 for a null response or any other status.
     */
    private void doGetDetail(){
        getView_load().onLoad();
        new Thread(){
            @Override
            public void run() {
                Message message=new Message();
                ActivitiesCommentJson detailJson=null;
                detailJson= getDao().getActivitiesCommentDetail(id);
                if(detailJson!=null){
                    if(detailJson.getStatus()==1){
                        message.obj=detailJson.getData();
                        message.what=1;
                        mHandler.sendMessage(message);
                    }else{
                        message.what=400;
                        mHandler.sendMessage(message);
                    }
                }else{
                    message.what=400;
                    mHandler.sendMessage(message);
                }

            }
        }.start();
    }

    /**
     * Runs on the main thread. Case 1 casts obj to ActivitiesCommentAllBean and keeps its activity
     * as detailBean before refreshing; case 400 shows the failure view.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch(msg.what){
                case 1:
                    getView_load().onDone();
                    ActivitiesCommentAllBean data=(ActivitiesCommentAllBean) msg.obj;
                    detailBean =data.getActivity();
                    refreshContent(detailBean);
                    break;
                case 400:
                    getView_load().onFaied();
                    break;
            }
        }
    };
    @Override
    public void onReload() {
        super.onReload();
        doGetDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            if (webViewHelper!=null){
                webViewHelper.destroy();
            }
            fragmentContent.destroyDrawingCache();
            web.removeAllViews();
            web.destroy();
        }
        catch (Exception e){}

    }

    /**
     * Serves fragments from the list it is given, so the page count equals that list's size, two
     * here.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter{
        private List<Fragment> mFragments;
        public MyFragmentAdapter( FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.mFragments=fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    @Subscribe
    public void getResult(ResultEvent eventData){
        if (eventData.getCode()==10){
            detailBean.setUserissigned("1");
        }
    }


}
