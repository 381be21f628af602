/*
 * Shows one vivo native ad as a full-screen overlay that is inflated from the activity_more_native
 * layout and laid over the host activity's content. initNative builds the hidden overlay and
 * starts the first load. loadNativeGg requests an ad on the main thread, and the listener keeps
 * the first returned response and sets loadIsReady. showNativeAd fills the overlay's views from
 * that response, picks one of two close buttons at random, registers the container for tracking
 * and makes the overlay visible. hideNativeAd runs when either close button or the ad is clicked;
 * it reports result 101 to MARSDK, hides the overlay and starts loading the next ad.
 */
package com.torlavio.sdk.gg.vivo.nv;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.MARGgPlatform;
import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.log.Log;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;
import java.util.Random;

public class NativeMore{
    
    /**
     * Created lazily by getInstance, so every caller shares the same overlay, response and flag.
     */
    private static NativeMore instance;
    /**
     * Created on the first getRadomClose call and reused after that.
     */
    Random random = null;
    
    public static NativeMore getInstance() {
        if (instance == null) {
            instance = new NativeMore();
        }
        return instance;
    }
    
    private Activity mActivity;
    private String mNativeId;
    /**
     * Replaced only when onADLoaded gets a non-null first entry; hideNativeAd clears loadIsReady
     * but leaves this field as it is.
     */
    private NativeResponse nativeResponse;
    private View nativeMoreView;
    
    // view
    private View nativeMoreClose;
    /**
     * The close views are looked up in showNativeAd, so they stay null until the first show; the
     * listener's onClick checks for that.
     */
    private View nativeMoreCloseLeft;
    private View install_btn;
    private VivoNativeAdContainer nativeContentView;
    /**
     * Becomes true only after a load succeeds, and becomes false again on hide or on the next load
     * result.
     */
    private boolean loadIsReady = false;
    
