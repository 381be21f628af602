/*
 * Shows a vivo self-rendered native ad as a banner overlay on the host activity and refreshes it
 * on a timer. initNative inflates the layout by resource name, adds it over the activity content,
 * builds the ad params and starts the first load. loadNativeBanner posts a new VivoNativeAd load
 * to the main thread, and the listener stores the first returned response and calls showNativeAd.
 * showNativeAd fills the views only after setCanShowBanner has set isCanShow, and hideNativeAd
 * clears that flag again. A background Timer keeps reloading, pausing after a user close and
 * stopping once consecutive failures push limit_cnt above 5.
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

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.log.Log;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  原生Banner广告
 */
public class NativeBanner {
    /**
     * Single shared instance, created lazily by getInstance; all the state below lives on it.
     */
    private static NativeBanner instance;
    private Activity mActivity;
    private String mNativeId;

    private VivoNativeAd vivoNativeAd;
    private NativeResponse nativeResponse;
    private NativeAdParams nativeAdParams;
    private View nativeBannerView;
    private VivoNativeAdContainer nativeContentView;
    private AQuery mAQuery;
    /**
     * Failure counter read by the timer: onNoAD adds one, onADLoaded resets it to 1, and the timer
     * stops calling loadNativeBanner once it exceeds 5. That happens after six failures from the
     * initial 0, or after five failures following a success.
     */
    private int limit_cnt = 0;

    private boolean isCloseBanner = false;
    private int isCloseBannerCnt = 0;
    private boolean isInit = false;
    /**
     * Gate for showNativeAd. It is false by default, so loaded ads stay hidden until
     * setCanShowBanner is called.
     */
    private boolean isCanShow = false;
    /**
     * Wall-clock millis of the last tap on the close button. It is 0 until then, so the timer's
     * close-interval check passes from the start.
     */
    private long nativeBannerCloseTime = 0;

    public static NativeBanner getInstance(){
        if (instance == null) {
            instance = new NativeBanner();
        }
        return instance;
    }

    /**
     *  初始化Banner类使用
     */
    public void initNative(Activity act, String nativeId){
        // Bad input leaves nativeBannerView null and isInit false, so a later loadNativeBanner
        // tries initNative again with the SDK's context.
        if (act == null || TextUtils.isEmpty(nativeId)){
            Log.e("MARSDK","vivo banner native param is empty");
            return;
        }
        mActivity = act;
        mNativeId = nativeId;

        //原生广告外层容器
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        // The layout and all view ids are resolved by name in the host package at runtime, so
        // those resources must exist in the embedding app.
        nativeBannerView = inflater.inflate(mActivity.getResources().getIdentifier("activity_native_banner","layout",mActivity.getPackageName()), null);
        // With full-size params, the banner layout is added as an extra layer over the activity's
        // existing content view.
        mActivity.addContentView(nativeBannerView, params);

        //原生自渲染广告容器
        nativeContentView = nativeBannerView.
                findViewById(mActivity.getResources().getIdentifier("app_layout_banner","id",mActivity.getPackageName()));
        mAQuery = new AQuery(mActivity);
        nativeAdParams = new NativeAdParams.Builder(mNativeId).build();
        // nativeBannerView is already set at this point, so this call goes straight to the ad load
        // instead of back into initNative.
        loadNativeBanner(mNativeId);
        //默认隐藏
        nativeBannerView.setVisibility(View.GONE);

        Log.d("MARSDK","initNative ================= banner");

        //定时重新加载
        TimerTaskSave();
        isInit = true;
    }

    public void loadNativeBanner(String id){
        // Lazy path: before initialization, this initializes with the SDK's current activity, and
        // that call starts the load itself.
        if (nativeBannerView == null){
            initNative(MARSDK.getInstance().getContext(),id);
            return;
        }
        // The timer calls this from its own thread, so creating and loading the ad is posted to
        // the main thread. Each load makes a new VivoNativeAd with the shared params and listener.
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
            // Only the first non-null entry is kept. An empty list or a null first entry leaves
            // the previous response in place, and the showNativeAd call below still renders it.
            if(!list.isEmpty() && !(list.size() <=0)){
                if (list.get(0) != null){
                    nativeResponse = list.get(0);
                }
            }
            showNativeAd();
            // Reset to 1, not 0, so after a success five further failures (2 through 6) reach the
            // stop threshold.
            limit_cnt = 1;
        }

