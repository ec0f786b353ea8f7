/*
 * Binds the fragment_ui_main_cloud_site_data_container layout, whose root is a LinearLayout
 * holding one required NoSwipeViewPager. Inflate builds the view tree and hands it to bind. Bind
 * looks up the pager by ID, casts the root and returns a binding whose single view field is final.
 * If the pager is absent, it throws a NullPointerException naming that ID.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;
import com.velnedor.hita.widget.NoSwipeViewPager;

public final class FragmentUiMainCloudSiteDataContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoSwipeViewPager viewpagerUiMainCloudSiteDataContent;

  private FragmentUiMainCloudSiteDataContainerBinding(@NonNull LinearLayout rootView,
      @NonNull NoSwipeViewPager viewpagerUiMainCloudSiteDataContent) {
    this.rootView = rootView;
    this.viewpagerUiMainCloudSiteDataContent = viewpagerUiMainCloudSiteDataContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiMainCloudSiteDataContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiMainCloudSiteDataContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout parameters. The
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ui_main_cloud_site_data_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiMainCloudSiteDataContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.viewpager_ui_main_cloud_site_data_content;
      NoSwipeViewPager viewpagerUiMainCloudSiteDataContent = rootView.findViewById(id);
      if (viewpagerUiMainCloudSiteDataContent == null) {
        break missingId;
      }

      // With a single lookup, reaching here means the pager exists. The cast still requires
      // rootView to be a LinearLayout.
      return new FragmentUiMainCloudSiteDataContainerBinding((LinearLayout) rootView,
          viewpagerUiMainCloudSiteDataContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
