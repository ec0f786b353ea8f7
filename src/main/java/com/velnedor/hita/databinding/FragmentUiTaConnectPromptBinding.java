/*
 * Binds layout fragment_ui_ta_connect_prompt, a LinearLayout root with two required LinearLayout
 * children. inflate inflates the root without attaching it, adds it to a parent on request, and
 * passes it to bind. bind looks up both children and either builds the binding or throws a
 * NullPointerException naming the first child not found.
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

public final class FragmentUiTaConnectPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearUiTaConnectIpContainer;

  @NonNull
  public final LinearLayout linearUiTaConnectQrcodeContainer;

  /**
   * Both children share a type, so swapping the arguments in bind would compile and silently swap
   * the fields.
   */
  private FragmentUiTaConnectPromptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearUiTaConnectIpContainer,
      @NonNull LinearLayout linearUiTaConnectQrcodeContainer) {
    this.rootView = rootView;
    this.linearUiTaConnectIpContainer = linearUiTaConnectIpContainer;
    this.linearUiTaConnectQrcodeContainer = linearUiTaConnectQrcodeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiTaConnectPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiTaConnectPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only to supply layout parameters; attachToParent true requires it to
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_ui_ta_connect_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiTaConnectPromptBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linear_ui_ta_connect_ip_container;
      LinearLayout linearUiTaConnectIpContainer = rootView.findViewById(id);
      if (linearUiTaConnectIpContainer == null) {
        break missingId;
      }

      id = R.id.linear_ui_ta_connect_qrcode_container;
      LinearLayout linearUiTaConnectQrcodeContainer = rootView.findViewById(id);
      if (linearUiTaConnectQrcodeContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentUiTaConnectPromptBinding((LinearLayout) rootView,
          linearUiTaConnectIpContainer, linearUiTaConnectQrcodeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported; if both are absent, the message names
    // linear_ui_ta_connect_ip_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
