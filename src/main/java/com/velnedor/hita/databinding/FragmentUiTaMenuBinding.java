/*
 * Gives typed access to the views of the fragment_ui_ta_menu layout, whose root must be a
 * ConstraintLayout. The inflate overloads build the tree and pass its root to bind, which checks
 * four children by id and only then constructs the binding. The root reaches callers through
 * getRoot and again as menuConstraintLayout.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiTaMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridviewUiTaMenuGrid;

  @NonNull
  public final AppCompatTextView lessonTitle;

  @NonNull
  public final LinearLayout linearUiTaMenuCourseNameContainer;

  /**
   * Same object as rootView; bind casts the root into it instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout menuConstraintLayout;

  /**
   * Declared as a plain View, so any view class carrying this id is accepted; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View viewUiTaMenuGridContainerPre;

  private FragmentUiTaMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView gridviewUiTaMenuGrid, @NonNull AppCompatTextView lessonTitle,
      @NonNull LinearLayout linearUiTaMenuCourseNameContainer,
      @NonNull ConstraintLayout menuConstraintLayout, @NonNull View viewUiTaMenuGridContainerPre) {
    this.rootView = rootView;
    this.gridviewUiTaMenuGrid = gridviewUiTaMenuGrid;
    this.lessonTitle = lessonTitle;
    this.linearUiTaMenuCourseNameContainer = linearUiTaMenuCourseNameContainer;
    this.menuConstraintLayout = menuConstraintLayout;
    this.viewUiTaMenuGridContainerPre = viewUiTaMenuGridContainerPre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiTaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiTaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the ConstraintLayout root rather than parent, then
    // adds the root by hand. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ui_ta_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiTaMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Ids are checked in alphabetical field order, so if both lessonTitle and
    // view_ui_ta_menu_grid_container_pre are absent, lessonTitle is the one named.
    missingId: {
      id = R.id.gridview_ui_ta_menu_grid;
      GridView gridviewUiTaMenuGrid = rootView.findViewById(id);
      if (gridviewUiTaMenuGrid == null) {
        break missingId;
      }

      id = R.id.lessonTitle;
      // A lessonTitle view that is a plain TextView rather than an AppCompatTextView throws
      // ClassCastException at this assignment.
      AppCompatTextView lessonTitle = rootView.findViewById(id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.linear_ui_ta_menu_course_name_container;
      LinearLayout linearUiTaMenuCourseNameContainer = rootView.findViewById(id);
      if (linearUiTaMenuCourseNameContainer == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id untouched. A root that is not a
      // ConstraintLayout throws ClassCastException here, after three lookups have already run.
      ConstraintLayout menuConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.view_ui_ta_menu_grid_container_pre;
      View viewUiTaMenuGridContainerPre = rootView.findViewById(id);
      if (viewUiTaMenuGridContainerPre == null) {
        break missingId;
      }

      return new FragmentUiTaMenuBinding((ConstraintLayout) rootView, gridviewUiTaMenuGrid,
          lessonTitle, linearUiTaMenuCourseNameContainer, menuConstraintLayout,
          viewUiTaMenuGridContainerPre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
