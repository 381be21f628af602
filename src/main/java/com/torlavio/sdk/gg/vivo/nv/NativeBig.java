/*
 * Loads a vivo self-rendered native ad into a full-size overlay and shows it on demand. initNative
 * inflates the layout by resource name, adds it over the activity content, finds the container and
 * click button, then starts a load. loadNativeGg posts each load to the main thread, and the
 * listener stores the first response and sets loadIsReady. Callers can read getNativeFlag before
 * calling showNativeAd, which fills the views and wires the close button. Closing hides the
 * overlay, clears the flag and starts the next load, and checkBigNative shows a short toast saying
 * no ad is available.
 */
package com.torlavio.sdk.gg.vivo.nv;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.log.Log;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/**
 *  大广告
 */
public class NativeBig {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static NativeBig instance;
    private Activity mActivity;
    private String mNativeId;

    private VivoNativeAd vivoNativeAd;
    private NativeResponse nativeResponse;
    private NativeAdParams nativeAdParams;
    private View nativeBigView;
    private VivoNativeAdContainer nativeContentView;
    private Button btn_native_big_click;
    private AQuery mAQuery;
    private boolean isCanShow = false;

    /**
     * Readiness flag reported by getNativeFlag. It is set true only when onADLoaded gets a
     * non-null first entry, and cleared on a failed load and on close. showNativeAd does not clear
     * it, so the same ad can be shown again until it is closed.
     */
    private boolean loadIsReady = false;
    public static NativeBig getInstance(){
        if (instance == null) {
            instance = new NativeBig();
        }
        return instance;
    }

    /**
     *  初始化大广告使用
     */
    public void initNative(Activity act, String nativeId){
        // Invalid input leaves nativeBigView null, so the next loadNativeGg retries initNative
        // with the SDK's context.
        if (act == null || TextUtils.isEmpty(nativeId)){
            Log.e("MARSDK","vivo big native param is empty");
            return;
        }
        mActivity = act;
        mNativeId = nativeId;

        //原生广告外层容器
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        // The layout and view ids are resolved by name in the host package at runtime.
        nativeBigView = inflater.inflate(mActivity.getResources().getIdentifier("activity_big_native","layout",mActivity.getPackageName()), null);
        mActivity.addContentView(nativeBigView, params);

        //原生自渲染广告容器
        nativeContentView = nativeBigView.findViewById(mActivity.getResources().getIdentifier("mar_native_big_rl","id",mActivity.getPackageName()));
        // Looked up through the activity, which finds the button only because addContentView has
        // just attached nativeBigView.
        btn_native_big_click = mActivity.findViewById(mActivity.getResources().getIdentifier("native_big_check","id",mActivity.getPackageName()));

        mAQuery = new AQuery(mActivity);
        nativeAdParams = new NativeAdParams.Builder(mNativeId).build();
        // nativeBigView is set by now, so this goes straight to the ad load.
        loadNativeGg(mNativeId);
        //默认隐藏
        nativeBigView.setVisibility(View.GONE);

        Log.d("MARSDK","vivo initNative big");
    }
    public void loadNativeGg(String id){
        // Lazy path: before initialization, this initializes with the SDK's current activity, and
        // that call starts the load itself.
        if (nativeBigView == null){
            initNative(MARSDK.getInstance().getContext(),id);
            return;
        }
        // Each load builds a new VivoNativeAd on the main thread with the shared params and
        // listener.
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                vivoNativeAd = new VivoNativeAd(mActivity,nativeAdParams,mNativeAdListener);
                vivoNativeAd.loadAd();
            }
        });
    }

    private NativeAdListener mNativeAdListener = new NativeAdListener() {
        //返回广告列表
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            Log.e("MARSDK","Vivo load AD onADLoaded");
            // Cleared first, so an empty list or a null first entry reports not ready. In that
            // case nativeResponse still holds the previous ad.
            loadIsReady = false;
            if(!list.isEmpty() && !(list.size() <=0)){
                if (list.get(0) != null){
                    loadIsReady = true;
                    nativeResponse = list.get(0);
                }
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            loadIsReady = false;
            Log.e("MARSDK","Vivo load AD error code："+adError.getErrorCode()+" msg："+adError.getErrorMsg());
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            Log.e("MARSDK","Vivo load AD onClick");
        }
    };

    public void showNativeAd(){
        // This checks only that some response exists, not loadIsReady. An earlier response can
        // therefore be rendered after a later load has failed.
        if (nativeResponse == null || nativeBigView == null){
            return;
        }

        nativeBigView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(nativeResponse.getIconUrl())){
            Glide.with(mActivity).load(nativeResponse.getIconUrl())
                    .into((ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("native_big_icon","id",mActivity.getPackageName())));
        }
        if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size()>0 && !TextUtils.isEmpty(nativeResponse.getImgUrl().get(0))){
            Glide.with(mActivity).load(nativeResponse.getImgUrl().get(0))
                    .into((ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("native_big_bg","id",mActivity.getPackageName())));
        }
        if (nativeResponse.getTitle() != null){
            mAQuery.id(mActivity.getResources().getIdentifier("native_big_title","id",mActivity.getPackageName())).text(nativeResponse.getTitle());
        }
        if (nativeResponse.getDesc() != null){
            mAQuery.id(mActivity.getResources().getIdentifier("native_big_desc","id",mActivity.getPackageName())).text(nativeResponse.getDesc());
        }
        btn_native_big_click.setClickable(false);
        if (nativeResponse.getAdLogo() != null){
            Glide.with(mActivity).load(nativeResponse.getAdLogo())
                    .into((ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("native_big_logo","id",mActivity.getPackageName())));
        }
        // The close listener is set again on every show. Close hides the overlay, clears readiness
        // and starts a fresh load, so the next show gets a new response.
        mAQuery.id(mActivity.getResources().getIdentifier("native_big_close","id",mActivity.getPackageName())).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("MARSDK","vivo native big close");
                hideNativeAd();
                loadIsReady = false;
                loadNativeGg(mNativeId);

            }
        });

        // Binds the response to the ad container and the click button through the vivo SDK.
        nativeResponse.registerView(nativeContentView,null,btn_native_big_click);
    }
    /**
     * Only hides the overlay. loadIsReady and the stored response stay as they are, so
     * showNativeAd can display the same ad again.
     */
    public void hideNativeAd(){
        if (this.nativeBigView != null) {
            this.nativeBigView.setVisibility(View.GONE);
        }
    }
    // 无广告 提示
    public void  checkBigNative(){
        // The toast is posted to the UI thread of the SDK's current activity. Nothing happens when
        // that activity is null.
        if (MARSDK.getInstance().getContext() != null){
            MARSDK.getInstance().getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MARSDK.getInstance().getContext(),"暂无广告",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public boolean getNativeFlag(){
        Log.d("MARSDK","vivo native big is："+loadIsReady);
        return loadIsReady;
    }
}
