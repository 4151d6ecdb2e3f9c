/*
 * True only for a landscape configuration; portrait or undefined orientation gives false.
 */
package com.util;

import android.content.Context;
import android.content.res.Configuration;

public class AppUtil {

	public static boolean isScreenOriatationLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
