/*
 * Unlike the ViewBinding classes beside it, this extends ViewDataBinding from the data binding
 * library, which does the inflating and binding for layout fragment_ui_main_ta_container. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which pass the layout ID to ViewDataBinding.
 */
package com.velnedor.hita.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnedor.hita.R;

/**
 * Abstract, so callers receive a subclass instance that the data binding library creates through
 * inflateInternal or bind.
 */
public abstract class FragmentUiMainTaContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearUiMainTaContainer;

  /**
   * Subclasses pass the library's component, root and field count straight to ViewDataBinding,
   * plus the one LinearLayout this class exposes.
   */
  protected FragmentUiMainTaContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearUiMainTaContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearUiMainTaContainer = linearUiMainTaContainer;
  }

  @NonNull
  public static FragmentUiMainTaContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiMainTaContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUiMainTaContainerBinding>inflateInternal(inflater, R.layout.fragment_ui_main_ta_container, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUiMainTaContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUiMainTaContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, leaving the root unattached and with no parent to supply layout
    // parameters.
    return ViewDataBinding.<FragmentUiMainTaContainerBinding>inflateInternal(inflater, R.layout.fragment_ui_main_ta_container, null, false, component);
  }

  public static FragmentUiMainTaContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUiMainTaContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding to produce for view, and the result is
    // cast to this class.
    return (FragmentUiMainTaContainerBinding)bind(component, view, R.layout.fragment_ui_main_ta_container);
  }
}
