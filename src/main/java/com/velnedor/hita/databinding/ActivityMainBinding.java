/*
 * Binds the activity_main layout, whose root must be a FrameLayout, to a binding holding one
 * ViewPager. inflate creates the tree, and bind looks up viewpager_main_content, throwing
 * NullPointerException with that id's resource name when it is absent.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velnedor.hita.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager viewpagerMainContent;

    private ActivityMainBinding(@NonNull FrameLayout rootView,
            @NonNull ViewPager viewpagerMainContent) {
        this.rootView = rootView;
        this.viewpagerMainContent = viewpagerMainContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so attaching is done by addView, which throws
        // when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.viewpager_main_content;
            ViewPager viewpagerMainContent = (ViewPager) rootView.findViewById(id);
            if (viewpagerMainContent == null) {
                // With a single look-up the labeled block is left by an explicit break, and id
                // still holds the ViewPager's id for the message.
                break missingId;
            }

            // The root is cast after the look-up, so a wrong root type surfaces as
            // ClassCastException rather than as the missing-id error.
            return new ActivityMainBinding((FrameLayout) rootView, viewpagerMainContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
