/*
 * Binds a ConstraintLayout-rooted layout whose single required child is a TabLayout, exposed as a
 * final field. Both inflate overloads route through bind, and getRoot returns the root view.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.velnedor.hita.R;

public final class ViewUiMainTablayoutBinding implements ViewBinding {
    public final TabLayout tabCommonBase;
    private final ConstraintLayout rootView;

    private ViewUiMainTablayoutBinding(ConstraintLayout rootView, TabLayout tabCommonBase) {
        this.rootView = rootView;
        this.tabCommonBase = tabCommonBase;
    }

    /**
     * Throws NullPointerException naming the resource when tab_common_base is absent. A root that
     * is not a ConstraintLayout fails at the cast instead.
     */
    public static ViewUiMainTablayoutBinding bind(View rootView) {
        int id = R.id.tab_common_base;
        TabLayout tabCommonBase;
        tabCommonBase = (TabLayout) rootView.findViewById(id);
        if (tabCommonBase == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return new ViewUiMainTablayoutBinding((ConstraintLayout) rootView, tabCommonBase);
    }

    public static ViewUiMainTablayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to inflate and adding the view afterwards lets the parent's layout params
     * apply either way. A null parent is allowed only when attachToParent is false.
     */
    public static ViewUiMainTablayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ui_main_tablayout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
