/*
 * Looks up resources by name in the application's own package, using an application context held
 * in a static field that init sets.
 */
package cn.m4399.recharge.utils.common;

import android.content.Context;

public class FtnnRes {

    private static Context appContext;

    // 充值流程打开页面前调用
    public static void init(Context context) {
        // Any lookup before init throws NullPointerException, because appContext is still null.
        appContext = context.getApplicationContext();
    }

    /**
     * getIdentifier gives 0 for an unknown name. RLayout and RId pass that 0 on, while
     * RStringStr's getString(0) throws Resources.NotFoundException.
     */
    private static int identifier(String name, String type) {
        return appContext.getResources().getIdentifier(name, type, appContext.getPackageName());
    }

    public static int RLayout(String name) {
        return identifier(name, "layout");
    }

    public static int RId(String name) {
        return identifier(name, "id");
    }

    public static String RStringStr(String name) {
        return appContext.getString(identifier(name, "string"));
    }
}
