/*
 * Holds the twelve views found in one message row layout, R.layout.view_ui_main_message_adapter.
 * inflate creates the row and hands it to bind, which looks up every view in a fixed order and
 * either builds the binding or throws with the name of the first absent id. Because bind requires
 * every field, the guidelines and containers must exist in the layout even if callers never use
 * them.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiMainMessageAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentLabel;

  /**
   * The six guidelines are required by bind just as the text views are, although nothing here does
   * more than store them.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ConstraintLayout messageListAdapterConstraintLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView sendDate;

  @NonNull
  public final AppCompatTextView senderName;

  @NonNull
  public final AppCompatTextView titleLable;

  /**
   * Private; bind is its only caller and passes each found view in parameter order.
   */
  private ViewUiMainMessageAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentLabel, @NonNull Guideline guideline1, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull ConstraintLayout messageListAdapterConstraintLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView sendDate,
      @NonNull AppCompatTextView senderName, @NonNull AppCompatTextView titleLable) {
    this.rootView = rootView;
    this.contentLabel = contentLabel;
    this.guideline1 = guideline1;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.messageListAdapterConstraintLayout = messageListAdapterConstraintLayout;
    this.relativeLayout = relativeLayout;
    this.sendDate = sendDate;
    this.senderName = senderName;
    this.titleLable = titleLable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiMainMessageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the row is returned detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiMainMessageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the row. addView below attaches it only on request, and it throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.view_ui_main_message_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiMainMessageAdapterBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception below can name the view that caused the
    // break out of the block.
    int id;
    // Lookups follow field order, contentLabel first and titleLable last. For example, if
    // send_date is absent the block breaks with id set to R.id.send_date, and later ids are never
    // checked.
    missingId: {
      id = R.id.content_label;
      TextView contentLabel = rootView.findViewById(R.id.content_label);
      if (contentLabel == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(R.id.guideline3);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(R.id.guideline4);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(R.id.guideline5);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(R.id.guideline6);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(R.id.guideline7);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.message_list_adapter_constraint_layout;
      ConstraintLayout messageListAdapterConstraintLayout = rootView.findViewById(R.id.message_list_adapter_constraint_layout);
      if (messageListAdapterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.send_date;
      TextView sendDate = rootView.findViewById(R.id.send_date);
      if (sendDate == null) {
        break missingId;
      }

      id = R.id.sender_name;
      AppCompatTextView senderName = rootView.findViewById(R.id.sender_name);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.title_lable;
      AppCompatTextView titleLable = rootView.findViewById(R.id.title_lable);
      if (titleLable == null) {
        break missingId;
      }

      // Reached only when all twelve lookups are non-null; the cast to ConstraintLayout throws
      // ClassCastException if the row's root is another type.
      return new ViewUiMainMessageAdapterBinding((ConstraintLayout) rootView, contentLabel,
          guideline1, guideline3, guideline4, guideline5, guideline6, guideline7,
          messageListAdapterConstraintLayout, relativeLayout, sendDate, senderName, titleLable);
    }
    // getResourceName yields the full resource name, which is appended to the message of the
    // NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
