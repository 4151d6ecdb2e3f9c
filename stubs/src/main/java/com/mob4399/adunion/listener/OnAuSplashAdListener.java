// Stand-in for the 4399 ad union SDK's splash listener (an ad service, not rebuilt).
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {

    void onSplashAdClicked();

    void onSplashAdShow();

    void onSplashAdDismiss();

    void onSplashAdFailed(String error);
}
