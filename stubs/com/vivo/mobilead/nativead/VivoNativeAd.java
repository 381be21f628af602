// Stand-in for vivo's ad SDK, which no registry here serves: loads one self-rendered native ad.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.Collections;

public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().answer(params.getPositionId(),
                () -> listener.onADLoaded(Collections.singletonList(new NativeResponse(params.getPositionId(), listener))),
                error -> listener.onNoAD(new AdError(error.getCode(), error.getMsg())));
    }
}
