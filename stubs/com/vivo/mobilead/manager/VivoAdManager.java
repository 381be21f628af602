// Stand-in for vivo's ad SDK, which no registry here serves: records the app id and answers every load.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.function.Consumer;

public class VivoAdManager {
    private static VivoAdManager instance;
    private String appId;

    public static VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Application application, String appId) {
        this.appId = appId;
    }

    /** Answers a load on the main thread: an ad once init has recorded an app id and the position id isn't empty, else an error. */
    public void answer(String positionId, Runnable onReady, Consumer<VivoAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                onFailed.accept(new VivoAdError(402, "SDK is not initialized with an app id"));
            } else if (TextUtils.isEmpty(positionId)) {
                onFailed.accept(new VivoAdError(401, "position id is empty"));
            } else {
                onReady.run();
            }
        });
    }
}
