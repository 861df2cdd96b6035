/*
 * Shows the user's invitation code and coupon rules, fetched from the server when the screen is
 * created, and lets the user copy the code or share an invite link. getData's success callback
 * parses the response, and refreshView stores it in invitationInfo and fills the texts. The invite
 * button checks that field before building share content. Sharing waits for storage permissions:
 * the listener kept in permissionGrantedListener goes to the permission request and again to
 * onPermissionResult, which runs the share. The menu item opens the reward detail screen.
 */
package com.garvebex.app.ui.user;

import android.Manifest;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.listener.PermissionGrantedListener;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.InvitationInfo;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.share.ShareUtils;
import com.garvebex.app.support.share.bean.ShareBean;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

import info.hoang8f.widget.FButton;

/**
 * Function: 邀请好友
 * <p/>
 */

public class InviteFriendsActivity extends BasePullToRefreshActivity implements View.OnClickListener{

    /**
     * These fields are filled by the generated injector; they are null before injection and after
     * reset.
     */
    @InjectView(R.id.invite_code)
    TextView textViewCode;
    @InjectView(R.id.invite_btn)
    FButton inviteButton;
    @InjectView(R.id.invite_coupon)
    TextView inviteCouponTv;
    @InjectView(R.id.invite_coupon_explain)
    TextView inviteCouponExplain;
    @InjectView(R.id.rules_condition)
    TextView rulesCondition;
    @InjectView(R.id.layout_copy)
    LinearLayout layoutCopyCode;
    @InjectView(R.id.rules_friends_coupon)
    TextView rulesFriendsCoupon;

    /**
     * Null until a fetch succeeds; the invite button treats null as "code not available".
     */
    private InvitationInfo invitationInfo;
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Kept as a field so the same listener is still reachable in onRequestPermissionsResult after
     * the system permission dialog returns.
     */
    PermissionGrantedListener permissionGrantedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("邀请好友");
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.invite_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.invite_detail) {
            //奖励明细
            IntentUtil.start_activity(this,InviteDetailActivity.class);
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 初始化方法
     */
    private void initData() {
        //初始化数据
        getData();
    }

    @OnClick({R.id.invite_btn,R.id.layout_copy})
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.invite_btn:
                // A missing fetch result shows an error toast instead of sharing, because
                // getDialogSharePlatfrom reads fields of invitationInfo without checking it.
                if (invitationInfo == null){
                    Utils.showToast("邀请码获取失败，请稍后重试");
                    break;
                }
                //邀请好友
                getDialogSharePlatfrom();
                break;
            case R.id.layout_copy:
                //复制邀请码
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Checks the displayed text, not invitationInfo, so copying works only after
                // refreshView has set a non-blank code; whitespace-only text counts as empty.
                if (!TextUtils.isEmpty(textViewCode.getText().toString().trim())){
                    cmb.setText(textViewCode.getText());
                    Utils.showToast("复制成功，可以发给朋友们了");
                }else {
                    Utils.showToast("邀请码获取失败，请稍后重试");
                }
                break;
        }
    }


    /**
     * 渲染布局
     */
    private void refreshView(InvitationInfo bean) {
        // A null parse result leaves the stored info and all views unchanged.
        if (bean == null)return;
        this.invitationInfo = bean;
        textViewCode.setText(bean.getInvitation_code());
        // Each coupon block is optional; when a coupon is absent its views keep whatever text the
        // layout gives them.
        if (bean.getInvitecoupon() != null){
            // Concatenating with an empty string turns the denomination into text for setText.
            inviteCouponTv.setText(bean.getInvitecoupon().getDenomination() + "");
            inviteCouponExplain.setText("获得¥"+bean.getInvitecoupon().getDenomination()+"优惠券");
            String rulesStr = " 1、邀请好友，好友下载app，并用分享者的邀请码注册，注册后成功下单代购商品（代购商品不限金额），下单后分享者获得¥"
                            +bean.getInvitecoupon().getDenomination()
                            +"优惠券（满¥"
                            +bean.getInvitecoupon().getUsecondition()
                            +"可用）";
            rulesCondition.setText(rulesStr);
        }
        if (bean.getRegistercoupon() != null){
            String rulesFriendsStr = "2、被邀请的好友首次注册即可获得¥"
                    +bean.getRegistercoupon().getDenomination()
                    +"优惠券（"
                    +(bean.getRegistercoupon().getUsecondition() > 0 ? "满¥"+bean.getRegistercoupon().getUsecondition() +"可使用" : "无门槛")
                    + "）";
            rulesFriendsCoupon.setText(rulesFriendsStr);
        }
    }



    /**
     * 获取界面数据
     */
    private void getData() {
        //获取邀请好友界面信息
        UserCenterDao.getInvitationInfo(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FastBean bean) {
                // Status 1 means success; any other status toasts the server's info message.
                // onStart and onFailed do nothing, so a network failure leaves the code blank and
                // invitationInfo null.
                if (bean.getStatus() == 1) {
                    // The data field holds a JSON string that fastjson maps onto InvitationInfo.
                    refreshView(JSON.parseObject(bean.getData(), InvitationInfo.class));
                } else {
                    XApplication.ShowToast(xContext, bean.getInfo());
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void getDialogSharePlatfrom() {
        //邀请好友
        String url = "http://m.shop.example/H5-invite-invitationcode-"+invitationInfo.getInvitation_code();
        ShareBean contentBean = new ShareBean();
        // Any exception while building the content or requesting permissions is only printed, so
        // the tap then does nothing visible.
        try {
            // Without a register coupon the generic wording is used; with one, the title names the
            // coupon's denomination for the invited friend.
            if (invitationInfo.getRegistercoupon() == null){
                contentBean.setQq_share_content("全网优惠信息实时更新，快来加入吧~");
                contentBean.setQq_share_title("网购省钱，一手掌控！");
                contentBean.setQq_share_user_default_word("全网优惠信息实时更新，快来加入吧~");
                contentBean.setQq_weibocontent("全网优惠信息实时更新，快来加入吧~"+url);
                contentBean.setSina_weibocontent("全网优惠信息实时更新，快来加入吧~"+url);
                contentBean.setUni_url(url);
                contentBean.setUrl(url);
            }else {
                contentBean.setQq_share_content("国内外超值优惠推荐~");
                contentBean.setQq_share_title("好友送你¥"+invitationInfo.getRegistercoupon().getDenomination()+"红包，快来领取吧~");
                contentBean.setQq_share_user_default_word("国内外超值优惠推荐~");
                contentBean.setQq_weibocontent("国内外超值优惠推荐~"+url);
                contentBean.setSina_weibocontent("国内外超值优惠推荐~"+url);
                contentBean.setUni_url(url);
                contentBean.setUrl(url);
            }

            permissionGrantedListener = new PermissionGrantedListener() {
                @Override
                public void onPermisionPrepared() {
                    // Building ShareUtils with the prepared content is the only step taken once
                    // the permissions are available.
                    new ShareUtils(mActivity, contentBean);
                }
            };
            // Request code 321 is how Utils.onPermissionResult matches the answer back to this
            // request.
            Utils.requestPermision(mActivity, permissions, 321, permissionGrantedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the stored listener to Utils so a granted result can run the pending share.
        Utils.onPermissionResult(requestCode, grantResults, this.permissionGrantedListener);
    }

    @Override
    protected int getLayoutResource() {
        // The base class inflates this layout; the injected ids must exist in it.
        return R.layout.activity_invate_friends;
    }
}
