/*
 * Binds the fragment_ui_cloud_homework_detail layout, rooted at a ScrollView, to typed references
 * for 29 named descendant views. Both inflate overloads end in bind, which looks up each view by
 * ID on the root, stops at the first one that is absent, and otherwise passes them all to the
 * private constructor. Every field is final and set once, so a binding is a fixed set of
 * references into one inflated tree, and inflating again yields a new binding. A missing view
 * throws NullPointerException naming its resource, and a root that is not a ScrollView fails the
 * cast.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;
import com.velnedor.hita.widget.DotTabView;

public final class FragmentUiCloudHomeworkDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind fills it by casting the view it is
   * given to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The three button containers have IDs ending in button1, button2 and button3, and the image and
   * pre/post space fields below reuse the same numbering.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudHomeworkDetailButton1;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudHomeworkDetailButton2;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudHomeworkDetailButton3;

  /**
   * Containers for the data and name sections; their IDs are the fourth and fifth that bind
   * checks.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudHomeworkDetailData;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudHomeworkDetailName;

  /**
   * Typed as the app's DotTabView, so the element under this ID must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final DotTabView dottabviewUiCloudHomeworkDetailStatistic;

  /**
   * ConstraintLayout guidelines are not drawn, but holding them lets code read or move their
   * positions at run time.
   */
  @NonNull
  public final Guideline glineUiCloudHomeworkDetailDataInnerBottom;

  @NonNull
  public final Guideline glineUiCloudHomeworkDetailDataInnerLeft;

  @NonNull
  public final Guideline glineUiCloudHomeworkDetailDataInnerTop;

  /**
   * This field and glineUiCloudHomeworkDetailDataTitle are AppCompatTextView, not Guideline, so
   * callers can set text on them directly.
   */
  @NonNull
  public final AppCompatTextView glineUiCloudHomeworkDetailDataResult;

  @NonNull
  public final AppCompatTextView glineUiCloudHomeworkDetailDataTitle;

  /**
   * Three more guidelines named for the homework name area; like the data guidelines, each must
   * exist or bind fails.
   */
  @NonNull
  public final Guideline glineUiCloudHomeworkDetailHomeworkNameSplit;

  @NonNull
  public final Guideline glineUiCloudHomeworkDetailHomeworkNameTextBottom;

  @NonNull
  public final Guideline glineUiCloudHomeworkDetailHomeworkNameTextTop;

  /**
   * Image views for the three buttons, numbered the same way as the button containers.
   */
  @NonNull
  public final ImageView imageUiCloudHomeworkDetailButton1;

  @NonNull
  public final ImageView imageUiCloudHomeworkDetailButton2;

  @NonNull
  public final ImageView imageUiCloudHomeworkDetailButton3;

  /**
   * Plain View fields carry no narrower type, so only View methods are available without a cast;
   * the six numbered Pre/PostSpace fields follow the button numbering.
   */
  @NonNull
  public final View viewUiCloudHomeworkDetailButton1ImagePostSpace;

  @NonNull
  public final View viewUiCloudHomeworkDetailButton1ImagePreSpace;

  @NonNull
  public final View viewUiCloudHomeworkDetailButton2ImagePostSpace;

  @NonNull
  public final View viewUiCloudHomeworkDetailButton2ImagePreSpace;

  @NonNull
  public final View viewUiCloudHomeworkDetailButton3ImagePostSpace;

  @NonNull
  public final View viewUiCloudHomeworkDetailButton3ImagePreSpace;

  /**
   * With these split and space views, every ID that bind requires has a matching field.
   */
  @NonNull
  public final View viewUiCloudHomeworkDetailButtonPreSplit;

  @NonNull
  public final View viewUiCloudHomeworkDetailDataInnerSplit;

  @NonNull
  public final View viewUiCloudHomeworkDetailDataPreSplit;

  @NonNull
  public final View viewUiCloudHomeworkDetailDataResultLeft;

  @NonNull
  public final View viewUiCloudHomeworkDetailNamePreSplit;

  @NonNull
  public final View viewUiCloudHomeworkDetailStatisticSpace;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before this runs.
   */
  private FragmentUiCloudHomeworkDetailBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintlayoutUiCloudHomeworkDetailButton1,
      @NonNull ConstraintLayout constraintlayoutUiCloudHomeworkDetailButton2,
      @NonNull ConstraintLayout constraintlayoutUiCloudHomeworkDetailButton3,
      @NonNull ConstraintLayout constraintlayoutUiCloudHomeworkDetailData,
      @NonNull ConstraintLayout constraintlayoutUiCloudHomeworkDetailName,
      @NonNull DotTabView dottabviewUiCloudHomeworkDetailStatistic,
      @NonNull Guideline glineUiCloudHomeworkDetailDataInnerBottom,
      @NonNull Guideline glineUiCloudHomeworkDetailDataInnerLeft,
      @NonNull Guideline glineUiCloudHomeworkDetailDataInnerTop,
      @NonNull AppCompatTextView glineUiCloudHomeworkDetailDataResult,
      @NonNull AppCompatTextView glineUiCloudHomeworkDetailDataTitle,
      @NonNull Guideline glineUiCloudHomeworkDetailHomeworkNameSplit,
      @NonNull Guideline glineUiCloudHomeworkDetailHomeworkNameTextBottom,
      @NonNull Guideline glineUiCloudHomeworkDetailHomeworkNameTextTop,
      @NonNull ImageView imageUiCloudHomeworkDetailButton1,
      @NonNull ImageView imageUiCloudHomeworkDetailButton2,
      @NonNull ImageView imageUiCloudHomeworkDetailButton3,
      @NonNull View viewUiCloudHomeworkDetailButton1ImagePostSpace,
      @NonNull View viewUiCloudHomeworkDetailButton1ImagePreSpace,
      @NonNull View viewUiCloudHomeworkDetailButton2ImagePostSpace,
      @NonNull View viewUiCloudHomeworkDetailButton2ImagePreSpace,
      @NonNull View viewUiCloudHomeworkDetailButton3ImagePostSpace,
      @NonNull View viewUiCloudHomeworkDetailButton3ImagePreSpace,
      @NonNull View viewUiCloudHomeworkDetailButtonPreSplit,
      @NonNull View viewUiCloudHomeworkDetailDataInnerSplit,
      @NonNull View viewUiCloudHomeworkDetailDataPreSplit,
      @NonNull View viewUiCloudHomeworkDetailDataResultLeft,
      @NonNull View viewUiCloudHomeworkDetailNamePreSplit,
      @NonNull View viewUiCloudHomeworkDetailStatisticSpace) {
    // These are plain field copies with no checks; the non-null contract rests entirely on bind.
    this.rootView = rootView;
    this.constraintlayoutUiCloudHomeworkDetailButton1 = constraintlayoutUiCloudHomeworkDetailButton1;
    this.constraintlayoutUiCloudHomeworkDetailButton2 = constraintlayoutUiCloudHomeworkDetailButton2;
    this.constraintlayoutUiCloudHomeworkDetailButton3 = constraintlayoutUiCloudHomeworkDetailButton3;
    this.constraintlayoutUiCloudHomeworkDetailData = constraintlayoutUiCloudHomeworkDetailData;
    this.constraintlayoutUiCloudHomeworkDetailName = constraintlayoutUiCloudHomeworkDetailName;
    this.dottabviewUiCloudHomeworkDetailStatistic = dottabviewUiCloudHomeworkDetailStatistic;
    this.glineUiCloudHomeworkDetailDataInnerBottom = glineUiCloudHomeworkDetailDataInnerBottom;
    this.glineUiCloudHomeworkDetailDataInnerLeft = glineUiCloudHomeworkDetailDataInnerLeft;
    this.glineUiCloudHomeworkDetailDataInnerTop = glineUiCloudHomeworkDetailDataInnerTop;
    this.glineUiCloudHomeworkDetailDataResult = glineUiCloudHomeworkDetailDataResult;
    this.glineUiCloudHomeworkDetailDataTitle = glineUiCloudHomeworkDetailDataTitle;
    this.glineUiCloudHomeworkDetailHomeworkNameSplit = glineUiCloudHomeworkDetailHomeworkNameSplit;
    this.glineUiCloudHomeworkDetailHomeworkNameTextBottom = glineUiCloudHomeworkDetailHomeworkNameTextBottom;
    this.glineUiCloudHomeworkDetailHomeworkNameTextTop = glineUiCloudHomeworkDetailHomeworkNameTextTop;
    this.imageUiCloudHomeworkDetailButton1 = imageUiCloudHomeworkDetailButton1;
    this.imageUiCloudHomeworkDetailButton2 = imageUiCloudHomeworkDetailButton2;
    this.imageUiCloudHomeworkDetailButton3 = imageUiCloudHomeworkDetailButton3;
    this.viewUiCloudHomeworkDetailButton1ImagePostSpace = viewUiCloudHomeworkDetailButton1ImagePostSpace;
    this.viewUiCloudHomeworkDetailButton1ImagePreSpace = viewUiCloudHomeworkDetailButton1ImagePreSpace;
    this.viewUiCloudHomeworkDetailButton2ImagePostSpace = viewUiCloudHomeworkDetailButton2ImagePostSpace;
    this.viewUiCloudHomeworkDetailButton2ImagePreSpace = viewUiCloudHomeworkDetailButton2ImagePreSpace;
    this.viewUiCloudHomeworkDetailButton3ImagePostSpace = viewUiCloudHomeworkDetailButton3ImagePostSpace;
    this.viewUiCloudHomeworkDetailButton3ImagePreSpace = viewUiCloudHomeworkDetailButton3ImagePreSpace;
    this.viewUiCloudHomeworkDetailButtonPreSplit = viewUiCloudHomeworkDetailButtonPreSplit;
    this.viewUiCloudHomeworkDetailDataInnerSplit = viewUiCloudHomeworkDetailDataInnerSplit;
    this.viewUiCloudHomeworkDetailDataPreSplit = viewUiCloudHomeworkDetailDataPreSplit;
    this.viewUiCloudHomeworkDetailDataResultLeft = viewUiCloudHomeworkDetailDataResultLeft;
    this.viewUiCloudHomeworkDetailNamePreSplit = viewUiCloudHomeworkDetailNamePreSplit;
    this.viewUiCloudHomeworkDetailStatisticSpace = viewUiCloudHomeworkDetailStatisticSpace;
  }

  /**
   * Returns the ScrollView itself, and the covariant return type spares callers a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent: the root gets no parent-derived layout params and stays
   * detached.
   */
  @NonNull
  public static FragmentUiCloudHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced below.
   */
  @NonNull
  public static FragmentUiCloudHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose, because with true the inflater returns the parent instead
    // of the layout root. Here the parent only supplies layout params, and any attaching is done
    // by addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_ui_cloud_homework_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while root is
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree that contains these IDs, not only one produced by inflate
   * above.
   */
  @NonNull
  public static FragmentUiCloudHomeworkDetailBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one is reported by its ID.
    int id;
    // Labeled block: each break skips the return and jumps to the error code after the block, with
    // id still holding the ID that was not found; only a full run reaches the return.
    missingId: {
      // Each step assigns id before its lookup, so id always names the view currently being
      // sought.
      id = R.id.constraintlayout_ui_cloud_homework_detail_button1;
      // findViewById searches rootView and its descendants and returns the first match; the result
      // is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException instead of breaking out.
      ConstraintLayout constraintlayoutUiCloudHomeworkDetailButton1 = rootView.findViewById(id);
      // A null means the tree has no view with this ID; the message would then end in
      // com.velnedor.hita:id/constraintlayout_ui_cloud_homework_detail_button1.
      if (constraintlayoutUiCloudHomeworkDetailButton1 == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_homework_detail_button2;
      ConstraintLayout constraintlayoutUiCloudHomeworkDetailButton2 = rootView.findViewById(id);
      if (constraintlayoutUiCloudHomeworkDetailButton2 == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_homework_detail_button3;
      ConstraintLayout constraintlayoutUiCloudHomeworkDetailButton3 = rootView.findViewById(id);
      if (constraintlayoutUiCloudHomeworkDetailButton3 == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_homework_detail_data;
      ConstraintLayout constraintlayoutUiCloudHomeworkDetailData = rootView.findViewById(id);
      if (constraintlayoutUiCloudHomeworkDetailData == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_cloud_homework_detail_name;
      ConstraintLayout constraintlayoutUiCloudHomeworkDetailName = rootView.findViewById(id);
      if (constraintlayoutUiCloudHomeworkDetailName == null) {
        break missingId;
      }

      // The null check only covers absence; a view of the wrong class under this ID fails at the
      // assignment instead.
      id = R.id.dottabview_ui_cloud_homework_detail_statistic;
      DotTabView dottabviewUiCloudHomeworkDetailStatistic = rootView.findViewById(id);
      if (dottabviewUiCloudHomeworkDetailStatistic == null) {
        break missingId;
      }

      // Guidelines are required like any other view, so a layout without one makes every bind call
      // fail, not only the positioning.
      id = R.id.gline_ui_cloud_homework_detail_data_inner_bottom;
      Guideline glineUiCloudHomeworkDetailDataInnerBottom = rootView.findViewById(id);
      if (glineUiCloudHomeworkDetailDataInnerBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_homework_detail_data_inner_left;
      Guideline glineUiCloudHomeworkDetailDataInnerLeft = rootView.findViewById(id);
      if (glineUiCloudHomeworkDetailDataInnerLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_homework_detail_data_inner_top;
      Guideline glineUiCloudHomeworkDetailDataInnerTop = rootView.findViewById(id);
      if (glineUiCloudHomeworkDetailDataInnerTop == null) {
        break missingId;
      }

      // Looked up under a gline ID but assigned to an AppCompatTextView local, matching the
      // field's type.
      id = R.id.gline_ui_cloud_homework_detail_data_result;
      AppCompatTextView glineUiCloudHomeworkDetailDataResult = rootView.findViewById(id);
      if (glineUiCloudHomeworkDetailDataResult == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_homework_detail_data_title;
      AppCompatTextView glineUiCloudHomeworkDetailDataTitle = rootView.findViewById(id);
      if (glineUiCloudHomeworkDetailDataTitle == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_homework_detail_homework_name_split;
      Guideline glineUiCloudHomeworkDetailHomeworkNameSplit = rootView.findViewById(id);
      if (glineUiCloudHomeworkDetailHomeworkNameSplit == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_homework_detail_homework_name_text_bottom;
      Guideline glineUiCloudHomeworkDetailHomeworkNameTextBottom = rootView.findViewById(id);
      if (glineUiCloudHomeworkDetailHomeworkNameTextBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_homework_detail_homework_name_text_top;
      Guideline glineUiCloudHomeworkDetailHomeworkNameTextTop = rootView.findViewById(id);
      if (glineUiCloudHomeworkDetailHomeworkNameTextTop == null) {
        break missingId;
      }

      // The image lookups follow the container numbering: if button2's image is missing while
      // button1's exists, id holds image_ui_cloud_homework_detail_button2 when the break fires.
      id = R.id.image_ui_cloud_homework_detail_button1;
      ImageView imageUiCloudHomeworkDetailButton1 = rootView.findViewById(id);
      if (imageUiCloudHomeworkDetailButton1 == null) {
        break missingId;
      }

      id = R.id.image_ui_cloud_homework_detail_button2;
      ImageView imageUiCloudHomeworkDetailButton2 = rootView.findViewById(id);
      if (imageUiCloudHomeworkDetailButton2 == null) {
        break missingId;
      }

      id = R.id.image_ui_cloud_homework_detail_button3;
      ImageView imageUiCloudHomeworkDetailButton3 = rootView.findViewById(id);
      if (imageUiCloudHomeworkDetailButton3 == null) {
        break missingId;
      }

      // The order of checks decides which ID is reported: if both the post and pre space of
      // button1 are missing, the post-space ID is named because it is checked first.
      id = R.id.view_ui_cloud_homework_detail_button1_image_post_space;
      View viewUiCloudHomeworkDetailButton1ImagePostSpace = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailButton1ImagePostSpace == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_homework_detail_button1_image_pre_space;
      View viewUiCloudHomeworkDetailButton1ImagePreSpace = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailButton1ImagePreSpace == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_homework_detail_button2_image_post_space;
      View viewUiCloudHomeworkDetailButton2ImagePostSpace = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailButton2ImagePostSpace == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_homework_detail_button2_image_pre_space;
      View viewUiCloudHomeworkDetailButton2ImagePreSpace = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailButton2ImagePreSpace == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_homework_detail_button3_image_post_space;
      View viewUiCloudHomeworkDetailButton3ImagePostSpace = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailButton3ImagePostSpace == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_homework_detail_button3_image_pre_space;
      View viewUiCloudHomeworkDetailButton3ImagePreSpace = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailButton3ImagePreSpace == null) {
        break missingId;
      }

      // These views are required like the rest, but their plain View type accepts any widget class
      // under these IDs.
      id = R.id.view_ui_cloud_homework_detail_button_pre_split;
      View viewUiCloudHomeworkDetailButtonPreSplit = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailButtonPreSplit == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_homework_detail_data_inner_split;
      View viewUiCloudHomeworkDetailDataInnerSplit = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailDataInnerSplit == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_homework_detail_data_pre_split;
      View viewUiCloudHomeworkDetailDataPreSplit = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailDataPreSplit == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_homework_detail_data_result_left;
      View viewUiCloudHomeworkDetailDataResultLeft = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailDataResultLeft == null) {
        break missingId;
      }

      id = R.id.view_ui_cloud_homework_detail_name_pre_split;
      View viewUiCloudHomeworkDetailNamePreSplit = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailNamePreSplit == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all 29 required views were found.
      id = R.id.view_ui_cloud_homework_detail_statistic_space;
      View viewUiCloudHomeworkDetailStatisticSpace = rootView.findViewById(id);
      if (viewUiCloudHomeworkDetailStatisticSpace == null) {
        break missingId;
      }

      // Reached only when no break fired; the root cast happens here, after all lookups, so a
      // non-ScrollView root with every view present still throws ClassCastException.
      return new FragmentUiCloudHomeworkDetailBinding((ScrollView) rootView,
          constraintlayoutUiCloudHomeworkDetailButton1, constraintlayoutUiCloudHomeworkDetailButton2,
          constraintlayoutUiCloudHomeworkDetailButton3, constraintlayoutUiCloudHomeworkDetailData,
          constraintlayoutUiCloudHomeworkDetailName, dottabviewUiCloudHomeworkDetailStatistic,
          glineUiCloudHomeworkDetailDataInnerBottom, glineUiCloudHomeworkDetailDataInnerLeft,
          glineUiCloudHomeworkDetailDataInnerTop, glineUiCloudHomeworkDetailDataResult,
          glineUiCloudHomeworkDetailDataTitle, glineUiCloudHomeworkDetailHomeworkNameSplit,
          glineUiCloudHomeworkDetailHomeworkNameTextBottom, glineUiCloudHomeworkDetailHomeworkNameTextTop,
          imageUiCloudHomeworkDetailButton1, imageUiCloudHomeworkDetailButton2,
          imageUiCloudHomeworkDetailButton3, viewUiCloudHomeworkDetailButton1ImagePostSpace,
          viewUiCloudHomeworkDetailButton1ImagePreSpace, viewUiCloudHomeworkDetailButton2ImagePostSpace,
          viewUiCloudHomeworkDetailButton2ImagePreSpace, viewUiCloudHomeworkDetailButton3ImagePostSpace,
          viewUiCloudHomeworkDetailButton3ImagePreSpace, viewUiCloudHomeworkDetailButtonPreSplit,
          viewUiCloudHomeworkDetailDataInnerSplit, viewUiCloudHomeworkDetailDataPreSplit,
          viewUiCloudHomeworkDetailDataResultLeft, viewUiCloudHomeworkDetailNamePreSplit,
          viewUiCloudHomeworkDetailStatisticSpace);
    }
    // Turns the numeric ID left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing-view case ends in this exception, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
