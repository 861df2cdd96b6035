/*
 * Screen for writing a post (title, content, category, and either images or one video) and saving
 * it as a draft or publishing it. On start it builds a category grid, then either loads an
 * existing draft by the "id" extra or shows the label for the "type" extra. Gallery picks get
 * upload tokens from the server, are uploaded through Qiniu's UploadManager, and their remote URLs
 * are appended to selectList, which the picture adapter also displays. A recorded video arrives as
 * an EventBus event and switches the adapter into single-video mode. Release validates the inputs,
 * and both paths end in saveOriginalDraft, which posts the form and closes the screen on success.
 */
package com.garvebex.app.ui.main.originalfaragment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.OriginalTypeAdapter;
import com.garvebex.app.bean.OriginalType;
import com.garvebex.app.service.bean.ModelDraft;
import com.garvebex.app.service.bean.ModelVideoToken;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.AddPicAdapter;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;
import com.garvebex.app.ui.main.originalfaragment.view.ReceiptDialogs;
import com.garvebex.app.utils.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReleaseOriginalActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    private static final String TAG = "ReleaseOriginalActivity";
    /**
     * Message code that the handler below checks for. Any other code is ignored.
     */
    public static final int TYPE_RESULT = 2020;
    @InjectView(R.id.head_tv_title)
    TextView viewTitle;
    @InjectView(R.id.type_name)
    TextView typeName;
    @InjectView(R.id.tv_img_number)
    TextView imgNumber;
    @InjectView(R.id.type_list_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.picture_recycler)
    RecyclerView pictureRecycler;
    @InjectViews({R.id.title_edit, R.id.content_edt})
    List<EditText> edtViews;
    /**
     * Set only from the "id" intent extra. When it is non-empty, the draft is loaded on start and
     * its id is sent with every save.
     */
    private String draft_id;//草稿id
    private String classify;//分类
    private BaseRecyclerAdapter typeAdapter;
    private AddPicAdapter addPicAdapter;
    /**
     * Image limit shown in the hint and given to the picture adapter. In video mode the adapter
     * limit is set to 1 instead.
     */
    private int maxNumber = 10;//最大上传图片数量
    /**
     * The same list object is given to AddPicAdapter. Upload results, the video event and draft
     * loading all write into it, and verification and Release read it to check for media.
     */
    private List<LocalMedia> selectList;//存放已选择的文件
    private ReceiptDialogs dialogs;
    private String[] tableText;// 分类名称
    private UploadManager uploadManager;
    /**
     * Counts successful uploads in the current batch. It is reset to 0 when a batch starts and
     * after the batch completes.
     */
    private int uploadNum;

    /**
     * Callbacks for the unsaved-content dialog. Cancel closes the screen without saving, and
     * confirm saves the current form as a draft.
     */
    private CallbackInterfaceImpl callbackInterface = new CallbackInterfaceImpl() {
        @Override
        public void onCancel() {
            finish();
        }

        @Override
        public void onConfirm() {
            saveOriginalDraft(true, addPicAdapter.getData());
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // Needed so getResult receives video events. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        selectList = new ArrayList<>();
        initView();
        getType();
    }

    private void getType() {
        // Category ids and tableText labels are paired by list index, so the string array needs at
        // least nine entries, in the same order as the ids below.
        tableText = getResources().getStringArray(R.array.original_type_text);
        List<String> s = new ArrayList<>();
        s.add("1");
        s.add("2");
        s.add("3");
        s.add("4");
        s.add("5");
        s.add("6");
        s.add("10");
        s.add("15");
        s.add("7");

        List<OriginalType> rankingTypes = new ArrayList<>();
        for (int i = 0; i < s.size(); i++) {
            // "15" 不作为可选分类，但仍占用 tableText 中的位置
            if (!s.get(i).equals("15")) {
                rankingTypes.add(new OriginalType(s.get(i), tableText[i]));
            }
        }
        typeAdapter = new OriginalTypeAdapter(mActivity, rankingTypes);
        typeAdapter.setUseLoadMore(false);
        typeAdapter.setUserFooter(false);
        // The grid has four columns, so the eight selectable categories fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(typeAdapter);
    }

    /**
     * 记录分类返回的数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The bundle's "type_result" value is only logged and is not stored.
            if (msg.what == TYPE_RESULT) {
                Bundle bundle = msg.getData();
                Log.d(TAG, "handleMessage: =====type返回数据=====" + bundle.getString("type_result"));
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.add_article_activity;
    }

    private void initView() {
        try {
            dialogs = new ReceiptDialogs(mActivity, callbackInterface);
            viewTitle.setText("发布帖子");
            draft_id = getIntent().getStringExtra("id");
            classify = getIntent().getStringExtra("type");

            imgNumber.setText(String.format("上传图片(最多%1$s张)", maxNumber));
            addPicAdapter = new AddPicAdapter(xContext, maxNumber, selectList);
            addPicAdapter.setOriginal(true);
            pictureRecycler.setLayoutManager(new GridLayoutManager(xContext, 4));
            pictureRecycler.setAdapter(addPicAdapter);
            uploadManager = new UploadManager();
            // Loading a draft sets the category label later in seViewData. Without a draft, the
            // label comes from the "type" extra straight away, and is "来自: " followed by nothing
            // when that extra is absent.
            if (!RxDataTool.isEmpty(draft_id)) {
                requestDraftDetail();
            } else {
                typeName.setText(String.format("来自: %1$s", getTielName()));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 接收拍摄视频上传成功的回调
     */
    @Subscribe
    public void getResult(ResultEvent event) {
        // Only code 20 is handled here. It switches the adapter to video mode with a limit of 1
        // and appends one entry. The entry's path holds the video URL, and its compress path holds
        // the cover image URL with "-sdlist3" appended.
        if (event.getCode() == 20) {
            addPicAdapter.setVideo(true, 1);
            ModelVideoToken token = (ModelVideoToken) event.getModels();
            LocalMedia localMedia = new LocalMedia();
            String video_url = token.getVideo_url() + "/" + token.getVideo_name();
            String path = token.getImg_url() + "/" + token.getImg_name() + "-sdlist3";
            Log.d(TAG, "getResult: ====videoUrl=====" + video_url);
            Log.d(TAG, "getResult: ====imgUrl=====" + path);
            localMedia.setCompressPath(path);

            localMedia.setPath(video_url);
            selectList.add(localMedia);
            addPicAdapter.notifyDataSetChanged();
            ViseLog.i("接收拍摄视频上传成功回调" + token.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 2770 is the gallery pick. The local list here hides the field, so
                // nothing is shown until the uploads finish and requestUploadToken appends their
                // remote URLs.
                case 2770: //相册
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    requestUploadToken(selectList);
                    break;
            }
        }
    }

    /**
     * 填充数据
     */
    private void seViewData(ModelDraft model) {
        // A null or empty draft leaves the form as it was.
        if (RxDataTool.isEmpty(model)) {
            return;
        }
        classify = model.getType();
        ((OriginalTypeAdapter) typeAdapter).setTypeStr(model.getType());
        typeName.setText(String.format("来自: %1$s", getTielName()));
        //设置标题内容
        EditText edtTitle = edtViews.get(0);
        edtTitle.setText(model.getTitle());
        // Puts the cursor at the end of the loaded text.
        edtTitle.setSelection(model.getTitle().length());


        EditText edtContent = edtViews.get(1);
        edtContent.setText(model.getContent());
        edtContent.setSelection(model.getContent().length());

        List<String> pics = model.getPics();

        selectList.clear();
        // A video draft keeps selectList empty because its pics are not loaded. An image draft
        // gets one entry per URL, stored as the compress path.
        addPicAdapter.setVideo(model.isVideoType(), model.isVideoType() ? 1 : maxNumber);
        if (!model.isVideoType()) {
            if (!RxDataTool.isEmpty(pics)) {
                for (String p : pics) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(p);
                    selectList.add(localMedia);
                }
            }
        }
        addPicAdapter.setData(selectList);
    }

    /**
     * 获取帖子的类型名称
     */
    private String getTielName() {
        // Maps a category id to its display label. An empty classify, or an id not listed, gives
        // an empty string.
        String title = "";
        if (RxDataTool.isEmpty(classify)) {
            return "";
        }
        switch (classify) {
            case "1":
                title = "生活经验";
                break;
            case "2":
                title = "服饰鞋包";
                break;
            case "3":
                title = "美妆护肤";
                break;
            case "4":
                title = "3C数码";
                break;
            case "5":
                title = "美食旅游";
                break;
            case "6":
                title = "评测试用";
                break;
            case "7":
                title = "其他";
                break;
            case "10":
                title = "匿名吐槽";
                break;
            case "15":
                title = "日常话题";
                break;
        }
        return title;
    }

    @OnClick({R.id.head_img_backtrack, R.id.but_release, R.id.but_draft})
    @Override
    public void onClick(View v) {
        // The view id decides the action: the back arrow runs the unsaved-content check, the draft
        // button saves without validation, and the release button validates first.
        switch (v.getId()) {
            case R.id.head_img_backtrack://返回
                verification();
                break;
            case R.id.but_draft://保存草稿
                saveOriginalDraft(true, addPicAdapter.getData());
                break;
            case R.id.but_release://发布
                Release();
                break;
        }
    }

    /**
     * 获取图片token并上传
     */
    private void requestUploadToken(final List<LocalMedia> list) {
        // Asks the server for one upload token and key per picked file. The "2" argument is passed
        // through to OrderDao as it stands.
        OrderDao.requestUploadToken(list.size(), "2", new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String result) {
                CommonJson<UploadToken> json = JSONObject.parseObject(result, new TypeReference<CommonJson<UploadToken>>() {
                });
                if (json.isStatus()) {
                    final UploadToken uploadToken = json.getData();
                    // Token and key arrive as comma-separated strings and are read by the file's
                    // index. For example, three files need "t0,t1,t2" and "k0,k1,k2", and file 1
                    // uploads with t1 under key k1.
                    final String[] token = uploadToken.getToken().split(",");
                    final String[] key = uploadToken.getKey().split(",");
                    uploadNum = 0;
                    // One slot per picked file. Callbacks may finish in any order, so each writes
                    // to its own index to keep the selection order.
                    final LocalMedia[] done = new LocalMedia[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        LocalMedia data = list.get(i);
                        // A null entry starts no upload, and its slot stays null.
                        if (!RxDataTool.isEmpty(data)) {
                            final int finalI = i;
                            // Uploads run asynchronously. Each result goes in its file's slot and
                            // the slots are appended to selectList once all are done, in selection
                            // order.
                            uploadManager.put(data.getCompressPath(), key[i], token[i], new UpCompletionHandler() {
                                @Override
                                public void complete(String key1, ResponseInfo info, org.json.JSONObject response) {
                                    if (info.isOK()) {
                                        // The remote URL is the token's domain, then the key, then
                                        // the "-sdlist3" suffix, and it is stored as the compress
                                        // path like draft images.
                                        String imgUrl = uploadToken.getDomain() + key[finalI] + "-sdlist3";
                                        Log.d(TAG, "complete: ====返回图片地址=====" + imgUrl);
                                        LocalMedia localMedia = new LocalMedia();
                                        localMedia.setCompressPath(imgUrl);
                                        done[finalI] = localMedia;
                                        uploadNum++;
                                        // The batch is appended only when every file has
                                        // succeeded. A failed upload shows an error and does not
                                        // add to the count, so none of that batch is appended.
                                        if (uploadNum == list.size()) {
                                            dissmissCustomDialog();
                                            uploadNum = 0;
                                            selectList.addAll(Arrays.asList(done));
                                            addPicAdapter.setVideo(false, maxNumber);
                                            addPicAdapter.setData(selectList);
                                            addPicAdapter.notifyDataSetChanged();
                                        }


                                    } else {
                                        dissmissCustomDialog();
                                        showErr("上传失败" + info.error);
                                    }
                                }
                            }, null);
                        }
                    }

                    // Runs as soon as the uploads are queued, before any of them completes. The
                    // list is refreshed again when the batch finishes.
                    addPicAdapter.notifyDataSetChanged();
                } else {
                    dissmissCustomDialog();
                    Utils.showToast(json.getInfo());
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }

    /**
     * 保存草稿或发布
     */
    private void saveOriginalDraft(boolean isDraft, List<LocalMedia> selectList) {
        // Both drafts and releases require a selected category. Without one, nothing is sent.
        if (RxDataTool.isEmpty(((OriginalTypeAdapter) typeAdapter).getTypeStr())) {
            Utils.showToast("请选择分类");
            return;
        }
        classify = ((OriginalTypeAdapter) typeAdapter).getTypeStr();
        Log.d(TAG, "Release: ======" + classify);
        String videourl = "";
        // When video_type is 1, the video URL is the first entry's path, which is where getResult
        // stores it. Otherwise an empty URL is sent.
        if (addPicAdapter.video_type == 1) {
            if (!RxDataTool.isEmpty(selectList)) {
                videourl = selectList.get(0).getPath();
            } else {
                videourl = "";
            }
        }
        // The title and content are read from the input list by index, 0 for title and 1 for
        // content.
        ShowOrderDao.requestSaveOriginalDraft(this, isDraft, addPicAdapter.video_type, videourl, classify, draft_id, RxDataTool.getEdtext(edtViews.get(0)), RxDataTool.getEdtext(edtViews.get(1)), selectList, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                CommonJson<String> json = JSONObject.parseObject(result, new TypeReference<CommonJson>() {
                });
                if (json.isStatus()) {
                    if (isDraft) {
                        Utils.showToast("草稿已保存,可在“个人中心-原创中”查看");
                    } else {
                        Utils.showToast("发布成功");
                    }
                    // Posts code 12 to other subscribers before the screen closes.
                    EventBus.getDefault().post(new ResultEvent(12));
                    finish();
                } else {
                    Utils.showToast(json.getInfo());
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }


    /**
     * 请求草稿详情
     */
    private void requestDraftDetail() {
        ShowOrderDao.requestDraftDetail(this, draft_id, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =======开始");
                showCustomDialog();
            }

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ======结束");
                dissmissCustomDialog();
                CommonJson<ModelDraft> json = JSONObject.parseObject(result, new TypeReference<CommonJson<ModelDraft>>() {
                });
                // A false status leaves the form empty and shows no message. The raw result is
                // still logged.
                if (json.isStatus()) {
                    seViewData(json.getData());
                }
                ViseLog.i("请求返回:" + result);
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "onFailed: =======错误");
                dissmissCustomDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Glide needs clearDiskCache to run off the main thread and clearMemory to run on it,
        // which is why the two calls are split this way.
        EventBus.getDefault().unregister(this);
        // 清除图片缓存
        new Thread(new Runnable() {//磁盘缓存在子线程中清除
            @Override
            public void run() {
                Glide.get(xContext).clearDiskCache();
            }
        }).start();
        Glide.get(xContext).clearMemory();
        // Removes the picture selector's cache directory as the screen is destroyed.
        PictureFileUtils.deleteCacheDirFile(mContext);
        selectList.clear();
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is not called, so verification alone decides whether
        // to close the screen or ask about saving.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                verification();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出前检查是否有未保存的内容
     */
    private void verification() {
        String edtTitle = RxDataTool.getEdtext(edtViews.get(0));
        String edtContent = RxDataTool.getEdtext(edtViews.get(1));
        //判断标题、内容、图片或视频是否填写
        if (RxDataTool.isEmpty(edtTitle) && RxDataTool.isEmpty(edtContent) && RxDataTool.isEmpty(selectList)) {
            finish();
            return;
        } else {
            // Avoids stacking a second prompt when the back action is repeated while the prompt is
            // open.
            if (!dialogs.isShowing()) {
                dialogs.show();
                dialogs.setContent("是否确定保存草稿?");
            }
        }
    }

    /**
     * 发布逻辑类型
     */
    private void Release() {
        String edtTitle = RxDataTool.getEdtext(edtViews.get(0));
        String edtContent = RxDataTool.getEdtext(edtViews.get(1));
        // Checks run in order: category, then trimmed title, then trimmed content. Each failure
        // shows one message and stops.
        if (RxDataTool.isEmpty(((OriginalTypeAdapter) typeAdapter).getTypeStr())) {
            showErr("请选择分类");
            return;
        }
        classify = ((OriginalTypeAdapter) typeAdapter).getTypeStr();
        Log.d(TAG, "Release: ======" + classify);

        //判断标题、内容、图片或视频是否填写
        if (RxDataTool.isEmpty(edtTitle.trim())) {
            showErr("帖子标题不能为空");
        } else if (RxDataTool.isEmpty(edtContent.trim())) {
            showErr("帖子内容不能为空");
        } else if (!addPicAdapter.isVideo()) {
            if (RxDataTool.isEmpty(selectList)) {
                // This is a substring test on the id. "1" to "5" match, so those categories need
                // at least one image, while "6", "7" and "10" do not match and may publish with no
                // image.
                if ("1,2,3,4,5".contains(classify)){
                    showErr("请添加帖子的图片");
                    return;
                }
            }

            saveOriginalDraft(false, addPicAdapter.getData());
        } else {
            saveOriginalDraft(false, addPicAdapter.getData());
        }
    }
}
