/*
 * Before each test this base resets the SDK singletons and launches MainActivity through its full
 * start. It then points VivoAdSDK's listener at a list and lets the first in/out check run. The
 * helpers let a subclass change one setting in place, step the paused main looper by a given time,
 * and find views in the content frame or by resource id name.
 */
package com.galdano.yuanshiren.jiuyou;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.SDKParams;
import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.gg.vivo.VivoAdSDK;
import com.torlavio.sdk.gg.vivo.nv.NativeBanner;
import com.torlavio.sdk.gg.vivo.nv.NativeBig;
import com.torlavio.sdk.gg.vivo.nv.NativeMore;
import com.torlavio.sdk.gg.vivo.nv.NativeTemplateInters;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** Launches MainActivity with the shipped settings; the game's IAdListener records each result as "code:msg". */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedAppTest {
    /**
     * Subclasses pause and resume through this controller to act out leaving the app and coming
     * back.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected VivoAdSDK sdk;
    /**
     * JUnit builds a new test instance for each test, so this list starts empty every time and
     * fills in the order results arrive.
     */
    protected final List<String> results = new ArrayList<>();

    @Before
    public void launch() throws Exception {
        // The singletons outlive a test in Robolectric's sandbox: each test starts the app anew.
        for (Class<?> type : new Class<?>[]{MARSDK.class, VivoAdSDK.class, MggControl.class, VivoAdManager.class,
                NativeMore.class, NativeTemplateInters.class, NativeBanner.class, NativeBig.class}) {
            // Each listed class keeps its singleton in a static field named instance; setting it
            // to null makes the next getInstance build a fresh one.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        sdk = VivoAdSDK.getInstance();
        // The listener is set only after setup(), so anything reported during setup itself is not
        // in results.
        sdk.setListener((code, msg) -> results.add(code + ":" + msg));
        idle(200); // the in/out check that the start's resume schedules
    }

    /** Sets a value as developer_config.properties would hold it, and has VivoAdSDK read the settings again. */
    protected void setting(String key, String value) throws Exception {
        // Writes straight into SDKParams' private Properties object; the parseSDKParams call below
        // is what makes VivoAdSDK take up the new value.
        Field configs = SDKParams.class.getDeclaredField("configs");
        configs.setAccessible(true);
        ((Properties) configs.get(MARSDK.getInstance().getSDKParams())).setProperty(key, value);
        sdk.parseSDKParams(MARSDK.getInstance().getSDKParams());
    }

    protected void idle(long millis) {
        // The paused looper runs only what falls due within this time; idle(0) runs just what is
        // already posted, such as the stub's load answers.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected FrameLayout content() {
        return activity.findViewById(android.R.id.content);
    }

    protected View lastOf(ViewGroup group) {
        // Expects a non-empty group: an empty one gives index -1, for which getChildAt returns
        // null.
        return group.getChildAt(group.getChildCount() - 1);
    }

    protected View view(String idName) {
        // Gives null when no view with that id is in the activity's hierarchy, which
        // nativeBannerIsOffWithTheTemplateSetting relies on.
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }
}
