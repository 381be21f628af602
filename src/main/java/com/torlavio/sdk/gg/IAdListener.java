/*
 * Callback through which MARSDK.onResult hands ad result codes and messages to the game.
 */
package com.torlavio.sdk.gg;

/**
 *  广告结果回调给游戏
 */
public interface IAdListener {
    void onResult(int code, String msg);
}
