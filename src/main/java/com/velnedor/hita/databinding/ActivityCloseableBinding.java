/*
 * Binds activity_closeable, whose root LinearLayout is also the content container, so bind
 * performs no ID lookup and linearCloseableContentContainer and getRoot refer to the same view.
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

public final class ActivityCloseableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearCloseableContentContainer;

  private ActivityCloseableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearCloseableContentContainer) {
    this.rootView = rootView;
    this.linearCloseableContentContainer = linearCloseableContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added to parent only when requested; with
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_closeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a LinearLayout.
    LinearLayout linearCloseableContentContainer = (LinearLayout) rootView;

    return new ActivityCloseableBinding((LinearLayout) rootView, linearCloseableContentContainer);
  }
}
