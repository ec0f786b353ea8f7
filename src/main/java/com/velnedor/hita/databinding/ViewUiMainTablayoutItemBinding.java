/*
 * Binds a LinearLayout-rooted layout holding one required ImageView, resolved once in bind and
 * kept in a final field.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiMainTablayoutItemBinding implements ViewBinding {
    public final ImageView icon;
    private final LinearLayout rootView;

    private ViewUiMainTablayoutItemBinding(LinearLayout rootView, ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    /**
     * A missing icon raises NullPointerException whose message is the full resource name from
     * getResourceName. The root is cast to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    public static ViewUiMainTablayoutItemBinding bind(View rootView) {
        int id = R.id.icon;
        ImageView icon;
        icon = (ImageView) rootView.findViewById(id);
        if (icon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return new ViewUiMainTablayoutItemBinding((LinearLayout) rootView, icon);
    }

    public static ViewUiMainTablayoutItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and then calls parent.addView itself if requested,
     * so a null parent combined with true throws.
     */
    public static ViewUiMainTablayoutItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ui_main_tablayout_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
