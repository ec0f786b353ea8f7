/*
 * Wraps the view tree of layout fragment_ui_main_setting_about in an object whose final fields
 * point at its named views, so callers skip repeated lookups. Both inflate overloads inflate that
 * layout without attaching it, add it to a parent if asked, and pass the root to bind. bind looks
 * up each required view by ID beneath the root and stops at the first absent one with a
 * NullPointerException naming it. When all are found, it passes them with the root to the private
 * constructor, and getRoot then returns that root for the caller to display.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

/**
 * Only inflate and bind create instances, since the constructor is private; every field is
 * assigned once, so a binding keeps pointing at the views found when it was made even if the tree
 * changes later.
 */
public final class FragmentUiMainSettingAboutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type; getRoot exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutUiMainSettingAboutLibraryContentContainer;

  /**
   * The Guideline fields name ConstraintLayout guidelines, which draw nothing and only serve as
   * anchors for constraints; holding them lets code move them after binding, for example through
   * setGuidelinePercent.
   */
  @NonNull
  public final Guideline glineUiMainSettingAboutLibraryContentBottom;

  @NonNull
  public final Guideline glineUiMainSettingAboutLibraryContentLeft;

  @NonNull
  public final Guideline glineUiMainSettingAboutLibraryContentRight;

  @NonNull
  public final Guideline glineUiMainSettingAboutLibraryContentTop;

  @NonNull
  public final Guideline glineUiMainSettingItemLeft;

  @NonNull
  public final Guideline glineUiMainSettingItemRight;

  @NonNull
  public final LinearLayout linearUiMainSettingAboutLibrary;

  @NonNull
  public final LinearLayout linearUiMainSettingAboutPrivacy;

  @NonNull
  public final LinearLayout linearUiMainSettingAboutVersion;

  @NonNull
  public final LinearLayout linearUiMainSettingTeamModelStation;

  @NonNull
  public final LinearLayout linearUiMainSettingTeamModelVideoQuality;

  /**
   * A plain TextView, while the two fields below are AppCompatTextView; in bind, findViewById is
   * cast to the local variable's type, so each layout element must be that type or a subclass, or
   * bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TextView textUiMainSettingAboutLibraryContent;

  @NonNull
  public final AppCompatTextView textUiMainSettingAboutVersion;

  @NonNull
  public final AppCompatTextView textUiMainSettingTeamModelStation;

  /**
   * FragmentUiMainSettingBinding also looks up this resource ID; the field name follows the ID as
   * spelled.
   */
  @NonNull
  public final View viewUiMainSettingAbountVersionTop;

  @NonNull
  public final View viewUiMainSettingAboutLibraryBottom;

  @NonNull
  public final View viewUiMainSettingAboutLibraryBottom2;

  @NonNull
  public final View viewUiMainSettingAboutLibraryTop;

  @NonNull
  public final View viewUiMainSettingAboutPrivacyTop;

  private FragmentUiMainSettingAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutUiMainSettingAboutLibraryContentContainer,
      @NonNull Guideline glineUiMainSettingAboutLibraryContentBottom,
      @NonNull Guideline glineUiMainSettingAboutLibraryContentLeft,
      @NonNull Guideline glineUiMainSettingAboutLibraryContentRight,
      @NonNull Guideline glineUiMainSettingAboutLibraryContentTop,
      @NonNull Guideline glineUiMainSettingItemLeft, @NonNull Guideline glineUiMainSettingItemRight,
      @NonNull LinearLayout linearUiMainSettingAboutLibrary,
      @NonNull LinearLayout linearUiMainSettingAboutPrivacy,
      @NonNull LinearLayout linearUiMainSettingAboutVersion,
      @NonNull LinearLayout linearUiMainSettingTeamModelStation,
      @NonNull LinearLayout linearUiMainSettingTeamModelVideoQuality,
      @NonNull TextView textUiMainSettingAboutLibraryContent,
      @NonNull AppCompatTextView textUiMainSettingAboutVersion,
      @NonNull AppCompatTextView textUiMainSettingTeamModelStation,
      @NonNull View viewUiMainSettingAbountVersionTop,
      @NonNull View viewUiMainSettingAboutLibraryBottom,
      @NonNull View viewUiMainSettingAboutLibraryBottom2,
      @NonNull View viewUiMainSettingAboutLibraryTop,
      @NonNull View viewUiMainSettingAboutPrivacyTop) {
    this.rootView = rootView;
    this.constraintlayoutUiMainSettingAboutLibraryContentContainer = constraintlayoutUiMainSettingAboutLibraryContentContainer;
    this.glineUiMainSettingAboutLibraryContentBottom = glineUiMainSettingAboutLibraryContentBottom;
    this.glineUiMainSettingAboutLibraryContentLeft = glineUiMainSettingAboutLibraryContentLeft;
    this.glineUiMainSettingAboutLibraryContentRight = glineUiMainSettingAboutLibraryContentRight;
    this.glineUiMainSettingAboutLibraryContentTop = glineUiMainSettingAboutLibraryContentTop;
    this.glineUiMainSettingItemLeft = glineUiMainSettingItemLeft;
    this.glineUiMainSettingItemRight = glineUiMainSettingItemRight;
    this.linearUiMainSettingAboutLibrary = linearUiMainSettingAboutLibrary;
    this.linearUiMainSettingAboutPrivacy = linearUiMainSettingAboutPrivacy;
    this.linearUiMainSettingAboutVersion = linearUiMainSettingAboutVersion;
    this.linearUiMainSettingTeamModelStation = linearUiMainSettingTeamModelStation;
    this.linearUiMainSettingTeamModelVideoQuality = linearUiMainSettingTeamModelVideoQuality;
    this.textUiMainSettingAboutLibraryContent = textUiMainSettingAboutLibraryContent;
    this.textUiMainSettingAboutVersion = textUiMainSettingAboutVersion;
    this.textUiMainSettingTeamModelStation = textUiMainSettingTeamModelStation;
    this.viewUiMainSettingAbountVersionTop = viewUiMainSettingAbountVersionTop;
    this.viewUiMainSettingAboutLibraryBottom = viewUiMainSettingAboutLibraryBottom;
    this.viewUiMainSettingAboutLibraryBottom2 = viewUiMainSettingAboutLibraryBottom2;
    this.viewUiMainSettingAboutLibraryTop = viewUiMainSettingAboutLibraryTop;
    this.viewUiMainSettingAboutPrivacyTop = viewUiMainSettingAboutPrivacyTop;
  }

  /**
   * Returns the root bind received, narrowed from ViewBinding's View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, and
   * the root is left detached for the caller to add.
   */
  @NonNull
  public static FragmentUiMainSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiMainSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout parameters for root
    // from parent without adding it; the add is done by hand below.
    View root = inflater.inflate(R.layout.fragment_ui_main_setting_about, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so by the time a missing-view error is thrown, root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Expects the root of this layout, wherever it was inflated: it must be a ConstraintLayout and
   * contain all twenty required IDs within itself and its descendants, since findViewById searches
   * that whole subtree.
   */
  @NonNull
  public static FragmentUiMainSettingAboutBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    // id is assigned just before each lookup, so after any break it still holds the ID whose
    // lookup returned null, which the code after the block reports.
    missingId: {
      id = R.id.constraintlayout_ui_main_setting_about_library_content_container;
      ConstraintLayout constraintlayoutUiMainSettingAboutLibraryContentContainer = rootView.findViewById(id);
      if (constraintlayoutUiMainSettingAboutLibraryContentContainer == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_setting_about_library_content_bottom;
      Guideline glineUiMainSettingAboutLibraryContentBottom = rootView.findViewById(id);
      if (glineUiMainSettingAboutLibraryContentBottom == null) {
        break missingId;
      }

      // Example: if the layout lacks this guideline, the two lookups above succeed, id holds
      // R.id.gline_ui_main_setting_about_library_content_left at the break, the later lookups are
      // skipped, and the exception message ends with
      // com.velnedor.hita:id/gline_ui_main_setting_about_library_content_left.
      id = R.id.gline_ui_main_setting_about_library_content_left;
      Guideline glineUiMainSettingAboutLibraryContentLeft = rootView.findViewById(id);
      if (glineUiMainSettingAboutLibraryContentLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_setting_about_library_content_right;
      Guideline glineUiMainSettingAboutLibraryContentRight = rootView.findViewById(id);
      if (glineUiMainSettingAboutLibraryContentRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_main_setting_about_library_content_top;
      Guideline glineUiMainSettingAboutLibraryContentTop = rootView.findViewById(id);
      if (glineUiMainSettingAboutLibraryContentTop == null) {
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

      id = R.id.linear_ui_main_setting_about_library;
      LinearLayout linearUiMainSettingAboutLibrary = rootView.findViewById(id);
      if (linearUiMainSettingAboutLibrary == null) {
        break missingId;
      }

      id = R.id.linear_ui_main_setting_about_privacy;
      LinearLayout linearUiMainSettingAboutPrivacy = rootView.findViewById(id);
      if (linearUiMainSettingAboutPrivacy == null) {
        break missingId;
      }

      id = R.id.linear_ui_main_setting_about_version;
      LinearLayout linearUiMainSettingAboutVersion = rootView.findViewById(id);
      if (linearUiMainSettingAboutVersion == null) {
        break missingId;
      }

      id = R.id.linear_ui_main_setting_team_model_station;
      LinearLayout linearUiMainSettingTeamModelStation = rootView.findViewById(id);
      if (linearUiMainSettingTeamModelStation == null) {
        break missingId;
      }

      id = R.id.linear_ui_main_setting_team_model_video_quality;
      LinearLayout linearUiMainSettingTeamModelVideoQuality = rootView.findViewById(id);
      if (linearUiMainSettingTeamModelVideoQuality == null) {
        break missingId;
      }

      id = R.id.text_ui_main_setting_about_library_content;
      TextView textUiMainSettingAboutLibraryContent = rootView.findViewById(id);
      if (textUiMainSettingAboutLibraryContent == null) {
        break missingId;
      }

      id = R.id.text_ui_main_setting_about_version;
      AppCompatTextView textUiMainSettingAboutVersion = rootView.findViewById(id);
      if (textUiMainSettingAboutVersion == null) {
        break missingId;
      }

      id = R.id.text_ui_main_setting_team_model_station;
      AppCompatTextView textUiMainSettingTeamModelStation = rootView.findViewById(id);
      if (textUiMainSettingTeamModelStation == null) {
        break missingId;
      }

      id = R.id.view_ui_main_setting_abount_version_top;
      View viewUiMainSettingAbountVersionTop = rootView.findViewById(id);
      if (viewUiMainSettingAbountVersionTop == null) {
        break missingId;
      }

      id = R.id.view_ui_main_setting_about_library_bottom;
      View viewUiMainSettingAboutLibraryBottom = rootView.findViewById(id);
      if (viewUiMainSettingAboutLibraryBottom == null) {
        break missingId;
      }

      id = R.id.view_ui_main_setting_about_library_bottom2;
      View viewUiMainSettingAboutLibraryBottom2 = rootView.findViewById(id);
      if (viewUiMainSettingAboutLibraryBottom2 == null) {
        break missingId;
      }

      id = R.id.view_ui_main_setting_about_library_top;
      View viewUiMainSettingAboutLibraryTop = rootView.findViewById(id);
      if (viewUiMainSettingAboutLibraryTop == null) {
        break missingId;
      }

      id = R.id.view_ui_main_setting_about_privacy_top;
      View viewUiMainSettingAboutPrivacyTop = rootView.findViewById(id);
      if (viewUiMainSettingAboutPrivacyTop == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, and because it comes last, a missing view is reported
      // before a wrong root type.
      return new FragmentUiMainSettingAboutBinding((ConstraintLayout) rootView,
          constraintlayoutUiMainSettingAboutLibraryContentContainer,
          glineUiMainSettingAboutLibraryContentBottom, glineUiMainSettingAboutLibraryContentLeft,
          glineUiMainSettingAboutLibraryContentRight, glineUiMainSettingAboutLibraryContentTop,
          glineUiMainSettingItemLeft, glineUiMainSettingItemRight, linearUiMainSettingAboutLibrary,
          linearUiMainSettingAboutPrivacy, linearUiMainSettingAboutVersion,
          linearUiMainSettingTeamModelStation, linearUiMainSettingTeamModelVideoQuality,
          textUiMainSettingAboutLibraryContent, textUiMainSettingAboutVersion,
          textUiMainSettingTeamModelStation, viewUiMainSettingAbountVersionTop,
          viewUiMainSettingAboutLibraryBottom, viewUiMainSettingAboutLibraryBottom2,
          viewUiMainSettingAboutLibraryTop, viewUiMainSettingAboutPrivacyTop);
    }
    // Turns the numeric ID into its resource name, such as
    // "com.velnedor.hita:id/gline_ui_main_setting_item_left", so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means bind never returns a partly filled binding; it returns either a complete
    // one or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
