/*
 * Wraps an inflated RelativeLayout holding two ImageViews in typed final fields. Both inflate
 * overloads funnel into bind, which resolves each child by ID once and fails fast if one is
 * absent.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiMainMessageLayoutBinding implements ViewBinding {
    public final ImageView attach;
    public final ImageView sendMessage;
    private final RelativeLayout rootView;

    private ViewUiMainMessageLayoutBinding(RelativeLayout rootView, ImageView attach, ImageView sendMessage) {
        this.rootView = rootView;
        this.attach = attach;
        this.sendMessage = sendMessage;
    }

    /**
     * Checks attach before send_message, so a root lacking both reports attach. The root must be a
     * RelativeLayout, or the final cast throws ClassCastException.
     */
    public static ViewUiMainMessageLayoutBinding bind(View rootView) {
        int id = R.id.attach;
        ImageView attach;
        ImageView sendMessage;
        attach = (ImageView) rootView.findViewById(id);
        if (attach == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        id = R.id.send_message;
        sendMessage = (ImageView) rootView.findViewById(id);
        if (sendMessage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return new ViewUiMainMessageLayoutBinding((RelativeLayout) rootView, attach, sendMessage);
    }

    public static ViewUiMainMessageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the parent only supplies layout params, then adds the view itself.
     * The parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static ViewUiMainMessageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ui_main_message_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
