/*
 * Holds direct references to the eleven views of the edit-student list item layout: three nested
 * ConstraintLayouts, five guidelines, two text views and the checkbox ImageView. inflate builds
 * the tree from R.layout.view_ui_cloud_edit_student_item and hands it to bind. bind resolves each
 * id under the root and only then constructs the holder, so a caller gets either every field
 * filled or an exception. getRoot returns the top-level ConstraintLayout, and the fields let
 * callers reach the inner views without searching the tree again.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiCloudEditStudentItemBinding implements ViewBinding {
  /**
   * Kept only for getRoot; every public field below is a view that bind found in this root's tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayouUiCloudEditStudentListItemContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudEditStudentContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudEditStudentListItemCheckboxContainer;

  @NonNull
  public final Guideline glineUiCloudEditStudentListItemCheckboxLeft;

  @NonNull
  public final Guideline glineUiCloudEditStudentListItemCheckboxRight;

  @NonNull
  public final AppCompatTextView groupName;

  @NonNull
  public final Guideline groupNameBottom;

  @NonNull
  public final ImageView imageUiCloudEditStudentListItemCheckbox;

  @NonNull
  public final AppCompatTextView studentName;

  @NonNull
  public final Guideline studentNameBottom;

  @NonNull
  public final Guideline studentNameTop;

  /**
   * Takes the views in the same order bind finds them. It is private, so no instance exists
   * without the null checks in bind.
   */
  private ViewUiCloudEditStudentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayouUiCloudEditStudentListItemContainer,
      @NonNull ConstraintLayout constraintlayoutUiCloudEditStudentContainer,
      @NonNull ConstraintLayout constraintlayoutUiCloudEditStudentListItemCheckboxContainer,
      @NonNull Guideline glineUiCloudEditStudentListItemCheckboxLeft,
      @NonNull Guideline glineUiCloudEditStudentListItemCheckboxRight,
      @NonNull AppCompatTextView groupName, @NonNull Guideline groupNameBottom,
      @NonNull ImageView imageUiCloudEditStudentListItemCheckbox,
      @NonNull AppCompatTextView studentName, @NonNull Guideline studentNameBottom,
      @NonNull Guideline studentNameTop) {
    this.rootView = rootView;
    this.constraintlayouUiCloudEditStudentListItemContainer = constraintlayouUiCloudEditStudentListItemContainer;
    this.constraintlayoutUiCloudEditStudentContainer = constraintlayoutUiCloudEditStudentContainer;
    this.constraintlayoutUiCloudEditStudentListItemCheckboxContainer = constraintlayoutUiCloudEditStudentListItemCheckboxContainer;
    this.glineUiCloudEditStudentListItemCheckboxLeft = glineUiCloudEditStudentListItemCheckboxLeft;
    this.glineUiCloudEditStudentListItemCheckboxRight = glineUiCloudEditStudentListItemCheckboxRight;
    this.groupName = groupName;
    this.groupNameBottom = groupNameBottom;
    this.imageUiCloudEditStudentListItemCheckbox = imageUiCloudEditStudentListItemCheckbox;
    this.studentName = studentName;
    this.studentNameBottom = studentNameBottom;
    this.studentNameTop = studentNameTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout through the cast done at
    // construction.
    return rootView;
  }

  @NonNull
  public static ViewUiCloudEditStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudEditStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view; adding is done explicitly below.
    View root = inflater.inflate(R.layout.view_ui_cloud_edit_student_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. With attachToParent true and a null parent, this fails with
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiCloudEditStudentItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Eleven lookups, each overwriting id before findViewById; on the first null the break jumps
    // past the return, so id names exactly that view. For example, if the layout lacked
    // group_name, the five earlier lookups succeed, id equals R.id.group_name at the break, and
    // the message names that id.
    missingId: {
      id = R.id.constraintlayou_ui_cloud_edit_student_list_item_container;
      // findViewById also checks the root itself, so an id set on the root would resolve to the
      // root here.
      ConstraintLayout constraintlayouUiCloudEditStudentListItemContainer = rootView.findViewById(id);
      if (constraintlayouUiCloudEditStudentListItemContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_edit_student_container;
      ConstraintLayout constraintlayoutUiCloudEditStudentContainer = rootView.findViewById(id);
      if (constraintlayoutUiCloudEditStudentContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_edit_student_list_item_checkbox_container;
      ConstraintLayout constraintlayoutUiCloudEditStudentListItemCheckboxContainer = rootView.findViewById(id);
      if (constraintlayoutUiCloudEditStudentListItemCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_edit_student_list_item_checkbox_left;
      Guideline glineUiCloudEditStudentListItemCheckboxLeft = rootView.findViewById(id);
      if (glineUiCloudEditStudentListItemCheckboxLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_edit_student_list_item_checkbox_right;
      Guideline glineUiCloudEditStudentListItemCheckboxRight = rootView.findViewById(id);
      if (glineUiCloudEditStudentListItemCheckboxRight == null) {
        break missingId;
      }

      id = R.id.group_name;
      AppCompatTextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_name_bottom;
      Guideline groupNameBottom = rootView.findViewById(id);
      if (groupNameBottom == null) {
        break missingId;
      }

      id = R.id.image_ui_cloud_edit_student_list_item_checkbox;
      // Found as a plain ImageView, so a layout using any ImageView subclass still matches. A view
      // with this id that is not an ImageView fails the assignment with ClassCastException.
      ImageView imageUiCloudEditStudentListItemCheckbox = rootView.findViewById(id);
      if (imageUiCloudEditStudentListItemCheckbox == null) {
        break missingId;
      }

      id = R.id.student_name;
      AppCompatTextView studentName = rootView.findViewById(id);
      if (studentName == null) {
        break missingId;
      }

      id = R.id.student_name_bottom;
      Guideline studentNameBottom = rootView.findViewById(id);
      if (studentNameBottom == null) {
        break missingId;
      }

      id = R.id.student_name_top;
      Guideline studentNameTop = rootView.findViewById(id);
      if (studentNameTop == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, so a wrong root type is reported
      // as ClassCastException rather than as a missing view.
      return new ViewUiCloudEditStudentItemBinding((ConstraintLayout) rootView,
          constraintlayouUiCloudEditStudentListItemContainer,
          constraintlayoutUiCloudEditStudentContainer,
          constraintlayoutUiCloudEditStudentListItemCheckboxContainer,
          glineUiCloudEditStudentListItemCheckboxLeft, glineUiCloudEditStudentListItemCheckboxRight,
          groupName, groupNameBottom, imageUiCloudEditStudentListItemCheckbox, studentName,
          studentNameBottom, studentNameTop);
    }
    // Reached only through a break, so id is the one whose lookup returned null. getResourceName
    // formats it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, so callers never receive a
    // partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
