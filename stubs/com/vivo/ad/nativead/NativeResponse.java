// Stand-in for vivo's ad SDK, which no registry here serves: a self-rendered native ad: text made from its position id, no image from the network.
package com.vivo.ad.nativead;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

public class NativeResponse {
    private final String positionId;
    private final NativeAdListener listener;

    public NativeResponse(String positionId, NativeAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    public String getTitle() {
        return "广告 " + positionId;
    }

    public String getDesc() {
        return "广告描述 " + positionId;
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImgUrl() {
        return Collections.emptyList();
    }

    /** The ad mark, a drawable resource id. */
    public Integer getAdLogo() {
        return android.R.drawable.star_on;
    }

    /** Text only: the stand-in has no picture or video. */
    public int getMaterialMode() {
        return 0;
    }

    /** A click on the click view reports the ad clicked. */
    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams logoParams, View clickView) {
        clickView.setOnClickListener(v -> listener.onClick(this));
    }
}
