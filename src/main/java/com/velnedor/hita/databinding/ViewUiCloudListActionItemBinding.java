/*
 * Binds the cloud list action item layout. inflate builds R.layout.view_ui_cloud_list_action_item,
 * and bind resolves its inner ConstraintLayout, five guidelines, title image and title text under
 * the root before creating one holder. Construction happens only after every lookup succeeds, so
 * each public field is non-null for the holder's whole life. getRoot gives the top-level
 * ConstraintLayout to whoever inflated it.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ViewUiCloudListActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutUiCloudListItemInfoImageContainer;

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

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final AppCompatTextView titleItem;

  /**
   * Parameter order matches the lookup order in bind; keep the two in step when the layout gains
   * or loses a view.
   */
  private ViewUiCloudListActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutUiCloudListItemInfoImageContainer,
      @NonNull Guideline glineUiCloudListItemContainerOuterRight, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline5,
      @NonNull ImageView titleImage, @NonNull AppCompatTextView titleItem) {
    this.rootView = rootView;
    this.constraintlayoutUiCloudListItemInfoImageContainer = constraintlayoutUiCloudListItemInfoImageContainer;
    this.glineUiCloudListItemContainerOuterRight = glineUiCloudListItemContainerOuterRight;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline5 = guideline5;
    this.titleImage = titleImage;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiCloudListActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container, no layout params taken from one, and
    // nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiCloudListActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. Attaching, when asked for, happens through addView
    // below, so the root handed to bind is the layout's own root and not the parent the inflater
    // would otherwise return.
    View root = inflater.inflate(R.layout.view_ui_cloud_list_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiCloudListActionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Eight lookups; any null leaves the block by break with id set to that lookup's id, so the
    // constructor call below runs only when all eight views were found.
    missingId: {
      id = R.id.constraintlayout_ui_cloud_list_item_info_image_container;
      ConstraintLayout constraintlayoutUiCloudListItemInfoImageContainer = rootView.findViewById(id);
      if (constraintlayoutUiCloudListItemInfoImageContainer == null) {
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

      id = R.id.title_image;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.title_item;
      AppCompatTextView titleItem = rootView.findViewById(id);
      if (titleItem == null) {
        break missingId;
      }

      // Until this point rootView is only a View; a root that is not a ConstraintLayout throws
      // ClassCastException here, after all lookups have passed.
      return new ViewUiCloudListActionItemBinding((ConstraintLayout) rootView,
          constraintlayoutUiCloudListItemInfoImageContainer,
          glineUiCloudListItemContainerOuterRight, guideline1, guideline2, guideline3, guideline5,
          titleImage, titleItem);
    }
    // Turns the failed numeric id into its resource name, so the exception message shows the id as
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
