/*
 * Runs the coupon, ranking, award, tipping and share-to-buy screens under Robolectric against the
 * Store that Backend.start returns. Each test builds an activity and waits until the store's data
 * shows in its views. It then follows a click to the next screen by building the activity from the
 * intent the shadow recorded. Expected text is read from store rows and config entries, and the
 * same rows are checked after a flow writes to them. Row lookup, polling and balance payment come
 * from the static helpers in ShopTest and PayTest.
 */
package com.garvebex.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.AwardDaigoujunActivity;
import com.garvebex.app.activity.AwardDaigoujunResultActivity;
import com.garvebex.app.activity.AwardsRecordsActivity;
import com.garvebex.app.activity.AwardsRulesActivity;
import com.garvebex.app.activity.GoodsCouponActivity;
import com.garvebex.app.activity.MyAwardsActivity;
import com.garvebex.app.activity.RankingListActivity;
import com.garvebex.app.activity.ShareBuyActivity;
import com.garvebex.app.activity.WebChromActivity;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.main.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubserver.Store;

/** Goods coupons, the ranking, the group-order bonus, tipping the buying agent and share-to-buy, as tester. */
@RunWith(RobolectricTestRunner.class)
public class AwardsTest {
    /**
     * Set afresh in setUp, and read both for expected values and to check what a flow wrote.
     */
    private Store store;

    @Before
    public void setUp() {
        // A fresh backend per test keeps one test's writes, such as a tip or a used coupon, out of
        // the next.
        store = Backend.start();
        // Account 1001 is saved as the logged-in user, so each screen loads that user's data
        // unless a test saves another account first.
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
    }

    @Test
    public void usingACouponClosesTheCouponsAndSwitchesTheStartToTheShopTab() {
        // The main tab activity is built first and kept. Using a coupon is expected to change this
        // existing screen rather than start a new one, and the last wait looks for the cart label
        // in its window.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        GoodsCouponActivity coupons = Robolectric.buildActivity(GoodsCouponActivity.class).setup().get();
        // Waiting for both the usable and the used coupon texts ensures both kinds of row have
        // loaded before one is picked.
        ShopTest.await(coupons.getWindow().getDecorView(), "满¥500可使用");
        ShopTest.await(coupons.getWindow().getDecorView(), "已使用");
        // rowOf climbs from the matched text up to its list row, so the use button found next
        // belongs to that coupon and not to another row.
        View unused = ShopTest.rowOf(Backend.find(coupons.getWindow().getDecorView(), "满¥500可使用"));
        Backend.click(unused.findViewById(R.id.use_coupon));
        // isFinishing is checked right after the click, so finish must be called synchronously in
        // the click handler.
        assertTrue(coupons.isFinishing());
        ShopTest.await(main.getWindow().getDecorView(), "购物车");
    }

    @Test
    public void theCouponsRulesLinkShowsTheRulesText() {
        GoodsCouponActivity coupons = Robolectric.buildActivity(GoodsCouponActivity.class).setup().get();
        Backend.click(coupons.findViewById(R.id.right_txt));
        // getNextStartedActivity consumes the intent the rules link fired, so the WebChromActivity
        // built from it gets the same extras.
        Intent next = shadowOf(coupons).getNextStartedActivity();
        WebChromActivity rules = Robolectric.buildActivity(WebChromActivity.class, next).setup().get();
        final ShadowWebView page = shadowOf((WebView) rules.findViewById(R.id.web_chrom));
        // The rules page is filled asynchronously, so the test polls until the WebView shadow has
        // recorded a loadDataWithBaseURL call before reading its data.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return page.getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("每笔订单限用一张"));
    }

