/*
 * Shows the user's invite-and-rebate summary and lets them switch between two share layouts.
 * onCreate selects share style 1, then getData posts the user key and, once a successful response
 * is parsed into bean, setViewData fills the text fields. If the grade list is present,
 * setViewData trims it around the user's grade and binds it to the RecyclerView. onClick switches
 * styles, opens the rebate detail screen, or copies the user's invite code to the clipboard. The
 * bean field is set only by a successful response and is read by every method from setViewData
 * onward.
 */
package com.garvebex.app.activity;

import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.adapter.BaseRecyclerAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.ShareBuyBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;
import com.garvebex.app.utils.GlideUtils;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.List;

/**
 * @desc 邀请返利
 */

public class ShareBuyActivity extends BasePullToRefreshActivity {

    private static final String TAG = "ShareBuyActivity";
    @InjectView(R.id.my_share_ordernum)
    TextView myShareOrderNum;
    @InjectView(R.id.my_fanli_money)
    TextView myFanliMoney;
    @InjectView(R.id.fanli_rule_explain)
    TextView fanliRuleExplain;
    @InjectView(R.id.vip_level_and_discount)
    TextView vipAndDiscount;
    @InjectView(R.id.pucode)
    TextView tvPuCode;
    @InjectView(R.id.my_share_effective_ordernum)
    TextView myShareEffectivieOrderNum;
    @InjectView(R.id.order_again_num_and_discount)
    TextView orderAgain;
    @InjectView(R.id.vip_level_recyclerview)
    RecyclerView vipLevelRecyclerView;
    @InjectView(R.id.user_head_img)
    RoundedImageView userHeadImg;



    /**
     * The positions in this list are fixed by the order of these ids. setShareType addresses them
     * by index: 0–1 are the two share panels, 2–3 the tab labels (cast to TextView), and 4–5 the
     * tab underlines.
     */
    @InjectViews({R.id.invite_1, R.id.invite_2, R.id.share_tv_01, R.id.share_tv_02, R.id.share_line_01, R.id.share_line_02})
    List<View> inviteViews;

    /**
     * Stays null until a response arrives with status 1 and non-null data. setViewData,
     * screenGrade and initGradeAdapter all read it without a null check, so they must run only
     * after that point.
     */
    private ShareBuyBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("分享购买");
        setShareType(1);
        // setShareType indexes inviteViews, so the views must already be injected when
        // super.onCreate returns. Style 1 is applied before the request, so the first panel shows
        // while data loads.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());

        // Every callback except onStart closes the dialog opened in onStart, so the dialog closes
        // on success, failure and cancel alike.
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/v2-popularize-ambassador", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {

                dissmissCustomDialog();
                ViseLog.i(response);
                CommenBean commenBean = Utils.parseBean(response, ShareBuyBean.class);
                // An unparsable response returns silently with no toast. Any status other than 1
                // instead shows the server's info message.
                if (commenBean == null) {
                    return;
                }
                if (commenBean.getStatus() != 1) {
                    Utils.showToast(commenBean.getInfo());
                    return;
                }
                bean = (ShareBuyBean) commenBean.getData();
                if (bean == null) return;
                //设置数据
                setViewData();
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int errorNo, String error, Throwable ex) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===分享购买页面数据获取失败===" + errorNo + "====" + error);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===分享购买页面数据获取取消===");
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_share_buy;
    }


    /**
     * The ids here must match the four bindings in the injector. Any other id reaching this method
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.share_view_01, R.id.share_view_02, R.id.fanli_detail, R.id.pucode_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_view_01:
                setShareType(1);
                break;
            case R.id.share_view_02:
                setShareType(2);
                break;
            case R.id.fanli_detail:
                //进入返利明细界面
                IntentUtil.start_activity(mActivity, FanliDetailActivity.class);
                break;
            case R.id.pucode_layout:
                // With no stored invite code the tap does nothing and no toast is shown. Otherwise
                // the same stored code is read again and placed on the system clipboard.
                if (TextUtils.isEmpty(SharePrefUtility.getOwnPuCode(mActivity))) return;
                ClipboardManager cmbCopy = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                cmbCopy.setText(SharePrefUtility.getOwnPuCode(mActivity));
                Utils.showToast("复制邀请码成功！");
                break;
        }
    }

    /**
     * Styles 1 and 2 mirror each other. The chosen tab's label and underline take the accent
     * colour, the other tab's label turns grey with a white underline, and only the matching panel
     * is visible. Any other value leaves the views unchanged.
     */
    private void setShareType(int shareType) {
        switch (shareType) {
            case 1://第一种分享样式
                ((TextView) inviteViews.get(2)).setTextColor(Color.parseColor("#6555D0"));
                ((TextView) inviteViews.get(3)).setTextColor(Color.parseColor("#333333"));
                inviteViews.get(4).setBackgroundColor(Color.parseColor("#6555D0"));
                inviteViews.get(5).setBackgroundColor(Color.parseColor("#ffffff"));

                inviteViews.get(1).setVisibility(View.GONE);
                inviteViews.get(0).setVisibility(View.VISIBLE);
                break;
            case 2://第二种分享样式
                ((TextView) inviteViews.get(3)).setTextColor(Color.parseColor("#6555D0"));
                ((TextView) inviteViews.get(2)).setTextColor(Color.parseColor("#333333"));
                inviteViews.get(5).setBackgroundColor(Color.parseColor("#6555D0"));
                inviteViews.get(4).setBackgroundColor(Color.parseColor("#ffffff"));

                inviteViews.get(0).setVisibility(View.GONE);
                inviteViews.get(1).setVisibility(View.VISIBLE);
                break;
        }
    }


    private void setViewData() {
        if (!TextUtils.isEmpty(bean.getAvatar_url())) {
            GlideUtils.loadCommenImage(mActivity, userHeadImg, bean.getAvatar_url());
        }
        fanliRuleExplain.setText(bean.getRule_description());
        // Appending "" turns the commission value into a string. This keeps TextView from treating
        // a numeric value as a resource id.
        myFanliMoney.setText(bean.getCommission_total() + "");
        myShareOrderNum.setText(bean.getShare_order_number() + "个");
        myShareEffectivieOrderNum.setText(bean.getTake_effect_order_number() + "个");
        tvPuCode.setText(SharePrefUtility.getOwnPuCode(mActivity));
        // Builds text such as "S3/0.9" for grade "3" and carriage discount "0.9".
        vipAndDiscount.setText("S" + bean.getGrade() + "/" + bean.getCarriage_discount());
        ShareBuyBean.OrderAgainBean orderAgainBean = bean.getOrder_again();
        // The order-again line is written only when that object exists and the next-grade count is
        // not -1. Otherwise the text from the layout stays as it is.
        if (orderAgainBean != null && bean.getNext_grade_num() != -1) {
            orderAgain.setText("好友再下" + orderAgainBean.getOrder_number() + "单，您可享受国际运费" + orderAgainBean.getEnjoy_carriage_discount() + "，已有" + bean.getNext_grade_num() + "人享受此折扣");
        }

        // With a null or empty grade list the method returns here, so the RecyclerView never gets
        // a layout manager or adapter.
        if (bean.getGrade_description() == null) return;
        if (bean.getGrade_description().size() <= 0) return;
        // screenGrade trims the list it is given in place. initGradeAdapter then reads
        // getGrade_description again, so running the trim first is what limits the rows shown.
        screenGrade(bean.getGrade_description());
        initGradeAdapter();
    }

    /**
     * Finds the first entry whose grade equals the user's grade and keeps that entry plus the two
     * after it, dropping everything later. Entries before the match are kept. For example, with
     * six entries and a match at index 1, remove(4) runs twice, leaving indices 0 to 3.
     */
    private void screenGrade(List<ShareBuyBean.GradeDescriptionBean> gradeDescriptionBeens) {
        int count = gradeDescriptionBeens.size();
        int index = -1;
        for (int i = 0; i < count; i++) {
            if (gradeDescriptionBeens.get(i).getGrade().equals(bean.getGrade())) {
                index = i;
                break;
            }
        }
        // If no entry matches the user's grade, the list is left whole.
        if (index == -1) return;
        while (true) {
            if (gradeDescriptionBeens.size() > index + 3) {
                gradeDescriptionBeens.remove(index + 3);
            } else {
                break;
            }
        }
    }


    private void initGradeAdapter() {
        vipLevelRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Each row shows the grade with an "S" prefix, its carriage discount and the order count
        // for that grade. The rows come from the same list object that the grade field holds at
        // this moment.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<ShareBuyBean.GradeDescriptionBean>(bean.getGrade_description(), mActivity, R.layout.adapter_share_buy_vip_level_item) {
            @Override
            public void bindBase(MyViewHolder holder, int position, ShareBuyBean.GradeDescriptionBean item) {
                holder.setText("S" + item.getGrade(), R.id.vip_level);
                holder.setText(item.getCarriage_discount(), R.id.trans_discount);
                holder.setText(item.getPopularize_order_number(), R.id.share_order_num);
            }
        };
        vipLevelRecyclerView.setAdapter(adapter);
    }
}