    /**
     * The fields are assigned before the check, so even a call that is rejected records the id.
     * The overlay has to exist before loadNativeGg is called, because loadNativeGg sends control
     * back here while nativeMoreView is null.
     */
    public void initNative(Activity activity, String id) {
        mActivity = activity;
        mNativeId = id;
        if (mActivity == null || TextUtils.isEmpty(mNativeId)) {
            Log.e("MARSDK", "vivo inters native param is empty");
            return;
        }
        mAQuery = new AQuery(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Resources are resolved by name at runtime; if a name is missing, getIdentifier returns 0
        // and the inflate throws.
        nativeMoreView = inflater.inflate(activity.getResources().getIdentifier("activity_more_native", "layout",
                    mActivity.getPackageName()), null);
        mActivity.addContentView(nativeMoreView, params);
        
        // This container is the one later passed to registerView for tracking.
        nativeContentView = nativeMoreView.findViewById(mActivity.getResources().getIdentifier("app_layout", "id",
                    mActivity.getPackageName()));
        // The params are built once and reused for every reload.
        nativeAdParams = new NativeAdParams.Builder(mNativeId).build();
        loadNativeGg(mNativeId);
        nativeMoreView.setVisibility(View.GONE);
        // A clickable root consumes touches, so while the overlay is visible, taps do not reach
        // the views beneath it.
        nativeMoreView.setClickable(true);
        Log.d("MARSDK", "Vivo init Native more");
    }
    
    private NativeAdParams nativeAdParams;
    private VivoNativeAd vivoNativeAd;
    
    /**
     * An empty id returns quietly. If the overlay has not been built yet, the call hands off to
     * initNative, which builds it and then calls back here once. Each call replaces vivoNativeAd
     * with a new instance created on the main thread.
     */
    public void loadNativeGg(String id){
        mNativeId = id;
        if (TextUtils.isEmpty(mNativeId)){
            return;
        }
        if (nativeMoreView == null){
            initNative(MARSDK.getInstance().getContext(),mNativeId);
            return;
        }

        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                vivoNativeAd = new VivoNativeAd(mActivity, nativeAdParams, mNativeAdListener);
                vivoNativeAd.loadAd();
            }
        });
    }
    
    private NativeAdListener mNativeAdListener = new NativeAdListener() {
        
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            Log.e("MARSDK", " vivo native more load AD onADLoaded");
            // The flag is cleared first, so an empty list or a null first entry leaves it false
            // while the older nativeResponse is kept.
            loadIsReady = false;
            if (list.isEmpty())
                return;
            if (list.size() > 0 && list.get(0) != null) {
                nativeResponse = list.get(0);
                loadIsReady = true;
            }
        }
        
        @Override
        public void onNoAD(AdError adError) {
            // A failure only clears the flag; no retry is scheduled here.
            loadIsReady = false;
            Log.e("MARSDK", " vivo native more load AD error code：" + adError.getErrorCode() + " msg：" + adError.getErrorMsg());
        }
        
        @Override
        public void onClick(NativeResponse nativeResponse) {
            if (nativeMoreClose != null){
                nativeMoreClose.setClickable(true);
                nativeMoreClose.setVisibility(View.VISIBLE);
            }
            hideNativeAd();
            Log.e("MARSDK", " vivo native more load AD onClick");
        }
    };
    
    private AQuery mAQuery;
    
    /**
     * Requires initNative to have succeeded (mAQuery set) and at least one response to have
     * loaded. Each view is filled only when its value is present; otherwise the view keeps
     * whatever the previous ad left in it.
     */
    public void showNativeAd() {
        if (nativeResponse == null || mActivity == null || mAQuery == null)
            return;
        // The banner is hidden before the overlay is shown.
        MARGgPlatform.getInstance().hideBanner();
        Log.d("MARSDK", " vivo native more============ showAD:" + nativeResponse.getMaterialMode() + " " + nativeResponse.getDesc());
        //手机APP图标
        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())) {
            Glide.with(mActivity)
                    .load(nativeResponse.getIconUrl())
                    .into((ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("app_icon_view", "id",
                        mActivity.getPackageName())));
        }
        // 手机APP图片
        if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size() > 0 && !TextUtils.isEmpty(nativeResponse.getImgUrl().get(0))) {
            Glide.with(mActivity)
                    .load(nativeResponse.getImgUrl().get(0))
                    .into((ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("app_img_view", "id",
                        mActivity.getPackageName())));
        }
        // 标题
        if (nativeResponse.getTitle() != null) {
            mAQuery.id(mActivity.getResources().getIdentifier("app_title_view", "id",
                    mActivity.getPackageName())).text(nativeResponse.getTitle())
            ;
        }
        // 简介
        if (nativeResponse.getDesc() != null) {
            mAQuery.id(mActivity.getResources().getIdentifier("app_desc_view", "id",
                    mActivity.getPackageName())).text(nativeResponse.getDesc());
        }
        // 广告Logo
        if (nativeResponse.getAdLogo() != null) {
            Glide.with(mActivity)
                    .load(nativeResponse.getAdLogo())
                    .into((ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("app_ad_logo", "id",
                        mActivity.getPackageName())));
        }
        install_btn = mActivity.findViewById(mActivity.getResources().getIdentifier("install_btn", "id",
                                                                                    mActivity.getPackageName()));
        nativeMoreClose = mActivity.findViewById(mActivity.getResources().getIdentifier("native_close", "id",
                                                                                              mActivity.getPackageName()));
        nativeMoreCloseLeft = mActivity.findViewById(mActivity.getResources().getIdentifier("native_close_left", "id",
                                                                                              mActivity.getPackageName()));

        // nextInt(100) yields 0 to 99, so values 0 to 50 (51 of 100) pick the right-hand button
        // and the rest pick the left. INVISIBLE keeps the hidden button's layout space, and
        // setClickable(false) stops it from reacting.
        if (getRadomClose() <= 50){
            nativeMoreClose.setVisibility(View.VISIBLE);
            nativeMoreCloseLeft.setVisibility(View.INVISIBLE);
            nativeMoreCloseLeft.setClickable(false);
            nativeMoreClose.setClickable(true);
        }else {
            nativeMoreClose.setVisibility(View.INVISIBLE);
            nativeMoreClose.setClickable(false);
            nativeMoreCloseLeft.setClickable(true);
            nativeMoreCloseLeft.setVisibility(View.VISIBLE);
        }
        
        // Both buttons are set to 16dp, which is 48px at density 3.0. When getNativeClickMiss
        // returns true they drop to 12dp, or 36px.
        setViewWidthOrHeight(nativeMoreClose,16,16);
        setViewWidthOrHeight(nativeMoreCloseLeft,16,16);
        if (MggControl.getInstance().getNativeClickMiss()){
            Log.e("MARSDK", " xiaomi  native more close button gone");
            setViewWidthOrHeight(nativeMoreClose,12,12);
            setViewWidthOrHeight(nativeMoreCloseLeft,12,12);
        }
        // The listeners are set again on every show, replacing the previous ones.
        nativeMoreClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("MARSDK", " vivo native more onClick native_close");
                hideNativeAd();
            }
        });
        nativeMoreCloseLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("MARSDK", " vivo native more onClick native_close");
                hideNativeAd();
            }
        });

        // The container and install button are registered with the SDK before the overlay becomes
        // visible.
        nativeResponse.registerView(nativeContentView,null,install_btn);
        nativeMoreView.setVisibility(View.VISIBLE);
    }
    
    public void hideNativeAd() {
        // Result 101 with "0" is reported on every hide, whether it came from a close button or an
        // ad click.
        MARSDK.getInstance().onResult(101, "0");
        if (nativeMoreView != null) {
            nativeMoreView.setVisibility(View.GONE);
        }
        loadIsReady = false;
        // The next ad is requested right away, so getNativeFlag turns true again once it loads.
        loadNativeGg(mNativeId);
    }

    public boolean getNativeFlag(){
        Log.d("MARSDK", " vivo native more getNativeFlag ================= " + loadIsReady);
        return loadIsReady;
    }

    public int getRadomClose() {
        // The Random is created once and reused.
        if (random == null) {
            random = new Random();
        }
        int n = random.nextInt(100);
        Log.e("MARSDK", " oppo getRadomClose n："+n);
        return n;
    }

    /**
     * 设置View宽高
     */
    public void setViewWidthOrHeight(View view, float w, float h){
        // Changes the view's existing layout params in place, so the view must already have
        // params, as views inflated inside a parent do.
        ViewGroup.LayoutParams params=view.getLayoutParams();
        params.width = dp2px(MARSDK.getInstance().getContext(),w);
        params.height = dp2px(MARSDK.getInstance().getContext(),h);
        view.setLayoutParams(params);
    }

    public static int dp2px(Context context, float dp){
        final float scale=context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 12dp at density 1.33 gives
        // 15.96 + 0.5 = 16.46, which becomes 16.
        return (int)(dp*scale+0.5f);
    }

}
