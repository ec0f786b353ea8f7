/*
 * Binds R.layout.fragment_ui_cloud_exercise_detail, whose root is a LinearLayout, without exposing
 * any child views, so the binding holds only the root that getRoot returns.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiCloudExerciseDetailBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

private FragmentUiCloudExerciseDetailBinding(@NonNull LinearLayout rootView) {
  this.rootView = rootView;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentUiCloudExerciseDetailBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentUiCloudExerciseDetailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.fragment_ui_cloud_exercise_detail, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentUiCloudExerciseDetailBinding bind(@NonNull View rootView) {
  // With no child lookups there is no missing-id path. A null root is the only case checked, and a
  // root that is not a LinearLayout throws ClassCastException at the cast below.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  return new FragmentUiCloudExerciseDetailBinding((LinearLayout) rootView);
}
}
