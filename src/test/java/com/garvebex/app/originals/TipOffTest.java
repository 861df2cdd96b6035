/*
 * Robolectric tests run the tip-off flow against the backend store with account 1001 logged in.
 * The start screen reads a link and either starts the detail form or shows a dialog with an ok
 * button. On the form, a category is picked from a two-level list in a dialog, and submitting
 * stores a row in tipoffs and switches the form's ViewSwitcher to its second child. Helpers poll
 * with Backend.await and look categories up in the dialog's ListView adapter.
 */
package com.garvebex.app.originals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.baoliao.GoodsType;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.submit.BaoliaoAcitivity;
import com.garvebex.app.ui.submit.BaoliaoDetailActivity;
import com.garvebex.app.ui.user.UserNewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

/** Tip-offs: a link is sent, its details are filled in, a category is picked from the tree and the tip-off is saved. */
@RunWith(RobolectricTestRunner.class)
public class TipOffTest {
    /**
     * This goods link opens a form that shows the price and hides the promotion and time fields.
     */
    private static final String LINK = "https://www.shop.example/goods/3002";
    /**
     * Sent after switching to activity mode, so the form asks for promotion text and times.
     */
    private static final String DEAL_LINK = "https://www.deals.example/go/2001";
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", "https://img.dealhub.example/avatar/1001.png", "UK1001TESTER");
    }

    /**
     * Polls until either a started activity or a showing dialog with an ok view appears, and
     * returns null in the dialog case, leaving callers to assert which one they expected.
     */
    private static Intent sendLink(final BaoliaoAcitivity start, String url) {
        ((EditText) start.findViewById(R.id.baoliao_url)).setText(url);
        Backend.click(start.findViewById(R.id.sure));
        final Intent[] next = new Intent[1];
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                next[0] = shadowOf(start).getNextStartedActivity();
                Dialog shown = ShadowDialog.getLatestDialog();
                // Requiring the ok view tells the link-result dialog apart from any other dialog.
                return next[0] != null || (shown != null && shown.isShowing() && shown.findViewById(R.id.ok) != null);
            }
        });
        return next[0];
    }

    /**
     * The list's items change after each pick, so the adapter is read again on every call; returns
     * null when no item has that name.
     */
    private static GoodsType item(Dialog dialog, String name) {
        ListView list = (ListView) dialog.findViewById(R.id.type_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            GoodsType type = (GoodsType) list.getAdapter().getItem(i);
            if (name.equals(type.getName())) {
                return type;
            }
        }
        return null;
    }

    /**
     * The position is found by identity with the item returned for that name, and the click passes
     * a null view and the position as id. An unknown name fails with an AssertionError naming it.
     */
    private static void pick(Dialog dialog, String name) {
        ListView list = (ListView) dialog.findViewById(R.id.type_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == item(dialog, name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    @Test
    public void aLinkIsTippedOffWithACategoryFromTheTreeAndSaved() {
        BaoliaoAcitivity start = Robolectric.buildActivity(BaoliaoAcitivity.class).setup().get();
        Intent detail = sendLink(start, LINK);
        assertEquals(BaoliaoDetailActivity.class.getName(), detail.getComponent().getClassName());

        final BaoliaoDetailActivity form = Robolectric.buildActivity(BaoliaoDetailActivity.class, detail).setup().get();
        assertEquals(LINK, ((TextView) form.findViewById(R.id.url_tv)).getText().toString());
        assertNotNull(Backend.find(form.getWindow().getDecorView(), "韩国气垫粉底 两色可选"));
        assertTrue(form.findViewById(R.id.price).isShown());
        assertFalse(form.findViewById(R.id.Promotion).isShown() || form.findViewById(R.id.start_time).isShown());
        ((EditText) form.findViewById(R.id.reason)).setText("两色可选，比平时便宜。");

        Backend.click(form.findViewById(R.id.type_area));
        final Dialog types = ShadowDialog.getLatestDialog();
        // The first pick waits until the parent category's value text starts with "[", the form
        // this test waits for before picking.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                GoodsType parent = item(types, "美妆个护");
                return parent != null && parent.getValue().startsWith("[");
            }
        });
        pick(types, "美妆个护");
        // The second pick selects the child from the same dialog, and the form then shows the
        // child's name.
        pick(types, "护肤");
        assertEquals("护肤", ((TextView) form.findViewById(R.id.type_tv)).getText().toString());

        Backend.click(form.findViewById(R.id.submit));
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // Child 1 of the switcher is the shown-after-submit view the test waits for.
                return ((ViewSwitcher) form.findViewById(R.id.view_switch)).getDisplayedChild() == 1;
            }
        });
        final JSONObject saved = store.find("tipoffs", "url", LINK);
        assertEquals("402", saved.getString("category"));
        assertEquals("1001", saved.getString("userid"));
        // The link on the success view opens the user's tip-off list through
        // CommonFragmentActivity, with the fragment class name in the extra.
        Backend.click(Backend.find(form.getWindow().getDecorView(), "查看我的爆料"));
        Intent mine = shadowOf(form).getNextStartedActivity();
        assertEquals(CommonFragmentActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(UserNewsFragment.class.getName(), mine.getStringExtra("fragment"));
        final CommonFragmentActivity list = Robolectric.buildActivity(CommonFragmentActivity.class, mine).setup().get();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return Backend.shows(list.getWindow().getDecorView(), saved.getString("title"));
            }
        });

        // reset clears the recorded dialog, so the check below sees only a dialog from the second
        // send; sending the same link again yields a dialog, not the form.
        ShadowDialog.reset();
        assertNull(sendLink(Robolectric.buildActivity(BaoliaoAcitivity.class).setup().get(), LINK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingWhileTheLinkIsReadOpensNothing() {
        BaoliaoAcitivity start = Robolectric.buildActivity(BaoliaoAcitivity.class).setup().get();
        ((EditText) start.findViewById(R.id.baoliao_url)).setText(LINK);
        // performClick is called directly and the screen finished at once, so the link is still
        // being read when the activity ends.
        start.findViewById(R.id.sure).performClick();
        start.finish();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // getAllStackTraces lists live threads, and any thread whose class is nested in
                // the start activity means the read has not ended.
                for (Thread reading : Thread.getAllStackTraces().keySet()) {
                    if (reading.getClass().getName().startsWith(BaoliaoAcitivity.class.getName() + "$")) {
                        return false;
                    }
                }
                return true;
            }
        });
        // Running posted main-thread work afterwards shows that a late result still starts
        // nothing.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /**
     * The ac_tv switch puts the screen in activity mode. Submitting without times shows a dialog
     * asking for them, and confirming each time picker fills the start and end fields. The saved
     * row has share_type "ac", the promotion text, and the end time as shown.
     */
    @Test
    public void anActivityTipOffNeedsItsTimesWhichTheTimeSelectorSets() {
        BaoliaoAcitivity start = Robolectric.buildActivity(BaoliaoAcitivity.class).setup().get();
        Backend.click(start.findViewById(R.id.ac_tv));
        final BaoliaoDetailActivity form = Robolectric.buildActivity(BaoliaoDetailActivity.class,
                sendLink(start, DEAL_LINK)).setup().get();
        assertNotNull(Backend.find(form.getWindow().getDecorView(), "德国进口奶粉 800g*2罐 直降"));
        ((EditText) form.findViewById(R.id.reason)).setText("两罐一起买更划算。");
        ((EditText) form.findViewById(R.id.Promotion)).setText("满299减60");
        Backend.click(form.findViewById(R.id.type_area));
        final Dialog types = ShadowDialog.getLatestDialog();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                GoodsType parent = item(types, "数码家电");
                return parent != null && parent.getValue().startsWith("[");
            }
        });
        pick(types, "数码家电");
        pick(types, "耳机");

        Backend.click(form.findViewById(R.id.submit));
        // Checked right after the click, so the missing-time dialog is expected synchronously.
        assertNotNull(Backend.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择活动的开始结束时间"));
        for (int id : new int[] {R.id.start_time, R.id.end_time}) {
            Backend.click(form.findViewById(id));
            // Each field opens its own alert dialog, and confirming it with the positive button
            // keeps the picker's current value.
            Backend.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // The end time must read as four-digit year, month, day, hour and minute, separated by
        // slashes, a space and a colon.
        assertTrue(((TextView) form.findViewById(R.id.end_time)).getText().toString().matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}"));
        // An activity post's price is hidden and never asked for, whatever text the link gave it.
        ((EditText) form.findViewById(R.id.price)).setText("299起");
        Backend.click(form.findViewById(R.id.submit));
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return ((ViewSwitcher) form.findViewById(R.id.view_switch)).getDisplayedChild() == 1;
            }
        });
        JSONObject saved = store.find("tipoffs", "url", DEAL_LINK);
        assertEquals("ac", saved.getString("share_type"));
        assertEquals("满299减60", saved.getString("prodescription"));
        assertEquals(((TextView) form.findViewById(R.id.end_time)).getText().toString(), saved.getString("endtime"));
    }
}
