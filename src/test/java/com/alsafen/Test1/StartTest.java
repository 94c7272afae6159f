/*
 * Checks the splash screen's start-up: once set up, it has stored more_test as false in the
 * default shared preferences, and after its delay it starts HomeActivity and finishes itself.
 */
package com.alsafen.Test1;

import static com.alsafen.Test1.Screens.afterSplash;
import static com.alsafen.Test1.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSeedsMoreTestAndOpensHomeAfterItsDelay() throws Exception {
        SplashScrean splash = start(SplashScrean.class, null);
        // The default of true makes this pass only when the splash has actually stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("more_test", true));
        Intent next = afterSplash(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
