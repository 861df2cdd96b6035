/*
 * Drives one cart line for account 1301 through a quantity change, unchecking and rechecking, and
 * a spec change on GoodsCarActivity, then confirms that checkout starts SetOrderActivity. After
 * each step it checks both the shown total and the matching carts row in the store. The line is
 * looked up again through ShopTest.line after each change, because the list may rebind and replace
 * the earlier view.
 */
package com.garvebex.app.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.activity.GoodsCarActivity;
import com.garvebex.app.activity.SetOrderActivity;
import com.garvebex.app.support.utils.component.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The cart (GoodsCarActivity) of the stand-in's user shopper, whose cart holds one box of 30 masks. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private Store store;

    @Before
    public void setUp() {
        store = Backend.start();
        // Account 1301 is the user whose cart holds this mask line, stored as carts row 31.
        LoginUtil.saveAccount(1301L, "shopper", null, "UK1301SHOPPER");
    }

    @Test
    public void numberCheckMarkAndSpecChangeTheTotalAndCheckoutOpensTheOrderForm() {
        final GoodsCarActivity cart = Robolectric.buildActivity(GoodsCarActivity.class).setup().get();
        TextView total = (TextView) cart.findViewById(R.id.cart_total);
        // ShopTest.line waits for the cart to load, then finds the line by title through the outer
        // and inner lists.
        View line = ShopTest.line(cart, "日本药妆面膜 30片装");
        assertNotNull(Backend.find(line, "￥89.0"));
        assertEquals("￥122.90", total.getText().toString());

        // One click on plus must raise both the shown total and the stored num of row 31, which
        // goes from 1 to 2.
        Backend.click(line.findViewById(R.id.plus_number));
        Backend.awaitText(total, "￥235.80");
        assertEquals(2, store.find("carts", "id", "31").getIntValue("num"));

        // Unchecking the only checked line must set the total to zero and the stored checked flag
        // to 0.
        Backend.click(ShopTest.line(cart, "日本药妆面膜 30片装").findViewById(R.id.goods_select_rel));
        Backend.awaitText(total, "￥0.00");
        assertEquals(0, store.find("carts", "id", "31").getIntValue("checked"));
        // With nothing checked, checkout only shows a toast, and the toast is read synchronously
        // right after the click.
        Backend.click(cart.findViewById(R.id.request_order));
        assertEquals("请选择要进行结算的商品", ShadowToast.getTextOfLatestToast());
        Backend.click(ShopTest.line(cart, "日本药妆面膜 30片装").findViewById(R.id.goods_select_rel));
        Backend.awaitText(total, "￥235.80");

        // The spec dialog opens at the line's current price of 89.00. Choosing 60 pieces must
        // change the dialog price before it is confirmed.
        Backend.click(ShopTest.line(cart, "日本药妆面膜 30片装").findViewById(R.id.goods_specs));
        Dialog dialog = ShopTest.specDialog();
        ShopTest.await(dialog.getWindow().getDecorView(), "¥89.00");
        ShopTest.clickSpec(dialog, "60片");
        ShopTest.await(dialog.getWindow().getDecorView(), "¥159.00");
        Backend.click(dialog.findViewById(R.id.confirmAdd));
        // The spec change is saved asynchronously, so the test polls for its success toast before
        // checking the new total.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return "修改规格成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        Backend.awaitText(total, "￥389.80");
        // The line is still found by its original title, and it now shows the 60-piece spec text.
        assertNotNull(Backend.find(ShopTest.line(cart, "日本药妆面膜 30片装"), "60片"));

        Backend.click(cart.findViewById(R.id.request_order));
        // peekNextStartedActivity is polled because it leaves the intent in place.
        // getNextStartedActivity then takes it for the class check.
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(cart).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(SetOrderActivity.class.getName(), next.getComponent().getClassName());
    }
}
