/*
 * Binds the activity_camera layout: inflate creates the tree and bind requires a CameraPreview
 * with ID cameraView inside a ConstraintLayout root, throwing NullPointerException with the
 * resource name when that view is absent. constraintLayout is not looked up; it is the root
 * itself, so it and getRoot return the same object.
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
import com.velnedor.hita.ui.ta.dc.CameraPreview;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraPreview cameraView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraPreview cameraView, @NonNull ConstraintLayout constraintLayout) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.constraintLayout = constraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding to parent gives the root parent-derived layout
    // parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cameraView;
      CameraPreview cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a ConstraintLayout, after the
      // camera view has already been found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      return new ActivityCameraBinding((ConstraintLayout) rootView, cameraView, constraintLayout);
    }
    // The thrown message names the missing view, for example "com.velnedor.hita:id/cameraView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
