/*
 * Debug and verbose logging under the fixed tag FtnnLog, so all of its messages filter together.
 */
package cn.m4399.recharge.utils.common;

import android.util.Log;

public class FtnnLog {

    private static final String TAG = "FtnnLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
