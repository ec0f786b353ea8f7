/*
 * Binds layout fragment_ui_main_setting_debug, a LinearLayout root holding two required TextViews.
 * inflate yields the root and passes it to bind, which returns a binding only if both IDs are
 * found and otherwise throws a NullPointerException naming the first one absent.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiMainSettingDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugText;

  @NonNull
  public final TextView textView2;

  private FragmentUiMainSettingDebugBinding(@NonNull LinearLayout rootView,
      @NonNull TextView debugText, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.debugText = debugText;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiMainSettingDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiMainSettingDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters for root but is added to only when
    // attachToParent is true, which then requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_ui_main_setting_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiMainSettingDebugBinding bind(@NonNull View rootView) {
    // Breaks out to the error below at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.debug_text;
      TextView debugText = rootView.findViewById(id);
      if (debugText == null) {
        break missingId;
      }

      // Checked only after debug_text was found, so if both are absent the error names debug_text.
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentUiMainSettingDebugBinding((LinearLayout) rootView, debugText, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
