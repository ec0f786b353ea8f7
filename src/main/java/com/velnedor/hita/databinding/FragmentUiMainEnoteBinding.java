/*
 * Binds the fragment_ui_main_enote layout: a ConstraintLayout root with a RecyclerView and a
 * SwipeRefreshLayout, both required. Inflate creates the tree and passes it to bind. Bind finds
 * the two views in order and builds the binding, or throws a NullPointerException with the
 * resource name of whichever ID is missing first.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiMainEnoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields are plain references. This binding sets no adapter, layout manager or refresh
   * listener, so callers must wire them after inflation.
   */
  @NonNull
  public final RecyclerView enoteListRecycleView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentUiMainEnoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView enoteListRecycleView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.enoteListRecycleView = enoteListRecycleView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiMainEnoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiMainEnoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the addView below is the only attaching step, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_ui_main_enote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiMainEnoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.enote_list_recycle_view;
      RecyclerView enoteListRecycleView = rootView.findViewById(id);
      if (enoteListRecycleView == null) {
        break missingId;
      }

      // Checked second: if both views are missing, the error names enote_list_recycle_view,
      // because the first break stops the search.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentUiMainEnoteBinding((ConstraintLayout) rootView, enoteListRecycleView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
