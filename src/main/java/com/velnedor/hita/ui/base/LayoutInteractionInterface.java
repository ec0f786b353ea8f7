/*
 * Contract the host activity must implement so that fragments can read, replace and apply the
 * shared LayoutParameter, set the title and manage the drawer menu.
 */
package com.velnedor.hita.ui.base;

import android.view.View;

public interface LayoutInteractionInterface {
    public LayoutParameter getLayoutParameterCopy();
    public void updateLayoutParamenter(LayoutParameter newLayoutParameter);
    public void refreshLayout(LayoutParameter layoutParameter);
    public void setTitleText(String titleText);
    public void setDrawerNavigationMenuContent(View drawerNavigationMenuContentView);
    public void closeDrawerNavigationMenu();
}
