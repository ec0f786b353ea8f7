/*
 * Gives typed access to the views of activity_crop, including a UCropView from the uCrop library
 * inside a frame. inflate builds the tree and hands it to bind, which looks up nine required views
 * by ID in a fixed order, stops at the first one missing and throws NullPointerException naming
 * it; only when all are present does it call the private constructor. Every field is final, so the
 * binding's view references never change.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null in any binding returned by bind, because construction happens
   * only after all nine lookups succeed.
   */
  @NonNull
  public final ImageView cancel;

  @NonNull
  public final Guideline guideline01;

  @NonNull
  public final Guideline guideline02;

  @NonNull
  public final Guideline guideline03;

  @NonNull
  public final Guideline guideline04;

  @NonNull
  public final Button reshot;

  @NonNull
  public final FrameLayout ucropFrame;

  @NonNull
  public final UCropView ucropview;

  @NonNull
  public final Button upload;

  /**
   * Private: bind is the only caller, and the constructor stores its arguments without checking
   * them.
   */
  private ActivityCropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull Guideline guideline01, @NonNull Guideline guideline02, @NonNull Guideline guideline03,
      @NonNull Guideline guideline04, @NonNull Button reshot, @NonNull FrameLayout ucropFrame,
      @NonNull UCropView ucropview, @NonNull Button upload) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.guideline01 = guideline01;
    this.guideline02 = guideline02;
    this.guideline03 = guideline03;
    this.guideline04 = guideline04;
    this.reshot = reshot;
    this.ucropFrame = ucropFrame;
    this.ucropview = ucropview;
    this.upload = upload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root, but attach is false here; the root is added
    // to parent explicitly below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so at a break it names the failing view. Example: if cancel and
   * all four guidelines are found but reshot is not, the block exits with id equal to R.id.reshot,
   * and ucrop_frame, ucropview and upload are never searched.
   */
  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.guideline01;
      Guideline guideline01 = rootView.findViewById(id);
      if (guideline01 == null) {
        break missingId;
      }

      id = R.id.guideline02;
      Guideline guideline02 = rootView.findViewById(id);
      if (guideline02 == null) {
        break missingId;
      }

      id = R.id.guideline03;
      Guideline guideline03 = rootView.findViewById(id);
      if (guideline03 == null) {
        break missingId;
      }

      id = R.id.guideline04;
      Guideline guideline04 = rootView.findViewById(id);
      if (guideline04 == null) {
        break missingId;
      }

      id = R.id.reshot;
      Button reshot = rootView.findViewById(id);
      if (reshot == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = rootView.findViewById(id);
      if (ucropFrame == null) {
        break missingId;
      }

      // The frame and the crop view have separate IDs, so the layout must define both for binding
      // to succeed.
      id = R.id.ucropview;
      UCropView ucropview = rootView.findViewById(id);
      if (ucropview == null) {
        break missingId;
      }

      id = R.id.upload;
      Button upload = rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a wrong root type
      // surfaces as ClassCastException.
      return new ActivityCropBinding((ConstraintLayout) rootView, cancel, guideline01, guideline02,
          guideline03, guideline04, reshot, ucropFrame, ucropview, upload);
    }
    // The message carries the full resource name, for example "com.velnedor.hita:id/ucrop_frame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
