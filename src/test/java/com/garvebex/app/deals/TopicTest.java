/*
 * Exercises the topic and campaign screens against the stub backend. Topics open their detail or a
 * browser page. A detail can be saved and shared, and a campaign's comment, bargain and vote
 * variants are each driven through their main actions. Most checks wait for text or state to
 * appear, because the screens fill in asynchronously after their requests. The stub store is then
 * read to confirm what the server recorded. The share test uses reflection into EventBus to count
 * live ShareUI subscribers, to check that a share board unregisters once its share ends.
 */
package com.garvebex.app.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.support.share.ShareUI;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.main.ActivitiesForBargain;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.ActivitiesForCommentActivity;
import com.garvebex.app.ui.main.ActivitiesForVoteActivity;
import com.garvebex.app.ui.main.homefragment.topic.activity.TopicActivity;
import com.garvebex.app.ui.msgdetail.BargainGoodsDetailActivity;
import com.garvebex.app.ui.msgdetail.JoinActivitiesDetailActivity;
import com.garvebex.app.ui.msgdetail.TopicDetailActivity;
import com.garvebex.app.ui.submit.EditForVotActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Test
    public void aTopicOpensItsDetailAndAPageTopicOpensTheBrowser() {
        Backend.start();
        TopicActivity topics = Robolectric.buildActivity(TopicActivity.class).setup().get();
        DealDetailTest.click(topics, "冬季保暖好物专题");
        Intent next = shadowOf(topics).getNextStartedActivity();
        // The list passes the topic id as a String extra, and the detail screen is built from that
        // same intent.
        assertEquals("601", next.getStringExtra("id"));
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, next).setup().get();
        DealDetailTest.await(detail, "代购达人");
        DealDetailTest.await(detail, "冬季保暖好物专题");

        // The list activity is still alive, so a second click on a page-type topic can be checked
        // on the same instance.
        DealDetailTest.click(topics, "双十二会场");
        next = shadowOf(topics).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.deals.example/page/1212.html", next.getStringExtra("url"));

        // recreate() destroys and rebuilds the list as a configuration change would, and the
        // topics must load again afterwards.
        topics = Robolectric.buildActivity(TopicActivity.class).setup().recreate().get();
        DealDetailTest.await(topics, "冬季保暖好物专题");
    }

    @Test
    public void aTopicTheServerRefusesShowsTheRetryScreen() {
        Backend.start();
        // The id "9999" is one the stub server refuses, so the detail should fall back to its
        // tap-to-retry message instead of content.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "9999");
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        DealDetailTest.await(detail, "加载失败，点击屏幕重试");
    }

    @Test
    public void savingATopicRaisesItsCountAtOnceAndUnsavingLowersIt() {
        Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "601");
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        DealDetailTest.await(detail, "冬季保暖好物专题");
        TextView count = (TextView) detail.findViewById(R.id.fav_num);
        // The starting count is read from the screen rather than fixed, so the test holds whatever
        // count the store was seeded with. For example, a count of 3 must become 4, then 3 again.
        int before = Integer.parseInt(count.getText().toString());
        Backend.click(detail.findViewById(R.id.fav_area));
        Backend.awaitText(count, String.valueOf(before + 1));
        Backend.click(detail.findViewById(R.id.fav_area));
        Backend.awaitText(count, String.valueOf(before));
    }

    @Test
    public void sharingATopicOffersItsLinkToCopy() throws Exception {
        Backend.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("id", "601");
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        DealDetailTest.await(detail, "冬季保暖好物专题");
        // Both storage permissions are granted before the share board opens, so the share flow
        // runs with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Counts the share boards registered before the share, so later counts can show that a
        // finished share left none behind.
        int sharesBefore = sharesOnTheBus();
        ListView items = shareBoard(detail);
        // The last item on the board is taken as the copy-link action.
        shadowOf(items).performItemClick(items.getCount() - 1);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.deals.example/share/v2-subject-specialshare/601.html", String.valueOf(clipboard.getText()));
        assertEquals("链接已复制！", ShadowToast.getTextOfLatestToast());
        // Copying the link ends the share, so the board must already be off the bus.
        assertEquals(sharesBefore, sharesOnTheBus());

        // Weibo isn't on this machine: the share ends in its error, and an ended share leaves the bus too.
        shadowOf(shareBoard(detail)).performItemClick(5);
        Backend.awaitToast("请先安装新浪微博");
        assertEquals(sharesBefore, sharesOnTheBus());
    }

    /**
     * The reset matters: without it, a second call would return the dialog from the first call at
     * once, before the menu click had shown a new one.
     */
    private static ListView shareBoard(TopicDetailActivity detail) {
        ShadowAlertDialog.reset();
        shadowOf(detail).clickMenuItem(R.id.menu_share);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    /** The share boards still registered on the EventBus. */
    private static int sharesOnTheBus() throws Exception {
        // Reads EventBus's private map keyed by subscriber. If that field were renamed,
        // getDeclaredField would throw NoSuchFieldException and fail the test.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        int shares = 0;
        for (Object subscriber : ((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet()) {
            if (subscriber instanceof ShareUI) {
                shares++;
            }
        }
        return shares;
    }

    @Test
    public void aCommentCampaignShowsItsDetailsAndStateAndStaysSavedWithItsCount() {
        Store store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivitiesForCommentActivity.class).putExtra("id", "701");
        ActivitiesForCommentActivity campaign = Robolectric.buildActivity(ActivitiesForCommentActivity.class, open).setup().get();
        DealDetailTest.await(campaign, "晒晒你的年货清单");
        // "进行中" is the campaign's running state, shown beside its title.
        DealDetailTest.await(campaign, "进行中");
        Backend.click(campaign.findViewById(R.id.fav_area));
        awaitSelected(campaign.findViewById(R.id.fav_area));
        // A fresh screen built from the same intent must show the save as selected, so the state
        // comes from the server and not from the first screen's views.
        ActivitiesForCommentActivity reopened = Robolectric.buildActivity(ActivitiesForCommentActivity.class, open).setup().get();
        awaitSelected(reopened.findViewById(R.id.fav_area));
        // Counts the store's saves of campaign 701 whose type is "6". For example, two such rows
        // mean fav_num must read "2".
        int saves = 0;
        for (JSONObject f : store.where("favorites", "dealid", "701")) {
            saves += "6".equals(f.getString("type")) ? 1 : 0;
        }
        assertEquals(String.valueOf(saves), ((TextView) reopened.findViewById(R.id.fav_num)).getText().toString());
    }

    @Test
    public void aSavedCampaignEntryReopensSaved() {
        Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JoinActivitiesDetailActivity.class).putExtra("id", "901");
        JoinActivitiesDetailActivity entry = Robolectric.buildActivity(JoinActivitiesDetailActivity.class, open).setup().get();
        DealDetailTest.await(entry, "代购达人");
        Backend.click(entry.findViewById(R.id.fav_area));
        awaitSelected(entry.findViewById(R.id.fav_area));
        awaitSelected(Robolectric.buildActivity(JoinActivitiesDetailActivity.class, open).setup().get().findViewById(R.id.fav_area));
    }

    /**
     * Polls until the view reports selected, which the screens use to mark the save as done.
     */
    private static void awaitSelected(final View view) {
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return view.isSelected();
            }
        });
    }

    @Test
    public void aBargainCampaignListsItsGoodsThatOpenTheirDetail() {
        Backend.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivitiesForBargain.class).putExtra("id", "702");
        ActivitiesForBargain campaign = Robolectric.buildActivity(ActivitiesForBargain.class, open).setup().get();
        // The goods list loads without any explicit wait, because the click helper is relied on to
        // find the goods title once it appears.
        DealDetailTest.click(campaign, "砍价免费拿 降噪耳机");
        Intent next = shadowOf(campaign).getNextStartedActivity();
        assertEquals(BargainGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("801", next.getStringExtra("id"));
    }

    @Test
    public void aUserJoinsABargainAndCutsTheirOwnPriceOnce() {
        Store store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BargainGoodsDetailActivity.class).putExtra("id", "801");
        // The page's load callbacks are asked for before the activity's requests can answer.
        ActivityController<BargainGoodsDetailActivity> controller =
                Robolectric.buildActivity(BargainGoodsDetailActivity.class, open).create();
        // The activity has only been created, so the web view exists but the page requests have
        // not run yet.
        final BargainGoodsDetailActivity bargain = controller.get();
        final WebView web = (WebView) bargain.findViewById(R.id.web);
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // Runs the rest of the lifecycle with no saved state, so the page's requests start only
        // now.
        controller.start().postCreate(null).resume().visible();
        // Before anyone joins, the participant count reads 0.
        DealDetailTest.await(bargain, "参与人数：0");
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return web.getVisibility() == View.VISIBLE;
            }
        });
        // The goods description reaches the web view through loadDataWithBaseURL, so the last data
        // loaded must contain its HTML body.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>邀请好友帮砍，砍到0元免费拿。</p></body>"));
        bargain.findViewById(R.id.join).performClick();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // The joined area becomes visible only once the server accepts the join, and the
                // self-cut button depends on it.
                return bargain.findViewById(R.id.joined_area).getVisibility() == View.VISIBLE;
            }
        });
        bargain.findViewById(R.id.bargain_by_self).performClick();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // Cutting one's own price is allowed once, so the button turns disabled after the
                // cut.
                return !bargain.findViewById(R.id.bargain_by_self).isEnabled();
            }
        });
        assertEquals("4", ((TextView) bargain.findViewById(R.id.times)).getText().toString());
        // The store keeps the helpers as a JSON array string, which holds the user's own id after
        // the self-cut.
        assertEquals("[\"1001\"]", store.find("bargain_joins", "userid", "1001").getString("helps"));
    }

    @Test
    public void aVoteCampaignListsItsEntriesAndRefusesAShortEntry() {
        Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivitiesForVoteActivity.class).putExtra("id", "703");
        ActivitiesForVoteActivity campaign = Robolectric.buildActivity(ActivitiesForVoteActivity.class, open).setup().get();
        DealDetailTest.click(campaign, "我的年货：坚果礼盒和腊肠");
        Intent next = shadowOf(campaign).getNextStartedActivity();
        JoinActivitiesDetailActivity entry = Robolectric.buildActivity(JoinActivitiesDetailActivity.class, next).setup().get();
        DealDetailTest.await(entry, "代购达人");

        // The join button is pressed only after the campaign shows as running.
        DealDetailTest.await(campaign, "进行中");
        campaign.findViewById(R.id.join_btn).performClick();
        EditForVotActivity edit = Robolectric.buildActivity(EditForVotActivity.class, shadowOf(campaign).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.description)).setText("好多");
        edit.getWindow().getDecorView().findViewById(R.id.send_comment).performClick();
        assertEquals("文字内容不能少于10个字符", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        ((EditText) edit.findViewById(R.id.description)).setText("坚果礼盒和腊肠都备好了");
        edit.getWindow().getDecorView().findViewById(R.id.send_comment).performClick();
        assertEquals("请选择图片内容", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // Runs the main looper's pending tasks before the test ends, so work queued by the dialogs
        // finishes inside the test.
        ShadowLooper.idleMainLooper();
    }
}
