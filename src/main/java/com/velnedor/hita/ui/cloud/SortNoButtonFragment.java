package com.velnedor.hita.ui.cloud;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

/**
 * <pre>
 *
 * Abstract fragment for interface child fragments implements.
 *
 * Sort title without buttons.
 * </pre>
 */
public abstract class SortNoButtonFragment extends Fragment{

    /**
     * These fields are only declared here. Subclasses must assign them from their own layout
     * before use, or they stay null.
     */
    protected AppCompatTextView sortTitleNobuttonString;
    protected ImageView sortTitleNobuttonOrder;
    protected AppCompatTextView sortTitleNobuttonOrderString;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
