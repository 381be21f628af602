// Stand-in for vivo's ad SDK, which no registry here serves: what becomes of a splash ad.
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoSplashAdListener {
    void onAdReady(View adView);

    void onAdShow();

    void onAdFailed(VivoAdError adError);

    void onAdSkip();

    void onAdTimeOver();
}
