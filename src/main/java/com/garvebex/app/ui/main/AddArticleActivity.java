/*
 * Lets a logged-in user write a post with a title, body and optional pictures, then submits it.
 * Picking pictures fills the grid adapter through onActivityResult. The send button validates
 * input and either submits text only or first uploads every picture to Qiniu with a server-issued
 * token. Upload progress travels through a Handler into one shared dialog, and the fields iscancel
 * and dismiss link that dialog to the running uploads. When every picture is uploaded, the
 * collected URLs go to subContent, which posts the article, broadcasts a ResultEvent with code 12
 * and closes the screen.
 */
package com.garvebex.app.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.bean.user.AccountBean;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.AddPicAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description 添加帖子
 */

public class AddArticleActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    protected RoundedImageView head;
    protected TextView nickName;
    protected TextView typeName;
    protected EditText contentEdt;
    protected RecyclerView pictureRecycler;
    /**
     * Used only for the upload-token request in sendArticle; the article itself is sent through
     * ShowOrderDao.
     */
    private AsyncHttpClient aClient = new AsyncHttpClient();
    private String classify;
    private String title;
    private String content;
    /**
     * Each progress message carries the image index in arg1 and the percentage in what. Because
     * the no-argument Handler binds to the looper of the thread that builds the activity,
     * refreshProgress and the dialog updates run on that thread and not on the upload callback's
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshProgress(msg.arg1, msg.what);
        }
    };
    /**
     * Holds one status line per selected image; it is re-created and filled with 0% lines at the
     * start of each sendArticle run.
     */
    private String[] progressStr;
    /**
     * Returned by the cancellation signal of every picture upload, so setting it from the dialog
     * button stops all pending uploads together.
     */
    private boolean iscancel;
    /**
     * Once the dialog has been closed, progress messages that arrive late must not reopen it;
     * refreshProgress checks this flag before showing anything.
     */
    private boolean dismiss;
    /**
     * Built lazily on the first progress update and reused for later runs, so its button callback
     * is attached only once.
     */
    private MaterialDialog lastDialog;
    /**
     * Set only from the picture selector result; onClick tests it to decide whether the post has
     * pictures.
     */
    private List<LocalMedia> selectList;
    private AddPicAdapter addPicAdapter;
    private FButton sendbtn;
    private EditText titleEdit;

    @Override
    protected int getLayoutResource() {
        return R.layout.add_article_activity;
    }


    /**
     * Read once when the activity is constructed; initView shows this account's avatar and user
     * name.
     */
    private AccountBean account = XApplication.getInstance().getAccountBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();

    }


    private void initView() {
        head = (RoundedImageView) findViewById(R.id.head);
        nickName = (TextView) findViewById(R.id.nick_name);
        typeName = (TextView) findViewById(R.id.type_name);
        contentEdt = (EditText) findViewById(R.id.content_edt);
        titleEdit = (EditText) findViewById(R.id.title_edit);
        pictureRecycler = (RecyclerView) findViewById(R.id.picture_recycler);

        ImageLoader.getInstance().displayImage(account.getPhotoUrl(), head);
        nickName.setText(account.getUsername());

        // The custom toolbar view supplies the send button whose id, send_comment, is the case
        // onClick handles.
        View v = getLayoutInflater().inflate(R.layout.toolbar_comment, null);
        sendbtn = (FButton) v.findViewById(R.id.send_comment);
        sendbtn.setText("发布");
        sendbtn.setOnClickListener(this);
        getSupportActionBar().setCustomView(v, new ActionBar.LayoutParams(
                Gravity.RIGHT));
        getSupportActionBar().setDisplayShowCustomEnabled(true);

    }

    private UploadManager uploadManager;

    private void initData() {
        setActionBar("发布帖子");
        // The "type" extra controls the checks in onClick and is sent along with the post.
        classify = getIntent().getStringExtra("type");
        typeName.setText("#" + getIntent().getStringExtra("title") + "#");
        // The picture grid starts empty and is filled from the picture selector result in
        // onActivityResult.
        addPicAdapter = new AddPicAdapter(xContext, 10, new ArrayList<LocalMedia>());
        pictureRecycler.setLayoutManager(new GridLayoutManager(xContext, 3));
        pictureRecycler.setAdapter(addPicAdapter);
        uploadManager = new UploadManager();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector or an empty result keeps the current selection unchanged.
        if (data == null || resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // picture selector result
            case 2770:
                // The new result replaces the old selection instead of adding to it.
                selectList = PictureSelector.obtainMultipleResult(data);
                addPicAdapter.setData(selectList);
                break;
        }
    }


    /**
     * Rewrites only the line for this image, then joins all lines with newlines and no trailing
     * newline. With three images and index 1 at 40, the second line reads 40% while the other two
     * keep their last values.
     */
    private void refreshProgress(int index, int what) {
        if (!dismiss) {
            progressStr[index] = "第"+(index+1)+"张图片已上传" + what + "%";
            String showStr = "";
            for (int i = 0; i < progressStr.length; i++) {
                if (i < progressStr.length - 1) {
                    showStr += progressStr[i] + "\n";
                } else {
                    showStr += progressStr[i];
                }
            }
            showProgress(showStr);
        }
    }

    public void showProgress(String res) {
        // Because the dialog is not cancelable, back presses and outside taps do not close it; its
        // button only sets iscancel, and the uploads then stop through their cancellation signal.
        if (lastDialog == null)
            lastDialog = new MaterialDialog.Builder(this)
                    .backgroundColor(Color.WHITE).cancelable(false)
                    .positiveColorRes(R.color.text_gery_color)
                    .positiveText("取消上传")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            iscancel = true;
                        }
                    })
                    .build();

        lastDialog.setContent(res);
        if (!lastDialog.isShowing()) {
            lastDialog.show();
        }

    }

    public void dismissProgress() {
        // The flag is set before the dialog is cancelled, so progress messages still queued in the
        // handler cannot bring it back.
        dismiss = true;
        // If no progress message has arrived yet, lastDialog is still null, and the catch absorbs
        // that case.
        try {
            lastDialog.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_comment:
                content = contentEdt.getText().toString();
                title = titleEdit.getText().toString();
                // Checks run in order: title (skipped when classify is "5"), then content, then
                // required pictures. Only the first failing check is reported.
                if (TextUtils.isEmpty(title.trim()) && !"5".equals(classify)) {
                    showErr("帖子标题不能为空");
                }else if (TextUtils.isEmpty(content.trim())){
                    showErr("帖子内容不能为空");
                }else if ((selectList == null || selectList.size() == 0) && "1,6,7".contains(classify == null ? "" : classify)) {
                    showErr("请添加帖子的图片");
                } else if (selectList == null || selectList.size() == 0) {
                    // With no pictures the upload step is skipped and the post goes straight to
                    // the server with a null picture list.
                    subContent(title, content, null);
                } else {
                    sendArticle(addPicAdapter.getData());
                }
                break;
        }
    }

    private int uploadNum;

    /**
     * 图片上传
     *
     * @param list
     */
    private void sendArticle(final List<LocalMedia> list) {
        showLoading("正在上传图片……");
        RequestParams params = new RequestParams();
        params.put("ext", "png");
        params.put("userkey", LoginUtil.getUid());
        params.put("type", "2");
        params.put("count", list.size());
        // Flags are reset for every run so that a cancel or dismiss from an earlier attempt does
        // not affect this one.
        iscancel = false;
        dismiss = false;
        progressStr = new String[list.size()];
        for (int j = 0; j < list.size(); j++) {
            progressStr[j] = "第"+(j+1)+"张图片已上传0%";
        }
        // Asks the server for one upload token and key per picture, based on count; the actual
        // uploads start only after this succeeds.
        aClient.get(this, "http://api.example/new.php/Customer-uploadtoken", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showErr("网络连接失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                FastBean fastBean;
                try {
                    fastBean = JSON.parseObject(responseString, FastBean.class);
                } catch (Exception e) {
                    fastBean = null;
                }
                if (fastBean == null) {
                    showErr("服务器出问题了，真的");
                    return;
                }
                if (fastBean.getStatus() == 1) {
                    final UploadToken token = JSON.parseObject(fastBean.getData(), UploadToken.class);
                    // Token and key both arrive as comma-separated lists; picture i is uploaded
                    // with the i-th token under the i-th key.
                    final String[] tokens = token.getToken().split(",");
                    final String[] keys = token.getKey().split(",");
                    // Pre-filled with nulls so that set(index) works whatever order the uploads
                    // finish in, keeping the URLs in selection order.
                    final ArrayList<String> urls = new ArrayList<>(Collections.nCopies(list.size(), (String) null));
                    uploadNum = 0;
                    for (int i = 0; i < list.size(); i++) {
                        final LocalMedia image = list.get(i);
                        final int index = i;
                        uploadManager.put(image.getPath(), keys[index], tokens[index], new UpCompletionHandler() {
                            @Override
                            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                // For three pictures, each successful upload stores domain plus
                                // key at its own index; when the third one finishes, uploadNum
                                // reaches 3 and the post is submitted with all three URLs.
                                if (responseInfo != null && responseInfo.statusCode == 200) {
                                    urls.set(index, token.getDomain() + keys[index]);
                                    uploadNum++;
                                    AppLogger.e("=======第" + uploadNum + "张上传完成");
                                    if (uploadNum == list.size()) {
                                        subContent(title, content, urls);
                                        uploadNum = 0;
                                    }
                                } else {
                                    // A single failed or cancelled upload closes the progress
                                    // dialog and shows the error text, and subContent is not
                                    // called for this run.
                                    dismissProgress();
                                    showErr("上传失败" + (responseInfo == null ? "" : responseInfo.error));
                                }
                            }
                        }, new UploadOptions(null, null, false, new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                AppLogger.e("===============" + percent * 100);
                                // The percentage is truncated to an int, so 0.456 becomes 45.
                                Message msg = new Message();
                                msg.arg1 = index;
                                msg.what = (int) (percent * 100);
                                handler.sendMessage(msg);
                            }
                        }, new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                return iscancel;
                            }
                        }));
                    }
                } else {
                    showErr(fastBean.getInfo());
                }
            }
        });
    }

    /**
     * 提交内容到服务器
     *
     * @param title    标题
     * @param content  内容
     * @param listPath 图片地址
     */
    private void subContent(String title, String content, ArrayList<String> listPath) {
        // onStart swaps the upload progress dialog for a plain loading message before the article
        // request runs.
        ShowOrderDao.postArticle(classify, title, content, listPath, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean bean) {
                try {
                    if (bean.getStatus() == 1) {
                        XApplication.ShowToast(xContext, "提交成功");
                        // Code 12 tells the subscribed article list to reload from its first page.
                        EventBus.getDefault().post(new ResultEvent<>(12));

                        finish();
                    } else {
                        showErr(bean.getInfo());
                    }
                } catch (Exception e) {
                    // This catch also covers a null bean, which fails on getStatus and is reported
                    // as a server error.
                    showErr("服务器出问题了，真的");
                }
            }

            @Override
            public void onStart() {
                dismissProgress();
                showLoading("正在上传内容");
            }

            @Override
            public void onFailed() {
                showErr("网络连接失败");
            }
        });
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        // Deletes the picture selector's cached files and empties the selection when the screen
        // goes away.
        PictureFileUtils.deleteCacheDirFile(mContext);
        if (!RxDataTool.isEmpty(selectList)) {
            selectList.clear();
        }

    }
}
