/*
 * Drives the comment flow through real screens under Robolectric: a deal detail opens the comment
 * list, the list opens the editor, and the editor posts to the stub backend. Robolectric records
 * started intents but does not launch them, so each screen is built by hand from the intent its
 * predecessor started. Backend.start() returns the Store that the tests query to confirm what the
 * app sent. LoginUtil.saveAccount must run before the screens are built, because the logged-in
 * state decides whether "write" opens the editor or the login screen.
 */
package com.garvebex.app.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.submit.AtActivity;
import com.garvebex.app.ui.submit.CommentActivity;
import com.garvebex.app.ui.submit.CommentEditActivity;
import com.garvebex.app.ui.user.MyCommentVpFragment;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /**
     * Defaults to deal "2001". The title is needed only as the text to wait for, so that the
     * detail has loaded before its comment button is pressed.
     */
    private static CommentActivity comments() {
        return comments("2001", "德国进口奶粉 800g*2罐 直降");
    }

    private static CommentActivity comments(String id, String title) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("id", id);
        // setup() runs create, start and resume, so the screen fetches its deal at once.
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        // Clicking the comment button before the deal has arrived could start the list without a
        // usable deal, so the test waits for the title first.
        DealDetailTest.await(detail, title);
        detail.findViewById(R.id.btn_msg_detail_comment).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(CommentActivity.class, next).setup().get();
    }

    private static CommentEditActivity write(CommentActivity list) {
        list.findViewById(R.id.tv_write_comment).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // Checks the target class before building it, so a redirect to some other screen fails
        // here with a clear message instead of a cast or null error later.
        assertEquals(CommentEditActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CommentEditActivity.class, next).setup().get();
    }

    @Test
    public void aCommentPostedByALoggedInUserAppearsInTheList() {
        Store store = Backend.start();
        // User 1001 is the author that the stored comment is expected to carry.
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        CommentActivity list = comments();
        // "价格不错" is an existing comment, so waiting for it means the list has loaded before a new
        // comment is added.
        DealDetailTest.await(list, "价格不错");
        CommentEditActivity edit = write(list);
        EditText content = (EditText) edit.findViewById(R.id.edit_content);
        content.setText("好价，已下单 ");
        // Moves the cursor to the end so the mention picked next is inserted after the typed text
        // rather than at position 0.
        content.setSelection(content.length());
        // The @ button starts AtActivity; the search word "代购" narrows its list so "@代购达人" can be
        // clicked.
        edit.findViewById(R.id.btn_at).performClick();
        AtActivity at = Robolectric.buildActivity(AtActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        ((EditText) at.findViewById(R.id.edt_original_search)).setText("代购");
        DealDetailTest.click(at, "@代购达人");
        // The inserted mention ends with a "\b" character, and the assertion expects it exactly.
        assertEquals("好价，已下单 @代购达人\b", content.getText().toString());
        edit.getWindow().getDecorView().findViewById(R.id.send_comment).performClick();
        // The send runs asynchronously, so the test waits for the list to show the new comment.
        DealDetailTest.await(list, "好价，已下单 @代购达人");
        // The stored comment is looked up by its mentioned user ids, which shows that picking
        // "@代购达人" recorded user 1002.
        JSONObject posted = store.find("comments", "atuserids", "1002");
        assertEquals("1001", posted.getString("userid"));
    }

    @Test
    public void aCommentWithAPictureUploadsItFirstAndASecondWithin30SecondsIsRefused() throws Exception {
        final Store store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        CommentActivity list = comments("2003", "日本药妆面膜 30片装");
        CommentEditActivity edit = write(list);
        ((EditText) edit.findViewById(R.id.edit_content)).setText("实拍图");
        // btn_more opens an image picker started for a result; the returned record holds the
        // request intent needed to answer it.
        Backend.click(edit.getWindow().getDecorView().findViewById(R.id.btn_more));
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        File picked = new File(edit.getCacheDir(), "comment.png");
        // Writes a real 40x30 PNG into the cache directory so the Uri handed back points to a file
        // that can actually be decoded and uploaded.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker with RESULT_OK and the file Uri, as a gallery app would.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Counts uploads before sending, so the new upload is the row at index uploads; with 2
        // earlier rows, the new one is index 2 and the size becomes 3.
        final int uploads = store.table("uploads").size();
        edit.getWindow().getDecorView().findViewById(R.id.send_comment).performClick();
        // Waits for the comment row itself, since the upload and the post both finish off the test
        // thread.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return store.find("comments", "content", "实拍图") != null;
            }
        });
        assertEquals(uploads + 1, store.table("uploads").size());
        String key = store.table("uploads").getJSONObject(uploads).getString("key");
        String pics = store.find("comments", "content", "实拍图").getString("pics");
        // The comment's pics field must contain the new upload's key, which ties the picture to
        // this comment.
        assertTrue(pics, pics.contains(key));

        // The second send follows at once, well inside 30 seconds, so the editor must refuse it
        // with an error on the text field.
        CommentEditActivity again = write(list);
        EditText content = (EditText) again.findViewById(R.id.edit_content);
        content.setText("再补一张");
        again.getWindow().getDecorView().findViewById(R.id.send_comment).performClick();
        assertEquals("发送评论间隔不能超过30秒", String.valueOf(content.getError()));
    }

    @Test
    public void anEmptyCommentIsRefusedAndAGuestIsSentToLogin() {
        Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        CommentActivity list = comments();
        CommentEditActivity edit = write(list);
        EditText content = (EditText) edit.findViewById(R.id.edit_content);
        // Whitespace-only text counts as empty.
        content.setText("   ");
        edit.getWindow().getDecorView().findViewById(R.id.send_comment).performClick();
        assertEquals(edit.getString(R.string.comment_conent_isnot_empty), String.valueOf(content.getError()));
        // A refused send leaves the editor open.
        assertFalse(edit.isFinishing());

        // After logout the same write button must lead to the login screen. The class is compared
        // by name only.
        LoginUtil.LogoutAccount();
        list.findViewById(R.id.tv_write_comment).performClick();
        assertEquals("com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity",
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCommentsListWhatIWroteAndOpenTheDeal() {
        Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        // A bare Activity serves as the launcher so that the intent from IntentUtil.start_activity
        // can be captured and replayed.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.start_activity(from, CommonFragmentActivity.class,
                new BasicNameValuePair("fragment", MyCommentVpFragment.class.getName()));
        CommonFragmentActivity mine = Robolectric.buildActivity(CommonFragmentActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // "已入" is text in one of user 1001's comments; clicking its row must open deal 2001.
        DealDetailTest.click(mine, "已入");
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("id"));
    }
}
