/*
 * Binds the loading dialog layout. inflate creates the tree from R.layout.dialog_ui_util_loading,
 * and bind fetches the progress bar and title text into final fields. The root LinearLayout is
 * stored twice, as rootView and as linearUtilLoadingDialogContainer, because bind treats the
 * container as the root itself rather than looking it up by id.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class DialogUiUtilLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearUtilLoadingDialogContainer;

  @NonNull
  public final ProgressBar progressbarUtilPregressDialogLoading;

  @NonNull
  public final TextView textUtilProgressDialogTitle;

  private DialogUiUtilLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearUtilLoadingDialogContainer,
      @NonNull ProgressBar progressbarUtilPregressDialogLoading,
      @NonNull TextView textUtilProgressDialogTitle) {
    this.rootView = rootView;
    this.linearUtilLoadingDialogContainer = linearUtilLoadingDialogContainer;
    this.progressbarUtilPregressDialogLoading = progressbarUtilPregressDialogLoading;
    this.textUtilProgressDialogTitle = textUtilProgressDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUiUtilLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly after
   * inflating unattached.
   */
  @NonNull
  public static DialogUiUtilLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ui_util_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUiUtilLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, so it gets no id lookup and no null check. The cast
      // throws ClassCastException if the root is not a LinearLayout, before either child is
      // checked.
      LinearLayout linearUtilLoadingDialogContainer = (LinearLayout) rootView;

      id = R.id.progressbar_util_pregress_dialog_loading;
      ProgressBar progressbarUtilPregressDialogLoading = rootView.findViewById(id);
      if (progressbarUtilPregressDialogLoading == null) {
        break missingId;
      }

      id = R.id.text_util_progress_dialog_title;
      TextView textUtilProgressDialogTitle = rootView.findViewById(id);
      if (textUtilProgressDialogTitle == null) {
        break missingId;
      }

      return new DialogUiUtilLoadingBinding((LinearLayout) rootView,
          linearUtilLoadingDialogContainer, progressbarUtilPregressDialogLoading,
          textUtilProgressDialogTitle);
    }
    // Only the progress bar or title id can reach this line, since the container step never breaks
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
