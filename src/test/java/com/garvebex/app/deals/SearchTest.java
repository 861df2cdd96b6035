/*
 * Covers keyword search, the fallback shown when a keyword has no deals, and the shop filter. Each
 * test starts a fresh stub backend. It then steps screen to screen by rebuilding each activity
 * from the intent the previous one started, so the extras passed between screens are checked as
 * well. The search test opens the search screen a second time to show that the word it searched
 * for was kept as history.
 */
package com.garvebex.app.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garvebex.app.Backend;
import com.garvebex.app.activity.NewShopResultActivity;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.R;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.search.SearchHomeActivity;
import com.garvebex.app.ui.search.SelectTypeShopActivity;
import com.garvebex.app.ui.search.XSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Looks the box up through the decor view, so it works the same for any activity whose layout
     * has a search_edit.
     */
    private static EditText box(android.app.Activity activity) {
        return (EditText) activity.getWindow().getDecorView().findViewById(R.id.search_edit);
    }

    @Test
    public void searchingAWordListsTheMatchingDealsAndOpensOne() {
        Backend.start();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.layout_search).performClick();
        XSearchActivity search = Robolectric.buildActivity(XSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        DealDetailTest.await(search, "面膜");
        // On a first visit no word has been searched yet, so the history area stays hidden.
        assertEquals(View.GONE, search.findViewById(R.id.his_area).getVisibility());
        box(search).setText("面膜");
        // Sends the keyboard's search action, as pressing enter would, instead of clicking a
        // button.
        box(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("面膜", next.getStringExtra("keyword"));
        SearchHomeActivity results = Robolectric.buildActivity(SearchHomeActivity.class, next).setup().get();
        DealDetailTest.await(results, "关于面膜的商品");
        assertNull(Backend.find(results.getWindow().getDecorView(), "无线降噪耳机 限时优惠"));
        DealDetailTest.click(results, "日本药妆面膜 30片装");
        next = shadowOf(results).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        // The results screen puts the id as a Serializable extra. The value is a String, so it
        // compares equal to "2003".
        assertEquals("2003", next.getSerializableExtra("id"));

        // A new search screen is built without an intent; its history area now shows because the
        // earlier search stored "面膜".
        XSearchActivity again = Robolectric.buildActivity(XSearchActivity.class).setup().get();
        DealDetailTest.await(again, "面膜");
        assertEquals(View.VISIBLE, again.findViewById(R.id.his_area).getVisibility());
    }

    @Test
    public void anEmptyWordIsRefusedAndAWordWithoutDealsShowsWhatOthersBuy() {
        Backend.start();
        XSearchActivity search = Robolectric.buildActivity(XSearchActivity.class).setup().get();
        // The box is still empty, so the search action must start nothing and must not close the
        // screen.
        box(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());

        // "自行车" matches no deal, so the results screen should switch to the heading for what
        // others buy and list deals such as the milk powder.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class).putExtra("keyword", "自行车");
        SearchHomeActivity results = Robolectric.buildActivity(SearchHomeActivity.class, open).setup().get();
        DealDetailTest.await(results, "大家都在买的商品");
        assertNotNull(Backend.find(results.getWindow().getDecorView(), "德国进口奶粉 800g*2罐 直降"));
    }

    @Test
    public void theFilterOpensAPickedShopsDealsWhichCanBeFollowed() {
        Store store = Backend.start();
        // The follow at the end needs a logged-in user, so user 1001 is saved as the current
        // account before any screen opens.
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.layout_filter).performClick();
        final SelectTypeShopActivity filter = Robolectric.buildActivity(SelectTypeShopActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The screen fills both lists asynchronously. Clicking before the single shop row and the
        // second-type adapter exist would find no row to tick.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return ((RecyclerView) filter.findViewById(R.id.shop_list)).getChildCount() == 1
                        && ((RecyclerView) filter.findViewById(R.id.second_type)).getAdapter() != null;
            }
        });
        // Nothing is ticked yet, so confirming must be refused with a toast and no screen started.
        filter.findViewById(R.id.sure).performClick();
        assertEquals("请选择商品或商城分类", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) filter.findViewById(R.id.shop_list)).getChildAt(0).findViewById(R.id.cb_select).performClick();
        filter.findViewById(R.id.sure).performClick();
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals("12", next.getStringExtra("param"));
        NewShopResultActivity shop = Robolectric.buildActivity(NewShopResultActivity.class, next).setup().get();
        DealDetailTest.await(shop, "无线降噪耳机 限时优惠");
        assertNull(Backend.find(shop.getWindow().getDecorView(), "日本药妆面膜 30片装"));
        shop.findViewById(R.id.comment_head_add_attention).performClick();
        DealDetailTest.await(shop, "已关注");
        // Index 1 means the store must hold at least two site follows. The assertion expects the
        // new follow of shop "12" in the second place.
        assertEquals("12", store.where("follow_items", "type", "site").get(1).getString("id"));
    }
}
