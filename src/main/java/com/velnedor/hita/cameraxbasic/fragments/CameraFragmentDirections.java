package com.velnedor.hita.cameraxbasic.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velnedor.hita.R;

/**
 * Static factory for navigation actions that start on the camera screen; never instantiated.
 */
public class CameraFragmentDirections {
    private CameraFragmentDirections() {
    }

    /**
     * Action to the permissions screen; it carries no arguments.
     */
    public static NavDirections actionCameraToPermissions() {
        return new ActionOnlyNavDirections(R.id.action_camera_to_permissions);
    }
}
