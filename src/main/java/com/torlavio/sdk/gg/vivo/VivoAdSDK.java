/*
 * Connects the game's ad calls to the vivo mobile ad SDK, covering splash, banner, interstitial,
 * rewarded video, interstitial video, floating icon and several native formats. A single lazily
 * created instance reads its placement IDs in initSDK. Most formats then follow a fetch, flag and
 * show cycle: a fetch builds a new ad object and loads it on the main thread, the SDK's onAdReady
 * callback sets a ready flag, a flag getter starts a new fetch when that flag is false, and the
 * show method clears the flag before showing. Close callbacks refetch and report through
 * MARSDK.onResult, with code 100 for rewarded video and 101 for interstitials. A shared
 * isInoutControllerPass flag is set on pause and cleared around ad screens, and it decides whether
 * resuming the game triggers an ad chosen by MggControl.
 */
package com.torlavio.sdk.gg.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torlavio.sdk.ActivityCallbackAdapter;
import com.torlavio.sdk.MARSDK;
import com.torlavio.sdk.SDKParams;
import com.torlavio.sdk.gg.IAdListener;
import com.torlavio.sdk.gg.MARGg;
import com.torlavio.sdk.gg.MARGgPlatform;
import com.torlavio.sdk.gg.control.MggControl;
import com.torlavio.sdk.gg.vivo.nv.NativeBanner;
import com.torlavio.sdk.gg.vivo.nv.NativeBig;
import com.torlavio.sdk.gg.vivo.nv.NativeMore;
import com.torlavio.sdk.gg.vivo.nv.NativeTemplateInters;
import com.torlavio.sdk.log.Log;
import com.torlavio.sdk.utils.MARGgUtils;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VivoAdSDK {
    public static final String TAG = "MARSDK";
    /**
     * Filled lazily by getInstance on its first call.
     */
    public static VivoAdSDK instance = null;

    private String appID;
    /**
     * Wall-clock milliseconds of the last banner close, set in the banner's onAdClose; zero means
     * no close has happened yet.
     */
    private long bannerCloseTime = 0;

    private String splashOrientation;
    private boolean splashAuto;
    private String splashPosID;
    private String splashTitle;
    private String splashDesc;

    private String bannerPosID;

    private String interstitialPosId;
    private UnifiedVivoInterstitialAd mVivoInterstitialAd;

    private String videoPosId;
    private UnifiedVivoRewardVideoAd mVivoVideoAd;

    /**
     * True only between the interstitial's onAdReady and the next showInters or fetchInters, which
     * both reset it.
     */
    private boolean isLoadPop = false;
    /**
     * Set by the rewarded video's onAdReady and reset by fetchVideo, showVideoAd and
     * callBackPlayVideo.
     */
    private boolean isLoadVideo = false;
    /**
     * Set by onVideoCompletion and cleared by onVideoError and by callBackPlayVideo after each
     * report, so each close reports only the playback that just ended.
     */
    private boolean isReward = false;
    private UnifiedVivoBannerAd mVivoBanner;

    private ViewGroup bannerAdContainer;
    private IAdListener allListener;

    // 原生插屏位置ID
    private String nativeCodeID;
    /**
     * Chooses the native interstitial path: true routes getNativeIntersFlag and showNativeInters
     * to NativeTemplateInters and also turns showNativeBanner into a no-op; false uses NativeMore.
     */
    private boolean nativeIsTemplate = false;
    // 原生banner位置ID
    private String nativeBannerCodeID;

    private String nativeBigCodeID;

    private String interVideoCodeID;
    private UnifiedVivoInterstitialAd interVideoAd;
    /**
     * Ready flag for interVideoAd, set in onAdReady of unifiedVivoInterstitialAdListener and
     * cleared on failure or just before showing.
     */
    private boolean isReadyInterVideo = false;

    private String floatIconCodeID;
    private boolean isReadyFloationAd = false;

    /**
     * Both builders are replaced on every fetch, so each load gets its own AdParams.
     */
    private AdParams.Builder interVideoAdParamsBuilder;
    private AdParams.Builder floatIconAdParamsBuilder;

    /**
     * When true, the delayed check after onResume may show an ad through inoutControllerPass.
     * onPause sets it; the splash result, the show calls for rewarded and interstitial video, and
     * their close callbacks clear it, so coming back from an ad's own screen does not start
     * another ad.
     */
    private boolean isInoutControllerPass = false;

    /**
     * isPass must not be null, because it is unboxed into the primitive field.
     */
    public void setIsInoutControllerPass(Boolean isPass) {
        this.isInoutControllerPass = isPass;
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the private
     * constructor leaves this method as the only way to get one.
     */
    public static VivoAdSDK getInstance() {
        if (null == instance) {
            instance = new VivoAdSDK();
        }
        return instance;
    }

    private VivoAdSDK() {
    }

    /**
     * Keys checked with contains fall back to an empty string, or to false for
     * VIVO_NATIVE_IS_TEMPLATE. A missing interstitial video or float icon ID therefore makes its
     * fetch log and return early through TextUtils.isEmpty. The other keys are read directly, so
     * their behaviour when absent depends on SDKParams.
     */
    public void parseSDKParams(SDKParams p) {
        this.appID = p.getString("VIVO_AD_APP_ID");

        this.splashOrientation = p.getString("VIVO_AD_SPLASH_ORIENTATION");
        this.splashAuto = p.getBoolean("VIVO_AD_SPLASH_AUTO");
        this.splashPosID = p.getString("VIVO_AD_SPLASH_POS_ID");
        this.splashTitle = p.getString("VIVO_AD_SPLASH_TITLE");
        this.splashDesc = p.getString("VIVO_AD_SPLASH_DESC");

        this.bannerPosID = p.getString("VIVO_AD_BANNER_POS_ID");
        this.interstitialPosId = p.getString("VIVO_AD_INTER_POS_ID");
        this.videoPosId = p.getString("VIVO_AD_VIDEO_POS_ID");
        this.interVideoCodeID = p.contains("VIVO_AD_INTER_VIDEO_POS_ID") ? p.getString("VIVO_AD_INTER_VIDEO_POS_ID") : "";
        
        Log.e("MARSDK", "interVideoCodeID "+ interVideoCodeID);

        this.nativeCodeID = p.contains("VIVO_AD_NATIVE_POS_ID") ? p.getString("VIVO_AD_NATIVE_POS_ID") : "";
        this.floatIconCodeID = p.contains("VIVO_AD_FLOATION_POS_ID") ? p.getString("VIVO_AD_FLOATION_POS_ID") : "";
        this.nativeIsTemplate = p.contains("VIVO_NATIVE_IS_TEMPLATE") ? p.getBoolean("VIVO_NATIVE_IS_TEMPLATE") : false;

        this.nativeBannerCodeID = p.contains("VIVO_AD_NATIVE_BANNER_POS_ID") ? p.getString("VIVO_AD_NATIVE_BANNER_POS_ID") : "";

        this.nativeBigCodeID = p.contains("VIVO_AD_NATIVE_BIG_POS_ID") ? p.getString("VIVO_AD_NATIVE_BIG_POS_ID") : "";
    }

    /**
     * Parsing must come before the VivoAdManager init because that call reads appID; the lifecycle
     * callback is registered last.
     */
    public void initSDK(SDKParams p) {
        this.parseSDKParams(p);
        VivoAdManager.getInstance().init(MARSDK.getInstance().getApplication(), appID);
        Log.e("MARSDK", "vivo ads init ========================");
        // 注册界面的生命周期回调接口。
        MARSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onResume() {
                super.onResume();
                hideStatusLan(MARSDK.getInstance().getContext());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        inoutControllerPass();
                    }
                }, 200);
            }

            @Override
            public void onPause() {
                super.onPause();
                isInoutControllerPass = true;
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Log.d("MARSDK", "xioami ad sdk onActivityResult requestCode：" + requestCode + " resultCode" + resultCode);

                // 1001 is the request code used by showSplashAd, and a matching result code clears
                // the flag so that returning from the splash does not show another ad. Android
                // delivers onActivityResult before onResume, so the flag is already cleared when
                // the delayed check is posted.
                if (requestCode == 1001 && resultCode == 1001) {
                    isInoutControllerPass = false;
                }
                super.onActivityResult(requestCode, resultCode, data);
            }


        });
    }

    public String getNativeCodeID() {
        return nativeCodeID;
    }

    /**
     * Preloads interstitial, rewarded video and interstitial video for the current activity. Float
     * icon and native ads load only on demand, through their flag getters.
     */
    public void initAdForActivity() {
        hideStatusLan(MARSDK.getInstance().getContext());

        if (MARSDK.getInstance().getContext() != null) {
            fetchInters(MARSDK.getInstance().getContext());
            fetchVideo(MARSDK.getInstance().getContext());
            fetchInterVideo();
        }

    }

    /**
     * Launches SplashAdActivity for a result with request code 1001 and the gamestart extra; the
     * matching result clears isInoutControllerPass again in the lifecycle callback.
     */
    public void showSplashAd(Activity act) {
        if (!(TextUtils.isEmpty(splashPosID) || act == null)) {
            isInoutControllerPass = false;
            Bundle bundle = new Bundle();
            bundle.putBoolean("gamestart", true);
            Intent intent = new Intent(act, SplashAdActivity.class);
            intent.putExtras(bundle);
            act.startActivityForResult(intent, 1001);
        } else {
            Log.e("MARSDK", "showSplashAd failed. splashPosID is empty");
        }
    }

    /**
     * pos 1 places the banner at top centre, and any other value at bottom centre. In landscape
     * the holder is half the screen width, for example 1080 pixels on a screen 2160 pixels wide;
     * in portrait it spans the full width. Each call adds a new LinearLayout to the activity's
     * content frame.
     */
    public void showBanner(Activity act, final int pos) {
        if (act == null || TextUtils.isEmpty(bannerPosID)) {
            Log.e("MARSDK", " vivo banner param is empty");
            return;
        }

        FrameLayout contentParent = act.getWindow().getDecorView().findViewById(android.R.id.content);
        LinearLayout bannerLayout = new LinearLayout(act);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);
        bannerLayout.setGravity(Gravity.FILL_HORIZONTAL);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(act.getResources().getDisplayMetrics().widthPixels / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (act.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearParams = new LinearLayout.LayoutParams(act.getResources().getDisplayMetrics().widthPixels / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        // Adding the view to the content FrameLayout converts the LinearLayout params into
        // FrameLayout.LayoutParams, which is why the casts below hold; gravity can only be set
        // after this step.
        contentParent.addView(bannerLayout, linearParams);
        if (pos == 1) {
            ((FrameLayout.LayoutParams) bannerLayout.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            ((FrameLayout.LayoutParams) bannerLayout.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        // Gravity was changed on the params object directly, so a layout request is needed for it
        // to take effect.
        bannerLayout.requestLayout();
        this.showBanner(act, bannerLayout);
    }

    /**
     * Returns early while within getBannerCloseReload seconds of the last close: with a reload of
     * 30 and a close 10000 ms ago, 10000 < 30000 and nothing loads. Otherwise it destroys the
     * previous banner ad and container, adopts bannerLayout, and loads a new banner that refreshes
     * every getBannerUpdate seconds.
     */
    public void showBanner(Activity act, ViewGroup bannerLayout) {
        if (System.currentTimeMillis() - bannerCloseTime < MggControl.getInstance().getBannerCloseReload() * 1000) {
            Log.e("MARSDK", "vivo banner close interval time");
            return;
        }

        if (mVivoBanner != null) {
            mVivoBanner.destroy();
            mVivoBanner = null;
        }

        if (bannerAdContainer != null) {
            MARGgUtils.destroySelf(bannerAdContainer);
            bannerAdContainer = null;
        }

        bannerAdContainer = bannerLayout;
        bannerAdContainer.setVisibility(View.VISIBLE);
        AdParams.Builder builder = new AdParams.Builder(bannerPosID);
        builder.setRefreshIntervalSeconds(MggControl.getInstance().getBannerUpdate());
        mVivoBanner = new UnifiedVivoBannerAd(act, builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdReady(@NonNull View bannerView) {
                // The field is read when the SDK delivers the view, so the view goes into
                // whichever container is current; removeAllViews keeps a single banner view inside
                // it.
                if (bannerView != null && bannerAdContainer != null) {
                    bannerAdContainer.removeAllViews();
                    bannerAdContainer.addView(bannerView);
                }
            }

            @Override
            public void onAdShow() {
                Log.d("MARSDK", "广告展示成功");
            }

            @Override
            public void onAdFailed(@NonNull VivoAdError adError) {
                Log.e("MARSDK", "广告加载失败：" + adError.toString());
            }

            @Override
            public void onAdClick() {
                Log.d("MARSDK", "广告被点击");
            }

            @Override
            public void onAdClose() {
                // Starts the reload interval enforced at the top of showBanner.
                bannerCloseTime = System.currentTimeMillis();
                Log.d("MARSDK", "广告关闭");
            }
        });
        mVivoBanner.loadAd();
    }

    /**
     * Only hides the container, so the banner ad object stays alive; the next showBanner destroys
     * both the ad and the container before building new ones.
     */
    public void hideBanner(Activity act) {
        android.util.Log.e("MARSDK", "VivoAdSDK showBannerGg  2 ");
        try {
            if (bannerAdContainer != null) {
                bannerAdContainer.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            android.util.Log.d("MARSDK", "hideBanner exception" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows only after an interstitial has reported ready. The flag is cleared first, so a
     * repeated call cannot show the same ad again.
     */
    public void showInters() {
        Log.d("MARSDK", "begin showPopupAd....");
        if (mVivoInterstitialAd == null || !isLoadPop) {
            return;
        }
        isLoadPop = false;
        mVivoInterstitialAd.showAd();
    }

    /**
     * fetchInters resets the flag before loading, so the call that starts a load returns false
     * unless the load reports ready before it returns.
     */
    public boolean getIntersFlag(Activity act) {
        if (!isLoadPop)
            fetchInters(act);

        return isLoadPop;
    }

    /**
     * Drops any previous interstitial object, resets isLoadPop and loads a fresh ad on the main
     * thread. The listener captures act, so the reload after a close uses this same activity.
     */
    public void fetchInters(final Activity act) {
        if (act == null || TextUtils.isEmpty(interstitialPosId)) {
            Log.e("MARSDK", "vivo load inter param is empty");
            return;
        }

        if (mVivoInterstitialAd != null)
            mVivoInterstitialAd = null;
        isLoadPop = false;
        AdParams.Builder builder = new AdParams.Builder(interstitialPosId);
        mVivoInterstitialAd = new UnifiedVivoInterstitialAd(act, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.d("MARSDK", "onAdReady");
                isLoadPop = true;
            }

            @Override
            public void onAdShow() {
                Log.d("MARSDK", "广告展示成功");
                // Hides the regular banner through MARGgPlatform when the interstitial appears.
                MARGgPlatform.getInstance().hideBanner();
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                if (adError == null) {
                    Log.e("MARSDK", "广告加载失败， reason null");
                    return;
                }
                Log.d("MARSDK", "广告加载失败：" + adError.toString());
            }

            @Override
            public void onAdClick() {
                Log.d("MARSDK", "广告被点击");
            }

            @Override
            public void onAdClose() {
                // On close, the next interstitial is preloaded, code 101 with "0" is reported to
                // the game, and immersive mode is restored.
                Log.d("MARSDK", "广告关闭");
                fetchInters(act);
                MARSDK.getInstance().onResult(101, "0");
                hideStatusLan(MARSDK.getInstance().getContext());
            }
        }, builder.build());
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mVivoInterstitialAd.loadAd();
            }
        });
    }

    /**
     * Clears isInoutControllerPass even when no video is ready. The ready flag is reset before
     * showing, and the reward outcome is reported later from onAdClose.
     */
    public void showVideoAd(Activity act) {
        Log.d("MARSDK", "begin showRewardVideoAd....");
        isInoutControllerPass = false;
        if (mVivoVideoAd == null || !isLoadVideo) {
            return;
        }
        isLoadVideo = false;
        mVivoVideoAd.showAd(act);
    }

    /**
     * Same pattern as getIntersFlag: it starts a fetch when nothing is ready and returns the flag
     * as it stands.
     */
    public boolean getVideoFlag(Activity act) {
        Log.d("MARSDK", "getVideoFlag ================= " + isLoadVideo);
        if (!isLoadVideo)
            fetchVideo(act);
        return isLoadVideo;
    }

    /**
     * Rebuilds the rewarded video ad and its media listener, then loads the ad on the main thread.
     * Any exception during setup is printed and swallowed.
     */
    public void fetchVideo(final Activity act) {
        if (act == null || TextUtils.isEmpty(videoPosId)) {
            Log.e("MARSDK", "vivo load reward video param is empty");
            return;
        }

        try {
            Log.d("MARSDK", "begin loadRewardVideoAd....");

            if (mVivoVideoAd != null)
                mVivoVideoAd = null;
            isLoadVideo = false;
            AdParams.Builder builder = new AdParams.Builder(videoPosId);

            mVivoVideoAd = new UnifiedVivoRewardVideoAd(act, builder.build(), new UnifiedVivoRewardVideoAdListener() {
                @Override
                public void onAdReady() {
                    Log.d("MARSDK", "视频加载完成");
                    isLoadVideo = true;
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdFailed(VivoAdError adError) {
                    Log.e("MARSDK", "video ad load failed：" + adError.toString());
                    isInoutControllerPass = false;
                }

                @Override
                public void onAdClick() {
                }

                // Reports straight away using isReward as the media listener left it, and
                // schedules the next load 1000 ms later on the calling thread's looper.
                @Override
                public void onAdClose() {
                    isInoutControllerPass = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchVideo(act);
                        }
                    }, 1000);
                    callBackPlayVideo(isReward);
                }
            });
            mVivoVideoAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPlay() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoError(VivoAdError videoError) {
                    isReward = false;
                    Log.e("MARSDK", "视频播放错误：" + videoError.toString());
                }

                // isReward decides whether the close reports "1" or "0".
                @Override
                public void onVideoCompletion() {
                    Log.d("MARSDK", "视频播放完成，奖励发放成功");
                    isReward = true;
                }
            });
            MARSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mVivoVideoAd.loadAd();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the outcome to code 100, giving "1" for true and "0" for false. It also resets
     * isLoadVideo and isReward, so the next video starts unrewarded and unloaded.
     */
    public void callBackPlayVideo(boolean res) {
        Log.d("MARSDK", "showVideoFlag ================= ");
        isLoadVideo = false;
        isReward = false;
        String retStr = "0";
        if (res) {
            retStr = "1";
        }
        MARSDK.getInstance().onResult(100, retStr);
    }

    /**
     * Returns true at once if NativeBig already holds an ad. Otherwise it posts a load with
     * nativeBigCodeID to the main thread and returns false, so the caller has to ask again later.
     */
    public boolean getBigNativeFlag(Activity act) {
        Log.d("MARSDK", "getBigNativeFlag ================= ");

        if (NativeBig.getInstance().getNativeFlag()) {
            return true;
        }

        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                NativeBig.getInstance().loadNativeGg(nativeBigCodeID);
            }
        });
        return false;
    }

    /**
     * Forwards to NativeBig on the main thread without checking readiness here.
     */
    public void showBigNative() {

        Log.d("MARSDK", "showBigNative ================= ");

        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                NativeBig.getInstance().showNativeAd();
            }
        });
    }

    public void hideBigNative() {
        Log.d("MARSDK", "hideBigNative ================= ");
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                NativeBig.getInstance().hideNativeAd();
            }
        });
    }

    /**
     * Checks no ad at all; it only shows a short toast on the main thread, and only when MARSDK
     * has a context.
     */
    public void checkBigNative() {
        Log.d("MARSDK", "checkBigNative ================= ");
        if (MARSDK.getInstance().getContext() != null) {
            MARSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MARSDK.getInstance().getContext(), "暂无广告", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Both paths use nativeCodeID. For example, with VIVO_NATIVE_IS_TEMPLATE absent,
     * nativeIsTemplate is false, so NativeMore is checked; if it has no ad, a load is posted and
     * false is returned.
     */
    public boolean getNativeIntersFlag(Activity act) {
        Log.d("MARSDK", "getNativeIntersFlag is express: " + nativeIsTemplate);
        if (nativeIsTemplate) {
            if (NativeTemplateInters.getInstance().getNativeExpressFlag()) {
                return true;
            }

            MARSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    NativeTemplateInters.getInstance().loadNativeTemplate(nativeCodeID);
                }
            });

        } else {

            if (NativeMore.getInstance().getNativeFlag()) {
                return true;
            }

            MARSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    NativeMore.getInstance().loadNativeGg(nativeCodeID);
                }
            });
        }
        return false;
    }

    /**
     * Runs on the caller's thread rather than through runOnMainThread, and makes no readiness
     * check here.
     */
    public void showNativeInters() {
        Log.d("MARSDK", "showNative ================= ");
        if (nativeIsTemplate) {
            NativeTemplateInters.getInstance().showNativeExpressView();

        } else {
            NativeMore.getInstance().showNativeAd();
        }
    }

    /**
     * Template mode shows no native banner. NativeBanner is initialised once with
     * nativeBannerCodeID, and every call marks it as allowed to show.
     */
    public void showNativeBanner(Activity context) {
        Log.d("MARSDK", "showNativeBanner ================= ");
        if (nativeIsTemplate) {
            return;
        }
        if (!NativeBanner.getInstance().getBannerInit()) {
            NativeBanner.getInstance().initNative(context, nativeBannerCodeID);
        }
        NativeBanner.getInstance().setCanShowBanner();
    }

    public void hideNativeBanner() {
        Log.d("MARSDK", "hideNativeBanner ================= ");
        NativeBanner.getInstance().hideNativeAd();
    }

    /**
     * Needs a context from MARSDK and a non-empty interVideoCodeID. It builds a new interstitial
     * with the shared listener and media listener and loads its video on the main thread. Unlike
     * fetchInters, it does not reset the ready flag, and any exception is swallowed without
     * logging.
     */
    public void fetchInterVideo() {

        if (MARSDK.getInstance().getContext() == null || TextUtils.isEmpty(interVideoCodeID)) {
            Log.e("MARSDK", "vivo load interVideo param is empty");
            return;
        }
        try {
            if (interVideoAdParamsBuilder != null) {
                interVideoAdParamsBuilder = null;
            }
            if (interVideoAd != null) {
                interVideoAd = null;
            }
            interVideoAdParamsBuilder = new AdParams.Builder(interVideoCodeID);

            interVideoAd = new UnifiedVivoInterstitialAd(MARSDK.getInstance().getContext(), this.unifiedVivoInterstitialAdListener, interVideoAdParamsBuilder.build());

            interVideoAd.setMediaListener(interVideoMediaListener);

            MARSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    interVideoAd.loadVideoAd();
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Every interVideoAd built by fetchInterVideo gets this same listener. It is initialised along
     * with the object, so it exists before any fetch.
     */
    UnifiedVivoInterstitialAdListener unifiedVivoInterstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d("MARSDK", "vivo load inter video ready");
            isReadyInterVideo = true;
        }

        @Override
        public void onAdClick() {
            Log.d("MARSDK", "vivo load inter video onAdClick");
        }

        // Mirrors the rewarded video close: it clears the in-out flag, reports code 101 with "0"
        // at once, and reloads after 1000 ms.
        @Override
        public void onAdClose() {
            isInoutControllerPass = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchInterVideo();
                }
            }, 1000);
            interVideoCallback();
            Log.d("MARSDK", "vivo load inter video onAdClose");
        }

        @Override
        public void onAdFailed(VivoAdError adError) {
            isReadyInterVideo = false;
            Log.e("MARSDK", "vivo load inter video fail code：" + adError.getCode() + " msg：" + adError.getMsg());
        }

        @Override
        public void onAdShow() {
            Log.d("MARSDK", "vivo load inter video onAdShow");

        }

    };

    private void interVideoCallback() {
        MARSDK.getInstance().onResult(101, "0");
    }

    /**
     * Returns true while an interstitial video is ready. Otherwise it starts a fetch and returns
     * the flag, which stays false unless onAdReady fires before the return.
     */
    public boolean getInterVideoFlag() {
        if (isReadyInterVideo) {
            return isReadyInterVideo;
        }
        isReadyInterVideo = false;

        fetchInterVideo();

        return isReadyInterVideo;
    }

    /**
     * Clears isInoutControllerPass first, even if nothing is shown. The ready flag is reset on the
     * main thread just before showVideoAd, which uses the current MARSDK context.
     */
    public void showInterVideo() {
        isInoutControllerPass = false;

        if (MARSDK.getInstance().getContext() == null || !isReadyInterVideo || interVideoAd == null) {
            return;
        }
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                isReadyInterVideo = false;
                interVideoAd.showVideoAd(MARSDK.getInstance().getContext());
            }
        });
    }

    private UnifiedVivoFloaticonAd unifiedVivoFloaticonAd;
    /**
     * Every float icon ad built by fetchFloatIconAd uses this listener; a close schedules the next
     * load after 200 ms.
     */
    private UnifiedVivoFloaticonListener unifiedVivoFloaticonListener = new UnifiedVivoFloaticonListener() {
        @Override
        public void onAdFailed(@NonNull VivoAdError vivoAdError) {
            Log.e("MARSDK", "load floationAd error code：" + vivoAdError.getCode() + " msg：" + vivoAdError.getMsg());
            isReadyFloationAd = false;
        }

        @Override
        public void onAdReady() {
            Log.e("MARSDK", "load floationAd success");

            isReadyFloationAd = true;
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClose() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchFloatIconAd();
                }
            }, 200);
        }

        @Override
        public void onAdClick() {
        }

    };


    /**
     * Same guard and rebuild pattern as fetchInterVideo, but without a try block, and it leaves
     * isReadyFloationAd unchanged.
     */
    public void fetchFloatIconAd() {

        if (MARSDK.getInstance().getContext() == null || TextUtils.isEmpty(floatIconCodeID)) {
            Log.e("MARSDK", "vivo load floatIcon param is empty");
            return;
        }

        if (floatIconAdParamsBuilder != null) {
            floatIconAdParamsBuilder = null;
        }

        floatIconAdParamsBuilder = new AdParams.Builder(floatIconCodeID);

        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd = null;
        }

        unifiedVivoFloaticonAd = new UnifiedVivoFloaticonAd(MARSDK.getInstance().getContext(), floatIconAdParamsBuilder.build(), unifiedVivoFloaticonListener);
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                unifiedVivoFloaticonAd.loadAd();
            }
        });

    }

    public boolean getFloationAdFlag() {

        if (isReadyFloationAd) {
            return isReadyFloationAd;
        }
        isReadyFloationAd = false;
        fetchFloatIconAd();

        return isReadyFloationAd;
    }

    /**
     * x and y are passed unchanged to the SDK's showAd as the icon position. Nothing is shown
     * unless an icon ad exists and has reported ready.
     */
    public void showFloationAd(int x, int y) {

        if (MARSDK.getInstance().getContext() == null || unifiedVivoFloaticonAd == null || !isReadyFloationAd) {
            return;
        }
        MARSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                isReadyFloationAd = false;
                unifiedVivoFloaticonAd.showAd(MARSDK.getInstance().getContext(), x, y);
            }
        });
    }


    /**
     * The splash settings are only stored and exposed here; showSplashAd itself checks only
     * splashPosID.
     */
    public String getSplashOrientation() {
        return splashOrientation;
    }

    public boolean isSplashAuto() {
        return splashAuto;
    }

    public String getAppID() {
        return appID;
    }

    public String getSplashPosID() {
        return splashPosID;
    }

    public String getSplashTitle() {
        return splashTitle;
    }

    public String getSplashDesc() {
        return splashDesc;
    }


    /**
     * The listener is kept here and also registered with MARSDK, the same object that receives
     * every onResult report made in this class.
     */
    public void setListener(IAdListener allListener) {
        this.allListener = allListener;
        MARSDK.getInstance().setListener(allListener);
    }

    /**
     * Every callback is empty; interstitial video results come only from
     * unifiedVivoInterstitialAdListener.
     */
    MediaListener interVideoMediaListener = new MediaListener() {

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoPlay() {
        }

        @Override
        public void onVideoError(VivoAdError adError) {

        }

        @Override
        public void onVideoCompletion() {

        }
    };

    /**
     * Requests sticky immersive mode, hiding the status and navigation bars while laying out as if
     * they were absent. On API 28 and later it also lets content extend into display cutouts on
     * the short edges. A null activity is ignored.
     */
    public void hideStatusLan(Activity activity) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Runs 200 ms after each resume, and three gates must all pass: MggControl enables the in-out
     * control, an in-out type is set, and isInoutControllerPass is true. The type then picks the
     * ad. "splash" shows a splash if it is enabled, "inters" and "nativeInters" show only when
     * their flag getter reports ready, and "nativeSplash" or any other value does nothing.
     */
    public void inoutControllerPass() {
        if (!MggControl.getInstance().getInOutControlPass()) {
            Log.d("MARSDK", "inout not limit ");
            return;
        }

        if (TextUtils.isEmpty(MggControl.getInstance().getInOutType())) {
            Log.d("MARSDK", "inout type is empty ");
            return;
        }

        if (!isInoutControllerPass) {
            Log.d("MARSDK", " back type not allow ");
            return;
        }

        if (MggControl.getInstance().getInOutType().equals("splash")) {
            if (MggControl.getInstance().getSplashEable()) {
                MARGg.getInstance().showSplash();
            }
        } else if (MggControl.getInstance().getInOutType().equals("inters")) {
            if (MggControl.getInstance().getIntersEable()) {
                if (MARGg.getInstance().getIntersFlag())
                    MARGg.getInstance().showInters();
            }
        } else if (MggControl.getInstance().getInOutType().equals("nativeInters")) {
            if (MggControl.getInstance().getNativeIntersEable()) {
                if (MARGg.getInstance().getNativeIntersFlag())
                    MARGg.getInstance().showNativeInters();
            }
        } else if (MggControl.getInstance().getInOutType().equals("nativeSplash")) {
        }

    }

}
