/*
 * Holds typed references to the views of the dialog_ui_util_alert_reconnect layout. inflate
 * creates the tree from that layout, optionally adds it to a parent, and passes it to bind; bind
 * may also be called directly on a tree inflated elsewhere. bind looks up nineteen required
 * children by id in a fixed order, stops at the first one absent and throws an exception naming
 * it, and otherwise passes them all to the private constructor. The fields are final and assigned
 * once, so a binding keeps referring to the same views as its root.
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

public final class DialogUiUtilAlertReconnectBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts its argument to ConstraintLayout, so the layout's outermost
   * element has to be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The thirteen Guideline fields are required like every other view, so deleting one from the
   * layout breaks bind even when no code reads it.
   */
  @NonNull
  public final Guideline glineUiEditStuGroupDialogLeft;

  @NonNull
  public final Guideline glineUiEditStuGroupDialogRight;

  @NonNull
  public final Guideline glineUiUtilAlertDialogConfirmButtonBottom;

  @NonNull
  public final Guideline glineUiUtilAlertDialogConfirmButtonMid;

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
   * Never null once an instance exists, because bind throws before construction when any lookup
   * comes back empty.
   */
  @NonNull
  public final ImageView imageUiUtilAlertIcon;

  @NonNull
  public final LinearLayout linearUiUtilAlertDialogConfirmContainer;

  /**
   * Bound from linear_ui_util_alert_dialog_retry_container; the layout must keep that id, since
   * bind treats its absence as fatal.
   */
  @NonNull
  public final LinearLayout linearUiUtilAlertDialogRetryContainer;

  @NonNull
  public final AppCompatTextView textUiUtilAlertDialogConfirmButton;

  @NonNull
  public final AppCompatTextView textUiUtilAlertDialogPrompt;

  @NonNull
  public final AppCompatTextView textUiUtilAlertDialogRetryButton;

  /**
   * Private, so the only way to get an instance is through bind, which has verified every argument
   * first.
   */
  private DialogUiUtilAlertReconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glineUiEditStuGroupDialogLeft,
      @NonNull Guideline glineUiEditStuGroupDialogRight,
      @NonNull Guideline glineUiUtilAlertDialogConfirmButtonBottom,
      @NonNull Guideline glineUiUtilAlertDialogConfirmButtonMid,
      @NonNull Guideline glineUiUtilAlertDialogConfirmButtonTop,
      @NonNull Guideline glineUiUtilAlertDialogIconBottom,
      @NonNull Guideline glineUiUtilAlertDialogIconLeft,
      @NonNull Guideline glineUiUtilAlertDialogIconRight,
      @NonNull Guideline glineUiUtilAlertDialogIconTop,
      @NonNull Guideline glineUiUtilAlertDialogPromptTextBottom,
      @NonNull Guideline glineUiUtilAlertDialogPromptTextLeft,
      @NonNull Guideline glineUiUtilAlertDialogPromptTextRight,
      @NonNull Guideline glineUiUtilAlertDialogPromptTextTop, @NonNull ImageView imageUiUtilAlertIcon,
      @NonNull LinearLayout linearUiUtilAlertDialogConfirmContainer,
      @NonNull LinearLayout linearUiUtilAlertDialogRetryContainer,
      @NonNull AppCompatTextView textUiUtilAlertDialogConfirmButton,
      @NonNull AppCompatTextView textUiUtilAlertDialogPrompt,
      @NonNull AppCompatTextView textUiUtilAlertDialogRetryButton) {
    // Only records references; it sets no listeners, text or visibility, leaving all configuration
    // to the caller.
    this.rootView = rootView;
    this.glineUiEditStuGroupDialogLeft = glineUiEditStuGroupDialogLeft;
    this.glineUiEditStuGroupDialogRight = glineUiEditStuGroupDialogRight;
    this.glineUiUtilAlertDialogConfirmButtonBottom = glineUiUtilAlertDialogConfirmButtonBottom;
    this.glineUiUtilAlertDialogConfirmButtonMid = glineUiUtilAlertDialogConfirmButtonMid;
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
    this.linearUiUtilAlertDialogRetryContainer = linearUiUtilAlertDialogRetryContainer;
    this.textUiUtilAlertDialogConfirmButton = textUiUtilAlertDialogConfirmButton;
    this.textUiUtilAlertDialogPrompt = textUiUtilAlertDialogPrompt;
    this.textUiUtilAlertDialogRetryButton = textUiUtilAlertDialogRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact ConstraintLayout passed to bind, so a dialog that shows it displays the
    // views the fields refer to.
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root receives no container-derived layout
   * params; whoever attaches it later must size it.
   */
  @NonNull
  public static DialogUiUtilAlertReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUiUtilAlertReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; parent is supplied only so the inflater can create matching
    // layout params, and the optional attach follows separately so both paths share bind.
    View root = inflater.inflate(R.layout.dialog_ui_util_alert_reconnect, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is invoked on it
    // directly and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the new root rather than the parent confines the id lookups to this subtree, so
    // same-named ids elsewhere in the parent cannot be picked up.
    return bind(root);
  }

  /**
   * Works on any view, but that view must be a ConstraintLayout containing all nineteen required
   * ids as itself or descendants; otherwise it throws rather than returning a partial result.
   */
  @NonNull
  public static DialogUiUtilAlertReconnectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves the failing id in place, and the order
      // decides which one is reported: if both containers are absent, the confirm container is
      // named since it is checked first.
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

      id = R.id.gline_ui_util_alert_dialog_confirm_button_mid;
      Guideline glineUiUtilAlertDialogConfirmButtonMid = rootView.findViewById(id);
      if (glineUiUtilAlertDialogConfirmButtonMid == null) {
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

      id = R.id.linear_ui_util_alert_dialog_retry_container;
      LinearLayout linearUiUtilAlertDialogRetryContainer = rootView.findViewById(id);
      if (linearUiUtilAlertDialogRetryContainer == null) {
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

      id = R.id.text_ui_util_alert_dialog_retry_button;
      AppCompatTextView textUiUtilAlertDialogRetryButton = rootView.findViewById(id);
      if (textUiUtilAlertDialogRetryButton == null) {
        break missingId;
      }

      // Only reached after all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root is another view type despite every child being present.
      return new DialogUiUtilAlertReconnectBinding((ConstraintLayout) rootView,
          glineUiEditStuGroupDialogLeft, glineUiEditStuGroupDialogRight,
          glineUiUtilAlertDialogConfirmButtonBottom, glineUiUtilAlertDialogConfirmButtonMid,
          glineUiUtilAlertDialogConfirmButtonTop, glineUiUtilAlertDialogIconBottom,
          glineUiUtilAlertDialogIconLeft, glineUiUtilAlertDialogIconRight,
          glineUiUtilAlertDialogIconTop, glineUiUtilAlertDialogPromptTextBottom,
          glineUiUtilAlertDialogPromptTextLeft, glineUiUtilAlertDialogPromptTextRight,
          glineUiUtilAlertDialogPromptTextTop, imageUiUtilAlertIcon,
          linearUiUtilAlertDialogConfirmContainer, linearUiUtilAlertDialogRetryContainer,
          textUiUtilAlertDialogConfirmButton, textUiUtilAlertDialogPrompt,
          textUiUtilAlertDialogRetryButton);
    }
    // getResourceName converts the stored int to its package:type/entry name, so an absent retry
    // button produces a message naming the text_ui_util_alert_dialog_retry_button entry instead of
    // a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported; code that binds layouts which might lack one of
    // these ids has to catch this or not use bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
