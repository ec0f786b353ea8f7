/*
 * Holds typed references to the views of the drawer navigation menu content layout and supplies
 * static factories that build a binding from that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.view_ui_main_drawer_navigation_menu_content, and
 * both bind overloads end in ViewDataBinding.bind with the same layout id. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(), so the deprecated overloads
 * are the ones that do the work. The class is abstract:
 * ViewUiMainDrawerNavigationMenuContentBindingImpl looks each view up by id and passes it to the
 * protected constructor.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnedor.hita.R;
import com.velnedor.hita.ui.main.MainDrawerNavigationMenuContentItem;

/**
 * Extends ViewDataBinding rather than ViewBinding, so instances take part in the library's rebind
 * cycle of requestRebind and executeBindings, which the Impl subclass drives.
 */
public abstract class ViewUiMainDrawerNavigationMenuContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintlayoutBaseDrawerNavigationMenuIesSiteNoBinding;

  @NonNull
  public final ConstraintLayout constraintlayoutBaseNavigationMenuContentLogout;

  @NonNull
  public final Guideline glineBaseDrawerNavigationMenuContentNoSiteButtonLeft;

  @NonNull
  public final Guideline glineBaseDrawerNavigationMenuContentNoSiteButtonRight;

  @NonNull
  public final Guideline glineBaseDrawerNavigationMenuContentNoSiteTextLeft;

  @NonNull
  public final Guideline glineBaseNavigationMenuContentLogoutBottom;

  @NonNull
  public final Guideline glineBaseNavigationMenuContentLogoutTop;

  /**
   * The five MainDrawerNavigationMenuContentItem fields are filled by the Impl from binding slots
   * 1, 8, 10, 11 and 9, in the order the fields are declared.
   */
  @NonNull
  public final MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuHitaConnect;

  @NonNull
  public final MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuIesSiteMessage;

  @NonNull
  public final MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuOtherAbout;

  @NonNull
  public final MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuOtherDebug;

  @NonNull
  public final MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuOtherSokrates;

  @NonNull
  public final LinearLayout linearBaseDrawerNavigationMenuIesSiteContainer;

  /**
   * The layout's root view. The Impl passes binding slot 0 here, the slot mapBindings reserves for
   * the root, and clears its tag after mapping.
   */
  @NonNull
  public final RelativeLayout relativelayoutBaseDrawerNavigationMenuContainer;

  @NonNull
  public final TextView textCommonBaseDrawerNavigationMenuContentPromptOther;

  @NonNull
  public final AppCompatTextView textviewBaseNavigationMenuContentLogout;

  protected ViewUiMainDrawerNavigationMenuContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintlayoutBaseDrawerNavigationMenuIesSiteNoBinding,
      ConstraintLayout constraintlayoutBaseNavigationMenuContentLogout,
      Guideline glineBaseDrawerNavigationMenuContentNoSiteButtonLeft,
      Guideline glineBaseDrawerNavigationMenuContentNoSiteButtonRight,
      Guideline glineBaseDrawerNavigationMenuContentNoSiteTextLeft,
      Guideline glineBaseNavigationMenuContentLogoutBottom,
      Guideline glineBaseNavigationMenuContentLogoutTop,
      MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuHitaConnect,
      MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuIesSiteMessage,
      MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuOtherAbout,
      MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuOtherDebug,
      MainDrawerNavigationMenuContentItem itemBaseDrawerNavigationMenuOtherSokrates,
      LinearLayout linearBaseDrawerNavigationMenuIesSiteContainer,
      RelativeLayout relativelayoutBaseDrawerNavigationMenuContainer,
      TextView textCommonBaseDrawerNavigationMenuContentPromptOther,
      AppCompatTextView textviewBaseNavigationMenuContentLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintlayoutBaseDrawerNavigationMenuIesSiteNoBinding = constraintlayoutBaseDrawerNavigationMenuIesSiteNoBinding;
    this.constraintlayoutBaseNavigationMenuContentLogout = constraintlayoutBaseNavigationMenuContentLogout;
    this.glineBaseDrawerNavigationMenuContentNoSiteButtonLeft = glineBaseDrawerNavigationMenuContentNoSiteButtonLeft;
    this.glineBaseDrawerNavigationMenuContentNoSiteButtonRight = glineBaseDrawerNavigationMenuContentNoSiteButtonRight;
    this.glineBaseDrawerNavigationMenuContentNoSiteTextLeft = glineBaseDrawerNavigationMenuContentNoSiteTextLeft;
    this.glineBaseNavigationMenuContentLogoutBottom = glineBaseNavigationMenuContentLogoutBottom;
    this.glineBaseNavigationMenuContentLogoutTop = glineBaseNavigationMenuContentLogoutTop;
    this.itemBaseDrawerNavigationMenuHitaConnect = itemBaseDrawerNavigationMenuHitaConnect;
    this.itemBaseDrawerNavigationMenuIesSiteMessage = itemBaseDrawerNavigationMenuIesSiteMessage;
    this.itemBaseDrawerNavigationMenuOtherAbout = itemBaseDrawerNavigationMenuOtherAbout;
    this.itemBaseDrawerNavigationMenuOtherDebug = itemBaseDrawerNavigationMenuOtherDebug;
    this.itemBaseDrawerNavigationMenuOtherSokrates = itemBaseDrawerNavigationMenuOtherSokrates;
    this.linearBaseDrawerNavigationMenuIesSiteContainer = linearBaseDrawerNavigationMenuIesSiteContainer;
    this.relativelayoutBaseDrawerNavigationMenuContainer = relativelayoutBaseDrawerNavigationMenuContainer;
    this.textCommonBaseDrawerNavigationMenuContentPromptOther = textCommonBaseDrawerNavigationMenuContentPromptOther;
    this.textviewBaseNavigationMenuContentLogout = textviewBaseNavigationMenuContentLogout;
  }

  /**
   * Inflates into an optional parent. When attachToRoot is true the new view is added to root;
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static ViewUiMainDrawerNavigationMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>inflate(LayoutInflater, ViewGroup, boolean)</code> version
   * instead.
   */
  @NonNull
  @Deprecated
  public static ViewUiMainDrawerNavigationMenuContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Hands inflation and binding creation to the library, which picks the binding class for the
    // layout id; the generic result is returned as this type.
    return ViewDataBinding.<ViewUiMainDrawerNavigationMenuContentBinding>inflateInternal(inflater, R.layout.view_ui_main_drawer_navigation_menu_content, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUiMainDrawerNavigationMenuContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>inflate(LayoutInflater)</code> version instead.
   */
  @NonNull
  @Deprecated
  public static ViewUiMainDrawerNavigationMenuContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new view is not attached and gets no layout params
    // from a parent; the caller must add it to a container itself.
    return ViewDataBinding.<ViewUiMainDrawerNavigationMenuContentBinding>inflateInternal(inflater, R.layout.view_ui_main_drawer_navigation_menu_content, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static ViewUiMainDrawerNavigationMenuContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the <code>bind(View)</code> version instead.
   */
  @Deprecated
  public static ViewUiMainDrawerNavigationMenuContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this type.
    return (ViewUiMainDrawerNavigationMenuContentBinding)bind(component, view, R.layout.view_ui_main_drawer_navigation_menu_content);
  }
}
