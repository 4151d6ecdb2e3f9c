/*
 * Adapts the 4399 ad union's AdUnionVideo to the IHbAd interface and turns its video callbacks
 * into IHbAdListener events. load initializes the SDK through SisanjiujiuunionEntry.adInit and
 * then creates the video; the loaded callback sets the shared isReady flag, and show plays the
 * video once and clears that flag. The player, the listener and the flag are static, so all
 * instances share one video, and the last listener passed to load gets every event. A listener
 * class that does not declare onAdReward itself takes another path: show starts a load, and the
 * video plays on its own 500 ms after it loads.
 */
package com.prirarel.adapter.sisanjiujiuunion;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;
import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuVideoAdListener;

import org.json.JSONObject;

public class SisanjiujiuunionRewardVideo implements IHbAd {

    /**
     * Static, so each load call replaces the listener for every instance, and callbacks from a
     * video made by an earlier load also go to the newest listener.
     */
    static IHbAdListener hbAdListener;
    static AdUnionVideo videoAd;
    static boolean isReady;

    // 通过反射判断开发者是否有实现 onAdReward 方法
    public boolean isHasRewardMethod(IHbAdListener listener) {
        boolean result = false;
        try {
            // getDeclaredMethod looks only at methods declared by the listener's own class, not
            // inherited ones. A missing method throws NoSuchMethodException and a null listener
            // throws NullPointerException; both are caught, so the result stays false.
            listener.getClass().getDeclaredMethod("onAdReward");
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public void show(final Activity activity, final ViewGroup parentView, final String adId, final JSONObject params, final IHbAdListener listener) {
        // Listeners without their own onAdReward get the auto-play path: show only loads, and
        // onVideoAdLoaded plays the video after a delay.
        if(!isHasRewardMethod(listener)){
            Ut.logI("4399 union jump to load....");
            load(activity, parentView, adId, params, listener);
        }else{
            Ut.logI("4399 union show....");
            if (videoAd != null) {
                // Only onVideoAdLoaded sets isReady, so a show that comes before loading finishes
                // fails here instead of playing.
                if (isReady) {
                    Ut.logI("4399 union showing....");
                    videoAd.show();
                    // After this, a second show fails until another load reports loaded.
                    isReady = false;// 用完重置
                } else {
                    if (listener != null) {
                        listener.onAdFailed(new HbAdError("The video is not ready."));
                    }
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(new HbAdError(110, "The video has not been loaded."));
                }
            }
        }
    }

    @Override
    public boolean isReady() {
        // Both checks are needed because videoAd is assigned as soon as SDK init succeeds, before
        // the video has loaded.
        return videoAd != null && isReady;
    }

    @Override
    public void setVisibility(boolean visible) {
    }

    @Override
    public void onPause(Activity ac) {

    }

    @Override
    public void onResume(Activity ac) {

    }

    @Override
    public void onStop(Activity ac) {

    }

    @Override
    public void onDestory(Activity ac) {

    }

    @Override
    public void load(Activity activity, final ViewGroup parentView, final String adId, JSONObject params, IHbAdListener listener) {
        // Stored before init because every callback below, including onFail, reads this static
        // field and not the parameter.
        hbAdListener = listener;
        Ut.logI("4399 union load....");
        SisanjiujiuunionEntry.adInit(activity.getApplicationContext(), new AdInitCallback() {
            @Override
            public void onSuccess() {
                // Replaces any earlier video in the shared field. The player is given the activity
                // passed to load, not the application context used for init.
                videoAd = new AdUnionVideo(activity, adId, new OnAuVideoAdListener() {
                    /**
                     * 加载成功
                     */
                    @Override
                    public void onVideoAdLoaded() {
                        isReady = true;
                        if (hbAdListener != null) {
                            hbAdListener.onAdReady();
                        }
                        Ut.logI("4399 union load ready....");

                        // 如果未判断到具有回调方法
                        if(!isHasRewardMethod(hbAdListener)){
                            Ut.logI("4399 union old show....");
                            // Posted to the main looper, so the show runs on the UI thread 500 ms
                            // after loading. It reads videoAd when the delay ends, so it shows
                            // whatever video the field holds then.
                            new android.os.Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (videoAd != null) {
                                        videoAd.show();
                                    }
                                }
                            }, 500);
                        }
                    }

                    /**
                     * 加载失败
                     */
                    @Override
                    public void onVideoAdFailed(String error) {
                        // Cleared so that, after a failed load, show reports not ready even if an
                        // earlier video had loaded.
                        isReady = false;
                        Ut.logI("4399 union play failed. msg=" + error);
                        if (hbAdListener != null) {
                            hbAdListener.onAdFailed(new HbAdError(110, error));
                        }
                    }

                    /**
                     * 展示广告
                     */
                    @Override
                    public void onVideoAdShow() {
                        if (hbAdListener != null) {
                            // Auto-play listeners get no onAdShow when playback starts; they get
                            // it from onVideoAdComplete instead.
                            if(isHasRewardMethod(hbAdListener)) {
                                hbAdListener.onAdShow();
                            }
                        }
                    }

                    /**
                     * 视频播放结束之后返回
                     */
                    @Override
                    public void onVideoAdComplete() {
                        if (hbAdListener != null) {
                            // Listeners that declare onAdReward are rewarded at completion; for
                            // the others, this is where onAdShow fires.
                            if (isHasRewardMethod(hbAdListener)) {
                                hbAdListener.onAdReward();
                            } else {
                                hbAdListener.onAdShow();
                            }
                        }
                    }

                    /**
                     * 点击广告
                     */
                    @Override
                    public void onVideoAdClicked() {
                        if (hbAdListener != null) {
                            hbAdListener.onAdClick();
                        }
                    }

                    /**
                     * 关闭广告
                     */
                    @Override
                    public void onVideoAdClosed() {
                        if (hbAdListener != null) {
                            hbAdListener.onAdDismissed();
                        }
                    }
                });
            }

            /**
             * 初始化失败
             */
            @Override
            public void onFail(String error) {
                // Init failures use error code 110, the same code as load failures, so the
                // listener cannot tell them apart by code.
                Ut.logI("4399 union load failed. msg=" + error);
                if (hbAdListener != null) {
                    hbAdListener.onAdFailed(new HbAdError(110, error));
                }
            }
        });
    }
}
