/*
 * Shows a vivo template (express) native ad inside a full-screen overlay that is built from
 * activity_vivo_template_native and added to the context returned by MARSDK. initNative builds the
 * hidden overlay and starts the first load. loadNativeTemplate destroys any earlier express view,
 * clears the ready flag and requests a new ad on the main thread. onAdReady places the delivered
 * view into the content frame and sets nativeExpressIsReady; showNativeExpressView only makes the
 * overlay visible and uses up that flag. An ad click or close calls hideNativeExpressView, which
 * reports result 101, empties and hides the overlay, and loads the next ad.
 */
package com.torlavio.sdk.gg.vivo.nv;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.log.Log;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeTemplateInters {

    /**
     * A lazily created shared instance, so all callers see one overlay and one ready flag.
     */
    private static NativeTemplateInters instance;
    
    public static NativeTemplateInters getInstance() {
        if (instance == null) {
            instance = new NativeTemplateInters();
        }
        return instance;
    }
    
    private String mNativeId;
    /**
     * True from onAdReady until the ad is shown, hidden or reloaded.
     */
    private boolean nativeExpressIsReady = false;
    
    /**
     * The most recent view from onAdReady; it is destroyed at the start of the next load.
     */
    private VivoNativeExpressView nativeExpressView;

    private UnifiedVivoNativeExpressAd vivoNativeExpressAd;
    private AdParams.Builder expressAdParamsBuilder;
    private View nativeTemplateView;
    private FrameLayout vivo_native_template_content;

    /**
     * Builds the overlay only when a context and a non-empty id exist. The overlay must be
     * assigned before loadNativeTemplate runs, or that method would send control back here again.
     */
    public void initNative(String id) {
        mNativeId = id;
        if (MARSDK.getInstance().getContext() == null || TextUtils.isEmpty(mNativeId)) {
            Log.e("MARSDK", "vivo load native template param is empty");
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(MARSDK.getInstance().getContext());
        nativeTemplateView = inflater.inflate(MARSDK.getInstance().getContext().getResources().getIdentifier("activity_vivo_template_native", "layout",
                    MARSDK.getInstance().getContext().getPackageName()), null);
        MARSDK.getInstance().getContext().addContentView(nativeTemplateView, params);

        vivo_native_template_content = nativeTemplateView.findViewById(MARSDK.getInstance().getContext().getResources().getIdentifier("vivo_native_template_content", "id",
                    MARSDK.getInstance().getContext().getPackageName()));
        // The builder is kept and built again on every load, so settings applied in
        // loadNativeTemplate carry over to each request.
        expressAdParamsBuilder = new AdParams.Builder(mNativeId);
        loadNativeTemplate(mNativeId);
        nativeTemplateView.setVisibility(View.GONE);
        // Clickable, so the overlay consumes touches while visible.
        nativeTemplateView.setClickable(true);
        Log.e("MARSDK", "vivo load native template init complete");
    }
    
    public void loadNativeTemplate(String id){
        mNativeId = id;
        if (MARSDK.getInstance().getContext() == null || TextUtils.isEmpty(mNativeId)) {
            Log.e("MARSDK", "vivo load native express param is empty");
            return;
        }
        if (nativeTemplateView == null){
            initNative(mNativeId);
            return;
        }

        // Destroying the old view and emptying the frame before a new request keeps at most one ad
        // view in the frame.
        if (nativeExpressView != null){
            nativeExpressView.destroy();
            vivo_native_template_content.removeAllViews();
        }
        expressAdParamsBuilder.setVideoPolicy(0);
        // Cleared synchronously, so getNativeExpressFlag reports false for as long as the load is
        // pending.
        nativeExpressIsReady = false;
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                vivoNativeExpressAd = new UnifiedVivoNativeExpressAd(MARSDK.getInstance().getContext(), expressAdParamsBuilder.build(), expressListener);
                vivoNativeExpressAd.loadAd();
            }
        });
    }

    private UnifiedVivoNativeExpressListener expressListener = new UnifiedVivoNativeExpressListener() {
        /**
         * 信息流信息拉取成功回调
         * 返回VivoNativeExpressView,需要开发者自己add到制定布局
         */
        @Override
        public void onAdReady(final VivoNativeExpressView adView) {
            Log.i("MARSDK", "vivo load native express ready");
            // The flag becomes true only when both the view and the frame exist. The view is added
            // at WRAP_CONTENT, and the overlay itself stays GONE until showNativeExpressView.
            nativeExpressIsReady = false;
            if (adView != null && vivo_native_template_content != null){
                nativeExpressView = adView;
                nativeExpressView.setMediaListener(mediaListener);
                nativeExpressIsReady = true;
                vivo_native_template_content.removeAllViews();
                vivo_native_template_content.addView(nativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        
        //广告信息拉取失败回调
        @Override
        public void onAdFailed(VivoAdError adError) {
            // Only logs; the flag is already false from loadNativeTemplate, so a failed load
            // leaves nothing to show.
            Log.i("MARSDK", "vivo load native express onAdFailed msg：" + adError);
        }
        
        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.i("MARSDK", "vivo load native express onAdClick");
            // A click is handled like a close: the overlay is hidden and the next ad is loaded.
            hideNativeExpressView();
        }
        
        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.i("MARSDK", "vivo load native express onAdShow");
        }
        
        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.i("MARSDK", "vivo load native express onAdClose");
            hideNativeExpressView();
        }
    };
    
    /**
     * Every callback only logs; video events do not change visibility or the flag.
     */
    private MediaListener mediaListener = new MediaListener() {
        /**
         * 视频开始播放
         */
        @Override
        public void onVideoStart() {
            Log.i("MARSDK", "vivo load native express onVideoStart");
        }
        
        /**
         * 视频暂停
         */
        @Override
        public void onVideoPause() {
            Log.i("MARSDK", "vivo load native express onVideoPause");
        }
        
        /**
         * 视频恢复播放
         */
        @Override
        public void onVideoPlay() {
            Log.i("MARSDK", "vivo load native express onVideoPlay");
        }
        
        /**
         * 视频播放失败
         */
        @Override
        public void onVideoError(VivoAdError adError) {
            Log.i("MARSDK", "vivo load native express onVideoError:"+adError.getCode()+"  "+adError.toString());
        }
        
        /**
         * 视频播放结束
         */
        @Override
        public void onVideoCompletion() {
            Log.i("MARSDK", "vivo load native express onVideoCompletion");
        }
    };

    /**
     * Non-numeric or null input is caught and yields 0, for example "12" gives 12 and "abc" gives
     * 0.
     */
    private int parseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
    
    public void hideNativeExpressView() {
        // The result is reported before any view changes. Emptying the frame runs on the calling
        // thread, while hiding the overlay is posted to the main thread.
        MARSDK.getInstance().onResult(101,"0");
        if (vivo_native_template_content != null){
            vivo_native_template_content.removeAllViews();
        }
        if (nativeTemplateView != null) {
            MARSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    nativeTemplateView.setVisibility(View.GONE);
                }
            });
        }
        nativeExpressIsReady = false;
        // Reloading also destroys the express view that was just removed.
        loadNativeTemplate(mNativeId);
    }
    
    public void showNativeExpressView() {
        // Returns unless a ready view is waiting. The flag is cleared at once, so a second call
        // before a hide does nothing and the flag reads false while the ad is on screen.
        if (nativeTemplateView == null || nativeExpressView == null || vivo_native_template_content == null || !nativeExpressIsReady)
            return;
        nativeExpressIsReady = false;
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                nativeTemplateView.setVisibility(View.VISIBLE);
            }
        });
    }
    
    public boolean getNativeExpressFlag(){
        Log.e("MARSDK","vivo native template flag :"+nativeExpressIsReady);
        return nativeExpressIsReady;
    }

}
