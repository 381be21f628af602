/*
 * Full-screen activity that loads a vivo unified splash ad using the position ID, title,
 * description and orientation from VivoAdSDK. It shows the ad view once it is ready and ends
 * itself with result code 1001 when the ad fails, is skipped or runs out its time.
 */
package com.torlavio.sdk.gg.vivo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.torlavio.sdk.log.Log;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 *  开屏广告，广告结束后以 1001 返回游戏
 */
public class SplashAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VivoAdSDK sdk = VivoAdSDK.getInstance();
        // Only the exact string "landscape" selects landscape; any other value, including null,
        // gives portrait.
        setRequestedOrientation("landscape".equals(sdk.getSplashOrientation())
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AdParams.Builder builder = new AdParams.Builder(sdk.getSplashPosID());
        builder.setAppTitle(sdk.getSplashTitle());
        builder.setAppDesc(sdk.getSplashDesc());
        new UnifiedVivoSplashAd(this, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View adView) {
                // The ad view becomes the whole content, so nothing is shown until this fires.
                setContentView(adView);
            }

            @Override
            public void onAdShow() {
                Log.d("MARSDK", "vivo splash show");
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                Log.e("MARSDK", "vivo splash failed：" + adError.toString());
                finishSplash();
            }

            @Override
            public void onAdSkip() {
                finishSplash();
            }

            @Override
            public void onAdTimeOver() {
                finishSplash();
            }
        }, builder.build()).loadAd();
    }

    /**
     * Shared exit for fail, skip and time-over, so the caller's onActivityResult sees the same
     * 1001 for each of these three outcomes.
     */
    private void finishSplash() {
        setResult(1001);
        finish();
    }
}
