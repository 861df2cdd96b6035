/*
 * Covers tester's address list, the address editor and choosing an address at checkout, all
 * against the Backend stub. The Store returned in setUp starts with two addresses for tester.
 * list() and awaitRows() wait for an exact row count, and row() lays out the RecyclerView so a
 * row's view exists. regions() and pick() find and click names in the region dialog. Each test
 * undoes its Store changes in finally.
 */
package com.garvebex.app.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.SetOrderActivity;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressEditActivity;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;
import com.garvebex.app.ui.user.PersonalInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Adding, choosing, making default and deleting the delivery addresses of user tester. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Tests read and change this Store's rows directly to check what the screens sent and to
     * restore the data.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
    }

    private static AddressListActivity list(Intent intent, final int size) {
        final AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        awaitRows(activity, size);
        return activity;
    }

    /**
     * Waits for equality, not a minimum, so a refresh that has not happened yet keeps the wait
     * going.
     */
    private static void awaitRows(Activity activity, final int size) {
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.address_recycler);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return rows.getAdapter().getItemCount() == size;
            }
        });
    }

    private static View row(Activity activity, int position) {
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.address_recycler);
        // The manual measure and layout into a 1000 by 10000 area binds the holder at the
        // position. Without them findViewHolderForAdapterPosition returns null and itemView
        // throws.
        rows.scrollToPosition(position);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 10000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ListView regions() {
        // Returns the first showing dialog that holds list_view. It returns null while none is up,
        // which the wait after the area click relies on.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.list_view) != null) {
                return (ListView) d.findViewById(R.id.list_view);
            }
        }
        return null;
    }

    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated fresh with a null convertView, and its name view is compared
            // with the wanted name.
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name);
            if (name.equals(row.getText().toString())) {
                row.performClick();
                return;
            }
        }
        // Fails with the missing name, so a wrong region list shows clearly.
        throw new AssertionError("no region " + name);
    }

    @Test
    public void addedAddressShowsInTheListAndIsChosenAtCheckout() {
        Activity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Opened from the profile screen, the list shows tester's 2 seeded addresses.
        AddressListActivity listScreen = list(new Intent(profile, AddressListActivity.class), 2);
        listScreen.findViewById(R.id.but_add_address).performClick();
        final AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class,
                shadowOf(listScreen).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.name)).setText("王五");
        ((EditText) edit.findViewById(R.id.phone_num)).setText("13700000007");
        ((EditText) edit.findViewById(R.id.address_detail)).setText("科技园 1 号");
        ((EditText) edit.findViewById(R.id.email)).setText("518057");
        // The region dialog may appear only after its data loads, hence the wait until regions()
        // is non-null.
        edit.findViewById(R.id.area).performClick();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return regions() != null;
            }
        });
        ListView regionList = regions();
        // The same ListView is reused for the province, then the city, then the district.
        pick(regionList, "广东省");
        pick(regionList, "深圳市");
        pick(regionList, "南山区");
        // The area field joins the three names with single spaces.
        assertEquals("广东省 深圳市 南山区", ((TextView) edit.findViewById(R.id.area)).getText().toString());
        edit.findViewById(R.id.save).performClick();
        // Save finishes the editor once the address is stored.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return edit.isFinishing();
            }
        });
        JSONObject added = store.find("addresses", "truename", "王五");
        try {
            // The district is stored as a code, not as its name.
            assertEquals("440305", added.getString("county"));
            // The list screen picks up the new address and shows 3 rows.
            awaitRows(listScreen, 3);

            // Checkout gets a minimal datas JSON with empty goods and express lists.
            SetOrderActivity checkout = Robolectric.buildActivity(SetOrderActivity.class,
                    new Intent().putExtra("datas", "{\"status\":1,\"data\":{\"goodsinfo\":[],\"guoneiexpress\":[]}}"))
                    .setup().get();
            checkout.findViewById(R.id.layout_address).performClick();
            AddressListActivity chooser = list(shadowOf(checkout).getNextStartedActivity(), 3);
            RecyclerView rows = (RecyclerView) chooser.findViewById(R.id.address_recycler);
            // The new address sits at position 2, the last of the 3 rows.
            row(chooser, 2).findViewById(R.id.resultLin).performClick();
            // Choosing a row finishes the chooser at once. After the main looper idles, checkout
            // shows the name and phone joined by a full-width comma.
            assertTrue(chooser.isFinishing());
            ShadowLooper.idleMainLooper();
            assertEquals("王五，13700000007", ((TextView) checkout.findViewById(R.id.tv_order_address_name)).getText().toString());
        } finally {
            store.table("addresses").remove(added);
        }
    }

    @Test
    public void anAddressMadeDefaultAndThenDeletedHandsDefaultBack() {
        // A copy of address 2 without its id is stored under a new name, so the list shows 3 rows.
        JSONObject extra = new JSONObject();
        extra.putAll(store.find("addresses", "id", "2"));
        extra.remove("id");
        extra.put("truename", "赵六");
        extra = store.add("addresses", extra);
        // Address 1 is the seeded default, which finally sets back to 1.
        final JSONObject first = store.find("addresses", "id", "1");
        final JSONObject added = extra;
        try {
            final AddressListActivity list = list(new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class), 3);
            // Ticking the box on the copied row asks the server to make it the default.
            row(list, 2).findViewById(R.id.box_check).performClick();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return "设置成功".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            // The default flag moves in the store, so the new row is now 1 and address 1 is 0.
            assertEquals(1, added.getIntValue("isdefault"));
            assertEquals(0, first.getIntValue("isdefault"));
            assertTrue(((CheckBox) row(list, 2).findViewById(R.id.box_check)).isChecked());

            // Deleting the default row passes the default back to address 1, as the check after
            // the wait shows.
            row(list, 2).findViewById(R.id.bt_delete).performClick();
            awaitRows(list, 2);
            assertFalse(store.table("addresses").contains(added));
            assertEquals(1, first.getIntValue("isdefault"));
        } finally {
            store.table("addresses").remove(added);
            first.put("isdefault", 1);
        }
    }

    @Test
    public void anAddressWithoutARegionIsRefusedBeforeAnythingIsSent() {
        // Built without an intent, since it is only needed for the refusal.
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.name)).setText("王五");
        ((EditText) edit.findViewById(R.id.phone_num)).setText("13700000007");
        ((EditText) edit.findViewById(R.id.address_detail)).setText("科技园 1 号");
        ((EditText) edit.findViewById(R.id.email)).setText("518057");
        // Counts the rows so the test can show that no address was added.
        int before = store.table("addresses").size();
        edit.findViewById(R.id.save).performClick();
        // Lets the refusal dialog show before it is read.
        ShadowLooper.idleMainLooper();
        MaterialDialog shown = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The missing-region message appears, the editor stays open and the row count is
        // unchanged.
        assertEquals("请填写所在地区", shown.getContentView().getText().toString());
        assertFalse(edit.isFinishing());
        assertEquals(before, store.table("addresses").size());
    }
}
