// Stand-in for vivo's ad SDK, which no registry here serves: what becomes of a reward ad.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoRewardVideoAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(VivoAdError adError);

    void onAdClick();

    void onAdClose();
}
