/*
 * Gives typed access to the views of the view_ui_base_drawer_navigation_menu_content_item layout:
 * an image view, two text views and four Guideline views under a ConstraintLayout root. The
 * inflate overloads create the tree and pass its root to bind, which finds seven children by id
 * and builds the binding only if none is missing. The root is held privately for getRoot and
 * publicly as the container field.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiBaseDrawerNavigationMenuContentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: this is the root view itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutUiBaseDrawerNavigationMenuItemContainer;

  /**
   * Guideline is a ConstraintLayout helper that other views are constrained to. It is bound like
   * any other view, so code can read or change it after inflation.
   */
  @NonNull
  public final Guideline glineCommonBaseDrawerNavigationMenuItemIconBottom;

  @NonNull
  public final Guideline glineCommonBaseDrawerNavigationMenuItemIconLeft;

  @NonNull
  public final Guideline glineCommonBaseDrawerNavigationMenuItemIconTop;

  @NonNull
  public final Guideline glineCommonBaseDrawerNavigationMenuItemTextRight;

  @NonNull
  public final ImageView imageCommonBaseDrawerNavigationMenuItemIcon;

  /**
   * Typed as a plain TextView, unlike the title, so this lookup accepts any TextView subclass.
   */
  @NonNull
  public final TextView textCommonBaseDrawerNavigationMenuItemBadge;

  /**
   * Requires an AppCompatTextView or a subclass; a plain TextView with this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textCommonBaseDrawerNavigationMenuItemTitle;

  /**
   * Private, so instances come only from bind after every lookup has passed; the arguments are
   * stored unchecked.
   */
  private ViewUiBaseDrawerNavigationMenuContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutUiBaseDrawerNavigationMenuItemContainer,
      @NonNull Guideline glineCommonBaseDrawerNavigationMenuItemIconBottom,
      @NonNull Guideline glineCommonBaseDrawerNavigationMenuItemIconLeft,
      @NonNull Guideline glineCommonBaseDrawerNavigationMenuItemIconTop,
      @NonNull Guideline glineCommonBaseDrawerNavigationMenuItemTextRight,
      @NonNull ImageView imageCommonBaseDrawerNavigationMenuItemIcon,
      @NonNull TextView textCommonBaseDrawerNavigationMenuItemBadge,
      @NonNull AppCompatTextView textCommonBaseDrawerNavigationMenuItemTitle) {
    this.rootView = rootView;
    this.constraintlayoutUiBaseDrawerNavigationMenuItemContainer =
        constraintlayoutUiBaseDrawerNavigationMenuItemContainer;
    this.glineCommonBaseDrawerNavigationMenuItemIconBottom =
        glineCommonBaseDrawerNavigationMenuItemIconBottom;
    this.glineCommonBaseDrawerNavigationMenuItemIconLeft =
        glineCommonBaseDrawerNavigationMenuItemIconLeft;
    this.glineCommonBaseDrawerNavigationMenuItemIconTop =
        glineCommonBaseDrawerNavigationMenuItemIconTop;
    this.glineCommonBaseDrawerNavigationMenuItemTextRight =
        glineCommonBaseDrawerNavigationMenuItemTextRight;
    this.imageCommonBaseDrawerNavigationMenuItemIcon = imageCommonBaseDrawerNavigationMenuItemIcon;
    this.textCommonBaseDrawerNavigationMenuItemBadge = textCommonBaseDrawerNavigationMenuItemBadge;
    this.textCommonBaseDrawerNavigationMenuItemTitle = textCommonBaseDrawerNavigationMenuItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiBaseDrawerNavigationMenuContentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without LayoutParams and leaves the root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiBaseDrawerNavigationMenuContentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so that the inflater returns this layout's root, not parent, which
    // bind requires. parent is still given so that the LayoutParams fit its type.
    View root = inflater.inflate(R.layout.view_ui_base_drawer_navigation_menu_content_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiBaseDrawerNavigationMenuContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      // The cast can come first without setting id. Java requires id to be definitely assigned on
      // every path to getResourceName, and each break follows an assignment. A root that is not a
      // ConstraintLayout throws ClassCastException before any lookup.
      ConstraintLayout constraintlayoutUiBaseDrawerNavigationMenuItemContainer = (ConstraintLayout) rootView;

      id = R.id.gline_common_base_drawer_navigation_menu_item_icon_bottom;
      // findViewById searches the root and its descendants; a match of the wrong class throws
      // ClassCastException here rather than reaching the break.
      Guideline glineCommonBaseDrawerNavigationMenuItemIconBottom = rootView.findViewById(id);
      if (glineCommonBaseDrawerNavigationMenuItemIconBottom == null) {
        break missingId;
      }

      id = R.id.gline_common_base_drawer_navigation_menu_item_icon_left;
      Guideline glineCommonBaseDrawerNavigationMenuItemIconLeft = rootView.findViewById(id);
      if (glineCommonBaseDrawerNavigationMenuItemIconLeft == null) {
        break missingId;
      }

      id = R.id.gline_common_base_drawer_navigation_menu_item_icon_top;
      Guideline glineCommonBaseDrawerNavigationMenuItemIconTop = rootView.findViewById(id);
      if (glineCommonBaseDrawerNavigationMenuItemIconTop == null) {
        break missingId;
      }

      id = R.id.gline_common_base_drawer_navigation_menu_item_text_right;
      Guideline glineCommonBaseDrawerNavigationMenuItemTextRight = rootView.findViewById(id);
      if (glineCommonBaseDrawerNavigationMenuItemTextRight == null) {
        break missingId;
      }

      id = R.id.image_common_base_drawer_navigation_menu_item_icon;
      ImageView imageCommonBaseDrawerNavigationMenuItemIcon = rootView.findViewById(id);
      if (imageCommonBaseDrawerNavigationMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.text_common_base_drawer_navigation_menu_item_badge;
      TextView textCommonBaseDrawerNavigationMenuItemBadge = rootView.findViewById(id);
      if (textCommonBaseDrawerNavigationMenuItemBadge == null) {
        break missingId;
      }

      id = R.id.text_common_base_drawer_navigation_menu_item_title;
      AppCompatTextView textCommonBaseDrawerNavigationMenuItemTitle = rootView.findViewById(id);
      if (textCommonBaseDrawerNavigationMenuItemTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the root is passed both as rootView and as
      // the container field.
      return new ViewUiBaseDrawerNavigationMenuContentItemBinding((ConstraintLayout) rootView,
          constraintlayoutUiBaseDrawerNavigationMenuItemContainer,
          glineCommonBaseDrawerNavigationMenuItemIconBottom,
          glineCommonBaseDrawerNavigationMenuItemIconLeft,
          glineCommonBaseDrawerNavigationMenuItemIconTop,
          glineCommonBaseDrawerNavigationMenuItemTextRight,
          imageCommonBaseDrawerNavigationMenuItemIcon,
          textCommonBaseDrawerNavigationMenuItemBadge,
          textCommonBaseDrawerNavigationMenuItemTitle);
    }
    // Only a break gets here, so id is the first missing view's id, checked in alphabetical field
    // order. With both badge and title absent, the badge is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
