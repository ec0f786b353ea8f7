/*
 * Binds the course QR-code share dialog layout. inflate builds the view tree from
 * R.layout.dialog_ui_util_course_qrcode_share, can add it to a parent, and hands the root to bind.
 * bind looks up every required child by id and passes them to the private constructor. The
 * resulting object holds final references to the root ConstraintLayout, two buttons, the text
 * views, the QR image view and a set of guidelines, so callers reach views through fields instead
 * of repeated lookups. Those references are the only state and are fixed at construction. bind
 * either returns a fully populated instance or throws, never a partial one.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

/**
 * Every public field is final and non-null once built, because bind reaches the constructor only
 * after each of its null checks has passed.
 */
public final class DialogUiUtilCourseQrcodeShareBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, kept private and exposed through getRoot. bind casts
   * the view it is given to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ConstraintLayout courseShareQrcodeDialogCourseInfoContainer;

  /**
   * The label and content text views come in pairs (course name, major code), each found by its
   * own id. Nothing in this class sets text on them.
   */
  @NonNull
  public final AppCompatTextView courseShareQrcodeDialogCourseName;

  @NonNull
  public final AppCompatTextView courseShareQrcodeDialogCourseNameContent;

  @NonNull
  public final AppCompatTextView courseShareQrcodeDialogHintContent;

  @NonNull
  public final AppCompatTextView courseShareQrcodeDialogMajorCode;

  @NonNull
  public final AppCompatTextView courseShareQrcodeDialogMajorCodeContent;

  /**
   * This class only stores the image view reference and never assigns an image to it.
   */
  @NonNull
  public final ImageView courseShareQrcodeDialogQrcode;

  @NonNull
  public final AppCompatTextView courseShareQrcodeDialogTitle;

  /**
   * The guidelines are held like the other views, so each guideline id must exist in the layout or
   * bind throws, even if no caller reads the field.
   */
  @NonNull
  public final Guideline glineUiQrcodeDialogButtonBottom;

  @NonNull
  public final Guideline glineUiQrcodeDialogButtonLeft;

  @NonNull
  public final Guideline glineUiQrcodeDialogButtonMiddle;

  @NonNull
  public final Guideline glineUiQrcodeDialogButtonRight;

  @NonNull
  public final Guideline glineUiQrcodeDialogCourseNameLeft;

  @NonNull
  public final Guideline glineUiQrcodeDialogCourseNameRight;

  @NonNull
  public final Guideline glineUiQrcodeDialogHintBottom;

  @NonNull
  public final Guideline glineUiQrcodeDialogLeft;

  @NonNull
  public final Guideline glineUiQrcodeDialogQrcodeBottom;

  @NonNull
  public final Guideline glineUiQrcodeDialogQrcodeLeft;

  @NonNull
  public final Guideline glineUiQrcodeDialogQrcodeRight;

  @NonNull
  public final Guideline glineUiQrcodeDialogRight;

  @NonNull
  public final Guideline glineUiQrcodeDialogTitleBottom;

  @NonNull
  public final Guideline glineUiQrcodeDialogTitleLeft;

  @NonNull
  public final Guideline glineUiQrcodeDialogTitleRight;

  @NonNull
  public final Guideline glineUiQrcodeDialogTitleTop;

  /**
   * This is a Button here, while the gallery binding has an ImageButton under the same id name.
   * Each binding resolves R.id.share_button only inside its own root, so the two never cross.
   */
  @NonNull
  public final Button shareButton;

  /**
   * The constructor is private, so instances come only from bind, which has already rejected
   * nulls. Many parameters share a type (sixteen are Guideline), so the argument order in bind's
   * call must match this list exactly. A swap compiles and silently puts one view into another's
   * field.
   */
  private DialogUiUtilCourseQrcodeShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton,
      @NonNull ConstraintLayout courseShareQrcodeDialogCourseInfoContainer,
      @NonNull AppCompatTextView courseShareQrcodeDialogCourseName,
      @NonNull AppCompatTextView courseShareQrcodeDialogCourseNameContent,
      @NonNull AppCompatTextView courseShareQrcodeDialogHintContent,
      @NonNull AppCompatTextView courseShareQrcodeDialogMajorCode,
      @NonNull AppCompatTextView courseShareQrcodeDialogMajorCodeContent,
      @NonNull ImageView courseShareQrcodeDialogQrcode,
      @NonNull AppCompatTextView courseShareQrcodeDialogTitle,
      @NonNull Guideline glineUiQrcodeDialogButtonBottom,
      @NonNull Guideline glineUiQrcodeDialogButtonLeft,
      @NonNull Guideline glineUiQrcodeDialogButtonMiddle,
      @NonNull Guideline glineUiQrcodeDialogButtonRight,
      @NonNull Guideline glineUiQrcodeDialogCourseNameLeft,
      @NonNull Guideline glineUiQrcodeDialogCourseNameRight,
      @NonNull Guideline glineUiQrcodeDialogHintBottom, @NonNull Guideline glineUiQrcodeDialogLeft,
      @NonNull Guideline glineUiQrcodeDialogQrcodeBottom,
      @NonNull Guideline glineUiQrcodeDialogQrcodeLeft,
      @NonNull Guideline glineUiQrcodeDialogQrcodeRight,
      @NonNull Guideline glineUiQrcodeDialogRight,
      @NonNull Guideline glineUiQrcodeDialogTitleBottom,
      @NonNull Guideline glineUiQrcodeDialogTitleLeft,
      @NonNull Guideline glineUiQrcodeDialogTitleRight,
      @NonNull Guideline glineUiQrcodeDialogTitleTop, @NonNull Button shareButton) {
    // These are plain assignments with no checks. The @NonNull annotations are only hints, and the
    // actual non-null guarantee comes from bind's tests.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.courseShareQrcodeDialogCourseInfoContainer = courseShareQrcodeDialogCourseInfoContainer;
    this.courseShareQrcodeDialogCourseName = courseShareQrcodeDialogCourseName;
    this.courseShareQrcodeDialogCourseNameContent = courseShareQrcodeDialogCourseNameContent;
    this.courseShareQrcodeDialogHintContent = courseShareQrcodeDialogHintContent;
    this.courseShareQrcodeDialogMajorCode = courseShareQrcodeDialogMajorCode;
    this.courseShareQrcodeDialogMajorCodeContent = courseShareQrcodeDialogMajorCodeContent;
    this.courseShareQrcodeDialogQrcode = courseShareQrcodeDialogQrcode;
    this.courseShareQrcodeDialogTitle = courseShareQrcodeDialogTitle;
    this.glineUiQrcodeDialogButtonBottom = glineUiQrcodeDialogButtonBottom;
    this.glineUiQrcodeDialogButtonLeft = glineUiQrcodeDialogButtonLeft;
    this.glineUiQrcodeDialogButtonMiddle = glineUiQrcodeDialogButtonMiddle;
    this.glineUiQrcodeDialogButtonRight = glineUiQrcodeDialogButtonRight;
    this.glineUiQrcodeDialogCourseNameLeft = glineUiQrcodeDialogCourseNameLeft;
    this.glineUiQrcodeDialogCourseNameRight = glineUiQrcodeDialogCourseNameRight;
    this.glineUiQrcodeDialogHintBottom = glineUiQrcodeDialogHintBottom;
    this.glineUiQrcodeDialogLeft = glineUiQrcodeDialogLeft;
    this.glineUiQrcodeDialogQrcodeBottom = glineUiQrcodeDialogQrcodeBottom;
    this.glineUiQrcodeDialogQrcodeLeft = glineUiQrcodeDialogQrcodeLeft;
    this.glineUiQrcodeDialogQrcodeRight = glineUiQrcodeDialogQrcodeRight;
    this.glineUiQrcodeDialogRight = glineUiQrcodeDialogRight;
    this.glineUiQrcodeDialogTitleBottom = glineUiQrcodeDialogTitleBottom;
    this.glineUiQrcodeDialogTitleLeft = glineUiQrcodeDialogTitleLeft;
    this.glineUiQrcodeDialogTitleRight = glineUiQrcodeDialogTitleRight;
    this.glineUiQrcodeDialogTitleTop = glineUiQrcodeDialogTitleTop;
    this.shareButton = shareButton;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get constraint-specific
   * API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use this where there is no parent. It passes a null parent and false, so layout_ attributes on
   * the layout's top element produce no LayoutParams and the root is attached nowhere.
   */
  @NonNull
  public static DialogUiUtilCourseQrcodeShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The parent only supplies LayoutParams for the root, and the
   * explicit addView below does the attaching. A true attachToParent therefore requires a non-null
   * parent.
   */
  @NonNull
  public static DialogUiUtilCourseQrcodeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ui_util_course_qrcode_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root stays added to the parent.
    return bind(root);
  }

  /**
   * Resolves each child with findViewById in a fixed order and leaves the labeled block at the
   * first null, so only the first missing id is reported even when several are absent. Example:
   * close_button is found but course_share_qrcode_dialog_course_info_container is not. id still
   * holds the container's id when the block is left, and the exception names that resource.
   */
  @NonNull
  public static DialogUiUtilCourseQrcodeShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed check breaks to the error path after the block. The return inside is reached
    // only when all 26 lookups succeed.
    missingId: {
      id = R.id.close_button;
      // findViewById searches rootView itself and its descendants. Its generic result is cast to
      // Button on assignment, so an id that names a view of another class fails with
      // ClassCastException, not the missing-view exception.
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.course_share_qrcode_dialog_course_info_container;
      ConstraintLayout courseShareQrcodeDialogCourseInfoContainer = rootView.findViewById(id);
      if (courseShareQrcodeDialogCourseInfoContainer == null) {
        break missingId;
      }

      id = R.id.course_share_qrcode_dialog_course_name;
      AppCompatTextView courseShareQrcodeDialogCourseName = rootView.findViewById(id);
      if (courseShareQrcodeDialogCourseName == null) {
        break missingId;
      }

      id = R.id.course_share_qrcode_dialog_course_name_content;
      AppCompatTextView courseShareQrcodeDialogCourseNameContent = rootView.findViewById(id);
      if (courseShareQrcodeDialogCourseNameContent == null) {
        break missingId;
      }

      id = R.id.course_share_qrcode_dialog_hint_content;
      AppCompatTextView courseShareQrcodeDialogHintContent = rootView.findViewById(id);
      if (courseShareQrcodeDialogHintContent == null) {
        break missingId;
      }

      id = R.id.course_share_qrcode_dialog_major_code;
      AppCompatTextView courseShareQrcodeDialogMajorCode = rootView.findViewById(id);
      if (courseShareQrcodeDialogMajorCode == null) {
        break missingId;
      }

      id = R.id.course_share_qrcode_dialog_major_code_content;
      AppCompatTextView courseShareQrcodeDialogMajorCodeContent = rootView.findViewById(id);
      if (courseShareQrcodeDialogMajorCodeContent == null) {
        break missingId;
      }

      id = R.id.course_share_qrcode_dialog_qrcode;
      ImageView courseShareQrcodeDialogQrcode = rootView.findViewById(id);
      if (courseShareQrcodeDialogQrcode == null) {
        break missingId;
      }

      id = R.id.course_share_qrcode_dialog_title;
      AppCompatTextView courseShareQrcodeDialogTitle = rootView.findViewById(id);
      if (courseShareQrcodeDialogTitle == null) {
        break missingId;
      }

      // The guidelines go through the same null check as the visible views, so deleting any of
      // them from the layout makes bind throw.
      id = R.id.gline_ui_qrcode_dialog_button_bottom;
      Guideline glineUiQrcodeDialogButtonBottom = rootView.findViewById(id);
      if (glineUiQrcodeDialogButtonBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_button_left;
      Guideline glineUiQrcodeDialogButtonLeft = rootView.findViewById(id);
      if (glineUiQrcodeDialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_button_middle;
      Guideline glineUiQrcodeDialogButtonMiddle = rootView.findViewById(id);
      if (glineUiQrcodeDialogButtonMiddle == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_button_right;
      Guideline glineUiQrcodeDialogButtonRight = rootView.findViewById(id);
      if (glineUiQrcodeDialogButtonRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_course_name_left;
      Guideline glineUiQrcodeDialogCourseNameLeft = rootView.findViewById(id);
      if (glineUiQrcodeDialogCourseNameLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_course_name_right;
      Guideline glineUiQrcodeDialogCourseNameRight = rootView.findViewById(id);
      if (glineUiQrcodeDialogCourseNameRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_hint_bottom;
      Guideline glineUiQrcodeDialogHintBottom = rootView.findViewById(id);
      if (glineUiQrcodeDialogHintBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_left;
      Guideline glineUiQrcodeDialogLeft = rootView.findViewById(id);
      if (glineUiQrcodeDialogLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_qrcode_bottom;
      Guideline glineUiQrcodeDialogQrcodeBottom = rootView.findViewById(id);
      if (glineUiQrcodeDialogQrcodeBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_qrcode_left;
      Guideline glineUiQrcodeDialogQrcodeLeft = rootView.findViewById(id);
      if (glineUiQrcodeDialogQrcodeLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_qrcode_right;
      Guideline glineUiQrcodeDialogQrcodeRight = rootView.findViewById(id);
      if (glineUiQrcodeDialogQrcodeRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_right;
      Guideline glineUiQrcodeDialogRight = rootView.findViewById(id);
      if (glineUiQrcodeDialogRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_title_bottom;
      Guideline glineUiQrcodeDialogTitleBottom = rootView.findViewById(id);
      if (glineUiQrcodeDialogTitleBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_title_left;
      Guideline glineUiQrcodeDialogTitleLeft = rootView.findViewById(id);
      if (glineUiQrcodeDialogTitleLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_title_right;
      Guideline glineUiQrcodeDialogTitleRight = rootView.findViewById(id);
      if (glineUiQrcodeDialogTitleRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_qrcode_dialog_title_top;
      Guideline glineUiQrcodeDialogTitleTop = rootView.findViewById(id);
      if (glineUiQrcodeDialogTitleTop == null) {
        break missingId;
      }

      // share_button is the last lookup, so every earlier id must already be present before its
      // absence can be reported.
      id = R.id.share_button;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      // The root cast is checked only at runtime. A root that is not a ConstraintLayout throws
      // ClassCastException here, after every child was found.
      return new DialogUiUtilCourseQrcodeShareBinding((ConstraintLayout) rootView, closeButton,
          courseShareQrcodeDialogCourseInfoContainer, courseShareQrcodeDialogCourseName,
          courseShareQrcodeDialogCourseNameContent, courseShareQrcodeDialogHintContent,
          courseShareQrcodeDialogMajorCode, courseShareQrcodeDialogMajorCodeContent,
          courseShareQrcodeDialogQrcode, courseShareQrcodeDialogTitle,
          glineUiQrcodeDialogButtonBottom, glineUiQrcodeDialogButtonLeft,
          glineUiQrcodeDialogButtonMiddle, glineUiQrcodeDialogButtonRight,
          glineUiQrcodeDialogCourseNameLeft, glineUiQrcodeDialogCourseNameRight,
          glineUiQrcodeDialogHintBottom, glineUiQrcodeDialogLeft, glineUiQrcodeDialogQrcodeBottom,
          glineUiQrcodeDialogQrcodeLeft, glineUiQrcodeDialogQrcodeRight, glineUiQrcodeDialogRight,
          glineUiQrcodeDialogTitleBottom, glineUiQrcodeDialogTitleLeft, glineUiQrcodeDialogTitleRight,
          glineUiQrcodeDialogTitleTop, shareButton);
    }
    // This line is reached only through a break. id holds the failed lookup's id, and
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix plus that name, so a missing share button yields a name ending
    // in id/share_button. No partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
