/*
 * Wraps layout fragment_ui_main_setting, whose root is a LinearLayout, in an object holding its
 * seven named views. inflate produces the unattached root, adds it to a parent if asked, and hands
 * it to bind. bind finds each required view by ID and throws a NullPointerException naming the
 * first one missing; otherwise it stores the views through the private constructor, and getRoot
 * and the public fields expose them.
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

/**
 * Instances come only from inflate or bind; fields are set once and keep the views found at bind
 * time.
 */
public final class FragmentUiMainSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutUiMainSettingContainer;

  @NonNull
  public final Guideline glineUiMainSettingItemLeft;

  @NonNull
  public final Guideline glineUiMainSettingItemRight;

  @NonNull
  public final LinearLayout linearUiMainSettingAbout;

  @NonNull
  public final LinearLayout linearUiMainSettingHomepage;

  /**
   * FragmentUiMainSettingAboutBinding looks up this same resource ID; this class requires only
   * that the ID exist within its own tree.
   */
  @NonNull
  public final View viewUiMainSettingAbountVersionTop;

  @NonNull
  public final View viewUiMainSettingAboutTop;

  /**
   * The LinearLayout parameters after rootView share a type, as do the two View parameters, so the
   * call in bind must keep this order for each view to reach its own field.
   */
  private FragmentUiMainSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintlayoutUiMainSettingContainer,
      @NonNull Guideline glineUiMainSettingItemLeft,
      @NonNull Guideline glineUiMainSettingItemRight,
      @NonNull LinearLayout linearUiMainSettingAbout,
      @NonNull LinearLayout linearUiMainSettingHomepage,
      @NonNull View viewUiMainSettingAbountVersionTop, @NonNull View viewUiMainSettingAboutTop) {
    this.rootView = rootView;
    this.constraintlayoutUiMainSettingContainer = constraintlayoutUiMainSettingContainer;
    this.glineUiMainSettingItemLeft = glineUiMainSettingItemLeft;
    this.glineUiMainSettingItemRight = glineUiMainSettingItemRight;
    this.linearUiMainSettingAbout = linearUiMainSettingAbout;
    this.linearUiMainSettingHomepage = linearUiMainSettingHomepage;
    this.viewUiMainSettingAbountVersionTop = viewUiMainSettingAbountVersionTop;
    this.viewUiMainSettingAboutTop = viewUiMainSettingAboutTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiMainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater unattached so that root's layout_ attributes resolve
    // against it; attachToParent true then needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_ui_main_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiMainSettingBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraintlayout_ui_main_setting_container;
      ConstraintLayout constraintlayoutUiMainSettingContainer = rootView.findViewById(id);
      if (constraintlayoutUiMainSettingContainer == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_setting_item_left;
      Guideline glineUiMainSettingItemLeft = rootView.findViewById(id);
      if (glineUiMainSettingItemLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_setting_item_right;
      Guideline glineUiMainSettingItemRight = rootView.findViewById(id);
      if (glineUiMainSettingItemRight == null) {
        break missingId;
      }

      id = R.id.linear_ui_main_setting_about;
      LinearLayout linearUiMainSettingAbout = rootView.findViewById(id);
      if (linearUiMainSettingAbout == null) {
        break missingId;
      }

      // Example: if this ID is absent, the four lookups before it pass, id holds it at the break,
      // and the message reads Missing required view with ID:
      // com.velnedor.hita:id/linear_ui_main_setting_homepage.
      id = R.id.linear_ui_main_setting_homepage;
      LinearLayout linearUiMainSettingHomepage = rootView.findViewById(id);
      if (linearUiMainSettingHomepage == null) {
        break missingId;
      }

      id = R.id.view_ui_main_setting_abount_version_top;
      View viewUiMainSettingAbountVersionTop = rootView.findViewById(id);
      if (viewUiMainSettingAbountVersionTop == null) {
        break missingId;
      }

      id = R.id.view_ui_main_setting_about_top;
      View viewUiMainSettingAboutTop = rootView.findViewById(id);
      if (viewUiMainSettingAboutTop == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout and throws ClassCastException otherwise;
      // it runs only after all seven lookups pass.
      return new FragmentUiMainSettingBinding((LinearLayout) rootView,
          constraintlayoutUiMainSettingContainer, glineUiMainSettingItemLeft,
          glineUiMainSettingItemRight, linearUiMainSettingAbout, linearUiMainSettingHomepage,
          viewUiMainSettingAbountVersionTop, viewUiMainSettingAboutTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
