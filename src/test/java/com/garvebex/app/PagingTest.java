/*
 * Drives MyVoteNewsFragment's paging against the Backend stub and also checks a few form helpers.
 * open() starts CommonFragmentActivity through IntentUtil.start_activity, then builds that
 * activity from the started intent so the fragment is created from the same extras the app passes.
 * awaitState hands Backend.await a condition on both the adapter state and the list size, and
 * scrollToEnd moves the list past its last row to request the next page. The first test adds rows
 * to the shared Store and removes exactly those rows in finally, so later tests see the seeded
 * data.
 */
package com.garvebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.user.MyVoteNewsFragment;
import com.garvebex.app.ui.widget.LoadStatus;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

/** Paging of BaseRecycleViewFragment through the like notices, opened as the message center opens them. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    /**
     * Returns the fragment that the host placed in base_fragment_container, after checking that
     * the fragment and title extras survived the start.
     */
    private static MyVoteNewsFragment open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.start_activity(from, CommonFragmentActivity.class,
                new BasicNameValuePair("fragment", MyVoteNewsFragment.class.getName()), new BasicNameValuePair("title", "赞"));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MyVoteNewsFragment.class.getName(), next.getStringExtra("fragment"));
        assertEquals("赞", next.getStringExtra("title"));
        CommonFragmentActivity host = Robolectric.buildActivity(CommonFragmentActivity.class, next).setup().get();
        return (MyVoteNewsFragment) host.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
    }

    /**
     * Both values must match, so Idle with 10 items after the first page is not taken for Idle
     * with 12 items after the second.
     */
    private static void awaitState(final MyVoteNewsFragment fragment, final LoadStatus state, final int size) {
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return fragment.mAdapter.getmState() == state && fragment.items_list.size() == size;
            }
        });
    }

    private static void scrollToEnd(MyVoteNewsFragment fragment) {
        // 100000 pixels is far beyond any list here, so the last row always comes into view.
        fragment.mRecyclerView.scrollBy(0, 100000);
    }

    @Test
    public void fullPageLoadsMoreAtTheEndAndAnEmptyPageEndsLoading() {
        Store store = Backend.start();
        List<JSONObject> added = new ArrayList<>();
        // Twelve rows with createtime rising by one each, so row 11 is the newest and should come
        // first.
        for (int i = 0; i < 12; i++) {
            JSONObject m = new JSONObject();
            m.put("userid", "1001");
            m.put("fromid", "1002");
            m.put("type", "vote");
            m.put("title", "赞了你的爆料" + i);
            m.put("createtime", String.valueOf(1733000000 + i));
            m.put("isread", 1);
            added.add(store.add("messages", m));
        }
        try {
            LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
            MyVoteNewsFragment fragment = open();
            // The first page holds 10 of the 12 rows.
            awaitState(fragment, LoadStatus.Idle, 10);
            assertEquals("赞了你的爆料11", fragment.items_list.get(0).getTitle());
            scrollToEnd(fragment);
            // The second page brings the remaining 2, giving 12.
            awaitState(fragment, LoadStatus.Idle, 12);
            scrollToEnd(fragment);
            // The third request returns nothing, so the state turns to TheEnd while the size stays
            // at 12.
            awaitState(fragment, LoadStatus.TheEnd, 12);
            // Three requests have been made, so the page counter reads 3.
            assertEquals(3, fragment.mPage);
            assertEquals(View.GONE, fragment.mViewLoading.getVisibility());
        } finally {
            // Only the rows added above are removed, leaving the seeded messages in place.
            store.table("messages").removeAll(added);
        }
    }

    @Test
    public void emptyFirstPageShowsTheEmptyView() {
        Backend.start();
        LoginUtil.saveAccount(1003L, "新朋友", null, "UK1003NOPHONE");
        MyVoteNewsFragment fragment = open();
        // User 1003 has no like notices, so the first page is already empty and loading ends with
        // 0 items.
        awaitState(fragment, LoadStatus.TheEnd, 0);
        // With no rows, mViewLoading stays visible to show the empty state.
        assertEquals(View.VISIBLE, fragment.mViewLoading.getVisibility());
    }

    @Test
    public void formChecks() {
        // Eleven digits starting with 13 pass, a 12 prefix fails, and ten digits fail.
        assertTrue(Utility.isMobile("13800000009"));
        assertFalse(Utility.isMobile("12800000009"));
        assertFalse(Utility.isMobile("1380000000"));
        assertTrue(RxDataTool.isEmpty(new ArrayList<String>()));
        assertFalse(RxDataTool.isEmpty(Collections.singletonList("a")));
        // The text "null" counts as a null string, but a blank space does not.
        assertTrue(RxDataTool.isNullString("null"));
        assertFalse(RxDataTool.isNullString(" "));
    }
}
