/*
 * Holds the member list button bar's views: four guidelines, four AppCompatTextViews and one plain
 * View, all found under the top-level ConstraintLayout of
 * R.layout.view_ui_cloud_member_list_button. inflate creates the tree and calls bind. bind looks
 * up each id in turn and throws on the first that is absent; otherwise it builds the holder, so
 * all nine public fields are non-null. Callers use the text views through these fields rather than
 * searching the tree again, and getRoot returns the root for placement in a parent.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiCloudMemberListButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glineUiCloudMemberListButtonActionRight;

  @NonNull
  public final Guideline glineUiCloudMemberListButtonBottom;

  @NonNull
  public final Guideline glineUiCloudMemberListButtonSelectLeft;

  @NonNull
  public final Guideline glineUiCloudMemberListButtonTop;

  @NonNull
  public final AppCompatTextView textUiCloudMemberListAction;

  @NonNull
  public final AppCompatTextView textUiCloudMemberListCancel;

  @NonNull
  public final AppCompatTextView textUiCloudMemberListManage;

  @NonNull
  public final AppCompatTextView textUiCloudMemberListSelect;

  /**
   * Declared as a plain View, so bind accepts any view type with this id and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View viewUiCloudMemberListCancelPre;

  /**
   * Private, with parameters in the same order as the lookups in bind; the two must be kept in
   * step.
   */
  private ViewUiCloudMemberListButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glineUiCloudMemberListButtonActionRight,
      @NonNull Guideline glineUiCloudMemberListButtonBottom,
      @NonNull Guideline glineUiCloudMemberListButtonSelectLeft,
      @NonNull Guideline glineUiCloudMemberListButtonTop,
      @NonNull AppCompatTextView textUiCloudMemberListAction,
      @NonNull AppCompatTextView textUiCloudMemberListCancel,
      @NonNull AppCompatTextView textUiCloudMemberListManage,
      @NonNull AppCompatTextView textUiCloudMemberListSelect,
      @NonNull View viewUiCloudMemberListCancelPre) {
    this.rootView = rootView;
    this.glineUiCloudMemberListButtonActionRight = glineUiCloudMemberListButtonActionRight;
    this.glineUiCloudMemberListButtonBottom = glineUiCloudMemberListButtonBottom;
    this.glineUiCloudMemberListButtonSelectLeft = glineUiCloudMemberListButtonSelectLeft;
    this.glineUiCloudMemberListButtonTop = glineUiCloudMemberListButtonTop;
    this.textUiCloudMemberListAction = textUiCloudMemberListAction;
    this.textUiCloudMemberListCancel = textUiCloudMemberListCancel;
    this.textUiCloudMemberListManage = textUiCloudMemberListManage;
    this.textUiCloudMemberListSelect = textUiCloudMemberListSelect;
    this.viewUiCloudMemberListCancelPre = viewUiCloudMemberListCancelPre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, never a parent it was added to.
    return rootView;
  }

  @NonNull
  public static ViewUiCloudMemberListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ params on the XML root, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudMemberListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. Passing true would make the inflater return the
    // parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.view_ui_cloud_member_list_button, parent, false);
    if (attachToParent) {
      // Adds the root after the parent's existing children; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiCloudMemberListButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Nine lookups in a fixed order. The first null breaks out with id still set to its id, and
    // the views after it are not searched.
    missingId: {
      id = R.id.gline_ui_cloud_member_list_button_action_right;
      Guideline glineUiCloudMemberListButtonActionRight = rootView.findViewById(id);
      if (glineUiCloudMemberListButtonActionRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_member_list_button_bottom;
      Guideline glineUiCloudMemberListButtonBottom = rootView.findViewById(id);
      if (glineUiCloudMemberListButtonBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_member_list_button_select_left;
      Guideline glineUiCloudMemberListButtonSelectLeft = rootView.findViewById(id);
      if (glineUiCloudMemberListButtonSelectLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_member_list_button_top;
      Guideline glineUiCloudMemberListButtonTop = rootView.findViewById(id);
      if (glineUiCloudMemberListButtonTop == null) {
        break missingId;
      }

      id = R.id.text_ui_cloud_member_list_action;
      AppCompatTextView textUiCloudMemberListAction = rootView.findViewById(id);
      if (textUiCloudMemberListAction == null) {
        break missingId;
      }

      id = R.id.text_ui_cloud_member_list_cancel;
      AppCompatTextView textUiCloudMemberListCancel = rootView.findViewById(id);
      if (textUiCloudMemberListCancel == null) {
        break missingId;
      }

      id = R.id.text_ui_cloud_member_list_manage;
      AppCompatTextView textUiCloudMemberListManage = rootView.findViewById(id);
      if (textUiCloudMemberListManage == null) {
        break missingId;
      }

      id = R.id.text_ui_cloud_member_list_select;
      AppCompatTextView textUiCloudMemberListSelect = rootView.findViewById(id);
      if (textUiCloudMemberListSelect == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_member_list_cancel_pre;
      // findViewById on the root also matches the root itself, and any view type with this id
      // satisfies the plain View field.
      View viewUiCloudMemberListCancelPre = rootView.findViewById(id);
      if (viewUiCloudMemberListCancelPre == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to ConstraintLayout fails with
      // ClassCastException for any other root type.
      return new ViewUiCloudMemberListButtonBinding((ConstraintLayout) rootView,
          glineUiCloudMemberListButtonActionRight, glineUiCloudMemberListButtonBottom,
          glineUiCloudMemberListButtonSelectLeft, glineUiCloudMemberListButtonTop,
          textUiCloudMemberListAction, textUiCloudMemberListCancel, textUiCloudMemberListManage,
          textUiCloudMemberListSelect, viewUiCloudMemberListCancelPre);
    }
    // For example, if text_ui_cloud_member_list_cancel were absent, the five earlier lookups pass,
    // id holds R.id.text_ui_cloud_member_list_cancel, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the id name appended, so the failure shows up at bind
    // time rather than as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
