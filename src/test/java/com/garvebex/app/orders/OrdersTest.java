/*
 * Exercises the user center's order screens with user 1001's account saved locally and a fresh
 * backend per test. It covers the tabs by state, the two detail screens, cancellation, deletion,
 * receipt, logistics, refunds, search, order messages and the freight top-up popup. Screens are
 * reached through the UI, with follow building whatever activity the previous one started, or
 * built directly with an order id extra. Each server-driven change is awaited on a list index, a
 * text found in the view tree or a Store field, and the Store row is then checked. page, index and
 * row read an OrderFragment's items_list directly and scroll its list until the order's row is
 * bound.
 */
package com.garvebex.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.MyOrderNewsActivity;
import com.garvebex.app.activity.NewOrderDetailsActivity;
import com.garvebex.app.activity.OrderSearchActivity;
import com.garvebex.app.activity.SearchOrderResultActuvity;
import com.garvebex.app.bean.OrderListResult;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.MyPagerAdapter;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.LogisticsActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.OrderActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.OrderDetailsActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.OrderRefundDetailsActivity;
import com.garvebex.app.ui.main.myfragment.activity.order.fragment.OrderFragment;
import com.garvebex.app.ui.main.myfragment.view.ReasonDialogs;
import com.garvebex.app.ui.view.AttDialog;
import com.garvebex.app.ui.view.MyCommenTabLayout;
import com.garvebex.app.ui.view.OrderMsgDialog;
import com.garvebex.app.ui.interfaces.interfaceiml.CallbackInterfaceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The orders of the user center: list by state, detail, cancel, delete, receipt, logistics, refund, search, messages. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The backend data for the current test; order rows are read from it to check what each action
     * changed.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        // Saves id 1001, name, avatar address and user key locally with no login request, so the
        // screens send requests as this user.
        LoginUtil.saveAccount(1001L, "tester", "https://img.dealhub.example/avatar/1001.png", "UK1001TESTER");
    }

    @Test
    public void ordersListUnderTheirStateFromTheUserCenterAndARowOpensTheDetail() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((MyCommenTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(4);
        main.findViewById(R.id.layout_orders).performClick();
        OrderActivity orders = follow(main, OrderActivity.class);
        ((ViewPager) orders.findViewById(R.id.view_order_pager)).setCurrentItem(3);
        View row = row(orders, 3, "9001");
        assertEquals("待发货", text(row, R.id.order_tv_status));
        // Every order loaded on that page has status 3, showing the page is filtered by state.
        for (OrderListResult.DataBean order : page(orders, 3).items_list) {
            assertEquals(3, order.getStatus());
        }

        // The goods title has no click listener of its own; tap climbs to the clickable row.
        tap(Backend.find(row, "潮牌连帽卫衣"));
        NewOrderDetailsActivity detail = follow(orders, NewOrderDetailsActivity.class);
        // The detail loads asynchronously, so the test waits for its status text before reading
        // the order number.
        waitFor(detail.getWindow().getDecorView(), "代购菌已下单,等待卖家发货");
        assertEquals("订单编号: DG20241201001", text(detail.getWindow().getDecorView(), R.id.order_tv_numbers));
    }

    @Test
    public void aRecreatedOrderScreenKeepsEachTabsState() {
        ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.view_order_pager)).setCurrentItem(3);
        row(screen.get(), 3, "9001");
        // recreate destroys and rebuilds the activity. The pager's fragments are restored under
        // the tag FragmentPagerAdapter gives them, "android:switcher:" plus the pager id and
        // position, so the lookup finds the restored page 3.
        OrderActivity orders = screen.recreate().get();
        final OrderFragment page = (OrderFragment) orders.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_order_pager + ":3");
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return index(page, "9001") >= 0;
            }
        });
        // The restored page must still hold only state-3 orders.
        for (OrderListResult.DataBean order : page.items_list) {
            assertEquals(3, order.getStatus());
        }
    }

    @Test
    public void cancellingWithAReasonMovesTheOrderToCancelled() {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ((ViewPager) orders.findViewById(R.id.view_order_pager)).setCurrentItem(1);
        final OrderFragment page = page(orders, 1);
        View row = row(orders, 1, "9101");
        assertEquals("取消订单", text(row, R.id.tv_button1));
        row.findViewById(R.id.tv_button1).performClick();

        // The click shows a ReasonDialogs whose reasons arrive from the server, so the test waits
        // until three radio buttons exist.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReasonDialogs);
        final RadioGroup reasons = (RadioGroup) dialog.findViewById(R.id.radio_group);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return reasons.getChildCount() == 3;
            }
        });
        // Picks the second reason, whose text the Store must then record as the cancel reason.
        reasons.check(reasons.getChildAt(1).getId());
        press(dialog, R.id.tv_dialog_determine);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // The order leaves page 1 only after the server accepts the cancellation.
                return index(page, "9101") < 0;
            }
        });
        JSONObject order = store.find("orders", "id", "9101");
        // Cancelled orders get status 10 in the Store.
        assertEquals(10, order.getIntValue("status"));
        assertEquals("信息填写错误", order.getString("reason"));
        assertTrue(ShadowToast.showedToast("订单已取消"));
    }

    @Test
    public void deletingACancelledOrderTakesItOffTheList() {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ((ViewPager) orders.findViewById(R.id.view_order_pager)).setCurrentItem(6);
        final OrderFragment page = page(orders, 6);
        View row = row(orders, 6, "9103");
        assertEquals("删除订单", text(row, R.id.tv_button2));
        row.findViewById(R.id.tv_button2).performClick();
        press(ShadowDialog.getLatestDialog(), R.id.tv_dialog_determine);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return index(page, "9103") < 0;
            }
        });
        // Deletion sets a deleted flag instead of removing the row, so find still returns it.
        assertTrue(store.find("orders", "id", "9103").getBooleanValue("deleted"));
    }

    @Test
    public void confirmingReceiptCompletesTheOrder() {
        final NewOrderDetailsActivity detail = detail("9102");
        View screen = detail.getWindow().getDecorView();
        // Waiting for a logistics step shows the detail has loaded, before the receipt button is
        // read.
        waitFor(screen, "商品从示例商城发出");
        assertEquals("确认收货", text(screen, R.id.bt_order_button1));
        screen.findViewById(R.id.bt_order_button1).performClick();
        press(ShadowDialog.getLatestDialog(), R.id.tv_dialog_determine);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return detail.isFinishing();
            }
        });
        // Confirmed receipt moves order 9102 to status 5.
        assertEquals(5, store.find("orders", "id", "9102").getIntValue("status"));
    }

    @Test
    public void receiptOfATransshippedOrderOnlyShowsTheNotice() {
        NewOrderDetailsActivity detail = detail("9105");
        View screen = detail.getWindow().getDecorView();
        waitFor(screen, "卖家已发货,等待买家收货");
        // Order 9105 is transshipped: the receipt button only shows an AttDialog notice, the
        // screen stays open and the status stays 4.
        screen.findViewById(R.id.bt_order_button1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AttDialog);
        assertFalse(detail.isFinishing());
        assertEquals(4, store.find("orders", "id", "9105").getIntValue("status"));
    }

    @Test
    public void logisticsListsTheStandInsSteps() {
        NewOrderDetailsActivity detail = detail("9102");
        waitFor(detail.getWindow().getDecorView(), "快件已从首尔仁川机场起飞");
        // The logistics area of the detail starts the logistics screen for the same order.
        detail.findViewById(R.id.layout_logistics).performClick();
        LogisticsActivity logistics = follow(detail, LogisticsActivity.class);
        View screen = logistics.getWindow().getDecorView();
        waitFor(screen, "首尔美妆已发货");
        assertTrue(Backend.find(screen, "快件已从首尔仁川机场起飞") != null);
        assertEquals("物流公司: 中通国际", text(screen, R.id.logistics_tv_company));
        assertEquals("物流单号: ZT8800112233", text(screen, R.id.logistics_tv_number));
    }

    @Test
    public void logisticsOfAnOrderNotShippedShowsTheReason() {
        // Order 9001 has status 3 and has not shipped, so its logistics screen shows the
        // no-information text.
        Activity logistics = Robolectric.buildActivity(LogisticsActivity.class, new Intent().putExtra("id", "9001")).setup().get();
        waitFor(logistics.getWindow().getDecorView(), "暂无物流信息");
    }

    @Test
    public void refundTabLeadsToTheRefundDetails() {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ((ViewPager) orders.findViewById(R.id.view_order_pager)).setCurrentItem(7);
        View row = row(orders, 7, "9104");
        assertEquals("退款成功", text(row, R.id.tv_refund_describe));
        tap(Backend.find(row, "潮牌运动短裤"));
        NewOrderDetailsActivity detail = follow(orders, NewOrderDetailsActivity.class);
        waitFor(detail.getWindow().getDecorView(), "代购菌已下单,等待卖家发货");
        detail.findViewById(R.id.tv_order_refund).performClick();
        OrderRefundDetailsActivity refund = follow(detail, OrderRefundDetailsActivity.class);
        View screen = refund.getWindow().getDecorView();
        waitFor(screen, "商城缺货");
        assertEquals("RF20241214001", text(screen, R.id.tv_defray_number));
        // The amount is shown with a currency sign and one decimal place.
        assertEquals("￥399.0", text(screen, R.id.tv_defray_amount));
    }

    @Test
    public void aLoadedRefundShowsNoEmptyText() {
        Activity refund = Robolectric.buildActivity(OrderRefundDetailsActivity.class, new Intent().putExtra("id", "9104")).setup().get();
        View screen = refund.getWindow().getDecorView();
        waitFor(screen, "商城缺货");
        // Once loaded, the screen must not also show the empty-data text.
        assertNull(Backend.find(screen, "暂无数据"));
    }

    @Test
    public void searchingByAGoodsNameFindsTheOrder() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((MyCommenTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(2);
        main.findViewById(R.id.tv_order_entrance).performClick();
        OrderActivity orders = follow(main, OrderActivity.class);
        orders.findViewById(R.id.search_lin).performClick();
        OrderSearchActivity search = follow(orders, OrderSearchActivity.class);
        EditText edit = (EditText) search.getWindow().getDecorView().findViewById(R.id.search_edit);
        edit.setText("运动短裤");
        // Sending IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchOrderResultActuvity result = follow(search, SearchOrderResultActuvity.class);
        View screen = result.getWindow().getDecorView();
        waitFor(screen, "潮牌运动短裤");
        // The other goods name is absent, so the results are filtered by the query.
        assertNull(Backend.find(screen, "潮牌连帽卫衣"));
        assertNull(Backend.find(screen, "暂无数据"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        EditText edit = (EditText) search.getWindow().getDecorView().findViewById(R.id.search_edit);
        // A query of spaces alone is refused with a toast, and no results screen is started.
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void cancellingAnOrderThatIsNoLongerUnpaidIsRefused() {
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        final boolean[] told = new boolean[1];
        // The dialog is built directly for 9001, which has status 3; the server refuses, so the
        // callback never runs and the status stays 3.
        ReasonDialogs dialog = new ReasonDialogs(orders, "9001", new CallbackInterfaceImpl() {
            @Override
            public void onCallbackTr(String s) {
                told[0] = true;
            }
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edt_reason)).setText("不要了");
        press(dialog, R.id.tv_dialog_determine);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowToast.showedToast("只有待付款的订单可以取消");
            }
        });
        assertFalse(told[0]);
        assertEquals(3, store.find("orders", "id", "9001").getIntValue("status"));
    }

    @Test
    public void theOlderDetailScreenShowsTheOrdersGoods() {
        // The older detail screen takes the order id the same way as the newer one.
        Activity detail = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", "9104")).setup().get();
        View screen = detail.getWindow().getDecorView();
        waitFor(screen, "代购菌已下单,等待卖家发货");
        assertEquals("潮牌运动短裤", text(screen, R.id.commodity_tv_title));
        assertEquals("转运", text(screen, R.id.tv_transfertype));
    }

    @Test
    public void orderMessagesListTheUsersOrderNotices() {
        MyOrderNewsActivity news = Robolectric.buildActivity(MyOrderNewsActivity.class).setup().get();
        View screen = news.getWindow().getDecorView();
        waitFor(screen, "订单已发货");
        // The reply-notice text is absent, so the screen lists only order notices.
        assertNull(Backend.find(screen, "新回复"));
    }

    @Test
    public void aFreightTopUpPopsUpAtStartUntilAcknowledged() {
        // Finds the first order of user 1001 with a fill object not yet known; the due == null
        // check keeps the first match. If none matches, due stays null and the later reads throw.
        JSONObject due = null;
        for (JSONObject o : store.where("orders", "userid", "1001")) {
            if (due == null && o.getJSONObject("fill") != null && !o.getJSONObject("fill").getBooleanValue("known")) {
                due = o;
            }
        }
        // Building the main tab is enough: it asks for pending top-ups at start and shows the
        // OrderMsgDialog when one arrives.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowDialog.getLatestDialog() instanceof OrderMsgDialog;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text is loaded into a WebView as data, so the shadow's last loaded data is
        // searched for the order number and the freight amount.
        String text = shadowOf((WebView) dialog.findViewById(R.id.content_tv)).getLastLoadData().data;
        assertTrue(text.contains(due.getString("orderno")));
        assertTrue(text.contains("需补运费 " + due.getJSONObject("fill").getString("refund_freight") + " 元"));
        // Confirming closes the dialog at once, but the known flag changes only after the
        // acknowledgement request, so the test polls the fill object.
        press(dialog, R.id.confirm_btn);
        assertFalse(dialog.isShowing());
        final JSONObject fill = due.getJSONObject("fill");
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return fill.getBooleanValue("known");
            }
        });
    }

    private static NewOrderDetailsActivity detail(String id) {
        // Builds the newer detail screen for the given order id, as an order row would open it.
        return Robolectric.buildActivity(NewOrderDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /** Builds the activity the given one started last, after checking its class. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The intent is consumed without waiting, so the start must already have happened on the
        // click.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static OrderFragment page(OrderActivity orders, int tab) {
        // Takes the tab's fragment from the pager's adapter by position.
        ViewPager pager = (ViewPager) orders.findViewById(R.id.view_order_pager);
        return (OrderFragment) ((MyPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private static int index(OrderFragment page, String id) {
        // Linear search of the loaded items by id, returning -1 when the order is not there.
        for (int i = 0; i < page.items_list.size(); i++) {
            if (id.equals(page.items_list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The row of the order in the tab's list, once loaded and scrolled to. */
    private static View row(OrderActivity orders, int tab, final String id) {
        final OrderFragment page = page(orders, tab);
        // Waits until the order is loaded, then scrolls to it and runs the main looper so the
        // RecyclerView lays out and binds that position. findViewHolderForAdapterPosition returns
        // null for an unbound position, so skipping either step makes the last line throw.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return index(page, id) >= 0;
            }
        });
        page.getListView().scrollToPosition(index(page, id));
        ShadowLooper.idleMainLooper();
        return page.getListView().findViewHolderForAdapterPosition(index(page, id)).itemView;
    }

    /** Taps a dialog's button once the dialog is drawn (ButterKnife's clicks re-enable themselves from the drawn view). */
    private static void press(Dialog dialog, int id) {
        ShadowLooper.idleMainLooper();
        dialog.findViewById(id).performClick();
    }

    private static void tap(View v) {
        // Climbs parents until a view has click listeners. If none does, the cast fails at the
        // view root's non-View parent.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static String text(View root, int id) {
        // String.valueOf turns the TextView's CharSequence into a String for comparison.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static View waitFor(final View root, final String text) {
        // Polls the view tree until the text appears, then searches once more to return the view
        // that holds it.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return Backend.find(root, text) != null;
            }
        });
        return Backend.find(root, text);
    }
}
