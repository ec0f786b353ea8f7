/*
 * Wraps the views of the dialog_ui_ta_connect_progress layout in typed, non-null fields. Both
 * inflate overloads build the view tree and pass it to bind. bind checks each required child and
 * then either creates the instance or throws NullPointerException naming the first missing ID. The
 * LinearLayout root is exposed through getRoot and also as connectProgressDialogLayout.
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

public final class DialogUiTaConnectProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout connectProgressDialogLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private DialogUiTaConnectProgressBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull LinearLayout connectProgressDialogLayout,
      @NonNull TextView hintText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.connectProgressDialogLayout = connectProgressDialogLayout;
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
  public static DialogUiTaConnectProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUiTaConnectProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is done by hand below. attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ui_ta_connect_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUiTaConnectProgressBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Unlike the cast-first order, this cast comes after the cancelBtn lookup. A missing
      // cancelBtn is reported before a wrong root type, and a non-LinearLayout root throws
      // ClassCastException before hintText is checked.
      LinearLayout connectProgressDialogLayout = (LinearLayout) rootView;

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

      return new DialogUiTaConnectProgressBinding((LinearLayout) rootView, cancelBtn,
          connectProgressDialogLayout, hintText, progressBar, progressLayout);
    }
    // id holds the ID whose lookup failed. For example, a missing hintText leaves id =
    // R.id.hintText, and its package:type/entry name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
