// Stand-in for the 4399 ad union SDK's splash ad (an ad service, not rebuilt): shows a solid placeholder
// in the container, reports clicks on it, and dismisses it after a few seconds on the main looper.
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {

    private static final long SHOW_MILLIS = 3000;

    public void loadSplashAd(Activity activity, final ViewGroup container, String adId, final OnAuSplashAdListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onSplashAdFailed("ad id is empty");
            return;
        }
        final View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSplashAdClicked();
            }
        });
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSplashAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(ad);
                listener.onSplashAdDismiss();
            }
        }, SHOW_MILLIS);
    }
}
