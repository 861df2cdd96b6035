/*
 * Screen for writing a comment with text, emoji, @mentions and optional pictures, then posting it.
 * The send button validates the text; with no pictures the comment is posted through CommentDao
 * right away. With pictures, the screen first requests upload tokens over HTTP, uploads each
 * picture's compressed file, and counts the successes; when the count reaches the number of
 * pictures, it posts the comment with the collected URLs. Upload progress goes through the handler
 * to refreshProgress, which rewrites a dialog. The flags iscancell, dismiss and destroyed are
 * shared by the upload callbacks, the dialog and onDestroy, and stop uploads and progress updates
 * after a cancel or teardown.
 */
package com.garvebex.app.ui.submit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.ModelFriends;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.dao.CommentDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.edit.MentionEditText;
import com.garvebex.app.support.emj.emotioninput.SmileyInputRoot;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.AddPicAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentEditActivity extends BasePullToRefreshActivity implements View.OnClickListener {

    @InjectView(R.id.root)
    SmileyInputRoot smileyInputRoot;
    @InjectView(R.id.edit_content)
    MentionEditText richEditors;


    @InjectView(R.id.select_recycler)
    RecyclerView recyclerView;
    @InjectView(R.id.btn_emotion)
    ImageView emjView;
    @InjectView(R.id.btn_more)
    ImageView imgView;
    @InjectView(R.id.btn_at)
    ImageView imgAt;


    /**
     * Read from the launching Intent's extras in onCreate; detail_id also keys the per-item
     * comment interval check and record.
     */
    private String detail_id, name, linktype, comment_type;
    /**
     * A non-empty referid gives a quote hint, otherwise a non-empty toUserId gives a reply hint;
     * both are sent with the comment.
     */
    private String referid, toUserId;//回复或引用
    private AddPicAdapter adapter;

    /**
     * Set from the picture picker result; when it is null or empty, the comment is posted as text
     * only.
     */
    private List<LocalMedia> selectList;
    private UploadManager uploadManager;
    private AsyncHttpClient aClient = new AsyncHttpClient();
    /**
     * Number of successful uploads in the current batch; it is compared against selectList.size()
     * to decide when to post.
     */
    private int uploadNum;
    /**
     * One status line per picture, indexed by the picture's position in selectList.
     */
    private String[] progressStr;
    private MaterialDialog lastDialog;
    private boolean iscancell, dismiss, destroyed;
    /**
     * Progress messages carry the picture index in arg1 and the percent in what. They are dropped
     * once dismiss is true, because showProgress would otherwise reopen a dialog that was just
     * dismissed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dismiss) return;
            int index = msg.arg1;
            int progress = msg.what;
            refreshProgress(index, progress);
        }
    };


    @Override
    protected int getLayoutResource() {
        return R.layout.comment_edit_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // Registration lets getResult receive ResultEvent posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Runs before the extras are read, so the hints below override nothing set here.
        initView();


        this.detail_id = getIntent().getStringExtra("id");
        this.referid = getIntent().getStringExtra("referid");
        this.toUserId = getIntent().getStringExtra("toUserId");
        this.name = getIntent().getStringExtra("name");
        this.linktype = getIntent().getStringExtra("linkType");
        this.comment_type = getIntent().getStringExtra("comment_type");
        // Any quote or reply hint set below replaces this one, because it is assigned later.
        if (!TextUtils.isEmpty(comment_type)) {
            richEditors.setHint("参与评论，在购买商品爆料下方评论并附上当日订单截图，每天抽2个用户免单");
        }

        if (!TextUtils.isEmpty(referid)) {
            richEditors.setHint("引用@" + name + ":");
        } else if (!TextUtils.isEmpty(toUserId)) {
            richEditors.setHint("回复@" + name + ":");
        }

        // The picture button is shown only when no name extra was given.
        imgView.setVisibility(TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);

        adapter = new AddPicAdapter(this.xContext, 3, new ArrayList<>());
        recyclerView.setLayoutManager(new GridLayoutManager(this.xContext, 4));
        recyclerView.setAdapter(adapter);
    }

    private void initView() {
        setActionBar("评论");
        uploadManager = new UploadManager();
        richEditors.setFocusable(true);
        richEditors.setFocusableInTouchMode(true);
        richEditors.requestFocus();
        smileyInputRoot.initSmiley(richEditors, emjView);
        smileyInputRoot.addSmileys(application.getEmoticonManager().getSmileys());
        imgView.setOnClickListener(this);
        imgAt.setOnClickListener(this);


        // Custom toolbar view whose send button is routed to onClick as send_comment.
        View view = getLayoutInflater().inflate(R.layout.toolbar_comment, null);
        view.findViewById(R.id.send_comment).setOnClickListener(this);
        getSupportActionBar().setCustomView(view, new ActionBar.LayoutParams(Gravity.RIGHT));
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        initListener();
    }

    private void initListener() {
        richEditors.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 手动输入的@直接删除
                if (count == 1) {
                    if (!TextUtils.isEmpty(s)) {
                        char key = s.toString().charAt(start);
                        int start_position = richEditors.getSelectionStart();
                        if (key == '@') {
                            richEditors.getText().delete(start_position - 1, start_position);
                        }

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_comment:
                // Text-only comments go straight to subComment; with pictures, uploadImage calls
                // subComment itself once every upload has finished.
                if (verificationEditText()) {
                    String richSpanned = RxDataTool.getEdtext(richEditors);
                    if (RxDataTool.isEmpty(selectList)) {
                        subComment(richSpanned, null);
                    } else {
                        uploadImage(richSpanned);
                    }
                }
                break;
            case R.id.btn_at:
                IntentUtil.start_activity(this.mActivity, AtActivity.class);
                break;
            case R.id.btn_more:
                // 2770 is the request code matched in onActivityResult.
                adapter.selectImg(3, 2770);
                break;
        }

    }


    @Subscribe
    public void getResult(ResultEvent event) {
        // Event code 18 carries the chosen ModelFriends; the editor keeps it, and its getModelId
        // is sent with the comment.
        if (event.getCode() == 18) {
            ModelFriends models = (ModelFriends) event.getModels();
            this.richEditors.setObject(models);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 2770) {

                // The new picker result replaces the previous selection entirely, and the grid is
                // hidden when it is empty.
                selectList = PictureSelector.obtainMultipleResult(data);
                recyclerView.setVisibility(RxDataTool.isEmpty(selectList) ? View.GONE : View.VISIBLE);

                adapter.setData(selectList);
            }
        }
    }


    private boolean verificationEditText() {
        String content = this.richEditors.getText().toString().trim();


        // Checked first; a user who is not logged in gets false with no error shown on the field.
        if (!LoginUtil.isAccountLogin(this)) {
            return false;
        }

        // Uses the record that subComment writes after a successful post for the same detail_id.
        if (TimeUtil.isCommenttimeInLimit(detail_id)) {
            richEditors.setError("发送评论间隔不能超过30秒");
            return false;
        }
        // Whitespace-only input such as "   " trims to empty and is rejected here.
        if (TextUtils.isEmpty(content)) {
            richEditors.setError(getString(R.string.comment_conent_isnot_empty));
            return false;
        }

        return true;
    }


    @Override
    public void onBackPressed() {
        // The smiley panel handles back first; the activity closes only when the panel does not
        // consume it.
        if (!smileyInputRoot.onActivityBackClick()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // destroyed makes upload completions return early, iscancell makes the upload cancellation
        // signal report true, and dismiss drops progress messages.
        destroyed = true;
        iscancell = true;
        dismiss = true;
        // Cancels the token request bound to this context, then removes any queued progress
        // messages.
        aClient.cancelRequests(this, true);
        handler.removeCallbacksAndMessages(null);

        // 清空本地缓存图片
        PictureFileUtils.deleteCacheDirFile(mContext);
        if (!RxDataTool.isEmpty(selectList))
            selectList.clear();
    }


    private void subComment(String content, List<String> pics) {
        CommentDao.uploadCommentWithPic(mActivity, content, this.richEditors.getModelId(),
                detail_id, linktype, referid, toUserId, pics, new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                // The response is parsed as CommonJson<String>. On status true the screen records
                // the time, posts ResultEvent 9 and finishes; otherwise it shows the server's info
                // text.
                CommonJson<String> result = JSONObject.parseObject(
                        response, new TypeReference<CommonJson<String>>() {
                        });
                if (result.isStatus()) {
                    Utils.showToast("评论成功");
                    // 提交成功后在本地写入提交记录
                    TimeUtil.addCommentTimeMap(detail_id);
                    // 发送评论成功事件
                    EventBus.getDefault().post(new ResultEvent<>(9));
                    finish();
                } else {
                    showErr(result.getInfo());
                }
            }


            @Override
            public void onStart() {
                // The custom dialog opened here is closed in both onSuccess and onFailed.
                showCustomDialog();

            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();

            }

        });
    }


    private void uploadImage(String content) {
        showLoading("正在上传图片……");
        RequestParams p = new RequestParams();
        p.put("ext", "png");
        p.put("userkey", LoginUtil.getUid());
        p.put("type", "1");
        // The count equals the number of pictures; the server returns comma-separated tokens and
        // keys, and index i takes one of each.
        p.put("count", selectList.size());
        // Every line starts at 0% so the first progress update shows a line for each picture.
        progressStr = new String[selectList.size()];
        for (int i = 0; i < progressStr.length; i++) {
            progressStr[i] = "第" + (i + 1) + "张图片已上传0%";
        }

        // Resets flags left set by an earlier cancel or dismiss, so this batch can run and report
        // progress.
        iscancell = false;
        dismiss = false;

        aClient.get(this, "https://api.example/Customer-uploadtoken", p, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showErr("网络连接失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                FastBean b;
                try {
                    b = JSON.parseObject(responseString, FastBean.class);
                } catch (Exception e) {
                    b = null;
                }
                if (b == null) {
                    showErr("服务器出问题了，真的");
                    return;
                }
                if (b.getStatus() == 1) {
                    UploadToken uploadToken = JSON.parseObject(b.getData(), UploadToken.class);

                    String[] token_s = uploadToken.getToken().split(",");
                    String[] key_s = uploadToken.getKey().split(",");

                    List<String> urls = new ArrayList<>();

                    // Restarts the success count for this batch.
                    uploadNum = 0;
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia e = selectList.get(i);

                        int finalI = i;
                        // Uploads the compressed file under key_s[i] using token_s[i].
                        uploadManager.put(e.getCompressPath(), key_s[i], token_s[i], new UpCompletionHandler() {
                            @Override
                            public void complete(String s, ResponseInfo responseInfo, org.json.JSONObject jsonObject) {
                                // Completions arriving after onDestroy are ignored.
                                if (destroyed) return;
                                if (responseInfo != null && responseInfo.statusCode == 200) {
                                    // The URL is the domain followed by the key; urls fills in
                                    // completion order, not selection order.
                                    urls.add(uploadToken.getDomain() + key_s[finalI]);
                                    uploadNum++;
                                    AppLogger.e("=======第" + uploadNum + "张上传完成");

                                    // Example: with three pictures, the third success brings
                                    // uploadNum to 3, so the dialog closes and the comment is
                                    // posted with all three URLs.
                                    if (uploadNum == selectList.size()) {
                                        dismissProgress();
                                        subComment(content, urls);
                                        uploadNum = 0;
                                    }
                                } else {
                                    // A failed upload closes the progress dialog and shows the
                                    // error.
                                    dismissProgress();

                                    showErr("上传失败" + responseInfo.error);
                                }
                            }
                        }, new UploadOptions(null, null, false, new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                Message message = new Message();
                                message.arg1 = finalI;
                                // percent is a fraction from 0 to 1; for example 0.456 becomes 45
                                // after truncation.
                                message.what = (int) (percent * 100);
                                handler.sendMessage(message);
                            }
                        }, new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                // Becomes true through the dialog's cancel button or onDestroy.
                                return iscancell;
                            }
                        }));
                    }
                } else {
                    showErr(b.getInfo());
                }


            }
        });
    }


    /**
     * Updates one picture's line, then rebuilds the text with newlines between lines and none
     * after the last. Example with two pictures: first at 45%, second at 0%.
     */
    private void refreshProgress(int index, int percent) {
        progressStr[index] = "第" + (index + 1) + "张图片已上传" + percent + "%";
        String progress_banner = "";
        for (int j = 0; j < progressStr.length; j++) {
            if (j < progressStr.length - 1){
                progress_banner += progressStr[j] + "\n";
            } else {
                progress_banner += progressStr[j];
            }
        }

        showProgress(progress_banner);
    }

    /**
     * The dialog is built once on first use and then reused; each call replaces its text and shows
     * it again if it is hidden.
     */
    public void showProgress(String content) {
        if (lastDialog == null) {
            lastDialog = new MaterialDialog.Builder(this)
                    .backgroundColor(0xFFFFFFFF)
                    .customView(R.layout.dialog_progressbar, true)
                    .cancelable(false)
                    .positiveColorRes(R.color.text_gery_color)
                    .positiveText("取消上传")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            // Only sets the flag; each upload stops when its cancellation signal
                            // is next checked.
                            iscancell = true;
                        }
                    })
                    .build();
        }

        ((TextView) lastDialog.getCustomView().findViewById(R.id.tv_dialog_progress)).setText(content);
        if (!lastDialog.isShowing()) {
            lastDialog.show();
        }
    }

    public void dismissProgress() {
        // Set before closing so that queued progress messages cannot reopen the dialog.
        dismiss = true;
        // If no progress message ever arrived, lastDialog was never built; the resulting exception
        // is caught and printed here.
        try {
            lastDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
