// Stand-in for vivo's ad SDK, which no registry here serves: what becomes of a banner ad.
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener {
    void onAdReady(View bannerView);

    void onAdShow();

    void onAdFailed(VivoAdError adError);

    void onAdClick();

    void onAdClose();
}
