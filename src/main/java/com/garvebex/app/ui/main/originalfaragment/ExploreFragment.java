/*
 * Shows a paged, pull-to-refresh list of posts and starts searching and publishing from it.
 * initData attaches the adapter and loads page p. Each reply goes through jsonData, which appends
 * every post's image URLs to its video list before passing the page to loadEnd. Publishing opens a
 * multi-image picker; its result requests one upload token and key per image, uploads the
 * compressed files, and opens the release screen with the URLs that succeeded. Scroll callbacks
 * show or hide the back-to-top button, and both the search field and the search icon open the
 * search screen with the typed key.
 */
package com.garvebex.app.ui.main.originalfaragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.activity.NewReleaseOriginalActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.OrderHeadInfoModel;
import com.garvebex.app.service.bean.original.ModelOriginal;
import com.garvebex.app.service.bean.original.ModelVideo;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.original.OriginalAdapter;
import com.garvebex.app.ui.main.originalfaragment.activity.SearchOriginalActivity;
import com.garvebex.app.ui.xbase.BaseRecyclerViewFragment;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.melnykov.fab.FloatingActionButton;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 原创
 */

public class ExploreFragment extends BaseRecyclerViewFragment implements TextView.OnEditorActionListener, ObservableScrollViewCallbacks {
    /**
     * The message code that handler answers by parsing the message's "data" string as one page of
     * posts.
     */
    private static final int RESULT_DATA = 2020;
    private static final String TAG = "ExploreFragment";

    private ShowOrderDao dao;
    @InjectView(R.id.edt_original_search)
    EditText searchEditText;


    @InjectView(R.id.but_top)
    FloatingActionButton buttonTop;
    @InjectView(R.id.public_explore_btn)
    TextView public_explore_btn;
    @InjectView(R.id.publish_btn)
    TextView publish_btn;


    /**
     * Set to false on an UP scroll state and to true on a DOWN one; onScrollChanged shows the top
     * button only while this is true.
     */
    private boolean ShowActionbar = true;


    /**
     * Created lazily on first use, with a null argument, so both banner requests share one
     * instance.
     */
    public ShowOrderDao getDao() {
        if (dao == null) {
            dao = new ShowOrderDao(null);
        }
        return dao;
    }

    private UploadManager uploadManager;
    /**
     * Counts upload completions in the current batch, whether they succeeded or failed. It is
     * reset to 0 when a batch starts and when it ends.
     */
    private int uploadNum;

    /**
     * Counts onResume calls. From the second resume on, a set canRefresh flag is cleared.
     */
    private int openTimes = 0;

