/*
 * Drives the user center's settings screens under Robolectric against the Store from
 * Backend.start, checking both what each screen shows and what it writes back into user 1001's
 * record. Each test reaches its screen in one of two ways: by clicking a grid button through
 * button, or by building the activity directly. It then waits with Backend.await for asynchronous
 * loads before acting and asserting. Tests that change the user's push object first replace it
 * with a copy and put the original back in finally, so the shared record is unchanged for later
 * tests.
 */
package com.garvebex.app.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.androidservice.DownloadService;
import com.garvebex.app.service.bean.lbs.AddressBean;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.setting.DingyueActivity;
import com.garvebex.app.ui.setting.PushContentSettingActivity;
import com.garvebex.app.ui.setting.PushManualLocationActivity;
import com.garvebex.app.ui.setting.SetFragment;
import com.garvebex.app.ui.setting.XPushSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

/** The settings screens of the user center: cache and update check, push settings, subscriptions. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Data returned by Backend.start; tests read and edit its tables to arrange inputs and to
     * check what the screens saved.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        // Logs in before every test so the screens act for user 1001, the record the push tests
        // later look up by id "1001".
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
    }

    /** Clicks the user center's grid button of this id and returns the intent it started. */
    static Intent button(Activity tab, int id) {
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.buttons_recyclerview);
        // A RecyclerView binds no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition below could return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // Button ids count from 1, so id 10 becomes adapter position 9; the click goes to the
        // item's but_layout child rather than the item view itself.
        grid.findViewHolderForAdapterPosition(id - 1).itemView.findViewById(R.id.but_layout).performClick();
        // Robolectric records started intents instead of launching them; this is null if the click
        // started nothing.
        return shadowOf(tab).getNextStartedActivity();
    }

    @Test
    public void settingsClearTheCacheAndOfferANewerVersionForDownload() {
        Intent next = button(UserCenterTest.userCenter(), 10);
        assertEquals(SetFragment.class.getName(), next.getComponent().getClassName());
        // Built from the recorded intent so the settings screen receives the same extras the grid
        // button sent.
        SetFragment settings = Robolectric.buildActivity(SetFragment.class, next).setup().get();
        settings.findViewById(R.id.clear_area).performClick();
        // Clearing reports by toast, after which the cache size label shows zero bytes in its
        // 0.00B format.
        Backend.awaitToast("缓存清除完成");
        assertEquals("0.00B", ((TextView) settings.findViewById(R.id.cache_size)).getText().toString());

        // A version row for the update check to offer: its content must appear in the dialog and
        // its url must reach the download; finally removes it again.
        JSONObject newer = new JSONObject();
        newer.put("channel", "");
        newer.put("version", 491);
        newer.put("versionName", "4.9.1");
        newer.put("url", "https://api.shop.example/download/app-491.apk");
        newer.put("content", "新增签到提醒");
        store.table("versions").add(newer);
        try {
            // Runs pending main-thread work from setup first, so it does not interleave with the
            // version check started by the click.
            ShadowLooper.idleMainLooper();
            settings.findViewById(R.id.version_area).performClick();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    // Requires a showing MaterialDialog whose content equals this row's content,
                    // which ties the dialog to the added version rather than to any earlier
                    // dialog.
                    return ShadowDialog.getLatestDialog() instanceof MaterialDialog
                            && ShadowDialog.getLatestDialog().isShowing()
                            && "新增签到提醒".equals(String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
                }
            });
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            // Accepting the update starts DownloadService with the row's url as the "url" extra.
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
            assertEquals("https://api.shop.example/download/app-491.apk", download.getStringExtra("url"));
        } finally {
            store.table("versions").remove(newer);
            // A static field, so it would otherwise outlive this test and carry into later ones.
            DownloadService.isRunning = false;
        }
    }

    @Test
    public void pushSettingsAreSavedForTheUserWhenTheScreenClosesAndTheSwitchAtOnce() {
        // Grid button 7 opens the push settings screen.
        Intent next = button(UserCenterTest.userCenter(), 7);
        ActivityController<XPushSettingActivity> controller = Robolectric.buildActivity(XPushSettingActivity.class, next).setup();
        XPushSettingActivity push = controller.get();
        JSONObject tester = store.find("users", "id", "1001");
        JSONObject before = tester.getJSONObject("push");
        // The writes below land in this copy, and finally puts the original object back under
        // "push".
        tester.put("push", new JSONObject(before));
        try {
            CheckBox sound = (CheckBox) push.findViewById(R.id.sound_check);
            // The sound box is only enabled while push is on, so this also checks the starting
            // state before toggling it.
            assertTrue(sound.isEnabled());
            sound.performClick();
            // The await below checks keys on this same object, so the test relies on the save
            // writing into the existing push object.
            final JSONObject saved = tester.getJSONObject("push");
            // Push settings are saved when the screen closes; pause, stop and destroy drive that,
            // and the await waits for the write.
            controller.pause().stop().destroy();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return saved.containsKey("sound");
                }
            });
            // Values are stored as the strings "0" and "1": sound was clicked off, shake stayed on
            // and close stayed off.
            assertEquals("0", saved.getString("sound"));
            assertEquals("1", saved.getString("shake"));
            assertEquals("0", saved.getString("close"));

            // A fresh screen with no intent reads the saved values back, so its sound box starts
            // unchecked.
            XPushSettingActivity again = Robolectric.buildActivity(XPushSettingActivity.class).setup().get();
            assertFalse(((CheckBox) again.findViewById(R.id.sound_check)).isChecked());
            // The push switch saves at once, without closing the screen, and disables the
            // dependent boxes such as shake.
            again.findViewById(R.id.push_on).performClick();
            assertFalse(((CheckBox) again.findViewById(R.id.shake_check)).isEnabled());
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return "0".equals(saved.getString("push"));
                }
            });
        } finally {
            tester.put("push", before);
        }
    }

    @Test
    public void subscriptionsTakeNewAndHotKeywordsOnceEachAndAreSavedOnClose() {
        ActivityController<XPushSettingActivity> settings = Robolectric.buildActivity(XPushSettingActivity.class).setup();
        // The subscription screen is reached from push settings, using the intent that this click
        // recorded.
        settings.get().findViewById(R.id.dingyue).performClick();
        ActivityController<DingyueActivity> controller = Robolectric.buildActivity(DingyueActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup();
        final DingyueActivity dingyue = controller.get();
        final ViewGroup hot = (ViewGroup) dingyue.findViewById(R.id.hot_dingyue_ly);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // Waits for the hot keyword list to load its three entries before anything is
                // typed.
                return hot.getChildCount() == 3;
            }
        });
        JSONObject tester = store.find("users", "id", "1001");
        JSONObject before = tester.getJSONObject("push");
        tester.put("push", new JSONObject(before));
        try {
            EditText text = (EditText) dingyue.findViewById(R.id.dingyue_text);
            text.setText("奶粉");
            dingyue.findViewById(R.id.add_btn).performClick();
            // Adding the same keyword a second time is refused with a dialog instead of creating a
            // second entry.
            text.setText("奶粉");
            dingyue.findViewById(R.id.add_btn).performClick();
            assertEquals("你已经添加过该关键词啦！",
                    String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText()));
            // Tapping the second hot keyword adds it to the user's list, which then holds two
            // entries: the typed one and this one.
            hot.getChildAt(1).findViewById(R.id.content).performClick();
            ViewGroup mine = (ViewGroup) dingyue.findViewById(R.id.dingyue_ly);
            assertEquals(2, mine.getChildCount());

            // Keywords are only saved when the screen closes.
            controller.pause().stop().destroy();
            final JSONObject saved = tester.getJSONObject("push");
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    // Saved as one comma-separated string in the order added: typed keyword first,
                    // hot keyword second.
                    return "奶粉,面膜".equals(saved.getString("keywords"));
                }
            });
        } finally {
            tester.put("push", before);
        }
    }

    @Test
    public void pushContentCategoriesCheckedAreSavedWhenTheScreenCloses() {
        XPushSettingActivity settings = Robolectric.buildActivity(XPushSettingActivity.class).setup().get();
        settings.findViewById(R.id.type).performClick();
        // Built from the intent recorded by the type entry's click on the push settings screen.
        ActivityController<PushContentSettingActivity> controller = Robolectric.buildActivity(PushContentSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        final ListView list = (ListView) controller.get().findViewById(R.id.lv_setting);
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                // The adapter is set only once the categories have loaded, so it is null-checked
                // before counting.
                return list.getAdapter() != null && list.getAdapter().getCount() == 3;
            }
        });
        JSONObject tester = store.find("users", "id", "1001");
        JSONObject before = tester.getJSONObject("push");
        tester.put("push", new JSONObject(before));
        try {
            assertEquals("美妆", list.getAdapter().getItem(1));
            // Clicking positions 1 and 2 checks those rows, which are saved as category ids 2 and
            // 3, one more than each position in this data.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
            // As with push settings, the chosen categories are written only when the screen
            // closes.
            controller.pause().stop().destroy();
            final JSONObject saved = tester.getJSONObject("push");
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return "2,3".equals(saved.getString("cates"));
                }
            });
        } finally {
            tester.put("push", before);
        }
    }

    @Test
    public void aPushPlaceChosenByProvinceThenCityShowsInThePushSettings() {
        XPushSettingActivity settings = Robolectric.buildActivity(XPushSettingActivity.class).setup().get();
        // Built while the settings screen is still alive, so the place chosen here can show up on
        // that screen.
        final PushManualLocationActivity place = Robolectric.buildActivity(PushManualLocationActivity.class).setup().get();
        final ListView list = (ListView) place.findViewById(R.id.lv_setting);
        // Waits for the province level, recognised by its last row's name.
        awaitRows(list, "广东省");
        // Picking position 2 selects a province; the same list then reloads with that province's
        // cities.
        list.performItemClick(null, 2, 2);
        awaitRows(list, "深圳市");
        // Picking a city finishes the location screen, and the settings label shows province and
        // city joined with no separator.
        list.performItemClick(null, 1, 1);
        assertTrue(place.isFinishing());
        assertEquals("广东省深圳市", ((TextView) settings.findViewById(R.id.location_tv)).getText().toString());
    }

    /**
     * Met once the adapter has rows and its last row's region_name equals last; the list is reused
     * between levels, so the last row is what tells one level from the next.
     */
    private static void awaitRows(final ListView list, final String last) {
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                int n = list.getAdapter().getCount();
                return n > 0 && last.equals(((AddressBean) list.getAdapter().getItem(n - 1)).getRegion_name());
            }
        });
    }
}
