/*
 * Binds the fragment_ui_cloud_member_list layout, rooted at a ConstraintLayout, to a floating
 * action button, a RecyclerView, a SwipeRefreshLayout and an included sub-layout bound through
 * ViewUiCloudMemberListButtonBinding. Inflation flows into bind, which checks the four IDs in
 * field order and throws NullPointerException naming the first one absent.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velnedor.hita.R;

public final class FragmentUiCloudMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addGroup;

  @NonNull
  public final RecyclerView memberListRecycleView;

  /**
   * A nested binding for the included layout, so its children are reached through this object
   * rather than as direct fields.
   */
  @NonNull
  public final ViewUiCloudMemberListButtonBinding studentListLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentUiCloudMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addGroup, @NonNull RecyclerView memberListRecycleView,
      @NonNull ViewUiCloudMemberListButtonBinding studentListLayout,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.addGroup = addGroup;
    this.memberListRecycleView = memberListRecycleView;
    this.studentListLayout = studentListLayout;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiCloudMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiCloudMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params and still
    // returns the root itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ui_cloud_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiCloudMemberListBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_group;
      FloatingActionButton addGroup = rootView.findViewById(id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.member_list_recycle_view;
      RecyclerView memberListRecycleView = rootView.findViewById(id);
      if (memberListRecycleView == null) {
        break missingId;
      }

      id = R.id.student_list_layout;
      View studentListLayout = rootView.findViewById(id);
      if (studentListLayout == null) {
        break missingId;
      }
      // Built from the included root before swipe_container is checked, so if this nested bind
      // throws, the swipe container lookup never runs.
      ViewUiCloudMemberListButtonBinding binding_studentListLayout = ViewUiCloudMemberListButtonBinding.bind(studentListLayout);

      // Checked last, so if both this view and add_group are missing, the message names add_group.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentUiCloudMemberListBinding((ConstraintLayout) rootView, addGroup,
          memberListRecycleView, binding_studentListLayout, swipeContainer);
    }
    // getResourceName yields package:type/entry, for example com.velnedor.hita:id/swipe_container
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
