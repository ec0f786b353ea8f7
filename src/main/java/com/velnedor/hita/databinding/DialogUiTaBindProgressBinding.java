/*
 * Wraps the views of the dialog_ui_ta_bind_progress layout in typed, non-null fields so callers
 * avoid repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * checks each required child and then either creates the instance through the private constructor
 * or throws. The root is a LinearLayout, exposed through getRoot and also as
 * bindProgressDialogLayout.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class DialogUiTaBindProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout bindProgressDialogLayout;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private DialogUiTaBindProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindProgressDialogLayout, @NonNull Button cancelBtn,
      @NonNull TextView hintText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.bindProgressDialogLayout = bindProgressDialogLayout;
    this.cancelBtn = cancelBtn;
    this.hintText = hintText;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUiTaBindProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUiTaBindProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params. attachToParent
    // true then needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ui_ta_bind_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUiTaBindProgressBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException rather than the missing-ID message.
      LinearLayout bindProgressDialogLayout = (LinearLayout) rootView;

      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      return new DialogUiTaBindProgressBinding((LinearLayout) rootView, bindProgressDialogLayout,
          cancelBtn, hintText, progressBar, progressLayout);
    }
    // id still holds the last ID tried. For example, if progressBar is missing, the break leaves
    // id = R.id.progressBar, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
