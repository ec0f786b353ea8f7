/*
 * Holds typed references to the views of the activity_base layout so callers avoid repeated
 * lookups. Either inflate overload creates the view tree and hands it to bind, which finds each
 * required view by ID in a fixed order and calls the private constructor only after all are found.
 * A missing view stops the search at the first absent ID and raises NullPointerException naming
 * it. Once built, the binding does not change: every field is final, and
 * relativelayoutBaseContainer is the same object as the root that getRoot returns.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.velnedor.hita.R;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and set once by the constructor; since bind constructs only
   * after each lookup returned non-null, none of them is null in a built binding.
   */
  @NonNull
  public final ImageView connectStatusIcon;

  @NonNull
  public final ConstraintLayout constraintlayoutBaseBottomNavigationContainer;

  @NonNull
  public final DrawerLayout drawerBase;

  @NonNull
  public final Guideline glineBaseBottomNavigationBottom;

  @NonNull
  public final Guideline glineBaseBottomNavigationTop;

  @NonNull
  public final Guideline glineBaseDrawerNavigationConnectIconLeft;

  @NonNull
  public final Guideline glineBaseDrawerNavigationConnectIconRight;

  @NonNull
  public final Guideline glineBaseDrawerNavigationMenuRight;

  @NonNull
  public final Guideline glineBaseMaintabLeft;

  @NonNull
  public final Guideline glineBaseMaintabQrocdeLeft;

  @NonNull
  public final Guideline glineBaseToolbarContainerRight;

  @NonNull
  public final LinearLayout linearBaseBottomNavigationInner;

  @NonNull
  public final LinearLayout linearBaseContentContainer;

  @NonNull
  public final LinearLayout linearBaseToolbarConnectStatusContainer;

  @NonNull
  public final LinearLayout linearBaseToolbarContainer;

  @NonNull
  public final LinearLayout linearBaseToolbarContainerOuter;

  @NonNull
  public final LinearLayout linearBaseToolbarOverlay;

  @NonNull
  public final LinearLayout linearBaseToolbarQrcodeContainer;

  @NonNull
  public final NavigationView navigationBase;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final RelativeLayout relativelayoutBaseContainer;

  @NonNull
  public final ImageView scanQrcode;

  @NonNull
  public final Toolbar toolbarBaseMain;

  /**
   * Private so that instances come only from bind, which guarantees the arguments are the found
   * views; the constructor itself stores them without any checks.
   */
  private ActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView connectStatusIcon,
      @NonNull ConstraintLayout constraintlayoutBaseBottomNavigationContainer,
      @NonNull DrawerLayout drawerBase, @NonNull Guideline glineBaseBottomNavigationBottom,
      @NonNull Guideline glineBaseBottomNavigationTop,
      @NonNull Guideline glineBaseDrawerNavigationConnectIconLeft,
      @NonNull Guideline glineBaseDrawerNavigationConnectIconRight,
      @NonNull Guideline glineBaseDrawerNavigationMenuRight,
      @NonNull Guideline glineBaseMaintabLeft, @NonNull Guideline glineBaseMaintabQrocdeLeft,
      @NonNull Guideline glineBaseToolbarContainerRight,
      @NonNull LinearLayout linearBaseBottomNavigationInner,
      @NonNull LinearLayout linearBaseContentContainer,
      @NonNull LinearLayout linearBaseToolbarConnectStatusContainer,
      @NonNull LinearLayout linearBaseToolbarContainer,
      @NonNull LinearLayout linearBaseToolbarContainerOuter,
      @NonNull LinearLayout linearBaseToolbarOverlay,
      @NonNull LinearLayout linearBaseToolbarQrcodeContainer,
      @NonNull NavigationView navigationBase,
      @NonNull RelativeLayout relativelayoutBaseContainer, @NonNull ImageView scanQrcode,
      @NonNull Toolbar toolbarBaseMain) {
    this.rootView = rootView;
    this.connectStatusIcon = connectStatusIcon;
    this.constraintlayoutBaseBottomNavigationContainer = constraintlayoutBaseBottomNavigationContainer;
    this.drawerBase = drawerBase;
    this.glineBaseBottomNavigationBottom = glineBaseBottomNavigationBottom;
    this.glineBaseBottomNavigationTop = glineBaseBottomNavigationTop;
    this.glineBaseDrawerNavigationConnectIconLeft = glineBaseDrawerNavigationConnectIconLeft;
    this.glineBaseDrawerNavigationConnectIconRight = glineBaseDrawerNavigationConnectIconRight;
    this.glineBaseDrawerNavigationMenuRight = glineBaseDrawerNavigationMenuRight;
    this.glineBaseMaintabLeft = glineBaseMaintabLeft;
    this.glineBaseMaintabQrocdeLeft = glineBaseMaintabQrocdeLeft;
    this.glineBaseToolbarContainerRight = glineBaseToolbarContainerRight;
    this.linearBaseBottomNavigationInner = linearBaseBottomNavigationInner;
    this.linearBaseContentContainer = linearBaseContentContainer;
    this.linearBaseToolbarConnectStatusContainer = linearBaseToolbarConnectStatusContainer;
    this.linearBaseToolbarContainer = linearBaseToolbarContainer;
    this.linearBaseToolbarContainerOuter = linearBaseToolbarContainerOuter;
    this.linearBaseToolbarOverlay = linearBaseToolbarOverlay;
    this.linearBaseToolbarQrcodeContainer = linearBaseToolbarQrcodeContainer;
    this.navigationBase = navigationBase;
    this.relativelayoutBaseContainer = relativelayoutBaseContainer;
    this.scanQrcode = scanQrcode;
    this.toolbarBaseMain = toolbarBaseMain;
  }

  /**
   * Returns the same view that bind received, typed as RelativeLayout through a covariant override
   * of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps it
    // from attaching; attaching is done explicitly on the next lines instead.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Each lookup writes its ID into id before searching, so when a search returns null and breaks
   * out of the labeled block, id still holds the ID that failed and the code after the block turns
   * it into a message. Lookups run in declaration order and stop at the first miss.
   */
  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a break jumps past the return to the throw below, and the block cannot end
    // normally because its last statement is a return.
    missingId: {
      id = R.id.connect_status_icon;
      ImageView connectStatusIcon = rootView.findViewById(id);
      if (connectStatusIcon == null) {
        break missingId;
      }

      // If connect_status_icon is found but this view is not, id now holds this view's ID, the
      // break skips every later lookup, and the exception names only this view even if others are
      // also missing.
      id = R.id.constraintlayout_base_bottom_navigation_container;
      ConstraintLayout constraintlayoutBaseBottomNavigationContainer = rootView.findViewById(id);
      if (constraintlayoutBaseBottomNavigationContainer == null) {
        break missingId;
      }

      id = R.id.drawer_base;
      DrawerLayout drawerBase = rootView.findViewById(id);
      if (drawerBase == null) {
        break missingId;
      }

      // Guidelines are matched by ID like any other view, so a layout lacking one of them fails
      // binding just as a missing visible view would.
      id = R.id.gline_base_bottom_navigation_bottom;
      Guideline glineBaseBottomNavigationBottom = rootView.findViewById(id);
      if (glineBaseBottomNavigationBottom == null) {
        break missingId;
      }

      id = R.id.gline_base_bottom_navigation_top;
      Guideline glineBaseBottomNavigationTop = rootView.findViewById(id);
      if (glineBaseBottomNavigationTop == null) {
        break missingId;
      }

      id = R.id.gline_base_drawer_navigation_connect_icon_left;
      Guideline glineBaseDrawerNavigationConnectIconLeft = rootView.findViewById(id);
      if (glineBaseDrawerNavigationConnectIconLeft == null) {
        break missingId;
      }

      id = R.id.gline_base_drawer_navigation_connect_icon_right;
      Guideline glineBaseDrawerNavigationConnectIconRight = rootView.findViewById(id);
      if (glineBaseDrawerNavigationConnectIconRight == null) {
        break missingId;
      }

      id = R.id.gline_base_drawer_navigation_menu_right;
      Guideline glineBaseDrawerNavigationMenuRight = rootView.findViewById(id);
      if (glineBaseDrawerNavigationMenuRight == null) {
        break missingId;
      }

      id = R.id.gline_base_maintab_left;
      Guideline glineBaseMaintabLeft = rootView.findViewById(id);
      if (glineBaseMaintabLeft == null) {
        break missingId;
      }

      id = R.id.gline_base_maintab_qrocde_left;
      Guideline glineBaseMaintabQrocdeLeft = rootView.findViewById(id);
      if (glineBaseMaintabQrocdeLeft == null) {
        break missingId;
      }

      id = R.id.gline_base_toolbar_container_right;
      Guideline glineBaseToolbarContainerRight = rootView.findViewById(id);
      if (glineBaseToolbarContainerRight == null) {
        break missingId;
      }

      id = R.id.linear_base_bottom_navigation_inner;
      LinearLayout linearBaseBottomNavigationInner = rootView.findViewById(id);
      if (linearBaseBottomNavigationInner == null) {
        break missingId;
      }

      id = R.id.linear_base_content_container;
      LinearLayout linearBaseContentContainer = rootView.findViewById(id);
      if (linearBaseContentContainer == null) {
        break missingId;
      }

      id = R.id.linear_base_toolbar_connect_status_container;
      LinearLayout linearBaseToolbarConnectStatusContainer = rootView.findViewById(id);
      if (linearBaseToolbarConnectStatusContainer == null) {
        break missingId;
      }

      id = R.id.linear_base_toolbar_container;
      LinearLayout linearBaseToolbarContainer = rootView.findViewById(id);
      if (linearBaseToolbarContainer == null) {
        break missingId;
      }

      id = R.id.linear_base_toolbar_container_outer;
      LinearLayout linearBaseToolbarContainerOuter = rootView.findViewById(id);
      if (linearBaseToolbarContainerOuter == null) {
        break missingId;
      }

      id = R.id.linear_base_toolbar_overlay;
      LinearLayout linearBaseToolbarOverlay = rootView.findViewById(id);
      if (linearBaseToolbarOverlay == null) {
        break missingId;
      }

      id = R.id.linear_base_toolbar_qrcode_container;
      LinearLayout linearBaseToolbarQrcodeContainer = rootView.findViewById(id);
      if (linearBaseToolbarQrcodeContainer == null) {
        break missingId;
      }

      id = R.id.navigation_base;
      NavigationView navigationBase = rootView.findViewById(id);
      if (navigationBase == null) {
        break missingId;
      }

      // The root doubles as this field, so no lookup is needed; the cast throws ClassCastException
      // if rootView is not a RelativeLayout, after all earlier lookups have passed.
      RelativeLayout relativelayoutBaseContainer = (RelativeLayout) rootView;

      id = R.id.scan_qrcode;
      ImageView scanQrcode = rootView.findViewById(id);
      if (scanQrcode == null) {
        break missingId;
      }

      id = R.id.toolbar_base_main;
      Toolbar toolbarBaseMain = rootView.findViewById(id);
      if (toolbarBaseMain == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for the private
      // rootView field.
      return new ActivityBaseBinding((RelativeLayout) rootView, connectStatusIcon,
          constraintlayoutBaseBottomNavigationContainer, drawerBase,
          glineBaseBottomNavigationBottom, glineBaseBottomNavigationTop,
          glineBaseDrawerNavigationConnectIconLeft, glineBaseDrawerNavigationConnectIconRight,
          glineBaseDrawerNavigationMenuRight, glineBaseMaintabLeft, glineBaseMaintabQrocdeLeft,
          glineBaseToolbarContainerRight, linearBaseBottomNavigationInner,
          linearBaseContentContainer, linearBaseToolbarConnectStatusContainer,
          linearBaseToolbarContainer, linearBaseToolbarContainerOuter, linearBaseToolbarOverlay,
          linearBaseToolbarQrcodeContainer, navigationBase, relativelayoutBaseContainer, scanQrcode,
          toolbarBaseMain);
    }
    // The resource name has the form package:type/entry, for example
    // "com.velnedor.hita:id/drawer_base", which names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is retried or defaulted, so the IDs looked up above must stay in step with the
    // layout or binding fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
