/*
 * Base for typed library callbacks that keeps the stored device token current and handles lost
 * authorization; subclasses supply the rest. When the library reports the session as unauthorized,
 * the handler first clears the stored account. It then opens LoginActivity, or only closes the
 * loading dialog if LoginActivity is already the top activity.
 */
package com.velnedor.hita.teammodel;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.hita.LoginActivity;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.List;

public abstract class TeammodelResponseCallback<ResponseGsonT> extends CommonCallback<ResponseGsonT> {


    public TeammodelResponseCallback(Context context){
        super();
        this.context = context;
    }

    private Context context;

    @Override
    public void onCompleteRefreshDeviceToken(String newDeviceToken) {
        // Overwrites the stored device token that later requests, such as the ticket and sync
        // helpers, read.
        PreferencesUtil.getInstance().setTeammodelDeviceToken(newDeviceToken);
    }
    @Override
    public Runnable getOnUnAuthedHandler() {
        return new Runnable() {
            @Override
            public void run() {
                // The account is cleared before navigating, so LoginActivity starts with no
                // account stored.
                PreferencesUtil.getInstance().clearTeammodelAccount();

                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the top task is inspected; getRunningTasks is deprecated since API 21 and
                // from then on may report only this app's own tasks.
                List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
                ComponentName componentInfo = taskInfo.get(0).topActivity;

                // go back to login unless it is already on top
                if (!LoginActivity.class.getName().equals(componentInfo.getClassName())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK lets a non-Activity context start the activity, and CLEAR_TOP drops
                    // activities above an existing LoginActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else{
                    LoadingDialogHelper.getInstance().closeDialog();
                }

            }
        };
    }
}
