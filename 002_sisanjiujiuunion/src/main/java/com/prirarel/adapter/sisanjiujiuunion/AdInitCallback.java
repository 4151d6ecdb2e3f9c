/*
 * Reports whether ad SDK initialization succeeded or failed, with a message on failure.
 */
package com.prirarel.adapter.sisanjiujiuunion;

public interface AdInitCallback {

    void onSuccess();

    void onFail(String error);
}
