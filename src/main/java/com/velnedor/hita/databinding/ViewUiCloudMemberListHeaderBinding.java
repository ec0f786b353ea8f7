/*
 * Gives callers typed, non-null references to the views of the view_ui_cloud_member_list_header
 * layout: two Buttons, an AppCompatTextView, an inner ConstraintLayout and three Guidelines. Both
 * inflate overloads build the view tree and pass its root to bind, which can also wrap a view
 * inflated elsewhere. bind resolves each child by id and calls the private constructor only once
 * all seven are found; otherwise it throws. A binding holds only final references, so it never
 * changes after creation.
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
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiCloudMemberListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addGroup;

  @NonNull
  public final ConstraintLayout constraintlayouUiCloudMemberListHeaderContainer;

  @NonNull
  public final Button editGroup;

  @NonNull
  public final Guideline glineUiCloudListHeaderBottom;

  @NonNull
  public final Guideline glineUiCloudListHeaderLeft;

  @NonNull
  public final Guideline glineUiCloudListHeaderTop;

  @NonNull
  public final AppCompatTextView headerName;

  private ViewUiCloudMemberListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addGroup, @NonNull ConstraintLayout constraintlayouUiCloudMemberListHeaderContainer,
      @NonNull Button editGroup, @NonNull Guideline glineUiCloudListHeaderBottom,
      @NonNull Guideline glineUiCloudListHeaderLeft, @NonNull Guideline glineUiCloudListHeaderTop,
      @NonNull AppCompatTextView headerName) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.constraintlayouUiCloudMemberListHeaderContainer = constraintlayouUiCloudMemberListHeaderContainer;
    this.editGroup = editGroup;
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
  public static ViewUiCloudMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudMemberListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than parent,
    // while a non-null parent still supplies layout params. Attaching is done by addView instead,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_ui_cloud_member_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiCloudMemberListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each null check, so a break leaves it holding the first missing id in this
    // sequence. If add_group and the container are found but edit_group is not, edit_group is
    // reported even when later views are absent too.
    missingId: {
      id = R.id.add_group;
      Button addGroup = rootView.findViewById(id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.constraintlayou_ui_cloud_member_list_header_container;
      ConstraintLayout constraintlayouUiCloudMemberListHeaderContainer = rootView.findViewById(id);
      if (constraintlayouUiCloudMemberListHeaderContainer == null) {
        break missingId;
      }

      id = R.id.edit_group;
      Button editGroup = rootView.findViewById(id);
      if (editGroup == null) {
        break missingId;
      }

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

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ViewUiCloudMemberListHeaderBinding((ConstraintLayout) rootView, addGroup,
          constraintlayouUiCloudMemberListHeaderContainer, editGroup, glineUiCloudListHeaderBottom,
          glineUiCloudListHeaderLeft, glineUiCloudListHeaderTop, headerName);
    }
    // Converts the int left in id into its resource name, so the message names the missing view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
