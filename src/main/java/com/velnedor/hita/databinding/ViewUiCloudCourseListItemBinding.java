/*
 * Holds typed references to the views of the view_ui_cloud_course_list_item layout, whose
 * ConstraintLayout root is also exposed as courseAdapterLayout. Both inflate overloads inflate
 * that layout and pass it to bind, which also serves callers that inflated the view themselves.
 * bind resolves twenty-seven children by id in a fixed order and takes the root by a direct cast,
 * so the root is stored twice: once as rootView for getRoot and once as courseAdapterLayout. The
 * binding is built only when every lookup succeeds; otherwise bind throws a NullPointerException
 * naming the first missing id.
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

public final class ViewUiCloudCourseListItemBinding implements ViewBinding {
  /**
   * Root of the inflated item. It is the same object as courseAdapterLayout and is what getRoot
   * returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView courseAdapterHomeImage;

  @NonNull
  public final AppCompatTextView courseAdapterHomeText;

  /**
   * Holds the same object as rootView, since bind fills both from one cast. Changes made through
   * either field are seen through the other.
   */
  @NonNull
  public final ConstraintLayout courseAdapterLayout;

  @NonNull
  public final LinearLayout courseAdapterLine;

  @NonNull
  public final AppCompatTextView courseAdapterMajorCode;

  @NonNull
  public final ImageView courseAdapterMore;

  @NonNull
  public final AppCompatTextView courseAdapterName;

  @NonNull
  public final ImageView courseAdapterNumberImage;

  @NonNull
  public final AppCompatTextView courseAdapterNumberText;

  @NonNull
  public final AppCompatTextView courseAdapterSemester;

  @NonNull
  public final ImageView courseAdapterTitleImage;

  @NonNull
  public final ImageView courseAdapterTo;

  /**
   * The Guideline fields, including the one named just guideline, are ConstraintLayout positioning
   * lines that draw nothing. bind still requires every one of them, so removing any from the XML
   * makes bind throw.
   */
  @NonNull
  public final Guideline glineUiCloudListItemContainerOuterRight;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline37;

  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline41;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  /**
   * Only bind calls this private constructor, after checking each looked-up argument for null.
   * rootView and courseAdapterLayout arrive as the same reference.
   */
  private ViewUiCloudCourseListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView courseAdapterHomeImage,
      @NonNull AppCompatTextView courseAdapterHomeText,
      @NonNull ConstraintLayout courseAdapterLayout,
      @NonNull LinearLayout courseAdapterLine,
      @NonNull AppCompatTextView courseAdapterMajorCode,
      @NonNull ImageView courseAdapterMore, @NonNull AppCompatTextView courseAdapterName,
      @NonNull ImageView courseAdapterNumberImage,
      @NonNull AppCompatTextView courseAdapterNumberText,
      @NonNull AppCompatTextView courseAdapterSemester, @NonNull ImageView courseAdapterTitleImage,
      @NonNull ImageView courseAdapterTo,
      @NonNull Guideline glineUiCloudListItemContainerOuterRight, @NonNull Guideline guideline,
      @NonNull Guideline guideline11, @NonNull Guideline guideline12, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline37, @NonNull Guideline guideline38,
      @NonNull Guideline guideline39, @NonNull Guideline guideline40,
      @NonNull Guideline guideline41, @NonNull Guideline guideline5, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.courseAdapterHomeImage = courseAdapterHomeImage;
    this.courseAdapterHomeText = courseAdapterHomeText;
    this.courseAdapterLayout = courseAdapterLayout;
    this.courseAdapterLine = courseAdapterLine;
    this.courseAdapterMajorCode = courseAdapterMajorCode;
    this.courseAdapterMore = courseAdapterMore;
    this.courseAdapterName = courseAdapterName;
    this.courseAdapterNumberImage = courseAdapterNumberImage;
    this.courseAdapterNumberText = courseAdapterNumberText;
    this.courseAdapterSemester = courseAdapterSemester;
    this.courseAdapterTitleImage = courseAdapterTitleImage;
    this.courseAdapterTo = courseAdapterTo;
    this.glineUiCloudListItemContainerOuterRight = glineUiCloudListItemContainerOuterRight;
    this.guideline = guideline;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline37 = guideline37;
    this.guideline38 = guideline38;
    this.guideline39 = guideline39;
    this.guideline40 = guideline40;
    this.guideline41 = guideline41;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which is also courseAdapterLayout, so attaching it shows
    // every child held by the fields.
    return rootView;
  }

  @NonNull
  public static ViewUiCloudCourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached; the
    // caller must add getRoot() to a hierarchy to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudCourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params, while false keeps the
    // returned view as the item's own root rather than the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.view_ui_cloud_course_list_item, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so a layout missing an expected id fails at inflation
    // rather than at first use of a field.
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout that contains the twenty-seven child ids in its
   * hierarchy. Unlike the lookups, its own type is checked by an early cast partway through the
   * block.
   */
  @NonNull
  public static ViewUiCloudCourseListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Ids are searched in sorted name order, so guideline2 comes after guideline12, and only the
      // first missing id is reported. For example, if guideline37 alone were absent, the eighteen
      // lookups before it succeed, id is left as R.id.guideline37, and the lookups after it are
      // never run.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.course_adapter_home_image;
      ImageView courseAdapterHomeImage = rootView.findViewById(id);
      if (courseAdapterHomeImage == null) {
        break missingId;
      }

      id = R.id.course_adapter_home_text;
      AppCompatTextView courseAdapterHomeText = rootView.findViewById(id);
      if (courseAdapterHomeText == null) {
        break missingId;
      }

      // The course adapter layout is the root view itself.
      ConstraintLayout courseAdapterLayout = (ConstraintLayout) rootView;

      // The root has already been cast by this point. A root that is not a ConstraintLayout
      // therefore throws ClassCastException once the first three lookups pass, but a missing one
      // of those three is still reported by id first.
      id = R.id.course_adapter_line;
      LinearLayout courseAdapterLine = rootView.findViewById(id);
      if (courseAdapterLine == null) {
        break missingId;
      }

      id = R.id.course_adapter_major_code;
      AppCompatTextView courseAdapterMajorCode = rootView.findViewById(id);
      if (courseAdapterMajorCode == null) {
        break missingId;
      }

      id = R.id.course_adapter_more;
      ImageView courseAdapterMore = rootView.findViewById(id);
      if (courseAdapterMore == null) {
        break missingId;
      }

      id = R.id.course_adapter_name;
      AppCompatTextView courseAdapterName = rootView.findViewById(id);
      if (courseAdapterName == null) {
        break missingId;
      }

      id = R.id.course_adapter_number_image;
      ImageView courseAdapterNumberImage = rootView.findViewById(id);
      if (courseAdapterNumberImage == null) {
        break missingId;
      }

      id = R.id.course_adapter_number_text;
      AppCompatTextView courseAdapterNumberText = rootView.findViewById(id);
      if (courseAdapterNumberText == null) {
        break missingId;
      }

      id = R.id.course_adapter_semester;
      AppCompatTextView courseAdapterSemester = rootView.findViewById(id);
      if (courseAdapterSemester == null) {
        break missingId;
      }

      id = R.id.course_adapter_title_image;
      ImageView courseAdapterTitleImage = rootView.findViewById(id);
      if (courseAdapterTitleImage == null) {
        break missingId;
      }

      id = R.id.course_adapter_to;
      ImageView courseAdapterTo = rootView.findViewById(id);
      if (courseAdapterTo == null) {
        break missingId;
      }

      // This guideline has a descriptive id, unlike the numbered ones, but it is checked in the
      // same way and sorts before them.
      id = R.id.gline_ui_cloud_list_item_container_outer_right;
      Guideline glineUiCloudListItemContainerOuterRight = rootView.findViewById(id);
      if (glineUiCloudListItemContainerOuterRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = rootView.findViewById(id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline37;
      Guideline guideline37 = rootView.findViewById(id);
      if (guideline37 == null) {
        break missingId;
      }

      id = R.id.guideline38;
      Guideline guideline38 = rootView.findViewById(id);
      if (guideline38 == null) {
        break missingId;
      }

      id = R.id.guideline39;
      Guideline guideline39 = rootView.findViewById(id);
      if (guideline39 == null) {
        break missingId;
      }

      id = R.id.guideline40;
      Guideline guideline40 = rootView.findViewById(id);
      if (guideline40 == null) {
        break missingId;
      }

      id = R.id.guideline41;
      Guideline guideline41 = rootView.findViewById(id);
      if (guideline41 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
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

      // Reached only when every lookup is non-null. The first argument repeats the root that
      // courseAdapterLayout already holds, so both fields point at one view.
      return new ViewUiCloudCourseListItemBinding((ConstraintLayout) rootView, constraintLayout2,
          courseAdapterHomeImage, courseAdapterHomeText, courseAdapterLayout, courseAdapterLine,
          courseAdapterMajorCode, courseAdapterMore, courseAdapterName, courseAdapterNumberImage,
          courseAdapterNumberText, courseAdapterSemester, courseAdapterTitleImage, courseAdapterTo,
          glineUiCloudListItemContainerOuterRight, guideline, guideline11, guideline12, guideline2,
          guideline3, guideline37, guideline38, guideline39, guideline40, guideline41, guideline5,
          guideline7, guideline8, guideline9);
    }
    // getResourceName turns the int id kept from the failed step into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match this binding surfaces as this exception, never as a null return
    // or a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
