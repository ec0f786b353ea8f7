/*
 * Binds the activity_team_model layout with no child fields, keeping only its ConstraintLayout
 * root. inflate creates the tree and bind wraps it without any look-ups.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

import java.util.Objects;

public final class ActivityTeamModelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityTeamModelBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_team_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamModelBinding bind(@NonNull View rootView) {
        // With no ids to look up there is no missing-view path, so a null rootView is the only
        // check; requireNonNull throws NullPointerException with the message rootView.
        Objects.requireNonNull(rootView, "rootView");

        // The cast throws ClassCastException when the root is not a ConstraintLayout.
        return new ActivityTeamModelBinding((ConstraintLayout) rootView);
    }
}
