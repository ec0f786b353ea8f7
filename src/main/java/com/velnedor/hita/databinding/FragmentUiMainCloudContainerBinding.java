/*
 * Binds the fragment_ui_main_cloud_container layout, whose root is a LinearLayout, to typed
 * fields: one ConstraintLayout, seven Guidelines and two inner LinearLayouts. Both inflate
 * overloads create the view tree and then call bind. bind fetches the ten views by id in
 * declaration order and builds the instance only when all of them are found. The root itself is
 * not looked up by id; it is cast to LinearLayout.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiMainCloudContainerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that type, and getRoot returns it
   * with the same narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutUiMainCloudNoDataContainer;

  @NonNull
  public final Guideline glineUiMainCloudNoDataButtonLeft;

  @NonNull
  public final Guideline glineUiMainCloudNoDataButtonRight;

  @NonNull
  public final Guideline glineUiMainCloudNoDataButtonTop;

  @NonNull
  public final Guideline glineUiMainCloudNoDataImageBottom;

  @NonNull
  public final Guideline glineUiMainCloudNoDataImageTop;

  @NonNull
  public final Guideline glineUiMainCloudNoDataTextLeft;

  @NonNull
  public final Guideline glineUiMainCloudNoDataTextRight;

  /**
   * Distinct from rootView: findViewById checks the root and then its descendants, so this is
   * whichever of them carries this id.
   */
  @NonNull
  public final LinearLayout linearUiMainCloudContainer;

  @NonNull
  public final LinearLayout linearUiMainCloudNoDataBindingContainer;

  /**
   * Reachable only from bind, which passes its ten checked views in the same order as these
   * parameters; most share the Guideline type, so reordering one side alone would compile and mix
   * up fields.
   */
  private FragmentUiMainCloudContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintlayoutUiMainCloudNoDataContainer,
      @NonNull Guideline glineUiMainCloudNoDataButtonLeft,
      @NonNull Guideline glineUiMainCloudNoDataButtonRight,
      @NonNull Guideline glineUiMainCloudNoDataButtonTop,
      @NonNull Guideline glineUiMainCloudNoDataImageBottom,
      @NonNull Guideline glineUiMainCloudNoDataImageTop,
      @NonNull Guideline glineUiMainCloudNoDataTextLeft,
      @NonNull Guideline glineUiMainCloudNoDataTextRight,
      @NonNull LinearLayout linearUiMainCloudContainer,
      @NonNull LinearLayout linearUiMainCloudNoDataBindingContainer) {
    this.rootView = rootView;
    this.constraintlayoutUiMainCloudNoDataContainer = constraintlayoutUiMainCloudNoDataContainer;
    this.glineUiMainCloudNoDataButtonLeft = glineUiMainCloudNoDataButtonLeft;
    this.glineUiMainCloudNoDataButtonRight = glineUiMainCloudNoDataButtonRight;
    this.glineUiMainCloudNoDataButtonTop = glineUiMainCloudNoDataButtonTop;
    this.glineUiMainCloudNoDataImageBottom = glineUiMainCloudNoDataImageBottom;
    this.glineUiMainCloudNoDataImageTop = glineUiMainCloudNoDataImageTop;
    this.glineUiMainCloudNoDataTextLeft = glineUiMainCloudNoDataTextLeft;
    this.glineUiMainCloudNoDataTextRight = glineUiMainCloudNoDataTextRight;
    this.linearUiMainCloudContainer = linearUiMainCloudContainer;
    this.linearUiMainCloudNoDataBindingContainer = linearUiMainCloudNoDataBindingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiMainCloudContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the root's layout_ attributes then have no
    // container to produce LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiMainCloudContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root rather than parent,
    // which bind needs for its cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_ui_main_cloud_container, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiMainCloudContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If gline_ui_main_cloud_no_data_image_top is missing, the five lookups before it succeed, id
    // is set to that resource, and the break jumps past the return to the throw.
    missingId: {
      id = R.id.constraintlayout_ui_main_cloud_no_data_container;
      ConstraintLayout constraintlayoutUiMainCloudNoDataContainer = rootView.findViewById(id);
      if (constraintlayoutUiMainCloudNoDataContainer == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_cloud_no_data_button_left;
      Guideline glineUiMainCloudNoDataButtonLeft = rootView.findViewById(id);
      if (glineUiMainCloudNoDataButtonLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_cloud_no_data_button_right;
      Guideline glineUiMainCloudNoDataButtonRight = rootView.findViewById(id);
      if (glineUiMainCloudNoDataButtonRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_cloud_no_data_button_top;
      Guideline glineUiMainCloudNoDataButtonTop = rootView.findViewById(id);
      if (glineUiMainCloudNoDataButtonTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_cloud_no_data_image_bottom;
      Guideline glineUiMainCloudNoDataImageBottom = rootView.findViewById(id);
      if (glineUiMainCloudNoDataImageBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_cloud_no_data_image_top;
      Guideline glineUiMainCloudNoDataImageTop = rootView.findViewById(id);
      if (glineUiMainCloudNoDataImageTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_cloud_no_data_text_left;
      Guideline glineUiMainCloudNoDataTextLeft = rootView.findViewById(id);
      if (glineUiMainCloudNoDataTextLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_cloud_no_data_text_right;
      Guideline glineUiMainCloudNoDataTextRight = rootView.findViewById(id);
      if (glineUiMainCloudNoDataTextRight == null) {
        break missingId;
      }

      id = R.id.linear_ui_main_cloud_container;
      LinearLayout linearUiMainCloudContainer = rootView.findViewById(id);
      if (linearUiMainCloudContainer == null) {
        break missingId;
      }

      id = R.id.linear_ui_main_cloud_no_data_binding_container;
      LinearLayout linearUiMainCloudNoDataBindingContainer = rootView.findViewById(id);
      if (linearUiMainCloudNoDataBindingContainer == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all ten lookups succeed.
      return new FragmentUiMainCloudContainerBinding((LinearLayout) rootView,
          constraintlayoutUiMainCloudNoDataContainer, glineUiMainCloudNoDataButtonLeft,
          glineUiMainCloudNoDataButtonRight, glineUiMainCloudNoDataButtonTop,
          glineUiMainCloudNoDataImageBottom, glineUiMainCloudNoDataImageTop,
          glineUiMainCloudNoDataTextLeft, glineUiMainCloudNoDataTextRight,
          linearUiMainCloudContainer, linearUiMainCloudNoDataBindingContainer);
    }
    // id still holds the lookup that failed, so only the first missing view is reported. A failed
    // no-data container lookup reports
    // "com.velnedor.hita:id/constraintlayout_ui_main_cloud_no_data_container".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every public field of a returned binding can be
    // used without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
