// Stand-in for vivo's ad SDK, which no registry here serves: a template native ad, a plain view that reports its clicks.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {

    public VivoNativeExpressView(Context context, UnifiedVivoNativeExpressListener listener) {
        super(context);
        TextView text = new TextView(context);
        text.setText("广告");
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(48, 48, 48, 48);
        addView(text);
        setBackgroundColor(0xFF6A1B9A);
        setOnClickListener(v -> listener.onAdClick(this));
    }

    /** The stand-in's template has no video to play. */
    public void setMediaListener(MediaListener mediaListener) {
    }

    /** The stand-in holds nothing to release. */
    public void destroy() {
    }
}
