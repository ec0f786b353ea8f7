/*
 * Wires the activity's toolbar to a DrawerLayout through an ActionBarDrawerToggle, enlarges the
 * toggle button relative to screen width and swaps in a badge arrow drawable. init must run before
 * refreshLayout, because refreshLayout uses the toggle and badge created there. refreshLayout
 * applies a LayoutParameter: it turns the badge on or off from the count, and sets the home button
 * to a hamburger (drawer unlocked) or a back or close icon with a caller listener (drawer locked
 * closed). It also replaces the single view in the toolbar overlay.
 */
package com.velnedor.hita.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velnedor.hita.R;

public class DrawerLayoutHandler {
    private AppCompatActivity activity;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private DrawerArrowBadgeDrawable badgeDrawable;
    private NavigationView navigationView;
    /**
     * Used in init to size the toggle button.
     */
    private int screenWidth;
    private int statusBarHeight;
    /**
     * Latched to true by the first drawer slide event and never reset in this class.
     */
    private boolean isDrawerNavigationOpend = false;

    public DrawerLayoutHandler(
            AppCompatActivity activity,
            DrawerLayout drawerLayout,
            Toolbar toolbar,
            NavigationView navigationView,
            int screenWidth,
            int statusBarHeight) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
        this.screenWidth = screenWidth;
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * setSupportActionBar must come first, so that getSupportActionBar below returns this
     * toolbar's action bar.
     */
    public void init() {
        // define action bar;
        this.activity.setSupportActionBar(this.toolbar);
        // define home button && drawer navigation toggle button;
        this.actionBarDrawerToggle =
                new ActionBarDrawerToggle(
                        this.activity,
                        this.drawerLayout,
                        this.toolbar,
                        R.string.common_base_navigation_drawer_open,
                        R.string.common_base_navigation_drawer_close) {
                    @Override
                    public void onDrawerSlide(final View drawerView, float slideOffset) {
                        super.onDrawerSlide(drawerView, slideOffset);
                        if (!DrawerLayoutHandler.this.isDrawerNavigationOpend) {
                            DrawerLayoutHandler.this.isDrawerNavigationOpend = true;
                        }
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        super.onDrawerClosed(drawerView);
                    }
                };
        this.drawerLayout.addDrawerListener(this.actionBarDrawerToggle);
        // Brings the toggle indicator in line with the drawer's current open or closed state.
        this.actionBarDrawerToggle.syncState();
        // custom drawer navigation toggle icon;
        for (int cIndex = 0; cIndex < this.toolbar.getChildCount(); cIndex++) {
            if (this.toolbar.getChildAt(cIndex) instanceof ImageButton) {
                // Height is the screen width times this factor, truncated: a width of 1080 gives
                // 179.24, so 179.
                int drawerNavigationToggleButtonSize = (int) (this.screenWidth * 0.16596639f);
                View drawerNavigationToggleButton = this.toolbar.getChildAt(cIndex);
                // Scaling enlarges the button on screen without changing its layout size; the
                // toolbar's minimum height is raised to match the new height.
                drawerNavigationToggleButton.setScaleX(1.2f);
                drawerNavigationToggleButton.setScaleY(1.2f);
                ViewGroup.LayoutParams drawerNavigationToggleButtonLayoutParams =
                        drawerNavigationToggleButton.getLayoutParams();
                drawerNavigationToggleButtonLayoutParams.height =
                        drawerNavigationToggleButtonSize; // set button size;
                drawerNavigationToggleButton.setLayoutParams(drawerNavigationToggleButtonLayoutParams);
                this.toolbar.setMinimumHeight(drawerNavigationToggleButtonSize);
            }
        }
        // define home button badge;
        if (this.activity.getSupportActionBar() != null) {
            // The badge is created only when an action bar exists. It starts hidden, and syncState
            // is called again so the toggle draws with the new drawable.
            this.badgeDrawable =
                    new DrawerArrowBadgeDrawable(this.activity.getSupportActionBar().getThemedContext());
            this.actionBarDrawerToggle.setDrawerArrowDrawable(this.badgeDrawable);
            this.badgeDrawable.setVisible(false, false);
            this.actionBarDrawerToggle.syncState();
        }
    }

    public void refreshLayout( // Add/Update View
            LayoutParameter layoutParameter) {
        // Only whether the count is above zero reaches the badge; the count itself is not passed
        // on here.
        boolean enableHomeButtonBadge = layoutParameter.drawerHomeButtonBadgeCount > 0;
        this.badgeDrawable.setEnabled(enableHomeButtonBadge);
        if (this.activity.getSupportActionBar() != null) {
            // An unknown display mode leaves the home button and lock mode as they were.
            if (layoutParameter.drawerHomeButtonDisplayMode
                    == LayoutParameter.PARAM_DRAWER_HOME_BUTTON_DISPLAY_TYPE_HAMBURG) {
                this.actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
                this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                this.activity.getSupportActionBar().setHomeButtonEnabled(false);
                // Removing the navigation listener lets the toggle's own drawer handling take the
                // click again.
                this.actionBarDrawerToggle.setToolbarNavigationClickListener(null);
                this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else if (layoutParameter.drawerHomeButtonDisplayMode
                    == LayoutParameter.PARAM_DRAWER_HOME_BUTTON_DISPLAY_TYPE_BACK) {
                this.actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
                this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                this.activity.getSupportActionBar().setHomeButtonEnabled(true);
                this.toolbar.setNavigationIcon(this.activity.getResources().getDrawable(R.drawable.hita_back));
                this.actionBarDrawerToggle.setToolbarNavigationClickListener(layoutParameter.drawerHomeButtonOnClickListener);
                // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and blocks swipe opening while the
                // back icon is shown.
                this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else if (layoutParameter.drawerHomeButtonDisplayMode
                    == LayoutParameter.PARAM_DRAWER_HOME_BUTTON_DISPLAY_TYPE_CLOSE) {
                this.actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
                this.activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                this.activity.getSupportActionBar().setHomeButtonEnabled(true);
                this.toolbar.setNavigationIcon(this.activity.getResources().getDrawable(R.drawable.hita_exit));
                this.actionBarDrawerToggle.setToolbarNavigationClickListener(layoutParameter.drawerHomeButtonOnClickListener);
                // Same as the back mode apart from the icon.
                this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
        // Redraws the indicator after the indicator state has changed.
        this.actionBarDrawerToggle.syncState();
        // Add/Update toolbar right overlay layout;
        LinearLayout toolbarOverlapLinearLayout =
                this.drawerLayout.findViewById(R.id.linear_base_toolbar_overlay);
        // The overlay holds at most one view, and only the child at index 0 is removed.
        if (toolbarOverlapLinearLayout.getChildCount() > 0) {
            toolbarOverlapLinearLayout.removeViewAt(0);
        }
        // Because the old child is removed first, passing the same view again on a later refresh
        // re-attaches it instead of adding a second copy.
        if (layoutParameter.toolbarOverlapRightView != null) {
            layoutParameter.toolbarOverlapRightView.setLayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            toolbarOverlapLinearLayout.addView(layoutParameter.toolbarOverlapRightView);
        }
    }
}
