/*
 * Wraps a view tree inflated from the activity_login_button_sign_up layout and exposes 27 of its
 * descendants as typed final fields, so callers reach each view through a field instead of
 * repeated look-ups. Either inflate overload inflates the layout, optionally adds it to a parent,
 * and hands the root to bind. bind looks up every required id in a fixed order and builds the
 * instance only when all of them are present. A missing id ends in a NullPointerException naming
 * that id, and a view of the wrong type ends in a ClassCastException from its cast. getRoot
 * returns the same root view that bind received.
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

/**
 * Instances are made only by bind, through the private constructor, and every field is final, so a
 * binding stays tied to the one view tree it was built from; inflating the layout again needs a
 * new binding, and an old binding keeps pointing at the old views.
 */
public final class ActivityLoginButtonSignUpBinding implements ViewBinding {
    /**
     * The top of the tree; bind casts the view it receives to ConstraintLayout, so the layout's
     * root element must be that type or bind fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by id below the root and kept apart from rootView; findViewById
     * also checks the root itself, so this would be the same object as rootView only if the root
     * carried this id.
     */
    @NonNull
    public final ConstraintLayout activityLoginButtonSignUpConstraintLayout;

    /**
     * Guideline fields are ConstraintLayout positioning anchors that draw nothing; other views can
     * be constrained to them, and holding them here lets code move those anchors at runtime, for
     * instance with setGuidelinePercent or setGuidelineBegin.
     */
    @NonNull
    public final Guideline activityLoginButtonSignUpLoginPageTitleBottomGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpLoginPageTitleCenterGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpLoginPageTitleUpGuideLine;

    /**
     * Container whose text view is the next field; bind looks both up from rootView on their own,
     * so it never checks that the text view sits inside this container.
     */
    @NonNull
    public final ConstraintLayout activityLoginButtonSignUpTeammodelLoginButtonConstrainlayout;

    /**
     * Looked up right after its container, so if both ids were absent the container's id is the
     * one reported.
     */
    @NonNull
    public final AppCompatTextView activityLoginButtonSignUpTeammodelLoginButtonTextView;

    @NonNull
    public final Guideline activityLoginButtonSignUpThirdPartyLoginButtonBottomGuideLine;

    /**
     * Found from rootView independently of the image views and guidelines that share its prefix,
     * so bind does not require those views to be its children.
     */
    @NonNull
    public final ConstraintLayout activityLoginButtonSignUpThirdPartyLoginButtonConstrainlayout;

    /**
     * The three image fields use the plain ImageView type, so the layout may declare them as
     * ImageView or any subclass; the cast only fails when the view with that id is not an
     * ImageView at all.
     */
    @NonNull
    public final ImageView activityLoginButtonSignUpThirdPartyLoginButtonFacebookImageView;

    @NonNull
    public final ImageView activityLoginButtonSignUpThirdPartyLoginButtonGoogleImageView;

    /**
     * Six guidelines share this prefix and each one is required, so removing any of them from the
     * layout makes bind throw even if no code reads that field.
     */
    @NonNull
    public final Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftFbGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftGoogleGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftOrGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftWechatGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpThirdPartyLoginButtonRightWechatGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpThirdPartyLoginButtonTopGuideLine;

    @NonNull
    public final ImageView activityLoginButtonSignUpThirdPartyLoginButtonWechatImageView;

    /**
     * Text view of the title area; like every field here it is non-null once bind has returned, so
     * callers need no null checks.
     */
    @NonNull
    public final AppCompatTextView activityLoginButtonSignUpTitleSupTextView;

    @NonNull
    public final Guideline activityLoginButtonSignUpTitleTextBottomGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpTitleTextCenterGuideLine;

    /**
     * Container of the title area, found by its own id just like its neighbouring guidelines and
     * text views.
     */
    @NonNull
    public final ConstraintLayout activityLoginButtonSignUpTitleTextConstrainLayout;

    @NonNull
    public final Guideline activityLoginButtonSignUpTitleTextLeftGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpTitleTextRightGuideLine;

    @NonNull
    public final Guideline activityLoginButtonSignUpTitleTextTopGuideLine;

    @NonNull
    public final AppCompatTextView activityLoginButtonSignUpTitleTextView;

