/*
 * Binds R.layout.fragment_ui_cloud_course_list, whose root is a ConstraintLayout, to a
 * FloatingActionButton, a RecyclerView, a SwipeRefreshLayout and a nested
 * ViewUiCloudCourseListButtonBinding. The inflate overloads pass the root to bind. bind checks the
 * ids in order and either builds the binding or throws a NullPointerException naming the first id
 * it cannot find.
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

public final class FragmentUiCloudCourseListBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final FloatingActionButton addCourseFab;

/**
 * Held as a nested binding rather than a View, so callers reach the included layout's children
 * through that binding's own fields.
 */
@NonNull
public final ViewUiCloudCourseListButtonBinding courseListLayout;

@NonNull
public final RecyclerView courseListRecycleView;

@NonNull
public final SwipeRefreshLayout swipeContainer;

private FragmentUiCloudCourseListBinding(@NonNull ConstraintLayout rootView,
    @NonNull FloatingActionButton addCourseFab,
    @NonNull ViewUiCloudCourseListButtonBinding courseListLayout,
    @NonNull RecyclerView courseListRecycleView, @NonNull SwipeRefreshLayout swipeContainer) {
  this.rootView = rootView;
  this.addCourseFab = addCourseFab;
  this.courseListLayout = courseListLayout;
  this.courseListRecycleView = courseListRecycleView;
  this.swipeContainer = swipeContainer;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentUiCloudCourseListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentUiCloudCourseListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Same pattern as other inflate overloads: parent only supplies layout params, and
  // attachToParent true requires a non-null parent for addView.
  View root = inflater.inflate(R.layout.fragment_ui_cloud_course_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentUiCloudCourseListBinding bind(@NonNull View rootView) {
  // Each lookup records its id first, so a missing view can be reported by name.
  int id;
  missingId: {
    id = R.id.add_course_fab;
    FloatingActionButton addCourseFab = rootView.findViewById(id);
    if (addCourseFab == null) {
      break missingId;
    }

    // The nested part is first found as a plain View and checked for null. It is then handed to
    // ViewUiCloudCourseListButtonBinding.bind, which runs before the RecyclerView and
    // SwipeRefreshLayout lookups.
    id = R.id.course_list_layout;
    View courseListLayout = rootView.findViewById(id);
    if (courseListLayout == null) {
      break missingId;
    }
    ViewUiCloudCourseListButtonBinding binding_courseListLayout = ViewUiCloudCourseListButtonBinding.bind(courseListLayout);

    id = R.id.course_list_recycle_view;
    RecyclerView courseListRecycleView = rootView.findViewById(id);
    if (courseListRecycleView == null) {
      break missingId;
    }

    id = R.id.swipe_container;
    SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
    if (swipeContainer == null) {
      break missingId;
    }

    // The cast to ConstraintLayout happens only after all four lookups succeed.
    return new FragmentUiCloudCourseListBinding((ConstraintLayout) rootView, addCourseFab,
        binding_courseListLayout, courseListRecycleView, swipeContainer);
  }
  // id names the lookup that failed. For example, if only the SwipeRefreshLayout is absent, id is
  // R.id.swipe_container.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
