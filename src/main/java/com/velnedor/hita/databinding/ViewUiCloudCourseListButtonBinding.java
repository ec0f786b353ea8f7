/*
 * Holds typed references to the views of the view_ui_cloud_course_list_button layout, whose root
 * is a ConstraintLayout. Callers get an instance either by inflating the layout through one of the
 * two inflate overloads or by passing an already inflated view to bind, and both paths end in
 * bind. bind looks up all sixteen child ids under the root and calls the private constructor only
 * when every one is found. The first missing id makes bind throw a NullPointerException naming
 * that resource, so a partly filled binding is never returned.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiCloudCourseListButtonBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is the same view bind received and cast, not something looked
   * up by id, and getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline fields are the ConstraintLayout positioning lines of the layout. They draw
   * nothing, but bind still requires each of them, so deleting one from the XML makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final AppCompatTextView sortTitleButtonAllButton;

  @NonNull
  public final ConstraintLayout sortTitleButtonConstraintlayout;

  @NonNull
  public final AppCompatTextView sortTitleButtonCreateCurse;

  @NonNull
  public final LinearLayout sortTitleButtonLayout;

  @NonNull
  public final AppCompatTextView sortTitleButtonNowButton;

  @NonNull
  public final LinearLayout sortTitleButtonNowButtonLayout;

  @NonNull
  public final ImageView sortTitleButtonOrder;

  @NonNull
  public final AppCompatTextView sortTitleButtonOrderString;

  private ViewUiCloudCourseListButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline10, @NonNull Guideline guideline14, @NonNull Guideline guideline15,
      @NonNull Guideline guideline16, @NonNull Guideline guideline17, @NonNull Guideline guideline6,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull AppCompatTextView sortTitleButtonAllButton,
      @NonNull ConstraintLayout sortTitleButtonConstraintlayout,
      @NonNull AppCompatTextView sortTitleButtonCreateCurse,
      @NonNull LinearLayout sortTitleButtonLayout,
      @NonNull AppCompatTextView sortTitleButtonNowButton,
      @NonNull LinearLayout sortTitleButtonNowButtonLayout, @NonNull ImageView sortTitleButtonOrder,
      @NonNull AppCompatTextView sortTitleButtonOrderString) {
    this.rootView = rootView;
    this.guideline10 = guideline10;
    this.guideline14 = guideline14;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.guideline6 = guideline6;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.sortTitleButtonAllButton = sortTitleButtonAllButton;
    this.sortTitleButtonConstraintlayout = sortTitleButtonConstraintlayout;
    this.sortTitleButtonCreateCurse = sortTitleButtonCreateCurse;
    this.sortTitleButtonLayout = sortTitleButtonLayout;
    this.sortTitleButtonNowButton = sortTitleButtonNowButton;
    this.sortTitleButtonNowButtonLayout = sortTitleButtonNowButtonLayout;
    this.sortTitleButtonOrder = sortTitleButtonOrder;
    this.sortTitleButtonOrderString = sortTitleButtonOrderString;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, so showing or attaching it brings along every child
    // referenced by the fields.
    return rootView;
  }

  @NonNull
  public static ViewUiCloudCourseListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached; the
    // caller must add getRoot() to a hierarchy to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudCourseListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, while false
    // makes inflate return the layout's own root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.view_ui_cloud_course_list_button, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads funnel into bind, so a layout lacking an expected id fails here
    // instead of at first use of a field.
    return bind(root);
  }

  /**
   * The view passed in must contain all sixteen ids somewhere in its hierarchy and must itself be
   * a ConstraintLayout. The cast happens only after every lookup succeeds, so a view lacking ids
   * reports the first missing id rather than a ClassCastException.
   */
  @NonNull
  public static ViewUiCloudCourseListButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, sorted by id name, and stop at the first null. For
      // example, if only sort_title_button_order were absent, the fourteen earlier lookups
      // succeed, id is left as R.id.sort_title_button_order, the error names that resource, and
      // sort_title_button_order_string is never searched.
      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = rootView.findViewById(id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = rootView.findViewById(id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = rootView.findViewById(id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = rootView.findViewById(id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.sort_title_button_all_button;
      AppCompatTextView sortTitleButtonAllButton = rootView.findViewById(id);
      if (sortTitleButtonAllButton == null) {
        break missingId;
      }

      id = R.id.sort_title_button_constraintlayout;
      ConstraintLayout sortTitleButtonConstraintlayout = rootView.findViewById(id);
      if (sortTitleButtonConstraintlayout == null) {
        break missingId;
      }

      id = R.id.sort_title_button_create_curse;
      AppCompatTextView sortTitleButtonCreateCurse = rootView.findViewById(id);
      if (sortTitleButtonCreateCurse == null) {
        break missingId;
      }

      id = R.id.sort_title_button_layout;
      LinearLayout sortTitleButtonLayout = rootView.findViewById(id);
      if (sortTitleButtonLayout == null) {
        break missingId;
      }

      id = R.id.sort_title_button_now_button;
      AppCompatTextView sortTitleButtonNowButton = rootView.findViewById(id);
      if (sortTitleButtonNowButton == null) {
        break missingId;
      }

      id = R.id.sort_title_button_now_button_layout;
      LinearLayout sortTitleButtonNowButtonLayout = rootView.findViewById(id);
      if (sortTitleButtonNowButtonLayout == null) {
        break missingId;
      }

      id = R.id.sort_title_button_order;
      ImageView sortTitleButtonOrder = rootView.findViewById(id);
      if (sortTitleButtonOrder == null) {
        break missingId;
      }

      id = R.id.sort_title_button_order_string;
      AppCompatTextView sortTitleButtonOrderString = rootView.findViewById(id);
      if (sortTitleButtonOrderString == null) {
        break missingId;
      }

      // Reached only when all sixteen references are non-null. A root of any other view type
      // throws ClassCastException here.
      return new ViewUiCloudCourseListButtonBinding((ConstraintLayout) rootView, guideline10,
          guideline14, guideline15, guideline16, guideline17, guideline6, guideline8, guideline9,
          sortTitleButtonAllButton, sortTitleButtonConstraintlayout, sortTitleButtonCreateCurse,
          sortTitleButtonLayout, sortTitleButtonNowButton, sortTitleButtonNowButtonLayout,
          sortTitleButtonOrder, sortTitleButtonOrderString);
    }
    // getResourceName turns the int id into its package:type/entry form so the message is
    // readable. This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding surfaces as this exception, never as a null return
    // or a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
