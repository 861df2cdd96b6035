/*
 * Lets the user pick a cover image from picture URLs passed in the launching Intent, then posts
 * the article with that cover to the server. onCreate builds a four-column grid adapter first,
 * then getData reads the Intent extras and fills the grid with the first picture preselected and
 * shown in the large preview. Tapping a cell makes it the only selected item and updates pic_url
 * through setSelectedPic. The commit button sends the saved extras plus pic_url, and the save
 * button only posts a SavaDraftEvent on the event bus.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommitOriginResult;
import com.garvebex.app.bean.OriginalSelectPic;
import com.garvebex.app.event.SavaDraftEvent;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public    class  OriginalSelectPicActivity extends BasePullToRefreshActivity {
    private static final String  TAG="OriginalSelectPicActivi";
    @InjectView(R.id.pics_recycler)
    RecyclerView picsRecyclerView;
    @InjectView(R.id.commit_original)
    TextView coMitOriginal;
    @InjectView(R.id.selected_pic)
    ImageView selectedPic;
    @InjectView(R.id.title)
    TextView   titleText;
    @InjectView(R.id.count)
    TextView   countExt;
    private GridLayoutManager gridLayoutManager;
    private BaseRecyclerAdapter<OriginalSelectPic> baseRecyclerAdapter;
    /**
     * title through draft_id hold the Intent extras so that commitOriginal can send them back
     * unchanged.
     */
    private  String title;
    private  String content;
    private  String contentarr;
    /**
     * URL of the chosen cover, written only by setSelectedPic; it stays null when the Intent
     * carried no pictures.
     */
    private String pic_url;
    private  String classfy;
    private  String draft_id;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_pic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("选择封面");
        // setRecycler must run before getData, because getData calls baseRecyclerAdapter.addData
        // and the adapter would still be null otherwise.
        setRecycler();
        getData();

    }

    private void setRecycler() {
        gridLayoutManager=new GridLayoutManager(mActivity,4);
        picsRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter starts with an empty list and is filled later by getData.
        baseRecyclerAdapter= new BaseRecyclerAdapter<OriginalSelectPic>(new ArrayList<OriginalSelectPic>(),mActivity,R.layout.adapter_select_original_pic) {


            @Override
            public void bindBase(MyViewHolder holder, final int position, final OriginalSelectPic originalSelectPic) {
                holder.setRoundCornerImg(R.id.original_pic,mActivity, originalSelectPic.getUrl());
                // The select flag decides the border: orange for the chosen cover, white for the
                // rest.
                if (originalSelectPic.isSelect()){
                    holder.setBgResoure(R.id.pic_rel,R.drawable.shape_corner_orange_board);

                }else{
                    holder.setBgResoure(R.id.pic_rel,R.drawable.shape_corner_white_board);

                }
                holder.setClick(R.id.pic_rel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                              setSelectedPic(originalSelectPic.getUrl());
                             // Clears every other flag so exactly one item is selected; with three
                             // items and a tap on position 2, the flags become false, false, true.
                             for (int i=0;i< baseRecyclerAdapter.getData().size();i++){
                                 if (i==position){
                                     baseRecyclerAdapter.getData().get(i).setSelect(true);
                                 }else{
                                     baseRecyclerAdapter.getData().get(i).setSelect(false);

                                 }
                             }
                            // Redraws every cell so the old selection loses its orange border too.
                            notifyDataSetChanged();

                    }
                });

            }
        };
        picsRecyclerView.setAdapter(baseRecyclerAdapter);

    }

    /**
     * This is the single place that writes pic_url, which keeps the stored URL and the preview
     * image in step.
     */
    private void setSelectedPic(String pic_url) {
        this.pic_url=pic_url;
        GlideUtils.loadCommenImage(mActivity,selectedPic,pic_url);
    }

    private void getData(){
       Intent  intent=getIntent();
       title=intent.getStringExtra("title");
       titleText.setText(title);
       content = intent.getStringExtra("content");
       contentarr = intent.getStringExtra("contentarr");
       // The Intent key is "classify" but the value is stored in classfy, and commitOriginal sends
       // it under "classify" again.
       classfy = intent.getStringExtra("classify");
        draft_id = intent.getStringExtra("draft_id");
         ArrayList<String> pics = intent.getStringArrayListExtra("pics");
         List<OriginalSelectPic>   list=new ArrayList<>();
         // With a null or empty list the grid stays empty, the count text is left unchanged and no
         // preview is loaded.
         if (pics!=null&&pics.size()>0){
             // For example, five pictures give "（共5张图片）".
             countExt.setText("（共" + pics.size() + "张图片）");
             for (int i=0;i<pics.size();i++){
                 // The first picture is preselected and previewed, so a cover is already chosen
                 // before any tap.
                 if (i==0){
                       list.add(new OriginalSelectPic(true,pics.get(i)));
                       setSelectedPic(pics.get(i));
                 }else{
                     list.add(new OriginalSelectPic(false,pics.get(i)));

                 }
             }
             baseRecyclerAdapter.addData(list);
         }
    }

    @OnClick({R.id.commit_original,     R.id.sava_origin})
    public  void  onClick(View  view){
        switch (view.getId()){
              case  R.id.commit_original:
                  commitOriginal();
                  break;
            case R.id.sava_origin:
                // Saving only announces the request on the event bus; this screen neither finishes
                // nor saves anything itself.
                EventBus.getDefault().post(new SavaDraftEvent());
                   break;
        }
    }
    private  void  commitOriginal(){
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        params.put("title",title);
        params.put("content", content);
        params.put("contentarr", contentarr);
        params.put("classify", classfy);
        params.put("pic", pic_url);
        // draft_id is sent only when GlideUtils.isEmpty reports it non-empty, so a new post
        // carries no draft id.
        if (!GlideUtils.isEmpty(draft_id)) {
            params.put("draft_id", draft_id);
        }
        // onStart shows the progress dialog, and each ending callback (success, failure, cancel)
        // dismisses it.
        BaseDao.baseResult(mActivity, HttpMethod.Post,"https://api.shop.example/V2-Unboxing-increasev3", params,new RestHttpUtils.RestStringHandlers(){

            @Override
            public void onSuccess(String responseBody) {
                Log.d(TAG, "onSuccess: ===发布原结果=="+responseBody);
                dissmissCustomDialog();
                try {
                    Gson gson=new Gson();
                    // Gson returns null for an empty response body, and that case takes the
                    // failure toast below.
                    CommitOriginResult result=gson.fromJson(responseBody,CommitOriginResult.class);
                    if (result==null){
                        Utils.showToast("发布失败!");
                        return;
                    }
                    // Status 1 means the post was accepted; the screen announces it on the bus and
                    // closes.
                    if (result.getStatus()==1){
                        Utils.showToast("发布成功！小编审核通过后才能在原创频道查看哦");
                        // event code announcing a successfully posted original
                        EventBus.getDefault().post(new ResultEvent<String>(3031));
                        finish();

                    }else{
                        // Any other status shows the server's info text and keeps the screen open
                        // so the user can retry.
                        Utils.showToast(result.getInfo());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showToast("发布原创出错！");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {

                // A failed request only logs and dismisses the dialog; no toast is shown.
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ======发布原创失败====");
            }

            @Override
            public void onStart() {
                showCustomDialog();
                Log.d(TAG, "onStart: ===发布原创开始===");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Log.d(TAG, "onCancel: ======发布原创已被取消====");
            }
        });

    }

}
