/*
 * Receives a recharge page's outcome: a coded result, a result URL, or user cancellation.
 */
package cn.m4399.recharge.model.callbacks;

public interface RechargeCallback {

    void onResult(int code, String message);

    void onResultUrl(String url);

    void onUserCancel();
}
