/*
 * Gives typed access to the edit student group dialog: a group name text, a student list, save and
 * cancel buttons and eight guidelines. inflate builds R.layout.dialog_ui_edit_student_group and
 * passes the root to bind. bind finds the twelve child views by id in field order and throws at
 * the first absent one. Otherwise it stores them in final fields through the private constructor.
 * No listeners, adapters or text are set here; code holding the binding works on the fields after
 * it is created.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

/**
 * An instance keeps references to every bound view. As long as the binding is reachable, the whole
 * dialog view tree stays reachable too.
 */
public final class DialogUiEditStudentGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Button, so bind accepts a Button or any subclass of it under this id.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView editStudentList;

  /**
   * The eight Guideline fields are layout anchors. bind requires each one, so removing any from
   * the layout makes bind throw even though no method here reads them.
   */
  @NonNull
  public final Guideline glineUiEditStuGroupDialogBottom;

  @NonNull
  public final Guideline glineUiEditStuGroupDialogLeft;

  @NonNull
  public final Guideline glineUiEditStuGroupDialogRight;

  @NonNull
  public final Guideline glineUiEditStuGroupDialogTop;

  @NonNull
  public final Guideline glineUiEditStuGroupSaveButtonLeft;

  @NonNull
  public final Guideline glineUiEditStuGroupSubTitleBottom;

  @NonNull
  public final Guideline glineUiEditStuGroupSubTitleTop;

  @NonNull
  public final Guideline glineUiEditStuGroupTitleBottom;

  @NonNull
  public final AppCompatTextView groupName;

  @NonNull
  public final Button saveButton;

  /**
   * Private, so every instance passes through bind's null checks first. The arguments are stored
   * as given, in field order.
   */
  private DialogUiEditStudentGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull RecyclerView editStudentList,
      @NonNull Guideline glineUiEditStuGroupDialogBottom,
      @NonNull Guideline glineUiEditStuGroupDialogLeft,
      @NonNull Guideline glineUiEditStuGroupDialogRight,
      @NonNull Guideline glineUiEditStuGroupDialogTop,
      @NonNull Guideline glineUiEditStuGroupSaveButtonLeft,
      @NonNull Guideline glineUiEditStuGroupSubTitleBottom,
      @NonNull Guideline glineUiEditStuGroupSubTitleTop,
      @NonNull Guideline glineUiEditStuGroupTitleBottom, @NonNull AppCompatTextView groupName,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.editStudentList = editStudentList;
    this.glineUiEditStuGroupDialogBottom = glineUiEditStuGroupDialogBottom;
    this.glineUiEditStuGroupDialogLeft = glineUiEditStuGroupDialogLeft;
    this.glineUiEditStuGroupDialogRight = glineUiEditStuGroupDialogRight;
    this.glineUiEditStuGroupDialogTop = glineUiEditStuGroupDialogTop;
    this.glineUiEditStuGroupSaveButtonLeft = glineUiEditStuGroupSaveButtonLeft;
    this.glineUiEditStuGroupSubTitleBottom = glineUiEditStuGroupSubTitleBottom;
    this.glineUiEditStuGroupSubTitleTop = glineUiEditStuGroupSubTitleTop;
    this.glineUiEditStuGroupTitleBottom = glineUiEditStuGroupTitleBottom;
    this.groupName = groupName;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received. For an instance from inflate, this is the inflated layout
    // root, which is attached only when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static DialogUiEditStudentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root's layout_ attributes get no LayoutParams,
    // and the caller must attach or show the detached result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUiEditStudentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root and not parent.
    // Attaching is done separately, so bind searches the right tree in both cases.
    View root = inflater.inflate(R.layout.dialog_ui_edit_student_group, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be a ConstraintLayout that contains all twelve ids. findViewById also
   * matches rootView itself and returns the first match when an id repeats.
   */
  @NonNull
  public static DialogUiEditStudentGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block, so after any break it still names the lookup that
    // failed. Only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_student_list;
      // A view with this id that is not a RecyclerView makes this assignment throw
      // ClassCastException instead of breaking out. The missing-id message below therefore covers
      // absence only.
      RecyclerView editStudentList = rootView.findViewById(id);
      if (editStudentList == null) {
        break missingId;
      }

      id = R.id.gline_ui_edit_stu_group_dialog_bottom;
      Guideline glineUiEditStuGroupDialogBottom = rootView.findViewById(id);
      if (glineUiEditStuGroupDialogBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_edit_stu_group_dialog_left;
      Guideline glineUiEditStuGroupDialogLeft = rootView.findViewById(id);
      if (glineUiEditStuGroupDialogLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_edit_stu_group_dialog_right;
      Guideline glineUiEditStuGroupDialogRight = rootView.findViewById(id);
      if (glineUiEditStuGroupDialogRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_edit_stu_group_dialog_top;
      Guideline glineUiEditStuGroupDialogTop = rootView.findViewById(id);
      if (glineUiEditStuGroupDialogTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_edit_stu_group_save_button_left;
      Guideline glineUiEditStuGroupSaveButtonLeft = rootView.findViewById(id);
      if (glineUiEditStuGroupSaveButtonLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_edit_stu_group_sub_title_bottom;
      Guideline glineUiEditStuGroupSubTitleBottom = rootView.findViewById(id);
      if (glineUiEditStuGroupSubTitleBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_edit_stu_group_sub_title_top;
      Guideline glineUiEditStuGroupSubTitleTop = rootView.findViewById(id);
      if (glineUiEditStuGroupSubTitleTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_edit_stu_group_title_bottom;
      Guideline glineUiEditStuGroupTitleBottom = rootView.findViewById(id);
      if (glineUiEditStuGroupTitleBottom == null) {
        break missingId;
      }

      id = R.id.group_name;
      AppCompatTextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.save_button;
      // Worked case: if save_button is the only missing view, the eleven earlier lookups succeed
      // and id ends as R.id.save_button for the message.
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. rootView is cast here, so a root
      // of another type fails with ClassCastException at this point.
      return new DialogUiEditStudentGroupBinding((ConstraintLayout) rootView, cancelButton,
          editStudentList, glineUiEditStuGroupDialogBottom, glineUiEditStuGroupDialogLeft,
          glineUiEditStuGroupDialogRight, glineUiEditStuGroupDialogTop,
          glineUiEditStuGroupSaveButtonLeft, glineUiEditStuGroupSubTitleBottom,
          glineUiEditStuGroupSubTitleTop, glineUiEditStuGroupTitleBottom, groupName, saveButton);
    }
    // getResourceName returns the package:type/entry form of the failed id. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
