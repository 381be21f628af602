/*
 * Game launch activity that initialises MARSDK, then VivoAdSDK with the parameters MARSDK loaded,
 * and forwards resume, pause and activity results to MARSDK, which passes them on to any
 * registered callback.
 */
package com.galdano.yuanshiren.jiuyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.vivo.VivoAdSDK;

/**
 *  游戏启动界面
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initSDK below, because getSDKParams returns null until init has loaded
        // the config.
        MARSDK.getInstance().init(this);
        VivoAdSDK.getInstance().initSDK(MARSDK.getInstance().getSDKParams());
        VivoAdSDK.getInstance().initAdForActivity();
        if (VivoAdSDK.getInstance().isSplashAuto()) {
            VivoAdSDK.getInstance().showSplashAd(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MARSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MARSDK.getInstance().onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MARSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
