// Stand-in for vivo's ad SDK, which no registry here serves: a banner ad, a plain view with a close button.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().answer(params.getPositionId(), () -> {
            FrameLayout bannerView = new FrameLayout(activity);
            bannerView.setBackgroundColor(0xFF1565C0);
            Button close = new Button(activity);
            close.setText("关闭");
            close.setOnClickListener(v -> {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                listener.onAdClose();
            });
            bannerView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END));
            listener.onAdReady(bannerView);
            listener.onAdShow();
        }, listener::onAdFailed);
    }

    /** The stand-in holds nothing to release. */
    public void destroy() {
    }
}
