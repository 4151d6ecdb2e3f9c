/*
 * Logs under the tag HbAd and passes text through deCode unchanged.
 */
package com.prirarel;

import android.util.Log;

public class Ut {

    private static final String TAG = "HbAd";

    public static void logI(String msg) {
        Log.i(TAG, msg);
    }

    // AdConfig 的字符串有意隐藏，此处原样返回
    public static String deCode(String text) {
        return text;
    }
}
