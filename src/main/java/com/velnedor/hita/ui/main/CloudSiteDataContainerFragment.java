package com.velnedor.hita.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velnedor.hita.databinding.FragmentUiMainCloudSiteDataContainerBinding;
import com.velnedor.hita.ui.cloud.CourseListFragment;

/**
 * Site data of the current cloud site, shown inside CloudContainerFragment. Its pager holds the
 * course list. CourseListFragment opens a course through this fragment's parent, so this fragment
 * must be a child of CloudContainerFragment.
 */
public class CloudSiteDataContainerFragment extends Fragment {

    private FragmentUiMainCloudSiteDataContainerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUiMainCloudSiteDataContainerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The pages live in this fragment's child fragment manager, so the course list's parent
        // is this fragment and its grandparent is the cloud container.
        binding.viewpagerUiMainCloudSiteDataContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new CourseListFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
