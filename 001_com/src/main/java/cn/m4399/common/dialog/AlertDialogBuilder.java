/*
 * Thin subclass of AlertDialog.Builder that adds nothing to the platform builder.
 */
package cn.m4399.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
