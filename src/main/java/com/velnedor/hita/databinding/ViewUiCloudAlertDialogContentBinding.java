/*
 * Gives typed access to the views of the view_ui_cloud_alert_dialog_content layout: a
 * ConstraintLayout root with a text view and two Guideline views. inflate builds the tree, and
 * bind checks all three children by id before constructing the binding. Otherwise bind throws with
 * the missing view's resource name.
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

public final class ViewUiCloudAlertDialogContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cloudAlertDialogContent;

  /**
   * Guideline views are ConstraintLayout helpers; binding them lets code adjust them after
   * inflation.
   */
  @NonNull
  public final Guideline glineUiCloudAlertDialogLeft;

  @NonNull
  public final Guideline glineUiCloudAlertDialogRight;

  private ViewUiCloudAlertDialogContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cloudAlertDialogContent,
      @NonNull Guideline glineUiCloudAlertDialogLeft,
      @NonNull Guideline glineUiCloudAlertDialogRight) {
    this.rootView = rootView;
    this.cloudAlertDialogContent = cloudAlertDialogContent;
    this.glineUiCloudAlertDialogLeft = glineUiCloudAlertDialogLeft;
    this.glineUiCloudAlertDialogRight = glineUiCloudAlertDialogRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiCloudAlertDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudAlertDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root rather than parent. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_ui_cloud_alert_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiCloudAlertDialogContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Checked in field order, so if the content view and a guideline are both absent,
    // cloud_alert_dialog_content is the id named.
    missingId: {
      id = R.id.cloud_alert_dialog_content;
      // Must be an AppCompatTextView or a subclass; another class with this id throws
      // ClassCastException here.
      AppCompatTextView cloudAlertDialogContent = rootView.findViewById(id);
      if (cloudAlertDialogContent == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_alert_dialog_left;
      Guideline glineUiCloudAlertDialogLeft = rootView.findViewById(id);
      if (glineUiCloudAlertDialogLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_alert_dialog_right;
      Guideline glineUiCloudAlertDialogRight = rootView.findViewById(id);
      if (glineUiCloudAlertDialogRight == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore still runs every lookup before throwing ClassCastException.
      return new ViewUiCloudAlertDialogContentBinding((ConstraintLayout) rootView,
          cloudAlertDialogContent, glineUiCloudAlertDialogLeft, glineUiCloudAlertDialogRight);
    }
    // id holds the first missing view's id, because only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
