/*
 * Turns the inflated R.layout.fragment_ui_cloud_connect_prompt tree, whose root is a LinearLayout,
 * into an object with typed, non-null handles to 32 views inside it. The inflate overloads build
 * the tree and pass its root to bind. bind looks up each id in a fixed order inside a labeled
 * block. It either returns a new binding holding every view found, or throws a
 * NullPointerException naming the first id it could not find. The constructor is private and only
 * bind calls it, so every instance comes from a full, successful lookup, and its fields never
 * change after that.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

/**
 * Implementing ViewBinding lets code that handles any binding reach the root through getRoot
 * without knowing this concrete type. Every public field is final and set once in the constructor,
 * so callers can read the views but cannot swap them for others.
 */
public final class FragmentUiCloudConnectPromptBinding implements ViewBinding {
/**
 * The root passed to bind, kept private and exposed only through getRoot, whose return type
 * narrows ViewBinding's View to LinearLayout.
 */
@NonNull
private final LinearLayout rootView;

/**
 * Both containers are required together: bind fails if either id is absent from the layout. A
 * layout variant that drops one of them therefore breaks bind for every caller, even a caller that
 * only uses the other.
 */
@NonNull
public final ConstraintLayout constraintlayoutUiCloudHiteachStartInClassContainer;

@NonNull
public final ConstraintLayout constraintlayoutUiCloudHiteachStartNoClassContainer;

/**
 * The Guideline fields from here down to the NoClass PromptRight guideline are ConstraintLayout
 * guidelines, which are not drawn and only act as anchors. Moving one at run time, for example
 * through the guidePercent of its ConstraintLayout.LayoutParams, shifts every view constrained to
 * it.
 */
@NonNull
public final Guideline glineUiCloudConnectPromptInClassAlertBottom;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassAlertTop;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassButtonCancelTop;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassButtonConnectTop;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassButtonLeft;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassButtonRight;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassGoBottom;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassGoLeft;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassGoRight;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassPromptLeft;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassPromptRight;

@NonNull
public final Guideline glineUiCloudConnectPromptInClassPromptTop;

@NonNull
public final Guideline glineUiCloudConnectPromptNoClassButtonLeft;

@NonNull
public final Guideline glineUiCloudConnectPromptNoClassButtonRight;

@NonNull
public final Guideline glineUiCloudConnectPromptNoClassGoBottom;

@NonNull
public final Guideline glineUiCloudConnectPromptNoClassGoLeft;

@NonNull
public final Guideline glineUiCloudConnectPromptNoClassGoRight;

@NonNull
public final Guideline glineUiCloudConnectPromptNoClassPromptLeft;

@NonNull
public final Guideline glineUiCloudConnectPromptNoClassPromptRight;

/**
 * bind checks only that the two ImageView fields exist; it reads and sets no drawable, so what
 * they show comes from the layout or the caller.
 */
@NonNull
public final ImageView imageUiCloudConnectPromptInClassGo;

@NonNull
public final ImageView imageUiCloudConnectPromptNoClassGo;

/**
 * This class attaches no listeners, so any click handling on these four LinearLayout fields must
 * be set up by whoever holds the binding.
 */
@NonNull
public final LinearLayout linearUiCloudConnectPromptInClassCancel;

@NonNull
public final LinearLayout linearUiCloudConnectPromptInClassConnect;

@NonNull
public final LinearLayout linearUiCloudConnectPromptNoClassConnect;

@NonNull
public final LinearLayout linearUiCloudConnectPromptNoClassPromptContainer;

/**
 * bind neither reads nor sets the text of these text views. Any text shown comes from the layout,
 * or from a caller writing to the fields after binding.
 */
@NonNull
public final TextView textUiCloudConnectPromptNoClassPrompt;

/**
 * Declared as AppCompatTextView rather than TextView, so callers get its extra methods, such as
 * the auto-size setters, without a cast. If the layout holds a plain TextView under this id, the
 * lookup in bind throws ClassCastException.
 */
@NonNull
public final AppCompatTextView textUiCloudConnectPromptNoClassPromptFake;

@NonNull
public final TextView textUiCloudConnectPromptNoClassPromptPost;

@NonNull
public final TextView textUiCloudConnectPromptNoClassPromptPre;

/**
 * Declared as a plain View, so without a cast only generic View operations are available, such as
 * setVisibility or changing its layout params.
 */
@NonNull
public final View viewUiCloudConnectPromptNoClassPromptBottomSpace;

private FragmentUiCloudConnectPromptBinding(@NonNull LinearLayout rootView,
    @NonNull ConstraintLayout constraintlayoutUiCloudHiteachStartInClassContainer,
    @NonNull ConstraintLayout constraintlayoutUiCloudHiteachStartNoClassContainer,
    @NonNull Guideline glineUiCloudConnectPromptInClassAlertBottom,
    @NonNull Guideline glineUiCloudConnectPromptInClassAlertTop,
    @NonNull Guideline glineUiCloudConnectPromptInClassButtonCancelTop,
    @NonNull Guideline glineUiCloudConnectPromptInClassButtonConnectTop,
    @NonNull Guideline glineUiCloudConnectPromptInClassButtonLeft,
    @NonNull Guideline glineUiCloudConnectPromptInClassButtonRight,
    @NonNull Guideline glineUiCloudConnectPromptInClassGoBottom,
    @NonNull Guideline glineUiCloudConnectPromptInClassGoLeft,
    @NonNull Guideline glineUiCloudConnectPromptInClassGoRight,
    @NonNull Guideline glineUiCloudConnectPromptInClassPromptLeft,
    @NonNull Guideline glineUiCloudConnectPromptInClassPromptRight,
    @NonNull Guideline glineUiCloudConnectPromptInClassPromptTop,
    @NonNull Guideline glineUiCloudConnectPromptNoClassButtonLeft,
    @NonNull Guideline glineUiCloudConnectPromptNoClassButtonRight,
    @NonNull Guideline glineUiCloudConnectPromptNoClassGoBottom,
    @NonNull Guideline glineUiCloudConnectPromptNoClassGoLeft,
    @NonNull Guideline glineUiCloudConnectPromptNoClassGoRight,
    @NonNull Guideline glineUiCloudConnectPromptNoClassPromptLeft,
    @NonNull Guideline glineUiCloudConnectPromptNoClassPromptRight,
    @NonNull ImageView imageUiCloudConnectPromptInClassGo,
    @NonNull ImageView imageUiCloudConnectPromptNoClassGo,
    @NonNull LinearLayout linearUiCloudConnectPromptInClassCancel,
    @NonNull LinearLayout linearUiCloudConnectPromptInClassConnect,
    @NonNull LinearLayout linearUiCloudConnectPromptNoClassConnect,
    @NonNull LinearLayout linearUiCloudConnectPromptNoClassPromptContainer,
    @NonNull TextView textUiCloudConnectPromptNoClassPrompt,
    @NonNull AppCompatTextView textUiCloudConnectPromptNoClassPromptFake,
    @NonNull TextView textUiCloudConnectPromptNoClassPromptPost,
    @NonNull TextView textUiCloudConnectPromptNoClassPromptPre,
    @NonNull View viewUiCloudConnectPromptNoClassPromptBottomSpace) {
  // The views are stored as given, with no copying or checking here; all validation happened in
  // bind.
  this.rootView = rootView;
  this.constraintlayoutUiCloudHiteachStartInClassContainer = constraintlayoutUiCloudHiteachStartInClassContainer;
  this.constraintlayoutUiCloudHiteachStartNoClassContainer = constraintlayoutUiCloudHiteachStartNoClassContainer;
  this.glineUiCloudConnectPromptInClassAlertBottom = glineUiCloudConnectPromptInClassAlertBottom;
  this.glineUiCloudConnectPromptInClassAlertTop = glineUiCloudConnectPromptInClassAlertTop;
  this.glineUiCloudConnectPromptInClassButtonCancelTop = glineUiCloudConnectPromptInClassButtonCancelTop;
  this.glineUiCloudConnectPromptInClassButtonConnectTop = glineUiCloudConnectPromptInClassButtonConnectTop;
  this.glineUiCloudConnectPromptInClassButtonLeft = glineUiCloudConnectPromptInClassButtonLeft;
  this.glineUiCloudConnectPromptInClassButtonRight = glineUiCloudConnectPromptInClassButtonRight;
  this.glineUiCloudConnectPromptInClassGoBottom = glineUiCloudConnectPromptInClassGoBottom;
  this.glineUiCloudConnectPromptInClassGoLeft = glineUiCloudConnectPromptInClassGoLeft;
  this.glineUiCloudConnectPromptInClassGoRight = glineUiCloudConnectPromptInClassGoRight;
  this.glineUiCloudConnectPromptInClassPromptLeft = glineUiCloudConnectPromptInClassPromptLeft;
  this.glineUiCloudConnectPromptInClassPromptRight = glineUiCloudConnectPromptInClassPromptRight;
  this.glineUiCloudConnectPromptInClassPromptTop = glineUiCloudConnectPromptInClassPromptTop;
  this.glineUiCloudConnectPromptNoClassButtonLeft = glineUiCloudConnectPromptNoClassButtonLeft;
  this.glineUiCloudConnectPromptNoClassButtonRight = glineUiCloudConnectPromptNoClassButtonRight;
  this.glineUiCloudConnectPromptNoClassGoBottom = glineUiCloudConnectPromptNoClassGoBottom;
  this.glineUiCloudConnectPromptNoClassGoLeft = glineUiCloudConnectPromptNoClassGoLeft;
  this.glineUiCloudConnectPromptNoClassGoRight = glineUiCloudConnectPromptNoClassGoRight;
  this.glineUiCloudConnectPromptNoClassPromptLeft = glineUiCloudConnectPromptNoClassPromptLeft;
  this.glineUiCloudConnectPromptNoClassPromptRight = glineUiCloudConnectPromptNoClassPromptRight;
  this.imageUiCloudConnectPromptInClassGo = imageUiCloudConnectPromptInClassGo;
  this.imageUiCloudConnectPromptNoClassGo = imageUiCloudConnectPromptNoClassGo;
  this.linearUiCloudConnectPromptInClassCancel = linearUiCloudConnectPromptInClassCancel;
  this.linearUiCloudConnectPromptInClassConnect = linearUiCloudConnectPromptInClassConnect;
  this.linearUiCloudConnectPromptNoClassConnect = linearUiCloudConnectPromptNoClassConnect;
  this.linearUiCloudConnectPromptNoClassPromptContainer = linearUiCloudConnectPromptNoClassPromptContainer;
  this.textUiCloudConnectPromptNoClassPrompt = textUiCloudConnectPromptNoClassPrompt;
  this.textUiCloudConnectPromptNoClassPromptFake = textUiCloudConnectPromptNoClassPromptFake;
  this.textUiCloudConnectPromptNoClassPromptPost = textUiCloudConnectPromptNoClassPromptPost;
  this.textUiCloudConnectPromptNoClassPromptPre = textUiCloudConnectPromptNoClassPromptPre;
  this.viewUiCloudConnectPromptNoClassPromptBottomSpace = viewUiCloudConnectPromptNoClassPromptBottomSpace;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Inflating with a null parent means LayoutInflater has no container to build layout params from.
 * The root's own layout_width and layout_height attributes are therefore not applied until it is
 * added to a parent.
 */
@NonNull
public static FragmentUiCloudConnectPromptBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * When attachToParent is true, parent must be non-null, because addView is called on it directly.
 */
@NonNull
public static FragmentUiCloudConnectPromptBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent but with attachToRoot false makes LayoutInflater use parent only to create the
  // root's layout params; attaching is left to the addView below. For example, inflate(inflater,
  // container, false) returns a detached tree sized for container.
  View root = inflater.inflate(R.layout.fragment_ui_cloud_connect_prompt, parent, false);
  // Attaching before bind does not change what bind finds, since findViewById only searches the
  // root and its descendants.
  if (attachToParent) {
    parent.addView(root);
  }
  // bind either returns a complete binding or throws, so no partly filled binding ever reaches the
  // caller.
  return bind(root);
}

@NonNull
public static FragmentUiCloudConnectPromptBinding bind(@NonNull View rootView) {
  // Each lookup records its id first, so a missing view can be reported by name.
  int id;
  // Inside the labeled block, each break jumps straight to the error code after the block. The
  // only normal exit is the return at the block's end, so that error code runs only when some
  // lookup returned null. Views are checked in declaration order, so when several ids are missing,
  // the first one in this order is the one reported.
  missingId: {
    id = R.id.constraintlayout_ui_cloud_hiteach_start_in_class_container;
    ConstraintLayout constraintlayoutUiCloudHiteachStartInClassContainer = rootView.findViewById(id);
    if (constraintlayoutUiCloudHiteachStartInClassContainer == null) {
      break missingId;
    }

    id = R.id.constraintlayout_ui_cloud_hiteach_start_no_class_container;
    ConstraintLayout constraintlayoutUiCloudHiteachStartNoClassContainer = rootView.findViewById(id);
    if (constraintlayoutUiCloudHiteachStartNoClassContainer == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_alert_bottom;
    Guideline glineUiCloudConnectPromptInClassAlertBottom = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassAlertBottom == null) {
      break missingId;
    }

    // Example: if the layout lacked only the alert_top guideline, the two containers and
    // alert_bottom would be found. id would then hold
    // R.id.gline_ui_cloud_connect_prompt_in_class_alert_top, findViewById would return null, break
    // would leave the block, and the exception would name that id.
    id = R.id.gline_ui_cloud_connect_prompt_in_class_alert_top;
    Guideline glineUiCloudConnectPromptInClassAlertTop = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassAlertTop == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_button_cancel_top;
    Guideline glineUiCloudConnectPromptInClassButtonCancelTop = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassButtonCancelTop == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_button_connect_top;
    Guideline glineUiCloudConnectPromptInClassButtonConnectTop = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassButtonConnectTop == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_button_left;
    Guideline glineUiCloudConnectPromptInClassButtonLeft = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassButtonLeft == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_button_right;
    Guideline glineUiCloudConnectPromptInClassButtonRight = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassButtonRight == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_go_bottom;
    Guideline glineUiCloudConnectPromptInClassGoBottom = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassGoBottom == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_go_left;
    Guideline glineUiCloudConnectPromptInClassGoLeft = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassGoLeft == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_go_right;
    Guideline glineUiCloudConnectPromptInClassGoRight = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassGoRight == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_prompt_left;
    Guideline glineUiCloudConnectPromptInClassPromptLeft = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassPromptLeft == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_prompt_right;
    Guideline glineUiCloudConnectPromptInClassPromptRight = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassPromptRight == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_in_class_prompt_top;
    Guideline glineUiCloudConnectPromptInClassPromptTop = rootView.findViewById(id);
    if (glineUiCloudConnectPromptInClassPromptTop == null) {
      break missingId;
    }

    // The NoClass guidelines are checked only after all twelve InClass guidelines have been found,
    // so a layout missing guidelines from both groups reports an InClass one.
    id = R.id.gline_ui_cloud_connect_prompt_no_class_button_left;
    Guideline glineUiCloudConnectPromptNoClassButtonLeft = rootView.findViewById(id);
    if (glineUiCloudConnectPromptNoClassButtonLeft == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_no_class_button_right;
    Guideline glineUiCloudConnectPromptNoClassButtonRight = rootView.findViewById(id);
    if (glineUiCloudConnectPromptNoClassButtonRight == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_no_class_go_bottom;
    Guideline glineUiCloudConnectPromptNoClassGoBottom = rootView.findViewById(id);
    if (glineUiCloudConnectPromptNoClassGoBottom == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_no_class_go_left;
    Guideline glineUiCloudConnectPromptNoClassGoLeft = rootView.findViewById(id);
    if (glineUiCloudConnectPromptNoClassGoLeft == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_no_class_go_right;
    Guideline glineUiCloudConnectPromptNoClassGoRight = rootView.findViewById(id);
    if (glineUiCloudConnectPromptNoClassGoRight == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_no_class_prompt_left;
    Guideline glineUiCloudConnectPromptNoClassPromptLeft = rootView.findViewById(id);
    if (glineUiCloudConnectPromptNoClassPromptLeft == null) {
      break missingId;
    }

    id = R.id.gline_ui_cloud_connect_prompt_no_class_prompt_right;
    Guideline glineUiCloudConnectPromptNoClassPromptRight = rootView.findViewById(id);
    if (glineUiCloudConnectPromptNoClassPromptRight == null) {
      break missingId;
    }

    // The image, linear and text lookups follow the same pattern; only their declared types
    // differ, and each type is enforced by the cast on assignment.
    id = R.id.image_ui_cloud_connect_prompt_in_class_go;
    ImageView imageUiCloudConnectPromptInClassGo = rootView.findViewById(id);
    if (imageUiCloudConnectPromptInClassGo == null) {
      break missingId;
    }

    id = R.id.image_ui_cloud_connect_prompt_no_class_go;
    ImageView imageUiCloudConnectPromptNoClassGo = rootView.findViewById(id);
    if (imageUiCloudConnectPromptNoClassGo == null) {
      break missingId;
    }

    id = R.id.linear_ui_cloud_connect_prompt_in_class_cancel;
    LinearLayout linearUiCloudConnectPromptInClassCancel = rootView.findViewById(id);
    if (linearUiCloudConnectPromptInClassCancel == null) {
      break missingId;
    }

    id = R.id.linear_ui_cloud_connect_prompt_in_class_connect;
    LinearLayout linearUiCloudConnectPromptInClassConnect = rootView.findViewById(id);
    if (linearUiCloudConnectPromptInClassConnect == null) {
      break missingId;
    }

    id = R.id.linear_ui_cloud_connect_prompt_no_class_connect;
    LinearLayout linearUiCloudConnectPromptNoClassConnect = rootView.findViewById(id);
    if (linearUiCloudConnectPromptNoClassConnect == null) {
      break missingId;
    }

    id = R.id.linear_ui_cloud_connect_prompt_no_class_prompt_container;
    LinearLayout linearUiCloudConnectPromptNoClassPromptContainer = rootView.findViewById(id);
    if (linearUiCloudConnectPromptNoClassPromptContainer == null) {
      break missingId;
    }

    id = R.id.text_ui_cloud_connect_prompt_no_class_prompt;
    TextView textUiCloudConnectPromptNoClassPrompt = rootView.findViewById(id);
    if (textUiCloudConnectPromptNoClassPrompt == null) {
      break missingId;
    }

    id = R.id.text_ui_cloud_connect_prompt_no_class_prompt_fake;
    AppCompatTextView textUiCloudConnectPromptNoClassPromptFake = rootView.findViewById(id);
    if (textUiCloudConnectPromptNoClassPromptFake == null) {
      break missingId;
    }

    id = R.id.text_ui_cloud_connect_prompt_no_class_prompt_post;
    TextView textUiCloudConnectPromptNoClassPromptPost = rootView.findViewById(id);
    if (textUiCloudConnectPromptNoClassPromptPost == null) {
      break missingId;
    }

    id = R.id.text_ui_cloud_connect_prompt_no_class_prompt_pre;
    TextView textUiCloudConnectPromptNoClassPromptPre = rootView.findViewById(id);
    if (textUiCloudConnectPromptNoClassPromptPre == null) {
      break missingId;
    }

    // This is the last lookup. Only once it succeeds does the code build the binding, so at least
    // one absent view means no binding object is created.
    id = R.id.view_ui_cloud_connect_prompt_no_class_prompt_bottom_space;
    View viewUiCloudConnectPromptNoClassPromptBottomSpace = rootView.findViewById(id);
    if (viewUiCloudConnectPromptNoClassPromptBottomSpace == null) {
      break missingId;
    }

    // The cast of rootView to LinearLayout happens only here, after all 32 lookups. A root of
    // another class with all the ids present passes every lookup and then throws
    // ClassCastException.
    return new FragmentUiCloudConnectPromptBinding((LinearLayout) rootView,
        constraintlayoutUiCloudHiteachStartInClassContainer,
        constraintlayoutUiCloudHiteachStartNoClassContainer,
        glineUiCloudConnectPromptInClassAlertBottom, glineUiCloudConnectPromptInClassAlertTop,
        glineUiCloudConnectPromptInClassButtonCancelTop,
        glineUiCloudConnectPromptInClassButtonConnectTop, glineUiCloudConnectPromptInClassButtonLeft,
        glineUiCloudConnectPromptInClassButtonRight, glineUiCloudConnectPromptInClassGoBottom,
        glineUiCloudConnectPromptInClassGoLeft, glineUiCloudConnectPromptInClassGoRight,
        glineUiCloudConnectPromptInClassPromptLeft, glineUiCloudConnectPromptInClassPromptRight,
        glineUiCloudConnectPromptInClassPromptTop, glineUiCloudConnectPromptNoClassButtonLeft,
        glineUiCloudConnectPromptNoClassButtonRight, glineUiCloudConnectPromptNoClassGoBottom,
        glineUiCloudConnectPromptNoClassGoLeft, glineUiCloudConnectPromptNoClassGoRight,
        glineUiCloudConnectPromptNoClassPromptLeft, glineUiCloudConnectPromptNoClassPromptRight,
        imageUiCloudConnectPromptInClassGo, imageUiCloudConnectPromptNoClassGo,
        linearUiCloudConnectPromptInClassCancel, linearUiCloudConnectPromptInClassConnect,
        linearUiCloudConnectPromptNoClassConnect, linearUiCloudConnectPromptNoClassPromptContainer,
        textUiCloudConnectPromptNoClassPrompt, textUiCloudConnectPromptNoClassPromptFake,
        textUiCloudConnectPromptNoClassPromptPost, textUiCloudConnectPromptNoClassPromptPre,
        viewUiCloudConnectPromptNoClassPromptBottomSpace);
  }
  // id still holds the value assigned just before the failed lookup. getResourceName turns it into
  // the package:type/entry form, for example ending in
  // id/image_ui_cloud_connect_prompt_no_class_go when that image view is the first one missing.
  String missingId = rootView.getResources().getResourceName(id);
  // The error is thrown rather than returned as null, so callers never get a binding with a null
  // field; the message carries the resolved name from the line above.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
