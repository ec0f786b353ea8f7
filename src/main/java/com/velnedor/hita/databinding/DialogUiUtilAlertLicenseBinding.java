/*
 * Holds typed references to the views of the dialog_ui_util_alert_license layout, so callers can
 * reach them without repeated lookups. Callers get an instance from inflate, which builds the view
 * tree from that layout and passes it to bind, or they call bind directly on a tree inflated
 * elsewhere. bind resolves each required child by id, and only when all of them are present does
 * it hand them to the private constructor, which stores them in final fields. After construction
 * nothing changes: getRoot and the public fields return the same view objects for the life of the
 * instance.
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

public final class DialogUiUtilAlertLicenseBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts whatever view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Thirteen Guideline fields follow, and bind checks each like any other view, so removing one
   * from the layout makes bind throw even if no code reads it.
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
   * Non-null, like every public field here, because bind refuses to build an instance when any
   * lookup returns null.
   */
  @NonNull
  public final ImageView imageUiUtilAlertIcon;

  @NonNull
  public final LinearLayout linearUiUtilAlertDialogConfirmContainer;

  /**
   * Looked up under linear_ui_util_alert_dialog_license_container; renaming that id in the layout
   * without changing it here makes every bind of this layout fail.
   */
  @NonNull
  public final LinearLayout linearUiUtilAlertDialogLicenseContainer;

  @NonNull
  public final AppCompatTextView textUiUtilAlertDialogConfirmButton;

  @NonNull
  public final AppCompatTextView textUiUtilAlertDialogPrompt;

  @NonNull
  public final AppCompatTextView textUiUtilAlertDialogRetryButton;

  /**
   * Private, so instances come only from bind, which has already found every argument non-null
   * before calling it.
   */
  private DialogUiUtilAlertLicenseBinding(@NonNull ConstraintLayout rootView,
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
      @NonNull LinearLayout linearUiUtilAlertDialogLicenseContainer,
      @NonNull AppCompatTextView textUiUtilAlertDialogConfirmButton,
      @NonNull AppCompatTextView textUiUtilAlertDialogPrompt,
      @NonNull AppCompatTextView textUiUtilAlertDialogRetryButton) {
    // Stores references only; no listeners, text or visibility are set, so the caller configures
    // the views after binding.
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
    this.linearUiUtilAlertDialogLicenseContainer = linearUiUtilAlertDialogLicenseContainer;
    this.textUiUtilAlertDialogConfirmButton = textUiUtilAlertDialogConfirmButton;
    this.textUiUtilAlertDialogPrompt = textUiUtilAlertDialogPrompt;
    this.textUiUtilAlertDialogRetryButton = textUiUtilAlertDialogRetryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so showing it in a dialog shows the
    // very tree whose children the fields point to.
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a container, so a
   * caller that attaches it later supplies its own sizing.
   */
  @NonNull
  public static DialogUiUtilAlertLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUiUtilAlertLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the inflater can build layout params suited
    // to it; attaching is done on the next lines so both cases reach bind the same way.
    View root = inflater.inflate(R.layout.dialog_ui_util_alert_license, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; null with true throws a NullPointerException here before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root rather than on parent, so the lookups search only this subtree and
    // cannot pick up a matching id among the parent's other children.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a ConstraintLayout that holds all nineteen required ids as
   * itself or its descendants; otherwise it throws instead of returning a partial binding.
   */
  @NonNull
  public static DialogUiUtilAlertLicenseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each step reassigns id before its lookup, so a break leaves the failing id behind, and the
      // order decides which id is reported: if the icon and the prompt text are both absent, the
      // icon is named because it is checked first.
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

      id = R.id.linear_ui_util_alert_dialog_license_container;
      LinearLayout linearUiUtilAlertDialogLicenseContainer = rootView.findViewById(id);
      if (linearUiUtilAlertDialogLicenseContainer == null) {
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

      // Reached only when all nineteen lookups succeeded; the cast then throws ClassCastException
      // if the root is another view type, even though every child was found.
      return new DialogUiUtilAlertLicenseBinding((ConstraintLayout) rootView,
          glineUiEditStuGroupDialogLeft, glineUiEditStuGroupDialogRight,
          glineUiUtilAlertDialogConfirmButtonBottom, glineUiUtilAlertDialogConfirmButtonMid,
          glineUiUtilAlertDialogConfirmButtonTop, glineUiUtilAlertDialogIconBottom,
          glineUiUtilAlertDialogIconLeft, glineUiUtilAlertDialogIconRight,
          glineUiUtilAlertDialogIconTop, glineUiUtilAlertDialogPromptTextBottom,
          glineUiUtilAlertDialogPromptTextLeft, glineUiUtilAlertDialogPromptTextRight,
          glineUiUtilAlertDialogPromptTextTop, imageUiUtilAlertIcon,
          linearUiUtilAlertDialogConfirmContainer, linearUiUtilAlertDialogLicenseContainer,
          textUiUtilAlertDialogConfirmButton, textUiUtilAlertDialogPrompt,
          textUiUtilAlertDialogRetryButton);
    }
    // getResourceName turns the saved int into its full name in package:type/entry form, so a
    // missing prompt text yields a message naming the text_ui_util_alert_dialog_prompt entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports only the first absent view; callers that bind layouts which may lack
    // one of these ids must catch it or avoid bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