    /**
     * These last two fields lack the long shared prefix; their ids are looked up last, so one is
     * reported missing only when all 25 earlier ids were found.
     */
    @NonNull
    public final AppCompatTextView loginBackText;

    @NonNull
    public final ConstraintLayout loginButtonBackConstrainlayout;

    /**
     * Stores views that bind has already found, without checking them again; the argument order
     * must match the call at the end of bind, and because six Guideline parameters sit side by
     * side, swapping two of them would still compile and quietly mix up the fields.
     */
    private ActivityLoginButtonSignUpBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activityLoginButtonSignUpConstraintLayout,
            @NonNull Guideline activityLoginButtonSignUpLoginPageTitleBottomGuideLine,
            @NonNull Guideline activityLoginButtonSignUpLoginPageTitleCenterGuideLine,
            @NonNull Guideline activityLoginButtonSignUpLoginPageTitleUpGuideLine,
            @NonNull ConstraintLayout activityLoginButtonSignUpTeammodelLoginButtonConstrainlayout,
            @NonNull AppCompatTextView activityLoginButtonSignUpTeammodelLoginButtonTextView,
            @NonNull Guideline activityLoginButtonSignUpThirdPartyLoginButtonBottomGuideLine,
            @NonNull ConstraintLayout activityLoginButtonSignUpThirdPartyLoginButtonConstrainlayout,
            @NonNull ImageView activityLoginButtonSignUpThirdPartyLoginButtonFacebookImageView,
            @NonNull ImageView activityLoginButtonSignUpThirdPartyLoginButtonGoogleImageView,
            @NonNull Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftFbGuideLine,
            @NonNull Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftGoogleGuideLine,
            @NonNull Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftOrGuideLine,
            @NonNull Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftWechatGuideLine,
            @NonNull Guideline activityLoginButtonSignUpThirdPartyLoginButtonRightWechatGuideLine,
            @NonNull Guideline activityLoginButtonSignUpThirdPartyLoginButtonTopGuideLine,
            @NonNull ImageView activityLoginButtonSignUpThirdPartyLoginButtonWechatImageView,
            @NonNull AppCompatTextView activityLoginButtonSignUpTitleSupTextView,
            @NonNull Guideline activityLoginButtonSignUpTitleTextBottomGuideLine,
            @NonNull Guideline activityLoginButtonSignUpTitleTextCenterGuideLine,
            @NonNull ConstraintLayout activityLoginButtonSignUpTitleTextConstrainLayout,
            @NonNull Guideline activityLoginButtonSignUpTitleTextLeftGuideLine,
            @NonNull Guideline activityLoginButtonSignUpTitleTextRightGuideLine,
            @NonNull Guideline activityLoginButtonSignUpTitleTextTopGuideLine,
            @NonNull AppCompatTextView activityLoginButtonSignUpTitleTextView,
            @NonNull AppCompatTextView loginBackText,
            @NonNull ConstraintLayout loginButtonBackConstrainlayout) {
        // Plain assignments only: no view is changed, measured or given a listener here.
        this.rootView = rootView;
        this.activityLoginButtonSignUpConstraintLayout = activityLoginButtonSignUpConstraintLayout;
        this.activityLoginButtonSignUpLoginPageTitleBottomGuideLine = activityLoginButtonSignUpLoginPageTitleBottomGuideLine;
        this.activityLoginButtonSignUpLoginPageTitleCenterGuideLine = activityLoginButtonSignUpLoginPageTitleCenterGuideLine;
        this.activityLoginButtonSignUpLoginPageTitleUpGuideLine = activityLoginButtonSignUpLoginPageTitleUpGuideLine;
        this.activityLoginButtonSignUpTeammodelLoginButtonConstrainlayout = activityLoginButtonSignUpTeammodelLoginButtonConstrainlayout;
        this.activityLoginButtonSignUpTeammodelLoginButtonTextView = activityLoginButtonSignUpTeammodelLoginButtonTextView;
        this.activityLoginButtonSignUpThirdPartyLoginButtonBottomGuideLine = activityLoginButtonSignUpThirdPartyLoginButtonBottomGuideLine;
        this.activityLoginButtonSignUpThirdPartyLoginButtonConstrainlayout = activityLoginButtonSignUpThirdPartyLoginButtonConstrainlayout;
        this.activityLoginButtonSignUpThirdPartyLoginButtonFacebookImageView = activityLoginButtonSignUpThirdPartyLoginButtonFacebookImageView;
        this.activityLoginButtonSignUpThirdPartyLoginButtonGoogleImageView = activityLoginButtonSignUpThirdPartyLoginButtonGoogleImageView;
        this.activityLoginButtonSignUpThirdPartyLoginButtonLeftFbGuideLine = activityLoginButtonSignUpThirdPartyLoginButtonLeftFbGuideLine;
        this.activityLoginButtonSignUpThirdPartyLoginButtonLeftGoogleGuideLine = activityLoginButtonSignUpThirdPartyLoginButtonLeftGoogleGuideLine;
        this.activityLoginButtonSignUpThirdPartyLoginButtonLeftOrGuideLine = activityLoginButtonSignUpThirdPartyLoginButtonLeftOrGuideLine;
        this.activityLoginButtonSignUpThirdPartyLoginButtonLeftWechatGuideLine = activityLoginButtonSignUpThirdPartyLoginButtonLeftWechatGuideLine;
        this.activityLoginButtonSignUpThirdPartyLoginButtonRightWechatGuideLine = activityLoginButtonSignUpThirdPartyLoginButtonRightWechatGuideLine;
        this.activityLoginButtonSignUpThirdPartyLoginButtonTopGuideLine = activityLoginButtonSignUpThirdPartyLoginButtonTopGuideLine;
        this.activityLoginButtonSignUpThirdPartyLoginButtonWechatImageView = activityLoginButtonSignUpThirdPartyLoginButtonWechatImageView;
        this.activityLoginButtonSignUpTitleSupTextView = activityLoginButtonSignUpTitleSupTextView;
        this.activityLoginButtonSignUpTitleTextBottomGuideLine = activityLoginButtonSignUpTitleTextBottomGuideLine;
        this.activityLoginButtonSignUpTitleTextCenterGuideLine = activityLoginButtonSignUpTitleTextCenterGuideLine;
        this.activityLoginButtonSignUpTitleTextConstrainLayout = activityLoginButtonSignUpTitleTextConstrainLayout;
        this.activityLoginButtonSignUpTitleTextLeftGuideLine = activityLoginButtonSignUpTitleTextLeftGuideLine;
        this.activityLoginButtonSignUpTitleTextRightGuideLine = activityLoginButtonSignUpTitleTextRightGuideLine;
        this.activityLoginButtonSignUpTitleTextTopGuideLine = activityLoginButtonSignUpTitleTextTopGuideLine;
        this.activityLoginButtonSignUpTitleTextView = activityLoginButtonSignUpTitleTextView;
        this.loginBackText = loginBackText;
        this.loginButtonBackConstrainlayout = loginButtonBackConstrainlayout;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers can use layout methods
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object that bind received, not a copy or a fresh lookup.
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
     * build LayoutParams from; the caller must add the root somewhere itself, for example by
     * passing getRoot to setContentView.
     */
    @NonNull
    public static ActivityLoginButtonSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, the only pair of values that is
        // safe without a parent.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent the addView call below throws NullPointerException.
     */
    @NonNull
    public static ActivityLoginButtonSignUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, even when attaching is wanted, so the inflater returns the
        // layout's own root (with true it would return parent instead), while a non-null parent
        // still supplies the LayoutParams.
        View root = inflater.inflate(R.layout.activity_login_button_sign_up, parent, false);
        // Attaching is done here by hand rather than by the inflater so that root, not parent, is
        // what reaches bind.
        if (attachToParent) {
            // Runs before bind, so if bind then throws, the root stays added to parent with no
            // binding returned.
            parent.addView(root);
        }
        // Look-ups run on the new root only, never on the rest of parent's tree.
        return bind(root);
    }

    /**
     * For a view tree that already exists; rootView must be the layout's root, since look-ups
     * cover only rootView and its descendants and the final cast expects a ConstraintLayout.
     */
    @NonNull
    public static ActivityLoginButtonSignUpBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up; when a look-up returns null, control
        // drops out of the nested ifs with id unchanged, which is how the message after the block
        // names the failing view.
        int id;
        // Labeled block with no break: the nested ifs simply fall through to its end, so reaching
        // the code after it means some look-up returned null.
        missingId: {
            // Look-ups run in a fixed order and only the first missing id is reported; for
            // example, if both this id and login_back_text were absent, this one would be named
            // and the later one never checked.
            id = R.id.activity_login_button_sign_up_constraint_layout;
            // findViewById searches rootView and all its descendants; the cast throws
            // ClassCastException when the view with this id has another type, and that error is
            // not turned into the missing-id message.
            ConstraintLayout activityLoginButtonSignUpConstraintLayout = (ConstraintLayout) rootView.findViewById(id);
            if (activityLoginButtonSignUpConstraintLayout != null) {
                // Three title guidelines come next; each check nests one level deeper, so the
                // return can only be reached when all 27 look-ups succeed.
                id = R.id.activity_login_button_sign_up_login_page_title_bottom_guide_line;
                Guideline activityLoginButtonSignUpLoginPageTitleBottomGuideLine = (Guideline) rootView.findViewById(id);
                if (activityLoginButtonSignUpLoginPageTitleBottomGuideLine != null) {
                    id = R.id.activity_login_button_sign_up_login_page_title_center_guide_line;
                    Guideline activityLoginButtonSignUpLoginPageTitleCenterGuideLine = (Guideline) rootView.findViewById(id);
                    if (activityLoginButtonSignUpLoginPageTitleCenterGuideLine != null) {
                        id = R.id.activity_login_button_sign_up_login_page_title_up_guide_line;
                        Guideline activityLoginButtonSignUpLoginPageTitleUpGuideLine = (Guideline) rootView.findViewById(id);
                        if (activityLoginButtonSignUpLoginPageTitleUpGuideLine != null) {
                            // Container first, then its text view, matching the constructor's
                            // parameter order.
                            id = R.id.activity_login_button_sign_up_teammodel_login_button_constrainlayout;
                            ConstraintLayout activityLoginButtonSignUpTeammodelLoginButtonConstrainlayout = (ConstraintLayout) rootView.findViewById(id);
                            if (activityLoginButtonSignUpTeammodelLoginButtonConstrainlayout != null) {
                                id = R.id.activity_login_button_sign_up_teammodel_login_button_text_view;
                                AppCompatTextView activityLoginButtonSignUpTeammodelLoginButtonTextView = (AppCompatTextView) rootView.findViewById(id);
                                if (activityLoginButtonSignUpTeammodelLoginButtonTextView != null) {
                                    // Third-party group of eleven look-ups: a bottom guideline,
                                    // the container, two image views, six guidelines and a last
                                    // image view.
                                    id = R.id.activity_login_button_sign_up_third_party_login_button_bottom_guide_line;
                                    Guideline activityLoginButtonSignUpThirdPartyLoginButtonBottomGuideLine = (Guideline) rootView.findViewById(id);
                                    if (activityLoginButtonSignUpThirdPartyLoginButtonBottomGuideLine != null) {
                                        id = R.id.activity_login_button_sign_up_third_party_login_button_constrainlayout;
                                        ConstraintLayout activityLoginButtonSignUpThirdPartyLoginButtonConstrainlayout = (ConstraintLayout) rootView.findViewById(id);
                                        if (activityLoginButtonSignUpThirdPartyLoginButtonConstrainlayout != null) {
                                            id = R.id.activity_login_button_sign_up_third_party_login_button_facebook_image_view;
                                            ImageView activityLoginButtonSignUpThirdPartyLoginButtonFacebookImageView = (ImageView) rootView.findViewById(id);
                                            if (activityLoginButtonSignUpThirdPartyLoginButtonFacebookImageView != null) {
                                                id = R.id.activity_login_button_sign_up_third_party_login_button_google_image_view;
                                                ImageView activityLoginButtonSignUpThirdPartyLoginButtonGoogleImageView = (ImageView) rootView.findViewById(id);
                                                if (activityLoginButtonSignUpThirdPartyLoginButtonGoogleImageView != null) {
                                                    // The six guidelines of this group are looked up
                                                    // back to back, in the same order as their
                                                    // constructor parameters.
                                                    id = R.id.activity_login_button_sign_up_third_party_login_button_left_fb_guide_line;
                                                    Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftFbGuideLine = (Guideline) rootView.findViewById(id);
                                                    if (activityLoginButtonSignUpThirdPartyLoginButtonLeftFbGuideLine != null) {
                                                        id = R.id.activity_login_button_sign_up_third_party_login_button_left_google_guide_line;
                                                        Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftGoogleGuideLine = (Guideline) rootView.findViewById(id);
                                                        if (activityLoginButtonSignUpThirdPartyLoginButtonLeftGoogleGuideLine != null) {
                                                            id = R.id.activity_login_button_sign_up_third_party_login_button_left_or_guide_line;
                                                            Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftOrGuideLine = (Guideline) rootView.findViewById(id);
                                                            if (activityLoginButtonSignUpThirdPartyLoginButtonLeftOrGuideLine != null) {
                                                                id = R.id.activity_login_button_sign_up_third_party_login_button_left_wechat_guide_line;
                                                                Guideline activityLoginButtonSignUpThirdPartyLoginButtonLeftWechatGuideLine = (Guideline) rootView.findViewById(id);
                                                                if (activityLoginButtonSignUpThirdPartyLoginButtonLeftWechatGuideLine != null) {
                                                                    id = R.id.activity_login_button_sign_up_third_party_login_button_right_wechat_guide_line;
                                                                    Guideline activityLoginButtonSignUpThirdPartyLoginButtonRightWechatGuideLine = (Guideline) rootView.findViewById(id);
                                                                    if (activityLoginButtonSignUpThirdPartyLoginButtonRightWechatGuideLine != null) {
                                                                        id = R.id.activity_login_button_sign_up_third_party_login_button_top_guide_line;
                                                                        Guideline activityLoginButtonSignUpThirdPartyLoginButtonTopGuideLine = (Guideline) rootView.findViewById(id);
                                                                        if (activityLoginButtonSignUpThirdPartyLoginButtonTopGuideLine != null) {
                                                                            // Last look-up of the group; the image views are not
                                                                            // checked for visibility or content, only for
                                                                            // presence and type.
                                                                            id = R.id.activity_login_button_sign_up_third_party_login_button_wechat_image_view;
                                                                            ImageView activityLoginButtonSignUpThirdPartyLoginButtonWechatImageView = (ImageView) rootView.findViewById(id);
                                                                            if (activityLoginButtonSignUpThirdPartyLoginButtonWechatImageView != null) {
                                                                                // Title area of eight look-ups: a text view, two
                                                                                // guidelines, the container, three more guidelines
                                                                                // and the main title text view.
                                                                                id = R.id.activity_login_button_sign_up_title_sup_text_view;
                                                                                AppCompatTextView activityLoginButtonSignUpTitleSupTextView = (AppCompatTextView) rootView.findViewById(id);
                                                                                if (activityLoginButtonSignUpTitleSupTextView != null) {
                                                                                    id = R.id.activity_login_button_sign_up_title_text_bottom_guide_line;
                                                                                    Guideline activityLoginButtonSignUpTitleTextBottomGuideLine = (Guideline) rootView.findViewById(id);
                                                                                    if (activityLoginButtonSignUpTitleTextBottomGuideLine != null) {
                                                                                        id = R.id.activity_login_button_sign_up_title_text_center_guide_line;
                                                                                        Guideline activityLoginButtonSignUpTitleTextCenterGuideLine = (Guideline) rootView.findViewById(id);
                                                                                        if (activityLoginButtonSignUpTitleTextCenterGuideLine != null) {
                                                                                            id = R.id.activity_login_button_sign_up_title_text_constrain_layout;
                                                                                            ConstraintLayout activityLoginButtonSignUpTitleTextConstrainLayout = (ConstraintLayout) rootView.findViewById(id);
                                                                                            if (activityLoginButtonSignUpTitleTextConstrainLayout != null) {
                                                                                                id = R.id.activity_login_button_sign_up_title_text_left_guide_line;
                                                                                                Guideline activityLoginButtonSignUpTitleTextLeftGuideLine = (Guideline) rootView.findViewById(id);
                                                                                                if (activityLoginButtonSignUpTitleTextLeftGuideLine != null) {
                                                                                                    id = R.id.activity_login_button_sign_up_title_text_right_guide_line;
                                                                                                    Guideline activityLoginButtonSignUpTitleTextRightGuideLine = (Guideline) rootView.findViewById(id);
                                                                                                    if (activityLoginButtonSignUpTitleTextRightGuideLine != null) {
                                                                                                        id = R.id.activity_login_button_sign_up_title_text_top_guide_line;
                                                                                                        Guideline activityLoginButtonSignUpTitleTextTopGuideLine = (Guideline) rootView.findViewById(id);
                                                                                                        if (activityLoginButtonSignUpTitleTextTopGuideLine != null) {
                                                                                                            // Compat text view typed as AppCompatTextView, so a
                                                                                                            // plain TextView with this id in the layout would
                                                                                                            // fail the cast.
                                                                                                            id = R.id.activity_login_button_sign_up_title_text_view;
                                                                                                            AppCompatTextView activityLoginButtonSignUpTitleTextView = (AppCompatTextView) rootView.findViewById(id);
                                                                                                            if (activityLoginButtonSignUpTitleTextView != null) {
                                                                                                                // Id resource names are snake case and field names
                                                                                                                // camel case, so login_back_text becomes
                                                                                                                // loginBackText; renaming the id in the layout
                                                                                                                // changes both this R.id constant and the field.
                                                                                                                id = R.id.login_back_text;
                                                                                                                AppCompatTextView loginBackText = (AppCompatTextView) rootView.findViewById(id);
                                                                                                                if (loginBackText != null) {
                                                                                                                    // Final look-up; its success is the last condition
                                                                                                                    // before the binding can be built.
                                                                                                                    id = R.id.login_button_back_constrainlayout;
                                                                                                                    ConstraintLayout loginButtonBackConstrainlayout = (ConstraintLayout) rootView.findViewById(id);
                                                                                                                    if (loginButtonBackConstrainlayout != null) {
                                                                                                                        // Reached only with all 27 views non-null; rootView
                                                                                                                        // is cast here, so a root that is not a
                                                                                                                        // ConstraintLayout fails only after every look-up
                                                                                                                        // has succeeded.
                                                                                                                        return new ActivityLoginButtonSignUpBinding((ConstraintLayout) rootView, activityLoginButtonSignUpConstraintLayout, activityLoginButtonSignUpLoginPageTitleBottomGuideLine, activityLoginButtonSignUpLoginPageTitleCenterGuideLine, activityLoginButtonSignUpLoginPageTitleUpGuideLine, activityLoginButtonSignUpTeammodelLoginButtonConstrainlayout, activityLoginButtonSignUpTeammodelLoginButtonTextView, activityLoginButtonSignUpThirdPartyLoginButtonBottomGuideLine, activityLoginButtonSignUpThirdPartyLoginButtonConstrainlayout, activityLoginButtonSignUpThirdPartyLoginButtonFacebookImageView, activityLoginButtonSignUpThirdPartyLoginButtonGoogleImageView, activityLoginButtonSignUpThirdPartyLoginButtonLeftFbGuideLine, activityLoginButtonSignUpThirdPartyLoginButtonLeftGoogleGuideLine, activityLoginButtonSignUpThirdPartyLoginButtonLeftOrGuideLine, activityLoginButtonSignUpThirdPartyLoginButtonLeftWechatGuideLine, activityLoginButtonSignUpThirdPartyLoginButtonRightWechatGuideLine, activityLoginButtonSignUpThirdPartyLoginButtonTopGuideLine, activityLoginButtonSignUpThirdPartyLoginButtonWechatImageView, activityLoginButtonSignUpTitleSupTextView, activityLoginButtonSignUpTitleTextBottomGuideLine, activityLoginButtonSignUpTitleTextCenterGuideLine, activityLoginButtonSignUpTitleTextConstrainLayout, activityLoginButtonSignUpTitleTextLeftGuideLine, activityLoginButtonSignUpTitleTextRightGuideLine, activityLoginButtonSignUpTitleTextTopGuideLine, activityLoginButtonSignUpTitleTextView, loginBackText, loginButtonBackConstrainlayout);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form. For example, a missing
        // login_back_text is reported as something like "com.velnedor.hita:id/login_back_text".
        // Every id here comes from R.id, so the lookup names a real resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull promise; the caller gets the
        // resource name in the message but never a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
