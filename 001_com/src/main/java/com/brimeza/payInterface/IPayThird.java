/*
 * Contract that one third-party payment channel implements. It identifies the channel by type and
 * version, loads its SDK, mirrors the host Activity's lifecycle, and runs start, pay, order lookup
 * and exit. Outcomes go back through the Handler each call receives. In the factory test, pay and
 * exit report as PayUtils PAY_SUCCESS or PAY_FAIL messages whose obj is text.
 */
package com.brimeza.payInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.info.ThirdPayInfo;

public interface IPayThird {

	boolean isInit();

	void initDex(Context context);

	void initData(Context context);

	String getPayType();

	String getPayVersion();

	boolean init(Context context, Handler mHandle);

	void onAttachedToWindow();

	void onStart(Activity context);

	void onRetart(Activity context);

	void onResume(Activity context);

	void onPause(Activity context);

	void onStop(Activity context);

	void onDestroy(Activity context);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Activity activity, Intent intent);

	void start(Activity context, Handler mHandle);

	void pay(Activity context, ThirdPayInfo customPayInfo, Handler mHandle);

	void getOrderDetail(Activity context, int orderId, Handler mHandle);

	void exit(Activity context, Handler mHandle);
}
