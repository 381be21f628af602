/*
 * Singleton that exposes banner hiding, delegated to VivoAdSDK with the activity held by MARSDK,
 * so MARSDK.init must have run first.
 */
package com.torlavio.sdk.gg;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.vivo.VivoAdSDK;

public class MARGgPlatform {
    private static MARGgPlatform instance;

    public static MARGgPlatform getInstance() {
        if (instance == null) {
            instance = new MARGgPlatform();
        }
        return instance;
    }

    public void hideBanner() {
        VivoAdSDK.getInstance().hideBanner(MARSDK.getInstance().getContext());
    }
}
