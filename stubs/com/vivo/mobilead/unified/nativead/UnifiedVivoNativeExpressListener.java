// Stand-in for vivo's ad SDK, which no registry here serves: what becomes of a template (express) native ad.
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoNativeExpressListener {
    void onAdReady(VivoNativeExpressView adView);

    void onAdFailed(VivoAdError adError);

    void onAdClick(VivoNativeExpressView adView);

    void onAdShow(VivoNativeExpressView adView);

    void onAdClose(VivoNativeExpressView adView);
}
