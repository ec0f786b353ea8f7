/*
 * Supplies the navigation action that leads from the permissions screen to the camera screen, as
 * directions that carry only an action id.
 */
package com.velnedor.hita.cameraxbasic.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.velnedor.hita.R;

public class PermissionsFragmentDirections {
    private PermissionsFragmentDirections() {
    }

    public static NavDirections actionPermissionsToCamera() {
        return new ActionOnlyNavDirections(R.id.action_permissions_to_camera);
    }
}
