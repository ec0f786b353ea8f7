/*
 * Binds the camerax_ui_container layout, whose root ConstraintLayout is its only required view.
 * The capture, switch and photo-view buttons are looked up but may be absent, and bind never
 * throws for a missing child. Callers must therefore null-check each button field before use. Each
 * of the three lookup ids fills two fields, so each pair, such as cameraCaptureButton and
 * cameraCaptureButton1, holds the same button or both hold null.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class CameraxUiContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null whenever the inflated layout has no camera_capture_button.
   */
  @Nullable
  public final ImageButton cameraCaptureButton;

  /**
   * Filled from the same camera_capture_button lookup as cameraCaptureButton, so both fields hold
   * one view.
   */
  @Nullable
  public final ImageButton cameraCaptureButton1;

  @Nullable
  public final ImageButton cameraSwitchButton;

  @Nullable
  public final ImageButton cameraSwitchButton1;

  /**
   * The root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cameraUiContainer;

  @Nullable
  public final ImageButton photoViewButton;

  @Nullable
  public final ImageButton photoViewButton1;

  private CameraxUiContainerBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageButton cameraCaptureButton, @Nullable ImageButton cameraCaptureButton1,
      @Nullable ImageButton cameraSwitchButton, @Nullable ImageButton cameraSwitchButton1,
      @NonNull ConstraintLayout cameraUiContainer, @Nullable ImageButton photoViewButton,
      @Nullable ImageButton photoViewButton1) {
    this.rootView = rootView;
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraCaptureButton1 = cameraCaptureButton1;
    this.cameraSwitchButton = cameraSwitchButton;
    this.cameraSwitchButton1 = cameraSwitchButton1;
    this.cameraUiContainer = cameraUiContainer;
    this.photoViewButton = photoViewButton;
    this.photoViewButton1 = photoViewButton1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraxUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraxUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camerax_ui_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No labeled block and no exception here; a missing id simply yields null for that field.
   */
  @NonNull
  public static CameraxUiContainerBinding bind(@NonNull View rootView) {
    // These views are optional in the layout, so a missing one stays null.
    ImageButton cameraCaptureButton = rootView.findViewById(R.id.camera_capture_button);

    // Repeats the camera_capture_button search, so it returns the same view as the lookup above,
    // or null.
    ImageButton cameraCaptureButton1 = rootView.findViewById(R.id.camera_capture_button);

    ImageButton cameraSwitchButton = rootView.findViewById(R.id.camera_switch_button);

    ImageButton cameraSwitchButton1 = rootView.findViewById(R.id.camera_switch_button);

    // The only point in bind that can fail: a root that is not a ConstraintLayout throws
    // ClassCastException.
    ConstraintLayout cameraUiContainer = (ConstraintLayout) rootView;

    ImageButton photoViewButton = rootView.findViewById(R.id.photo_view_button);

    ImageButton photoViewButton1 = rootView.findViewById(R.id.photo_view_button);

    // cameraUiContainer is passed twice, once as the root and once as the cameraUiContainer field.
    return new CameraxUiContainerBinding(cameraUiContainer, cameraCaptureButton,
        cameraCaptureButton1, cameraSwitchButton, cameraSwitchButton1, cameraUiContainer,
        photoViewButton, photoViewButton1);
  }
}
