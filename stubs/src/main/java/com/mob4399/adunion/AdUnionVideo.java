// Stand-in for the 4399 ad union SDK's video ad (an ad service, not rebuilt): loads on the main looper,
// and show() plays it through at once: show, complete, closed.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {

    private final OnAuVideoAdListener listener;

    public AdUnionVideo(Activity activity, final String adId, final OnAuVideoAdListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onVideoAdFailed("ad id is empty");
                } else {
                    listener.onVideoAdLoaded();
                }
            }
        });
    }

    public void show() {
        listener.onVideoAdShow();
        listener.onVideoAdComplete();
        listener.onVideoAdClosed();
    }
}
