package com.velnedor.hita.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Singleton progress dialog shown during uploads. It holds one dialog at a time.
 */
public class CommonProgressDialogHandler {

    private static CommonProgressDialogHandler instance = null;
    private ProgressDialog dialog;

    public static CommonProgressDialogHandler getInstance() {
        if (instance == null) {
            instance = new CommonProgressDialogHandler();
        }
        return instance;
    }

    /**
     * If a dialog is already shown, only its message changes.
     */
    public void createDialog(Context context, String message) {
        if (this.dialog != null) {
            this.dialog.setMessage(message);
            return;
        }
        this.dialog = new ProgressDialog(context);
        this.dialog.setMessage(message);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }

    /**
     * Does nothing when no dialog exists.
     */
    public void closeDialog() {
        if (this.dialog == null) {
            return;
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }
}
