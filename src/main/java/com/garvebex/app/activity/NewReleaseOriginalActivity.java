/*
 * Screen for composing an original post: a title, a body text, a classification picked in a bottom
 * dialog, and an ordered list of items (image 0, video 1, goods card 2, link 3) shown in a
 * RecyclerView. Items come from an existing draft, image URLs in the intent, an order's goods
 * links, links typed into a dialog, uploaded pictures and a video-upload ResultEvent. The edit
 * texts, the adapter's item list and typeStr are the shared state. getJsonString serializes the
 * items into jsonString, which both the next step and draft saving read. A silent draft save runs
 * every 15 seconds through the handler; a SavaDraftEvent and onDestroy also save, and the returned
 * draft id is kept for later saves.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.Draft;
import com.garvebex.app.bean.GoodsInfo;
import com.garvebex.app.bean.NewOriginalDraf;
import com.garvebex.app.bean.OrderShowDanData;
import com.garvebex.app.bean.OriginalImage;
import com.garvebex.app.bean.OriginalParams;
import com.garvebex.app.bean.OriginalSave;
import com.garvebex.app.bean.OriginalType;
import com.garvebex.app.event.SavaDraftEvent;
import com.garvebex.app.service.bean.ModelVideoToken;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.show.UploadToken;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.submit.view.VideoDialogs;
import com.garvebex.app.ui.view.ButtomDialogView;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vise.log.ViseLog;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewReleaseOriginalActivity extends BasePullToRefreshActivity {
    /**
     * These fields are package-private so the view injector in the same package can assign them.
     */
    @InjectView(R.id.original_title_edit)
    EditText titleEdit;
    @InjectView(R.id.original_content_edit)
    EditText contentEdit;
    @InjectView(R.id.but_right)
    FButton next;
    @InjectView(R.id.original_recyclerview)
    RecyclerView mRecyclerView;
    @InjectView(R.id.scrollview)
    NestedScrollView scrollView;
    @InjectView(R.id.add_things_lin)
    LinearLayout addLin;

    /**
     * A single upload manager, created in initView and reused for every picture upload.
     */
    private UploadManager uploadManager;
    /**
     * Counts the completed or skipped files of the current picture batch. It is reset to 0 when a
     * batch starts and when it ends.
     */
    private int uploadNum;
    private VideoDialogs dialogs;
    private ButtomDialogView addressDialog;
    private ButtomDialogView classDialog;
    private View addAdressView, addClassView;
    /**
     * Backing list of baseRecyclerAdapter. The item type code selects both the row layout in
     * bindBase and the JSON shape in getJsonString.
     */
    private List<OriginalImage> originalImages;
    private BaseRecyclerAdapter<OriginalImage> baseRecyclerAdapter;
    private BaseRecyclerAdapter<OriginalType> typeAdapter;
    private static final String TAG = "NewReleaseOriginalActiv";
    /**
     * Display width in pixels, used to size image and video previews in the rows.
     */
    private int screenWith;
    private ArrayList<String> picsArrayList;
    /**
     * jsonString holds the last serialized item list. draf_id is the draft being edited, set from
     * the intent, or from a save response once a save succeeds. typeStr is the chosen
     * classification code. order_id is an optional order whose goods links prefill cards.
     */
    private String jsonString,draf_id,typeStr,order_id;
    /**
     * Set when a ResultEvent with code 3031 arrives, which stops onDestroy from saving a draft.
     */
    private boolean hasCommited = false;
    /**
     * The order's goods links, which are fetched one at a time with index as the cursor.
     */
    private List<String> linkList;
    /**
     * Snapshot filled by getSavaMsg. savaOrignal and shouldSave read it, so getSavaMsg must run
     * before either of them.
     */
    private OriginalSave originalSave;

    /**
     * Drives the autosave and is cancelled in onDestroy.
     */
    Timer timer ;
    TimerTask task ;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_release_original;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // Subscribes savaDraft and getResult. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // The navigation bar height is the unit of the keyboard threshold in the layout listener.
        // If this call throws, the height stays 0 and any positive gap below the visible frame
        // counts as an open keyboard.
        try {
            daohangHeight = Utils.getDaoHangHeight(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setCktrackTitle("发布原创");
        // initView uses the injected view fields and the intent extras.
        initView();
    }

    /**
     * Maps each adapter item to an OriginalParams by its type code and serializes the list with
     * Gson into jsonString. An empty list serializes to "[]". Type codes outside 0 to 3 still add
     * an OriginalParams with no fields set. If the mapping throws, the exception is only printed
     * and jsonString keeps its previous value.
     */
    private void getJsonString() {
        try {
            List<OriginalParams> list = new ArrayList<>();
            for (OriginalImage originalImage : baseRecyclerAdapter.getData()) {
                OriginalParams params = new OriginalParams();
                // Images carry their URL and caption. Videos carry the video URL plus the cover
                // image URL. Goods cards copy the full goods info, and links copy only URL and
                // title. getOriginalById applies the reverse mapping.
                switch (originalImage.getType()) {
                    case 0:
                        params.setType("image");
                        params.setImageurl(originalImage.getImgUrl());
                        params.setRemark(originalImage.getDescribeStr());
                        break;
                    case 1:
                        params.setType("video");
                        params.setVideourl(originalImage.getVideoUrl());
                        params.setImageurl(originalImage.getImgUrl());
                        params.setRemark(originalImage.getDescribeStr());
                        break;
                    case 2:
                        params.setType("goodscard");
                        params.setImageurl(originalImage.getGoodsInfo().getImage());
                        params.setPrice(originalImage.getGoodsInfo().getPrice());
                        params.setLinkurl(originalImage.getGoodsInfo().getUrl());
                        params.setSitename(originalImage.getGoodsInfo().getSitename());
                        params.setTitle(originalImage.getGoodsInfo().getTitle());
                        params.setRemark(originalImage.getDescribeStr());
                        break;
                    case 3:
                        params.setType("link");
                        params.setLinkurl(originalImage.getGoodsInfo().getUrl());
                        params.setTitle(originalImage.getGoodsInfo().getTitle());
                        params.setRemark(originalImage.getDescribeStr());
                        break;
                }
                list.add(params);
            }
            jsonString = new Gson().toJson(list);
            Log.d(TAG, "getJsonString: ======"+jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the intent, builds both dialogs and the item list, fills the list from up to three
     * sources, and starts the autosave timer.
     */
    private void initView() {
        draf_id = getIntent().getStringExtra("draf_id");
        picsArrayList = getIntent().getStringArrayListExtra("pics");
        order_id = getIntent().getStringExtra("order_id");
        next.setText("下一步");
        next.setVisibility(View.VISIBLE);

        // The class dialog has to exist before getOriginalById's callback runs, because loading a
        // draft selects its classification in typeAdapter.
        initClassView();
        initAdressView();

        screenWith = getWindowManager().getDefaultDisplay().getWidth();
        uploadManager = new UploadManager();


        originalImages = new ArrayList<>();
        // Every row layout contains all item variants. bindBase hides them all first and then
        // shows the one for this type, because a recycled holder may still show a previous item's
        // variant.
        baseRecyclerAdapter = new BaseRecyclerAdapter<OriginalImage>(originalImages, mActivity, R.layout.adapter_new_release_original) {
            @Override
            public void bindBase(MyViewHolder holder, final int position, final OriginalImage originalImage) {
                Log.d(TAG, "bindBase: ======="+originalImage.getImgUrl());
                holder.setVisible(R.id.pic_lin, View.GONE);
                holder.setVisible(R.id.video_lin, View.GONE);
                holder.setVisible(R.id.add_address_lin, View.GONE);
                holder.setVisible(R.id.address_lin, View.GONE);
                holder.setVisible(R.id.card_lin, View.GONE);


                switch (originalImage.getType()) {
                    case 0:
                        holder.setVisible(R.id.pic_lin, View.VISIBLE);
                        holder.setImaeScreenWithImage(R.id.original_img, originalImage.getImgUrl(), screenWith);
                        // The caption watcher writes every keystroke back into the item, so
                        // getJsonString reads current captions without touching the views. The
                        // image case finds the item by the bound position, while the video case
                        // writes to the bound item directly.
                        holder.setEditLisener(R.id.original_discribe, new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.d(TAG, "onTextChanged: "+position+"======="+ s);
                                getData().get(position).setDescribeStr(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        holder.setEditText(R.id.original_discribe, originalImage.getDescribeStr());

                        // The item is removed by object rather than by position.
                        // notifyDataSetChanged rebinds every row, which refreshes the positions
                        // captured in the other rows' listeners.
                        holder.setClick(R.id.pic_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData().remove(originalImage);
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case 1:
                        holder.setVisible(R.id.video_lin, View.VISIBLE);
                        holder.setVideoScreenWithImage(R.id.original_video, originalImage.getVideoUrl(), screenWith);
                        holder.setEditLisener(R.id.original_video_discribe, new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                Log.d(TAG, "onTextChanged: "+position+"======="+s);
                                originalImage.setDescribeStr(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        holder.setEditText(R.id.original_video_discribe, originalImage.getDescribeStr());
                        holder.setClick(R.id.video_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData().remove(originalImage);
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    // Goods cards and links get no caption editor and no remove button, so their
                    // describeStr keeps the value set when they were added.
                    case 2:
                        holder.setVisible(R.id.add_address_lin, View.VISIBLE);
                        holder.setVisible(R.id.card_lin, View.VISIBLE);
                        holder.setText(originalImage.getGoodsInfo().getTitle(), R.id.card_title);
                        holder.setText(originalImage.getGoodsInfo().getPrice(), R.id.card_price);
                        holder.setText(originalImage.getGoodsInfo().getSitename(), R.id.card_site);
                        holder.setImg(R.id.card_img, originalImage.getGoodsInfo().getImage());
                        break;
                    case 3:
                        holder.setVisible(R.id.add_address_lin, View.VISIBLE);
                        holder.setVisible(R.id.address_lin, View.VISIBLE);
                        holder.setText(originalImage.getGoodsInfo().getTitle(), R.id.address_title);
                        break;
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(baseRecyclerAdapter);


        // The draft loads asynchronously and its items are appended when the response arrives.
        // They can therefore land after the intent pictures or the order cards.
        if (!GlideUtils.isEmpty(draf_id)) {
            getOriginalById();
        }

        // Each URL is wrapped with the single-string OriginalImage constructor, the same one used
        // for uploaded pictures.
        if (picsArrayList != null && picsArrayList.size() > 0) {
            List<OriginalImage> list = new ArrayList<>();
            for (String picUrl:picsArrayList) {
                list.add(new OriginalImage(picUrl));
            }
            baseRecyclerAdapter.addData(list);
        }


        //有订单时，获取关联商品的链接信息，作为默认商品显示
        if (!TextUtils.isEmpty(order_id)) {
            getGoodsLinks();
        }


        //开始计时
        timer = new Timer();
        //首次调用与间隔均为15秒，定时保存草稿
        task =new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so it only posts message 15. The
                // handler then takes the snapshot and saves on the main thread.
                NewReleaseOriginalActivity.this.handler.sendEmptyMessage(15);
            }
        };
        timer.schedule(task, 15000, 15000);
    }

    /**
     * Fetches the order's data. When that data holds goods links, requestCards starts walking them
     * one URL at a time. A status other than 1 shows the server's info text, and a parse failure
     * shows a network error toast.
     */
    private void getGoodsLinks() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("id", order_id);

        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Unboxing-orderShowDanData", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: =获取爆料url===" + result);
                CommonJson<OrderShowDanData> json = null;
                try {
                    json = JSONObject.parseObject(result, new TypeReference<CommonJson<OrderShowDanData>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (json != null) {
                    if (json.getStatus() == 1) {
                        OrderShowDanData data = json.getData();
                        if (data != null) {
                            linkList = data.getLinkUrl();
                            if (linkList != null && linkList.size() > 0) {
                                requestCards();
                            }
                        }
                    } else {
                        Utils.showToast(json.getInfo());
                    }
                } else {
                    Utils.showToast("网络错误");
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable e) {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
                Log.d(TAG, "onFailed: ====="+statusCode);
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });
    }

    /**
     * Cursor into linkList: requestCards fetches linkList[index], and getNextCard advances the
     * cursor after each response.
     */
    int index = 0;

    /**
     * Order cards are requested with isScroll false, so prefilled cards do not scroll the view to
     * the bottom.
     */
    private void requestCards() {
        requestDetails(linkList.get(index), false);
    }

    /**
     * Loads the draft, fills the title and content, selects the stored classification, and appends
     * the draft's items after converting them back to adapter type codes.
     */
    private void getOriginalById() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("draft_id", draf_id);
        BaseDao.baseResult(mContext, HttpMethod.Post, "https://api.shop.example/V2-Unboxing-drafrDetailv3", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ===获取草稿信息====" + result);
                try {
                    NewOriginalDraf newOriginalDraf = new Gson().fromJson(result, NewOriginalDraf.class);
                    // Gson yields null for an empty body. A response without a data object throws
                    // on data.getTitle and ends in the load-error toast.
                    if (newOriginalDraf != null) {
                        NewOriginalDraf.DataBean data = newOriginalDraf.getData();
                        titleEdit.setText(data.getTitle());
                        contentEdit.setText(data.getContent());
                        if(!GlideUtils.isEmpty(data.getClassify())){
                            // The selection is exclusive: when the entry at i matches, every entry
                            // except i is cleared and typeStr takes the draft's code. Codes 10 and
                            // 15 are never in typeAdapter, so a draft with either code selects
                            // nothing and typeStr stays unset.
                            for (int i = 0; i < typeAdapter.getData().size(); i++) {
                                OriginalType originalType = typeAdapter.getData().get(i);
                                if (originalType.getType().equals( data.getClassify())) {
                                    typeStr =data.getClassify();
                                    for (int j = 0; j < typeAdapter.getData().size(); j++) {
                                        if (i == j) typeAdapter.getData().get(j).setSelect(true);
                                        else typeAdapter.getData().get(j).setSelect(false);
                                    }
                                }
                            }
                        }
                        List<NewOriginalDraf.DataBean.ContentarrBean> contentarr = data.getContentarr();
                        List<OriginalImage> list = new ArrayList<>();
                        for (NewOriginalDraf.DataBean.ContentarrBean bean : contentarr) {
                            OriginalImage originalImage = new OriginalImage();
                            GoodsInfo.DataBean goodsInfo = new GoodsInfo.DataBean();
                            // Reverse of getJsonString: image becomes 0, video 1, goodscard 2 and
                            // link 3. This mapping sets no site name on a rebuilt card. An unknown
                            // type string still adds a freshly constructed OriginalImage.
                            switch (bean.getType()) {
                                case "image":
                                    originalImage.setType(0);
                                    originalImage.setImgUrl(bean.getImageurl());
                                    originalImage.setDescribeStr(bean.getRemark());
                                    break;
                                case "video":
                                    originalImage.setType(1);
                                    originalImage.setDescribeStr(bean.getRemark());
                                    originalImage.setVideoUrl(bean.getVideourl());
                                    originalImage.setImgUrl(bean.getImageurl());
                                    break;
                                case "link":
                                    originalImage.setType(3);
                                    originalImage.setDescribeStr(bean.getRemark());
                                    goodsInfo.setTitle(bean.getTitle());
                                    goodsInfo.setUrl(bean.getLinkurl());
                                    originalImage.setGoodsInfo(goodsInfo);
                                    break;
                                case "goodscard":
                                    originalImage.setType(2);
                                    originalImage.setDescribeStr(bean.getRemark());
                                    goodsInfo.setUrl(bean.getLinkurl());
                                    goodsInfo.setImage(bean.getImageurl());
                                    goodsInfo.setTitle(bean.getTitle());
                                    goodsInfo.setPrice(bean.getPrice());
                                    originalImage.setGoodsInfo(goodsInfo);
                                    break;
                            }
                            list.add(originalImage);
                        }
                        // The draft's items go after any items already in the list.
                        baseRecyclerAdapter.addData(list);
                    }
                } catch (Exception e) {
                    Utils.showToast("获取草稿信息出错!");
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: =====https://api.shop.example/V2-Unboxing-drafrDetailv3");
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable e) {
                Log.d(TAG, "onFailed: ======https://api.shop.example/V2-Unboxing-drafrDetailv3");
                dissmissCustomDialog();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ======https://api.shop.example/V2-Unboxing-drafrDetailv3");
                dissmissCustomDialog();
            }
        });

    }

    /**
     * Builds the link-input dialog content once. Confirm checks the text and passes it to
     * requestDetails with scrolling on.
     */
    private void initAdressView() {
        addAdressView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_new_original_add_address, null);
        final EditText addressInputEdit = (EditText) addAdressView.findViewById(R.id.address_input_edit);
        TextView confirmTxt = (TextView) addAdressView.findViewById(R.id.address_confirm_txt);
        TextView cancelTxt = (TextView) addAdressView.findViewById(R.id.address_cancel_txt);
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressInputEdit.setText("");
                if (addressDialog != null && addressDialog.isShowing()) addressDialog.dismiss();
            }
        });
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = addressInputEdit.getText().toString();
                if (RxDataTool.isEmpty(url)) {
                    Utils.showToast("请输入链接!");
                } else {
                    // Any text beginning with "http" passes, which already covers https. Anything
                    // else gets the invalid-link toast and the dialog stays open.
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        Utils.showToast("无效链接!");
                    } else {
                        //请求数据，拿到结果，加入到recycleview
                        addressInputEdit.setText("");
                        if (addressDialog != null && addressDialog.isShowing())
                            addressDialog.dismiss();
                        requestDetails(url, true);
                    }
                }
            }
        });
    }

    /**
     * Looks up a URL's goods info and appends it as an item: server type 1 becomes a link item (3)
     * and server type 2 a goods card (2). Any other server type still appends the freshly
     * constructed item. isScroll makes the handler scroll to the bottom after the append.
     */
    private void requestDetails(String url, final boolean isScroll) {
        RequestParams params = new RequestParams();
        params.put("url", url);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.shop.example/V2-Unboxing-getlinkinfo", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: =====商品链接信息====="+result);
                dissmissCustomDialog();
                try {
                    GoodsInfo goodsInfo = new Gson().fromJson(result, GoodsInfo.class);
                    if (goodsInfo != null) {
                        GoodsInfo.DataBean data = goodsInfo.getData();
                        if (data != null) {
                            OriginalImage originalImage = new OriginalImage();
                            switch (data.getType()) {
                                case 1:
                                    originalImage.setType(3);
                                    originalImage.setDescribeStr("");
                                    originalImage.setGoodsInfo(data);
                                    break;
                                case 2:
                                    originalImage.setType(2);
                                    originalImage.setDescribeStr("");
                                    originalImage.setGoodsInfo(data);
                                    break;
                            }
                            baseRecyclerAdapter.addData(originalImage);


                            if(isScroll)   handler.sendEmptyMessage(12);
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, "onSuccess: =====商品信息错误=====");
                    e.printStackTrace();
                }
                // This runs after the try, so a parse error also advances the order-link chain,
                // just as onFailed and onCancel do.
                getNextCard();
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable e) {
                Log.d(TAG, "onFailed: =========="+statusCode);
                dissmissCustomDialog();
                Utils.showToast("网络出错");
                getNextCard();

            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ============https://api.shop.example/V2-Unboxing-getlinkinfo");
                dissmissCustomDialog();
                getNextCard();
            }
        });
    }

    /**
     * Continues the chain until index reaches linkList.size(). Example: with three links, indices
     * 0, 1 and 2 are fetched in turn. After the third response index becomes 3, which is not below
     * 3, so the chain stops.
     */
    private void getNextCard() {
        index++;
        if (linkList != null && linkList.size() > 0) {
            if (index < linkList.size()) {
                requestCards();
            }
        }
    }


    /**
     * Builds the classification grid dialog. typetexts supplies the code for each label of
     * R.array.original_type_text by position. Codes 10 and 15 are skipped, so their labels never
     * appear in the grid.
     */
    private void initClassView() {
        addClassView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_new_release_original_add_class, null);
        RecyclerView classRecycler = (RecyclerView) addClassView.findViewById(R.id.class_recyclerView);
        RelativeLayout closeRe = (RelativeLayout) addClassView.findViewById(R.id.close_class_dialog);
        closeRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classDialog != null && classDialog.isShowing()) classDialog.dismiss();
            }
        });
        // The loop runs over types.length but indexes typetexts with the same i, so the string
        // array may have at most nine entries. Example: the label at index 6 pairs with code 10
        // and is dropped, while the label at index 8 gets code 7.
        String[] types = getResources().getStringArray(R.array.original_type_text);
        List<String> typetexts = new ArrayList<>();
        typetexts.add("1");
        typetexts.add("2");
        typetexts.add("3");
        typetexts.add("4");
        typetexts.add("5");
        typetexts.add("6");
        typetexts.add("10");
        typetexts.add("15");
        typetexts.add("7");
        List<OriginalType> typeList = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            if(typetexts.get(i).equals("15") || typetexts.get(i).equals("10") ){

            }else    typeList.add(new OriginalType(typetexts.get(i), types[i]));
        }
        typeAdapter = new BaseRecyclerAdapter<OriginalType>(typeList, mActivity, R.layout.adapter_item_release_original) {
            @Override
            public void bindBase(BaseRecyclerAdapter<OriginalType>.MyViewHolder holder, final int position, final OriginalType originalType) {
                // Rows for codes 10 and 15 are hidden. The typeList built above never contains
                // them.
                if(originalType.getType().equals("15") || originalType.getType().equals("10") ){
                    holder.setVisible(R.id.type_lin, View.GONE);
                }else{
                    holder.setVisible(R.id.type_lin,View.VISIBLE);
                }
                holder.setText(originalType.getTypeName(),R.id.type_name);
                if(originalType.isSelect()){
                    holder.setBgResoure(R.id.type_img,R.drawable.shape_circle_orange);
                }else{
                    holder.setBgResoure(R.id.type_img,R.drawable.shape_circle_white);
                }
                // Tapping an unselected row selects only that row and stores its code in typeStr.
                // Tapping the selected row does nothing, so a choice can be changed but never
                // cleared.
                holder.setClick(R.id.type_lin, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!originalType.isSelect()) {//选中
                            for (int i = 0; i < getData().size(); i++) {
                                if (i == position) {
                                    getData().get(i).setSelect(true);
                                    typeStr = originalType.getType();
                                } else {
                                    getData().get(i).setSelect(false);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        classRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        classRecycler.setAdapter(typeAdapter);
    }


    /**
     * On-demand save with type 2, so the result toasts are shown. getSavaMsg refreshes the
     * snapshot first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void savaDraft(SavaDraftEvent event) {
        getSavaMsg();
        savaOrignal(2);
    }

    /**
     * The three add rows open their dialog only when none of the three dialogs is showing. Each
     * dialog is created on first use and then reused.
     */
    @OnClick({R.id.original_addClass_lin, R.id.original_addAddress_lin, R.id.original_addPic_lin, R.id.but_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.original_addClass_lin:
                if (!isDialogShowing()) {
                    if (classDialog == null) classDialog = new ButtomDialogView(mActivity, addClassView);
                    classDialog.show();
                }

                break;
            case R.id.original_addAddress_lin:
                if (!isDialogShowing()) {
                    if (addressDialog == null) addressDialog = new ButtomDialogView(mActivity, addAdressView);
                    addressDialog.show();
                }

                break;
            case R.id.original_addPic_lin:
                if (!isDialogShowing()) {
                    if (dialogs == null) dialogs = new VideoDialogs(mActivity);
                    dialogs.show();
                }

                break;
            // Next validates the form and then hands everything to OriginalSelectPicActivity.
            case R.id.but_right:
                if (canSubmit()) {
                    toSelectPic();
                }
                break;
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast: title, content, serialized
     * items, at least one image or video, then classification. Calling getJsonString here keeps
     * jsonString current for toSelectPic.
     */
    private boolean canSubmit() {
        if (GlideUtils.isEmpty(titleEdit.getText().toString())) {
            Utils.showToast("请输入标题");
            return false;
        }

        if (GlideUtils.isEmpty(contentEdit.getText().toString())) {
            Utils.showToast("请输入内容");
            return false;
        }

        getJsonString();

        if (GlideUtils.isEmpty(jsonString)) {
            Utils.showToast("请添加图片、视频或链接");
            return false;
        }

        if(!hasPic()){
            Utils.showToast("请添加图片或视频");
            return false;
        }

        if (GlideUtils.isEmpty(typeStr)) {
            Utils.showToast("请添加分类");
            return false;
        }

        return true;
    }

    /**
     * Returns true as soon as any item has type 0 or 1. Cards and links alone do not count.
     */
    private boolean hasPic(){
        for (OriginalImage originalImage : baseRecyclerAdapter.getData()) {
            if(originalImage.getType()==0){
                return true;
            }else if(originalImage.getType()==1){
                return true;
            }
        }
        return false;
    }


 /**
  * Passes the title, content, serialized items, classification, and the draft id when there is
  * one. pics holds the cover URLs of the images and videos in list order.
  */
 private void toSelectPic(){
     ArrayList<String> selectPics = new ArrayList<>();
     //收集图片和视频封面的地址
     for (OriginalImage originalImage : baseRecyclerAdapter.getData()) {
         if(originalImage.getType()==1||originalImage.getType()==0){
             selectPics.add(originalImage.getImgUrl());
         }
     }
     Intent intent = new Intent(this, OriginalSelectPicActivity.class);
     intent.putExtra("title",titleEdit.getText().toString());
     intent.putExtra("content",contentEdit.getText().toString());
     intent.putExtra("contentarr",jsonString);
     intent.putExtra("classify",typeStr);
     if (!GlideUtils.isEmpty(draf_id)) intent.putExtra("draft_id",draf_id);
     intent.putStringArrayListExtra("pics",selectPics);
     startActivity(intent);
 }

    /**
     * Subscribed in EventBus's default mode, so it runs on the thread that posted the event. Code
     * 20 carries a finished video upload. Code 3031 marks the post as committed and finishes the
     * screen, so onDestroy skips the draft save.
     */
    @Subscribe
    public void getResult(ResultEvent event) {
        Log.d(TAG, "getResult: =====上传视频回调");
        if (event.getCode() == 20) {
            ModelVideoToken models = (ModelVideoToken) event.getModels();
            // Each full URL is the base, "/" and the name. The cover URL gets the same suffix as
            // uploaded pictures.
            String videoUrl = models.getVideo_url() + "/" + models.getVideo_name();
            String imgUrl = models.getImg_url() + "/" + models.getImg_name()+"-sdlist3";
            Log.d(TAG, "getResult: ====videoUrl====="+videoUrl);
            Log.d(TAG, "getResult: ====imgUrl====="+imgUrl);


            // The item is built from the cover and video URLs, and the handler then scrolls it
            // into view.
            OriginalImage originalImage = new OriginalImage(imgUrl, videoUrl);
            baseRecyclerAdapter.addData(originalImage);
            handler.sendEmptyMessage(12);


            Log.d(TAG, "getResult: =======");
            ViseLog.i("接收拍摄视频上传成功回调" + models.toString());
        }else if(event.getCode() == 3031){
            hasCommited  = true;
            finish();
        }
    }

    /**
     * Only request code 2770 is handled, and only with RESULT_OK and non-null data. Its picked
     * media go to requestUploadToken.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2770:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    requestUploadToken(selectList);
                    break;
            }
        }
    }


    /**
     * Asks for one upload token and key per picked file, then uploads each compressed file with
     * the token and key at its own index. Each successful upload appends an image item whose URL
     * is the returned domain plus its key. Items are appended in completion order, which can
     * differ from selection order.
     */
    private void requestUploadToken(final List<LocalMedia> picUrls) {
        int picnum = picUrls.size();

        OrderDao.requestUploadToken(picnum, "2", new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String entity) {

                CommonJson<UploadToken> json = JSONObject.parseObject(entity, new TypeReference<CommonJson<UploadToken>>() {
                });
                if (json.isStatus()) {
                    final UploadToken uploadToken = json.getData();
                    // Tokens and keys arrive comma-separated, in the same order as the files, so
                    // token[i] and key[i] belong to picUrls[i].
                    String[] token = uploadToken.getToken().split(",");
                    final String[] key = uploadToken.getKey().split(",");
                    uploadNum = 0;
                    for (int i = 0; i < picUrls.size(); i++) {
                        LocalMedia localMedia = picUrls.get(i);
                        if (!RxDataTool.isEmpty(localMedia)) {
                            // fileIndex copies i so each callback builds its URL from its own
                            // file's key.
                            final int fileIndex = i;
                            uploadManager.put(localMedia.getCompressPath(), key[i], token[i], new UpCompletionHandler() {
                                @Override
                                public void complete(String s, ResponseInfo info, org.json.JSONObject jsonObject) {
                                    uploadNum++;
                                    if (info.isOK()) {
                                        String imageUrl = uploadToken.getDomain() + key[fileIndex] + "-sdlist3";
                                        Log.d(TAG, "complete: ====返回图片地址====="+imageUrl);

                                        OriginalImage originalImage = new OriginalImage(imageUrl);
                                        baseRecyclerAdapter.addData(originalImage);
                                    } else {
                                        showErr("上传失败" + info.error);
                                    }

                                    // uploadNum counts finished and skipped files. The dialog closes
                                    // and the view scrolls once it equals the number of selected
                                    // files.
                                    if (uploadNum == picUrls.size()) {
                                        dissmissCustomDialog();
                                        uploadNum = 0;
                                        NewReleaseOriginalActivity.this.handler.sendEmptyMessage(12);
                                    }
                                }
                            }, null);
                        } else {
                            // Example: three files with one empty entry give uploadNum 1 during
                            // this loop. The two upload callbacks then raise it to 3, which equals
                            // the file count and closes the dialog.
                            uploadNum++;
                        }
                    }
                    Log.d(TAG, "onSuccess: ====="+baseRecyclerAdapter.getData().size());
                } else {
                    dissmissCustomDialog();
                    Utils.showToast(json.getInfo());
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });

    }

    /**
     * True while any of the three bottom dialogs is open, so onClick opens only one at a time.
     */
    private boolean isDialogShowing() {
        if ((dialogs != null && dialogs.isShowing())
                || (addressDialog != null && addressDialog.isShowing())
                || (classDialog != null && classDialog.isShowing())
                ) return true;

        return false;
    }



    /**
     * Takes a final snapshot and saves it as a draft with toasts, unless the form is empty or the
     * post was committed. It then unregisters from EventBus and stops the autosave timer.
     */
    @Override
    public void onDestroy() {
        getSavaMsg();
        if(shouldSave() && !hasCommited){
            savaOrignal(2);
        }else{
            Log.d(TAG, "onDestroy: ========不需要保存草稿");
        }

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Refreshes originalSave from the current title, content and serialized items. The
     * classification is not part of the snapshot; it is read from typeStr when the save runs.
     */
    private void getSavaMsg() {
        originalSave = new OriginalSave();
        originalSave.setTitle(titleEdit.getText().toString());
        originalSave.setContent(contentEdit.getText().toString());
        getJsonString();
        originalSave.setContentarr(jsonString);
    }

    /**
     * Posts the snapshot to the draft-save endpoint. type 1, the autosave, suppresses every toast,
     * while other values show the success, server and network messages. On status 1 the returned
     * draft id replaces draf_id, so later saves send it as draft_id.
     */
    private void savaOrignal(final int type) {
        if (mActivity == null) {
            return;
        }

        RequestParams params = new RequestParams();
        // draft_id and classify are sent only when they are set.
        if (!GlideUtils.isEmpty(draf_id))
            params.put("draft_id", draf_id);

        if(!GlideUtils.isEmpty(typeStr))  params.put("classify", typeStr);

        params.put("title", originalSave.getTitle());
        params.put("content", originalSave.getContent());
        params.put("contentarr", originalSave.getContentarr());
        params.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Unboxing-keepDraftv3", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ===保存草稿===="+result);
                CommenBean<Draft> mOrder = null;
                try {
                    mOrder = Utils.parseBean(result, Draft.class);
                    if (mOrder == null) {
                        if (type != 1)
                            Utils.showToast("网络错误");
                    } else {
                        if (mOrder.getStatus() == 1) {
                            if (type != 1)
                                Utils.showToast("草稿已保存,可在“个人中心-原创中”查看");
                            draf_id = mOrder.getData().getDraft_id();
                        } else {
                             if (type != 1)
                            Utils.showToast(mOrder.getInfo());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ==========https://api.shop.example/V2-Unboxing-keepDraftv3");
            }

            @Override
            public void onFailed(int statusCode, String error_msg, Throwable e) {
                if (type != 1)
                    Utils.showToast("网络出错");
                Log.d(TAG, "onFailed: ========https://api.shop.example/V2-Unboxing-keepDraftv3");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ==========https://api.shop.example/V2-Unboxing-keepDraftv3");
            }
        });

    }

    /**
     * Any non-empty field in the snapshot, with an empty item array counted as empty, triggers a
     * draft save on exit.
     */
    private boolean shouldSave(){
        if(!GlideUtils.isEmpty(originalSave.getTitle())) return true;
        if(!GlideUtils.isEmpty(originalSave.getContent())) return true;
        if(!GlideUtils.isEmpty(originalSave.getContentarr()) && !"[]".equals(originalSave.getContentarr())) return true;
        return false;
    }


    // =========================解决键盘遮挡====================

    private int oldSoft = 0;//上次的软键盘高度
    /**
     * Measured once in onCreate and used as the unit of the keyboard threshold.
     */
    private int daohangHeight = 0;//底部导航高度
    /**
     * Whether the keyboard is currently treated as open, so the add bar is toggled only when that
     * state changes.
     */
    private boolean isShow = false;
    /**
     * Registers a listener on the window's layout passes that hides the add bar while the soft
     * keyboard is up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        final View decorView = getWindow().getDecorView();
        final View contentView = findViewById(android.R.id.content);

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, contentView));
    }


    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(r);

                //获取屏幕的高度
                int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;

                //屏幕高度与可视区域底部的差，键盘弹出时明显变大
                int heightDifference = screenHeight - r.bottom;


                // The keyboard counts as open when the gap below the visible frame is more than
                // 2.5 navigation bar heights. Example: a 126 px bar gives a 315 px threshold. The
                // bar's own 126 px gap keeps the add bar visible, while an 800 px keyboard gap
                // hides it.
                if (heightDifference > daohangHeight * 2.5) {
                    if (!isShow) {
                       addLin.setVisibility(View.GONE);
                       isShow = true;
                        // Requests a layout so the content takes up the space the add bar gave up.
                        contentView.requestLayout();
                    }
                } else {
                    if (isShow) {
                        isShow = false;
                        addLin.setVisibility(View.VISIBLE);
                        Log.d(TAG, "onGlobalLayout: =====滚动");
                        contentView.requestLayout();
                    }
                }

            }
        };
    }



    /**
     * Created along with the activity on the main thread, so every message runs there. Message 12
     * scrolls to the bottom, 13 scrolls down by 48 dp, and 15 takes a snapshot and autosaves
     * without toasts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    // scrollView is null once the injector's reset has run. post runs the scroll
                    // later on the UI thread instead of inside this message.
                    if(scrollView!=null)
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                    break;
                case 13:
                    if(scrollView!=null)
                    scrollView.post(new Runnable() {
                        public void run() {
                            // Scrolls a fixed 48 dp, converted to pixels for the device's density.
                            scrollView.scrollBy(0, Utils.Dp2Px(mActivity, 48f));
                        }
                    });
                    break;
                case 15:
                    getSavaMsg();
                    savaOrignal(1);
                    break;
            }
        }
    };



}
