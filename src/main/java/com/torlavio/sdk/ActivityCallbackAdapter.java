/*
 * No-op lifecycle hooks that MARSDK forwards from the game activity; subclasses override only what
 * they need.
 */
package com.torlavio.sdk;

import android.content.Intent;

/**
 *  游戏主界面生命周期回调，子类按需重写
 */
public class ActivityCallbackAdapter {

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
