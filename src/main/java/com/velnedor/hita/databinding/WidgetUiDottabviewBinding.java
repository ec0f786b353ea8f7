/*
 * Binds a widget made of a guideline, a ViewPager and a TabLayout that are inflated directly into
 * a caller-supplied parent. bind resolves the three by ID in that order and stores them with the
 * parent as root, so callers reach the pager and tabs through final fields.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnedor.hita.R;

import java.util.Objects;

public final class WidgetUiDottabviewBinding implements ViewBinding {
    public final Guideline glineWidgetDottabviewSplitor;
    public final ViewPager pager;
    public final TabLayout tabCommonBase;
    private final View rootView;

    private WidgetUiDottabviewBinding(View rootView, Guideline glineWidgetDottabviewSplitor, ViewPager pager, TabLayout tabCommonBase) {
        this.rootView = rootView;
        this.glineWidgetDottabviewSplitor = glineWidgetDottabviewSplitor;
        this.pager = pager;
        this.tabCommonBase = tabCommonBase;
    }

    /**
     * No cast is applied to the root, so any view that holds these IDs can be bound. The first
     * absent ID, checked as guideline, then pager, then tabs, raises NullPointerException naming
     * it.
     */
    public static WidgetUiDottabviewBinding bind(View rootView) {
        int id = R.id.gline_widget_dottabview_splitor;
        Guideline glineWidgetDottabviewSplitor;
        glineWidgetDottabviewSplitor = (Guideline) rootView.findViewById(id);
        if (glineWidgetDottabviewSplitor == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.pager;
        ViewPager pager;
        pager = (ViewPager) rootView.findViewById(id);
        if (pager == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.tab_common_base;
        TabLayout tabCommonBase;
        tabCommonBase = (TabLayout) rootView.findViewById(id);
        if (tabCommonBase == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return new WidgetUiDottabviewBinding(rootView, glineWidgetDottabviewSplitor, pager, tabCommonBase);
    }

    /**
     * Requires a non-null parent, inflates the layout into it, then binds parent itself, so
     * getRoot returns that same parent.
     */
    public static WidgetUiDottabviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.widget_ui_dottabview, parent);
        return bind(parent);
    }

    public View getRoot() {
        return rootView;
    }
}
