/*
 * Binds the views of the activity_login3 layout to typed final fields, so callers can reach each
 * login control without searching the view tree themselves. The inflate methods build the layout
 * and then hand its root to bind. bind looks up every required id in a fixed order under that root
 * and calls the private constructor only when all of them are found. If any lookup fails, no
 * binding is made and a NullPointerException names the first id that was missing. The root view
 * itself must be a ConstraintLayout, because bind casts it to one.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class ActivityLogin3Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the layout root without being
   * able to replace it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loginActionCenterLine;

  @NonNull
  public final TextView loginActionFogetPassword;

  @NonNull
  public final TextView loginActionRegist;

  /**
   * Guideline is a ConstraintLayout helper that positions other views, so this field and the other
   * Guideline fields are useful mainly to code that moves those anchors at runtime.
   */
  @NonNull
  public final Guideline loginComBottomGuideline;

  @NonNull
  public final Guideline loginComTopGuideline;

  @NonNull
  public final Guideline loginInputLeftGuideline;

  /**
   * Both EditText fields are the same view objects as in the inflated tree, so text typed into
   * them can be read here directly.
   */
  @NonNull
  public final EditText loginInputLoginAccount;

  /**
   * Declared as AppCompatTextView rather than a button type because bind assigns the found view to
   * this type; the layout must keep this view compatible with it.
   */
  @NonNull
  public final AppCompatTextView loginInputLoginButton;

  @NonNull
  public final Guideline loginInputLoginButtonTopGuideline;

  @NonNull
  public final View loginInputLoginLine2;

  @NonNull
  public final EditText loginInputLoginPassword;

  @NonNull
  public final Guideline loginInputRightGuideline;

  @NonNull
  public final ImageView loginOtherFb;

  @NonNull
  public final TextView loginOtherFbText;

  @NonNull
  public final ImageView loginOtherGoogle;

  @NonNull
  public final TextView loginOtherGoogleText;

  @NonNull
  public final TextView loginOtherPromptText;

  @NonNull
  public final ImageView loginOtherWechat;

  @NonNull
  public final TextView loginOtherWechatText;

  @NonNull
  public final Guideline loginTitleLogoBottomGuideline;

  @NonNull
  public final ImageView loginTitleLogoImageView;

  @NonNull
  public final Guideline loginTitleLogoTopGuideline;

  @NonNull
  public final TextView loginTitleTip;

  @NonNull
  public final Guideline loginTitleTipBottomGuideline;

  @NonNull
  public final AppCompatTextView loginTitleTipTextview;

  @NonNull
  public final Guideline loginTitleTipTopGuideline;

  private ActivityLogin3Binding(@NonNull ConstraintLayout rootView,
      @NonNull View loginActionCenterLine, @NonNull TextView loginActionFogetPassword,
      @NonNull TextView loginActionRegist, @NonNull Guideline loginComBottomGuideline,
      @NonNull Guideline loginComTopGuideline, @NonNull Guideline loginInputLeftGuideline,
      @NonNull EditText loginInputLoginAccount, @NonNull AppCompatTextView loginInputLoginButton,
      @NonNull Guideline loginInputLoginButtonTopGuideline, @NonNull View loginInputLoginLine2,
      @NonNull EditText loginInputLoginPassword, @NonNull Guideline loginInputRightGuideline,
      @NonNull ImageView loginOtherFb, @NonNull TextView loginOtherFbText,
      @NonNull ImageView loginOtherGoogle, @NonNull TextView loginOtherGoogleText,
      @NonNull TextView loginOtherPromptText, @NonNull ImageView loginOtherWechat,
      @NonNull TextView loginOtherWechatText,
      @NonNull Guideline loginTitleLogoBottomGuideline,
      @NonNull ImageView loginTitleLogoImageView, @NonNull Guideline loginTitleLogoTopGuideline,
      @NonNull TextView loginTitleTip, @NonNull Guideline loginTitleTipBottomGuideline,
      @NonNull AppCompatTextView loginTitleTipTextview,
      @NonNull Guideline loginTitleTipTopGuideline) {
    // Pure field stores with no checks; the null-safety comes entirely from bind's lookups.
    this.rootView = rootView;
    this.loginActionCenterLine = loginActionCenterLine;
    this.loginActionFogetPassword = loginActionFogetPassword;
    this.loginActionRegist = loginActionRegist;
    this.loginComBottomGuideline = loginComBottomGuideline;
    this.loginComTopGuideline = loginComTopGuideline;
    this.loginInputLeftGuideline = loginInputLeftGuideline;
    this.loginInputLoginAccount = loginInputLoginAccount;
    this.loginInputLoginButton = loginInputLoginButton;
    this.loginInputLoginButtonTopGuideline = loginInputLoginButtonTopGuideline;
    this.loginInputLoginLine2 = loginInputLoginLine2;
    this.loginInputLoginPassword = loginInputLoginPassword;
    this.loginInputRightGuideline = loginInputRightGuideline;
    this.loginOtherFb = loginOtherFb;
    this.loginOtherFbText = loginOtherFbText;
    this.loginOtherGoogle = loginOtherGoogle;
    this.loginOtherGoogleText = loginOtherGoogleText;
    this.loginOtherPromptText = loginOtherPromptText;
    this.loginOtherWechat = loginOtherWechat;
    this.loginOtherWechatText = loginOtherWechatText;
    this.loginTitleLogoBottomGuideline = loginTitleLogoBottomGuideline;
    this.loginTitleLogoImageView = loginTitleLogoImageView;
    this.loginTitleLogoTopGuideline = loginTitleLogoTopGuideline;
    this.loginTitleTip = loginTitleTip;
    this.loginTitleTipBottomGuideline = loginTitleTipBottomGuideline;
    this.loginTitleTipTextview = loginTitleTipTextview;
    this.loginTitleTipTopGuideline = loginTitleTipTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that was given to bind, so setting it as a
    // content view shows exactly the views these fields point to.
    return rootView;
  }

  @NonNull
  public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated tree is not attached anywhere and the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because attaching here would make inflate return
    // the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_login3, parent, false);
    if (attachToParent) {
      // The view is added by hand instead, so parent must be non-null whenever attachToParent is
      // true, or this call throws a NullPointerException.
      parent.addView(root);
    }
    // Even for a freshly inflated layout the full lookup runs, so a layout that lacks one of the
    // ids fails here at inflate time rather than later.
    return bind(root);
  }

  @NonNull
  public static ActivityLogin3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // The label and the String declared after the block share a name, which Java allows because
    // labels and variables live in separate namespaces.
    missingId: {
      id = R.id.login_action_center_line;
      // findViewById searches rootView and all its descendants, returning null when no view
      // carries the id.
      View loginActionCenterLine = rootView.findViewById(id);
      if (loginActionCenterLine == null) {
        // Leaving the block skips every later lookup, so only the first absent id is ever
        // reported.
        break missingId;
      }

      id = R.id.login_action_foget_password;
      TextView loginActionFogetPassword = rootView.findViewById(id);
      if (loginActionFogetPassword == null) {
        break missingId;
      }

      // Worked example: if the layout lacks login_action_regist, the first two lookups succeed,
      // this one returns null, id stays on login_action_regist, and the break jumps straight to
      // building the error message.
      id = R.id.login_action_regist;
      TextView loginActionRegist = rootView.findViewById(id);
      if (loginActionRegist == null) {
        break missingId;
      }

      id = R.id.login_com_bottom_guideline;
      Guideline loginComBottomGuideline = rootView.findViewById(id);
      if (loginComBottomGuideline == null) {
        break missingId;
      }

      id = R.id.login_com_top_guideline;
      Guideline loginComTopGuideline = rootView.findViewById(id);
      if (loginComTopGuideline == null) {
        break missingId;
      }

      id = R.id.login_input_left_guideline;
      Guideline loginInputLeftGuideline = rootView.findViewById(id);
      if (loginInputLeftGuideline == null) {
        break missingId;
      }

      id = R.id.login_input_login_account;
      EditText loginInputLoginAccount = rootView.findViewById(id);
      if (loginInputLoginAccount == null) {
        break missingId;
      }

      id = R.id.login_input_login_button;
      // Because findViewById is generic, the cast to the declared type happens on assignment; a
      // view with this id but an unrelated class throws ClassCastException here, not the
      // missing-view error.
      AppCompatTextView loginInputLoginButton = rootView.findViewById(id);
      if (loginInputLoginButton == null) {
        break missingId;
      }

      id = R.id.login_input_login_button_top_guideline;
      Guideline loginInputLoginButtonTopGuideline = rootView.findViewById(id);
      if (loginInputLoginButtonTopGuideline == null) {
        break missingId;
      }

      id = R.id.login_input_login_line2;
      View loginInputLoginLine2 = rootView.findViewById(id);
      if (loginInputLoginLine2 == null) {
        break missingId;
      }

      id = R.id.login_input_login_password;
      EditText loginInputLoginPassword = rootView.findViewById(id);
      if (loginInputLoginPassword == null) {
        break missingId;
      }

      id = R.id.login_input_right_guideline;
      Guideline loginInputRightGuideline = rootView.findViewById(id);
      if (loginInputRightGuideline == null) {
        break missingId;
      }

      id = R.id.login_other_fb;
      ImageView loginOtherFb = rootView.findViewById(id);
      if (loginOtherFb == null) {
        break missingId;
      }

      id = R.id.login_other_fb_text;
      TextView loginOtherFbText = rootView.findViewById(id);
      if (loginOtherFbText == null) {
        break missingId;
      }

      id = R.id.login_other_google;
      ImageView loginOtherGoogle = rootView.findViewById(id);
      if (loginOtherGoogle == null) {
        break missingId;
      }

      id = R.id.login_other_google_text;
      TextView loginOtherGoogleText = rootView.findViewById(id);
      if (loginOtherGoogleText == null) {
        break missingId;
      }

      id = R.id.login_other_prompt_text;
      TextView loginOtherPromptText = rootView.findViewById(id);
      if (loginOtherPromptText == null) {
        break missingId;
      }

      id = R.id.login_other_wechat;
      ImageView loginOtherWechat = rootView.findViewById(id);
      if (loginOtherWechat == null) {
        break missingId;
      }

      id = R.id.login_other_wechat_text;
      TextView loginOtherWechatText = rootView.findViewById(id);
      if (loginOtherWechatText == null) {
        break missingId;
      }

      id = R.id.login_title_logo_bottom_guideline;
      Guideline loginTitleLogoBottomGuideline = rootView.findViewById(id);
      if (loginTitleLogoBottomGuideline == null) {
        break missingId;
      }

      // The resource name mixes case, so this R field changes if the id in the layout is renamed.
      id = R.id.login_title_logo_imageView;
      ImageView loginTitleLogoImageView = rootView.findViewById(id);
      if (loginTitleLogoImageView == null) {
        break missingId;
      }

      id = R.id.login_title_logo_top_guideline;
      Guideline loginTitleLogoTopGuideline = rootView.findViewById(id);
      if (loginTitleLogoTopGuideline == null) {
        break missingId;
      }

      id = R.id.login_title_tip;
      TextView loginTitleTip = rootView.findViewById(id);
      if (loginTitleTip == null) {
        break missingId;
      }

      id = R.id.login_title_tip_bottom_guideline;
      Guideline loginTitleTipBottomGuideline = rootView.findViewById(id);
      if (loginTitleTipBottomGuideline == null) {
        break missingId;
      }

      id = R.id.login_title_tip_textview;
      AppCompatTextView loginTitleTipTextview = rootView.findViewById(id);
      if (loginTitleTipTextview == null) {
        break missingId;
      }

      // This is the last of the 26 required lookups; reaching the return below means every one of
      // them found a view.
      id = R.id.login_title_tip_top_guideline;
      Guideline loginTitleTipTopGuideline = rootView.findViewById(id);
      if (loginTitleTipTopGuideline == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order, and since many share the type
      // Guideline or TextView, a swap would still compile while wiring fields to the wrong views.
      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityLogin3Binding((ConstraintLayout) rootView, loginActionCenterLine,
          loginActionFogetPassword, loginActionRegist, loginComBottomGuideline,
          loginComTopGuideline, loginInputLeftGuideline, loginInputLoginAccount,
          loginInputLoginButton, loginInputLoginButtonTopGuideline, loginInputLoginLine2,
          loginInputLoginPassword, loginInputRightGuideline, loginOtherFb, loginOtherFbText,
          loginOtherGoogle, loginOtherGoogleText, loginOtherPromptText, loginOtherWechat,
          loginOtherWechatText, loginTitleLogoBottomGuideline, loginTitleLogoImageView,
          loginTitleLogoTopGuideline, loginTitleTip, loginTitleTipBottomGuideline,
          loginTitleTipTextview, loginTitleTipTopGuideline);
    }
    // The label block is left either by the return above or by a break, so here id always holds
    // the id of the first lookup that came back null. For example, this produces a name like
    // "com.velnedor.hita:id/login_title_tip".
    String missingId = rootView.getResources().getResourceName(id);
    // concat builds the message from the resource name found above, for example "Missing required
    // view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
