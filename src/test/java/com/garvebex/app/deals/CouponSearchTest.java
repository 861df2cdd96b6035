/*
 * Covers the coupon tab of the main screen. A category shortcut opens the coupon search results,
 * where a coupon opens its web page, and a blank search word starts nothing. couponTab() selects
 * tab 1 and waits for the "found 3 coupons" header, so every test begins with the coupon data
 * loaded.
 */
package com.garvebex.app.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.search.SearchCouponResultActivity;
import com.garvebex.app.ui.view.MyCommenTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CouponSearchTest {

    private static MainTabActivity couponTab() {
        Backend.start();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((MyCommenTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(1);
        DealDetailTest.await(main, "已为比友找到3张优惠券");
        return main;
    }

    @Test
    public void aCategoryListsItsCouponsAndACouponOpensItsPage() {
        MainTabActivity main = couponTab();
        main.findViewById(R.id.jiaju).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The category label travels to the result screen as the "key" extra.
        assertEquals("家居日用", next.getStringExtra("key"));
        SearchCouponResultActivity result = Robolectric.buildActivity(SearchCouponResultActivity.class, next).setup().get();
        DealDetailTest.await(result, "纯棉四件套 1.8m床");
        // Two tiles a row, each title as wide as its tile below the picture.
        View decor = result.getWindow().getDecorView();
        // Width times 5 above screen width times 2 means the title is wider than 40% of the
        // screen; on a 1080 px screen it must exceed 432 px.
        assertTrue(Backend.find(decor, "纯棉四件套 1.8m床").getWidth() * 5 > decor.getWidth() * 2);
        // A coupon from another category must not be listed.
        assertNull(Backend.find(result.getWindow().getDecorView(), "儿童绘本 10册"));
        DealDetailTest.click(result, "不锈钢保温杯 500ml");
        next = shadowOf(result).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), next.getComponent().getClassName());
        // The coupon's page URL is passed to the browser in the "url" extra.
        assertEquals("https://www.deals.example/coupon/5002.html", next.getStringExtra("url"));
    }

    @Test
    public void anEmptyWordStartsNoSearch() {
        MainTabActivity main = couponTab();
        ((EditText) main.findViewById(R.id.search_text)).setText("  ");
        main.findViewById(R.id.search_tv).performClick();
        // Runs any posted work first, so a search started late would still be caught by the null
        // check.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
