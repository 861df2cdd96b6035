/*
 * Covers tester's message center against the Backend stub: opening a system message and deleting
 * selected ones. The Store is seeded with at least three messages for tester, including ids 101
 * and 102. open() waits for at least a given number of rows, and row() lays out the RecyclerView
 * so a row's view can be clicked and read. Each test puts changed store rows back in finally.
 */
package com.garvebex.app.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.user.NewsCenterActivity;
import com.garvebex.app.ui.user.NewsDetailActivity;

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

/** The message center of user tester: its system messages, reading one and deleting selected ones. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
    }

    private static NewsCenterActivity open(Intent intent, final int size) {
        NewsCenterActivity activity = Robolectric.buildActivity(NewsCenterActivity.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.news_recycler);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // A minimum rather than an exact count, so extra rows do not stall the wait.
                return rows.getAdapter().getItemCount() >= size;
            }
        });
        return activity;
    }

    private static View row(NewsCenterActivity activity, int position) {
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.news_recycler);
        // There is no scrolling, so only rows that fit within the 10000 pixel layout can be
        // reached.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 10000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void messageCenterFromTheUserCenterListsSystemMessagesAndOpeningOneMarksItRead() {
        MainTabActivity tab = UserCenterTest.userCenter();
        tab.findViewById(R.id.news_center).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        // The user center passes both flags as "1" to the message center.
        assertEquals("1", next.getStringExtra("hasOrder"));
        assertEquals("1", next.getStringExtra("hasNew"));
        NewsCenterActivity center = open(next, 3);
        // The first row is the unread activity notice, so its dot is visible.
        assertEquals("活动通知", ((TextView) row(center, 0).findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("新人福利已上线", ((TextView) row(center, 0).findViewById(R.id.tv_msg_content)).getText().toString().trim());
        assertEquals(View.VISIBLE, row(center, 0).findViewById(R.id.v_msg_dot).getVisibility());
        // Message 102 is the one shown in the first row.
        final JSONObject message = store.find("messages", "id", "102");
        try {
            // The tap starts NewsDetailActivity and hides the row's dot at once, before the server
            // confirms.
            row(center, 0).performClick();
            Intent detail = shadowOf(center).getNextStartedActivity();
            assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(View.INVISIBLE, row(center, 0).findViewById(R.id.v_msg_dot).getVisibility());
            NewsDetailActivity shown = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
            assertEquals("新人福利已上线", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
            // The server marks the message read after the detail screen opens, so the test waits
            // for isread to become 1.
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return message.getIntValue("isread") == 1;
                }
            });
        } finally {
            message.put("isread", 0);
        }
    }

    @Test
    public void selectedMessagesAreDeletedOnlyAfterSomethingIsChosenAndConfirmed() {
        final NewsCenterActivity center = open(new Intent(RuntimeEnvironment.getApplication(), NewsCenterActivity.class), 3);
        JSONObject message = store.find("messages", "id", "101");
        try {
            // The edit area stays hidden until right_txt is tapped.
            assertEquals(View.GONE, center.findViewById(R.id.edit_arae).getVisibility());
            center.findViewById(R.id.right_txt).performClick();
            assertEquals(View.VISIBLE, center.findViewById(R.id.edit_arae).getVisibility());
            // Deleting with nothing selected only shows a toast.
            center.findViewById(R.id.all_delete).performClick();
            assertEquals("请选择要删除的消息", ShadowToast.getTextOfLatestToast());

            // In edit mode a tap selects the row instead of opening it.
            row(center, 1).performClick();
            center.findViewById(R.id.all_delete).performClick();
            // Lets the confirmation dialog show before its positive button is pressed.
            ShadowLooper.idleMainLooper();
            MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
            confirm.getActionButton(DialogAction.POSITIVE).performClick();
            // Waits for both the success toast and the reloaded list of at least 2 rows.
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return "删除消息成功".equals(ShadowToast.getTextOfLatestToast())
                            && ((RecyclerView) center.findViewById(R.id.news_recycler)).getAdapter().getItemCount() >= 2;
                }
            });
            // Row 1 held message 101, which is now gone from the store.
            assertFalse(store.table("messages").contains(message));
            assertEquals("活动通知", ((TextView) row(center, 0).findViewById(R.id.tv_msg_title)).getText().toString());
            assertEquals("欢迎", ((TextView) row(center, 1).findViewById(R.id.tv_msg_title)).getText().toString());
        } finally {
            // Puts the message back only if it was removed, so an early failure does not store it
            // twice.
            if (!store.table("messages").contains(message)) {
                store.table("messages").add(message);
            }
        }
    }
}
