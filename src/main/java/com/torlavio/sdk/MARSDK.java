/*
 * Process-wide singleton holding the game activity, its application and the parsed developer
 * config, plus an optional ad listener and lifecycle callback. init must run first, since until
 * then the getters return null. Lifecycle calls and ad results are forwarded only when a callback
 * or listener has been set, and are otherwise dropped.
 */
package com.torlavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.torlavio.sdk.gg.IAdListener;
import com.torlavio.sdk.log.Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class MARSDK {
    private static MARSDK instance;

    private Activity context;
    private Application application;
    private SDKParams developInfo;
    private ActivityCallbackAdapter activityCallback;
    private IAdListener listener;

    public static MARSDK getInstance() {
        if (instance == null) {
            instance = new MARSDK();
        }
        return instance;
    }

    /**
     *  保存游戏主界面，读取 assets/developer_config.properties 配置
     */
    public void init(Activity activity) {
        this.context = activity;
        this.application = activity.getApplication();
        Properties config = new Properties();
        // If opening or parsing fails, the error is only logged and SDKParams is built from
        // whatever was loaded, which is empty when the file is missing, so lookups then return
        // null or false.
        try (InputStream in = activity.getAssets().open("developer_config.properties")) {
            // Read as UTF-8 so non-ASCII values survive, whereas Properties.load on a raw
            // InputStream assumes ISO-8859-1.
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("MARSDK", "load developer_config.properties failed: " + e.getMessage());
        }
        this.developInfo = new SDKParams(config);
    }

    public Activity getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return developInfo;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    /**
     * Results are silently dropped when no listener is set.
     */
    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    /**
     * Runs inline when already on the main thread, so the effect is complete before returning;
     * otherwise it posts to the main looper and returns at once.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
