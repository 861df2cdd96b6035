/*
 * Loads one coupon by id and shows its image, title, price, deadline and description, and lets a
 * logged-in user exchange it with either of two buttons. onCreate parses the extras, hides the
 * button that the exchange type rules out, and calls loadDetail. The loaded detail is kept in
 * bean, which the exchange needs, so both buttons do nothing until a load succeeds. The loading
 * view moves through load, done or failed, and onReload repeats the request.
 */
package com.garvebex.app.ui.msgdetail;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.base.config.AppConfigs;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.detail.PresentDetail;
import com.garvebex.app.service.dao.CouponDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.content.TimeUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.utils.Utils;

import org.apache.http.message.BasicNameValuePair;

/**
 * A coupon of the welfare shop ("id" extra) and its exchange. "exchange_type" says how it may be
 * paid: 1 copper coins, 2 contribution, 3 either (the default).
 */
public class CouponDetailActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    private ImageView image;
    private TextView title;
    private TextView price;
    private TextView endTime;
    private TextView description;
    private View copperBtn;
    private View contributionBtn;

    private String id;
    /**
     * The value 3 shows both buttons, 1 hides the contribution button, and 2 hides the copper
     * button. Any other number also shows both.
     */
    private int exchangeType = 3;
    private PresentDetail bean;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("优惠券详情");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // get() is used instead of getString() so an id passed as a number works too; for
            // example, the int 42 becomes "42". With no id the field stays null.
            id = extras.get("id") == null ? null : String.valueOf(extras.get("id"));
            Object type = extras.get("exchange_type");
            if (type != null) {
                try {
                    // Accepts an int or a numeric string. A non-numeric value such as "x" falls
                    // back to 3, which shows both buttons.
                    exchangeType = Integer.parseInt(String.valueOf(type));
                } catch (NumberFormatException e) {
                    exchangeType = 3;
                }
            }
        }
        image = (ImageView) findViewById(R.id.iv_coupon_img);
        title = (TextView) findViewById(R.id.tv_coupon_title);
        price = (TextView) findViewById(R.id.tv_coupon_price);
        endTime = (TextView) findViewById(R.id.tv_coupon_end_time);
        description = (TextView) findViewById(R.id.tv_coupon_desc);
        copperBtn = findViewById(R.id.btn_coupon_copper);
        contributionBtn = findViewById(R.id.btn_coupon_contribution);
        // For example, exchange_type 2 hides the copper button and leaves only the contribution
        // button.
        copperBtn.setVisibility(exchangeType == 2 ? View.GONE : View.VISIBLE);
        contributionBtn.setVisibility(exchangeType == 1 ? View.GONE : View.VISIBLE);
        copperBtn.setOnClickListener(this);
        contributionBtn.setOnClickListener(this);
        findViewById(R.id.tv_coupon_comment).setOnClickListener(this);
        loadDetail();
    }

    @Override
    public void onReload() {
        loadDetail();
    }

    private void loadDetail() {
        CouponDao.getdetail(id, new RestHttpUtils.RestHttpHandler<CouponJson>() {
            @Override
            public void onStart() {
                getView_load().onLoad();
            }

            @Override
            public void onSuccess(CouponJson json) {
                // A status other than 1, or a parse that yields null, both end in the failed state
                // with the server's message shown.
                PresentDetail detail = json.getStatus() == 1 ? JSON.parseObject(json.getData(), PresentDetail.class) : null;
                if (detail == null) {
                    getView_load().onFaied();
                    Utils.showToast(json.getInfo());
                    return;
                }
                getView_load().onDone();
                show(detail);
            }

            @Override
            public void onFailed() {
                getView_load().onFaied();
            }
        });
    }

    private void show(PresentDetail detail) {
        bean = detail;
        imageLoader.displayImage(detail.getImage(), image, AppConfigs.IMG_MIDDLEOPTIONS);
        title.setText(detail.getTitle());
        // Always shows the copper price, whichever buttons are visible.
        price.setText(detail.getCopper() + "铜币");
        // An empty deadline or description leaves that view as the layout set it.
        if (!TextUtils.isEmpty(detail.getEndtime())) {
            endTime.setText("兑换截止：" + TimeUtil.getDateToString(detail.getEndtime()));
        }
        if (!TextUtils.isEmpty(detail.getDescription())) {
            // The description is HTML and is shown as styled text.
            description.setText(Html.fromHtml(detail.getDescription()));
        }
    }

    @Override
    public void onClick(View v) {
        // Commenting needs neither a loaded coupon nor a login here. It opens CommentActivity with
        // linkType "3", where the deal screen passes "1".
        if (v.getId() == R.id.tv_coupon_comment) {
            IntentUtil.start_activity(this, CommentActivity.class, new BasicNameValuePair("id", id),
                    new BasicNameValuePair("linkType", "3"));
            return;
        }
        // An exchange needs both a loaded coupon and a logged-in account.
        if (bean == null || !LoginUtil.isAccountLogin(this)) {
            return;
        }
        // The contribution button sends 1 and the copper button sends 0.
        int presentType = v.getId() == R.id.btn_coupon_contribution ? 1 : 0;
        CouponDao.exchangeCoupon(bean.getId(), presentType, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(FastBean result) {
                // The dialog closes on every reply. Success and refusal both go through showErr, a
                // refusal with the server's message.
                dissmissCustomDialog();
                if (result.getStatus() == 1) {
                    showErr("恭喜您兑换成功");
                } else {
                    showErr(result.getInfo());
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
                Utils.showToast("网络出错");
            }
        });
    }
}
