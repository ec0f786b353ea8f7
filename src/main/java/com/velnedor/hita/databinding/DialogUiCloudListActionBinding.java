/*
 * Gives typed access to the views of R.layout.dialog_ui_cloud_list_action: a title, an image, a
 * RecyclerView, a nested ConstraintLayout and several guidelines. inflate builds the tree and
 * hands its root to bind. bind looks up the ten child views by id in field order and throws at the
 * first absent one. Otherwise it passes them to the private constructor, so every field of a
 * returned instance is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class DialogUiCloudListActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adapterLine;

  /**
   * A ConstraintLayout nested inside the root. It is a different object from the view returned by
   * getRoot, although both have the same type.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final Guideline glineUiCloudListItemContainerOuterRight;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline5;

  /**
   * This class sets no adapter on it. Any items it shows come from code that uses this field.
   */
  @NonNull
  public final RecyclerView listRecycleView;

  private DialogUiCloudListActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adapterLine, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ImageView dialogImage, @NonNull AppCompatTextView dialogTitle,
      @NonNull Guideline glineUiCloudListItemContainerOuterRight, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline5,
      @NonNull RecyclerView listRecycleView) {
    this.rootView = rootView;
    this.adapterLine = adapterLine;
    this.constraintLayout3 = constraintLayout3;
    this.dialogImage = dialogImage;
    this.dialogTitle = dialogTitle;
    this.glineUiCloudListItemContainerOuterRight = glineUiCloudListItemContainerOuterRight;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.listRecycleView = listRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUiCloudListActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no LayoutParams from a parent and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUiCloudListActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent. Attaching
    // happens afterwards, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_ui_cloud_list_action, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUiCloudListActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup. A break therefore leaves id on the lookup that
    // failed, and that id feeds the message below.
    missingId: {
      id = R.id.adapter_line;
      LinearLayout adapterLine = rootView.findViewById(id);
      if (adapterLine == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = rootView.findViewById(id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.gline_ui_cloud_list_item_container_outer_right;
      Guideline glineUiCloudListItemContainerOuterRight = rootView.findViewById(id);
      if (glineUiCloudListItemContainerOuterRight == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.listRecycleView;
      RecyclerView listRecycleView = rootView.findViewById(id);
      if (listRecycleView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all ten lookups. A root of another type
      // therefore fails with ClassCastException, not with the missing-id message.
      return new DialogUiCloudListActionBinding((ConstraintLayout) rootView, adapterLine,
          constraintLayout3, dialogImage, dialogTitle, glineUiCloudListItemContainerOuterRight,
          guideline1, guideline2, guideline3, guideline5, listRecycleView);
    }
    // Example: with dialog_title absent, the first three lookups succeed, id holds
    // R.id.dialog_title, and the message ends with that id's entry name. getResourceName throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
