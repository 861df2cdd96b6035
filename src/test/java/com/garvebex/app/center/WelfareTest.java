/*
 * Runs the welfare screens (daily sign-in, the lottery board, coin and contribution exchanges, and
 * invitations) against the data from Backend.start, mostly as user 1001. Each test waits for the
 * screen's loaded values, acts, then checks both the shown text and the stored records. Each test
 * that changes copper, contribution, lottery logs or exchanges resets them in finally, 1001 back
 * to 350 copper and 40 contribution, which the opening awaits of other tests rely on. slot fetches
 * a laid-out prize cell and shown checks the latest dialog's text.
 */
package com.garvebex.app.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.deals.DealDetailTest;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.commonactivity.CommonFragmentActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.main.XFuliFragment;
import com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity;
import com.garvebex.app.ui.user.ExchangeActivity;
import com.garvebex.app.ui.user.InviteDetailActivity;
import com.garvebex.app.ui.user.InviteFriendsActivity;
import com.garvebex.app.ui.user.LuckyPrizeActivity;
import com.garvebex.app.ui.user.SignActivity;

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

/** The welfare screens of the user center: daily sign-in, lottery, exchange, invitations. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {
    /**
     * Data returned by Backend.start; tests seed and clean its users, lottery, present and
     * exchange tables.
     */
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
    }

    @Test
    public void signingInOnceADayAddsItsCoinsAndASecondTryTheSameDaySendsNothing() {
        MainTabActivity tab = UserCenterTest.userCenter();
        tab.findViewById(R.id.sign_everyday).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, next).setup().get();
        TextView signText = (TextView) sign.findViewById(R.id.sign_text);
        TextView coins = (TextView) sign.findViewById(R.id.coin_num);
        // 350 is the starting copper, which finally restores.
        Backend.awaitText(coins, "350");
        assertEquals("签到", signText.getText().toString());
        JSONObject tester = store.find("users", "id", "1001");
        try {
            sign.findViewById(R.id.sign_btn).performClick();
            Backend.awaitText(signText, "已签到");
            assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
            // One sign-in adds 5 coins, so 350 becomes 355 both on screen and in the record.
            assertEquals("355", coins.getText().toString());
            assertEquals("355", tester.getString("copper"));

            // Clears recorded toasts so the null check below proves the second click showed none.
            ShadowToast.reset();
            sign.findViewById(R.id.sign_btn).performClick();
            // Runs pending main-thread work so that a late toast would already have been recorded.
            ShadowLooper.idleMainLooper();
            assertEquals(null, ShadowToast.getTextOfLatestToast());
            assertEquals("355", tester.getString("copper"));
        } finally {
            tester.put("copper", "350");
            // Emptying signdate and removing signtimes lets the next run sign in again.
            tester.put("signdate", "");
            tester.remove("signtimes");
        }
    }

    @Test
    public void inviteFriendsShowsTheUsersCodeTheCouponsAndTheFriendsWhoUsedIt() {
        // A user whose invited_by is 1001's invite code, so the invite detail list should show
        // them; finally removes them.
        JSONObject friend = new JSONObject();
        friend.put("nickname", "新朋友2");
        friend.put("invited_by", "INV1001");
        friend.put("regtime", "2024-12-05");
        store.add("users", friend);
        try {
            Intent next = SettingsTest.button(UserCenterTest.userCenter(), 4);
            final InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class, next).setup().get();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return Backend.shows(invite.getWindow().getDecorView(), "INV1001");
                }
            });
            assertTrue(Backend.shows(invite.getWindow().getDecorView(), "获得¥10.0优惠券"));
            // The detail screen is built directly, without an intent.
            InviteDetailActivity detail = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
            final View root = detail.getWindow().getDecorView();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return Backend.shows(root, "新朋友2");
                }
            });
        } finally {
            store.table("users").remove(friend);
        }
    }

    /**
     * Lays the prize grid out in a 1000x1000 box so the holder at position exists; it is called
     * again inside awaits so each poll sees the rebound cell.
     */
    private static View slot(Activity activity, int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.prizes_list);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theFirstDrawOfTheDayIsFreeAndItsPrizeLandsInTheChosenSlot() {
        Intent next = SettingsTest.button(UserCenterTest.userCenter(), 2);
        LuckyPrizeActivity lucky = Robolectric.buildActivity(LuckyPrizeActivity.class, next).setup().get();
        Backend.awaitText((TextView) lucky.findViewById(R.id.my_copper_num), "我的铜币：350 ");
        JSONObject tester = store.find("users", "id", "1001");
        try {
            // Slot 3 is the chosen slot; the first draw of the day goes ahead without any
            // confirmation.
            slot(lucky, 3).performClick();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return !store.where("lottery_log", "userid", "1001").isEmpty();
                }
            });
            final JSONObject log = store.where("lottery_log", "userid", "1001").get(0);
            final LuckyPrizeActivity screen = lucky;
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    // Met once the prize name recorded in the log shows in the slot that was
                    // clicked.
                    return log.getString("prize").equals(((TextView) slot(screen, 3).findViewById(R.id.prize_name)).getText().toString());
                }
            });
            JSONObject prize = store.find("lottery_prizes", "prize", log.getString("prize"));
            // Only a type "2" prize adds copper, by its copper value; for example a type 2 prize
            // worth 20 gives 370, and any other type leaves 350.
            int won = "2".equals(prize.getString("type")) ? prize.getIntValue("copper") : 0;
            assertEquals(String.valueOf(350 + won), tester.getString("copper"));
        } finally {
            store.table("lottery_log").removeAll(store.where("lottery_log", "userid", "1001"));
            tester.put("copper", "350");
        }
    }

    @Test
    public void aPrizeDialogClosedWithBackLeavesTheBoardOpenForTheNextDraw() {
        java.util.List<JSONObject> earlier = store.where("lottery_log", "userid", "1001");
        // Removes this user's earlier draws so the next one is the first of the day; finally puts
        // them back.
        store.table("lottery_log").removeAll(earlier);
        LuckyPrizeActivity lucky = Robolectric.buildActivity(LuckyPrizeActivity.class).setup().get();
        Backend.awaitText((TextView) lucky.findViewById(R.id.my_copper_num), "我的铜币：350 ");
        java.util.List<JSONObject> prizes = store.where("lottery_prizes", null, null);
        java.util.List<Object> weights = new java.util.ArrayList<>();
        for (JSONObject prize : prizes) {
            weights.add(prize.get("weight"));
            // Type "3" prizes get weight 1 and all others 0, so the draw can only land on a type 3
            // prize; finally restores the saved weights in the same list order.
            prize.put("weight", "3".equals(prize.getString("type")) ? 1 : 0);
        }
        try {
            slot(lucky, 3).performClick();
            final LuckyPrizeActivity screen = lucky;
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return "满50减5优惠券".equals(((TextView) slot(screen, 3).findViewById(R.id.prize_name)).getText().toString());
                }
            });
            // Advances the main looper by one second so delayed work, including showing the prize
            // dialog, runs.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(shown("满50减5优惠券"));
            // Back closes the prize dialog; the board must still accept another click afterwards.
            ShadowDialog.getLatestDialog().onBackPressed();
            Backend.settle();
            slot(lucky, 5).performClick();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    // Two log rows are expected: the free draw and the confirmed second one.
                    return store.where("lottery_log", "userid", "1001").size() == 2;
                }
            });
        } finally {
            for (int i = 0; i < prizes.size(); i++) {
                prizes.get(i).put("weight", weights.get(i));
            }
            store.table("lottery_log").removeAll(store.where("lottery_log", "userid", "1001"));
            store.table("lottery_log").addAll(earlier);
            store.find("users", "id", "1001").put("copper", "350");
        }
    }

    @Test
    public void aPaidDrawIsConfirmedFirstAndRefusedWithoutEnoughCoins() {
        // Switches the login to user 1002, whose copper is 5.
        LoginUtil.saveAccount(1002L, "buyer", null, "UK1002BUYER");
        JSONObject drawn = new JSONObject();
        drawn.put("userid", "1002");
        drawn.put("prize", "谢谢参与");
        drawn.put("type", "0");
        // Dated today in the default time zone, so 1002 counts as having drawn already and the
        // next draw is paid.
        drawn.put("day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        store.add("lottery_log", drawn);
        try {
            LuckyPrizeActivity lucky = Robolectric.buildActivity(LuckyPrizeActivity.class).setup().get();
            Backend.awaitText((TextView) lucky.findViewById(R.id.my_copper_num), "我的铜币：5 ");
            slot(lucky, 0).performClick();
            MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
            // The paid draw costs 10 coins, which the confirmation states before anything is
            // charged.
            assertEquals("你本次抽奖需要消费10铜币，确定要抽奖吗", confirm.getContentView().getText().toString());
            confirm.getActionButton(DialogAction.POSITIVE).performClick();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return "铜币不足10，无法抽奖".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            // Copper stays at 5 after the refusal, while the log for 1002 is expected to hold two
            // rows: the seeded one plus one more.
            assertEquals("5", store.find("users", "id", "1002").getString("copper"));
            assertEquals(2, store.where("lottery_log", "userid", "1002").size());
        } finally {
            store.table("lottery_log").remove(drawn);
        }
    }

    @Test
    public void aPresentExchangedOnTheWelfarePagesGoesToTheAddressPickedInTheList() {
        // The welfare page hosted in CommonFragmentActivity by fragment class name, with a toolbar
        // title extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra("fragment", XFuliFragment.class.getName()).putExtra("toolbar", "比友福利");
        CommonFragmentActivity fuli = Robolectric.buildActivity(CommonFragmentActivity.class, open).setup().get();
        DealDetailTest.await(fuli, "保温杯");
        JSONObject tester = store.find("users", "id", "1001");
        JSONObject cup = store.find("presents", "id", "2");
        try {
            // The row is the parent of the view showing the present's name, which gives access to
            // that row's exchange button.
            View row = (View) Backend.find(fuli.getWindow().getDecorView(), "保温杯").getParent();
            row.findViewById(R.id.coins_exchange_btn).performClick();
            Dialog exchange = ShadowDialog.getLatestDialog();
            Backend.click(exchange.findViewById(R.id.sure_btn));
            // Confirming with no address set is refused with a toast asking for one.
            assertEquals("请设置收货地址", ShadowToast.getTextOfLatestToast());
            // center_btn opens the address list; clicking a name there picks that address for the
            // exchange.
            Backend.click(exchange.findViewById(R.id.center_btn));
            AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                    shadowOf(fuli).getNextStartedActivity()).setup().get();
            DealDetailTest.click(list, "李四");

            row.findViewById(R.id.coins_exchange_btn).performClick();
            Backend.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    // This exchange costs 300 coins: 350 becomes 50.
                    return "50".equals(store.find("users", "id", "1001").getString("copper"));
                }
            });
            // The stored exchange row records the id of the address picked in the list.
            assertEquals("2", store.find("exchanges", "presentid", "2").getString("address_id"));
        } finally {
            tester.put("copper", "350");
            cup.put("haveto", "5");
            store.table("exchanges").removeAll(store.where("exchanges", "userid", "1001"));
        }
    }

    /**
     * True only when the latest dialog exists, is still showing and has a view with the text in
     * its window.
     */
    private static boolean shown(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && Backend.find(d.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void aCouponExchangedForContributionIsPaidAndASecondBeyondTheContributionIsRefused() {
        // Grid button 1 opens the exchange screen; contribution starts at 40.
        Intent next = SettingsTest.button(UserCenterTest.userCenter(), 1);
        final ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, next).setup().get();
        Backend.awaitText((TextView) exchange.findViewById(R.id.contribution_num), "40");
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return Backend.find(exchange.getWindow().getDecorView(), "满100减10优惠券") != null;
            }
        });
        JSONObject tester = store.find("users", "id", "1001");
        JSONObject coupon = store.find("presents", "id", "3");
        try {
            final View row = (View) Backend.find(exchange.getWindow().getDecorView(), "满100减10优惠券").getParent();
            // Two exchanges at 20 each take contribution from 40 to 20 to 0; each waits for its
            // success dialog and closes it before the next click.
            for (final String left : new String[]{"20", "0"}) {
                row.findViewById(R.id.contribution_exchange_btn).performClick();
                Backend.await(new Backend.Condition() {
                    @Override
                    public boolean met() {
                        return left.equals(store.find("users", "id", "1001").getString("contribution"))
                                && shown("恭喜您兑换成功");
                    }
                });
                ShadowDialog.getLatestDialog().dismiss();
            }
            // A third try with 0 contribution left is refused with a failure dialog that names the
            // shortage.
            row.findViewById(R.id.contribution_exchange_btn).performClick();
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return shown("兑换失败") && shown("贡献值不足");
                }
            });
            assertEquals("0", tester.getString("contribution"));
            assertEquals(2, store.where("exchanges", "userid", "1001").size());
            // The coupon's haveto drops by one per exchange, from 100 to 98; finally sets it back
            // to 100.
            assertEquals("98", coupon.getString("haveto"));
        } finally {
            tester.put("contribution", "40");
            coupon.put("haveto", "100");
            store.table("exchanges").removeAll(store.where("exchanges", "userid", "1001"));
        }
    }
}
