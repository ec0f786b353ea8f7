/*
 * Wraps the inflated fragment_ui_cloud_record_list layout in an object holding typed references to
 * its ConstraintLayout root, a Button, a RecyclerView and a nested binding built from the
 * record_list_layout view. Both inflate overloads end in bind. bind looks each required view up
 * once and throws if any is absent, so a constructed instance never holds a null field.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiCloudRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonUiCloudTaskListEnterExscoreDetail;

  @NonNull
  public final RecyclerView cloudRecordListRecycleView;

  @NonNull
  public final ViewUiCloudMemberListButtonBinding recordListLayout;

  private FragmentUiCloudRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonUiCloudTaskListEnterExscoreDetail,
      @NonNull RecyclerView cloudRecordListRecycleView,
      @NonNull ViewUiCloudMemberListButtonBinding recordListLayout) {
    this.rootView = rootView;
    this.buttonUiCloudTaskListEnterExscoreDetail = buttonUiCloudTaskListEnterExscoreDetail;
    this.cloudRecordListRecycleView = cloudRecordListRecycleView;
    this.recordListLayout = recordListLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiCloudRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiCloudRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's LayoutParams, yet makes
    // the inflater return the layout's own root instead of parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_ui_cloud_record_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiCloudRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_ui_cloud_task_list_enter_exscore_detail;
      Button buttonUiCloudTaskListEnterExscoreDetail = rootView.findViewById(id);
      if (buttonUiCloudTaskListEnterExscoreDetail == null) {
        break missingId;
      }

      id = R.id.cloud_record_list_recycle_view;
      RecyclerView cloudRecordListRecycleView = rootView.findViewById(id);
      if (cloudRecordListRecycleView == null) {
        break missingId;
      }

      id = R.id.record_list_layout;
      View recordListLayout = rootView.findViewById(id);
      if (recordListLayout == null) {
        break missingId;
      }
      // The plain View found above is handed to the nested class's bind, and the result becomes
      // the recordListLayout field.
      ViewUiCloudMemberListButtonBinding binding_recordListLayout = ViewUiCloudMemberListButtonBinding.bind(recordListLayout);

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new FragmentUiCloudRecordListBinding((ConstraintLayout) rootView,
          buttonUiCloudTaskListEnterExscoreDetail, cloudRecordListRecycleView,
          binding_recordListLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
