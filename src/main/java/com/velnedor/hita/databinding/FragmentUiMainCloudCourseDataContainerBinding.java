/*
 * Binds the views of the fragment_ui_main_cloud_course_data_container layout to typed fields, so
 * callers avoid repeated findViewById calls. Either inflate overload builds the layout and hands
 * the root to bind. Bind looks up nineteen child views by ID in a fixed order, wraps the included
 * prompt container in its own FragmentUiCloudConnectPromptBinding, and passes everything to the
 * private constructor. Every field is final and set once. If any lookup fails, bind throws a
 * NullPointerException naming the first missing ID instead of returning a partly filled binding.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;
import com.velnedor.hita.widget.NoSwipeViewPager;

/**
 * Holds the root ConstraintLayout plus one reference per child ID the binding knows about. Callers
 * reach views through these public fields and the root through getRoot. Instances come only from
 * bind, either directly or via inflate.
 */
public final class FragmentUiMainCloudCourseDataContainerBinding implements ViewBinding {
  /**
   * Holds the inflated or supplied root, typed as ConstraintLayout because bind casts the view it
   * is given. It is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a raw view: bind wraps the view found under this ID in
   * FragmentUiCloudConnectPromptBinding. Callers therefore reach that container's children through
   * this nested binding.
   */
  @NonNull
  public final FragmentUiCloudConnectPromptBinding constraintlayoutUiMainCloudCourseDataHiteachStartContainer;

  /**
   * This binding sets no visibility on either course container and only holds references, so
   * showing one or the other is left to the caller.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutUiMainCloudCourseDataUseCourse;

  @NonNull
  public final ConstraintLayout constraintlayoutUiMainCloudCourseDataUseCourseDisable;

  /**
   * Ten Guideline fields follow: five named with Disable and five without, each pair differing
   * only in that word. This class neither reads nor sets guide positions, so layout changes belong
   * in the XML or in callers.
   */
  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachDisableGoRight;

  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachDisablePromptBottom;

  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachDisablePromptLeft;

  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachDisablePromptRight;

  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachDisablePromptTop;

  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachGoRight;

  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachPromptBottom;

  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachPromptLeft;

  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachPromptRight;

  @NonNull
  public final Guideline glineCloudCourseDataConnectHiteachPromptTop;

  /**
   * Like the guidelines, the image and text views come in Disable and non-Disable forms. The
   * binding fills both regardless of which is visible.
   */
  @NonNull
  public final ImageView imageCloudCourseDataConnectHiteachDisableStop;

  @NonNull
  public final ImageView imageCloudCourseDataConnectHiteachGo;

  @NonNull
  public final AppCompatTextView textCloudCourseDataConnectHiteachDisablePrompt;

  @NonNull
  public final AppCompatTextView textCloudCourseDataConnectHiteachPrompt;

