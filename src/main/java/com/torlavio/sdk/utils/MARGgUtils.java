/*
 * Detaches a view from its parent; null views and views without a ViewGroup parent are left alone.
 */
package com.torlavio.sdk.utils;

import android.view.View;
import android.view.ViewGroup;

public class MARGgUtils {

    // 从父布局中移除
    public static void destroySelf(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
