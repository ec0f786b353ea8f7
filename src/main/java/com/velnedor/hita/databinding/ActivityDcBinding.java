/*
 * Binds activity_dc, a ConstraintLayout root with one required LinearLayout found by ID
 * linear_ui_dc_activity. inflate builds the tree and passes it to bind, which either returns a
 * binding holding that view or throws NullPointerException whose message ends with the missing
 * view's full resource name.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ActivityDcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearUiDcActivity;

  private ActivityDcBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearUiDcActivity) {
    this.rootView = rootView;
    this.linearUiDcActivity = linearUiDcActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation against parent, then an explicit addView when attachToParent is true; a
    // null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDcBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.linear_ui_dc_activity;
      LinearLayout linearUiDcActivity = rootView.findViewById(id);
      if (linearUiDcActivity == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the lookup succeeds, so a wrong root type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityDcBinding((ConstraintLayout) rootView, linearUiDcActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
