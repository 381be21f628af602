// Stand-in for vivo's ad SDK, which no registry here serves: what becomes of a interstitial ad.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(VivoAdError adError);

    void onAdClick();

    void onAdClose();
}
