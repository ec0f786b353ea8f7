/*
 * Gives callers typed, non-null references to the 27 views of the view_ui_cloud_member_list_item
 * layout: five ConstraintLayouts, fourteen Guidelines, three ImageViews, a CircleImageView, an
 * EditText and three AppCompatTextViews. Both inflate overloads build the tree from that layout
 * and hand its root to bind, which can also wrap an already inflated view. bind looks up every
 * child in one fixed sequence and constructs the binding only when all are found; the first
 * missing id ends the lookups with an exception. Each binding holds only final references, so it
 * is fixed once built.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;
import com.velnedor.hita.widget.CircleImageView;

public final class ViewUiCloudMemberListItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the next four ConstraintLayout fields are found by id beneath the root and checked
   * non-null in bind, so callers can use them directly without their own null checks.
   */
  @NonNull
  public final ConstraintLayout constraintlayouUiCloudEditStudentListItemContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudEditStudentListItemCheckboxContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudListItemInfoContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudListItemInfoImageContainer;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudListItemInfoTextContainer;

  /**
   * The Guidelines from here through guideline7 are required just like visible views, so removing
   * any of their ids from the layout makes bind throw instead of leaving the field null.
   */
  @NonNull
  public final Guideline glineUiCloudAdapterIdLeft;

  @NonNull
  public final Guideline glineUiCloudAdapterIdRight;

  @NonNull
  public final Guideline glineUiCloudAdapterIdTop;

  @NonNull
  public final Guideline glineUiCloudEditStudentListItemCheckboxLeft;

  @NonNull
  public final Guideline glineUiCloudListItemCheckboxContainerRight;

  @NonNull
  public final Guideline glineUiCloudListItemContainerOuterRight;

  @NonNull
  public final Guideline glineUiCloudListItemMoreLeft;

  @NonNull
  public final Guideline glineUiCloudListItemMoreRight;

  /**
   * Field names follow the ids that bind looks up, so guideline11 holds the view found under the
   * guideline11 id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline7;

  /**
   * Declared as ImageView, so any ImageView subclass found at this id satisfies bind; the same
   * holds for imageUiCloudListItemMore and taskListAdapterImageView.
   */
  @NonNull
  public final ImageView imageUiCloudEditStudentListItemCheckbox;

  @NonNull
  public final ImageView imageUiCloudListItemMore;

  /**
   * Requires the view at student_adapter_image_frame to be a CircleImageView, as enforced by the
   * lookup in bind.
   */
  @NonNull
  public final CircleImageView studentAdapterImageFrame;

  /**
   * Typed as EditText, so callers can read or change its editable text through this field without
   * casting.
   */
  @NonNull
  public final EditText studentAdapterStdIdEdit;

  /**
   * Typed as AppCompatTextView, so setting its text needs no cast; the same holds for
   * taskListAdapterIdGroup and taskListAdapterName.
   */
  @NonNull
  public final AppCompatTextView taskListAdapterGroupDate;

  @NonNull
  public final AppCompatTextView taskListAdapterIdGroup;

  @NonNull
  public final ImageView taskListAdapterImageView;

  @NonNull
  public final AppCompatTextView taskListAdapterName;

  /**
   * Parameters come in the same alphabetical order as the fields and as the lookups in bind.
   * Because arguments are positional, swapping two views of the same type would still compile but
   * bind the wrong view to a field. Only bind calls this, after all 27 lookups returned non-null.
   */
  private ViewUiCloudMemberListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayouUiCloudEditStudentListItemContainer,
      @NonNull ConstraintLayout constraintlayoutUiCloudEditStudentListItemCheckboxContainer,
      @NonNull ConstraintLayout constraintlayoutUiCloudListItemInfoContainer,
      @NonNull ConstraintLayout constraintlayoutUiCloudListItemInfoImageContainer,
      @NonNull ConstraintLayout constraintlayoutUiCloudListItemInfoTextContainer,
      @NonNull Guideline glineUiCloudAdapterIdLeft, @NonNull Guideline glineUiCloudAdapterIdRight,
      @NonNull Guideline glineUiCloudAdapterIdTop,
      @NonNull Guideline glineUiCloudEditStudentListItemCheckboxLeft,
      @NonNull Guideline glineUiCloudListItemCheckboxContainerRight,
      @NonNull Guideline glineUiCloudListItemContainerOuterRight,
      @NonNull Guideline glineUiCloudListItemMoreLeft,
      @NonNull Guideline glineUiCloudListItemMoreRight, @NonNull Guideline guideline,
      @NonNull Guideline guideline11, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline5, @NonNull Guideline guideline7,
      @NonNull ImageView imageUiCloudEditStudentListItemCheckbox,
      @NonNull ImageView imageUiCloudListItemMore,
      @NonNull CircleImageView studentAdapterImageFrame,
      @NonNull EditText studentAdapterStdIdEdit,
      @NonNull AppCompatTextView taskListAdapterGroupDate,
      @NonNull AppCompatTextView taskListAdapterIdGroup,
      @NonNull ImageView taskListAdapterImageView,
      @NonNull AppCompatTextView taskListAdapterName) {
    this.rootView = rootView;
    this.constraintlayouUiCloudEditStudentListItemContainer = constraintlayouUiCloudEditStudentListItemContainer;
    this.constraintlayoutUiCloudEditStudentListItemCheckboxContainer = constraintlayoutUiCloudEditStudentListItemCheckboxContainer;
    this.constraintlayoutUiCloudListItemInfoContainer = constraintlayoutUiCloudListItemInfoContainer;
    this.constraintlayoutUiCloudListItemInfoImageContainer = constraintlayoutUiCloudListItemInfoImageContainer;
    this.constraintlayoutUiCloudListItemInfoTextContainer = constraintlayoutUiCloudListItemInfoTextContainer;
    this.glineUiCloudAdapterIdLeft = glineUiCloudAdapterIdLeft;
    this.glineUiCloudAdapterIdRight = glineUiCloudAdapterIdRight;
    this.glineUiCloudAdapterIdTop = glineUiCloudAdapterIdTop;
    this.glineUiCloudEditStudentListItemCheckboxLeft = glineUiCloudEditStudentListItemCheckboxLeft;
    this.glineUiCloudListItemCheckboxContainerRight = glineUiCloudListItemCheckboxContainerRight;
    this.glineUiCloudListItemContainerOuterRight = glineUiCloudListItemContainerOuterRight;
    this.glineUiCloudListItemMoreLeft = glineUiCloudListItemMoreLeft;
    this.glineUiCloudListItemMoreRight = glineUiCloudListItemMoreRight;
    this.guideline = guideline;
    this.guideline11 = guideline11;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.imageUiCloudEditStudentListItemCheckbox = imageUiCloudEditStudentListItemCheckbox;
    this.imageUiCloudListItemMore = imageUiCloudListItemMore;
    this.studentAdapterImageFrame = studentAdapterImageFrame;
    this.studentAdapterStdIdEdit = studentAdapterStdIdEdit;
    this.taskListAdapterGroupDate = taskListAdapterGroupDate;
    this.taskListAdapterIdGroup = taskListAdapterIdGroup;
    this.taskListAdapterImageView = taskListAdapterImageView;
    this.taskListAdapterName = taskListAdapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrower than the View that ViewBinding
    // declares, so callers can use layout-specific methods on it without a cast.
    return rootView;
  }

  @NonNull
  public static ViewUiCloudMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the returned root then gets no layout params from
    // a container and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated root and not parent; parent,
    // when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.view_ui_cloud_member_list_item, parent, false);
    // Attachment happens here instead; parent must be non-null whenever attachToParent is true,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiCloudMemberListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id into id before the null check, so the break that leaves this
    // block carries the id of the first view not found.
    missingId: {
      // Lookups run in this fixed sequence, so when several views are missing only the earliest is
      // reported. For example, with both guideline and guideline7 absent, the exception names
      // guideline.
      id = R.id.constraintlayou_ui_cloud_edit_student_list_item_container;
      ConstraintLayout constraintlayouUiCloudEditStudentListItemContainer = rootView.findViewById(id);
      if (constraintlayouUiCloudEditStudentListItemContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_edit_student_list_item_checkbox_container;
      ConstraintLayout constraintlayoutUiCloudEditStudentListItemCheckboxContainer = rootView.findViewById(id);
      if (constraintlayoutUiCloudEditStudentListItemCheckboxContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_list_item_info_container;
      ConstraintLayout constraintlayoutUiCloudListItemInfoContainer = rootView.findViewById(id);
      if (constraintlayoutUiCloudListItemInfoContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_list_item_info_image_container;
      ConstraintLayout constraintlayoutUiCloudListItemInfoImageContainer = rootView.findViewById(id);
      if (constraintlayoutUiCloudListItemInfoImageContainer == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_list_item_info_text_container;
      ConstraintLayout constraintlayoutUiCloudListItemInfoTextContainer = rootView.findViewById(id);
      if (constraintlayoutUiCloudListItemInfoTextContainer == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_adapter_id_left;
      Guideline glineUiCloudAdapterIdLeft = rootView.findViewById(id);
      if (glineUiCloudAdapterIdLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_adapter_id_right;
      Guideline glineUiCloudAdapterIdRight = rootView.findViewById(id);
      if (glineUiCloudAdapterIdRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_adapter_id_top;
      Guideline glineUiCloudAdapterIdTop = rootView.findViewById(id);
      if (glineUiCloudAdapterIdTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_edit_student_list_item_checkbox_left;
      Guideline glineUiCloudEditStudentListItemCheckboxLeft = rootView.findViewById(id);
      if (glineUiCloudEditStudentListItemCheckboxLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_list_item_checkbox_container_right;
      Guideline glineUiCloudListItemCheckboxContainerRight = rootView.findViewById(id);
      if (glineUiCloudListItemCheckboxContainerRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_list_item_container_outer_right;
      Guideline glineUiCloudListItemContainerOuterRight = rootView.findViewById(id);
      if (glineUiCloudListItemContainerOuterRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_list_item_more_left;
      Guideline glineUiCloudListItemMoreLeft = rootView.findViewById(id);
      if (glineUiCloudListItemMoreLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_list_item_more_right;
      Guideline glineUiCloudListItemMoreRight = rootView.findViewById(id);
      if (glineUiCloudListItemMoreRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.image_ui_cloud_edit_student_list_item_checkbox;
      ImageView imageUiCloudEditStudentListItemCheckbox = rootView.findViewById(id);
      if (imageUiCloudEditStudentListItemCheckbox == null) {
        break missingId;
      }

      id = R.id.image_ui_cloud_list_item_more;
      ImageView imageUiCloudListItemMore = rootView.findViewById(id);
      if (imageUiCloudListItemMore == null) {
        break missingId;
      }

      // The generic findViewById returns the type of the receiving variable, so the cast to
      // CircleImageView happens on this assignment, and a view of another type throws
      // ClassCastException before the null check runs.
      id = R.id.student_adapter_image_frame;
      CircleImageView studentAdapterImageFrame = rootView.findViewById(id);
      if (studentAdapterImageFrame == null) {
        break missingId;
      }

      id = R.id.student_adapter_std_id_edit;
      EditText studentAdapterStdIdEdit = rootView.findViewById(id);
      if (studentAdapterStdIdEdit == null) {
        break missingId;
      }

      id = R.id.task_list_adapter_group_date;
      AppCompatTextView taskListAdapterGroupDate = rootView.findViewById(id);
      if (taskListAdapterGroupDate == null) {
        break missingId;
      }

      id = R.id.task_list_adapter_id_group;
      AppCompatTextView taskListAdapterIdGroup = rootView.findViewById(id);
      if (taskListAdapterIdGroup == null) {
        break missingId;
      }

      id = R.id.task_list_adapter_image_view;
      ImageView taskListAdapterImageView = rootView.findViewById(id);
      if (taskListAdapterImageView == null) {
        break missingId;
      }

      id = R.id.task_list_adapter_name;
      AppCompatTextView taskListAdapterName = rootView.findViewById(id);
      if (taskListAdapterName == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast needs the root itself to be a
      // ConstraintLayout, and any other root type throws ClassCastException here.
      return new ViewUiCloudMemberListItemBinding((ConstraintLayout) rootView,
          constraintlayouUiCloudEditStudentListItemContainer,
          constraintlayoutUiCloudEditStudentListItemCheckboxContainer,
          constraintlayoutUiCloudListItemInfoContainer,
          constraintlayoutUiCloudListItemInfoImageContainer,
          constraintlayoutUiCloudListItemInfoTextContainer, glineUiCloudAdapterIdLeft,
          glineUiCloudAdapterIdRight, glineUiCloudAdapterIdTop,
          glineUiCloudEditStudentListItemCheckboxLeft,
          glineUiCloudListItemCheckboxContainerRight,
          glineUiCloudListItemContainerOuterRight, glineUiCloudListItemMoreLeft,
          glineUiCloudListItemMoreRight, guideline, guideline11, guideline2, guideline3,
          guideline5, guideline7, imageUiCloudEditStudentListItemCheckbox, imageUiCloudListItemMore,
          studentAdapterImageFrame, studentAdapterStdIdEdit, taskListAdapterGroupDate,
          taskListAdapterIdGroup, taskListAdapterImageView, taskListAdapterName);
    }
    // getResourceName turns the numeric id into its full resource name, giving a message that
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers of bind and of both inflate overloads
    // either get a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
