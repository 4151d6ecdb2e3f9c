/*
 * Info logging under the tag ThirdPay, which the factory test reads back.
 */
package com.util;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "ThirdPay";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
