/*
 * Gives typed, non-null access to the views of the fragment_ui_cloud_task_list layout: six
 * AppCompatTextViews, fourteen Guidelines, a RecyclerView and an inner ConstraintLayout, all under
 * a ConstraintLayout root. Callers go through either inflate overload or straight to bind with an
 * already inflated view. bind fetches the twenty-two views one after another, stops at the first
 * that is absent and throws, and otherwise passes them all to the private constructor. The
 * instance only stores references and adds no behaviour of its own, so the layout file and this
 * class must declare the same ids and view types.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiCloudTaskListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView courseManagementDoneActivity;

  @NonNull
  public final AppCompatTextView courseManagementDoneActivityTitle;

  /**
   * Every Guideline field is a required lookup in bind: removing one from the layout makes bind
   * throw rather than leave the field null.
   */
  @NonNull
  public final Guideline courseManagementGuideline;

  @NonNull
  public final AppCompatTextView courseManagementUndoneActivity;

  @NonNull
  public final AppCompatTextView courseManagementUndoneActivityTitle;

  @NonNull
  public final AppCompatTextView courseManagementWillcompleteActivity;

  @NonNull
  public final AppCompatTextView courseManagementWillcompleteActivityTitle;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guideline22;

  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guideline27;

  @NonNull
  public final Guideline guideline28;

  @NonNull
  public final Guideline guideline42;

  @NonNull
  public final RecyclerView memberListRecycleView;

  /**
   * A separate view from rootView even though both are ConstraintLayouts; it is found by its own
   * id inside the root.
   */
  @NonNull
  public final ConstraintLayout taskListTitleConstraintLayout;

  /**
   * Private so instances come only from bind after every argument has been checked non-null; the
   * argument order must match the call in bind exactly, because many parameters share the
   * Guideline type and a swapped pair would still compile.
   */
  private FragmentUiCloudTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView courseManagementDoneActivity,
      @NonNull AppCompatTextView courseManagementDoneActivityTitle,
      @NonNull Guideline courseManagementGuideline,
      @NonNull AppCompatTextView courseManagementUndoneActivity,
      @NonNull AppCompatTextView courseManagementUndoneActivityTitle,
      @NonNull AppCompatTextView courseManagementWillcompleteActivity,
      @NonNull AppCompatTextView courseManagementWillcompleteActivityTitle,
      @NonNull Guideline guideline18, @NonNull Guideline guideline19, @NonNull Guideline guideline2,
      @NonNull Guideline guideline20, @NonNull Guideline guideline21, @NonNull Guideline guideline22,
      @NonNull Guideline guideline23, @NonNull Guideline guideline24, @NonNull Guideline guideline25,
      @NonNull Guideline guideline26, @NonNull Guideline guideline27, @NonNull Guideline guideline28,
      @NonNull Guideline guideline42, @NonNull RecyclerView memberListRecycleView,
      @NonNull ConstraintLayout taskListTitleConstraintLayout) {
    this.rootView = rootView;
    this.courseManagementDoneActivity = courseManagementDoneActivity;
    this.courseManagementDoneActivityTitle = courseManagementDoneActivityTitle;
    this.courseManagementGuideline = courseManagementGuideline;
    this.courseManagementUndoneActivity = courseManagementUndoneActivity;
    this.courseManagementUndoneActivityTitle = courseManagementUndoneActivityTitle;
    this.courseManagementWillcompleteActivity = courseManagementWillcompleteActivity;
    this.courseManagementWillcompleteActivityTitle = courseManagementWillcompleteActivityTitle;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.guideline2 = guideline2;
    this.guideline20 = guideline20;
    this.guideline21 = guideline21;
    this.guideline22 = guideline22;
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.guideline25 = guideline25;
    this.guideline26 = guideline26;
    this.guideline27 = guideline27;
    this.guideline28 = guideline28;
    this.guideline42 = guideline42;
    this.memberListRecycleView = memberListRecycleView;
    this.taskListTitleConstraintLayout = taskListTitleConstraintLayout;
  }

  /**
   * Returns the view that was given to bind, which after inflate is the layout's top-level view
   * and never the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiCloudTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to produce LayoutParams
    // from, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiCloudTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // while parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_ui_cloud_task_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches down from root, so binding after addView finds the same views it would
    // on the detached root.
    return bind(root);
  }

  @NonNull
  public static FragmentUiCloudTaskListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the lines after it, while the return
    // inside skips them. Lookups run in the order written, so with both guideline19 and guideline2
    // missing, the block exits at guideline19 and only that id is reported.
    missingId: {
      id = R.id.course_management_done_activity;
      AppCompatTextView courseManagementDoneActivity = rootView.findViewById(id);
      if (courseManagementDoneActivity == null) {
        break missingId;
      }

      id = R.id.course_management_done_activity_title;
      AppCompatTextView courseManagementDoneActivityTitle = rootView.findViewById(id);
      if (courseManagementDoneActivityTitle == null) {
        break missingId;
      }

      id = R.id.course_management_guideline;
      Guideline courseManagementGuideline = rootView.findViewById(id);
      if (courseManagementGuideline == null) {
        break missingId;
      }

      id = R.id.course_management_undone_activity;
      AppCompatTextView courseManagementUndoneActivity = rootView.findViewById(id);
      if (courseManagementUndoneActivity == null) {
        break missingId;
      }

      id = R.id.course_management_undone_activity_title;
      AppCompatTextView courseManagementUndoneActivityTitle = rootView.findViewById(id);
      if (courseManagementUndoneActivityTitle == null) {
        break missingId;
      }

      id = R.id.course_management_willcomplete_activity;
      AppCompatTextView courseManagementWillcompleteActivity = rootView.findViewById(id);
      if (courseManagementWillcompleteActivity == null) {
        break missingId;
      }

      id = R.id.course_management_willcomplete_activity_title;
      AppCompatTextView courseManagementWillcompleteActivityTitle = rootView.findViewById(id);
      if (courseManagementWillcompleteActivityTitle == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = rootView.findViewById(id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = rootView.findViewById(id);
      if (guideline19 == null) {
        break missingId;
      }

      // guideline2 is looked up after guideline19 and before guideline20, which decides which id
      // is reported when several guidelines are missing.
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = rootView.findViewById(id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = rootView.findViewById(id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline22;
      Guideline guideline22 = rootView.findViewById(id);
      if (guideline22 == null) {
        break missingId;
      }

      id = R.id.guideline23;
      Guideline guideline23 = rootView.findViewById(id);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = rootView.findViewById(id);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = rootView.findViewById(id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = rootView.findViewById(id);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.guideline27;
      Guideline guideline27 = rootView.findViewById(id);
      if (guideline27 == null) {
        break missingId;
      }

      id = R.id.guideline28;
      Guideline guideline28 = rootView.findViewById(id);
      if (guideline28 == null) {
        break missingId;
      }

      id = R.id.guideline42;
      Guideline guideline42 = rootView.findViewById(id);
      if (guideline42 == null) {
        break missingId;
      }

      id = R.id.member_list_recycle_view;
      RecyclerView memberListRecycleView = rootView.findViewById(id);
      if (memberListRecycleView == null) {
        break missingId;
      }

      id = R.id.task_list_title_constraint_layout;
      ConstraintLayout taskListTitleConstraintLayout = rootView.findViewById(id);
      if (taskListTitleConstraintLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException here even when every lookup succeeded.
      return new FragmentUiCloudTaskListBinding((ConstraintLayout) rootView,
          courseManagementDoneActivity, courseManagementDoneActivityTitle, courseManagementGuideline,
          courseManagementUndoneActivity, courseManagementUndoneActivityTitle,
          courseManagementWillcompleteActivity, courseManagementWillcompleteActivityTitle,
          guideline18, guideline19, guideline2, guideline20, guideline21, guideline22, guideline23,
          guideline24, guideline25, guideline26, guideline27, guideline28, guideline42,
          memberListRecycleView, taskListTitleConstraintLayout);
    }
    // getResourceName gives the "package:type/entry" form, so a failed guideline42 lookup reports
    // "com.velnedor.hita:id/guideline42".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than signalled by a null return, so a caller never receives a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
