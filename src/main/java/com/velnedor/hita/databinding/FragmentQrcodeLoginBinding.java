/*
 * Binds the QR-code login fragment layout from R.layout.fragment_qrcode_login. bind looks up eight
 * guidelines and two LinearLayouts, loginCancel and loginConfirm, and the private constructor
 * stores them with the root ConstraintLayout. Callers get the tree from getRoot and the two
 * LinearLayouts as fields. The guidelines are held as well, so each must exist in the layout.
 * Lookup stops at the first missing id and throws with its resource name, so no instance ever has
 * a null field.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentQrcodeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glineUiButtonBottom;

  @NonNull
  public final Guideline glineUiButtonTop;

  @NonNull
  public final Guideline glineUiCancelBottom;

  @NonNull
  public final Guideline glineUiCancelTop;

  @NonNull
  public final Guideline glineUiIconBottom;

  @NonNull
  public final Guideline glineUiIconTop;

  @NonNull
  public final Guideline glineUiTextBottom;

  @NonNull
  public final Guideline glineUiTextTop;

  /**
   * Typed as LinearLayout, so the layout must declare login_cancel and login_confirm on
   * LinearLayout elements or subclasses. Otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout loginCancel;

  @NonNull
  public final LinearLayout loginConfirm;

  /**
   * Eight Guideline parameters in a row. The order in bind's call must match exactly, since a swap
   * compiles and stores one guideline's reference in another's field.
   */
  private FragmentQrcodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glineUiButtonBottom, @NonNull Guideline glineUiButtonTop,
      @NonNull Guideline glineUiCancelBottom, @NonNull Guideline glineUiCancelTop,
      @NonNull Guideline glineUiIconBottom, @NonNull Guideline glineUiIconTop,
      @NonNull Guideline glineUiTextBottom, @NonNull Guideline glineUiTextTop,
      @NonNull LinearLayout loginCancel, @NonNull LinearLayout loginConfirm) {
    this.rootView = rootView;
    this.glineUiButtonBottom = glineUiButtonBottom;
    this.glineUiButtonTop = glineUiButtonTop;
    this.glineUiCancelBottom = glineUiCancelBottom;
    this.glineUiCancelTop = glineUiCancelTop;
    this.glineUiIconBottom = glineUiIconBottom;
    this.glineUiIconTop = glineUiIconTop;
    this.glineUiTextBottom = glineUiTextBottom;
    this.glineUiTextTop = glineUiTextTop;
    this.loginCancel = loginCancel;
    this.loginConfirm = loginConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is inflated unattached with the parent
   * used only for LayoutParams, and addView then attaches it.
   */
  @NonNull
  public static FragmentQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qrcode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The guidelines are checked first, each bottom before its top, then the two layouts. If
   * gline_ui_icon_top and login_cancel were both missing, the exception names only
   * gline_ui_icon_top, because lookup stops there.
   */
  @NonNull
  public static FragmentQrcodeLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gline_ui_button_bottom;
      Guideline glineUiButtonBottom = rootView.findViewById(id);
      if (glineUiButtonBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_button_top;
      Guideline glineUiButtonTop = rootView.findViewById(id);
      if (glineUiButtonTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_cancel_bottom;
      Guideline glineUiCancelBottom = rootView.findViewById(id);
      if (glineUiCancelBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_cancel_top;
      Guideline glineUiCancelTop = rootView.findViewById(id);
      if (glineUiCancelTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_icon_bottom;
      Guideline glineUiIconBottom = rootView.findViewById(id);
      if (glineUiIconBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_icon_top;
      Guideline glineUiIconTop = rootView.findViewById(id);
      if (glineUiIconTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_text_bottom;
      Guideline glineUiTextBottom = rootView.findViewById(id);
      if (glineUiTextBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_text_top;
      Guideline glineUiTextTop = rootView.findViewById(id);
      if (glineUiTextTop == null) {
        break missingId;
      }

      // These two are the only lookups not of type Guideline. They come last, so all eight
      // guidelines must be present before either layout is checked.
      id = R.id.login_cancel;
      LinearLayout loginCancel = rootView.findViewById(id);
      if (loginCancel == null) {
        break missingId;
      }

      id = R.id.login_confirm;
      LinearLayout loginConfirm = rootView.findViewById(id);
      if (loginConfirm == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all ten children were found. A different
      // root type throws ClassCastException here, not the missing-view exception.
      return new FragmentQrcodeLoginBinding((ConstraintLayout) rootView, glineUiButtonBottom,
          glineUiButtonTop, glineUiCancelBottom, glineUiCancelTop, glineUiIconBottom, glineUiIconTop,
          glineUiTextBottom, glineUiTextTop, loginCancel, loginConfirm);
    }
    // id is whichever of the ten ids failed. When none is missing, the return inside the block
    // ends bind and this line is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
