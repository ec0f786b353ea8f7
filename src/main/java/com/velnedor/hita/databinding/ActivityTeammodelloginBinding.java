/*
 * Gives typed, final access to the views of the activity_teammodellogin layout, so callers never
 * look them up by id themselves. Callers get an instance only through inflate, which builds the
 * view tree and hands it to bind, or by calling bind on a tree inflated elsewhere. bind looks up
 * eleven child views by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. A binding it returns therefore has every field set. getRoot returns the layout's
 * top ConstraintLayout, ready to become an activity's content view or a parent's child.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ActivityTeammodelloginBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it is given to ConstraintLayout, so a
   * layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutTeammodelaccountCloseContainer;

  /**
   * The six Guideline fields are found by id like the visible views, and bind treats each one as
   * required, so removing a guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glineTeammodelaccountCloseContainerLeft;

  @NonNull
  public final Guideline glineTeammodelaccountCloseContainerRight;

  @NonNull
  public final Guideline glineTeammodelaccountCloseImageBottom;

  @NonNull
  public final Guideline glineTeammodelaccountCloseImageLeft;

  @NonNull
  public final Guideline glineTeammodelaccountCloseImageRight;

  @NonNull
  public final Guideline glineTeammodelaccountCloseImageTop;

  @NonNull
  public final ImageView imageTeammodelaccountClose;

  @NonNull
  public final LinearLayout linearTeammodelaccountClose;

  @NonNull
  public final LinearLayout linearTeammodelaccountWebviewContainer;

  /**
   * Typed as plain View, so any widget class carrying this id satisfies bind.
   */
  @NonNull
  public final View viewTeammodelaccountWebviewContainerPre;

  /**
   * Private, so instances come only from bind, after every child lookup has returned a non-null
   * view.
   */
  private ActivityTeammodelloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutTeammodelaccountCloseContainer,
      @NonNull Guideline glineTeammodelaccountCloseContainerLeft,
      @NonNull Guideline glineTeammodelaccountCloseContainerRight,
      @NonNull Guideline glineTeammodelaccountCloseImageBottom,
      @NonNull Guideline glineTeammodelaccountCloseImageLeft,
      @NonNull Guideline glineTeammodelaccountCloseImageRight,
      @NonNull Guideline glineTeammodelaccountCloseImageTop,
      @NonNull ImageView imageTeammodelaccountClose,
      @NonNull LinearLayout linearTeammodelaccountClose,
      @NonNull LinearLayout linearTeammodelaccountWebviewContainer,
      @NonNull View viewTeammodelaccountWebviewContainerPre) {
    this.rootView = rootView;
    this.constraintlayoutTeammodelaccountCloseContainer = constraintlayoutTeammodelaccountCloseContainer;
    this.glineTeammodelaccountCloseContainerLeft = glineTeammodelaccountCloseContainerLeft;
    this.glineTeammodelaccountCloseContainerRight = glineTeammodelaccountCloseContainerRight;
    this.glineTeammodelaccountCloseImageBottom = glineTeammodelaccountCloseImageBottom;
    this.glineTeammodelaccountCloseImageLeft = glineTeammodelaccountCloseImageLeft;
    this.glineTeammodelaccountCloseImageRight = glineTeammodelaccountCloseImageRight;
    this.glineTeammodelaccountCloseImageTop = glineTeammodelaccountCloseImageTop;
    this.imageTeammodelaccountClose = imageTeammodelaccountClose;
    this.linearTeammodelaccountClose = linearTeammodelaccountClose;
    this.linearTeammodelaccountWebviewContainer = linearTeammodelaccountWebviewContainer;
    this.viewTeammodelaccountWebviewContainerPre = viewTeammodelaccountWebviewContainerPre;
  }

  /**
   * Returns the view that was passed to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not applied, and the
   * result stays unattached for the caller to place.
   */
  @NonNull
  public static ActivityTeammodelloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityTeammodelloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true, inflate would return parent instead of the
    // layout's root, and bind would cast and search the wrong view. Parent is still passed so the
    // root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.activity_teammodellogin, parent, false);
    // Attaching happens here instead; addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each id may sit at any depth in the
   * tree.
   */
  @NonNull
  public static ActivityTeammodelloginBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Example: if linear_teammodelaccount_close is absent, the eight earlier lookups succeed, id
    // holds R.id.linear_teammodelaccount_close at the break, and the two later views are never
    // looked up.
    missingId: {
      id = R.id.constraintlayout_teammodelaccount_close_container;
      ConstraintLayout constraintlayoutTeammodelaccountCloseContainer = rootView.findViewById(id);
      if (constraintlayoutTeammodelaccountCloseContainer == null) {
        break missingId;
      }

      id = R.id.gline_teammodelaccount_close_container_left;
      Guideline glineTeammodelaccountCloseContainerLeft = rootView.findViewById(id);
      if (glineTeammodelaccountCloseContainerLeft == null) {
        break missingId;
      }

      id = R.id.gline_teammodelaccount_close_container_right;
      Guideline glineTeammodelaccountCloseContainerRight = rootView.findViewById(id);
      if (glineTeammodelaccountCloseContainerRight == null) {
        break missingId;
      }

      id = R.id.gline_teammodelaccount_close_image_bottom;
      Guideline glineTeammodelaccountCloseImageBottom = rootView.findViewById(id);
      if (glineTeammodelaccountCloseImageBottom == null) {
        break missingId;
      }

      id = R.id.gline_teammodelaccount_close_image_left;
      Guideline glineTeammodelaccountCloseImageLeft = rootView.findViewById(id);
      if (glineTeammodelaccountCloseImageLeft == null) {
        break missingId;
      }

      id = R.id.gline_teammodelaccount_close_image_right;
      Guideline glineTeammodelaccountCloseImageRight = rootView.findViewById(id);
      if (glineTeammodelaccountCloseImageRight == null) {
        break missingId;
      }

      id = R.id.gline_teammodelaccount_close_image_top;
      Guideline glineTeammodelaccountCloseImageTop = rootView.findViewById(id);
      if (glineTeammodelaccountCloseImageTop == null) {
        break missingId;
      }

      id = R.id.image_teammodelaccount_close;
      ImageView imageTeammodelaccountClose = rootView.findViewById(id);
      if (imageTeammodelaccountClose == null) {
        break missingId;
      }

      id = R.id.linear_teammodelaccount_close;
      LinearLayout linearTeammodelaccountClose = rootView.findViewById(id);
      if (linearTeammodelaccountClose == null) {
        break missingId;
      }

      id = R.id.linear_teammodelaccount_webview_container;
      LinearLayout linearTeammodelaccountWebviewContainer = rootView.findViewById(id);
      if (linearTeammodelaccountWebviewContainer == null) {
        break missingId;
      }

      id = R.id.view_teammodelaccount_webview_container_pre;
      View viewTeammodelaccountWebviewContainerPre = rootView.findViewById(id);
      if (viewTeammodelaccountWebviewContainerPre == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast comes last, so a
      // wrong root type is reported only after every child was found.
      return new ActivityTeammodelloginBinding((ConstraintLayout) rootView,
          constraintlayoutTeammodelaccountCloseContainer, glineTeammodelaccountCloseContainerLeft,
          glineTeammodelaccountCloseContainerRight, glineTeammodelaccountCloseImageBottom,
          glineTeammodelaccountCloseImageLeft, glineTeammodelaccountCloseImageRight,
          glineTeammodelaccountCloseImageTop, imageTeammodelaccountClose, linearTeammodelaccountClose,
          linearTeammodelaccountWebviewContainer, viewTeammodelaccountWebviewContainerPre);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind declare nothing, and the app crashes unless some
    // caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
