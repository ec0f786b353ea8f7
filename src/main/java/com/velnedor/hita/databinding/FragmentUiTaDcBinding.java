/*
 * Gives typed access to the views of the fragment_ui_ta_dc layout through public final fields, so
 * callers need no findViewById calls or casts of their own. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every required child in a fixed order and calls
 * the private constructor only after all of them were found, so a binding never holds a null view.
 * A missing view ends in an exception that names its resource. The root LinearLayout is kept
 * twice, privately for getRoot and publicly as dcLayout.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

/**
 * Immutable once built: every field points into the one view tree whose top getRoot returns, so a
 * new tree needs a new binding.
 */
public final class FragmentUiTaDcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView cameraSourceText;

  @NonNull
  public final LinearLayout dcButtonPanel;

  @NonNull
  public final LinearLayout dcGridSwitchArea;

  @NonNull
  public final LinearLayout dcGridSwitchPanel;

  @NonNull
  public final TextView dcGridSwitchSepLine;

  @NonNull
  public final LinearLayout dcHintLayout;

  @NonNull
  public final TextView dcHintText;

  @NonNull
  public final LinearLayout dcHintTextLayout;

  /**
   * Same object as rootView, not a child of it: bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final LinearLayout dcLayout;

  @NonNull
  public final FrameLayout dcPictureGridArea;

  @NonNull
  public final LinearLayout dcSourceSwitchArea;

  @NonNull
  public final FrameLayout dcSourceSwitchFrameArea;

  @NonNull
  public final LinearLayout dcSourceTextArea;

  @NonNull
  public final ImageButton grid1Btn;

  @NonNull
  public final ImageButton grid2Btn;

  @NonNull
  public final ImageButton grid4Btn;

  @NonNull
  public final ImageButton grid6Btn;

  @NonNull
  public final ImageButton grid9Btn;

  @NonNull
  public final TextView panelSpace;

  @NonNull
  public final GridView pictureGrid;

  @NonNull
  public final TextView pictureSourceText;

  @NonNull
  public final Switch sourceSwitch;

  @NonNull
  public final ImageView thumbImageView;

  @NonNull
  public final ImageButton uploadDCBtn;

  /**
   * Private, so instances come only from bind, which has already rejected every null before
   * calling; the constructor stores its arguments without checking them.
   */
  private FragmentUiTaDcBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView cameraSourceText, @NonNull LinearLayout dcButtonPanel,
      @NonNull LinearLayout dcGridSwitchArea, @NonNull LinearLayout dcGridSwitchPanel,
      @NonNull TextView dcGridSwitchSepLine, @NonNull LinearLayout dcHintLayout,
      @NonNull TextView dcHintText, @NonNull LinearLayout dcHintTextLayout,
      @NonNull LinearLayout dcLayout, @NonNull FrameLayout dcPictureGridArea,
      @NonNull LinearLayout dcSourceSwitchArea, @NonNull FrameLayout dcSourceSwitchFrameArea,
      @NonNull LinearLayout dcSourceTextArea, @NonNull ImageButton grid1Btn,
      @NonNull ImageButton grid2Btn, @NonNull ImageButton grid4Btn, @NonNull ImageButton grid6Btn,
      @NonNull ImageButton grid9Btn, @NonNull TextView panelSpace, @NonNull GridView pictureGrid,
      @NonNull TextView pictureSourceText, @NonNull Switch sourceSwitch,
      @NonNull ImageView thumbImageView, @NonNull ImageButton uploadDCBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cameraSourceText = cameraSourceText;
    this.dcButtonPanel = dcButtonPanel;
    this.dcGridSwitchArea = dcGridSwitchArea;
    this.dcGridSwitchPanel = dcGridSwitchPanel;
    this.dcGridSwitchSepLine = dcGridSwitchSepLine;
    this.dcHintLayout = dcHintLayout;
    this.dcHintText = dcHintText;
    this.dcHintTextLayout = dcHintTextLayout;
    this.dcLayout = dcLayout;
    this.dcPictureGridArea = dcPictureGridArea;
    this.dcSourceSwitchArea = dcSourceSwitchArea;
    this.dcSourceSwitchFrameArea = dcSourceSwitchFrameArea;
    this.dcSourceTextArea = dcSourceTextArea;
    this.grid1Btn = grid1Btn;
    this.grid2Btn = grid2Btn;
    this.grid4Btn = grid4Btn;
    this.grid6Btn = grid6Btn;
    this.grid9Btn = grid9Btn;
    this.panelSpace = panelSpace;
    this.pictureGrid = pictureGrid;
    this.pictureSourceText = pictureSourceText;
    this.sourceSwitch = sourceSwitch;
    this.thumbImageView = thumbImageView;
    this.uploadDCBtn = uploadDCBtn;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiTaDcBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams for, so the root's
    // layout_ attributes are left unapplied and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiTaDcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. Inflating with attach true
    // would return the parent instead of the layout root, and bind needs the root. parent is still
    // passed so that the root's LayoutParams match the parent's type.
    View root = inflater.inflate(R.layout.fragment_ui_ta_dc, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null, so attachToParent true requires a parent.
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by id. rootView must be a LinearLayout. The first
   * absent child throws NullPointerException naming its resource, e.g.
   * "com.velnedor.hita:id/backBtn".
   */
  @NonNull
  public static FragmentUiTaDcBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Lookups follow the alphabetical order of the fields, which decides the id reported when
    // several are absent. With both grid4Btn and uploadDCBtn missing, grid4Btn is checked first
    // and is the one named.
    missingId: {
      id = R.id.backBtn;
      // findViewById searches the root and all its descendants. A view with this id but of another
      // class is not null, so the assignment throws ClassCastException instead of reaching the
      // break.
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cameraSourceText;
      TextView cameraSourceText = rootView.findViewById(id);
      if (cameraSourceText == null) {
        break missingId;
      }

      id = R.id.dcButtonPanel;
      LinearLayout dcButtonPanel = rootView.findViewById(id);
      if (dcButtonPanel == null) {
        break missingId;
      }

      id = R.id.dcGridSwitchArea;
      LinearLayout dcGridSwitchArea = rootView.findViewById(id);
      if (dcGridSwitchArea == null) {
        break missingId;
      }

      id = R.id.dcGridSwitchPanel;
      LinearLayout dcGridSwitchPanel = rootView.findViewById(id);
      if (dcGridSwitchPanel == null) {
        break missingId;
      }

      id = R.id.dcGridSwitchSepLine;
      TextView dcGridSwitchSepLine = rootView.findViewById(id);
      if (dcGridSwitchSepLine == null) {
        break missingId;
      }

      id = R.id.dcHintLayout;
      LinearLayout dcHintLayout = rootView.findViewById(id);
      if (dcHintLayout == null) {
        break missingId;
      }

      id = R.id.dcHintText;
      TextView dcHintText = rootView.findViewById(id);
      if (dcHintText == null) {
        break missingId;
      }

      id = R.id.dcHintTextLayout;
      LinearLayout dcHintTextLayout = rootView.findViewById(id);
      if (dcHintTextLayout == null) {
        break missingId;
      }

      // id is not set here and still holds R.id.dcHintTextLayout. That is harmless because the
      // next lookup overwrites it before any break can read it.
      LinearLayout dcLayout = (LinearLayout) rootView;

      id = R.id.dcPictureGridArea;
      FrameLayout dcPictureGridArea = rootView.findViewById(id);
      if (dcPictureGridArea == null) {
        break missingId;
      }

      id = R.id.dcSourceSwitchArea;
      LinearLayout dcSourceSwitchArea = rootView.findViewById(id);
      if (dcSourceSwitchArea == null) {
        break missingId;
      }

      id = R.id.dcSourceSwitchFrameArea;
      FrameLayout dcSourceSwitchFrameArea = rootView.findViewById(id);
      if (dcSourceSwitchFrameArea == null) {
        break missingId;
      }

      id = R.id.dcSourceTextArea;
      LinearLayout dcSourceTextArea = rootView.findViewById(id);
      if (dcSourceTextArea == null) {
        break missingId;
      }

      id = R.id.grid1Btn;
      ImageButton grid1Btn = rootView.findViewById(id);
      if (grid1Btn == null) {
        break missingId;
      }

      id = R.id.grid2Btn;
      ImageButton grid2Btn = rootView.findViewById(id);
      if (grid2Btn == null) {
        break missingId;
      }

      id = R.id.grid4Btn;
      ImageButton grid4Btn = rootView.findViewById(id);
      if (grid4Btn == null) {
        break missingId;
      }

      id = R.id.grid6Btn;
      ImageButton grid6Btn = rootView.findViewById(id);
      if (grid6Btn == null) {
        break missingId;
      }

      id = R.id.grid9Btn;
      ImageButton grid9Btn = rootView.findViewById(id);
      if (grid9Btn == null) {
        break missingId;
      }

      id = R.id.panelSpace;
      TextView panelSpace = rootView.findViewById(id);
      if (panelSpace == null) {
        break missingId;
      }

      id = R.id.pictureGrid;
      GridView pictureGrid = rootView.findViewById(id);
      if (pictureGrid == null) {
        break missingId;
      }

      id = R.id.pictureSourceText;
      TextView pictureSourceText = rootView.findViewById(id);
      if (pictureSourceText == null) {
        break missingId;
      }

      id = R.id.sourceSwitch;
      Switch sourceSwitch = rootView.findViewById(id);
      if (sourceSwitch == null) {
        break missingId;
      }

      id = R.id.thumbImageView;
      ImageView thumbImageView = rootView.findViewById(id);
      if (thumbImageView == null) {
        break missingId;
      }

      id = R.id.uploadDCBtn;
      ImageButton uploadDCBtn = rootView.findViewById(id);
      if (uploadDCBtn == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view; the root goes in twice, as rootView and as
      // dcLayout.
      return new FragmentUiTaDcBinding((LinearLayout) rootView, backBtn, cameraSourceText,
          dcButtonPanel, dcGridSwitchArea, dcGridSwitchPanel, dcGridSwitchSepLine, dcHintLayout,
          dcHintText, dcHintTextLayout, dcLayout, dcPictureGridArea, dcSourceSwitchArea,
          dcSourceSwitchFrameArea, dcSourceTextArea, grid1Btn, grid2Btn, grid4Btn, grid6Btn,
          grid9Btn, panelSpace, pictureGrid, pictureSourceText, sourceSwitch, thumbImageView,
          uploadDCBtn);
    }
    // Reachable only through a break, so id holds the first null view's id; getResourceName turns
    // it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate overloads never return null, so callers need no
    // null check on the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
