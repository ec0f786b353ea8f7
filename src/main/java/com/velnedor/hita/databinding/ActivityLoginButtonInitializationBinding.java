/*
 * Binds the activity_login_button_initialization layout. Inflate builds the hierarchy, and bind
 * fetches four guidelines and two ConstraintLayout buttons by ID under a ConstraintLayout root,
 * throwing with the resource name of the first ID it cannot find.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

/**
 * Every field is final and non-null once constructed. Instances come only from bind, which checks
 * each view before calling the private constructor.
 */
public final class ActivityLoginButtonInitializationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline44;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final Guideline guideline46;

  @NonNull
  public final ConstraintLayout loginButton;

  @NonNull
  public final ConstraintLayout signUpButton;

  private ActivityLoginButtonInitializationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline13, @NonNull Guideline guideline44,
      @NonNull Guideline guideline45, @NonNull Guideline guideline46,
      @NonNull ConstraintLayout loginButton, @NonNull ConstraintLayout signUpButton) {
    this.rootView = rootView;
    this.guideline13 = guideline13;
    this.guideline44 = guideline44;
    this.guideline45 = guideline45;
    this.guideline46 = guideline46;
    this.loginButton = loginButton;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginButtonInitializationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  /**
   * Parent must be non-null when attachToParent is true, since it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityLoginButtonInitializationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. The root is attached separately below, so
    // bind receives the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_button_initialization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginButtonInitializationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after any break the error path can name the first view
    // that was absent.
    int id;
    // Any break skips the return. Normal exit happens only through the return of a complete
    // binding.
    missingId: {
      id = R.id.guideline13;
      Guideline guideline13 = (Guideline) rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline44;
      Guideline guideline44 = (Guideline) rootView.findViewById(id);
      if (guideline44 == null) {
        break missingId;
      }

      id = R.id.guideline45;
      Guideline guideline45 = (Guideline) rootView.findViewById(id);
      if (guideline45 == null) {
        break missingId;
      }

      id = R.id.guideline46;
      Guideline guideline46 = (Guideline) rootView.findViewById(id);
      if (guideline46 == null) {
        break missingId;
      }

      id = R.id.login_button;
      ConstraintLayout loginButton = (ConstraintLayout) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      ConstraintLayout signUpButton = (ConstraintLayout) rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The root cast throws ClassCastException
      // unless the root is a ConstraintLayout.
      return new ActivityLoginButtonInitializationBinding((ConstraintLayout) rootView, guideline13,
          guideline44, guideline45, guideline46, loginButton, signUpButton);
    }
    // Turns the failed ID into its package:id/entry resource name, so the exception message names
    // the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
