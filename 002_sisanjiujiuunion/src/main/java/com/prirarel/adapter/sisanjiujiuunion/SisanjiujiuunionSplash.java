/*
 * Loads and shows a 4399 ad union splash ad inside the caller's parentView and forwards its click,
 * show and dismiss callbacks to an IHbAdListener. show initializes the SDK through
 * SisanjiujiuunionEntry.adInit and, on success, calls splash, which loads and displays the ad in
 * one step. Each instance allows one show, and load does nothing, so show is the only entry point.
 */
package com.prirarel.adapter.sisanjiujiuunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

import org.json.JSONObject;

public class SisanjiujiuunionSplash implements IHbAd {
   /**
    * Set before init starts, so a second show on the same instance fails at once, even if the
    * first attempt later fails.
    */
   private boolean hasShown;

   final void splash(Activity activity, final ViewGroup parentView, String adId, final JSONObject params, final IHbAdListener listener) {
      new AdUnionSplash().loadSplashAd(activity, parentView, adId, new OnAuSplashAdListener() {
         public void onSplashAdClicked() {
            if(listener != null) {
               listener.onAdClick();
            }

         }

         public void onSplashAdShow() {
            if(listener != null) {
               listener.onAdShow();
            }

         }

         public void onSplashAdDismiss() {
            if(listener != null) {
               listener.onAdDismissed();
            }

         }

         public void onSplashAdFailed(String error) {
            // With autoJump set to 1 in params, a load failure hides parentView and is reported as
            // a dismissal, not an error. Any other value, a missing key or null params gives
            // onAdFailed with code 110.
            if(params != null && params.has("autoJump") && params.optInt("autoJump") == 1) {
               parentView.setVisibility(View.GONE);
               if(listener != null) {
                  listener.onAdDismissed();
               }
            } else if(listener != null) {
               listener.onAdFailed(new HbAdError(110, error));
            }

         }
      });
   }

   public void show(final Activity activity, final ViewGroup parentView, final String adId, final JSONObject params, final IHbAdListener listener) {
      if(this.hasShown) {
         if(listener != null) {
            listener.onAdFailed(new HbAdError("开屏只能调用一次。"));
         }

      } else {
         this.hasShown = true;
         SisanjiujiuunionEntry.adInit(activity.getApplicationContext(), new AdInitCallback() {
            public void onSuccess() {
               SisanjiujiuunionSplash.this.splash(activity, parentView, adId, params, listener);
            }

            public void onFail(String error) {
               if(listener != null) {
                  listener.onAdFailed(new HbAdError(110, error));
               }

            }
         });
      }
   }

   public boolean isReady() {
      // Always true, because there is no separate load step to wait for.
      return true;
   }

   public void setVisibility(boolean visible) {
   }

   public void onPause(Activity ac) {
   }

   public void onResume(Activity ac) {
   }

   public void onStop(Activity ac) {
   }

   public void onDestory(Activity ac) {
   }

   /**
    * Empty by design of this adapter, because show loads and displays in one call.
    */
   public void load(Activity activity, ViewGroup parentView, String adId, JSONObject params, IHbAdListener listener) {
   }
}
