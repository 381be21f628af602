// Stand-in for vivo's ad SDK, which no registry here serves: an interstitial (or interstitial video) ad that closes as soon as it is shown.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private final AdParams params;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().answer(params.getPositionId(), listener::onAdReady, listener::onAdFailed);
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        listener.onAdShow();
        listener.onAdClose();
    }

    /**
     * Plays nothing: start and completion come back to back, whereas vivo's ad reports completion
     * only after the video plays.
     */
    public void showVideoAd(Activity activity) {
        listener.onAdShow();
        mediaListener.onVideoStart();
        mediaListener.onVideoCompletion();
        listener.onAdClose();
    }
}
