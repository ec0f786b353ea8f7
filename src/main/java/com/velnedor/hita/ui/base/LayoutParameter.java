/*
 * Mutable set of values describing the host screen: title, drawer home button, toolbar overlay
 * view and bottom navigation menu. Int constants select the modes, and the two mode families reuse
 * the values 1 and 2, so a value's meaning depends on which field holds it. copy returns a shallow
 * copy.
 */
package com.velnedor.hita.ui.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class LayoutParameter {
    public static final int PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TAB = 1;
    public static final int PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TOOLBAR = 2;
    public static final int PARAM_DRAWER_HOME_BUTTON_DISPLAY_TYPE_HAMBURG = 1;
    public static final int PARAM_DRAWER_HOME_BUTTON_DISPLAY_TYPE_BACK = 2;
    public static final int PARAM_DRAWER_HOME_BUTTON_DISPLAY_TYPE_CLOSE = 3;

    public String title;
    public int drawerHomeButtonBadgeCount;
    public int drawerHomeButtonDisplayMode;
    public android.view.View.OnClickListener drawerHomeButtonOnClickListener;
    public View drawerNavigationMenuView;
    public View toolbarOverlapRightView;
    public int toolbarOverlapRightViewTag;
    public int bottomNavigationMenuDisplayMode;
    public List<BottomNavigationMenuItemConfig> bottomNavigationMenuItemConfigList;
    public ViewPager bottomNavigationMenuViewPager;
    public int bottomNavigationMenuSelectedIndex;

    public LayoutParameter() {
        // Defaults are a hamburger home button, tab mode, an empty item list and selected index 0.
        this.title = "--/--";
        this.drawerHomeButtonBadgeCount = 0;
        this.drawerHomeButtonDisplayMode = LayoutParameter.PARAM_DRAWER_HOME_BUTTON_DISPLAY_TYPE_HAMBURG;
        this.drawerHomeButtonOnClickListener = null;
        this.drawerNavigationMenuView = null;
        this.toolbarOverlapRightView = null;
        this.toolbarOverlapRightViewTag = 0;
        this.bottomNavigationMenuDisplayMode = LayoutParameter.PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TAB;
        // With an empty list, the bottom menu handler hides its whole container.
        this.bottomNavigationMenuItemConfigList = new ArrayList<BottomNavigationMenuItemConfig>();
        this.bottomNavigationMenuViewPager = null;
        this.bottomNavigationMenuSelectedIndex = 0;
    }

    /**
     * This is a shallow copy: the item list, views, pager and listener are shared with the
     * original. Adding to the copy's list changes the original, but assigning a new value to a
     * field does not.
     */
    public LayoutParameter copy() {
        LayoutParameter copy = new LayoutParameter();
        copy.title = this.title;
        copy.drawerHomeButtonBadgeCount = this.drawerHomeButtonBadgeCount;
        copy.drawerHomeButtonDisplayMode = this.drawerHomeButtonDisplayMode;
        copy.drawerHomeButtonOnClickListener = this.drawerHomeButtonOnClickListener;
        copy.drawerNavigationMenuView = this.drawerNavigationMenuView;
        copy.toolbarOverlapRightView = this.toolbarOverlapRightView;
        copy.toolbarOverlapRightViewTag = this.toolbarOverlapRightViewTag;
        copy.bottomNavigationMenuDisplayMode = this.bottomNavigationMenuDisplayMode;
        // This replaces the empty list that the constructor call above allocated.
        copy.bottomNavigationMenuItemConfigList = this.bottomNavigationMenuItemConfigList;
        copy.bottomNavigationMenuViewPager = this.bottomNavigationMenuViewPager;
        copy.bottomNavigationMenuSelectedIndex = this.bottomNavigationMenuSelectedIndex;
        return copy;
    }
}