    @Test
    public void theRankingOpensFromTheShopTabAndListsTheMostBoughtFirst() {
        // shopTab has already waited for more than four list items, so row can find the ranking
        // header without another wait.
        MainTabActivity main = ShopTest.shopTab();
        View header = ShopTest.row((RecyclerView) main.findViewById(R.id.today_recyclerView), "排行榜");
        Backend.click(header.findViewById(R.id.ranking_list_layout));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The target class is checked before building, so a wrong destination fails here with a
        // clear message instead of inside setup.
        assertEquals(RankingListActivity.class.getName(), next.getComponent().getClassName());
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class, next).setup().get();
        ShopTest.await(ranking.getWindow().getDecorView(), "已下单300件");
    }

    @Test
    public void myAwardsShowTheBonusByMonthAndItsRecords() {
        MyAwardsActivity awards = Robolectric.buildActivity(MyAwardsActivity.class).setup().get();
        // awaitText blocks until the total shows 6.50. The remaining-award field is then read
        // without waiting, so both values must be filled from the same load.
        Backend.awaitText((TextView) awards.findViewById(R.id.total_awards), "6.50");
        assertEquals("6.50", ((TextView) awards.findViewById(R.id.leave_awards)).getText().toString());
        ShopTest.await(awards.getWindow().getDecorView(), "2024-12");
        Backend.click(awards.findViewById(R.id.to_awards_records));
        Intent next = shadowOf(awards).getNextStartedActivity();
        AwardsRecordsActivity records = Robolectric.buildActivity(AwardsRecordsActivity.class, next).setup().get();
        ShopTest.await(records.getWindow().getDecorView(), "1.50");
        assertNotNull(Backend.find(records.getWindow().getDecorView(), "5.00"));
        // 1730000000 is in seconds and is multiplied by 1000 for Date. It is then formatted with
        // the JVM's default zone and locale, so the match needs the records screen to use the same
        // pattern and defaults.
        assertNotNull(Backend.find(records.getWindow().getDecorView(),
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1730000000L * 1000))));

        // Back on the awards screen, the title's right-hand text starts the rules screen.
        // ShopTest.open builds whichever activity was started, and the cast asserts its type.
        Backend.click(awards.findViewById(R.id.head_right_title));
        AwardsRulesActivity rules = (AwardsRulesActivity) ShopTest.open(awards);
        final WebView page = (WebView) rules.findViewById(R.id.Awards_Rules_WebView);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(page).getLastLoadDataWithBaseURL() != null;
            }
        });
        // The page data must equal the bounty content from the raiders config exactly, not merely
        // contain it.
        assertEquals(store.config("raiders").getJSONObject("bounty").getString("content"), shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void tippingTheBuyingAgentByBalanceRecordsTheTip() {
        // Switches to account 1301 and sets the pay-password flag, so balance payment goes to the
        // password dialog rather than to the prompt to set a password.
        LoginUtil.saveAccount(1301L, "shopper", null, "UK1301SHOPPER");
        SharePrefUtility.setPayPsw(RuntimeEnvironment.getApplication(), true);
        // Counted before the tip with a null column and value. The screen's received-tips text and
        // the later count of tips + 1 are both compared against this number.
        int tips = store.where("rewards", null, null).size();
        AwardDaigoujunActivity agent = Robolectric.buildActivity(AwardDaigoujunActivity.class).setup().get();
        ShopTest.await(agent.getWindow().getDecorView(), "累计收到" + tips + "次打赏");
        Backend.click(agent.findViewById(R.id.btn_award));
        Intent next = shadowOf(agent).getNextStartedActivity();
        // The tip button must pass 2.0 as the jine extra. The balance check at the end subtracts
        // 2.00 to match this amount.
        assertEquals("2.0", next.getStringExtra("jine"));
        AwardDaigoujunResultActivity pay = Robolectric.buildActivity(AwardDaigoujunResultActivity.class, next).setup().get();
        // The balance is read as a string before paying, so the expected value can be computed
        // with BigDecimal and no floating-point rounding.
        String balance = store.find("users", "id", "1301").getString("balance");
        PayTest.payByBalance(pay, "666666");
        Backend.awaitToast("打赏成功");
        assertEquals(tips + 1, store.where("rewards", null, null).size());
        Backend.click(agent.findViewById(R.id.awards_daigoujun_count));
        Activity records = ShopTest.open(agent);
        ShopTest.await(records.getWindow().getDecorView(), "代购买家");
        // 1733000000000 is already in milliseconds, unlike the seconds value used for the award
        // records above.
        ShopTest.await(records.getWindow().getDecorView(), new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(1733000000000L)));
        // BigDecimal subtraction keeps the larger scale of the two operands. For example, 500.00
        // minus 2.00 gives the string 498.00, so the store must keep the balance with two
        // decimals.
        assertEquals(new java.math.BigDecimal(balance).subtract(new java.math.BigDecimal("2.00")).toPlainString(),
                store.find("users", "id", "1301").getString("balance"));
    }

    @Test
    public void shareToBuyShowsTheAmbassadorsRulesAndCommission() {
        ShareBuyActivity share = Robolectric.buildActivity(ShareBuyActivity.class).setup().get();
        ShopTest.await(share.getWindow().getDecorView(), "12.00");
        // The expected rule text comes from the ambassador config, so the test follows whatever
        // description the store holds.
        assertNotNull(Backend.find(share.getWindow().getDecorView(), store.config("ambassador").getString("rule_description")));
    }
}
