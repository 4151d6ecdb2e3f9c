// Stand-in for the 4399 ad union SDK's init (an ad service, not rebuilt): an empty app id fails, any other succeeds.
package com.mob4399.adunion;

import android.content.Context;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {

    public static void init(Context context, String appId, OnAuInitListener listener) {
        if (TextUtils.isEmpty(appId)) {
            listener.onFailed("app id is empty");
        } else {
            listener.onSucceed();
        }
    }
}
