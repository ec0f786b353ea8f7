/*
 * Gives typed access to the views of the fragment_ui_ta_dc_cell layout, whose root must be a
 * FrameLayout. inflate builds the tree and hands the root to bind, which finds three children by
 * id before the private constructor runs. The root itself is exposed both through getRoot and as
 * dcCellLayout.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiTaDcCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cellImageView;

  @NonNull
  public final LinearLayout cellNumberLayout;

  @NonNull
  public final TextView cellNumberText;

  @NonNull
  public final FrameLayout dcCellLayout;

  private FragmentUiTaDcCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView cellImageView,
      @NonNull LinearLayout cellNumberLayout, @NonNull TextView cellNumberText,
      @NonNull FrameLayout dcCellLayout) {
    this.rootView = rootView;
    this.cellImageView = cellImageView;
    this.cellNumberLayout = cellNumberLayout;
    this.cellNumberText = cellNumberText;
    this.dcCellLayout = dcCellLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiTaDcCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiTaDcCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the cell's own FrameLayout rather
    // than parent. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_ui_ta_dc_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiTaDcCellBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Only three ids are searched, so a failure message can name only cellImageView,
    // cellNumberLayout or cellNumberText, in that order of checking.
    missingId: {
      id = R.id.cellImageView;
      ImageView cellImageView = rootView.findViewById(id);
      if (cellImageView == null) {
        break missingId;
      }

      id = R.id.cellNumberLayout;
      LinearLayout cellNumberLayout = rootView.findViewById(id);
      if (cellNumberLayout == null) {
        break missingId;
      }

      id = R.id.cellNumberText;
      TextView cellNumberText = rootView.findViewById(id);
      if (cellNumberText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here. id keeps
      // R.id.cellNumberText, but no break follows, so that value is never reported.
      FrameLayout dcCellLayout = (FrameLayout) rootView;

      // The root is passed twice, once as rootView and once as dcCellLayout.
      return new FragmentUiTaDcCellBinding((FrameLayout) rootView, cellImageView, cellNumberLayout,
          cellNumberText, dcCellLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
