package com.alsafen.Test1;

import static com.alsafen.Test1.Screens.afterSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSeedsMoreTestAndOpensHomeAfterItsDelay() throws Exception {
        ActivityController<SplashScrean> splash = Robolectric.buildActivity(SplashScrean.class).setup();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(splash.get()).getBoolean("more_test", true));
        Intent next = afterSplash(splash.get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
