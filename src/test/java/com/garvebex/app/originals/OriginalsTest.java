/*
 * Robolectric tests drive the posting screens against the store returned by Backend.start. Each
 * test builds activities, clicks views through Backend helpers and follows the intents a screen
 * starts by reading them from its shadow. It then checks both the rendered text and the rows in
 * the store's tables. setUp saves a logged-in account with id 1001, so new posts, drafts and votes
 * are expected to carry userid "1001". Tests that add rows to shared tables remove them in finally
 * blocks, while others rely on rows already in the store, such as post 4001 and drafts 501 and
 * 502.
 */
package com.garvebex.app.originals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.NewReleaseOriginalActivity;
import com.garvebex.app.activity.OriginalSelectPicActivity;
import com.garvebex.app.deals.DealDetailTest;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.main.AddArticleActivity;
import com.garvebex.app.ui.main.ArticleListActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.main.myfragment.activity.original.OriginalActivity;
import com.garvebex.app.ui.main.originalfaragment.activity.ClassifyOriginalActivity;
import com.garvebex.app.ui.main.originalfaragment.activity.ReleaseOriginalActivity;
import com.garvebex.app.ui.main.originalfaragment.activity.SearchOriginalActivity;
import com.garvebex.app.ui.main.originalfaragment.player.PLVPlayerActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.view.MyCommenTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** Publishing posts (originals) with pictures and drafts, and the user's own posts, logged in as the stand-in's user tester. */
@RunWith(RobolectricTestRunner.class)
public class OriginalsTest {
    /**
     * Handle to the backend's tables, set in setUp before each test; rows are fastjson JSONObjects
     * looked up by table name and column value.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        // The id saved here is the one later asserted in the userid column of published posts and
        // saved drafts.
        LoginUtil.saveAccount(1001L, "tester", "https://img.dealhub.example/avatar/1001.png", "UK1001TESTER");
    }

    /**
     * Passed in the pics extra; the publishing test expects it back as the first entry of the
     * stored post's images array.
     */
    private static final String PIC = "https://img.dealhub.example/upload/t1.png";

    /**
     * setup() runs create, start and resume, so views exist and the intent extras have been read
     * before a test touches any field.
     */
    private static NewReleaseOriginalActivity editor(Intent intent) {
        return Robolectric.buildActivity(NewReleaseOriginalActivity.class, intent).setup().get();
    }

    /**
     * putStringArrayListExtra needs an ArrayList, hence the copy; with no arguments the extra is
     * an empty list rather than absent.
     */
    private static Intent withPics(String... pics) {
        return new Intent().putStringArrayListExtra("pics", new ArrayList<>(Arrays.asList(pics)));
    }

    /**
     * Passing an empty title is how the refusal test reaches the missing-title check.
     */
    private static void write(Activity editor, String title, String content) {
        ((EditText) editor.findViewById(R.id.original_title_edit)).setText(title);
        ((EditText) editor.findViewById(R.id.original_content_edit)).setText(content);
    }

    /**
     * Opens the class picker and waits for its dialog, finds the label showing the given name,
     * then clicks the type_lin view under the label's parent rather than the label itself.
     */
    private static void chooseClass(NewReleaseOriginalActivity editor, String name) {
        Backend.click(editor.findViewById(R.id.original_addClass_lin));
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // getLatestDialog stays null until some dialog has been shown in this test, so the
                // click's dialog is awaited before it is searched.
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        View label = Backend.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        Backend.click(((View) label.getParent()).findViewById(R.id.type_lin));
    }

