/*
 * Tests user buyer's withdrawal, rebate and bill screens against the Backend stub, reading the
 * Store to see what the server recorded. typePayPassword types the pay password into whichever
 * dialog is showing with a psw_text view. The withdrawal tests reset buyer's balance and clear
 * that user's withdrawal and bill rows so later tests start from 20.00.
 */
package com.garvebex.app.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.AccountBalanceActivity;
import com.garvebex.app.activity.FanliDetailActivity;
import com.garvebex.app.activity.FanliOrderListActivity;
import com.garvebex.app.activity.TixianActivity;
import com.garvebex.app.activity.TixianRecordsActivity;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Balance and withdrawal of user buyer (balance 20.00, pay password 888888). */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    /** Six times the same digit into the pay password dialog. */
    private static void typePayPassword(int key) {
        // Keeps the last showing dialog that has psw_text. If none is up, psw stays null and the
        // first onKeyDown throws.
        View psw = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.psw_text) != null) {
                psw = d.findViewById(R.id.psw_text);
            }
        }
        for (int i = 0; i < 6; i++) {
            psw.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }

    @Test
    public void withdrawalBeyondTheBalanceIsRefusedAndOneWithinItLowersTheBalance() {
        Store store = Backend.start();
        LoginUtil.saveAccount(1002L, "buyer", null, "UK1002BUYER");
        MainTabActivity tab = UserCenterTest.userCenter(Robolectric.buildActivity(MainTabActivity.class).setup(), "代购达人");
        tab.findViewById(R.id.account_balance_layout).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        org.robolectric.android.controller.ActivityController<AccountBalanceActivity> screen =
                Robolectric.buildActivity(AccountBalanceActivity.class, next).setup();
        AccountBalanceActivity balance = screen.get();
        TextView balanceNum = (TextView) balance.findViewById(R.id.balance_num);
        // The balance screen shows 20.0, while the withdrawal screen below formats the same amount
        // as 20.00.
        Backend.awaitText(balanceNum, "20.0");

        balance.findViewById(R.id.tixian).performClick();
        final TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class, shadowOf(balance).getNextStartedActivity()).setup().get();
        Backend.awaitText((TextView) tixian.findViewById(R.id.account_balance), "20.00");
        // The store row is live, so the balance the server writes can be read from it.
        JSONObject buyer = store.find("users", "id", "1002");
        try {
            ((EditText) tixian.findViewById(R.id.tixian_jine)).setText("25");
            // 25 is more than 20.00, so the refusal toast shows at once and nothing is sent.
            tixian.findViewById(R.id.tixian_submit).performClick();
            assertEquals("提现金额不能超过余额", ShadowToast.getTextOfLatestToast());
            ShadowLooper.idleMainLooper();

            ((EditText) tixian.findViewById(R.id.tixian_jine)).setText("5");
            ((EditText) tixian.findViewById(R.id.alipay_username)).setText("李四");
            ((EditText) tixian.findViewById(R.id.alipay_account)).setText("13900000009");
            tixian.findViewById(R.id.tixian_submit).performClick();
            // Eight six times gives 888888, buyer's pay password.
            typePayPassword(KeyEvent.KEYCODE_8);
            Backend.awaitToast("提现申请已提交");
            // 20.00 minus 5 leaves 15.00 in the store.
            assertEquals("15.00", buyer.getString("balance"));
            // The balance screen, still open, refreshes to 15.0 without being rebuilt.
            Backend.awaitText(balanceNum, "15.0");
            screen.pause().stop().destroy();
            // Once destroyed, the balance screen must no longer be registered on the default
            // EventBus.
            assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(balance));
        } finally {
            buyer.put("balance", "20.00");
            store.table("withdrawals").removeAll(store.where("withdrawals", "userid", "1002"));
            store.table("bills").removeAll(store.where("bills", "userid", "1002"));
        }
    }

    @Test
    public void aWrongPayPasswordIsRefusedByTheServerAndKeepsTheBalance() {
        Store store = Backend.start();
        LoginUtil.saveAccount(1002L, "buyer", null, "UK1002BUYER");
        // Sets the pay-password flag in shared preferences, because this test opens TixianActivity
        // directly instead of through the balance screen.
        SharePrefUtility.setPayPsw(RuntimeEnvironment.getApplication(), true);
        final TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class,
                new Intent().putExtra("isShow", "0")).setup().get();
        Backend.awaitText((TextView) tixian.findViewById(R.id.account_balance), "20.00");
        ((EditText) tixian.findViewById(R.id.tixian_jine)).setText("5");
        ((EditText) tixian.findViewById(R.id.alipay_username)).setText("李四");
        ((EditText) tixian.findViewById(R.id.alipay_account)).setText("13900000009");
        tixian.findViewById(R.id.tixian_submit).performClick();
        // 111111 is not the pay password, so the server refuses it.
        typePayPassword(KeyEvent.KEYCODE_1);
        Backend.awaitToast("支付密码错误");
        // The screen stays open and the stored balance is still 20.00.
        assertFalse(tixian.isFinishing());
        assertEquals("20.00", store.find("users", "id", "1002").getString("balance"));
    }

    @Test
    public void rebatesShowTheCommissionsOfThisMonthTodayAndInTotal() {
        Store store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        // A rebate dated now, in seconds, with 8.00 estimated and nothing yet realised, so it
        // counts for this month and today.
        JSONObject now = new JSONObject();
        now.put("userid", "1001");
        now.put("create_time", System.currentTimeMillis() / 1000);
        now.put("state", 1);
        now.put("estimate_rebate_amount", "8.00");
        now.put("reality_rebate_amount", "0.00");
        store.table("rebates").add(now);
        try {
            AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
            final TextView fanli = (TextView) balance.findViewById(R.id.fanli_detail);
            // The rebate entry becomes visible only after its data loads.
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return fanli.getVisibility() == View.VISIBLE;
                }
            });
            fanli.performClick();
            FanliDetailActivity detail = Robolectric.buildActivity(FanliDetailActivity.class, shadowOf(balance).getNextStartedActivity()).setup().get();
            // The total of 12.00 includes seeded rebates worth 4.00 besides this 8.00 row.
            Backend.awaitText((TextView) detail.findViewById(R.id.total_fanli), "￥12.00");
            assertEquals("￥8.00", ((TextView) detail.findViewById(R.id.this_month_hope)).getText().toString());
            assertEquals("￥0.00", ((TextView) detail.findViewById(R.id.this_month_true)).getText().toString());
            // order_hope and order_num count only the new row, giving 8.00 and 1.
            assertEquals("￥8.00", ((TextView) detail.findViewById(R.id.order_hope)).getText().toString());
            assertEquals("1", ((TextView) detail.findViewById(R.id.order_num)).getText().toString());

            detail.findViewById(R.id.order_detail).performClick();
            final FanliOrderListActivity orders = Robolectric.buildActivity(FanliOrderListActivity.class,
                    shadowOf(detail).getNextStartedActivity()).setup().get();
            // The rebate order list shows the seeded product title.
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return Backend.shows(orders.getWindow().getDecorView(), "德国进口奶粉 800g*2罐");
                }
            });
        } finally {
            store.table("rebates").remove(now);
        }
    }

    @Test
    public void withdrawalRecordsListTheBillsByMonth() {
        Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        balance.findViewById(R.id.tixian_records).performClick();
        final TixianRecordsActivity records = Robolectric.buildActivity(TixianRecordsActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // Waits until a bill row has loaded before checking the month header and the
                // amount.
                return Backend.shows(records.getWindow().getDecorView(), "提现到支付宝 tester@example.com");
            }
        });
        assertTrue(Backend.shows(records.getWindow().getDecorView(), "2024年12月"));
        assertTrue(Backend.shows(records.getWindow().getDecorView(), "-10.00"));
        // The month header is followed by its bills alone, and the order-search bars stay hidden.
        assertEquals(2, ((ViewGroup) Backend.find(records.getWindow().getDecorView(), "2024年12月").getParent()).getChildCount());
        assertFalse(Backend.shows(records.getWindow().getDecorView(), "购物车"));
        // Runs any tasks still queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
