/*
 * Binds the fragment_ui_cloud_material_list layout, rooted at a ConstraintLayout, to a
 * RecyclerView and to an included sub-layout wrapped in its own
 * ViewUiCloudMemberListButtonBinding. Both inflate overloads end in bind, which looks up each
 * child by ID and throws NullPointerException naming the first one that is missing.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiCloudMaterialListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view; the included layout's views are reached through it.
   */
  @NonNull
  public final ViewUiCloudMemberListButtonBinding cloudMaterialListLayout;

  @NonNull
  public final RecyclerView cloudMaterialRecycleView;

  private FragmentUiCloudMaterialListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewUiCloudMemberListButtonBinding cloudMaterialListLayout,
      @NonNull RecyclerView cloudMaterialRecycleView) {
    this.rootView = rootView;
    this.cloudMaterialListLayout = cloudMaterialListLayout;
    this.cloudMaterialRecycleView = cloudMaterialRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiCloudMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiCloudMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root; attaching, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ui_cloud_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiCloudMaterialListBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cloud_material_list_layout;
      View cloudMaterialListLayout = rootView.findViewById(id);
      if (cloudMaterialListLayout == null) {
        break missingId;
      }
      // The nested bind runs before the RecyclerView lookup, so any exception it throws propagates
      // before cloud_material_recycle_view is checked.
      ViewUiCloudMemberListButtonBinding binding_cloudMaterialListLayout = ViewUiCloudMemberListButtonBinding.bind(cloudMaterialListLayout);

      id = R.id.cloud_material_recycle_view;
      RecyclerView cloudMaterialRecycleView = rootView.findViewById(id);
      if (cloudMaterialRecycleView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new FragmentUiCloudMaterialListBinding((ConstraintLayout) rootView,
          binding_cloudMaterialListLayout, cloudMaterialRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
