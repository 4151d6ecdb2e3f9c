/*
 * Initializes AdUnionSDK with the app id read from manifest meta-data and reports through
 * AdInitCallback. A static flag set on success makes later calls answer onSuccess at once without
 * calling the SDK. A failure is logged and forwarded with the SDK's message, and the flag stays
 * false.
 */
package com.prirarel.adapter.sisanjiujiuunion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.prirarel.Ut;

public class SisanjiujiuunionEntry {

    // 应用 AndroidManifest 中 application 的 meta-data
    static final String APP_ID_KEY = "sisanjiujiuunion_app_id";

    /**
     * Set only by a successful init; package-visible so tests in this package can reset it.
     */
    static boolean inited;

    // 每个进程只初始化一次，失败则下次再试
    public static void adInit(Context context, final AdInitCallback callback) {
        // Answers synchronously, before adInit returns, so callers must not rely on the callback
        // running later.
        if (inited) {
            callback.onSuccess();
            return;
        }
        // The app id is "" when the meta-data lacks it. Whatever the SDK decides for that value
        // comes back through the listener below.
        AdUnionSDK.init(context, getAppId(context), new OnAuInitListener() {
            @Override
            public void onSucceed() {
                inited = true;
                callback.onSuccess();
            }

            @Override
            public void onFailed(String msg) {
                // inited is left false here, so the next adInit tries the SDK again with a freshly
                // read app id.
                Ut.logI("4399 union init failed. msg=" + msg);
                callback.onFail(msg);
            }
        });
    }

    /**
     * Works like ThirdTool's meta-data read: numbers become text, and a missing key gives "".
     */
    private static String getAppId(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (metaData != null && metaData.containsKey(APP_ID_KEY)) {
                return String.valueOf(metaData.get(APP_ID_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
