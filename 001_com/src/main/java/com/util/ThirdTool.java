/*
 * Reads facts about the host app: its label and its application meta-data as text. Also truncates
 * a price string to whole yuan.
 */
package com.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ThirdTool {

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	//读取 AndroidManifest 中 application 的 meta-data，数字也以文本返回
	public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			if (metaData != null && metaData.containsKey(key)) {
				// String.valueOf turns an int 123456 into "123456". A key that is present with a
				// null value gives the text "null", not the default.
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached when the package is unknown, meta-data is absent or the key is missing.
		return defaultValue;
	}

	//价格取整到元，如 "6.00" 为 6
	public static int castPriceToInt(String price) {
		// The cast truncates toward zero, so "6.99" gives 6 and "-1.5" gives -1. Non-numeric text
		// throws NumberFormatException.
		return (int) Double.parseDouble(price);
	}
}
