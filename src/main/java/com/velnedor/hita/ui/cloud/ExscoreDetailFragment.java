/*
 * Shows the fixed exscore detail layout; it reads no arguments and keeps no binding reference.
 */
package com.velnedor.hita.ui.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velnedor.hita.databinding.FragmentUiCloudExscoreDetailBinding;

/**
 * Exscore detail page. DetailActivity shows it for FRAGMENT_ID_EXSCORE_DETAIL.
 */
public class ExscoreDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return FragmentUiCloudExscoreDetailBinding.inflate(inflater, container, false).getRoot();
    }
}
