/*
 * Shows one app-wide alert at a time: an icon, a prompt and a confirm area on a transparent
 * full-screen window. The lazily created singleton keeps the current Dialog in a field.
 * createDialog does nothing while that field is set, and closeDialog dismisses the dialog and
 * clears the field. A new alert therefore appears only after the previous one went through
 * closeDialog, either by the confirm area or by an outside-touch cancel.
 */
package com.velnedor.hita.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnedor.hita.R;

public class AlertDialogHelper {

    private static AlertDialogHelper instance = null;
    private Dialog dialog;

    public static AlertDialogHelper getInstance() {

        if (instance == null) {
            instance = new AlertDialogHelper();
        }

        return instance;
    }

    public void createDialog(Context context, int iconId, String prompt, DialogInterface.OnDismissListener dismissEvent) {
        // Defaults the prompt alignment to left/start.
        this.createDialog(context, iconId, prompt, dismissEvent, Gravity.LEFT | Gravity.START);
    }

    public void createDialog(Context context, int iconId, String prompt, DialogInterface.OnDismissListener dismissEvent, int promptGravity) {

        // A call made while an alert is held is ignored, including its icon, prompt and dismiss
        // listener; the first alert stays.
        if (this.dialog != null) {
            // dialog 已建立過
            return;
        }

        LogUtil.d("createDialog - show " + prompt);

        // 建立新的 dialog
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.dialog_ui_util_alert);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background and MATCH_PARENT size leave only the layout's own content
        // visible, spread across the whole screen.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.setCancelable(false);
        // Canceling on an outside touch makes the dialog cancelable again; a cancel lets it go as
        // closeDialog does.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnCancelListener(cancelled -> closeDialog());

        // 設定 dialog 內容為提示圖示
        ImageView iconImage = (ImageView) this.dialog.findViewById(R.id.image_ui_util_alert_icon);
        iconImage.setImageResource(iconId);

        // 設定 dialog 提示文字
        TextView promptText = (TextView) this.dialog.findViewById(R.id.text_ui_util_alert_dialog_prompt);
        promptText.setText(prompt);
        promptText.setGravity(promptGravity);

        // 設定 dialog 確認按鈕點擊事件
        LinearLayout confirmContainer = (LinearLayout) this.dialog.findViewById(R.id.linear_ui_util_alert_dialog_confirm_container);
        confirmContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 關閉 dialog
                AlertDialogHelper.getInstance().closeDialog();
            }
        });

        // 設定 dialog 關閉時自動執行的事件函式
        if (dismissEvent != null) {
            // The listener runs when the dialog is dismissed. If closeDialog skips dismiss because
            // the Activity is finishing, the listener is not triggered from there.
            this.dialog.setOnDismissListener(dismissEvent);
        }

        this.dialog.show();    // 顯示到畫面上
    }

    public void closeDialog() {

        if (this.dialog == null) {
            // dialog 還未建立
            return;
        }

        // 關閉上一個提示視窗
        if (this.dialog.isShowing()) {
            // Dialog wraps the context it was built with, so the base context is unwrapped to
            // reach the owning Activity.
            Context baseContext = ((ContextWrapper) this.dialog.getContext()).getBaseContext();
            if(baseContext instanceof Activity){
                Activity activity = (Activity) baseContext;
                // Dismissing a dialog whose Activity is finishing or destroyed is skipped, and
                // only the reference is dropped below.
                if(!activity.isFinishing() && !activity.isDestroyed()){
                    this.dialog.dismiss();
                }
            } else{
                this.dialog.dismiss();
            }
        }

        // Cleared even when dismiss was skipped or the dialog was already hidden, so the next
        // createDialog always builds a new dialog.
        this.dialog = null;
    }
}
