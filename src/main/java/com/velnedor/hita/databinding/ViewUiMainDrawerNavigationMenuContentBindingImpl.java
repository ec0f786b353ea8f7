/*
 * Concrete binding for the drawer menu content layout. It maps the layout's views into a
 * sixteen-slot array once, hands them to the parent constructor and then runs an empty binding
 * cycle. The layout declares no variables or observed fields, so setVariable, onFieldChange and
 * executeBindings do no view work. The only state is mDirtyFlags, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads, all under the instance lock.
 */
package com.velnedor.hita.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnedor.hita.R;

public class ViewUiMainDrawerNavigationMenuContentBindingImpl extends ViewUiMainDrawerNavigationMenuContentBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, and the slot numbers must agree with
     * the casts in the private constructor. For example,
     * item_base_drawer_navigation_menu_hita_connect goes to slot 1, which is cast to
     * MainDrawerNavigationMenuContentItem and becomes itemBaseDrawerNavigationMenuHitaConnect.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_base_drawer_navigation_menu_hita_connect, 1);
        sViewsWithIds.put(R.id.linear_base_drawer_navigation_menu_ies_site_container, 2);
        sViewsWithIds.put(R.id.constraintlayout_base_drawer_navigation_menu_ies_site_no_binding, 3);
        sViewsWithIds.put(R.id.gline_base_drawer_navigation_menu_content_no_site_text_left, 4);
        sViewsWithIds.put(R.id.gline_base_drawer_navigation_menu_content_no_site_button_left, 5);
        sViewsWithIds.put(R.id.gline_base_drawer_navigation_menu_content_no_site_button_right, 6);
        sViewsWithIds.put(R.id.text_common_base_drawer_navigation_menu_content_prompt_other, 7);
        sViewsWithIds.put(R.id.item_base_drawer_navigation_menu_ies_site_message, 8);
        sViewsWithIds.put(R.id.item_base_drawer_navigation_menu_other_sokrates, 9);
        sViewsWithIds.put(R.id.item_base_drawer_navigation_menu_other_about, 10);
        sViewsWithIds.put(R.id.item_base_drawer_navigation_menu_other_debug, 11);
        sViewsWithIds.put(R.id.constraintlayout_base_navigation_menu_content_logout, 12);
        sViewsWithIds.put(R.id.textview_base_navigation_menu_content_logout, 13);
        sViewsWithIds.put(R.id.gline_base_navigation_menu_content_logout_top, 14);
        sViewsWithIds.put(R.id.gline_base_navigation_menu_content_logout_bottom, 15);
    }

    public ViewUiMainDrawerNavigationMenuContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover slot 0, the root, plus the fifteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewUiMainDrawerNavigationMenuContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the first
        // view passed is slot 3. A local field count of 0 means no observables are registered.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (com.velnedor.hita.ui.main.MainDrawerNavigationMenuContentItem) bindings[1]
            , (com.velnedor.hita.ui.main.MainDrawerNavigationMenuContentItem) bindings[8]
            , (com.velnedor.hita.ui.main.MainDrawerNavigationMenuContentItem) bindings[10]
            , (com.velnedor.hita.ui.main.MainDrawerNavigationMenuContentItem) bindings[11]
            , (com.velnedor.hita.ui.main.MainDrawerNavigationMenuContentItem) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Clears the root's tag after mapBindings has read it.
        this.relativelayoutBaseDrawerNavigationMenuContainer.setTag(null);
        // Stores this binding on the root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is pushed into the views; clearing the flag makes hasPendingBindings return
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
