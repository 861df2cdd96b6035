/*
 * Tests the home feed's sub-tabs and shortcut screens: whole-net deals, the JD tab, overseas and
 * baicai lists, the coupon list, voting on rows, and list screens surviving recreation. tab()
 * climbs from a sub-tab title to its clickable ancestor, and voteAndAwait() reads a row's count,
 * clicks it and polls until the count shows one more. Other waiting and finding comes from
 * DealDetailTest and Backend.
 */
package com.garvebex.app.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;


import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.WholeNetDetailActivity;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.GoodsForCouponActivity;
import com.garvebex.app.ui.main.GoodsForCouponSearchActivity;
import com.garvebex.app.ui.main.HaitaoOrBaicaiActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.main.RankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** Clicks the home sub-tab with this title. */
    static void tab(MainTabActivity main, String title) {
        DealDetailTest.await(main, title);
        View v = Backend.find(main.getWindow().getDecorView(), title);
        // Climbs to the first ancestor with click listeners. Unlike DealDetailTest.click it does
        // not stop at a list row and does not assert that the click ran.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void aWholeNetDealOpensItsDetailAndTheShopPage() {
        Backend.start();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tab(main, "全网优惠");
        DealDetailTest.click(main, "纯棉四件套 1.8m床");
        Intent next = shadowOf(main).getNextStartedActivity();
        // A whole-net deal is identified by the "itemid" extra.
        assertEquals("5001", next.getStringExtra("itemid"));
        WholeNetDetailActivity detail = Robolectric.buildActivity(WholeNetDetailActivity.class, next).setup().get();
        DealDetailTest.await(detail, "领50元券");
        // The coupon amount and the after-coupon price must both show on the detail.
        DealDetailTest.await(detail, "券后¥129");
        detail.findViewById(R.id.url_to_site).performClick();
        // The site link posts its start, so the looper must run before the browser's intent
        // exists.
        ShadowLooper.idleMainLooper();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), next.getComponent().getClassName());
        BrowserWebActivity web = Robolectric.buildActivity(BrowserWebActivity.class, next).setup().get();
        // The browser must load the coupon page URL into its WebView.
        assertEquals("https://www.deals.example/coupon/5001.html",
                shadowOf((WebView) web.findViewById(R.id.wv_browser)).getLastLoadedUrl());
    }

    @Test
    public void votingOnADealRowAndAnOrderShowRowShowsTheRaisedCountAtOnce() {
        Store store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        try {
            DealDetailTest.await(main, "德国进口奶粉 800g*2罐 直降");
            voteAndAwait(main, "德国进口奶粉 800g*2罐 直降", R.id.adapter_main_item_tx_good);
            DealDetailTest.reveal(main, "德国进口奶粉 800g*2罐 直降", "晒晒我的新保温杯");
            // Order-show rows keep their vote count in vote_txt, whereas deal rows use
            // adapter_main_item_tx_good.
            voteAndAwait(main, "晒晒我的新保温杯", R.id.vote_txt);
        } finally {
            // Runs even when an assertion fails. It removes every vote row for deals 2001 and
            // 2004, including any that were there before this test.
            store.table("votes").removeAll(store.where("votes", "dealid", "2001"));
            store.table("votes").removeAll(store.where("votes", "dealid", "2004"));
        }
    }

    /** Votes on the home row with this title and waits for its count to rise by one, shown voted. */
    private static void voteAndAwait(final MainTabActivity main, final String title, final int id) {
        // The count text must parse as an integer; "3" means the wait succeeds once the row shows
        // "4" and is selected.
        final String before = DealDetailTest.inRow(main, title, id).getText().toString();
        Backend.click(DealDetailTest.inRow(main, title, id));
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // The row is looked up again on each poll because the list can rebind the views
                // after the vote.
                TextView count = DealDetailTest.inRow(main, title, id);
                return String.valueOf(Integer.parseInt(before) + 1).equals(count.getText().toString())
                        && count.isSelected();
            }
        });
    }

    @Test
    public void theJdSubTabShowsItsGoods() {
        Backend.start();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tab(main, "京东");
        DealDetailTest.await(main, "电动牙刷 声波款");
    }

    /** The home feed's 海淘 and 白菜 shortcuts open HaitaoOrBaicaiActivity with ishaitao 1 and 0. */
    @Test
    public void theOverseasAndBaicaiShortcutsListTheStoresDeals() {
        Backend.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HaitaoOrBaicaiActivity.class);
        // Each screen gets its own copy of the base intent, so the two ishaitao values do not
        // overwrite each other's extras.
        HaitaoOrBaicaiActivity haitao = Robolectric.buildActivity(HaitaoOrBaicaiActivity.class, new Intent(open).putExtra("ishaitao", 1)).setup().get();
        DealDetailTest.await(haitao, "日本药妆面膜 30片装");
        HaitaoOrBaicaiActivity baicai = Robolectric.buildActivity(HaitaoOrBaicaiActivity.class, new Intent(open).putExtra("ishaitao", 0)).setup().get();
        DealDetailTest.await(baicai, "抽纸 3层120抽*6包");
    }

    @Test
    public void theCouponListShowsTheDealsWithCoupons() {
        Backend.start();
        GoodsForCouponActivity coupons = Robolectric.buildActivity(GoodsForCouponActivity.class).setup().get();
        DealDetailTest.await(coupons, "无线降噪耳机 限时优惠");
        DealDetailTest.await(coupons, "50元券");
    }

    /** A list screen the system recreates (rotation, process restore) lists what it listed before. */
    @Test
    public void recreatedListScreensKeepWhatTheyList() {
        Backend.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HaitaoOrBaicaiActivity.class).putExtra("ishaitao", 1);
        // recreate() destroys the screen and builds it again, so the list must come back from
        // saved state or the intent, not from the first instance.
        HaitaoOrBaicaiActivity haitao = Robolectric.buildActivity(HaitaoOrBaicaiActivity.class, open).setup().recreate().get();
        DealDetailTest.await(haitao, "日本药妆面膜 30片装");

        open = new Intent(RuntimeEnvironment.getApplication(), GoodsForCouponSearchActivity.class).putExtra("key", "耳机");
        GoodsForCouponSearchActivity search = Robolectric.buildActivity(GoodsForCouponSearchActivity.class, open).setup().recreate().get();
        DealDetailTest.await(search, "无线降噪耳机 限时优惠");
        // The recreated search still uses the "耳机" key, so an unrelated deal must not be shown.
        assertFalse(Backend.shows(search.getWindow().getDecorView(), "德国进口奶粉 800g*2罐 直降"));

        // The rank screen has no assertion; the test only requires that it survives recreation and
        // that Backend.settle() then completes without failing.
        Robolectric.buildActivity(RankActivity.class).setup().recreate();
        Backend.settle();
    }
}
