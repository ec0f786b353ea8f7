/*
 * Wraps the connection status dialog layout so that callers reach its views through typed fields
 * instead of repeated id lookups. A caller gets an instance from inflate, which builds the tree
 * from R.layout.dialog_connection_status and hands its root to bind, or from bind directly on a
 * tree it already holds. bind looks up all 22 child views by id and throws at the first one that
 * is absent. Otherwise it passes them to the private constructor, so every field of a returned
 * instance refers to a view under getRoot. No field changes after construction.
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
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;

/**
 * Holds view references only and sets no text, icons or listeners itself. Code that fills in the
 * quality, channel and speed rows works on these fields after binding.
 */
public final class DialogConnectionStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView cloudSpeedIcon;

  @NonNull
  public final AppCompatTextView connectionChanel;

  @NonNull
  public final LinearLayout connectionChanelContainer;

  @NonNull
  public final AppCompatTextView connectionQuality;

  @NonNull
  public final LinearLayout connectionQualityContainer;

  @NonNull
  public final LinearLayout connectionSpeedCloudContainer;

  @NonNull
  public final LinearLayout connectionSpeedContainer;

  @NonNull
  public final LinearLayout connectionSpeedWifiContainer;

  /**
   * The twelve Guideline fields are layout anchors rather than content. bind still requires each
   * of them, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glineUiConnectStatusDialogCancelBottom;

  @NonNull
  public final Guideline glineUiConnectStatusDialogCancelLeft;

  @NonNull
  public final Guideline glineUiConnectStatusDialogCancelRight;

  @NonNull
  public final Guideline glineUiConnectStatusDialogCancelTop;

  @NonNull
  public final Guideline glineUiConnectStatusDialogChanelBottom;

  @NonNull
  public final Guideline glineUiConnectStatusDialogImageBottom;

  @NonNull
  public final Guideline glineUiConnectStatusDialogLeft;

  @NonNull
  public final Guideline glineUiConnectStatusDialogQualityBottom;

  @NonNull
  public final Guideline glineUiConnectStatusDialogRight;

  @NonNull
  public final Guideline glineUiConnectStatusDialogSpeedBottom;

  @NonNull
  public final Guideline glineUiConnectStatusDialogTitleLeft;

  @NonNull
  public final Guideline glineUiConnectStatusDialogTitleRight;

  @NonNull
  public final ImageView wifiSpeedIcon;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The arguments are stored in field order with no further checks.
   */
  private DialogConnectionStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageView cloudSpeedIcon,
      @NonNull AppCompatTextView connectionChanel, @NonNull LinearLayout connectionChanelContainer,
      @NonNull AppCompatTextView connectionQuality,
      @NonNull LinearLayout connectionQualityContainer,
      @NonNull LinearLayout connectionSpeedCloudContainer,
      @NonNull LinearLayout connectionSpeedContainer,
      @NonNull LinearLayout connectionSpeedWifiContainer,
      @NonNull Guideline glineUiConnectStatusDialogCancelBottom,
      @NonNull Guideline glineUiConnectStatusDialogCancelLeft,
      @NonNull Guideline glineUiConnectStatusDialogCancelRight,
      @NonNull Guideline glineUiConnectStatusDialogCancelTop,
      @NonNull Guideline glineUiConnectStatusDialogChanelBottom,
      @NonNull Guideline glineUiConnectStatusDialogImageBottom,
      @NonNull Guideline glineUiConnectStatusDialogLeft,
      @NonNull Guideline glineUiConnectStatusDialogQualityBottom,
      @NonNull Guideline glineUiConnectStatusDialogRight,
      @NonNull Guideline glineUiConnectStatusDialogSpeedBottom,
      @NonNull Guideline glineUiConnectStatusDialogTitleLeft,
      @NonNull Guideline glineUiConnectStatusDialogTitleRight, @NonNull ImageView wifiSpeedIcon) {
    this.rootView = rootView;
    this.close = close;
    this.cloudSpeedIcon = cloudSpeedIcon;
    this.connectionChanel = connectionChanel;
    this.connectionChanelContainer = connectionChanelContainer;
    this.connectionQuality = connectionQuality;
    this.connectionQualityContainer = connectionQualityContainer;
    this.connectionSpeedCloudContainer = connectionSpeedCloudContainer;
    this.connectionSpeedContainer = connectionSpeedContainer;
    this.connectionSpeedWifiContainer = connectionSpeedWifiContainer;
    this.glineUiConnectStatusDialogCancelBottom = glineUiConnectStatusDialogCancelBottom;
    this.glineUiConnectStatusDialogCancelLeft = glineUiConnectStatusDialogCancelLeft;
    this.glineUiConnectStatusDialogCancelRight = glineUiConnectStatusDialogCancelRight;
    this.glineUiConnectStatusDialogCancelTop = glineUiConnectStatusDialogCancelTop;
    this.glineUiConnectStatusDialogChanelBottom = glineUiConnectStatusDialogChanelBottom;
    this.glineUiConnectStatusDialogImageBottom = glineUiConnectStatusDialogImageBottom;
    this.glineUiConnectStatusDialogLeft = glineUiConnectStatusDialogLeft;
    this.glineUiConnectStatusDialogQualityBottom = glineUiConnectStatusDialogQualityBottom;
    this.glineUiConnectStatusDialogRight = glineUiConnectStatusDialogRight;
    this.glineUiConnectStatusDialogSpeedBottom = glineUiConnectStatusDialogSpeedBottom;
    this.glineUiConnectStatusDialogTitleLeft = glineUiConnectStatusDialogTitleLeft;
    this.glineUiConnectStatusDialogTitleRight = glineUiConnectStatusDialogTitleRight;
    this.wifiSpeedIcon = wifiSpeedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // For an instance from inflate, this is the freshly inflated top of the layout. It is attached
    // to a parent only if attachToParent was true.
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes are not
   * turned into LayoutParams, and the result is left detached for the caller to place.
   */
  @NonNull
  public static DialogConnectionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build LayoutParams, but attachToRoot is always false.
    // That way the inflater returns the layout's own root rather than parent. Attaching is done
    // separately below, so bind searches the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_connection_status, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these ids, not only one made by inflate. The view itself
   * must be a ConstraintLayout, or the cast at the end throws ClassCastException after all lookups
   * succeed.
   */
  @NonNull
  public static DialogConnectionStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup and breaks out on null. The first absent view ends the
    // search, so only one missing id is reported even if several are absent, and id still holds it
    // after the break.
    missingId: {
      id = R.id.close;
      // findViewById searches rootView and its descendants and returns the first match. The result
      // is cast to the declared type, so a view with this id but another class throws
      // ClassCastException here rather than breaking out.
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cloud_speed_icon;
      ImageView cloudSpeedIcon = rootView.findViewById(id);
      if (cloudSpeedIcon == null) {
        break missingId;
      }

      id = R.id.connection_chanel;
      // The view with this id must be an AppCompatTextView or a subclass of it, or the assignment
      // fails its cast.
      AppCompatTextView connectionChanel = rootView.findViewById(id);
      if (connectionChanel == null) {
        break missingId;
      }

      id = R.id.connection_chanel_container;
      LinearLayout connectionChanelContainer = rootView.findViewById(id);
      if (connectionChanelContainer == null) {
        break missingId;
      }

      id = R.id.connection_quality;
      AppCompatTextView connectionQuality = rootView.findViewById(id);
      if (connectionQuality == null) {
        break missingId;
      }

      id = R.id.connection_quality_container;
      LinearLayout connectionQualityContainer = rootView.findViewById(id);
      if (connectionQualityContainer == null) {
        break missingId;
      }

      id = R.id.connection_speed_cloud_container;
      LinearLayout connectionSpeedCloudContainer = rootView.findViewById(id);
      if (connectionSpeedCloudContainer == null) {
        break missingId;
      }

      id = R.id.connection_speed_container;
      LinearLayout connectionSpeedContainer = rootView.findViewById(id);
      if (connectionSpeedContainer == null) {
        break missingId;
      }

      id = R.id.connection_speed_wifi_container;
      LinearLayout connectionSpeedWifiContainer = rootView.findViewById(id);
      if (connectionSpeedWifiContainer == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_cancel_bottom;
      Guideline glineUiConnectStatusDialogCancelBottom = rootView.findViewById(id);
      if (glineUiConnectStatusDialogCancelBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_cancel_left;
      Guideline glineUiConnectStatusDialogCancelLeft = rootView.findViewById(id);
      if (glineUiConnectStatusDialogCancelLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_cancel_right;
      Guideline glineUiConnectStatusDialogCancelRight = rootView.findViewById(id);
      if (glineUiConnectStatusDialogCancelRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_cancel_top;
      Guideline glineUiConnectStatusDialogCancelTop = rootView.findViewById(id);
      if (glineUiConnectStatusDialogCancelTop == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_chanel_bottom;
      Guideline glineUiConnectStatusDialogChanelBottom = rootView.findViewById(id);
      if (glineUiConnectStatusDialogChanelBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_image_bottom;
      Guideline glineUiConnectStatusDialogImageBottom = rootView.findViewById(id);
      if (glineUiConnectStatusDialogImageBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_left;
      Guideline glineUiConnectStatusDialogLeft = rootView.findViewById(id);
      if (glineUiConnectStatusDialogLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_quality_bottom;
      Guideline glineUiConnectStatusDialogQualityBottom = rootView.findViewById(id);
      if (glineUiConnectStatusDialogQualityBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_right;
      Guideline glineUiConnectStatusDialogRight = rootView.findViewById(id);
      if (glineUiConnectStatusDialogRight == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_speed_bottom;
      Guideline glineUiConnectStatusDialogSpeedBottom = rootView.findViewById(id);
      if (glineUiConnectStatusDialogSpeedBottom == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_title_left;
      Guideline glineUiConnectStatusDialogTitleLeft = rootView.findViewById(id);
      if (glineUiConnectStatusDialogTitleLeft == null) {
        break missingId;
      }

      id = R.id.gline_ui_connect_status_dialog_title_right;
      Guideline glineUiConnectStatusDialogTitleRight = rootView.findViewById(id);
      if (glineUiConnectStatusDialogTitleRight == null) {
        break missingId;
      }

      // Worked case: if only wifi_speed_icon is missing, the 21 earlier lookups succeed, id ends
      // as R.id.wifi_speed_icon, and the exception message names that id.
      id = R.id.wifi_speed_icon;
      ImageView wifiSpeedIcon = rootView.findViewById(id);
      if (wifiSpeedIcon == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The cast of rootView happens here,
      // after the lookups.
      return new DialogConnectionStatusBinding((ConstraintLayout) rootView, close, cloudSpeedIcon,
          connectionChanel, connectionChanelContainer, connectionQuality,
          connectionQualityContainer, connectionSpeedCloudContainer, connectionSpeedContainer,
          connectionSpeedWifiContainer, glineUiConnectStatusDialogCancelBottom,
          glineUiConnectStatusDialogCancelLeft, glineUiConnectStatusDialogCancelRight,
          glineUiConnectStatusDialogCancelTop, glineUiConnectStatusDialogChanelBottom,
          glineUiConnectStatusDialogImageBottom, glineUiConnectStatusDialogLeft,
          glineUiConnectStatusDialogQualityBottom, glineUiConnectStatusDialogRight,
          glineUiConnectStatusDialogSpeedBottom, glineUiConnectStatusDialogTitleLeft,
          glineUiConnectStatusDialogTitleRight, wifiSpeedIcon);
    }
    // getResourceName gives the full package:type/entry form, ending in id/close when close is the
    // absent view. It throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with an empty field. The message
    // carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
