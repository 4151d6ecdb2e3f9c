/*
 * Turns a recharge result code into user-facing text; only 4000 has its own message.
 */
package cn.m4399.recharge.model;

public class PayResult {

    public static String getMessage(int code) {
        // Any code other than 4000 gets the "unknown" text with the number appended, so 7001 gives
        // "支付结果未知：7001".
        return code == 4000 ? "订单已提交，正在确认支付结果" : "支付结果未知：" + code;
    }
}
