// Stand-in for vivo's ad SDK, which no registry here serves: a float icon, a plain view laid on the activity at x, y.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoFloaticonAd {
    private final AdParams params;
    private final UnifiedVivoFloaticonListener listener;

    public UnifiedVivoFloaticonAd(Activity activity, AdParams params, UnifiedVivoFloaticonListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.getInstance().answer(params.getPositionId(), listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity, int x, int y) {
        TextView icon = new TextView(activity);
        icon.setText("广告");
        icon.setTextColor(0xFFFFFFFF);
        icon.setBackgroundColor(0xFF2E7D32);
        icon.setX(x);
        icon.setY(y);
        activity.addContentView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdShow();
    }
}
