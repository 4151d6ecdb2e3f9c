/*
 * Plain case-sensitive substring test, with no pattern syntax; a null url throws
 * NullPointerException.
 */
package cn.m4399.recharge.utils.common;

public class StringUtils {

    public static boolean hasKeyword(String url, String keyWords) {
        return url.contains(keyWords);
    }
}
