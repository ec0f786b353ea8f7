/*
 * Wraps the dialog_ui_util_alert layout, whose root is a ConstraintLayout, in typed, non-null
 * fields. The fields are twelve Guidelines plus an icon ImageView, a LinearLayout container and
 * two AppCompatTextViews. Both inflate overloads build the tree and pass it to bind. bind looks up
 * all sixteen children in a fixed order, stops at the first one missing and throws with its
 * resource name. Only when every lookup succeeds does it cast the root and call the private
 * constructor, so a live instance never holds a null field.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class DialogUiUtilAlertBinding implements ViewBinding {
  /**
   * The ConstraintLayout that getRoot returns. The Guidelines and content views below are found
   * inside it by findViewById.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The twelve Guideline fields are named after their layout IDs as they stand. Each one is
   * required: deleting any of these IDs from the layout makes bind throw for every caller, even if
   * no code reads that field.
   */
  @NonNull
  public final Guideline glineUiEditStuGroupDialogLeft;

  @NonNull
  public final Guideline glineUiEditStuGroupDialogRight;

  @NonNull
  public final Guideline glineUiUtilAlertDialogConfirmButtonBottom;

  @NonNull
  public final Guideline glineUiUtilAlertDialogConfirmButtonTop;

  @NonNull
  public final Guideline glineUiUtilAlertDialogIconBottom;

  @NonNull
  public final Guideline glineUiUtilAlertDialogIconLeft;

  @NonNull
  public final Guideline glineUiUtilAlertDialogIconRight;

  @NonNull
  public final Guideline glineUiUtilAlertDialogIconTop;

  @NonNull
  public final Guideline glineUiUtilAlertDialogPromptTextBottom;

  @NonNull
  public final Guideline glineUiUtilAlertDialogPromptTextLeft;

  @NonNull
  public final Guideline glineUiUtilAlertDialogPromptTextRight;

  @NonNull
  public final Guideline glineUiUtilAlertDialogPromptTextTop;

  /**
   * Listed after the guidelines in the same order bind looks them up. Here a field stops being a
   * Guideline and becomes a content view.
   */
  @NonNull
  public final ImageView imageUiUtilAlertIcon;

  @NonNull
  public final LinearLayout linearUiUtilAlertDialogConfirmContainer;

  /**
   * Typed as AppCompatTextView rather than Button, so callers get TextView methods on it and not
   * Button-specific ones.
   */
  @NonNull
  public final AppCompatTextView textUiUtilAlertDialogConfirmButton;

  @NonNull
  public final AppCompatTextView textUiUtilAlertDialogPrompt;

  /**
   * Private, so bind is the single entry point. The parameter order must match the argument order
   * in bind's return statement, because most parameters share the Guideline type and a swap would
   * still compile.
   */
  private DialogUiUtilAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glineUiEditStuGroupDialogLeft,
      @NonNull Guideline glineUiEditStuGroupDialogRight,
      @NonNull Guideline glineUiUtilAlertDialogConfirmButtonBottom,
      @NonNull Guideline glineUiUtilAlertDialogConfirmButtonTop,
      @NonNull Guideline glineUiUtilAlertDialogIconBottom,
      @NonNull Guideline glineUiUtilAlertDialogIconLeft,
      @NonNull Guideline glineUiUtilAlertDialogIconRight,
      @NonNull Guideline glineUiUtilAlertDialogIconTop,
      @NonNull Guideline glineUiUtilAlertDialogPromptTextBottom,
      @NonNull Guideline glineUiUtilAlertDialogPromptTextLeft,
      @NonNull Guideline glineUiUtilAlertDialogPromptTextRight,
      @NonNull Guideline glineUiUtilAlertDialogPromptTextTop,
      @NonNull ImageView imageUiUtilAlertIcon,
      @NonNull LinearLayout linearUiUtilAlertDialogConfirmContainer,
      @NonNull AppCompatTextView textUiUtilAlertDialogConfirmButton,
      @NonNull AppCompatTextView textUiUtilAlertDialogPrompt) {
    this.rootView = rootView;
    this.glineUiEditStuGroupDialogLeft = glineUiEditStuGroupDialogLeft;
    this.glineUiEditStuGroupDialogRight = glineUiEditStuGroupDialogRight;
    this.glineUiUtilAlertDialogConfirmButtonBottom = glineUiUtilAlertDialogConfirmButtonBottom;
    this.glineUiUtilAlertDialogConfirmButtonTop = glineUiUtilAlertDialogConfirmButtonTop;
    this.glineUiUtilAlertDialogIconBottom = glineUiUtilAlertDialogIconBottom;
    this.glineUiUtilAlertDialogIconLeft = glineUiUtilAlertDialogIconLeft;
    this.glineUiUtilAlertDialogIconRight = glineUiUtilAlertDialogIconRight;
    this.glineUiUtilAlertDialogIconTop = glineUiUtilAlertDialogIconTop;
    this.glineUiUtilAlertDialogPromptTextBottom = glineUiUtilAlertDialogPromptTextBottom;
    this.glineUiUtilAlertDialogPromptTextLeft = glineUiUtilAlertDialogPromptTextLeft;
    this.glineUiUtilAlertDialogPromptTextRight = glineUiUtilAlertDialogPromptTextRight;
    this.glineUiUtilAlertDialogPromptTextTop = glineUiUtilAlertDialogPromptTextTop;
    this.imageUiUtilAlertIcon = imageUiUtilAlertIcon;
    this.linearUiUtilAlertDialogConfirmContainer = linearUiUtilAlertDialogConfirmContainer;
    this.textUiUtilAlertDialogConfirmButton = textUiUtilAlertDialogConfirmButton;
    this.textUiUtilAlertDialogPrompt = textUiUtilAlertDialogPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, which bind's cast guarantees.
    return rootView;
  }

  @NonNull
  public static DialogUiUtilAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached and without layout
    // params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUiUtilAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A supplied parent only shapes the root's layout params,
    // and attaching happens through the explicit addView that follows. That call needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ui_util_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUiUtilAlertBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing. For example, if
      // both gline_ui_util_alert_dialog_icon_left and text_ui_util_alert_dialog_prompt are absent,
      // only the icon_left ID reaches the message, because the break happens at the first failure.
      id = R.id.gline_ui_edit_stu_group_dialog_left;
      Guideline glineUiEditStuGroupDialogLeft = rootView.findViewById(id);
      if (glineUiEditStuGroupDialogLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_edit_stu_group_dialog_right;
      Guideline glineUiEditStuGroupDialogRight = rootView.findViewById(id);
      if (glineUiEditStuGroupDialogRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_confirm_button_bottom;
      Guideline glineUiUtilAlertDialogConfirmButtonBottom = rootView.findViewById(id);
      if (glineUiUtilAlertDialogConfirmButtonBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_confirm_button_top;
      Guideline glineUiUtilAlertDialogConfirmButtonTop = rootView.findViewById(id);
      if (glineUiUtilAlertDialogConfirmButtonTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_icon_bottom;
      Guideline glineUiUtilAlertDialogIconBottom = rootView.findViewById(id);
      if (glineUiUtilAlertDialogIconBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_icon_left;
      Guideline glineUiUtilAlertDialogIconLeft = rootView.findViewById(id);
      if (glineUiUtilAlertDialogIconLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_icon_right;
      Guideline glineUiUtilAlertDialogIconRight = rootView.findViewById(id);
      if (glineUiUtilAlertDialogIconRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_icon_top;
      Guideline glineUiUtilAlertDialogIconTop = rootView.findViewById(id);
      if (glineUiUtilAlertDialogIconTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_prompt_text_bottom;
      Guideline glineUiUtilAlertDialogPromptTextBottom = rootView.findViewById(id);
      if (glineUiUtilAlertDialogPromptTextBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_prompt_text_left;
      Guideline glineUiUtilAlertDialogPromptTextLeft = rootView.findViewById(id);
      if (glineUiUtilAlertDialogPromptTextLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_prompt_text_right;
      Guideline glineUiUtilAlertDialogPromptTextRight = rootView.findViewById(id);
      if (glineUiUtilAlertDialogPromptTextRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_util_alert_dialog_prompt_text_top;
      Guideline glineUiUtilAlertDialogPromptTextTop = rootView.findViewById(id);
      if (glineUiUtilAlertDialogPromptTextTop == null) {
        break missingId;
      }

      // After the twelve Guidelines, the four content views are checked. A failure here still
      // leaves id pointing at the view just tried.
      id = R.id.image_ui_util_alert_icon;
      ImageView imageUiUtilAlertIcon = rootView.findViewById(id);
      if (imageUiUtilAlertIcon == null) {
        break missingId;
      }

      id = R.id.linear_ui_util_alert_dialog_confirm_container;
      LinearLayout linearUiUtilAlertDialogConfirmContainer = rootView.findViewById(id);
      if (linearUiUtilAlertDialogConfirmContainer == null) {
        break missingId;
      }

      id = R.id.text_ui_util_alert_dialog_confirm_button;
      AppCompatTextView textUiUtilAlertDialogConfirmButton = rootView.findViewById(id);
      if (textUiUtilAlertDialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.text_ui_util_alert_dialog_prompt;
      AppCompatTextView textUiUtilAlertDialogPrompt = rootView.findViewById(id);
      if (textUiUtilAlertDialogPrompt == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all sixteen lookups. A missing child
      // is therefore reported ahead of a wrong root type, while a complete tree whose root is some
      // other ViewGroup throws ClassCastException.
      return new DialogUiUtilAlertBinding((ConstraintLayout) rootView, glineUiEditStuGroupDialogLeft,
          glineUiEditStuGroupDialogRight, glineUiUtilAlertDialogConfirmButtonBottom,
          glineUiUtilAlertDialogConfirmButtonTop, glineUiUtilAlertDialogIconBottom,
          glineUiUtilAlertDialogIconLeft, glineUiUtilAlertDialogIconRight,
          glineUiUtilAlertDialogIconTop, glineUiUtilAlertDialogPromptTextBottom,
          glineUiUtilAlertDialogPromptTextLeft, glineUiUtilAlertDialogPromptTextRight,
          glineUiUtilAlertDialogPromptTextTop, imageUiUtilAlertIcon,
          linearUiUtilAlertDialogConfirmContainer, textUiUtilAlertDialogConfirmButton,
          textUiUtilAlertDialogPrompt);
    }
    // Reached only through a break, with id set to the failed lookup. For example, a missing
    // image_ui_util_alert_icon gives id = R.id.image_ui_util_alert_icon, which getResourceName
    // turns into its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
