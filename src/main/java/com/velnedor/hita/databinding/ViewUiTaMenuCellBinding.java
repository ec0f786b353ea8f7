/*
 * Binds a menu-cell layout whose ConstraintLayout root holds two guidelines, a RelativeLayout, two
 * ImageViews, an AppCompatTextView and a plain View. bind is the one place that resolves the
 * children, checking seven IDs in a fixed order and throwing on the first that is absent, and both
 * inflate overloads end there. The root is stored twice, once as rootView for getRoot and once as
 * the container field, so the two always refer to the same object.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiTaMenuCellBinding implements ViewBinding {
    /**
     * Same object as rootView: bind assigns it from the root itself rather than by ID lookup.
     */
    public final ConstraintLayout constraintlayoutUiTaMenuCellContainer;
    public final Guideline glineUiTaMenuCellLeft;
    public final Guideline glineUiTaMenuCellRight;
    public final ImageView imageUiTaMenuCellBackground;
    public final ImageView imageUiTaMenuCellIcon;
    public final RelativeLayout relativelayoutUiTaMenuCellImageContainer;
    public final AppCompatTextView textUiTaMenuCellPrompt;
    /**
     * Kept as a plain View with no cast, so any widget type under that ID satisfies bind.
     */
    public final View viewUiTaMenuCellPromptPre;
    private final ConstraintLayout rootView;

    private ViewUiTaMenuCellBinding(ConstraintLayout rootView, ConstraintLayout constraintlayoutUiTaMenuCellContainer, Guideline glineUiTaMenuCellLeft, Guideline glineUiTaMenuCellRight, ImageView imageUiTaMenuCellBackground, ImageView imageUiTaMenuCellIcon, RelativeLayout relativelayoutUiTaMenuCellImageContainer, AppCompatTextView textUiTaMenuCellPrompt, View viewUiTaMenuCellPromptPre) {
        this.rootView = rootView;
        this.constraintlayoutUiTaMenuCellContainer = constraintlayoutUiTaMenuCellContainer;
        this.glineUiTaMenuCellLeft = glineUiTaMenuCellLeft;
        this.glineUiTaMenuCellRight = glineUiTaMenuCellRight;
        this.imageUiTaMenuCellBackground = imageUiTaMenuCellBackground;
        this.imageUiTaMenuCellIcon = imageUiTaMenuCellIcon;
        this.relativelayoutUiTaMenuCellImageContainer = relativelayoutUiTaMenuCellImageContainer;
        this.textUiTaMenuCellPrompt = textUiTaMenuCellPrompt;
        this.viewUiTaMenuCellPromptPre = viewUiTaMenuCellPromptPre;
    }

    /**
     * The container needs no null check because it is the root cast to ConstraintLayout, which
     * throws ClassCastException for any other root type. Each following lookup reuses the id
     * variable, so the exception message always names the ID that just failed. For example, if
     * both guidelines exist but image_ui_ta_menu_cell_background does not, the guidelines are
     * found and the message names that background ID.
     */
    public static ViewUiTaMenuCellBinding bind(View rootView) {
        ConstraintLayout constraintlayoutUiTaMenuCellContainer;
        constraintlayoutUiTaMenuCellContainer = (ConstraintLayout) rootView;
        int id = R.id.gline_ui_ta_menu_cell_left;
        Guideline glineUiTaMenuCellLeft;
        glineUiTaMenuCellLeft = (Guideline) rootView.findViewById(id);
        if (glineUiTaMenuCellLeft == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.gline_ui_ta_menu_cell_right;
        Guideline glineUiTaMenuCellRight;
        glineUiTaMenuCellRight = (Guideline) rootView.findViewById(id);
        if (glineUiTaMenuCellRight == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.image_ui_ta_menu_cell_background;
        ImageView imageUiTaMenuCellBackground;
        imageUiTaMenuCellBackground = (ImageView) rootView.findViewById(id);
        if (imageUiTaMenuCellBackground == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.image_ui_ta_menu_cell_icon;
        ImageView imageUiTaMenuCellIcon;
        imageUiTaMenuCellIcon = (ImageView) rootView.findViewById(id);
        if (imageUiTaMenuCellIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.relativelayout_ui_ta_menu_cell_image_container;
        RelativeLayout relativelayoutUiTaMenuCellImageContainer;
        relativelayoutUiTaMenuCellImageContainer = (RelativeLayout) rootView.findViewById(id);
        if (relativelayoutUiTaMenuCellImageContainer == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.text_ui_ta_menu_cell_prompt;
        AppCompatTextView textUiTaMenuCellPrompt;
        // The cast is to AppCompatTextView, so a view under this ID of any other type throws
        // ClassCastException rather than NullPointerException.
        textUiTaMenuCellPrompt = (AppCompatTextView) rootView.findViewById(id);
        if (textUiTaMenuCellPrompt == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.view_ui_ta_menu_cell_prompt_pre;
        View viewUiTaMenuCellPromptPre;
        viewUiTaMenuCellPromptPre = rootView.findViewById(id);
        if (viewUiTaMenuCellPromptPre == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // rootView is passed twice, as the root and again as the container, both cast to
        // ConstraintLayout.
        return new ViewUiTaMenuCellBinding((ConstraintLayout) rootView, constraintlayoutUiTaMenuCellContainer, glineUiTaMenuCellLeft, glineUiTaMenuCellRight, imageUiTaMenuCellBackground, imageUiTaMenuCellIcon, relativelayoutUiTaMenuCellImageContainer, textUiTaMenuCellPrompt, viewUiTaMenuCellPromptPre);
    }

    public static ViewUiTaMenuCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. The view is added to parent afterwards only when
     * attachToParent is true, which then requires parent to be non-null.
     */
    public static ViewUiTaMenuCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ui_ta_menu_cell, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Returns the same reference held in constraintlayoutUiTaMenuCellContainer.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
