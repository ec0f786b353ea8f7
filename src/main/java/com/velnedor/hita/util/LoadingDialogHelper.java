/*
 * Shows one full-screen loading dialog with a title; neither back press nor an outside touch can
 * dismiss it. The lazily created singleton holds the current Dialog. createDialog called while a
 * dialog is held only changes its title. updateTitle does nothing when no dialog exists.
 * closeDialog dismisses the dialog unless its Activity is finishing or destroyed, then always
 * clears it, so the next createDialog builds a new one.
 */
package com.velnedor.hita.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnedor.hita.R;

public class LoadingDialogHelper {

    private static LoadingDialogHelper instance = null;
    private Dialog dialog;

    public static LoadingDialogHelper getInstance() {

        if (instance == null) {
            instance = new LoadingDialogHelper();
        }

        return instance;
    }

    public void createDialog(Context context, String title) {

        // The existing dialog is reused even when a different context is passed; only its text
        // changes.
        if (this.dialog != null) {
            // dialog 已建立過，直接修改文字內容
            this.updateTitle(title);

            return;
        }

        LogUtil.d("createDialog title:" + title);

        // 建立新的 dialog
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.dialog_ui_util_loading);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.setCancelable(false);
        // With both switched off, closeDialog is the only way to remove the dialog.
        this.dialog.setCanceledOnTouchOutside(false);

        TextView titleText = (TextView) this.dialog.findViewById(R.id.text_util_progress_dialog_title);
        titleText.setText(title);

        this.dialog.show();
    }

    public void updateTitle(String title) {

        if (this.dialog == null) {
            // dialog 還沒建立，無法操作其內容
            return;

        } else {
            TextView titleText = (TextView) this.dialog.findViewById(R.id.text_util_progress_dialog_title);
            titleText.setText(title);
        }

    }

    public void closeDialog() {

        if (this.dialog == null) {
            // dialog 還沒建立，無法關閉
            return;
        }

        LogUtil.d("closeDialog show:" + this.dialog.isShowing());

        if (this.dialog.isShowing()) {
            // dialog 顯示中，關閉它
            Context baseContext = ((ContextWrapper) this.dialog.getContext()).getBaseContext();
            if(baseContext instanceof Activity){
                Activity activity = (Activity) baseContext;
                // When the Activity is finishing or destroyed, dismiss is skipped and only the
                // reference is dropped below.
                if(!activity.isFinishing() && !activity.isDestroyed()){
                    this.dialog.dismiss();
                }
            } else{
                this.dialog.dismiss();
            }
        }

        // Cleared whether or not dismiss ran, so the next createDialog shows a new dialog instead
        // of only updating the title.
        this.dialog = null;
    }
}
