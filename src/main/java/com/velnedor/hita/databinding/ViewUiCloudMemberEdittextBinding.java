/*
 * Binds the member edit-text layout. inflate builds R.layout.view_ui_cloud_member_edittext, and
 * bind finds two guidelines, an EditText and a TextInputLayout under the root. Callers reach the
 * input field and its surrounding TextInputLayout through separate fields, and getRoot returns the
 * ConstraintLayout to place in a parent.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.velnedor.hita.R;

public final class ViewUiCloudMemberEdittextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glineUiCreateCourseDialogLeft;

  @NonNull
  public final Guideline glineUiCreateCourseDialogRight;

  @NonNull
  public final EditText inputCourseNameEdit;

  @NonNull
  public final TextInputLayout inputCourseNameLayout;

  /**
   * Private; instances come only from bind, after all four lookups have returned non-null.
   */
  private ViewUiCloudMemberEdittextBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glineUiCreateCourseDialogLeft,
      @NonNull Guideline glineUiCreateCourseDialogRight, @NonNull EditText inputCourseNameEdit,
      @NonNull TextInputLayout inputCourseNameLayout) {
    this.rootView = rootView;
    this.glineUiCreateCourseDialogLeft = glineUiCreateCourseDialogLeft;
    this.glineUiCreateCourseDialogRight = glineUiCreateCourseDialogRight;
    this.inputCourseNameEdit = inputCourseNameEdit;
    this.inputCourseNameLayout = inputCourseNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiCloudMemberEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudMemberEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The inflater never attaches, and the explicit
    // addView below keeps the root handed to bind equal to the layout root.
    View root = inflater.inflate(R.layout.view_ui_cloud_member_edittext, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiCloudMemberEdittextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups stop at the first null view. The label lets each failure break to one shared error
    // path instead of nesting four ifs.
    missingId: {
      id = R.id.gline_ui_create_course_dialog_left;
      Guideline glineUiCreateCourseDialogLeft = rootView.findViewById(id);
      if (glineUiCreateCourseDialogLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_create_course_dialog_right;
      Guideline glineUiCreateCourseDialogRight = rootView.findViewById(id);
      if (glineUiCreateCourseDialogRight == null) {
        break missingId;
      }

      id = R.id.input_course_name_edit;
      // Typed as EditText, so a TextInputEditText here also matches, since it extends EditText.
      EditText inputCourseNameEdit = rootView.findViewById(id);
      if (inputCourseNameEdit == null) {
        break missingId;
      }

      id = R.id.input_course_name_layout;
      TextInputLayout inputCourseNameLayout = rootView.findViewById(id);
      if (inputCourseNameLayout == null) {
        break missingId;
      }

      return new ViewUiCloudMemberEdittextBinding((ConstraintLayout) rootView,
          glineUiCreateCourseDialogLeft, glineUiCreateCourseDialogRight, inputCourseNameEdit,
          inputCourseNameLayout);
    }
    // id always belongs to the view that was null, because each lookup assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
