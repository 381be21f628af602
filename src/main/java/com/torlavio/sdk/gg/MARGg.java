/*
 * Ad facade that delegates each call to VivoAdSDK, passing the game activity stored by MARSDK.init
 * wherever an activity is needed, so MARSDK must be initialised first.
 */
package com.torlavio.sdk.gg;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.vivo.VivoAdSDK;

public class MARGg {
    private static MARGg instance;

    public static MARGg getInstance() {
        if (instance == null) {
            instance = new MARGg();
        }
        return instance;
    }

    /**
     * Shows the splash on demand, unlike MainActivity, which shows it only when isSplashAuto is
     * true.
     */
    public void showSplash() {
        VivoAdSDK.getInstance().showSplashAd(MARSDK.getInstance().getContext());
    }

    public boolean getIntersFlag() {
        return VivoAdSDK.getInstance().getIntersFlag(MARSDK.getInstance().getContext());
    }

    public void showInters() {
        VivoAdSDK.getInstance().showInters();
    }

    public boolean getNativeIntersFlag() {
        return VivoAdSDK.getInstance().getNativeIntersFlag(MARSDK.getInstance().getContext());
    }

    public void showNativeInters() {
        VivoAdSDK.getInstance().showNativeInters();
    }
}
