/*
 * Tests the shop tab's lists, the spec dialog and the cart badge for account 1001. It also holds
 * the static view helpers that the other shop tests use: waiting for text, finding a list row by
 * its text, climbing from a view to its row, finding the spec dialog and a cart line, and opening
 * the activity that another one started. Lookups go through Backend.find and polling through
 * Backend.await, so each helper blocks until the data has reached the views. Tests chain these
 * helpers screen by screen: a click, then open, then await on the new activity's window.
 */
package com.garvebex.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.DaigouClassfyGoodsActivity;
import com.garvebex.app.activity.DaigouSerarchActivity;
import com.garvebex.app.activity.GoodsCarActivity;
import com.garvebex.app.activity.XianhuoGoodsActivity;
import com.garvebex.app.adapter.DaigouClassfyAdapter;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingBusinessListActivity;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingHomeActivity;
import com.garvebex.app.ui.main.homefragment.activity.PurchasingTodayActivity;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.view.ButtomDialogView;
import com.garvebex.app.ui.view.MyCommenTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The daigou shop of tab 2: its lists, the goods-spec dialog and the cart count, as the stand-in's user tester. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
    }

    /**
     * Selects tab index 2 of MainTabActivity, then waits until its list holds more than four
     * items, so callers can search it for rows right away.
     */
    static MainTabActivity shopTab() {
        final MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((MyCommenTabLayout) activity.findViewById(R.id.tab_layout)).setCurrentTab(2);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.today_recyclerView);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return list.getAdapter().getItemCount() > 4;
            }
        });
        return activity;
    }

    @Test
    public void specDialogAddsTheChosenSpecToTheCartAndTheCountFollows() {
        MainTabActivity activity = shopTab();
        View root = activity.getWindow().getDecorView();
        final TextView badge = (TextView) activity.findViewById(R.id.goods_car_num);
        // The badge must show the sum of num over account 1001's cart rows, not the number of
        // rows. For example, rows with num 2 and 1 give 3.
        int seeded = 0;
        for (JSONObject line : store.where("carts", "userid", "1001")) {
            seeded += line.getIntValue("num");
        }
        Backend.awaitText(badge, String.valueOf(seeded));
        View row = row((RecyclerView) activity.findViewById(R.id.today_recyclerView), "潮牌连帽卫衣");
        Backend.click(row.findViewById(R.id.add_to_goodscar));
        final Dialog dialog = specDialog();
        // Color and size are picked in turn, and the price is expected to settle at 399.00 once
        // both are set.
        clickSpec(dialog, "黑色");
        clickSpec(dialog, "M");
        await(dialog.getWindow().getDecorView(), "¥399.00");
        Backend.click(dialog.findViewById(R.id.confirmAdd));
        // The add finishes asynchronously, so the test waits for the dialog to close before
        // reading the toast and the badge.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return !dialog.isShowing();
            }
        });
        assertEquals("加入购物车成功！", ShadowToast.getTextOfLatestToast());
        // One spec added with the default count must raise the badge by exactly one.
        assertEquals(String.valueOf(seeded + 1), badge.getText().toString());

        Backend.click(activity.findViewById(R.id.goods_car_lin));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsCarActivity.class.getName(), next.getComponent().getClassName());
        GoodsCarActivity cart = Robolectric.buildActivity(GoodsCarActivity.class, next).setup().get();
        // The cart line is found by its spec text and then checked for the goods title and price.
        View line = line(cart, "黑色 M");
        assertNotNull(Backend.find(line, "潮牌连帽卫衣"));
        assertNotNull(Backend.find(line, "￥399.0"));
    }

    @Test
    public void theSpecDialogOffersOnlyStockedCombinationsAndTheStandInKeepsToTheLimit() {
        DaigouSerarchActivity search = Robolectric.buildActivity(DaigouSerarchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.kw_edit)).setText("卫衣");
        Backend.click(search.findViewById(R.id.search_rela));
        await(search.getWindow().getDecorView(), "潮牌连帽卫衣");
        // The search result's own add button opens the same spec dialog as the shop tab.
        Backend.click(row((RecyclerView) search.findViewById(R.id.mRecycler), "潮牌连帽卫衣").findViewById(R.id.add_to_car));
        Dialog dialog = specDialog();
        clickSpec(dialog, "白色");
        clickSpec(dialog, "L");
        // The main looper is drained so the dialog has refreshed after both picks before the price
        // is read without waiting.
        ShadowLooper.idleMainLooper();
        TextView price = (TextView) dialog.findViewById(R.id.goods_price_text);
        // With white and L both chosen, the price must still show a range. Clicking M then narrows
        // it to 419.00, and a second click on M clears it, so confirming asks for a spec.
        assertEquals("¥399.00 - ¥419.00", price.getText().toString());
        clickSpec(dialog, "M");
        Backend.awaitText(price, "¥419.00");
        clickSpec(dialog, "M");
        Backend.click(dialog.findViewById(R.id.confirmAdd));
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        // With M picked again, two clicks on more raise the count from 1 to 3, which is over the
        // limit of 2. The dialog therefore stays open with the limit toast, and after one click on
        // less the add succeeds with num 2.
        clickSpec(dialog, "M");
        Backend.settle();
        Backend.click(dialog.findViewById(R.id.goods_more));
        Backend.click(dialog.findViewById(R.id.goods_more));
        Backend.click(dialog.findViewById(R.id.confirmAdd));
        Backend.awaitToast("该商品限购2件");
        assertTrue(dialog.isShowing());
        Backend.click(dialog.findViewById(R.id.goods_less));
        Backend.click(dialog.findViewById(R.id.confirmAdd));
        Backend.awaitToast("加入购物车成功！");
        boolean added = false;
        // The add is confirmed in the store by finding detail 30033 with num 2 among account
        // 1001's cart rows.
        for (JSONObject line : store.where("carts", "userid", "1001")) {
            added |= "30033".equals(line.getString("goodsdetailid")) && line.getIntValue("num") == 2;
        }
        assertTrue(added);
    }

    /**
     * Consumes the intent the activity last started and builds the class it names, so callers need
     * not know the target screen in advance.
     */
    static Activity open(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theShopsEntriesOpenTheirListsFromTheStandIn() {
        MainTabActivity tab = shopTab();
        // Each entry is clicked on the same tab activity and then opened, so every following open
        // takes the intent from that click only.
        Backend.click(tab.findViewById(R.id.today_pindan));
        Activity today = open(tab);
        assertEquals(PurchasingTodayActivity.class, today.getClass());
        await(today.getWindow().getDecorView(), "日本药妆面膜 30片装");

        Backend.click(tab.findViewById(R.id.hot_malls));
        Activity malls = open(tab);
        await(malls.getWindow().getDecorView(), "纽约潮牌");
        // Clicking the mall's row, not its text view, opens that mall's goods list.
        Backend.click(rowOf(Backend.find(malls.getWindow().getDecorView(), "纽约潮牌")));
        Activity mall = open(malls);
        assertEquals(PurchasingBusinessListActivity.class, mall.getClass());
        await(mall.getWindow().getDecorView(), "潮牌连帽卫衣");

        Backend.click(tab.findViewById(R.id.search_lin));
        Activity search = open(tab);
        ((EditText) search.findViewById(R.id.kw_edit)).setText("面膜");
        Backend.click(search.findViewById(R.id.search_rela));
        await(search.getWindow().getDecorView(), "日本药妆面膜 30片装");
        // The search must show the mask and leave out the hoodie, which shows the keyword filters
        // the results.
        assertNull(Backend.find(search.getWindow().getDecorView(), "潮牌连帽卫衣"));

        View header = row((RecyclerView) tab.findViewById(R.id.today_recyclerView), "排行榜");
        // The header row is found again before each click, because opening other screens may have
        // rebound the list.
        Backend.click(header.findViewById(R.id.xianhuo_more_topic));
        Activity spot = open(tab);
        assertEquals(XianhuoGoodsActivity.class, spot.getClass());
        await(spot.getWindow().getDecorView(), "韩国气垫粉底 两色可选");
        // The spot-goods list must show the cushion foundation and not the mask.
        assertNull(Backend.find(spot.getWindow().getDecorView(), "日本药妆面膜 30片装"));

        header = row((RecyclerView) tab.findViewById(R.id.today_recyclerView), "排行榜");
        Backend.click(header.findViewById(R.id.daigou_type_48));
        Activity category = open(tab);
        assertEquals(DaigouClassfyGoodsActivity.class, category.getClass());
        await(category.getWindow().getDecorView(), "日本药妆面膜 30片装");
        RecyclerView goods = (RecyclerView) category.findViewById(R.id.mRecycler);
        // The category list must hold exactly two goods, checked through the adapter's data and
        // not through the views.
        assertEquals(2, ((DaigouClassfyAdapter) goods.getAdapter()).getData().size());

        PurchasingHomeActivity home = Robolectric.buildActivity(PurchasingHomeActivity.class).setup().get();
        // PurchasingHomeActivity uses the same list id and the same more-than-four wait as the
        // shop tab.
        final RecyclerView channel = (RecyclerView) home.findViewById(R.id.today_recyclerView);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return channel.getAdapter().getItemCount() > 4;
            }
        });
        assertNotNull(row(channel, "潮牌连帽卫衣"));

        Backend.click(tab.findViewById(R.id.commen_problem));
        Activity raiders = open(tab);
        final WebView page = (WebView) raiders.findViewById(R.id.web_view);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(page).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("代购常见问题"));
    }

    /** The goods-spec dialog, once the stand-in's specs came. */
    static Dialog specDialog() {
        // A one-element array lets the anonymous Condition hand back the dialog it found, because
        // a captured local variable must be final.
        final Dialog[] shown = new Dialog[1];
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // Only showing ButtomDialogView instances count. If several are showing, the
                    // last one in the shown list wins.
                    if (d instanceof ButtomDialogView && d.isShowing()) {
                        shown[0] = d;
                    }
                }
                return shown[0] != null;
            }
        });
        return shown[0];
    }

    /** Clicks the value of the spec dialog's list that shows this text. */
    static void clickSpec(Dialog dialog, String text) {
        // The main looper is idled first, so the spec list reflects earlier clicks before it is
        // searched.
        ShadowLooper.idleMainLooper();
        // The row is found by its text, then the matching view inside it is clicked, so a value
        // with the same text in another row is not hit.
        Backend.find(row((RecyclerView) dialog.findViewById(R.id.goods_params), text), text).performClick();
    }

    /** The cart's line that shows this text, once the stand-in's cart came. */
    static View line(GoodsCarActivity cart, String title) {
        // The outer list has rows that each contain an inner goods_list. The title is matched
        // first in the outer row, then in that row's inner list.
        final RecyclerView sites = (RecyclerView) cart.findViewById(R.id.goods_recyclerview);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return sites.getAdapter().getItemCount() > 0;
            }
        });
        return row((RecyclerView) row(sites, title).findViewById(R.id.goods_list), title);
    }

    static void await(final View root, final String text) {
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return Backend.find(root, text) != null;
            }
        });
    }

    /** The list row that holds this view. */
    static View rowOf(View view) {
        // Climbs parents until the direct parent is a RecyclerView, so the view passed in must sit
        // inside one.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The row of the list that shows this text, scrolled into view. */
    static View row(RecyclerView list, String text) {
        // Each position is scrolled to, then the list is measured and laid out again at its
        // current size, so a holder exists for that position before it is searched. Searching
        // stops at the first row showing the text.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null && Backend.find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        // Reaching the end of the adapter without a match fails the test and names the missing
        // text.
        throw new AssertionError("no row shows " + text);
    }
}