    @Override
    public RecyclerView getRecyclerView(View root) {
        return (RecyclerView) root.findViewById(R.id.main_list);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout(View root) {
        return (SwipeRefreshLayout) root.findViewById(R.id.refresh_layout);
    }

    @Override
    protected void initView(Bundle savedState) {
        // Built here and reused for every upload in requestUploadToken, so initView must have run
        // before a picker result arrives.
        uploadManager=new UploadManager();
        searchEditText.setOnEditorActionListener(this);
        ((ObservableRecyclerView) recyclerView).setScrollViewCallbacks(this);
        buttonTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
                // The button hides at once instead of waiting for onScrollChanged to fall below
                // the threshold during the smooth scroll.
                buttonTop.hide(true);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        openTimes++;
        if (openTimes > 1 && canRefresh) {
            canRefresh = false;
        }
    }

    private boolean canRefresh;

    public void canRefresh() {
        canRefresh = true;
    }

    public void refreshBanner() {
        Log.d(TAG, "refreshBanner: =================");
        getDao().getBannerInfo(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FastBean data) {
                // A status of 1 counts as success. Only the user list is updated here, whereas
                // getBanner also sets the slides.
                if (data.getStatus() == 1) {

                    OrderHeadInfoModel model = new Gson().fromJson(data.getData(), OrderHeadInfoModel.class);
                    ((OriginalAdapter) adapter).setList_users(model.getUsers(), ExploreFragment.this);

                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick({R.id.img_search})
    public void onClick(View v) {
        if (v.getId() == R.id.img_search) {
            SearchKey();
        }
    }

    @Override
    public void initData() {
        // The adapter's ReloadListener calls loadData again with the current p, so a retry
        // requests the same page.
        adapter = new OriginalAdapter(getActivity(), new ArrayList<>(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        adapter.setUseHeader(true);
        recyclerView.setAdapter(adapter);
        loadData();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 before loading.
                p = 1;
                loadData();
            }
        });

    }

    private void getBanner() {
        Log.d(TAG, "getBanner: ===============================");
        getDao().getBannerInfo(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FastBean data) {
                if (data.getStatus() == 1) {
                    OrderHeadInfoModel model = new Gson().fromJson(data.getData(), OrderHeadInfoModel.class);
                    ((OriginalAdapter) adapter).setList_users(model.getUsers(), ExploreFragment.this);
                    // Non-empty slides are passed on as they are, and an empty result gives the
                    // adapter a fresh empty list. The explore button is hidden in both branches.
                    if (model.getSlides().size() > 0) {
                        ((OriginalAdapter) adapter).setBanner_list(model.getSlides());
                        public_explore_btn.setVisibility(View.GONE);
                    } else {
                        ((OriginalAdapter) adapter).setBanner_list(new ArrayList<>());
                        public_explore_btn.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-success status the server's info text is shown as a toast.
                    XApplication.ShowToast(getActivity(), data.getInfo());
                }

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick({R.id.public_explore_btn, R.id.publish_btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.public_explore_btn:

                LoginUtil.isAccountLogin(mActivity);

                break;
            case R.id.publish_btn:
                // The picker opens only for a logged-in account. It allows up to 10 images under
                // request code 2770, which onActivityResult matches.
                if (LoginUtil.isAccountLogin(mActivity)) {
                    selectImg(10, 2770);
                }
                break;

        }
    }

    private void toPublicExplore(ArrayList<String> strings) {
        Intent intent = new Intent(mActivity, NewReleaseOriginalActivity.class);
        intent.putStringArrayListExtra("pics", strings);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        RequestParams params = new RequestParams();
        // Sends the current page number as the query parameter "p".
        params.put("p", String.valueOf(p));
        String url = "https://a.shop.example/v2-unboxing-index";
        BaseDao.baseResult(mContext, HttpMethod.Get, url, params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =====");
            }

            @Override
            public void onSuccess(String json) {
                Log.d(TAG, "onSuccess: ===" + json);
                // Parse errors are caught and logged, so a malformed reply never reaches loadEnd
                // or noData.
                try {
                    jsonData(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "handleMessage: ======数据解析出错");
                }
            }

            // Failures and cancellations are only logged.
            @Override
            public void onFailed(int errorNo, String strMsg, Throwable error) {
                Log.d(TAG, "onFailed: ====");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ========");
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.explore_fragment;
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Handles RESULT_DATA messages by passing their "data" string to jsonData on the thread that
     * created the fragment; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_DATA:
                    String json = (String) msg.getData().get("data");
                    try {
                        jsonData(json);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "handleMessage: ======数据解析出错");
                    }
                    break;
                default:

                    break;
            }
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchKey();
        }
        // Returning false lets the editor's default handling of the action carry on after the
        // search starts.
        return false;
    }

    /**
     * 搜索关键字
     */
    private void SearchKey() {
        String key = RxDataTool.getEdtext(searchEditText);
        // An empty key only shows a toast. A non-empty key closes the keyboard, opens the search
        // screen with the key and clears the field. The log line runs in both cases.
        if (!RxDataTool.isEmpty(key)) {
            RxDataTool.closeKeybord(searchEditText, mContext);

            IntentUtil.start_activity(
                    mActivity,
                    SearchOriginalActivity.class,
                    new BasicNameValuePair("key", key));
            searchEditText.setText("");
        } else {
            Utils.showToast("请输入搜索关键字");
        }

        ViseLog.i("键盘搜索监听" + key);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The threshold is 100dp in pixels; at density 3 that is 300px. Below it the button hides,
        // and above it the button shows only while ShowActionbar is true. A value exactly on the
        // threshold changes nothing.
        if (scrollY < Utility.dip2px(getActivity(), 100)) {
            buttonTop.hide(true);
        } else if (ShowActionbar && scrollY > Utility.dip2px(getActivity(), 100)) {
            buttonTop.show(true);
            buttonTop.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // The flag check makes each direction change act once: UP hides the button and clears the
        // flag, and DOWN shows it and sets the flag.
        if (scrollState == ScrollState.UP) {
            if (ShowActionbar) {
                ShowActionbar = false;
                buttonTop.hide(true);
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (!ShowActionbar) {
                ShowActionbar = true;
                buttonTop.setVisibility(View.VISIBLE);
                buttonTop.show(true);
            }
        }
    }

    /**
     * Parses a reply of the form CommonJson holding a list of ModelOriginal.
     */
    private void jsonData(String json) {
        CommonJson<List<ModelOriginal>> data = JSONObject.parseObject(json,
                new TypeReference<CommonJson<List<ModelOriginal>>>() {
                });
        List<ModelOriginal> list = data.getData();
        // A null or empty list calls noData and returns, so loadEnd is not called for that reply.
        if (RxDataTool.isEmpty(list)) {
            noData(null);
            return;
        }

        List<ModelOriginal> originalList = new ArrayList<>();
        for (ModelOriginal originals : list) {
            List<ModelVideo> video = originals.getVideo();
            List<String> images = originals.getImages();
            // Posts without videos get a fresh list so their images can be appended to it.
            if (RxDataTool.isEmpty(video)) {
                video = new ArrayList<>();
            }

            if (!RxDataTool.isEmpty(images)) {
                for (String image : images) {
                    // Each image becomes a ModelVideo made from its URL and 0, added after the
                    // existing videos. For example, one video and two images give three entries in
                    // that order.
                    video.add(new ModelVideo(image, 0));
                }
            }

            originals.setVideo(video);
            originalList.add(originals);
        }

        // loadEnd receives the same post objects with their merged lists, in server order.
        loadEnd(originalList);
    }

    /**
     * 选择图片
     */
    public void selectImg(int num, int requestCode) {
        // Opens the picker for 1 to num images, with a camera option and compression. The result
        // arrives in onActivityResult under requestCode, and the later upload reads each file's
        // compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)// 最大图片选择数量
               .minSelectNum(1)// 最小选择数量
               .isCamera(true) // 是否显示拍照按钮
                .isZoomAnim(true)
                .sizeMultiplier(0.5f) // glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
               .openClickSound(false)// 是否开启点击声音
               .previewImage(true)// 是否可预览图片
               .compress(true)// 是否压缩
               .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
               .selectionMode(PictureConfig.MULTIPLE)
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ==========");
        // A null result Intent ends here, and only RESULT_OK with code 2770 goes on to the upload.
        if (data == null) {
            return;
        }
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {
                case 2770:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);


                    requestUploadToken(list);

                    break;

                default:
                    break;
            }
        }
    }

    private void requestUploadToken(List<LocalMedia> list) {
        // Asks for as many upload tokens as there are selected images. The loading dialog covers
        // the request and all the uploads that follow.
        OrderDao.requestUploadToken(list.size(), "2", new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String data) {

                CommonJson<UploadToken> json = JSONObject.parseObject(data, new TypeReference<CommonJson<UploadToken>>() {
                });
                if (json.isStatus()) {
                    UploadToken uploadToken = json.getData();
                    // The tokens and keys arrive as comma-separated strings and are paired with
                    // the images by index. For example, three images use token[0..2] and
                    // key[0..2].
                    String[] token = uploadToken.getToken().split(",");
                    String[] key = uploadToken.getKey().split(",");
                    // The counter restarts here so completions from this batch are compared with
                    // this batch's size.
                    uploadNum = 0;
                    ArrayList<String> pics = new ArrayList<>(Collections.nCopies(list.size(), (String) null));
                    for (int i = 0; i < list.size(); i++) {
                        final LocalMedia localMedia = list.get(i);
                        if (!RxDataTool.isEmpty(localMedia)) {
                            int finalI = i;
                            uploadManager.put(list.get(i).getCompressPath(), key[i], token[i], new UpCompletionHandler() {
                                @Override
                                public void complete(String uploadKey, ResponseInfo info, org.json.JSONObject response) {
                                    // Failed uploads are counted too, so the dialog closes once
                                    // every started upload has reported, in any order. Each URL
                                    // goes in its image's slot, so pics keeps selection order.
                                    uploadNum = uploadNum + 1;

                                    if (info.isOK()) {
                                        // The public URL is the domain, then the image's key, then
                                        // a fixed suffix.
                                        String url = uploadToken.getDomain() + key[finalI] + "-sdlist3";
                                        pics.set(finalI, url);
                                        Log.d(TAG, "complete: ====返回图片地址=====" + url);
                                    } else {
                                        // A failed upload leaves its slot null, and that slot is
                                        // removed before the release screen opens.
                                        showErr("上传失败" + info.error);
                                    }

                                    // This runs only after the last completion, whatever order the
                                    // uploads finish in.
                                    if (uploadNum == list.size()) {
                                        dissmissCustomDialog();
                                        uploadNum = 0;
                                        // Slots left null by failed uploads are dropped. For
                                        // example, if the second of three images fails, two URLs
                                        // remain, for the first and third images. The release
                                        // screen opens only if at least one upload succeeded.
                                        pics.removeAll(Collections.singleton((String) null));
                                        if (pics.size() > 0) {
                                            toPublicExplore(pics);
                                        }

                                    }
                                }
                            }, null);
                        }
                    }

                } else {
                    // A false status closes the dialog and shows the server's info text, and no
                    // uploads start.
                    dissmissCustomDialog();
                    Utils.showToast(json.getInfo());
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }

            @Override
            public void onStart() {
                // The dialog opens when the request starts. It closes on failure, on a false
                // status, or once the last upload has reported.
                showCustomDialog();
            }
        });
    }

}
