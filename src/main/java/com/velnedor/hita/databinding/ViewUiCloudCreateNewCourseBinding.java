/*
 * Holds typed references to the input views of the view_ui_cloud_create_new_course layout, whose
 * root is a ConstraintLayout. Either inflate overload inflates the layout and passes it to bind,
 * which callers may also use directly on a view they inflated. bind finds all seven ids in sorted
 * name order and stops at the first missing one with a NullPointerException that names it. Only
 * after every lookup succeeds does it cast the root and build the binding.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.velnedor.hita.R;

public final class ViewUiCloudCreateNewCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner courseSubjectLayoutSpinner;

  @NonNull
  public final Guideline glineUiCreateCourseDialogLeft;

  @NonNull
  public final Guideline glineUiCreateCourseDialogRight;

  @NonNull
  public final Spinner gradeSpinner;

  @NonNull
  public final AppCompatTextView gradeText;

  /**
   * The EditText is looked up by its own id, separately from its TextInputLayout, so both views
   * need an id in the layout.
   */
  @NonNull
  public final EditText inputCourseNameEdit;

  @NonNull
  public final TextInputLayout inputCourseNameLayout;

  private ViewUiCloudCreateNewCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner courseSubjectLayoutSpinner,
      @NonNull Guideline glineUiCreateCourseDialogLeft,
      @NonNull Guideline glineUiCreateCourseDialogRight, @NonNull Spinner gradeSpinner,
      @NonNull AppCompatTextView gradeText, @NonNull EditText inputCourseNameEdit,
      @NonNull TextInputLayout inputCourseNameLayout) {
    this.rootView = rootView;
    this.courseSubjectLayoutSpinner = courseSubjectLayoutSpinner;
    this.glineUiCreateCourseDialogLeft = glineUiCreateCourseDialogLeft;
    this.glineUiCreateCourseDialogRight = glineUiCreateCourseDialogRight;
    this.gradeSpinner = gradeSpinner;
    this.gradeText = gradeText;
    this.inputCourseNameEdit = inputCourseNameEdit;
    this.inputCourseNameLayout = inputCourseNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiCloudCreateNewCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and gets no container layout params; the caller
    // must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudCreateNewCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and false keeps the returned view as the layout
    // root that bind casts; attaching is done by hand below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_ui_cloud_create_new_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout whose hierarchy holds all seven ids. A view with
   * every id but a different root type fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static ViewUiCloudCreateNewCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // For example, if only grade_text were absent, the four lookups before it succeed, id is
      // left as R.id.grade_text, and the two input_course_name lookups are skipped.
      id = R.id.course_subject_layout_spinner;
      Spinner courseSubjectLayoutSpinner = rootView.findViewById(id);
      if (courseSubjectLayoutSpinner == null) {
        break missingId;
      }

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

      id = R.id.grade_spinner;
      Spinner gradeSpinner = rootView.findViewById(id);
      if (gradeSpinner == null) {
        break missingId;
      }

      id = R.id.grade_text;
      AppCompatTextView gradeText = rootView.findViewById(id);
      if (gradeText == null) {
        break missingId;
      }

      id = R.id.input_course_name_edit;
      EditText inputCourseNameEdit = rootView.findViewById(id);
      if (inputCourseNameEdit == null) {
        break missingId;
      }

      id = R.id.input_course_name_layout;
      TextInputLayout inputCourseNameLayout = rootView.findViewById(id);
      if (inputCourseNameLayout == null) {
        break missingId;
      }

      // Reached only when all seven references are non-null, which keeps the @NonNull fields true.
      return new ViewUiCloudCreateNewCourseBinding((ConstraintLayout) rootView,
          courseSubjectLayoutSpinner, glineUiCreateCourseDialogLeft, glineUiCreateCourseDialogRight,
          gradeSpinner, gradeText, inputCourseNameEdit, inputCourseNameLayout);
    }
    // getResourceName gives the failed id's package:type/entry form, so the message names the
    // missing view rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