    /**
     * getNextStartedActivity pops the intent, so a second call returns the following start; if
     * nothing was started, the getComponent call fails with a NullPointerException instead of an
     * assertion.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The search keyword travels in the "key" extra, and results must contain the matching post
     * and drop the other one. The first grid cell opens the player with its video URL, and a
     * category item opens the category list with type "1".
     */
    @Test
    public void exploreSearchesPostsPlaysAVideoAndOpensACategory() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((MyCommenTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(3);
        awaitText(main, "药妆面膜开箱");
        ((EditText) main.findViewById(R.id.edt_original_search)).setText("卫衣");
        Backend.click(main.findViewById(R.id.img_search));
        Intent search = next(main, SearchOriginalActivity.class);
        assertEquals("卫衣", search.getStringExtra("key"));
        SearchOriginalActivity found = Robolectric.buildActivity(SearchOriginalActivity.class, search).setup().get();
        awaitText(found, "新到的卫衣，尺码正好。");
        // A null here shows the search list was filtered, not just loaded.
        assertNull(Backend.find(found.getWindow().getDecorView(), "药妆面膜开箱"));
        Backend.click(((RecyclerView) found.findViewById(R.id.recycler_grid)).getChildAt(0));
        Intent play = next(found, PLVPlayerActivity.class);
        assertEquals("https://api.shop.example/video/4002.mp4", play.getStringExtra("videoPath"));
        // Building the player only checks that it starts without throwing when given that intent.
        Robolectric.buildActivity(PLVPlayerActivity.class, play).setup();

        // The category strip is a row of the explore list: find it again each time, as the list may rebind it.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                RecyclerView strip = (RecyclerView) main.findViewById(R.id.type_list);
                // Scrolling back to the start on every poll keeps the first category items laid
                // out, so the label can be found after the list rebinds.
                strip.scrollToPosition(0);
                return Backend.shows(strip, "生活经验");
            }
        });
        // Two getParent steps climb from the label to the item view that receives the click.
        Backend.click((View) Backend.find(main.findViewById(R.id.type_list), "生活经验").getParent().getParent());
        Intent category = next(main, ClassifyOriginalActivity.class);
        assertEquals("1", category.getStringExtra("type"));
        ClassifyOriginalActivity list = Robolectric.buildActivity(ClassifyOriginalActivity.class, category).setup().get();
        // The category screen takes its title from the category name, not from the type id.
        assertEquals("生活经验", list.getTitle().toString());
        awaitText(list, "共1个帖子，1人参与讨论");
        awaitText(list, "药妆面膜开箱");
        awaitText(list, "来自: 生活经验");
    }

    /**
     * The picked image is a 40x30 PNG written to the cache. Delivering it as the picker's result
     * uploads it, and only then is the editor started with the uploaded URL, so the start is
     * polled for.
     */
    @Test
    public void publishButtonUploadsThePickedPictureAndOpensTheEditorWithIt() throws Exception {
        final MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((MyCommenTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(3);
        awaitText(main, "药妆面膜开箱");
        Backend.click(main.findViewById(R.id.publish_btn));
        // The request is captured so receiveResult can answer it with the matching request code.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        File picked = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Counted before the result is delivered, so the new row sits at index uploads: with 2
        // rows before, the new row is at index 2 and the size becomes 3.
        int uploads = store.table("uploads").size();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        final Intent[] started = new Intent[1];
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                started[0] = shadowOf(main).getNextStartedActivity();
                // Intents without a component are popped and skipped, so the loop stops at the
                // first explicit start.
                return started[0] != null && started[0].getComponent() != null;
            }
        });
        assertEquals(NewReleaseOriginalActivity.class.getName(), started[0].getComponent().getClassName());
        String pic = started[0].getStringArrayListExtra("pics").get(0);
        assertEquals(uploads + 1, store.table("uploads").size());
        String key = store.table("uploads").getJSONObject(uploads).getString("key");
        // The editor gets the uploaded key with the "-sdlist3" suffix on the upload base URL, not
        // the local file URI.
        assertEquals("https://img.dealhub.example/upload/" + key + "-sdlist3", pic);
    }

    /**
     * Choosing the class sends classify "1" to the cover screen, and committing there finishes
     * both screens. The post is stored with user 1001 and the picture, and it then shows in the
     * user's own list and in the explore tab.
     */
    @Test
    public void aPostWithTextAndAPictureIsPublishedAndShowsInMyPostsAndInExplore() {
        NewReleaseOriginalActivity editor = editor(withPics(PIC));
        write(editor, "新买的耳机开箱", "音质不错，降噪很好。");
        chooseClass(editor, "生活经验");
        Backend.click(editor.findViewById(R.id.but_right));
        Intent cover = next(editor, OriginalSelectPicActivity.class);
        assertEquals("1", cover.getStringExtra("classify"));

        OriginalSelectPicActivity select = Robolectric.buildActivity(OriginalSelectPicActivity.class, cover).setup().get();
        // One picture was passed in, so the count line reports one.
        assertEquals("（共1张图片）", ((TextView) select.findViewById(R.id.count)).getText().toString());
        Backend.click(select.findViewById(R.id.commit_original));
        Backend.awaitToast("发布成功！小编审核通过后才能在原创频道查看哦");
        assertTrue(select.isFinishing() && editor.isFinishing());
        JSONObject post = store.find("originals", "title", "新买的耳机开箱");
        assertEquals("1001", post.getString("userid"));
        assertEquals(PIC, post.getJSONArray("images").getString(0));

        // The post is removed in finally because the category list test expects exactly one post
        // in category "1".
        try {
            awaitText(Robolectric.buildActivity(OriginalActivity.class).setup().get(), "新买的耳机开箱");
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            ((MyCommenTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(3);
            awaitText(main, "新买的耳机开箱");
        } finally {
            store.table("originals").remove(post);
        }
    }

    /**
     * Leaving the editor through pause, stop and destroy is what saves the draft and raises the
     * toast. Reopening it from the user's list fills the title and content again.
     */
    @Test
    public void aDraftIsSavedOnLeavingTheEditorAndReopensWithItsText() {
        ActivityController<NewReleaseOriginalActivity> controller =
                Robolectric.buildActivity(NewReleaseOriginalActivity.class, withPics(PIC)).setup();
        write(controller.get(), "阳台小花园", "种了三盆薄荷。");
        controller.pause().stop().destroy();
        Backend.awaitToast("草稿已保存,可在“个人中心-原创中”查看");
        assertEquals("1001", store.find("drafts", "title", "阳台小花园").getString("userid"));

        OriginalActivity mine = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        awaitText(mine, "阳台小花园");
        // The click goes to the row holding the title label, one level up from the text.
        Backend.click((View) Backend.find(mine.getWindow().getDecorView(), "阳台小花园").getParent());
        final NewReleaseOriginalActivity reopened = editor(next(mine, NewReleaseOriginalActivity.class));
        // The reopened editor fills its fields after it starts, so the title is polled for before
        // the content is compared.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "阳台小花园".equals(((EditText) reopened.findViewById(R.id.original_title_edit)).getText().toString());
            }
        });
        assertEquals("种了三盆薄荷。", ((EditText) reopened.findViewById(R.id.original_content_edit)).getText().toString());
    }

    /**
     * An editor with no extras and no typed text must add no draft when it is left.
     */
    @Test
    public void leavingTheEditorUntouchedSavesNoDraft() {
        // Copied into a new list so the snapshot is not affected by rows added to the table later;
        // where with null arguments is used here to list every draft.
        List<JSONObject> before = new ArrayList<>(store.where("drafts", null, null));
        try {
            Robolectric.buildActivity(NewReleaseOriginalActivity.class, new Intent()).setup().pause().stop().destroy();
            // Lets pending work finish before counting, so a draft saved late would still be
            // counted.
            Backend.settle();
            assertEquals(before.size(), store.where("drafts", null, null).size());
        } finally {
            // retainAll drops any draft added during the test, whatever the assertion's outcome.
            store.table("drafts").retainAll(before);
        }
    }

    /**
     * An order_id extra makes the editor show that order's goods as a card. A typed link without a
     * scheme is refused with a toast, and the same link with https becomes a deal card.
     */
    @Test
    public void goodsOfAnOrderAndATypedLinkBecomeCardsInTheEditor() {
        NewReleaseOriginalActivity editor = editor(new Intent().putExtra("order_id", "9001"));
        awaitText(editor, "潮牌连帽卫衣");
        Backend.click(editor.findViewById(R.id.original_addAddress_lin));
        // Read right after the click with no wait, so the link dialog is expected to be shown
        // synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText link = (EditText) dialog.findViewById(R.id.address_input_edit);
        link.setText("www.deals.example/go/2001");
        Backend.click(dialog.findViewById(R.id.address_confirm_txt));
        assertEquals("无效链接!", ShadowToast.getTextOfLatestToast());
        link.setText("https://www.deals.example/go/2001");
        Backend.click(dialog.findViewById(R.id.address_confirm_txt));
        awaitText(editor, "德国进口奶粉 800g*2罐 直降");
    }

    /**
     * Draft 501 is already in the store; a long press asks for confirmation, and confirming
     * removes the row.
     */
    @Test
    public void aDraftIsDeletedAfterConfirmingOnLongPress() {
        OriginalActivity mine = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        awaitText(mine, "周末露营装备");
        ((View) Backend.find(mine.getWindow().getDecorView(), "周末露营装备").getParent()).performLongClick();
        Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_determine));
        Backend.awaitToast("删除成功");
        assertNull(store.find("drafts", "id", "501"));
    }

    /**
     * The older screen saves a new draft with the classify of the chosen category. Opened with id
     * "502", it loads the stored draft and publishes it with the draft's picture, removing the
     * draft.
     */
    @Test
    public void theOlderPublishScreenSavesADraftAndPublishesAStoredDraftWithItsPicture() {
        ReleaseOriginalActivity blank = Robolectric.buildActivity(ReleaseOriginalActivity.class, new Intent().putExtra("type", "6")).setup().get();
        ((EditText) blank.findViewById(R.id.title_edit)).setText("旧款相机包");
        ((EditText) blank.findViewById(R.id.content_edt)).setText("还没拍图。");
        // The click goes to the parent of the category label.
        Backend.click((View) Backend.find(blank.findViewById(R.id.type_list_recycler), "测评试用").getParent());
        Backend.click(blank.findViewById(R.id.but_draft));
        Backend.awaitToast("草稿已保存,可在“个人中心-原创中”查看");
        assertEquals("6", store.find("drafts", "title", "旧款相机包").getString("classify"));

        ReleaseOriginalActivity draft = Robolectric.buildActivity(ReleaseOriginalActivity.class, new Intent().putExtra("id", "502")).setup().get();
        Backend.awaitText((TextView) draft.findViewById(R.id.title_edit), "二手胶片相机");
        Backend.click(draft.findViewById(R.id.but_release));
        Backend.awaitToast("发布成功");
        JSONObject post = store.find("originals", "title", "二手胶片相机");
        // Removed before the assertions, so a failing check leaves no extra post behind.
        store.table("originals").remove(post);
        assertEquals("https://img.dealhub.example/draft/502.png", post.getJSONArray("images").getString(0));
        assertNull(store.find("drafts", "id", "502"));
    }

    /**
     * The order of checks is fixed: the title is checked before the class, and with no pictures
     * the picture message wins even though the class is also missing. The null start confirms a
     * refused publish never opens the cover screen.
     */
    @Test
    public void publishingIsRefusedWithoutTitleOrPictureOrClass() {
        NewReleaseOriginalActivity editor = editor(withPics(PIC));
        write(editor, "", "只有内容");
        Backend.click(editor.findViewById(R.id.but_right));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        write(editor, "标题", "只有内容");
        Backend.click(editor.findViewById(R.id.but_right));
        assertEquals("请添加分类", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        NewReleaseOriginalActivity noPicture = editor(new Intent());
        write(noPicture, "标题", "内容");
        Backend.click(noPicture.findViewById(R.id.but_right));
        assertEquals("请添加图片或视频", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The topic's type and title arrive as extras, and the editor shows the title between # signs.
     * The new post is stored with classify "3", and the list count rises from one to two posts.
     */
    @Test
    public void aTopicPostWithoutPicturesIsAddedToItsCategoryList() {
        Intent topic = new Intent().putExtra("type", "3").putExtra("title", "母婴");
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, topic).setup().get();
        awaitText(list, "共1个帖子，1人参与讨论");
        Backend.click(list.findViewById(R.id.add_btn));
        final AddArticleActivity add = Robolectric.buildActivity(AddArticleActivity.class, next(list, AddArticleActivity.class)).setup().get();
        assertEquals("#母婴#", ((TextView) add.findViewById(R.id.type_name)).getText().toString());
        ((EditText) add.findViewById(R.id.title_edit)).setText("辅食机好用吗");
        ((EditText) add.findViewById(R.id.content_edt)).setText("想给宝宝做米糊。");
        // The send button lives in the action bar's custom view, not in the content view.
        Backend.click(add.getSupportActionBar().getCustomView().findViewById(R.id.send_comment));
        Backend.awaitToast("提交成功");
        JSONObject post = store.find("originals", "title", "辅食机好用吗");
        try {
            assertEquals("3", post.getString("classify"));
            awaitText(list, "共2个帖子，1人参与讨论");
        } finally {
            store.table("originals").remove(post);
        }
    }

    /**
     * The expected counts derive from the stored like value: with 12 likes the button first reads
     * "赞 12" and, after one click, "赞 13". A freshly opened detail shows the raised count checked,
     * and the explore row shows it too.
     */
    @Test
    public void aPostsDetailShowsTheListsLikesAndOneMoreAfterALikeThere() {
        int listed = store.find("originals", "id", "4001").getIntValue("like");
        String raised = String.valueOf(listed + 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderShowDetailActivity.class).putExtra("id", "4001");
        try {
            OrderShowDetailActivity detail = Robolectric.buildActivity(OrderShowDetailActivity.class, open).setup().get();
            Backend.awaitText((TextView) detail.findViewById(R.id.ctv_show_like), "赞 " + listed);
            Backend.click(detail.findViewById(R.id.ctv_show_like));
            Backend.awaitText((TextView) detail.findViewById(R.id.ctv_show_like), "赞 " + raised);
            OrderShowDetailActivity reopened = Robolectric.buildActivity(OrderShowDetailActivity.class, open).setup().get();
            Backend.awaitText((TextView) reopened.findViewById(R.id.ctv_show_like), "赞 " + raised);
            assertTrue(((CheckedTextView) reopened.findViewById(R.id.ctv_show_like)).isChecked());
            MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            ((MyCommenTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(3);
            awaitText(main, "药妆面膜开箱");
            // DealDetailTest.inRow returns the vote_num text in the row that holds the given
            // title.
            assertEquals(raised, DealDetailTest.inRow(main, "药妆面膜开箱", R.id.vote_num).getText().toString());
        } finally {
            // Deleting the votes for 4001 restores the count the next test reads.
            store.table("votes").removeAll(store.where("votes", "dealid", "4001"));
        }
    }

    @Test
    public void aSavedPostOpensSavedAndTheToggleUnsavesIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderShowDetailActivity.class).putExtra("id", "4001");
        try {
            OrderShowDetailActivity detail = Robolectric.buildActivity(OrderShowDetailActivity.class, open).setup().get();
            // Waiting for the like text is used as the sign that the detail has loaded before the
            // save toggle is clicked.
            awaitText(detail, "赞 " + store.find("originals", "id", "4001").getIntValue("like"));
            Backend.click(detail.findViewById(R.id.ctv_show_fav));
            Backend.awaitToast("已收藏");
            // A second, fresh instance shows the saved state as read back after the first click.
            final CheckedTextView fav = (CheckedTextView) Robolectric.buildActivity(OrderShowDetailActivity.class, open)
                    .setup().get().findViewById(R.id.ctv_show_fav);
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return fav.isChecked();
                }
            });
            Backend.click(fav);
            Backend.awaitToast("已取消收藏");
            // Unsaving removes every favorite row for post 4001.
            assertTrue(store.where("favorites", "dealid", "4001").isEmpty());
        } finally {
            store.table("favorites").removeAll(store.where("favorites", "dealid", "4001"));
        }
    }

    /**
     * Searches the whole window on each poll, so text inside list rows is found once they are
     * bound; other tests in this package use it as well.
     */
    static void awaitText(final Activity a, final String text) {
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return Backend.find(a.getWindow().getDecorView(), text) != null;
            }
        });
    }
}
