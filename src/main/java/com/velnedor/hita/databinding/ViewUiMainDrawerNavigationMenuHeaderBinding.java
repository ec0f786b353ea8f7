/*
 * Finds the views of the drawer navigation header layout by id and keeps them as final fields for
 * callers. Both inflate overloads inflate R.layout.view_ui_main_drawer_navigation_menu_header and
 * pass the result to bind, which is also the public entry point for a view inflated elsewhere.
 * bind looks up each required view in a fixed order and builds the binding only if all eleven are
 * present; the first missing view ends the lookup with an exception that names its resource. There
 * are no setters, so a binding's view references never change after construction.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;
import com.velnedor.hita.widget.CircleImageView;

public final class ViewUiMainDrawerNavigationMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glineBaseHeadLogoBottom;

  @NonNull
  public final Guideline glineBaseHeadLogoTop;

  @NonNull
  public final Guideline glineBaseInfoLogoBottom;

  @NonNull
  public final Guideline glineBaseInfoLogoRight;

  @NonNull
  public final Guideline glineBaseInfoLogoTop;

  @NonNull
  public final CircleImageView imageBaseDrawerNavigationHead;

  @NonNull
  public final TextView textBaseDrawerNavigationHeadUserId;

  @NonNull
  public final TextView textBaseDrawerNavigationHeadUserName;

  @NonNull
  public final View viewBaseDrawerNavigationHeadLeftSpace;

  @NonNull
  public final View viewBaseDrawerNavigationHeadRightSpace;

  @NonNull
  public final View viewBaseDrawerNavigationHeadTopSpace;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only non-null views.
   */
  private ViewUiMainDrawerNavigationMenuHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glineBaseHeadLogoBottom, @NonNull Guideline glineBaseHeadLogoTop,
      @NonNull Guideline glineBaseInfoLogoBottom, @NonNull Guideline glineBaseInfoLogoRight,
      @NonNull Guideline glineBaseInfoLogoTop, @NonNull CircleImageView imageBaseDrawerNavigationHead,
      @NonNull TextView textBaseDrawerNavigationHeadUserId,
      @NonNull TextView textBaseDrawerNavigationHeadUserName,
      @NonNull View viewBaseDrawerNavigationHeadLeftSpace,
      @NonNull View viewBaseDrawerNavigationHeadRightSpace,
      @NonNull View viewBaseDrawerNavigationHeadTopSpace) {
    this.rootView = rootView;
    this.glineBaseHeadLogoBottom = glineBaseHeadLogoBottom;
    this.glineBaseHeadLogoTop = glineBaseHeadLogoTop;
    this.glineBaseInfoLogoBottom = glineBaseInfoLogoBottom;
    this.glineBaseInfoLogoRight = glineBaseInfoLogoRight;
    this.glineBaseInfoLogoTop = glineBaseInfoLogoTop;
    this.imageBaseDrawerNavigationHead = imageBaseDrawerNavigationHead;
    this.textBaseDrawerNavigationHeadUserId = textBaseDrawerNavigationHeadUserId;
    this.textBaseDrawerNavigationHeadUserName = textBaseDrawerNavigationHeadUserName;
    this.viewBaseDrawerNavigationHeadLeftSpace = viewBaseDrawerNavigationHeadLeftSpace;
    this.viewBaseDrawerNavigationHeadRightSpace = viewBaseDrawerNavigationHeadRightSpace;
    this.viewBaseDrawerNavigationHeadTopSpace = viewBaseDrawerNavigationHeadTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiMainDrawerNavigationMenuHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiMainDrawerNavigationMenuHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the inflater still takes layout
    // params from parent while the add happens below. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_ui_main_drawer_navigation_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the fresh root, so a layout that lacks any required id fails here too.
    return bind(root);
  }

  @NonNull
  public static ViewUiMainDrawerNavigationMenuHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up when the block is left, which is how the error message knows
    // which view was absent.
    int id;
    // Each step sets id before its lookup and breaks out on null, so reaching the return means
    // every view was found. For example, if the user name text is absent, the break after its
    // lookup leaves id equal to R.id.text_base_drawer_navigation_head_user_name, and the thrown
    // message names that resource.
    missingId: {
      id = R.id.gline_base_head_logo_bottom;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id.
      Guideline glineBaseHeadLogoBottom = rootView.findViewById(R.id.gline_base_head_logo_bottom);
      if (glineBaseHeadLogoBottom == null) {
        break missingId;
      }

      id = R.id.gline_base_head_logo_top;
      Guideline glineBaseHeadLogoTop = rootView.findViewById(R.id.gline_base_head_logo_top);
      if (glineBaseHeadLogoTop == null) {
        break missingId;
      }

      id = R.id.gline_base_info_logo_bottom;
      Guideline glineBaseInfoLogoBottom = rootView.findViewById(R.id.gline_base_info_logo_bottom);
      if (glineBaseInfoLogoBottom == null) {
        break missingId;
      }

      id = R.id.gline_base_info_logo_right;
      Guideline glineBaseInfoLogoRight = rootView.findViewById(R.id.gline_base_info_logo_right);
      if (glineBaseInfoLogoRight == null) {
        break missingId;
      }

      id = R.id.gline_base_info_logo_top;
      Guideline glineBaseInfoLogoTop = rootView.findViewById(R.id.gline_base_info_logo_top);
      if (glineBaseInfoLogoTop == null) {
        break missingId;
      }

      id = R.id.image_base_drawer_navigation_head;
      CircleImageView imageBaseDrawerNavigationHead = rootView.findViewById(R.id.image_base_drawer_navigation_head);
      if (imageBaseDrawerNavigationHead == null) {
        break missingId;
      }

      id = R.id.text_base_drawer_navigation_head_user_id;
      TextView textBaseDrawerNavigationHeadUserId = rootView.findViewById(R.id.text_base_drawer_navigation_head_user_id);
      if (textBaseDrawerNavigationHeadUserId == null) {
        break missingId;
      }

      id = R.id.text_base_drawer_navigation_head_user_name;
      TextView textBaseDrawerNavigationHeadUserName = rootView.findViewById(R.id.text_base_drawer_navigation_head_user_name);
      if (textBaseDrawerNavigationHeadUserName == null) {
        break missingId;
      }

      id = R.id.view_base_drawer_navigation_head_left_space;
      View viewBaseDrawerNavigationHeadLeftSpace = rootView.findViewById(R.id.view_base_drawer_navigation_head_left_space);
      if (viewBaseDrawerNavigationHeadLeftSpace == null) {
        break missingId;
      }

      id = R.id.view_base_drawer_navigation_head_right_space;
      View viewBaseDrawerNavigationHeadRightSpace = rootView.findViewById(R.id.view_base_drawer_navigation_head_right_space);
      if (viewBaseDrawerNavigationHeadRightSpace == null) {
        break missingId;
      }

      id = R.id.view_base_drawer_navigation_head_top_space;
      View viewBaseDrawerNavigationHeadTopSpace = rootView.findViewById(R.id.view_base_drawer_navigation_head_top_space);
      if (viewBaseDrawerNavigationHeadTopSpace == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another type throws ClassCastException
      // here, after all lookups have succeeded.
      return new ViewUiMainDrawerNavigationMenuHeaderBinding((ConstraintLayout) rootView,
          glineBaseHeadLogoBottom, glineBaseHeadLogoTop, glineBaseInfoLogoBottom,
          glineBaseInfoLogoRight, glineBaseInfoLogoTop, imageBaseDrawerNavigationHead,
          textBaseDrawerNavigationHeadUserId, textBaseDrawerNavigationHeadUserName,
          viewBaseDrawerNavigationHeadLeftSpace, viewBaseDrawerNavigationHeadRightSpace,
          viewBaseDrawerNavigationHeadTopSpace);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
