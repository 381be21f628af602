// Stand-in for vivo's ad SDK, which no registry here serves: a splash ad, a plain view with the app's title and description that times out at once.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams params;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        VivoAdManager.getInstance().answer(params.getPositionId(), () -> {
            TextView adView = new TextView(activity);
            adView.setText(params.getAppTitle() + "\n" + params.getAppDesc());
            listener.onAdReady(adView);
            listener.onAdShow();
            listener.onAdTimeOver();
        }, listener::onAdFailed);
    }
}
