/*
 * Binds the edit-student header layout. inflate builds the view tree from
 * R.layout.view_ui_cloud_edit_student_header and passes it to bind. bind finds the three
 * guidelines and the header text view under the root and stores them, with the root, in one holder
 * whose fields never change. Callers then use the public final fields instead of searching the
 * tree again, and getRoot returns the ConstraintLayout to place in a parent.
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

public final class ViewUiCloudEditStudentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glineUiCloudListHeaderBottom;

  @NonNull
  public final Guideline glineUiCloudListHeaderLeft;

  @NonNull
  public final Guideline glineUiCloudListHeaderTop;

  @NonNull
  public final AppCompatTextView headerName;

  /**
   * Private, so bind is the only way to build an instance and every field has passed its null
   * check before it is stored.
   */
  private ViewUiCloudEditStudentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glineUiCloudListHeaderBottom,
      @NonNull Guideline glineUiCloudListHeaderLeft, @NonNull Guideline glineUiCloudListHeaderTop,
      @NonNull AppCompatTextView headerName) {
    this.rootView = rootView;
    this.glineUiCloudListHeaderBottom = glineUiCloudListHeaderBottom;
    this.glineUiCloudListHeaderLeft = glineUiCloudListHeaderLeft;
    this.glineUiCloudListHeaderTop = glineUiCloudListHeaderTop;
    this.headerName = headerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiCloudEditStudentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudEditStudentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are built for that
    // parent. The inflater is always told false because attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_ui_cloud_edit_student_header, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException before
      // bind runs, so callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiCloudEditStudentHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first null. break missingId skips the
    // constructor and falls through to the error path, with id still holding the id of the failed
    // lookup.
    missingId: {
      id = R.id.gline_ui_cloud_list_header_bottom;
      Guideline glineUiCloudListHeaderBottom = rootView.findViewById(id);
      if (glineUiCloudListHeaderBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_list_header_left;
      Guideline glineUiCloudListHeaderLeft = rootView.findViewById(id);
      if (glineUiCloudListHeaderLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_list_header_top;
      Guideline glineUiCloudListHeaderTop = rootView.findViewById(id);
      if (glineUiCloudListHeaderTop == null) {
        break missingId;
      }

      id = R.id.header_name;
      AppCompatTextView headerName = rootView.findViewById(id);
      if (headerName == null) {
        break missingId;
      }

      return new ViewUiCloudEditStudentHeaderBinding((ConstraintLayout) rootView,
          glineUiCloudListHeaderBottom, glineUiCloudListHeaderLeft, glineUiCloudListHeaderTop,
          headerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
