/*
 * Checks that Robolectric starts the manifest's XApplication and that app_name reads the same
 * through this app's R and com.player.R, with its id fixed to one value.
 */
package com.garvebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XApplicationTest {

    @Test
    public void manifestApplicationStartsWithTheAppsResources() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XApplication);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                RuntimeEnvironment.getApplication().getString(com.player.R.string.app_name));
        assertEquals(0x7f0f006f, R.string.app_name);
    }
}
