/*
 * Tests the deal detail screen reached from the home list and its actions: voting, favouriting,
 * following, reporting, pictures and related deals. It also holds the view helpers the other test
 * classes share. await polls Backend until a text appears anywhere in the window; click waits,
 * then climbs to the nearest clickable ancestor and clicks it. inRow and listOf climb from a text
 * to a sibling view or to the enclosing list, and reveal scrolls a list until a far row is bound.
 */
package com.garvebex.app.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.widget.CheckedTextView;
import android.widget.EditText;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.main.ReportActivity;
import com.garvebex.app.ui.browser.BrowserImgActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.msgdetail.CouponDetailActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class DealDetailTest {

    @Test
    public void aDealOfTheHomeListOpensItsDetail() {
        Backend.start();
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        click(main, "德国进口奶粉 800g*2罐 直降");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        final MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, next).setup().get();
        // "海淘优选" is the site name, which arrives with the deal, so waiting for it means the detail
        // has loaded.
        await(detail, "海淘优选");
        assertNotNull(Backend.find(detail.getWindow().getDecorView(), "德国进口奶粉 800g*2罐 直降"));
        // The comment count comes from the stub data for deal 2001.
        assertNotNull(Backend.find(detail.getWindow().getDecorView(), "评论(2)"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_history_price).getVisibility());
        detail.findViewById(R.id.image).performClick();
        // The image click posts its work, so the looper must run before the picture browser's
        // intent exists.
        ShadowLooper.idleMainLooper();
        BrowserImgActivity pictures = Robolectric.buildActivity(BrowserImgActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // "1/1" shows that the deal has a single picture and the browser opens on it.
        assertEquals("1/1", ((TextView) pictures.findViewById(R.id.position_tv)).getText().toString());
    }

    @Test
    public void aLoggedInUserVotesFavouritesFollowsAndReports() {
        Store store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("id", "2002");
        final MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        await(detail, "无线降噪耳机 限时优惠");
        final CheckedTextView good = (CheckedTextView) detail.findViewById(R.id.btn_msg_detail_good);
        final CheckedTextView fav = (CheckedTextView) detail.findViewById(R.id.btn_msg_detail_fav);
        // Deal 2002 starts with no votes, so one vote must change the count to "1" and store
        // exactly one vote row.
        assertEquals("0", good.getText().toString());
        good.performClick();
        await(detail, "1");
        assertTrue(good.isChecked());
        assertEquals(1, store.where("votes", "dealid", "2002").size());
        fav.performClick();
        // The favourite button changes no text, so the test polls its checked state instead.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return fav.isChecked();
            }
        });
        detail.findViewById(R.id.attention).performClick();
        await(detail, "已关注");
        // Following stores a row that links user 1001 to followid 1003.
        assertEquals("1001", store.find("follows", "followid", "1003").getString("userid"));

        detail.findViewById(R.id.btn_msg_detail_report).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        final ReportActivity report = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        ((EditText) report.findViewById(R.id.content)).setText("已经过期");
        // The "overtime" choice sends the report with the typed text as feedback. The screen
        // finishes once the send succeeds, so the test waits on isFinishing().
        report.findViewById(R.id.overtime).performClick();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return report.isFinishing();
            }
        });
        assertEquals("已经过期", store.find("reports", "dealid", "2002").getString("feedback"));
    }

    @Test
    public void anOrderShowAndACouponOfTheHomeListOpenTheirOwnDetails() {
        Backend.start();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The order show sits below the first deal, so the home list is scrolled until that row is
        // bound.
        reveal(main, "德国进口奶粉 800g*2罐 直降", "晒晒我的新保温杯");
        click(main, "晒晒我的新保温杯");
        Intent next = shadowOf(main).getNextStartedActivity();
        OrderShowDetailActivity show = Robolectric.buildActivity(OrderShowDetailActivity.class, next).setup().get();
        await(show, "代购达人");
        assertNotNull(Backend.find(show.getWindow().getDecorView(), "好看"));
        reveal(main, "晒晒我的新保温杯", "满99减20优惠券");
        click(main, "满99减20优惠券");
        next = shadowOf(main).getNextStartedActivity();
        CouponDetailActivity coupon = Robolectric.buildActivity(CouponDetailActivity.class, next).setup().get();
        await(coupon, "全场通用");
        // The contribution button is hidden on this coupon's detail.
        assertEquals(View.GONE, coupon.findViewById(R.id.btn_coupon_contribution).getVisibility());
    }

    @Test
    public void aRelatedDealOpensItsDealDetail() {
        Backend.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("id", "2001");
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        await(detail, "日本药妆面膜 30片装");
        // The expected count is the number of vote rows for deal 2003 in the store, read from the
        // related-deal row's vote text.
        assertEquals(String.valueOf(Backend.start().where("votes", "dealid", "2003").size()),
                inRow(detail, "日本药妆面膜 30片装", R.id.adapter_main_item_tx_good).getText().toString());
        click(detail, "日本药妆面膜 30片装");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2003", next.getStringExtra("id"));
    }

    /** The view with this id in the row (or nearest enclosing view) that shows the text. */
    public static TextView inRow(Activity activity, String text, int id) {
        // Starts at the view showing the text and climbs through its parents until one contains
        // the id. The id must exist in some ancestor, or the climb runs off the view tree.
        View row = Backend.find(activity.getWindow().getDecorView(), text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return (TextView) row.findViewById(id);
    }

    /** The list that shows the text. */
    public static RecyclerView listOf(Activity activity, String text) {
        View list = Backend.find(activity.getWindow().getDecorView(), text);
        // Climbs to the nearest RecyclerView ancestor; the text must be inside a list.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        return (RecyclerView) list;
    }

    /** Scrolls the list that shows the anchor text until the target text shows. */
    static void reveal(Activity activity, String anchor, final String target) {
        await(activity, anchor);
        RecyclerView list = listOf(activity, anchor);
        // Scrolls at most 30 times by 150 px, 4500 px in all, and stops as soon as the target is
        // found. It does not fail if the target never shows; a later await or click does.
        for (int i = 0; i < 30 && Backend.find(activity.getWindow().getDecorView(), target) == null; i++) {
            list.scrollBy(0, 150);
            // Lets the RecyclerView lay out and bind the rows that scrolled into view before
            // searching again.
            ShadowLooper.idleMainLooper();
        }
    }

    public static void await(final Activity activity, final String text) {
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // Searches the whole decor view on every poll, so a text in any part of the window
                // satisfies the wait.
                return Backend.find(activity.getWindow().getDecorView(), text) != null;
            }
        });
    }

    /** Waits for a text and clicks the list item (or view) that shows it. */
    public static void click(Activity activity, String text) {
        await(activity, text);
        View v = Backend.find(activity.getWindow().getDecorView(), text);
        // Climbs until a view has click listeners. It stops at a list row, the child of a
        // RecyclerView, since rows are clicked through their own listener, or when the parent is
        // no longer a View.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // performClick() returns true only if a listener ran, so a text with no clickable view
        // fails here.
        assertTrue(v.performClick());
    }
}
