/*
 * Drives VivoAdSDK's ad jobs against the stubbed vivo SDK inside the app that LaunchedAppTest
 * launches. The tests check three things: the views added to the activity's content frame, the
 * "code:msg" results the game listener records, and the activities started. Time moves only when
 * idle is called. So the asserts before an idle show what happens at once, and the asserts after
 * it show what the main looper's posted load answers do. Pausing and resuming the controller
 * stands for leaving the app and coming back, which schedules the in/out check.
 */
package com.galdano.yuanshiren.jiuyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlavio.sdk.gg.vivo.SplashAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AdJobsTest extends LaunchedAppTest {

    @Test
    public void splashEndsWithResult1001AndComingBackFromItShowsNoAd() {
        // This is the splash MainActivity started for result at launch; its intent is reused both
        // to build the splash activity and to hand its result back.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Pausing here stands for MainActivity going behind the splash, so the resume below counts
        // as a return to the app.
        controller.pause();
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        TextView ad = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("原始人\n原始人部落", ad.getText().toString());
        assertTrue(splash.isFinishing());
        // 1001 is also the request code MainActivityTest sees for the splash, so the result code
        // matches the request.
        assertEquals(1001, shadowOf(splash).getResultCode());

        // Robolectric does not pass the result between two separately built activities, so it is
        // delivered by hand before the resume.
        shadowOf(activity).receiveResult(intent, 1001, null);
        controller.resume();
        // 200 ms covers the in/out check the resume schedules; coming back from the splash must
        // add no result at all.
        idle(200);
        assertEquals(List.of(), results);
    }

    @Test
    public void bannerFillsTheTopTheBottomOrTheCallersContainerUntilHidden() {
        // Position 1 is expected to add a top-centred holder to the content frame; idle(0) runs
        // the stub's posted answer that delivers the banner view.
        sdk.showBanner(activity, 1);
        idle(0);
        ViewGroup top = (ViewGroup) lastOf(content());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity);
        assertEquals(1, top.getChildCount());

        // Position 2 replaces the top holder with a bottom-centred one, so the old holder must be
        // detached.
        sdk.showBanner(activity, 2);
        idle(0);
        ViewGroup bottom = (ViewGroup) lastOf(content());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        assertNull(top.getParent());

        FrameLayout mine = new FrameLayout(activity);
        // A caller's own FrameLayout receives the banner directly instead of a new holder in the
        // content frame.
        sdk.showBanner(activity, mine);
        idle(0);
        assertEquals(1, mine.getChildCount());
        // Hiding acts at once, without idling, and is seen as the caller's container turning GONE.
        sdk.hideBanner(activity);
        assertEquals(View.GONE, mine.getVisibility());
    }

    @Test
    public void aClosedBannerStaysAwayForTheCloseReloadSeconds() {
        sdk.showBanner(activity, 1);
        idle(0);
        ViewGroup banner = (ViewGroup) lastOf(content());
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(0, banner.getChildCount());

        // Even after idle(0) the last content child stays empty: a closed banner is not loaded
        // again within the close wait.
        sdk.showBanner(activity, 1);
        idle(0);
        assertEquals(0, ((ViewGroup) lastOf(content())).getChildCount());
    }

    @Test
    public void interstitialHidesTheBannerReportsItsCloseAndLoadsTheNext() {
        FrameLayout mine = new FrameLayout(activity);
        sdk.showBanner(activity, mine);
        // True straight after launch, since the interstitial was preloaded during the launch.
        assertTrue(sdk.getIntersFlag(activity));
        // The stub shows and closes in one call, so the hidden banner and the 101:0 close result
        // are both there without idling.
        sdk.showInters();
        assertEquals(View.GONE, mine.getVisibility());
        assertEquals(List.of("101:0"), results);
        // idle(0) runs the answer to the reload that the close started, and after it the flag is
        // true again.
        idle(0);
        assertTrue(sdk.getIntersFlag(activity));
    }

    @Test
    public void rewardVideoRewardsOnlyAVideoPlayedToItsEndAndLoadsTheNext() {
        assertTrue(sdk.getVideoFlag(activity));
        // The stub reports video start and completion at once, so 100:1 is recorded immediately
        // for a video played to its end.
        sdk.showVideoAd(activity);
        assertEquals(List.of("100:1"), results);
        idle(1000);
        assertTrue(sdk.getVideoFlag(activity));

        // A video not played to its end is expected to report 100:0.
        sdk.callBackPlayVideo(false);
        assertEquals(List.of("100:1", "100:0"), results);
    }

    @Test
    public void interstitialVideoReportsItsCloseAndLoadsTheNext() {
        assertTrue(sdk.getInterVideoFlag());
        // Closing an interstitial video gives the same 101:0 as closing an interstitial.
        sdk.showInterVideo();
        assertEquals(List.of("101:0"), results);
        idle(1000);
        assertTrue(sdk.getInterVideoFlag());
    }

    @Test
    public void floatIconShowsAtTheGivenPlace() {
        // Launch has already idled, so a load started then would be answered by now; the false
        // here shows that asking for the flag is what starts the load.
        assertFalse(sdk.getFloationAdFlag());
        idle(0);
        assertTrue(sdk.getFloationAdFlag());
        // The stub lays the icon on the content frame at exactly the given x and y, checked below
        // as view coordinates.
        sdk.showFloationAd(40, 60);
        View icon = lastOf(content());
        assertEquals(40f, icon.getX(), 0f);
        assertEquals(60f, icon.getY(), 0f);
    }

    @Test
    public void comingBackShowsTheAdThatTheInOutSettingsName() throws Exception {
        // Drains the splash started at launch, so the splash check further down sees only the
        // start caused by coming back.
        shadowOf(activity).getNextStartedActivity();
        // With the shipped in/out settings, coming back shows an interstitial, which reports
        // 101:0.
        comeBack();
        assertEquals(List.of("101:0"), results);

        // Each setting call rereads the params, so the next return shows the ad this value names.
        setting("MGG_INOUT_TYPE", "splash");
        comeBack();
        assertEquals(SplashAdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        setting("MGG_INOUT_TYPE", "nativeInters");
        // The native interstitial loads on demand, so it is requested and answered before the
        // return that should show it.
        sdk.getNativeIntersFlag(activity);
        idle(0);
        comeBack();
        assertEquals(View.VISIBLE, view("app_layout").getVisibility());
    }

    @Test
    public void comingBackShowsNothingWithThePassOffOrAfterAnAdClosedMeanwhile() throws Exception {
        // The video is shown and closed (100:1) while paused, so the in/out check after the resume
        // must add nothing.
        controller.pause();
        sdk.showVideoAd(activity);
        controller.resume();
        idle(200);
        assertEquals(List.of("100:1"), results);

        // With the pass setting off, a plain return is expected to show nothing either.
        setting("MGG_INOUT_CONTROL_PASS", "false");
        comeBack();
        assertEquals(List.of("100:1"), results);
    }

    @Test
    public void anEmptyPositionIdShowsNothingAndLogsIt() throws Exception {
        // All six position ids are blanked, so every ad job below meets an empty id.
        for (String key : new String[]{"VIVO_AD_SPLASH_POS_ID", "VIVO_AD_BANNER_POS_ID", "VIVO_AD_FLOATION_POS_ID",
                "VIVO_AD_NATIVE_POS_ID", "VIVO_AD_NATIVE_BANNER_POS_ID", "VIVO_AD_NATIVE_BIG_POS_ID"}) {
            setting(key, "");
        }
        // Drains the launch splash so the null check below concerns only showSplashAd.
        shadowOf(activity).getNextStartedActivity();
        // Baseline count: none of the calls below may add anything to the content frame.
        int children = content().getChildCount();
        sdk.showSplashAd(activity);
        sdk.showBanner(activity, 1);
        sdk.getFloationAdFlag();
        sdk.getNativeIntersFlag(activity);
        sdk.showNativeBanner(activity);
        sdk.getBigNativeFlag(activity);
        // The template setting sends the next native interstitial request down its template path,
        // which is tried with blank ids as well.
        setting("VIVO_NATIVE_IS_TEMPLATE", "true");
        sdk.getNativeIntersFlag(activity);
        idle(0);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(children, content().getChildCount());
        assertFalse(sdk.getFloationAdFlag());
        // Only messages under the MARSDK tag that contain "param is empty" are counted, and
        // exactly six are expected.
        assertEquals(6, ShadowLog.getLogsForTag("MARSDK").stream().filter(log -> log.msg.contains("param is empty")).count());
    }

    private void comeBack() {
        // Pause then resume, then 200 ms for the in/out check the resume schedules, the same wait
        // used after launch.
        controller.pause().resume();
        idle(200);
    }
}
