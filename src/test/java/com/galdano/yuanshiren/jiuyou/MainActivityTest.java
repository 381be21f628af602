/*
 * Checks what MainActivity does by itself at launch and on each resume. At launch it starts
 * SplashAdActivity for result with request code 1001, and by the time launch has idled the
 * interstitial, reward video and interstitial video are loaded. On every resume it sets the
 * full-screen and hide-navigation system UI flags.
 */
package com.galdano.yuanshiren.jiuyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.torlavio.sdk.gg.vivo.SplashAdActivity;
import com.torlavio.sdk.gg.vivo.VivoAdSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends LaunchedAppTest {

    @Test
    public void startInitializesVivoPreloadsAdsAndShowsTheSplash() {
        ShadowActivity.IntentForResult splash = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SplashAdActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals(1001, splash.requestCode);

        assertTrue(VivoAdSDK.getInstance().getIntersFlag(activity));
        assertTrue(VivoAdSDK.getInstance().getVideoFlag(activity));
        assertTrue(VivoAdSDK.getInstance().getInterVideoFlag());
    }

    @Test
    public void everyResumeHidesTheStatusAndNavigationBars() {
        int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        View decor = activity.getWindow().getDecorView();
        // Masking to the two flags means any other system UI flags that are set do not affect the
        // check.
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);

        // Clearing the flags first proves the resume sets them again rather than leaving the old
        // value in place.
        decor.setSystemUiVisibility(0);
        controller.pause().resume();
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
    }
}
