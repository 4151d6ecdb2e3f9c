/*
 * Detects a channel SDK by class name and wraps a payment verdict in a Handler message, with the
 * verdict as what and the text as obj.
 */
package com.brimeza.util;

import android.os.Handler;
import android.os.Message;

public class PayUtils {

	//支付结果消息的 what
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAIL = 2;

	//判断是否加入了第三方支付SDK
	public static boolean hasAddThirdSdk(String className) {
		try {
			// forName also initializes the class. Only ClassNotFoundException maps to false; other
			// linkage or initializer errors propagate to the caller.
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public static void sendPaySuccessMessage(Handler handler, String text) {
		// sendToTarget only queues the message, so the text arrives later on the handler's looper
		// thread, not inside this call.
		Message.obtain(handler, PAY_SUCCESS, text).sendToTarget();
	}

	public static void sendPayFailMessage(Handler handler, String text) {
		Message.obtain(handler, PAY_FAIL, text).sendToTarget();
	}
}