        @Override
        public void onNoAD(AdError adError) {
            limit_cnt ++;
            Log.e("MARSDK","Vivo load AD error code："+adError.getErrorCode()+" msg："+adError.getErrorMsg());
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            Log.e("MARSDK","Vivo load AD onClick");
        }
    };

    public void showNativeAd(){
        // Rendering is skipped while showing is not allowed. The stored response is kept until the
        // next successful load replaces it.
        if (!isCanShow){
            return;
        }
        if (nativeResponse != null){
            nativeBannerView.setVisibility(View.VISIBLE);
            nativeBannerView.setClickable(false);

            // Child views are found through the activity rather than nativeBannerView, by names
            // from the host package.
            if (!TextUtils.isEmpty(nativeResponse.getIconUrl())){
                Glide.with(mActivity).load(nativeResponse.getIconUrl())
                        .into((ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("app_icon_view_banner","id",mActivity.getPackageName())));
            }
            if (nativeResponse.getImgUrl() != null && nativeResponse.getImgUrl().size()>0 && !TextUtils.isEmpty(nativeResponse.getImgUrl().get(0))){
                Glide.with(mActivity).load(nativeResponse.getImgUrl().get(0))
                        .into((ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("app_img_view_banner","id",mActivity.getPackageName())));
            }
            if (nativeResponse.getTitle() != null){
                mAQuery.id(mActivity.getResources().getIdentifier("app_title_view_banner","id",mActivity.getPackageName())).text(nativeResponse.getTitle());
            }
            if (nativeResponse.getDesc() != null){
                mAQuery.id(mActivity.getResources().getIdentifier("app_desc_view_banner","id",mActivity.getPackageName())).text(nativeResponse.getDesc());
            }
            Button installBt = mActivity.findViewById(mActivity.getResources().getIdentifier("install_btn_banner","id",mActivity.getPackageName()));
            if (nativeResponse.getAdLogo() != null){
                Glide.with(mActivity).load(nativeResponse.getAdLogo())
                        .into((ImageView) mActivity.findViewById(mActivity.getResources().getIdentifier("app_ad_logo_banner","id",mActivity.getPackageName())));
            }
            // The listener is set again on every show. Closing hides the banner and stamps
            // nativeBannerCloseTime, which holds off timer reloads for the configured close
            // interval. Closing does not clear isCanShow, so the first reload after that interval
            // shows the banner again.
            mAQuery.id(mActivity.getResources().getIdentifier("native_banner_close","id",mActivity.getPackageName())).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("MARSDK","onClick ================= native_close");
                    hideNativeBannerClose();
                    nativeBannerCloseTime = System.currentTimeMillis();
                }
            });
            // Binds the response to the ad container and the install button through the vivo SDK.
            nativeResponse.registerView(nativeContentView,null,installBt);
        }
    }

    /**
     * Hides the banner for a user close only. isCanShow stays true, unlike in hideNativeAd.
     */
    public void hideNativeBannerClose(){
        if (nativeBannerView != null){
            isCloseBanner = true;
            nativeBannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the banner and blocks showing until setCanShowBanner is called again. The timer keeps
     * loading ads meanwhile.
     */
    public void hideNativeAd(){
        if (nativeBannerView != null){
            isCanShow = false;
            nativeBannerView.setVisibility(View.GONE);
        }
    }

    public void TimerTaskSave(){
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.d("MARSDK","TimerTaskSave ================= limit_cnt : "+limit_cnt);
                // Example: if getBannerCloseReload() returns 30, every tick within 30000 ms of the
                // last close skips the reload.
                if  (System.currentTimeMillis() - nativeBannerCloseTime < MggControl.getInstance().getBannerCloseReload()*1000){
                    Log.e("MARSDK","vivo native banner close interval time" );
                    return;
                }
                // The timer never lowers the counter itself. Once it is above 5, timer reloads
                // stay stopped unless a load started elsewhere succeeds.
                if (limit_cnt > 5){
                    return;
                }
                loadNativeBanner(mNativeId);
            }
        };
        // The first tick comes 20 s after start. The default period is 3 * 10000 = 30000 ms.
        long delay = 20000L;
        long intervalPeriod = 3 * 10000;
        // A positive getBannerUpdate() value is taken as seconds, so 45 gives a 45000 ms period.
        // Zero or a negative value keeps the 30000 ms default.
        if (MggControl.getInstance().getBannerUpdate()>0){
            intervalPeriod = MggControl.getInstance().getBannerUpdate() * 1000;
        }
        // schedules the task to be run in an interval
        timer.scheduleAtFixedRate(task, delay, intervalPeriod);
    }

    /**
     * This only permits rendering. It takes effect at the next successful load, because nothing
     * here calls showNativeAd.
     */
    public void setCanShowBanner(){
        isCanShow = true;
    }

    /**
     * True only after initNative has finished with valid arguments.
     */
    public boolean getBannerInit(){
        return isInit;
    }
}
