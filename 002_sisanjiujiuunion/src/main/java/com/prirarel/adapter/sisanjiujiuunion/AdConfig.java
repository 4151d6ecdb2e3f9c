/*
 * Holds constants shared by the 4399 ad union adapter: a version string, decoded string constants,
 * two boolean flags that start false, and the Android permissions the adapter lists as needed.
 */
package com.prirarel.adapter.sisanjiujiuunion;

import android.Manifest;

import com.prirarel.Ut;

public class AdConfig {
    public static final String version = "1.1.9";

    /**
     * Each constant is computed once, at class initialization, by passing a literal through
     * Ut.deCode, so its value is fixed for the rest of the process.
     */
    public static final String encodedStringA = Ut.deCode(""),
            encodedStringD = Ut.deCode(""),
            encodedStringE = Ut.deCode(""),
            encodedStringF = Ut.deCode(""),
            encodedStringG = Ut.deCode(""),
            encodedStringH = Ut.deCode(""),
            encodedStringI = Ut.deCode(""),
            encodedStringJ = Ut.deCode("");

    // flag
    public static boolean enabledFlagK = false;
    public static boolean enabledFlagL = false;

    // 所需权限
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
