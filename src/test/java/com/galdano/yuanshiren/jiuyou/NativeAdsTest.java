/*
 * Exercises the self-rendered and template native ads that VivoAdSDK lays into the activity's own
 * layouts, backed by the stubbed vivo native SDK. Each ad loads on demand: the first flag check
 * starts the load, and idle(0) runs the stub's posted answer. The tests then look up views by
 * resource name and check their visibility, text, and close and click reports. For pictures, they
 * force a response that has an icon and a main image and check that each one gets its own load.
 */
package com.galdano.yuanshiren.jiuyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlavio.sdk.gg.vivo.nv.NativeBanner;
import com.torlavio.sdk.gg.vivo.nv.NativeMore;
import com.vivo.ad.nativead.NativeResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class NativeAdsTest extends LaunchedAppTest {

    @Test
    public void nativeIntersShowsTheAdAndItsCloseReportsAndLoadsTheNext() {
        assertFalse(sdk.getNativeIntersFlag(activity));
        idle(0);
        assertTrue(sdk.getNativeIntersFlag(activity));
        sdk.showNativeInters();
        assertEquals(View.VISIBLE, view("app_layout").getVisibility());
        // The stub builds title and description from a fixed prefix plus the position id, so this
        // text shows which configured native id was used.
        assertEquals("广告 demo-native-pos-id", text("app_title_view"));
        assertEquals("广告描述 demo-native-pos-id", text("app_desc_view"));

        // Only one of the two close buttons is expected to be visible; the test clicks whichever
        // one is.
        View close = view("native_close").getVisibility() == View.VISIBLE ? view("native_close") : view("native_close_left");
        close.performClick();
        assertEquals(View.GONE, view("app_layout").getVisibility());
        assertEquals(List.of("101:0"), results);
        // idle(0) answers the reload that the close started, so the flag is true again.
        idle(0);
        assertTrue(sdk.getNativeIntersFlag(activity));
    }

    @Test
    public void templateNativeIntersShowsTheExpressViewAndItsClickReports() throws Exception {
        // With the template setting, the interstitial comes from the express ad, whose whole stub
        // view reports clicks.
        setting("VIVO_NATIVE_IS_TEMPLATE", "true");
        assertFalse(sdk.getNativeIntersFlag(activity));
        idle(0);
        assertTrue(sdk.getNativeIntersFlag(activity));
        sdk.showNativeInters();
        ViewGroup template = (ViewGroup) view("vivo_native_template_content");
        assertEquals(View.VISIBLE, template.getVisibility());

        // The stub's express view reports onAdClick; the test expects that click to hide the
        // template frame and report 101:0, as a close does.
        template.getChildAt(0).performClick();
        assertEquals(View.GONE, template.getVisibility());
        assertEquals(List.of("101:0"), results);
    }

    @Test
    public void nativeBannerShowsTheAdUntilHidden() {
        sdk.showNativeBanner(activity);
        idle(0);
        assertEquals(View.VISIBLE, view("app_layout_banner").getVisibility());
        assertEquals("广告 demo-native-banner-pos-id", text("app_title_view_banner"));
        // Hiding acts at once, without idling.
        sdk.hideNativeBanner();
        assertEquals(View.GONE, view("app_layout_banner").getVisibility());
    }

    @Test
    public void nativeBannerIsOffWithTheTemplateSetting() throws Exception {
        setting("VIVO_NATIVE_IS_TEMPLATE", "true");
        sdk.showNativeBanner(activity);
        idle(0);
        // With the template setting the native banner layout is never added, so no view in the
        // activity carries that id.
        assertNull(view("app_layout_banner"));
    }

    @Test
    public void bigNativeShowsTheAdUntilHiddenAndTellsWhenThereIsNone() {
        assertFalse(sdk.getBigNativeFlag(activity));
        idle(0);
        assertTrue(sdk.getBigNativeFlag(activity));
        sdk.showBigNative();
        assertEquals(View.VISIBLE, view("mar_native_big_rl").getVisibility());
        assertEquals("广告 demo-native-big-pos-id", text("native_big_title"));
        sdk.hideBigNative();
        assertEquals(View.GONE, view("mar_native_big_rl").getVisibility());

        // With no idle after the hide, checkBigNative is expected to find no ad and show the fixed
        // no-ad toast.
        sdk.checkBigNative();
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nativeAdsShowTheIconAndTheMainImageEachInItsOwnView() throws Exception {
        sdk.getNativeIntersFlag(activity);
        idle(0);
        // Swaps in a response that has both picture URLs after the load, since the stub's own
        // response has none.
        withPictures(NativeMore.getInstance());
        sdk.showNativeInters();
        assertOwnViews("app_icon_view", "app_img_view");

        sdk.showNativeBanner(activity);
        idle(0);
        withPictures(NativeBanner.getInstance());
        // The banner was already shown text-only; showing it again renders the swapped-in response
        // with pictures.
        NativeBanner.getInstance().showNativeAd();
        assertOwnViews("app_icon_view_banner", "app_img_view_banner");
    }

    /** Gives the loaded native ad both an icon and a main image. */
    private void withPictures(Object nativeAd) throws Exception {
        // Replaces the private nativeResponse field by reflection; NativeMore and NativeBanner are
        // both expected to keep their loaded ad under that name.
        Field response = nativeAd.getClass().getDeclaredField("nativeResponse");
        response.setAccessible(true);
        // The listener is null, so a click on this response's registered view would throw; the
        // test never clicks it.
        response.set(nativeAd, new NativeResponse("picture-pos-id", null) {
            @Override
            public String getIconUrl() {
                // These are local file URLs: the test only checks that a load was started into
                // each view, not that it succeeds.
                return "file:///icon.png";
            }

            @Override
            public List<String> getImgUrl() {
                return List.of("file:///image.png");
            }
        });
    }

    /** Glide tags each ImageView with the load it runs into it. */
    private void assertOwnViews(String iconId, String imageId) {
        // Checking the image view first makes a missing view fail here rather than with a
        // NullPointerException on the next line.
        assertNotNull(view(imageId));
        assertNotNull(view(imageId).getTag());
        assertNotNull(view(iconId).getTag());
        // Different tags show the icon and the main image were not loaded into the same ImageView.
        assertNotSame(view(iconId).getTag(), view(imageId).getTag());
    }

    private String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }
}
