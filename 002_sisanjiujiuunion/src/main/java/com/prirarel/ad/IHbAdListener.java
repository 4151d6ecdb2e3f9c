/*
 * Ad lifecycle events for one request; failures carry an HbAdError.
 */
package com.prirarel.ad;

public interface IHbAdListener {

    void onAdReady();

    void onAdFailed(HbAdError error);

    void onAdShow();

    // 未实现此方法的监听者走旧的激励视频流程
    default void onAdReward() {
    }

    void onAdClick();

    void onAdDismissed();
}
