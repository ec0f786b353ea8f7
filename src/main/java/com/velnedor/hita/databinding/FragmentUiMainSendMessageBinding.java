/*
 * Binds the fragment_ui_main_send_message layout: a ConstraintLayout root holding a LinearLayout,
 * two EditText fields and two Guidelines. Inflate creates the view tree and passes it to bind.
 * Bind looks up the five views in declaration order and builds the binding. The first ID not found
 * is reported by resource name in a NullPointerException, and the binding only holds references
 * without reading any text.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

public final class FragmentUiMainSendMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout courseAdapterLine;

  /**
   * The editMessage and editTitle fields are separate EditText views. This class neither reads nor
   * clears their text, so callers fetch input through these fields.
   */
  @NonNull
  public final EditText editMessage;

  @NonNull
  public final EditText editTitle;

  /**
   * The two guidelines are exposed but left unchanged by this class, so their positions come from
   * the layout unless a caller sets them.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  private FragmentUiMainSendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout courseAdapterLine, @NonNull EditText editMessage,
      @NonNull EditText editTitle, @NonNull Guideline guideline1, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.courseAdapterLine = courseAdapterLine;
    this.editMessage = editMessage;
    this.editTitle = editTitle;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUiMainSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUiMainSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ui_main_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUiMainSendMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.course_adapter_line;
      LinearLayout courseAdapterLine = rootView.findViewById(id);
      if (courseAdapterLine == null) {
        break missingId;
      }

      id = R.id.edit_message;
      EditText editMessage = rootView.findViewById(id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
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

      // Runs only when all five lookups succeed. The cast requires rootView to be a
      // ConstraintLayout.
      return new FragmentUiMainSendMessageBinding((ConstraintLayout) rootView, courseAdapterLine,
          editMessage, editTitle, guideline1, guideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
