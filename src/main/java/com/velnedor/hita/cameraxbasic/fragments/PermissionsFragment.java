package com.velnedor.hita.cameraxbasic.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Permission step of the camera screens.
 */
public class PermissionsFragment extends Fragment {

    private static final String[] PERMISSIONS_REQUIRED = new String[]{Manifest.permission.CAMERA};

    /**
     * True when every permission the camera needs is granted.
     */
    public static boolean hasPermissions(Context context) {
        for (String permission : PERMISSIONS_REQUIRED) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
