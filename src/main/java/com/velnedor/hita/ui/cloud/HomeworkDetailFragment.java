/*
 * Shows the fixed homework detail layout; it reads no arguments and keeps no binding reference.
 */
package com.velnedor.hita.ui.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velnedor.hita.databinding.FragmentUiCloudHomeworkDetailBinding;

/**
 * Homework detail page. DetailActivity shows it for FRAGMENT_ID_HOMEWORK_DETAIL.
 */
public class HomeworkDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return FragmentUiCloudHomeworkDetailBinding.inflate(inflater, container, false).getRoot();
    }
}
