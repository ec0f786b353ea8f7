/*
 * Gives the library's JSON object callbacks the same token refresh and lost-authorization handling
 * that TeammodelResponseCallback gives typed ones. On lost authorization it clears the stored
 * account and opens LoginActivity. If LoginActivity is already the top activity, it only closes
 * the loading dialog.
 */
package com.velnedor.hita.teammodel;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonJsonObjectCallback;
import com.velnedor.hita.LoginActivity;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.List;

public abstract class TeammodelResponseJsonObjectCallback extends CommonJsonObjectCallback {

    public TeammodelResponseJsonObjectCallback(Context context){
        super();
        this.context = context;
    }

    private Context context;

    @Override
    public void onCompleteRefreshDeviceToken(String newDeviceToken) {
        // Keeps the stored device token in step with the one the library refreshed, since later
        // requests read it.
        PreferencesUtil.getInstance().setTeammodelDeviceToken(newDeviceToken);
    }

    @Override
    public Runnable getOnUnAuthedHandler() {
        return new Runnable() {
            @Override
            public void run() {
                PreferencesUtil.getInstance().clearTeammodelAccount();

                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Reads only the top task's top activity; on API 21 and later this may cover only
                // this app's tasks.
                List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
                ComponentName componentInfo = taskInfo.get(0).topActivity;

                // go back to login unless it is already on top
                if (!LoginActivity.class.getName().equals(componentInfo.getClassName())) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // NEW_TASK is needed when context is not an Activity, and CLEAR_TOP finishes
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
