// Stand-in for the 4399 ad union SDK's video listener (an ad service, not rebuilt).
package com.mob4399.adunion.listener;

public interface OnAuVideoAdListener {

    void onVideoAdLoaded();

    void onVideoAdFailed(String error);

    void onVideoAdShow();

    void onVideoAdComplete();

    void onVideoAdClicked();

    void onVideoAdClosed();
}
