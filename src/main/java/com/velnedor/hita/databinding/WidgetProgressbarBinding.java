/*
 * Binds a progress-bar widget whose views are inflated straight into a caller-supplied parent, so
 * the parent itself serves as the binding's root. Six guidelines and a ProgressBar are looked up
 * by ID in bind and held as final fields. The guidelines are paired by their IDs as top and bottom
 * for the bar, the text hint and the text percent. Only the two-argument inflate exists, so
 * callers must always supply the container.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

import java.util.Objects;

public final class WidgetProgressbarBinding implements ViewBinding {
    public final Guideline glineWidgetProgressbarBarBottom;
    public final Guideline glineWidgetProgressbarBarTop;
    public final Guideline glineWidgetProgressbarTextHintBottom;
    public final Guideline glineWidgetProgressbarTextHintTop;
    public final Guideline glineWidgetProgressbarTextPercentBottom;
    public final Guideline glineWidgetProgressbarTextPercentTop;
    public final ProgressBar progressBar;
    /**
     * Typed only as View because bind stores whatever root it is given without a cast.
     */
    private final View rootView;

    private WidgetProgressbarBinding(View rootView, Guideline glineWidgetProgressbarBarBottom, Guideline glineWidgetProgressbarBarTop, Guideline glineWidgetProgressbarTextHintBottom, Guideline glineWidgetProgressbarTextHintTop, Guideline glineWidgetProgressbarTextPercentBottom, Guideline glineWidgetProgressbarTextPercentTop, ProgressBar progressBar) {
        this.rootView = rootView;
        this.glineWidgetProgressbarBarBottom = glineWidgetProgressbarBarBottom;
        this.glineWidgetProgressbarBarTop = glineWidgetProgressbarBarTop;
        this.glineWidgetProgressbarTextHintBottom = glineWidgetProgressbarTextHintBottom;
        this.glineWidgetProgressbarTextHintTop = glineWidgetProgressbarTextHintTop;
        this.glineWidgetProgressbarTextPercentBottom = glineWidgetProgressbarTextPercentBottom;
        this.glineWidgetProgressbarTextPercentTop = glineWidgetProgressbarTextPercentTop;
        this.progressBar = progressBar;
    }

    /**
     * Performs no cast on rootView, so it works for whatever view holds the inflated children.
     * Lookups run in field order and stop at the first missing ID. For example, a parent holding
     * every guideline except gline_widget_progressbar_text_percent_top passes the first five
     * checks and throws naming that ID, never reaching progressBar.
     */
    public static WidgetProgressbarBinding bind(View rootView) {
        int id = R.id.gline_widget_progressbar_bar_bottom;
        Guideline glineWidgetProgressbarBarBottom;
        glineWidgetProgressbarBarBottom = (Guideline) rootView.findViewById(id);
        if (glineWidgetProgressbarBarBottom == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.gline_widget_progressbar_bar_top;
        Guideline glineWidgetProgressbarBarTop;
        glineWidgetProgressbarBarTop = (Guideline) rootView.findViewById(id);
        if (glineWidgetProgressbarBarTop == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.gline_widget_progressbar_text_hint_bottom;
        Guideline glineWidgetProgressbarTextHintBottom;
        glineWidgetProgressbarTextHintBottom = (Guideline) rootView.findViewById(id);
        if (glineWidgetProgressbarTextHintBottom == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.gline_widget_progressbar_text_hint_top;
        Guideline glineWidgetProgressbarTextHintTop;
        glineWidgetProgressbarTextHintTop = (Guideline) rootView.findViewById(id);
        if (glineWidgetProgressbarTextHintTop == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.gline_widget_progressbar_text_percent_bottom;
        Guideline glineWidgetProgressbarTextPercentBottom;
        glineWidgetProgressbarTextPercentBottom = (Guideline) rootView.findViewById(id);
        if (glineWidgetProgressbarTextPercentBottom == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.gline_widget_progressbar_text_percent_top;
        Guideline glineWidgetProgressbarTextPercentTop;
        glineWidgetProgressbarTextPercentTop = (Guideline) rootView.findViewById(id);
        if (glineWidgetProgressbarTextPercentTop == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.progressBar;
        ProgressBar progressBar;
        progressBar = (ProgressBar) rootView.findViewById(id);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // rootView goes in uncast, so getRoot returns exactly the view that was searched.
        return new WidgetProgressbarBinding(rootView, glineWidgetProgressbarBarBottom, glineWidgetProgressbarBarTop, glineWidgetProgressbarTextHintBottom, glineWidgetProgressbarTextHintTop, glineWidgetProgressbarTextPercentBottom, glineWidgetProgressbarTextPercentTop, progressBar);
    }

    /**
     * Objects.requireNonNull throws NullPointerException with the message parent before anything
     * is inflated. The two-argument inflate with a non-null root adds the inflated views to
     * parent, and bind then searches parent, so the returned binding's getRoot is parent itself.
     */
    public static WidgetProgressbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.widget_progressbar, parent);
        return bind(parent);
    }

    /**
     * Returns the parent passed to inflate, or whatever view was handed to bind.
     */
    public View getRoot() {
        return rootView;
    }
}
