/*
 * Tests what a logged-in user follows: the follow lists, following a tag, and unfollowing a deal
 * by long press. Each test starts the stub backend, saves an account, builds the screen and checks
 * both the shown text and the store rows the app wrote. Shared waiting and clicking come from
 * DealDetailTest.
 */
package com.garvebex.app.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.AttentionListActivity;
import com.garvebex.app.activity.NewAttentionListActivity;
import com.garvebex.app.activity.NewShopResultActivity;
import com.garvebex.app.activity.TagGoodsActivity;
import com.garvebex.app.support.utils.component.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void theFollowListsShowWhatTheUserFollowsAndASiteOpensItsDeals() {
        Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        // The list must show a followed deal, a tag ("#海淘") and a user ("代购达人").
        NewAttentionListActivity list = Robolectric.buildActivity(NewAttentionListActivity.class).setup().get();
        DealDetailTest.await(list, "德国进口奶粉 800g*2罐 直降");
        DealDetailTest.await(list, "#海淘");
        DealDetailTest.await(list, "代购达人");
        // Clicking the site name opens that site's deal list.
        DealDetailTest.click(list, "海淘优选");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewShopResultActivity.class.getName(), next.getComponent().getClassName());
        NewShopResultActivity site = Robolectric.buildActivity(NewShopResultActivity.class, next).setup().get();
        DealDetailTest.await(site, "德国进口奶粉 800g*2罐 直降");
        // The site page shows "已关注" because user 1001 follows this site.
        DealDetailTest.await(site, "已关注");
    }

    @Test
    public void followingATagShowsItFollowedAndStoresIt() {
        Store store = Backend.start();
        LoginUtil.saveAccount(1001L, "tester", null, "UK1001TESTER");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TagGoodsActivity.class).putExtra("tag", "数码");
        TagGoodsActivity tag = Robolectric.buildActivity(TagGoodsActivity.class, open).setup().get();
        DealDetailTest.await(tag, "无线降噪耳机 限时优惠");
        // "+关注" confirms the tag is not followed yet, so the later "已关注" comes from this click.
        DealDetailTest.await(tag, "+关注");
        tag.findViewById(R.id.comment_head_add_attention).performClick();
        DealDetailTest.await(tag, "已关注");
        // The new tag row is expected at index 1 of the tag follow rows, behind one row already in
        // the stub data.
        assertEquals("33", store.where("follow_items", "type", "tag").get(1).getString("id"));
    }

    @Test
    public void aLongPressedFollowedDealIsUnfollowedAfterConfirming() {
        Store store = Backend.start();
        // The test runs as user 1002, and after the unfollow it expects no follow rows at all for
        // 1002, so this deal is that user's only followed item.
        LoginUtil.saveAccount(1002L, "buyer", null, "UK1002BUYER");
        AttentionListActivity list = Robolectric.buildActivity(AttentionListActivity.class).setup().get();
        DealDetailTest.await(list, "日本药妆面膜 30片装");
        View item = Backend.find(list.getWindow().getDecorView(), "日本药妆面膜 30片装");
        // Climbs to the row directly under the RecyclerView, because the long-press listener sits
        // on the row and not on the title view.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the unfollow in the dialog the long press raised.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unfollow runs asynchronously; its success toast marks the end, after which the row
        // and the store rows must be gone.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "取消关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(Backend.find(list.getWindow().getDecorView(), "日本药妆面膜 30片装"));
        assertTrue(store.where("follow_items", "userid", "1002").isEmpty());
    }
}
