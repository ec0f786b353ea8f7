/*
 * Binds the views of the activity_login layout to typed, final fields so callers reach them
 * without their own ID lookups. The inflate overloads build the view hierarchy and pass its root
 * to bind. Bind fetches each required view by ID, stops at the first one that is absent and throws
 * with that ID's resource name, or builds the binding through the private constructor. An instance
 * therefore exists only when every required view was found, and it holds the RelativeLayout root
 * that getRoot returns.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

/**
 * Holds one reference per view that bind found. Every field is final and set once by the private
 * constructor, so each instance comes from bind, directly or through inflate, and none of its view
 * fields is null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the hierarchy given to bind. Bind casts it to RelativeLayout, so a root of any other
   * type fails with ClassCastException after the lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clLoginBtnWeChat;

  @NonNull
  public final ConstraintLayout constraintlayoutLoginButtonTeamModelId;

  @NonNull
  public final Guideline glineLoginButtonLeft;

  @NonNull
  public final Guideline glineLoginButtonRight;

  @NonNull
  public final Guideline glineLoginButtonTeamModelIdTextBottom;

  @NonNull
  public final Guideline glineLoginButtonTeamModelIdTextLeft;

  @NonNull
  public final Guideline glineLoginButtonTeamModelIdTextRight;

  @NonNull
  public final Guideline glineLoginButtonTeamModelIdTextTop;

  @NonNull
  public final Guideline glineLoginButtonWechatTextBottom;

  @NonNull
  public final Guideline glineLoginButtonWechatTextLeft;

  @NonNull
  public final Guideline glineLoginButtonWechatTextRight;

  @NonNull
  public final Guideline glineLoginButtonWechatTextTop;

  @NonNull
  public final Guideline glineLoginTitleLogoLeft;

  @NonNull
  public final Guideline glineLoginTitleLogoRight;

  @NonNull
  public final Guideline glineLoginTitlePromptChooseBottom;

  @NonNull
  public final Guideline glineLoginTitlePromptChooseTop;

  @NonNull
  public final Guideline glineLoginTitlePromptWelcomeBottom;

  @NonNull
  public final Guideline glineLoginTitlePromptWelcomeTop;

  @NonNull
  public final ImageView imageLoginTitleLogo;

  @NonNull
  public final ImageButton imgBtnLoginBtnTeamModelId;

  @NonNull
  public final ImageButton imgBtnLoginBtnWeChat;

  @NonNull
  public final LinearLayout linearLoginContentContainer;

  /**
   * Same object as the root: bind fills it by casting rootView rather than by an ID lookup, so
   * this view has no missing-view check of its own.
   */
  @NonNull
  public final RelativeLayout relativelayoutLoginContentOuter;

  @NonNull
  public final AppCompatTextView textLoginTitlePromptChoose;

  @NonNull
  public final AppCompatTextView textLoginTitlePromptWelcome;

  /**
   * Typed as plain View, so bind does no cast for it and accepts any view class that carries this
   * ID.
   */
  @NonNull
  public final View viewLoginBtnTeamModelIdSpace;

  @NonNull
  public final View viewLoginTitleLogoBottomSpace;

  /**
   * Only stores its arguments. The null checks live in bind, the sole caller, and the parameter
   * order here is the order bind must pass its arguments in.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clLoginBtnWeChat,
      @NonNull ConstraintLayout constraintlayoutLoginButtonTeamModelId,
      @NonNull Guideline glineLoginButtonLeft, @NonNull Guideline glineLoginButtonRight,
      @NonNull Guideline glineLoginButtonTeamModelIdTextBottom,
      @NonNull Guideline glineLoginButtonTeamModelIdTextLeft,
      @NonNull Guideline glineLoginButtonTeamModelIdTextRight,
      @NonNull Guideline glineLoginButtonTeamModelIdTextTop,
      @NonNull Guideline glineLoginButtonWechatTextBottom,
      @NonNull Guideline glineLoginButtonWechatTextLeft,
      @NonNull Guideline glineLoginButtonWechatTextRight,
      @NonNull Guideline glineLoginButtonWechatTextTop,
      @NonNull Guideline glineLoginTitleLogoLeft, @NonNull Guideline glineLoginTitleLogoRight,
      @NonNull Guideline glineLoginTitlePromptChooseBottom,
      @NonNull Guideline glineLoginTitlePromptChooseTop,
      @NonNull Guideline glineLoginTitlePromptWelcomeBottom,
      @NonNull Guideline glineLoginTitlePromptWelcomeTop, @NonNull ImageView imageLoginTitleLogo,
      @NonNull ImageButton imgBtnLoginBtnTeamModelId, @NonNull ImageButton imgBtnLoginBtnWeChat,
      @NonNull LinearLayout linearLoginContentContainer,
      @NonNull RelativeLayout relativelayoutLoginContentOuter,
      @NonNull AppCompatTextView textLoginTitlePromptChoose,
      @NonNull AppCompatTextView textLoginTitlePromptWelcome,
      @NonNull View viewLoginBtnTeamModelIdSpace, @NonNull View viewLoginTitleLogoBottomSpace) {
    this.rootView = rootView;
    this.clLoginBtnWeChat = clLoginBtnWeChat;
    this.constraintlayoutLoginButtonTeamModelId = constraintlayoutLoginButtonTeamModelId;
    this.glineLoginButtonLeft = glineLoginButtonLeft;
    this.glineLoginButtonRight = glineLoginButtonRight;
    this.glineLoginButtonTeamModelIdTextBottom = glineLoginButtonTeamModelIdTextBottom;
    this.glineLoginButtonTeamModelIdTextLeft = glineLoginButtonTeamModelIdTextLeft;
    this.glineLoginButtonTeamModelIdTextRight = glineLoginButtonTeamModelIdTextRight;
    this.glineLoginButtonTeamModelIdTextTop = glineLoginButtonTeamModelIdTextTop;
    this.glineLoginButtonWechatTextBottom = glineLoginButtonWechatTextBottom;
    this.glineLoginButtonWechatTextLeft = glineLoginButtonWechatTextLeft;
    this.glineLoginButtonWechatTextRight = glineLoginButtonWechatTextRight;
    this.glineLoginButtonWechatTextTop = glineLoginButtonWechatTextTop;
    this.glineLoginTitleLogoLeft = glineLoginTitleLogoLeft;
    this.glineLoginTitleLogoRight = glineLoginTitleLogoRight;
    this.glineLoginTitlePromptChooseBottom = glineLoginTitlePromptChooseBottom;
    this.glineLoginTitlePromptChooseTop = glineLoginTitlePromptChooseTop;
    this.glineLoginTitlePromptWelcomeBottom = glineLoginTitlePromptWelcomeBottom;
    this.glineLoginTitlePromptWelcomeTop = glineLoginTitlePromptWelcomeTop;
    this.imageLoginTitleLogo = imageLoginTitleLogo;
    this.imgBtnLoginBtnTeamModelId = imgBtnLoginBtnTeamModelId;
    this.imgBtnLoginBtnWeChat = imgBtnLoginBtnWeChat;
    this.linearLoginContentContainer = linearLoginContentContainer;
    this.relativelayoutLoginContentOuter = relativelayoutLoginContentOuter;
    this.textLoginTitlePromptChoose = textLoginTitlePromptChoose;
    this.textLoginTitlePromptWelcome = textLoginTitlePromptWelcome;
    this.viewLoginBtnTeamModelIdSpace = viewLoginBtnTeamModelIdSpace;
    this.viewLoginTitleLogoBottomSpace = viewLoginTitleLogoBottomSpace;
  }

  /**
   * Meets the ViewBinding contract by returning the root stored at construction, typed as
   * RelativeLayout instead of plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no layout params from a
   * container, and the caller must place it in a hierarchy.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root. When attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without attaching the root. The inflater then returns the root, not the parent it would
    // return on true, so bind receives the view it expects and attachment is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order. The first lookup that returns
   * null ends the search and throws, so a layout that drops or renames any of these IDs fails here
   * instead of producing a binding with a null field.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still holds the ID that was not
    // found, which the error path turns into a name.
    int id;
    // Labeled block: every break jumps past the return to the error path below. The block never
    // completes normally, because it ends in a return of a fully built binding.
    missingId: {
      id = R.id.clLoginBtnWeChat;
      // This cast throws ClassCastException if a view with this ID exists but has another class.
      // Only absence takes the break path.
      ConstraintLayout clLoginBtnWeChat = (ConstraintLayout) rootView.findViewById(id);
      if (clLoginBtnWeChat == null) {
        break missingId;
      }

      id = R.id.constraintlayout_login_button_team_model_id_;
      ConstraintLayout constraintlayoutLoginButtonTeamModelId = (ConstraintLayout) rootView.findViewById(id);
      if (constraintlayoutLoginButtonTeamModelId == null) {
        break missingId;
      }

      id = R.id.gline_login_button_left;
      Guideline glineLoginButtonLeft = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonLeft == null) {
        break missingId;
      }

      id = R.id.gline_login_button_right;
      Guideline glineLoginButtonRight = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonRight == null) {
        break missingId;
      }

      id = R.id.gline_login_button_team_model_id_text_bottom;
      Guideline glineLoginButtonTeamModelIdTextBottom = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonTeamModelIdTextBottom == null) {
        break missingId;
      }

      id = R.id.gline_login_button_team_model_id_text_left;
      Guideline glineLoginButtonTeamModelIdTextLeft = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonTeamModelIdTextLeft == null) {
        break missingId;
      }

      id = R.id.gline_login_button_team_model_id_text_right;
      Guideline glineLoginButtonTeamModelIdTextRight = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonTeamModelIdTextRight == null) {
        break missingId;
      }

      id = R.id.gline_login_button_team_model_id_text_top;
      Guideline glineLoginButtonTeamModelIdTextTop = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonTeamModelIdTextTop == null) {
        break missingId;
      }

      id = R.id.gline_login_button_wechat_text_bottom;
      Guideline glineLoginButtonWechatTextBottom = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonWechatTextBottom == null) {
        break missingId;
      }

      id = R.id.gline_login_button_wechat_text_left;
      Guideline glineLoginButtonWechatTextLeft = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonWechatTextLeft == null) {
        break missingId;
      }

      id = R.id.gline_login_button_wechat_text_right;
      Guideline glineLoginButtonWechatTextRight = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonWechatTextRight == null) {
        break missingId;
      }

      id = R.id.gline_login_button_wechat_text_top;
      Guideline glineLoginButtonWechatTextTop = (Guideline) rootView.findViewById(id);
      if (glineLoginButtonWechatTextTop == null) {
        break missingId;
      }

      id = R.id.gline_login_title_logo_left;
      Guideline glineLoginTitleLogoLeft = (Guideline) rootView.findViewById(id);
      if (glineLoginTitleLogoLeft == null) {
        break missingId;
      }

      id = R.id.gline_login_title_logo_right;
      Guideline glineLoginTitleLogoRight = (Guideline) rootView.findViewById(id);
      if (glineLoginTitleLogoRight == null) {
        break missingId;
      }

      id = R.id.gline_login_title_prompt_choose_bottom;
      Guideline glineLoginTitlePromptChooseBottom = (Guideline) rootView.findViewById(id);
      if (glineLoginTitlePromptChooseBottom == null) {
        break missingId;
      }

      id = R.id.gline_login_title_prompt_choose_top;
      Guideline glineLoginTitlePromptChooseTop = (Guideline) rootView.findViewById(id);
      if (glineLoginTitlePromptChooseTop == null) {
        break missingId;
      }

      id = R.id.gline_login_title_prompt_welcome_bottom;
      Guideline glineLoginTitlePromptWelcomeBottom = (Guideline) rootView.findViewById(id);
      if (glineLoginTitlePromptWelcomeBottom == null) {
        break missingId;
      }

      id = R.id.gline_login_title_prompt_welcome_top;
      Guideline glineLoginTitlePromptWelcomeTop = (Guideline) rootView.findViewById(id);
      if (glineLoginTitlePromptWelcomeTop == null) {
        break missingId;
      }

      id = R.id.image_login_title_logo;
      ImageView imageLoginTitleLogo = (ImageView) rootView.findViewById(id);
      if (imageLoginTitleLogo == null) {
        break missingId;
      }

      id = R.id.imgBtnLoginBtnTeamModelId;
      ImageButton imgBtnLoginBtnTeamModelId = (ImageButton) rootView.findViewById(id);
      if (imgBtnLoginBtnTeamModelId == null) {
        break missingId;
      }

      id = R.id.imgBtnLoginBtnWeChat;
      ImageButton imgBtnLoginBtnWeChat = (ImageButton) rootView.findViewById(id);
      if (imgBtnLoginBtnWeChat == null) {
        break missingId;
      }

      id = R.id.linear_login_content_container;
      LinearLayout linearLoginContentContainer = (LinearLayout) rootView.findViewById(id);
      if (linearLoginContentContainer == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself fills this field, and the cast requires
      // the root to be a RelativeLayout.
      RelativeLayout relativelayoutLoginContentOuter = (RelativeLayout) rootView;

      id = R.id.text_login_title_prompt_choose;
      AppCompatTextView textLoginTitlePromptChoose = (AppCompatTextView) rootView.findViewById(id);
      if (textLoginTitlePromptChoose == null) {
        break missingId;
      }

      id = R.id.text_login_title_prompt_welcome;
      AppCompatTextView textLoginTitlePromptWelcome = (AppCompatTextView) rootView.findViewById(id);
      if (textLoginTitlePromptWelcome == null) {
        break missingId;
      }

      id = R.id.viewLoginBtnTeamModelIdSpace;
      View viewLoginBtnTeamModelIdSpace = rootView.findViewById(id);
      if (viewLoginBtnTeamModelIdSpace == null) {
        break missingId;
      }

      id = R.id.view_login_title_logo_bottom_space;
      View viewLoginTitleLogoBottomSpace = rootView.findViewById(id);
      if (viewLoginTitleLogoBottomSpace == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The argument order must match the constructor's
      // parameters, and because many arguments share the Guideline type, two of them swapped would
      // still compile and bind the wrong views.
      return new ActivityLoginBinding((RelativeLayout) rootView, clLoginBtnWeChat,
          constraintlayoutLoginButtonTeamModelId, glineLoginButtonLeft, glineLoginButtonRight,
          glineLoginButtonTeamModelIdTextBottom, glineLoginButtonTeamModelIdTextLeft,
          glineLoginButtonTeamModelIdTextRight, glineLoginButtonTeamModelIdTextTop,
          glineLoginButtonWechatTextBottom, glineLoginButtonWechatTextLeft,
          glineLoginButtonWechatTextRight, glineLoginButtonWechatTextTop, glineLoginTitleLogoLeft,
          glineLoginTitleLogoRight, glineLoginTitlePromptChooseBottom, glineLoginTitlePromptChooseTop,
          glineLoginTitlePromptWelcomeBottom, glineLoginTitlePromptWelcomeTop, imageLoginTitleLogo,
          imgBtnLoginBtnTeamModelId, imgBtnLoginBtnWeChat, linearLoginContentContainer,
          relativelayoutLoginContentOuter, textLoginTitlePromptChoose, textLoginTitlePromptWelcome,
          viewLoginBtnTeamModelIdSpace, viewLoginTitleLogoBottomSpace);
    }
    // Converts the last ID tried into its full resource name, in the form package:id/entry, for
    // the message. For example, a layout lacking gline_login_button_right passes the four earlier
    // lookups, then breaks with id holding that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
