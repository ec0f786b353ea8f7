/*
 * Maps two layouts to their data binding classes for the androidx data binding runtime. A layout
 * resource id is first turned into a local index through INTERNAL_LAYOUT_ID_LOOKUP, and the root
 * view's tag must then match the expected layout tag before a binding is built.
 * InnerLayoutIdLookup maps tags back to resource ids, and InnerBrLookup maps binding variable ids
 * to names but knows only _all. Bindings from the base adapters library are reached through
 * collectDependencies.
 */
package com.velnedor.hita;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnedor.hita.databinding.FragmentUiMainTaContainerBindingImpl;
import com.velnedor.hita.databinding.ViewUiMainDrawerNavigationMenuContentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTUIMAINTACONTAINER = 1;
  
  private static final int LAYOUT_VIEWUIMAINDRAWERNAVIGATIONMENUCONTENT = 2;
  
  /**
   * Maps a resource id to a local index. SparseIntArray.get returns 0 for unknown ids, so 0 is
   * never used as an index and means the layout is not handled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_main_ta_container, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ui_main_drawer_navigation_menu_content, 2);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view from either layout must carry its tag; a missing tag throws, and a tag for a
      // different variant is rejected below instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTUIMAINTACONTAINER: {
          if ("layout/fragment_ui_main_ta_container_0".equals(tag)) {
            return new FragmentUiMainTaContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_main_ta_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUIMAINDRAWERNAVIGATIONMENUCONTENT: {
          if ("layout/view_ui_main_drawer_navigation_menu_content_0".equals(tag)) {
            return new ViewUiMainDrawerNavigationMenuContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ui_main_drawer_navigation_menu_content is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids give null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids give null; only 0 is mapped, to "_all", matching BR._all.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_ui_main_ta_container_0", com.velnedor.hita.R.layout.fragment_ui_main_ta_container);
      sKeys.put("layout/view_ui_main_drawer_navigation_menu_content_0", com.velnedor.hita.R.layout.view_ui_main_drawer_navigation_menu_content);
    }
  }
}
