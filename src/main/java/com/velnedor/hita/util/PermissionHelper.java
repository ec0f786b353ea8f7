/*
 * Checks whether an Activity holds every permission in a set and reports the answer through the
 * abstract checkComplete, which a subclass supplies. checkPermission always reports at once.
 * checkPermissionWithConfirm reports at once when all are granted, or when it cannot ask the user.
 * Otherwise it asks the user for the permissions and does not call checkComplete; the answer then
 * arrives in the Activity's permission result callback.
 */
package com.velnedor.hita.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PermissionHelper {

    private static PermissionHelper instance = null;

    abstract public void checkComplete(boolean isGranted);

    public void checkPermission(Activity activity, String[] permissions){
        boolean isGranted = this.checkPermissionInner(activity, permissions);

        this.checkComplete(isGranted);
    }

    public void checkPermissionWithConfirm(Activity activity, String[] permissions, int requestCode){
        boolean isGranted = this.checkPermissionInner(activity, permissions);

        if(isGranted){
            this.checkComplete(isGranted);
        } else {
            // A requestCode of 0 or a null activity means no prompt, and checkComplete(false) is
            // reported at once.
            if(requestCode != 0 && activity != null){
                // The whole array is requested again, including entries that are already granted.
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } else {
                this.checkComplete(isGranted);
            }
        }
    }

    private boolean checkPermissionInner(Activity activity, String[] permissions){
        // Below Android 6.0 permissions are granted at install, so every permission counts as
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(permissions != null && permissions.length >= 1){
                Map<String, Integer> permissionsToRequest = new HashMap<>();
                List<String> permissionCheck = new ArrayList<>();

                for (String permissionName : permissions) {
                    int checkState = ContextCompat.checkSelfPermission(activity, permissionName);
                    permissionsToRequest.put(permissionName, checkState);
                    if (checkState != PackageManager.PERMISSION_GRANTED) {
                        // 記錄未授權的權限
                        permissionCheck.add(permissionName);
                    }
                }

                // Returns true only if no permission is missing; for example, two permissions with
                // one denied give false.
                return permissionCheck.size() >= 1 ? false:true;
            }
        }else{
            return true;
        }

        // 沒有要檢查的權限
        return true;
    }
}
