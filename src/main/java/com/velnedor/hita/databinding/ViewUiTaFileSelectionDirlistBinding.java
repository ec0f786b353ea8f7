/*
 * Binds a LinearLayout row that pairs an ImageView with a TextView carrying the framework text1
 * ID. bind resolves both in order and fails on the first absent one, and the inflate overloads
 * create the row and delegate to bind.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiTaFileSelectionDirlistBinding implements ViewBinding {
    public final ImageView imageCaption;
    public final TextView text1;
    private final LinearLayout rootView;

    private ViewUiTaFileSelectionDirlistBinding(LinearLayout rootView, ImageView imageCaption, TextView text1) {
        this.rootView = rootView;
        this.imageCaption = imageCaption;
        this.text1 = text1;
    }

    /**
     * Stops at imageCaption if it is missing, so text1 is never checked in that case.
     */
    public static ViewUiTaFileSelectionDirlistBinding bind(View rootView) {
        int id = R.id.imageCaption;
        ImageView imageCaption;
        imageCaption = (ImageView) rootView.findViewById(id);
        if (imageCaption == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // text1 comes from android.R rather than the app's R, so the row must use the platform ID.
        // getResourceName still resolves it for the error message.
        id = android.R.id.text1;
        TextView text1;
        text1 = (TextView) rootView.findViewById(id);
        if (text1 == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return new ViewUiTaFileSelectionDirlistBinding((LinearLayout) rootView, imageCaption, text1);
    }

    public static ViewUiTaFileSelectionDirlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating unattached and then optionally adding the view keeps the layout params from
     * parent. attachToParent true needs a non-null parent.
     */
    public static ViewUiTaFileSelectionDirlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ui_ta_file_selection_dirlist, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
