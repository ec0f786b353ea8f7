/*
 * Plain holder for one bottom menu item's icons, click listener and enabled flag.
 */
package com.velnedor.hita.ui.base;

import android.view.View;

public class BottomNavigationMenuItemConfig {
    public boolean enabled = true;
    public View.OnClickListener clickListener;
    public int selectedIconId;
    public int defaultIconId;
}
