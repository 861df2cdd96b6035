/*
 * Drives the price-drop flow on the stub backend: a click on the main tab's price-drop area starts
 * the live price list, and the test checks which deals the list shows. Picking a deal should start
 * its detail screen with that deal's id.
 */
package com.garvebex.app.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.PriceLiveActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PriceLiveTest {

    @Test
    public void thePriceDropAreaListsDealsWhosePriceFellAndOpensOne() {
        Backend.start();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.depreciate_area).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The list is built from the exact intent the main tab started, so any extras that intent
        // carries reach the list screen.
        PriceLiveActivity live = Robolectric.buildActivity(PriceLiveActivity.class, next).setup().get();
        DealDetailTest.await(live, "日本药妆面膜 30片装");
        // The headphone deal is in the backend data too, so its absence shows the list leaves out
        // deals whose price did not fall.
        assertNull(Backend.find(live.getWindow().getDecorView(), "无线降噪耳机 限时优惠"));
        DealDetailTest.click(live, "德国进口奶粉 800g*2罐 直降");
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as a String extra, so getStringExtra must return "2001" rather than null.
        assertEquals("2001", next.getStringExtra("id"));
    }
}
