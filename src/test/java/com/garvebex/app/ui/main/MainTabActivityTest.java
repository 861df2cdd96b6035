package com.garvebex.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garvebex.app.Backend;
import com.garvebex.app.R;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.view.MyCommenTabLayout;
import com.garvebex.app.ui.view.UseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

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
        assertEquals(5, tabs.getTabCount());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UseDialog && dialog.isShowing());
        dialog.findViewById(R.id.agree_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharePrefUtility.isAgreedUse(activity));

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
        assertTrue(dialog.isShowing());
    }

    @Test
    public void eachTabShowsTheBackendsData() {
        final MainTabActivity activity = start();
        MyCommenTabLayout tabs = (MyCommenTabLayout) activity.findViewById(R.id.tab_layout);
        String[] expected = {"已为比友找到3张优惠券", "韩国气垫粉底 两色可选", "药妆面膜开箱", "我的足迹"};
        for (int tab = 1; tab <= 4; tab++) {
            tabs.setCurrentTab(tab);
            final String text = expected[tab - 1];
            Backend.await(new Backend.Condition() {
                @Override
                public boolean met() {
                    return Backend.shows(activity.getWindow().getDecorView(), text);
                }
            });
        }
    }
}
