/*
 * Base fragment for screens whose layout holds a sort title bar with two toggle buttons, "all" and
 * "now", plus an order icon and an order label. In onActivityCreated it looks up those views in
 * the subclass's inflated layout. It styles "now" as selected (green) and "all" as unselected
 * (gray), then installs click listeners on both. Each click records the choice in buttonStatus,
 * swaps the green and gray styling between the two buttons, and then calls the matching abstract
 * hook so the subclass can react. Subclasses must inflate a layout containing every looked-up id,
 * because the styling calls run on the results right away.
 */
package com.velnedor.hita.ui.cloud;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velnedor.hita.R;

/**
 * <pre>
 *
 * Abstract fragment for interface child fragments implements.
 *
 * Sort title with "all" and "now" buttons; subclasses handle the clicks.
 * </pre>
 */
public abstract class SortButtonFragment extends Fragment{

    /**
     * These two values are only ever stored in buttonStatus, so subclasses can compare
     * buttonStatus against them to tell which filter is active.
     */
    protected static final String ALL_BUTTON_CLICK = "allButtonClick";
    protected static final String NOW_BUTTON_CLICK = "nowButtonClick";
    /**
     * Holds the constant of the last clicked button. It starts as NOW_BUTTON_CLICK, matching
     * the initial styling below that highlights the "now" button.
     */
    protected String buttonStatus = NOW_BUTTON_CLICK;
    /**
     * The view fields stay null until onActivityCreated assigns them. The order icon and order
     * label are only looked up here; subclasses decide what they show.
     */
    protected AppCompatTextView sortTitleButtonAllButton;
    protected AppCompatTextView sortTitleButtonNowButton;
    protected LinearLayout sortTitleButtonAllButtonLayout;
    protected LinearLayout sortTitleButtonNowButtonLayout;
    protected ImageView sortTitleButtonOrder;
    protected AppCompatTextView sortTitleButtonOrderString;

    /**
     * Each hook runs after buttonStatus and the styling have already been updated, so the subclass
     * sees the new state when it is called.
     */
    public abstract void allButtonClick();
    public abstract void nowButtonClick();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view the subclass created in onCreateView. onActivityCreated runs
        // after that, so the lookups have a view to search.
        sortTitleButtonAllButton = (AppCompatTextView) getView().findViewById(R.id.sort_title_button_all_button);
        sortTitleButtonNowButton = (AppCompatTextView) getView().findViewById(R.id.sort_title_button_now_button);
        // The background container of the "all" button is the view with id
        // sort_title_button_layout, unlike the "now" button, whose container id ends in
        // now_button_layout.
        sortTitleButtonAllButtonLayout = (LinearLayout) getView().findViewById(R.id.sort_title_button_layout);
        sortTitleButtonNowButtonLayout = (LinearLayout) getView().findViewById(R.id.sort_title_button_now_button_layout);
        sortTitleButtonOrder = (ImageView) getView().findViewById(R.id.sort_title_button_order);
        sortTitleButtonOrderString = (AppCompatTextView) getView().findViewById(R.id.sort_title_button_order_string);
        // This initial styling marks "now" as selected, matching the default value of
        // buttonStatus.
        sortTitleButtonAllButtonLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_ui_cloud_course_button_gray));
        sortTitleButtonAllButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_text_gray_color));
        sortTitleButtonNowButtonLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_ui_cloud_course_button_green));
        sortTitleButtonNowButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_text_green_color));
        // The listener sits on the text view, not on its layout, so only taps on the text toggle
        // the selection.
        sortTitleButtonAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonStatus = ALL_BUTTON_CLICK;
                sortTitleButtonAllButtonLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_ui_cloud_course_button_green));
                sortTitleButtonAllButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_text_green_color));
                sortTitleButtonNowButtonLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_ui_cloud_course_button_gray));
                sortTitleButtonNowButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_text_gray_color));
                // There is no check for an unchanged selection: tapping "all" twice restyles the
                // buttons and calls allButtonClick twice.
                allButtonClick();
            }
        });
        sortTitleButtonNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonStatus = NOW_BUTTON_CLICK;
                sortTitleButtonAllButtonLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_ui_cloud_course_button_gray));
                sortTitleButtonAllButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_text_gray_color));
                sortTitleButtonNowButtonLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.shape_ui_cloud_course_button_green));
                sortTitleButtonNowButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_text_green_color));
                nowButtonClick();
            }
        });
    }
}
