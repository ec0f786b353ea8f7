/*
 * Shows a single license alert with an icon, a left-aligned prompt and two actions, confirm and
 * open FAQ. Each action closes the dialog and then reports to the AlertLicenseDialogListener given
 * to createDialog. The lazily created singleton keeps the current Dialog and that listener in
 * fields. While a dialog is held, createDialog is ignored. closeDialog dismisses the dialog unless
 * its Activity is finishing or destroyed, and always clears the field.
 */
package com.velnedor.hita.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnedor.hita.R;

public class AlertLicenseDialogHelper {

    /**
     * onClose is reported for the confirm area and onOpenFaq for the license area, each after the
     * dialog has been closed.
     */
    public interface AlertLicenseDialogListener {
        void onClose();
        void onOpenFaq();
    }

    private static AlertLicenseDialogHelper instance = null;
    private Dialog dialog;
    private AlertLicenseDialogListener alertLicenseDialogListener;

    public static AlertLicenseDialogHelper getInstance() {

        if (instance == null) {
            instance = new AlertLicenseDialogHelper();
        }

        return instance;
    }

    public void createDialog(Context context, int iconId, String prompt, AlertLicenseDialogListener listener) {

        if (this.dialog != null) {
            // dialog 已建立過
            return;
        }

        // Set only when a new dialog is built, since an ignored call returns above. The click
        // handlers read this field when they fire.
        this.alertLicenseDialogListener = listener;

        LogUtil.d("createDialog - show " + prompt);

        // 建立新的 dialog
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.dialog_ui_util_alert_license);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(true);

        // 設定 dialog 內容為提示圖示
        ImageView iconImage = (ImageView) this.dialog.findViewById(R.id.image_ui_util_alert_icon);
        iconImage.setImageResource(iconId);

        // 設定 dialog 提示文字
        TextView promptText = (TextView) this.dialog.findViewById(R.id.text_ui_util_alert_dialog_prompt);
        promptText.setText(prompt);
        promptText.setGravity(Gravity.LEFT | Gravity.START);

        // 設定 dialog 確認按鈕點擊事件
        LinearLayout confirmContainer = (LinearLayout) this.dialog.findViewById(R.id.linear_ui_util_alert_dialog_confirm_container);
        confirmContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first clears the field, so onClose can open another license alert
                // without being blocked by the guard in createDialog.
                AlertLicenseDialogHelper.this.closeDialog();

                alertLicenseDialogListener.onClose();
            }
        });

        // 設定 dialog 授權說明按鈕點擊事件
        LinearLayout licenseContainer = (LinearLayout) this.dialog.findViewById(R.id.linear_ui_util_alert_dialog_license_container);
        licenseContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertLicenseDialogHelper.this.closeDialog();

                // Same order as confirm: the dialog is gone before onOpenFaq runs, so whatever it
                // opens is not covered by the alert.
                alertLicenseDialogListener.onOpenFaq();
            }
        });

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
                // When the Activity is finishing or destroyed, dismiss is skipped and only the
                // reference is dropped below.
                if(!activity.isFinishing() && !activity.isDestroyed()){
                    this.dialog.dismiss();
                }
            } else{
                this.dialog.dismiss();
            }
        }

        // Cleared whether or not dismiss ran, so the next createDialog builds a fresh dialog.
        this.dialog = null;
    }
}
