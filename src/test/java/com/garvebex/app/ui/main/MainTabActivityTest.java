/*
 * Runs MainTabActivity under Robolectric after starting Backend, and checks the home tab, the five
 * tabs and the privacy-consent dialog's agree and refuse buttons. It also checks the data each
 * other tab shows and the policy page reached from the dialog's link. Content arrives after setup,
 * so tests wait with Backend.await on a Condition instead of asserting at once.
 */
package com.garvebex.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.browser.BaseWebViewActivity;
import com.garvebex.app.ui.view.MyCommenTabLayout;
import com.garvebex.app.ui.view.UseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    /**
     * Backend is started before setup() takes the activity through create, start and resume, and
     * each test builds a fresh activity through here.
     */
    private MainTabActivity start() {
        Backend.start();
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    @Test
    public void startShowsTheHomeTabFromTheBackendAndAsksForPrivacyConsentUntilAgreed() {
        final MainTabActivity activity = start();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return Backend.shows(activity.getWindow().getDecorView(), "全网优惠");
            }
        });
        MyCommenTabLayout tabs = (MyCommenTabLayout) activity.findViewById(R.id.tab_layout);
        // Five tabs: the home tab at index 0 plus the four visited in eachTabShowsTheBackendsData.
        assertEquals(5, tabs.getTabCount());

        // The consent dialog appears because no consent is stored yet, and agreeing must both
        // close it and store consent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UseDialog && dialog.isShowing());
        dialog.findViewById(R.id.agree_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharePrefUtility.isAgreedUse(activity));

        // Clearing Robolectric's dialog record means any dialog found next comes from the second
        // start, so null shows that stored consent keeps the dialog away.
        ShadowDialog.reset();
        start();
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void refusingPrivacyConsentKeepsTheDialogAndSaysWhy() {
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.notagree_btn).performClick();
        Backend.await(new Backend.Condition() {
            @Override
            public boolean met() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("只有同意隐私政策才能正常使用app哦", ShadowToast.getTextOfLatestToast());
        // Refusing only shows the toast; the dialog stays up.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void eachTabShowsTheBackendsData() {
        final MainTabActivity activity = start();
        MyCommenTabLayout tabs = (MyCommenTabLayout) activity.findViewById(R.id.tab_layout);
        // expected[tab - 1] pairs tabs 1 to 4 with indexes 0 to 3, so tab 2 waits for "韩国气垫粉底
        // 两色可选".
        String[] expected = {"已为比友找到3张优惠券", "韩国气垫粉底 两色可选", "药妆面膜开箱", "我的足迹"};
        for (int tab = 1; tab <= 4; tab++) {
            // Each tab is waited on before the next one is selected, so each text is checked on
            // its own tab.
            tabs.setCurrentTab(tab);
            // A final copy lets the anonymous Condition capture this tab's text.
            final String text = expected[tab - 1];
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return Backend.shows(activity.getWindow().getDecorView(), text);
                }
            });
        }
    }

    @Test
    public void thePrivacyPolicyLinkOfTheDialogOpensAPageWithText() throws Exception {
        MainTabActivity activity = start();
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_tv);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        // Robolectric only records started activities, so the web page activity is built from that
        // Intent by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, next).setup().get();
        // Robolectric's WebView loads nothing: the page is read from the address it was given.
        URLConnection url = new URL(shadowOf((WebView) page.findViewById(R.id.base_web_view)).getLastLoadedUrl()).openConnection();
        // The charset is asserted so that decoding the bytes as UTF-8 below matches what the
        // server declares.
        assertEquals("text/html; charset=utf-8", url.getContentType());
        String html = new String(url.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("<h3>隐私政策</h3><p>我们只在提供服务所需的范围内收集和使用您的个人信息"));
    }
}
