// Stand-in for vivo's ad SDK, which no registry here serves: a template native ad, a plain view that reports its clicks.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {

    public VivoNativeExpressView(Context context, UnifiedVivoNativeExpressListener listener) {
        super(context);
        setOnClickListener(v -> listener.onAdClick(this));
    }

    /** The stand-in's template has no video to play. */
    public void setMediaListener(MediaListener mediaListener) {
    }

    /** The stand-in holds nothing to release. */
    public void destroy() {
    }
}
