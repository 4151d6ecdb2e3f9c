/*
 * Subclass of the platform progress dialog that takes its message in the constructor. The static
 * show builds, displays and returns one in a single call.
 */
package cn.m4399.common;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }

    public static ProgressDialog show(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context, message);
        dialog.show();
        return dialog;
    }
}
