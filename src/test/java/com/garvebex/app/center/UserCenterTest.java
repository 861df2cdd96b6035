/*
 * Drives the user center tab of MainTabActivity and the profile, home page, fans, follows,
 * footprint and favourites screens it leads to, logged in as user 1001. userCenter switches the
 * tab layout to index 4 and waits for the nickname; most tests here and in the other two test
 * classes of this package start from it. Tests that change the user's nickname, photo, follows or
 * favourites undo the change in finally, so shared records match what other tests expect.
 * authorsPage opens deal 2001's author's page from its detail screen, and row waits for a loaded
 * list row.
 */
package com.garvebex.app.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.deals.DealDetailTest;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.ActivitiesForCommentActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.user.MyFansActivity;
import com.garvebex.app.ui.user.MyFavVpFragment;
import com.garvebex.app.ui.user.MyFollowsActivity;
import com.garvebex.app.ui.user.MyFootprintFragment;
import com.garvebex.app.ui.user.PersonalInfoActivity;
import com.garvebex.app.ui.user.UserMainPageActivity;
import com.garvebex.app.ui.view.MyCommenTabLayout;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The user center tab and the profile screens it opens, logged in as the stand-in's user tester. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Before
    public void setUp() {
        // The Store is not kept here; tests call Backend.start again to get it and edit its
        // records, expecting those to be the data the screens show.
        Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
    }

    static MainTabActivity userCenter() {
        // Builds a fresh activity and waits for the default nickname of user 1001.
        return userCenter(Robolectric.buildActivity(MainTabActivity.class).setup(), "测试用户");
    }

    /** Tab 4 of the started app, once it shows the logged-in user's nickname. */
    static MainTabActivity userCenter(ActivityController<MainTabActivity> controller, final String nickname) {
        final MainTabActivity activity = controller.get();
        ((MyCommenTabLayout) activity.findViewById(R.id.tab_layout)).setCurrentTab(4);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // The nickname appears only after the user data has loaded, so its presence marks
                // the tab as ready.
                return Backend.shows(activity.getWindow().getDecorView(), nickname);
            }
        });
        return activity;
    }

    @Test
    public void loggedInTabShowsTheUsersNameLevelAndPoints() {
        MainTabActivity activity = userCenter();
        // Level, copper coins and points come from user 1001's record: LV3, 350 and 12.
        assertEquals("LV3", ((TextView) activity.findViewById(R.id.tv_user_lv)).getText().toString());
        assertEquals("350", ((TextView) activity.findViewById(R.id.num_copper_coin)).getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.num_intergration)).getText().toString());
        assertTrue(activity.findViewById(R.id.num_views).getVisibility() == View.VISIBLE);
    }

    @Test
    public void nicknameChangedInTheProfileShowsInTheUserCenter() {
        // The controller is kept so the tab can later be taken through a pause and restart cycle.
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity activity = userCenter(tab, "测试用户");
        activity.findViewById(R.id.user_head_img).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        final PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class, next).setup().get();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "测试用户".equals(((TextView) profile.findViewById(R.id.nick_name)).getText().toString());
            }
        });
        assertEquals("女", ((TextView) profile.findViewById(R.id.sex)).getText().toString());
        assertEquals("上海市上海市浦东新区世纪大道 100 号", ((TextView) profile.findViewById(R.id.address)).getText().toString());
        // The record the profile edit changes; finally writes the original nickname back.
        JSONObject tester = Backend.start().find("users", "id", "1001");
        try {
            profile.findViewById(R.id.nick_name_area).performClick();
            // Clicking the nickname area opens a dialog with an edit field and a sure button.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.nick_name_edt)).setText("新昵称");
            dialog.findViewById(R.id.sure).performClick();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return "新昵称".equals(((TextView) profile.findViewById(R.id.nick_name)).getText().toString());
                }
            });
            // The change is confirmed by toast only after the new nickname shows on the profile.
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // Right after the restart the tab still shows the old nickname; the new one replaces
            // it asynchronously, which the await below waits for.
            tab.pause().stop().restart().start().resume();
            assertTrue(Backend.shows(activity.getWindow().getDecorView(), "测试用户"));
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return Backend.shows(activity.getWindow().getDecorView(), "新昵称");
                }
            });
        } finally {
            tester.put("nickname", "测试用户");
        }
    }

    @Test
    public void userMainPageShowsCountsAndLeadsToFansAndFollowsWhereAFollowCanBeDropped() {
        MainTabActivity tab = userCenter();
        tab.findViewById(R.id.user_main_page).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        // The home page is opened for the logged-in user's id, passed as a string extra.
        assertEquals("1001", next.getStringExtra("userid"));
        final UserMainPageActivity page = Robolectric.buildActivity(UserMainPageActivity.class, next).setup().get();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "测试用户".equals(((TextView) page.findViewById(R.id.tv_user_nick_name)).getText().toString());
            }
        });
        final Store store = Backend.start();
        // The fans count is the number of follows rows whose followid is 1001, and the follow
        // count the rows whose userid is 1001, each after its label.
        assertEquals("粉丝 " + store.where("follows", "followid", "1001").size(), ((TextView) page.findViewById(R.id.fans_num)).getText().toString());
        final int following = store.where("follows", "userid", "1001").size();
        assertEquals("关注 " + following, ((TextView) page.findViewById(R.id.follow_num)).getText().toString());

        page.findViewById(R.id.fans_num).performClick();
        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        View fan = row(fans, 0);
        assertEquals("代购达人", ((TextView) fan.findViewById(R.id.nick_name)).getText().toString());
        // This fan is also followed back by 1001, so the row shows the mutual-follow label.
        assertEquals("互相关注", ((TextView) fan.findViewById(R.id.is_follow)).getText().toString());
        // Runs pending main-thread work from the fans screen before the next screen is opened.
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.follow_num).performClick();
        MyFollowsActivity follows = Robolectric.buildActivity(MyFollowsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        final View followed = row(follows, 0);
        assertEquals("已关注", ((TextView) followed.findViewById(R.id.is_follow)).getText().toString());
        // Kept so finally can re-add it; the assertions below expect that dropping the first shown
        // row removes this first stored row.
        JSONObject follow = store.where("follows", "userid", "1001").get(0);
        try {
            // Dropping a follow asks for confirmation first; the positive button confirms it.
            followed.findViewById(R.id.add_or_delete).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            final RecyclerView rows = (RecyclerView) follows.findViewById(R.id.my_recycler);
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    // Measured and laid out again on each poll because the row is rebound after
                    // the change; the row stays and its button text turns to the add-follow label.
                    rows.measure(0, 0);
                    rows.layout(0, 0, 1000, 10000);
                    return "加关注".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                            .findViewById(R.id.is_follow)).getText().toString());
                }
            });
            assertEquals(following - 1, store.where("follows", "userid", "1001").size());
            assertFalse(store.table("follows").contains(follow));
        } finally {
            // Re-adds the row only if it is missing, so a drop that never happened does not leave
            // a duplicate.
            if (!store.table("follows").contains(follow)) {
                store.table("follows").add(follow);
            }
        }
    }

    /** The home page of deal 2001's author, opened from the deal's detail by the author's avatar. */
    private static UserMainPageActivity authorsPage() {
        // Opens deal 2001's detail screen; its author, whose avatar is clicked, is user 1002.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("id", "2001");
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        DealDetailTest.await(detail, "代购达人");
        detail.findViewById(R.id.iv_user_avantar).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("1002", next.getStringExtra("userid"));
        return Robolectric.buildActivity(UserMainPageActivity.class, next).setup().get();
    }

    @Test
    public void theHomePageOfAnUnknownUserStaysOpenWithItsDefaults() {
        // User 9999 has no record.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserMainPageActivity.class).putExtra("userid", "9999");
        UserMainPageActivity page = Robolectric.buildActivity(UserMainPageActivity.class, open).setup().get();
        Backend.settle();
        // The page is expected to stay open with its defaults even though no user data is found.
        assertFalse(page.isFinishing());
    }

    @Test
    public void theAuthorsHomePageListsTheirDealsAndTheirOrderShowsApart() {
        UserMainPageActivity page = authorsPage();
        DealDetailTest.await(page, "德国进口奶粉 800g*2罐 直降");
        DealDetailTest.await(page, "日本药妆面膜 30片装");
        // The order show is absent from the deals list; it appears only after switching to the
        // shaidan area.
        assertNull(Backend.find(DealDetailTest.listOf(page, "日本药妆面膜 30片装"), "晒晒我的新保温杯"));
        page.findViewById(R.id.shaidan_area).performClick();
        DealDetailTest.click(page, "晒晒我的新保温杯");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderShowDetailActivity.class.getName(), next.getComponent().getClassName());
        // An order show opens its own detail screen, with id 2004 as a string extra.
        assertEquals("2004", next.getStringExtra("id"));
    }

    @Test
    public void theAuthorsOrderShowsShowTheirLikes() {
        UserMainPageActivity page = authorsPage();
        page.findViewById(R.id.shaidan_area).performClick();
        DealDetailTest.await(page, "药妆面膜开箱");
        // The like count is compared with the originals row 4001 rather than a fixed number, so it
        // follows the data.
        assertEquals(Backend.start().find("originals", "id", "4001").getString("like"),
                DealDetailTest.inRow(page, "药妆面膜开箱", R.id.adapter_like).getText().toString());
    }

    @Test
    public void aPictureChosenAndCroppedInTheProfileIsUploadedAsTheAvatar() throws Exception {
        // Sets external storage to mounted before the profile screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        final TextView nick = (TextView) profile.findViewById(R.id.nick_name);
        // Waits for the profile to load so that the results fed back below reach a ready screen.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return nick.getText().length() > 0;
            }
        });
        profile.findViewById(R.id.head_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.select_pic).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Feeds back a picked image uri; the profile answers by starting a crop request.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent carries its output file uri; a 300x300 blue PNG written there plays the
        // cropped picture.
        Uri output = crop.getParcelableExtra("output");
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final JSONObject tester = Backend.start().find("users", "id", "1001");
        String before = tester.getString("photo");
        try {
            // The crop result comes back with no data intent, so the picture can only come from
            // the file at the output uri.
            shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return "修改成功".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            // The uploaded avatar url starts with a prefix built from the user id, so only that
            // prefix is checked.
            assertTrue(tester.getString("photo").startsWith("https://img.dealhub.example/avatar/1001-"));
        } finally {
            tester.put("photo", before);
        }
    }

    @Test
    public void footprintsFromTheUserCenterListWhatTheUserViewedWithItsSummary() {
        // Grid button 3 opens the footprints, hosted in CommonFragmentActivity and named by the
        // fragment extra.
        Intent next = SettingsTest.button(userCenter(), 3);
        assertEquals(MyFootprintFragment.class.getName(), next.getStringExtra("fragment"));
        final CommonFragmentActivity host = Robolectric.buildActivity(CommonFragmentActivity.class, next).setup().get();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return Backend.shows(host.getWindow().getDecorView(), "德国进口奶粉 800g*2罐 直降");
            }
        });
        assertTrue(Backend.shows(host.getWindow().getDecorView(), "药妆面膜开箱"));
        String summary = ((TextView) host.findViewById(R.id.footprint_ps)).getText().toString();
        // The summary ends with the footprint count, three for this user; the message shows the
        // whole summary if the check fails.
        assertTrue(summary, summary.endsWith("天，累计足迹3条"));
    }

    @Test
    public void favouritesFromTheUserCenterListTheKeptItemsAndOpenACampaignOnItsScreen() {
        List<JSONObject> kept = new ArrayList<>();
        // Each pair is an item id and a type code; the five rows give the favourites a mix of
        // types, and finally removes them all.
        String[][] items = {{"2002", "1"}, {"4001", "2"}, {"2004", "2"}, {"601", "6"}, {"701", "6"}};
        for (String[] item : items) {
            // JSONObject(true) keeps the keys in insertion order.
            JSONObject one = new JSONObject(true);
            one.put("userid", "1001");
            one.put("dealid", item[0]);
            one.put("type", item[1]);
            one.put("createtime", "1700000000");
            Backend.start().add("favorites", one);
            kept.add(one);
        }
        MainTabActivity tab = userCenter();
        tab.findViewById(R.id.layout_collection).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(MyFavVpFragment.class.getName(), next.getStringExtra("fragment"));
        final CommonFragmentActivity host = Robolectric.buildActivity(CommonFragmentActivity.class, next).setup().get();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // Waits for one known title, then the assertions below check the other kept items
                // are shown too.
                return Backend.shows(host.getWindow().getDecorView(), "无线降噪耳机 限时优惠");
            }
        });
        try {
            assertTrue(Backend.shows(host.getWindow().getDecorView(), "药妆面膜开箱"));
            assertTrue(Backend.shows(host.getWindow().getDecorView(), "晒晒我的新保温杯"));
            assertTrue(Backend.shows(host.getWindow().getDecorView(), "冬季保暖好物专题"));
            // Clicking the campaign, item 701 of type 6, opens the comment activity with its id.
            DealDetailTest.click(host, "晒晒你的年货清单");
            next = shadowOf(host).getNextStartedActivity();
            assertEquals(ActivitiesForCommentActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("701", next.getStringExtra("id"));
        } finally {
            Backend.start().table("favorites").removeAll(kept);
        }
    }

    /** The first row of the screen's my_recycler list, once loaded. */
    private static View row(Activity activity, final int position) {
        // Despite the helper's description, position selects which row is returned.
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.my_recycler);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // Waits until the adapter has more items than position, so a holder for that
                // position can exist after layout.
                return rows.getAdapter().getItemCount() > position;
            }
        });
        rows.measure(0, 0);
        // A tall layout box so that rows below the first are bound as well.
        rows.layout(0, 0, 1000, 10000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