  /**
   * Typed as plain View because bind looks it up without a more specific type, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View viewUiMainCloudCourseDataContentPreSpace;

  /**
   * NoSwipeViewPager is a widget of this project. Bind assigns the findViewById result straight to
   * this type, so the element under this ID must be of that class or a subclass, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final NoSwipeViewPager viewpagerUiMainCloudCourseDataContent;

  /**
   * Private, so the only way to build an instance is through bind, which checks every reference
   * before calling here. The constructor itself only stores them.
   */
  private FragmentUiMainCloudCourseDataContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentUiCloudConnectPromptBinding constraintlayoutUiMainCloudCourseDataHiteachStartContainer,
      @NonNull ConstraintLayout constraintlayoutUiMainCloudCourseDataUseCourse,
      @NonNull ConstraintLayout constraintlayoutUiMainCloudCourseDataUseCourseDisable,
      @NonNull Guideline glineCloudCourseDataConnectHiteachDisableGoRight,
      @NonNull Guideline glineCloudCourseDataConnectHiteachDisablePromptBottom,
      @NonNull Guideline glineCloudCourseDataConnectHiteachDisablePromptLeft,
      @NonNull Guideline glineCloudCourseDataConnectHiteachDisablePromptRight,
      @NonNull Guideline glineCloudCourseDataConnectHiteachDisablePromptTop,
      @NonNull Guideline glineCloudCourseDataConnectHiteachGoRight,
      @NonNull Guideline glineCloudCourseDataConnectHiteachPromptBottom,
      @NonNull Guideline glineCloudCourseDataConnectHiteachPromptLeft,
      @NonNull Guideline glineCloudCourseDataConnectHiteachPromptRight,
      @NonNull Guideline glineCloudCourseDataConnectHiteachPromptTop,
      @NonNull ImageView imageCloudCourseDataConnectHiteachDisableStop,
      @NonNull ImageView imageCloudCourseDataConnectHiteachGo,
      @NonNull AppCompatTextView textCloudCourseDataConnectHiteachDisablePrompt,
      @NonNull AppCompatTextView textCloudCourseDataConnectHiteachPrompt,
      @NonNull View viewUiMainCloudCourseDataContentPreSpace,
      @NonNull NoSwipeViewPager viewpagerUiMainCloudCourseDataContent) {
    this.rootView = rootView;
    this.constraintlayoutUiMainCloudCourseDataHiteachStartContainer = constraintlayoutUiMainCloudCourseDataHiteachStartContainer;
    this.constraintlayoutUiMainCloudCourseDataUseCourse = constraintlayoutUiMainCloudCourseDataUseCourse;
    this.constraintlayoutUiMainCloudCourseDataUseCourseDisable = constraintlayoutUiMainCloudCourseDataUseCourseDisable;
    this.glineCloudCourseDataConnectHiteachDisableGoRight = glineCloudCourseDataConnectHiteachDisableGoRight;
    this.glineCloudCourseDataConnectHiteachDisablePromptBottom = glineCloudCourseDataConnectHiteachDisablePromptBottom;
    this.glineCloudCourseDataConnectHiteachDisablePromptLeft = glineCloudCourseDataConnectHiteachDisablePromptLeft;
    this.glineCloudCourseDataConnectHiteachDisablePromptRight = glineCloudCourseDataConnectHiteachDisablePromptRight;
    this.glineCloudCourseDataConnectHiteachDisablePromptTop = glineCloudCourseDataConnectHiteachDisablePromptTop;
    this.glineCloudCourseDataConnectHiteachGoRight = glineCloudCourseDataConnectHiteachGoRight;
    this.glineCloudCourseDataConnectHiteachPromptBottom = glineCloudCourseDataConnectHiteachPromptBottom;
    this.glineCloudCourseDataConnectHiteachPromptLeft = glineCloudCourseDataConnectHiteachPromptLeft;
    this.glineCloudCourseDataConnectHiteachPromptRight = glineCloudCourseDataConnectHiteachPromptRight;
    this.glineCloudCourseDataConnectHiteachPromptTop = glineCloudCourseDataConnectHiteachPromptTop;
    this.imageCloudCourseDataConnectHiteachDisableStop = imageCloudCourseDataConnectHiteachDisableStop;
    this.imageCloudCourseDataConnectHiteachGo = imageCloudCourseDataConnectHiteachGo;
    this.textCloudCourseDataConnectHiteachDisablePrompt = textCloudCourseDataConnectHiteachDisablePrompt;
    this.textCloudCourseDataConnectHiteachPrompt = textCloudCourseDataConnectHiteachPrompt;
    this.viewUiMainCloudCourseDataContentPreSpace = viewUiMainCloudCourseDataContentPreSpace;
    this.viewpagerUiMainCloudCourseDataContent = viewpagerUiMainCloudCourseDataContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call. On the inflate path this is the view inflated from the
    // layout; through bind it is the view the caller passed.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the root's layout attributes from
   * the XML are not turned into LayoutParams, so the caller must supply them when adding the view.
   */
  @NonNull
  public static FragmentUiMainCloudCourseDataContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiMainCloudCourseDataContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attaching. This lets the inflater build LayoutParams
    // from the parent, while the next step does the adding, if any.
    View root = inflater.inflate(R.layout.fragment_ui_main_cloud_course_data_container, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly. The root is added after inflation and before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs on the new root whether or not it was attached, so a layout missing a required ID
    // fails here.
    return bind(root);
  }

  /**
   * Searches rootView's hierarchy for each required ID in the order the fields are declared,
   * stopping at the first miss. The rootView must be a ConstraintLayout, because the final step
   * casts it.
   */
  @NonNull
  public static FragmentUiMainCloudCourseDataContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The id variable is updated before each lookup, so after a break it still holds the ID that
      // was not found. For example, if everything before it exists but
      // gline_cloud_course_data_connect_hiteach_disable_prompt_bottom is absent, the message names
      // that resource and no later IDs are checked.
      id = R.id.constraintlayout_ui_main_cloud_course_data_hiteach_start_container;
      View constraintlayoutUiMainCloudCourseDataHiteachStartContainer = rootView.findViewById(id);
      if (constraintlayoutUiMainCloudCourseDataHiteachStartContainer == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind, so this container's children
      // are looked up by that class rather than here.
      FragmentUiCloudConnectPromptBinding binding_constraintlayoutUiMainCloudCourseDataHiteachStartContainer = FragmentUiCloudConnectPromptBinding.bind(constraintlayoutUiMainCloudCourseDataHiteachStartContainer);

      id = R.id.constraintlayout_ui_main_cloud_course_data_use_course;
      ConstraintLayout constraintlayoutUiMainCloudCourseDataUseCourse = rootView.findViewById(id);
      if (constraintlayoutUiMainCloudCourseDataUseCourse == null) {
        break missingId;
      }

      id = R.id.constraintlayout_ui_main_cloud_course_data_use_course_disable;
      ConstraintLayout constraintlayoutUiMainCloudCourseDataUseCourseDisable = rootView.findViewById(id);
      if (constraintlayoutUiMainCloudCourseDataUseCourseDisable == null) {
        break missingId;
      }

      id = R.id.gline__cloud_course_data_connect_hiteach_disable_go_right;
      Guideline glineCloudCourseDataConnectHiteachDisableGoRight = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachDisableGoRight == null) {
        break missingId;
      }

      id = R.id.gline_cloud_course_data_connect_hiteach_disable_prompt_bottom;
      Guideline glineCloudCourseDataConnectHiteachDisablePromptBottom = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachDisablePromptBottom == null) {
        break missingId;
      }

      id = R.id.gline_cloud_course_data_connect_hiteach_disable_prompt_left;
      Guideline glineCloudCourseDataConnectHiteachDisablePromptLeft = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachDisablePromptLeft == null) {
        break missingId;
      }

      id = R.id.gline_cloud_course_data_connect_hiteach_disable_prompt_right;
      Guideline glineCloudCourseDataConnectHiteachDisablePromptRight = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachDisablePromptRight == null) {
        break missingId;
      }

      id = R.id.gline_cloud_course_data_connect_hiteach_disable_prompt_top;
      Guideline glineCloudCourseDataConnectHiteachDisablePromptTop = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachDisablePromptTop == null) {
        break missingId;
      }

      id = R.id.gline__cloud_course_data_connect_hiteach_go_right;
      Guideline glineCloudCourseDataConnectHiteachGoRight = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachGoRight == null) {
        break missingId;
      }

      id = R.id.gline_cloud_course_data_connect_hiteach_prompt_bottom;
      Guideline glineCloudCourseDataConnectHiteachPromptBottom = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachPromptBottom == null) {
        break missingId;
      }

      id = R.id.gline_cloud_course_data_connect_hiteach_prompt_left;
      Guideline glineCloudCourseDataConnectHiteachPromptLeft = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachPromptLeft == null) {
        break missingId;
      }

      id = R.id.gline_cloud_course_data_connect_hiteach_prompt_right;
      Guideline glineCloudCourseDataConnectHiteachPromptRight = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachPromptRight == null) {
        break missingId;
      }

      id = R.id.gline_cloud_course_data_connect_hiteach_prompt_top;
      Guideline glineCloudCourseDataConnectHiteachPromptTop = rootView.findViewById(id);
      if (glineCloudCourseDataConnectHiteachPromptTop == null) {
        break missingId;
      }

      id = R.id.image_cloud_course_data_connect_hiteach_disable_stop;
      ImageView imageCloudCourseDataConnectHiteachDisableStop = rootView.findViewById(id);
      if (imageCloudCourseDataConnectHiteachDisableStop == null) {
        break missingId;
      }

      id = R.id.image_cloud_course_data_connect_hiteach_go;
      ImageView imageCloudCourseDataConnectHiteachGo = rootView.findViewById(id);
      if (imageCloudCourseDataConnectHiteachGo == null) {
        break missingId;
      }

      id = R.id.text_cloud_course_data_connect_hiteach_disable_prompt;
      AppCompatTextView textCloudCourseDataConnectHiteachDisablePrompt = rootView.findViewById(id);
      if (textCloudCourseDataConnectHiteachDisablePrompt == null) {
        break missingId;
      }

      id = R.id.text_cloud_course_data_connect_hiteach_prompt;
      AppCompatTextView textCloudCourseDataConnectHiteachPrompt = rootView.findViewById(id);
      if (textCloudCourseDataConnectHiteachPrompt == null) {
        break missingId;
      }

      id = R.id.view_ui_main_cloud_course_data_content_pre_space;
      View viewUiMainCloudCourseDataContentPreSpace = rootView.findViewById(id);
      if (viewUiMainCloudCourseDataContentPreSpace == null) {
        break missingId;
      }

      id = R.id.viewpager_ui_main_cloud_course_data_content;
      NoSwipeViewPager viewpagerUiMainCloudCourseDataContent = rootView.findViewById(id);
      if (viewpagerUiMainCloudCourseDataContent == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast throws ClassCastException if
      // rootView is some other layout type, even though every child was found.
      return new FragmentUiMainCloudCourseDataContainerBinding((ConstraintLayout) rootView,
          binding_constraintlayoutUiMainCloudCourseDataHiteachStartContainer,
          constraintlayoutUiMainCloudCourseDataUseCourse,
          constraintlayoutUiMainCloudCourseDataUseCourseDisable,
          glineCloudCourseDataConnectHiteachDisableGoRight,
          glineCloudCourseDataConnectHiteachDisablePromptBottom,
          glineCloudCourseDataConnectHiteachDisablePromptLeft,
          glineCloudCourseDataConnectHiteachDisablePromptRight,
          glineCloudCourseDataConnectHiteachDisablePromptTop,
          glineCloudCourseDataConnectHiteachGoRight,
          glineCloudCourseDataConnectHiteachPromptBottom,
          glineCloudCourseDataConnectHiteachPromptLeft,
          glineCloudCourseDataConnectHiteachPromptRight,
          glineCloudCourseDataConnectHiteachPromptTop,
          imageCloudCourseDataConnectHiteachDisableStop,
          imageCloudCourseDataConnectHiteachGo,
          textCloudCourseDataConnectHiteachDisablePrompt,
          textCloudCourseDataConnectHiteachPrompt,
          viewUiMainCloudCourseDataContentPreSpace,
          viewpagerUiMainCloudCourseDataContent);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, which keeps the @NonNull return of
    // bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
