/*
 * Wraps the fragment_ui_cloud_exscore_detail layout, whose root must be a LinearLayout, and
 * exposes only that root; both inflate overloads end in bind, which checks for null and then
 * casts.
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

public final class FragmentUiCloudExscoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentUiCloudExscoreDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiCloudExscoreDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiCloudExscoreDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is left to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ui_cloud_exscore_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiCloudExscoreDetailBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no child lookup dereferences rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentUiCloudExscoreDetailBinding((LinearLayout) rootView);
  }
}
