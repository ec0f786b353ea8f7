/*
 * Binds the capture_appcompat layout: a RelativeLayout root that holds an appcompat Toolbar and a
 * DecoratedBarcodeView from the com.journeyapps barcodescanner library. inflate builds the tree
 * and hands it to bind. bind requires both views and throws a NullPointerException naming the
 * first missing id, so neither field of a returned binding is null.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.velnedor.hita.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class CaptureAppcompatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar myAwesomeToolbar;

  /**
   * findViewById is generic, so an element of another class with this id fails with
   * ClassCastException at bind's assignment.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private CaptureAppcompatBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar myAwesomeToolbar, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.myAwesomeToolbar = myAwesomeToolbar;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureAppcompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureAppcompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root, which bind casts; attaching to
    // a non-null parent follows through addView.
    View root = inflater.inflate(R.layout.capture_appcompat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureAppcompatBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Example: if my_awesome_toolbar is missing, id holds R.id.my_awesome_toolbar at the break and
    // zxing_barcode_scanner is never looked up.
    missingId: {
      id = R.id.my_awesome_toolbar;
      Toolbar myAwesomeToolbar = rootView.findViewById(id);
      if (myAwesomeToolbar == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = rootView.findViewById(id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // A root other than a RelativeLayout fails here with ClassCastException, after both children
      // were found.
      return new CaptureAppcompatBinding((RelativeLayout) rootView, myAwesomeToolbar,
          zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
