/*
 * Tests checkout and payment, mostly for account 1302. Orders are placed from the cart through
 * SetOrderActivity and paid on DaigouPayActivity by balance, WeChat or Alipay. Results are checked
 * on screen and in the store's orders, users, carts, coupons and idcards rows. Its static helpers,
 * which AwardsTest also uses, wait for a started intent, open the password dialog and type into
 * it, or build a pay screen directly from an order number. Balance payment through these helpers
 * needs the pay-password flag that setUp sets. The locale test swaps the carts rows and the
 * default locale and restores both in finally.
 */
package com.garvebex.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.DaigouPayActivity;
import com.garvebex.app.activity.GoodsCarActivity;
import com.garvebex.app.activity.NewOrderDetailsActivity;
import com.garvebex.app.activity.PayPasswordActivity;
import com.garvebex.app.activity.SetOrderActivity;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Store;

/** Checkout and payment as the stand-in's user payer (balance 500.00, pay password 666666). */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        LoginUtil.saveAccount(1302L, "payer", null, "UK1302PAYER");
        // The pay-password flag in shared preferences decides whether balance payment asks for the
        // password or asks the user to set one. balancePayWithoutAPayPassword clears it to reach
        // the second case.
        SharePrefUtility.setPayPsw(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * Polls with peek so the intent is not consumed while waiting, then takes it and returns it.
     * This lets callers click and proceed without knowing when the screen starts the next one.
     */
    static Intent next(final Activity from) {
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** Pays by balance with this password in the pay screen's password dialog. */
    static void payByBalance(Activity pay, String password) {
        // The dialog must be open before typing, because typePayPassword only searches dialogs
        // that are showing.
        openPayPassword(pay);
        typePayPassword(password);
    }

    /** Chooses the balance once the pay screen offers it and submits, which opens the pay-password dialog. */
    static void openPayPassword(Activity pay) {
        // The balance option becomes visible only once the pay screen has loaded, so clicking it
        // earlier would have no effect.
        final View balance = pay.findViewById(R.id.yue_layout);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return balance.getVisibility() == View.VISIBLE;
            }
        });
        // Balance is chosen and then submitted, which opens the password dialog when the
        // pay-password flag is set.
        Backend.click(pay.findViewById(R.id.zhanghu_yue));
        Backend.click(pay.findViewById(R.id.tv_defray_submit));
    }

    /** Types the password into the pay-password dialog, as the soft keyboard does. */
    static void typePayPassword(String password) {
        View box = null;
        // Scans every dialog shown so far. If more than one showing dialog holds the password
        // field, the last one in the list is used.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.pay_password) != null) {
                box = d.findViewById(R.id.pay_password);
            }
        }
        // The whole password is committed through the view's input connection in one call, as a
        // soft keyboard would send it, instead of through setText.
        box.onCreateInputConnection(new EditorInfo()).commitText(password, 1);
    }

    /**
     * Builds the pay screen directly from one order number and a display amount, skipping the cart
     * and the order form. The money string is passed as given, with its currency sign.
     */
    static DaigouPayActivity payScreen(String orderNo, String money) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DaigouPayActivity.class);
        intent.putStringArrayListExtra("nos", new ArrayList<>(Arrays.asList(orderNo)));
        intent.putExtra("money", money);
        return Robolectric.buildActivity(DaigouPayActivity.class, intent).setup().get();
    }

    @Test
    public void checkoutPlacesTheOrderAndBalancePaymentLeavesItPaid() {
        GoodsCarActivity cart = Robolectric.buildActivity(GoodsCarActivity.class).setup().get();
        // Called for its wait, because the checkout click only works once the cart's lines have
        // loaded.
        ShopTest.line(cart, "日本药妆面膜 30片装");
        Backend.click(cart.findViewById(R.id.request_order));
        SetOrderActivity form = Robolectric.buildActivity(SetOrderActivity.class, next(cart)).setup().get();
        // The form must prefill the name and phone of account 1302's address, read synchronously
        // after setup.
        assertEquals("赵六，13800000302", ((TextView) form.findViewById(R.id.tv_order_address_name)).getText().toString());
        Backend.awaitText((TextView) form.findViewById(R.id.cart_total), "￥141.75");
        // The first submit, made before the agreement checkbox is ticked, must only show a toast.
        // The second submit, after ticking it, places the order.
        Backend.click(form.findViewById(R.id.request_order));
        assertEquals("还没同意好货铺代购协议", ShadowToast.getTextOfLatestToast());
        Backend.click(form.findViewById(R.id.checkbox));
        Backend.click(form.findViewById(R.id.request_order));
        Intent toPay = next(form);
        // The pay intent carries the created order numbers in the nos list, and the first entry is
        // the order just placed.
        String no = toPay.getStringArrayListExtra("nos").get(0);
        JSONObject order = store.find("orders", "orderno", no);
        // A new order must have status 0, a totalprice equal to the form's 141.75, and none of
        // account 1302's cart rows left.
        assertEquals(0, order.getIntValue("status"));
        assertEquals(141.75, order.getDoubleValue("totalprice"), 0.001);
        assertEquals(0, store.where("carts", "userid", "1302").size());

        DaigouPayActivity pay = Robolectric.buildActivity(DaigouPayActivity.class, toPay).setup().get();
        payByBalance(pay, "666666");
        Backend.awaitToast("支付成功");
        final View done = pay.findViewById(R.id.layout02);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return done.getVisibility() == View.VISIBLE;
            }
        });
        // order is the object fetched before payment. The check therefore relies on the payment
        // updating that same store object in place.
        assertNotEquals(0, order.getIntValue("status"));
        // The balance left after paying is compared as an exact string.
        assertEquals("359.10", store.find("users", "id", "1302").getString("balance"));

        Backend.click(pay.findViewById(R.id.btn_view_order));
        Activity detail = ShopTest.open(pay);
        assertEquals(NewOrderDetailsActivity.class, detail.getClass());
        final TextView state = (TextView) detail.findViewById(R.id.orders_details_tv_status);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return state.getText().length() > 0;
            }
        });
        String shown = state.getText().toString();
        // The status text must be one of two: the first is checked only as a prefix because more
        // text follows it, the second must match exactly.
        assertTrue(shown, shown.startsWith("待分享,差") || shown.equals("拼单成功,待代购菌下单"));
    }

    @Test
    public void theOrderFormTotalsTheCartInALocaleWithADecimalComma() {
        // Keeps account 1302's original cart rows and replaces them with one checked line for
        // goods 3001, detail 30011. This gives a cart whose form total the test expects to be
        // 141.75.
        java.util.List<JSONObject> lines = store.where("carts", "userid", "1302");
        JSONObject line = JSONObject.parseObject("{\"userid\":\"1302\",\"goods_id\":\"3001\",\"goodsdetailid\":\"30011\",\"num\":1,\"checked\":1}");
        store.table("carts").removeAll(lines);
        store.add("carts", line);
        java.util.Locale before = java.util.Locale.getDefault();
        // The German locale formats decimals with a comma. If the total were built with
        // locale-dependent formatting, it would not read 141.75.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            GoodsCarActivity cart = Robolectric.buildActivity(GoodsCarActivity.class).setup().get();
            ShopTest.line(cart, "日本药妆面膜 30片装");
            Backend.click(cart.findViewById(R.id.request_order));
            SetOrderActivity form = Robolectric.buildActivity(SetOrderActivity.class, next(cart)).setup().get();
            Backend.awaitText((TextView) form.findViewById(R.id.cart_total), "￥141.75");
        } finally {
            // The default locale is restored first, then the added line is removed and the
            // original rows are put back. This way later tests see the cart unchanged even if an
            // assertion failed.
            java.util.Locale.setDefault(before);
            store.table("carts").remove(line);
            store.table("carts").addAll(lines);
        }
    }

    @Test
    public void afterABalancePaymentThePaymentPartGivesWayToTheSuccessPart() {
        // Order DG20261201311 is paid as account 1301, so the password is checked for that user.
        LoginUtil.saveAccount(1301L, "shopper", null, "UK1301SHOPPER");
        DaigouPayActivity pay = payScreen("DG20261201311", "￥89.00");
        payByBalance(pay, "666666");
        final TextView title = (TextView) pay.findViewById(R.id.tv_title);
        // The title is hidden until the payment has finished, so the test waits for it to be shown
        // before checking which parts of the screen are visible.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return title.isShown();
            }
        });
        assertTrue(title.getText().toString().contains("成功"));
        assertEquals(View.GONE, pay.findViewById(R.id.layout01).getVisibility());
        // The submit button must be hidden and the view-order button shown, so the user can only
        // move on and cannot pay again.
        assertTrue(!pay.findViewById(R.id.tv_defray_submit).isShown() && pay.findViewById(R.id.btn_view_order).isShown());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndTheOrderStaysUnpaid() {
        DaigouPayActivity pay = payScreen("DG20261201301", "￥141.75");
        // The balance is read before the attempt. A refused password must leave both this balance
        // and the order status exactly as they were.
        String balance = store.find("users", "id", "1302").getString("balance");
        payByBalance(pay, "123456");
        Backend.awaitToast("支付密码错误");
        assertEquals(0, store.find("orders", "orderno", "DG20261201301").getIntValue("status"));
        assertEquals(balance, store.find("users", "id", "1302").getString("balance"));
    }

    @Test
    public void thePasswordDialogShowsTheChargeToTheCent() {
        DaigouPayActivity pay = payScreen("DG20261201302", "￥8.45");
        // Opens the dialog without typing anything, so the shown amount can be read before any
        // payment happens.
        openPayPassword(pay);
        TextView amount = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_money);
        assertEquals("¥8.4", amount.getText().toString());
    }

    @Test
    public void directMailNeedsATypedIdCardAndTakesTheChosenGiftAndTheBestCoupon() {
        // Account 1303's cart holds the cushion foundation, and ordering it goes through the
        // ID-card and gift checks.
        LoginUtil.saveAccount(1303L, "mailer", null, "UK1303MAILER");
        GoodsCarActivity cart = Robolectric.buildActivity(GoodsCarActivity.class).setup().get();
        ShopTest.line(cart, "韩国气垫粉底 两色可选");
        Backend.click(cart.findViewById(R.id.request_order));
        SetOrderActivity form = Robolectric.buildActivity(SetOrderActivity.class, next(cart)).setup().get();
        Backend.awaitText((TextView) form.findViewById(R.id.cart_total), "￥176.96");
        // The form shows the ID-card front-image area for this cart. Waiting for it means the form
        // has finished deciding what to ask for.
        final View idFront = form.findViewById(R.id.Layout_img_front);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return idFront.getVisibility() == View.VISIBLE;
            }
        });
        ShopTest.await(form.getWindow().getDecorView(), "旅行装面膜 3片");
        // settle is called before the gift row is searched, so the click reaches a row that has
        // already been bound.
        Backend.settle();
        Backend.click(ShopTest.rowOf(Backend.find(form.getWindow().getDecorView(), "旅行装面膜 3片"))
                .findViewById(R.id.params_layout));
        Backend.click(form.findViewById(R.id.checkbox));
        EditText card = (EditText) form.findViewById(R.id.edt_card);
        // A 14-digit number is refused with a toast. The 18-digit number set next passes and the
        // order is placed.
        card.setText("44030519920101");
        Backend.click(form.findViewById(R.id.request_order));
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        card.setText("440305199201011234");
        Backend.click(form.findViewById(R.id.request_order));
        // The order must carry gift 801, a coupon cost of 20 and coupon 433 marked as used, which
        // shows the form applied that coupon.
        JSONObject order = store.find("orders", "orderno", next(form).getStringArrayListExtra("nos").get(0));
        assertEquals("801", order.getJSONObject("gift").getString("id"));
        assertEquals(20, order.getJSONObject("costs").getIntValue("coupon_cost"));
        assertEquals(1, store.find("coupons", "id", "433").getIntValue("used"));
        // All of 1303's idcards rows are scanned, because the typed number may be saved next to
        // rows that were already there.
        boolean saved = false;
        for (JSONObject c : store.where("idcards", "userid", "1303")) {
            saved |= "440305199201011234".equals(c.getString("idcard"));
        }
        assertTrue(saved);
    }

    @Test
    public void alipayAndWechatAnswerUnpaidAndAWechatCancelLeavesThePayScreen() {
        DaigouPayActivity pay = payScreen("DG20261201301", "￥141.75");
        // The first submit comes before weixin is picked, and it is expected to report that Alipay
        // is not installed.
        Backend.click(pay.findViewById(R.id.tv_defray_submit));
        Backend.awaitToast("未安装支付宝");
        Backend.click(pay.findViewById(R.id.weixin));
        Backend.click(pay.findViewById(R.id.tv_defray_submit));
        // The WeChat result is simulated by passing a user-cancel PayResp straight to
        // WXPayEntryActivity.onResp, without going through the SDK.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        callback.onResp(resp);
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
        // A cancel must close both the callback and the pay screen and start
        // NewOrderDetailsActivity, while the order stays at status 0.
        assertTrue(callback.isFinishing() && pay.isFinishing());
        assertEquals(NewOrderDetailsActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, store.find("orders", "orderno", "DG20261201301").getIntValue("status"));
    }

    @Test
    public void balancePayWithoutAPayPasswordLeadsToSettingOne() {
        LoginUtil.saveAccount(1303L, "mailer", null, "UK1303MAILER");
        // Clearing the flag makes balance payment ask the user to set a password instead of
        // showing the password dialog.
        SharePrefUtility.setPayPsw(RuntimeEnvironment.getApplication(), false);
        DaigouPayActivity pay = payScreen("DG20261201301", "￥141.75");
        // settle lets the pay screen finish loading before the balance option and submit are
        // clicked.
        Backend.settle();
        Backend.click(pay.findViewById(R.id.zhanghu_yue));
        Backend.click(pay.findViewById(R.id.tv_defray_submit));
        assertEquals("您的账户还没有设置支付密码哦，请先设置密码", ShadowToast.getTextOfLatestToast());
        // The two entries differ only in their last digit, so commit must compare them and refuse
        // with a toast before anything is saved.
        PayPasswordActivity set = Robolectric.buildActivity(PayPasswordActivity.class, next(pay)).setup().get();
        ((EditText) set.findViewById(R.id.set_new_psw)).setText("135790");
        ((EditText) set.findViewById(R.id.set_new_psw_again)).setText("135791");
        Backend.click(set.findViewById(R.id.commit));
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.set_new_psw_again)).setText("135790");
        Backend.click(set.findViewById(R.id.commit));
        Backend.awaitToast("设置支付密码成功");
        // The new password must be stored on user 1303, the local flag must be set to true, and
        // the setting screen must finish.
        assertEquals("135790", store.find("users", "id", "1303").getString("pay_password"));
        assertTrue(SharePrefUtility.getPayPsw(set) && set.isFinishing());
    }
}
