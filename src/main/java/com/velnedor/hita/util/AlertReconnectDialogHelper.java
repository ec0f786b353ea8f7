/*
 * Shows a single reconnect alert with an icon, a prompt and two actions, close and retry. Each
 * action closes the dialog and then calls onClose or onRetry on the listener passed to
 * createDialog. A cancel caused by an outside touch is handled the same way as close. The lazily
 * created singleton holds the current Dialog. createDialog is ignored while one is held.
 * closeDialog dismisses the dialog unless its Activity is finishing or destroyed, and always
 * clears it.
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

public class AlertReconnectDialogHelper {

    /**
     * onClose fires for the confirm area and for an outside-touch cancel; onRetry fires for the
     * retry area.
     */
    public interface AlertReconnectDialogListener {
        void onClose();
        void onRetry();
    }

    private static AlertReconnectDialogHelper instance = null;
    private Dialog dialog;
    private AlertReconnectDialogListener alertReconnectDialogListener;

    public static AlertReconnectDialogHelper getInstance() {

        if (instance == null) {
            instance = new AlertReconnectDialogHelper();
        }

        return instance;
    }

    public void createDialog(Context context, int iconId, String prompt, AlertReconnectDialogListener listener) {
        // Defaults the prompt alignment to left/start.
        this.createDialog(context, iconId, prompt, listener, Gravity.LEFT | Gravity.START);
    }

    public void createDialog(Context context, int iconId, String prompt, final AlertReconnectDialogListener listener, int promptGravity) {

        // The listener of an ignored call is never invoked; only the first alert's listener
        // receives the callbacks.
        if (this.dialog != null) {
            // dialog 已建立過
            return;
        }

        // Kept in a field, while the handlers below call the captured final parameter; both refer
        // to the same object.
        this.alertReconnectDialogListener = listener;

        LogUtil.d("createDialog - show " + prompt);

        // 建立新的 dialog
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.dialog_ui_util_alert_reconnect);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.setCancelable(false);
        // An outside touch (which makes the dialog cancelable again) lets it go as the close button does.
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnCancelListener(cancelled -> {
            // Clearing the field before the callback lets onClose show another dialog right away.
            closeDialog();
            listener.onClose();
        });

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
                AlertReconnectDialogHelper.this.closeDialog();

                // Close first, then notify, so the listener can immediately open a new dialog
                // through this helper.
                listener.onClose();
            }
        });
        // 設定 dialog Retry按鈕點擊事件
        LinearLayout retryContainer = (LinearLayout) this.dialog.findViewById(R.id.linear_ui_util_alert_dialog_retry_container);
        retryContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 關閉 dialog
                AlertReconnectDialogHelper.this.closeDialog();

                // Because the field is already cleared, a retry that fails again can call
                // createDialog and get a fresh reconnect alert.
                listener.onRetry();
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

        // Cleared whether or not dismiss ran, so the next createDialog is not blocked.
        this.dialog = null;
    }
}
