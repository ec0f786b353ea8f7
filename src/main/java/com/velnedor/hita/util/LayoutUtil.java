package com.velnedor.hita.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers that change one dimension of a view's existing layout params.
 */
public class LayoutUtil {

    // 不需要使用子 View ID 參數時，輸入此值
    public static final int NO_CHILD_VIEW_ID = 0;

    // view: the root view of layout.
    // targetViewId: The ID of child view of layout, by set 0 to change the view itself.
    // width: The width value to change.
    public static void setViewWidth(View view, int targetViewId, int width) {

        // ID 0 targets the view itself. An ID with no match gives null, and the next line throws.
        if (targetViewId != NO_CHILD_VIEW_ID) {
            view = view.findViewById(targetViewId);
        }

        // The view must already have layout params, as it does after inflating with a parent or
        // attaching. Otherwise this is null.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    // view: the root view of layout.
    // targetViewId: The ID of child view of layout, by set 0 to change the view itself.
    // height: The height value to change.
    public static void setViewHeight(View view, int targetViewId, int height) {

        if (targetViewId != NO_CHILD_VIEW_ID) {
            view = view.findViewById(targetViewId);
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
