// Stand-in for vivo's ad SDK, which no registry here serves: what becomes of a icon ad.
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoFloaticonListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(VivoAdError adError);

    void onAdClick();

    void onAdClose();
}
