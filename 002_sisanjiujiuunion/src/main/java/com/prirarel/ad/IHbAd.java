/*
 * Contract for one ad format. load or show takes an activity, a container, an ad id, optional JSON
 * params and a listener. isReady reports whether a loaded ad waits, and the remaining methods
 * mirror the Activity lifecycle.
 */
package com.prirarel.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IHbAd {

    void show(Activity activity, ViewGroup parentView, String adId, JSONObject params, IHbAdListener listener);

    boolean isReady();

    void setVisibility(boolean visible);

    void onPause(Activity ac);

    void onResume(Activity ac);

    void onStop(Activity ac);

    void onDestory(Activity ac);

    void load(Activity activity, ViewGroup parentView, String adId, JSONObject params, IHbAdListener listener);
}
