/*
 * Typed accessors for MGG_* ad settings, each read from the current MARSDK config on every call,
 * so the values reflect whatever init loaded. Absent keys give 0, false or an empty string.
 */
package com.torlavio.sdk.gg.control;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.SDKParams;

/**
 *  广告控制，读取 developer_config.properties 中的 MGG_* 配置
 */
public class MggControl {
    private static MggControl instance;

    public static MggControl getInstance() {
        if (instance == null) {
            instance = new MggControl();
        }
        return instance;
    }

    // banner 关闭后多少秒内不再展示
    public int getBannerCloseReload() {
        return getInt("MGG_BANNER_CLOSE_RELOAD");
    }

    // banner 刷新间隔秒数
    public int getBannerUpdate() {
        return getInt("MGG_BANNER_UPDATE");
    }

    public boolean getInOutControlPass() {
        return params().getBoolean("MGG_INOUT_CONTROL_PASS");
    }

    // splash、inters、nativeInters 或 nativeSplash
    public String getInOutType() {
        // The contains check is needed because getString returns null for absent keys; callers get
        // "" instead.
        return params().contains("MGG_INOUT_TYPE") ? params().getString("MGG_INOUT_TYPE") : "";
    }

    public boolean getSplashEable() {
        return params().getBoolean("MGG_SPLASH_ENABLE");
    }

    public boolean getIntersEable() {
        return params().getBoolean("MGG_INTERS_ENABLE");
    }

    public boolean getNativeIntersEable() {
        return params().getBoolean("MGG_NATIVE_INTERS_ENABLE");
    }

    public boolean getNativeClickMiss() {
        return params().getBoolean("MGG_NATIVE_CLICK_MISS");
    }

    /**
     * Trims before parsing, so " 30 " gives 30; a present but non-numeric value throws
     * NumberFormatException.
     */
    private int getInt(String key) {
        return params().contains(key) ? Integer.parseInt(params().getString(key).trim()) : 0;
    }

    /**
     * Fetched on each call rather than cached; it returns null before MARSDK.init, so every
     * accessor requires init to have run.
     */
    private SDKParams params() {
        return MARSDK.getInstance().getSDKParams();
    }
}
