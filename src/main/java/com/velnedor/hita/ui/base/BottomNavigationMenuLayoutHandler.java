/*
 * Builds a row of icon buttons in a bottom container from a LayoutParameter, in either tab mode
 * (one item highlighted, the rest grayed) or toolbar mode (items grayed by their enabled flag).
 * init must run before refreshLayout, because it creates the map and list that addItem and clear
 * use. Each item's ImageView gets a generated view id, which keys its config in the map, and a tag
 * holding its list position. A shared click listener uses that tag to select the tab and switch
 * the ViewPager page, then calls the item's own listener. Views are attached to the inner
 * LinearLayout only after its first layout pass; a global layout listener attaches any items
 * created before then.
 */
package com.velnedor.hita.ui.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.velnedor.hita.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomNavigationMenuLayoutHandler {
    private Context context; // context from activity;
    /**
     * This flag is set once by ContainerInitCompleteListener and is never reset. It decides
     * whether addItem attaches a view right away or leaves it for the listener.
     */
    private boolean containerIsLayouted = false; // Whether the inner container is laid out
    private ConstraintLayout constraintlayoutContainer;
    private LinearLayout linearContainerInner;
    /**
     * setDisplayMode only ever stores the tab or toolbar constant; init sets it to tab.
     */
    private int displayMode;
    /**
     * Keyed by the generated view id of each ImageView. clear replaces the map instead of emptying
     * it.
     */
    private Map<Integer, BottomNavigationMenuItemConfig> bottomNavigationMenuItemConfigMap;
    /**
     * List order is the item index: it matches each view's tag and the index that setSelected and
     * setEnabled use.
     */
    private List<ImageView> imageViewList;
    /**
     * May be null, and is reassigned on every refresh.
     */
    private ViewPager viewPager;

    public BottomNavigationMenuLayoutHandler(
            Context context, ConstraintLayout constraintlayoutContainer) {
        this.context = context;
        this.constraintlayoutContainer = constraintlayoutContainer;
        this.linearContainerInner =
                (LinearLayout)
                        this.constraintlayoutContainer.findViewById(
                                R.id.linear_base_bottom_navigation_inner);
        // The listener is registered before init runs, so a layout pass that comes first finds a
        // null list. The flag is then set and the listener returns without attaching anything.
        this.linearContainerInner
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new ContainerInitCompleteListener());
    }

    public void init() {
        this.displayMode = LayoutParameter.PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TAB;
        this.bottomNavigationMenuItemConfigMap = new HashMap<Integer, BottomNavigationMenuItemConfig>();
        this.imageViewList = new ArrayList<ImageView>();
        // Both the container and the row stay hidden until a refresh supplies at least one item.
        hideLayoutContainer();
        hideLayoutInner();
    }

    public void refreshLayout(
            LayoutParameter layoutParameter) { // Show/Hide menu
        // An unknown mode value is ignored, so the previous mode stays in effect.
        setDisplayMode(layoutParameter.bottomNavigationMenuDisplayMode);
        if (layoutParameter.bottomNavigationMenuItemConfigList == null
                || layoutParameter.bottomNavigationMenuItemConfigList.size() < 1) {
            // Only the container is hidden here; the views and configs from the previous refresh
            // are kept.
            hideLayoutContainer();
        } else {
            // The row is hidden while it is rebuilt. clear restarts tags at 0 and drops the old
            // configs, so the new items line up with the parameter list.
            hideLayoutInner();
            showLayoutContainer();
            clear();
            // The enabled flag is not passed to addItem; the toolbar branch below applies it
            // afterwards.
            for (BottomNavigationMenuItemConfig menuItemConfig :
                    layoutParameter.bottomNavigationMenuItemConfigList) {
                addItem(
                        menuItemConfig.defaultIconId,
                        menuItemConfig.selectedIconId,
                        menuItemConfig.clickListener);
            }
            showLayoutInner(); // should be shown after addItem is called
            // A null pager is allowed; clicks then skip the page switch.
            bindWithViewPager(layoutParameter.bottomNavigationMenuViewPager);
            if (this.displayMode == LayoutParameter.PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TAB) {
                // An index outside 0..size-1 matches no item, so every icon gets its default image
                // and the gray filter.
                setSelected(layoutParameter.bottomNavigationMenuSelectedIndex);
            }
            if (this.displayMode
                    == LayoutParameter.PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TOOLBAR) {
                // List index i maps to imageViewList index i because both were filled in the same
                // order.
                for (int index = 0;
                        index < layoutParameter.bottomNavigationMenuItemConfigList.size();
                        index++) {
                    BottomNavigationMenuItemConfig menuItemConfig =
                            layoutParameter.bottomNavigationMenuItemConfigList.get(index);
                    setEnabled(index, menuItemConfig.enabled);
                }
            }
        }
    }

    private void showLayoutContainer() { // visible
        this.constraintlayoutContainer.setVisibility(View.VISIBLE);
    }

    private void hideLayoutContainer() { // hide
        this.constraintlayoutContainer.setVisibility(View.GONE);
    }

    private void showLayoutInner() {
        this.linearContainerInner.setVisibility(View.VISIBLE);
    }

    private void hideLayoutInner() {
        this.linearContainerInner.setVisibility(View.GONE);
    }

    /**
     * Creates the view, registers its config under a fresh view id and tags the view with its
     * position. It then gives every item the same weight so they share the row equally.
     */
    private void addItem(Integer defaultIconId, Integer selectedIconId, View.OnClickListener listener) {
        int viewId = View.generateViewId();
        ImageView imageView = new ImageView(this.context);
        BottomNavigationMenuItemConfig bottomNavigationMenuItemConfig = new BottomNavigationMenuItemConfig();
        bottomNavigationMenuItemConfig.defaultIconId = defaultIconId;
        bottomNavigationMenuItemConfig.selectedIconId = selectedIconId;
        bottomNavigationMenuItemConfig.clickListener = listener;
        this.bottomNavigationMenuItemConfigMap.put(viewId, bottomNavigationMenuItemConfig);
        imageView.setId(viewId);
        // The tag is taken before the add, so the first item gets 0, the second 1, and so on.
        imageView.setTag(this.imageViewList.size());
        imageView.setImageResource(defaultIconId);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(getItemOnClickListener());
        int weightSumSum = 100;
        // This is integer division before the float conversion: with two existing items, 100 / 3
        // gives 33, so the weight is 33.0f.
        float defaultItemWeight = weightSumSum / (this.imageViewList.size() + 1);
        LinearLayout.LayoutParams linearLayoutParamter = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                defaultItemWeight);
        imageView.setLayoutParams(linearLayoutParamter);
        // Every existing view receives the same LayoutParams instance, so all items end up with
        // equal weight whatever the truncated value is.
        for (ImageView existingImageView : this.imageViewList) {
            existingImageView.setLayoutParams(linearLayoutParamter);
        }
        this.imageViewList.add(imageView);
        // Before the first layout, the view is only kept in the list;
        // ContainerInitCompleteListener attaches it later.
        if (this.containerIsLayouted) {
            this.linearContainerInner.addView(imageView);
        }
    }

    private void clear() {
        this.imageViewList.clear();
        this.linearContainerInner.removeAllViews();
        this.bottomNavigationMenuItemConfigMap = new HashMap<Integer, BottomNavigationMenuItemConfig>();
    }

    private void setDisplayMode(int displayMode) {
        if (displayMode != LayoutParameter.PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TAB
                && displayMode != LayoutParameter.PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TOOLBAR) {
            return;
        }
        this.displayMode = displayMode;
    }

    /**
     * Only works in tab mode. The item at index gets its selected icon with no filter, and every
     * other item is reset to its default icon with a gray MULTIPLY color filter.
     */
    private void setSelected(int index) {
        if (this.displayMode != LayoutParameter.PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TAB) {
            return;
        }
        int grayColor = 0xFF888888;
        PorterDuff.Mode colorFilterMode = PorterDuff.Mode.MULTIPLY;
        for (int currentIndex = 0; currentIndex < imageViewList.size(); currentIndex++) {
            ImageView imageView = imageViewList.get(currentIndex);
            // The config is looked up by the view id that addItem registered.
            BottomNavigationMenuItemConfig bottomNavigationMenuItemConfig = bottomNavigationMenuItemConfigMap.get(imageView.getId());
            if (currentIndex == index) {
                imageView.setImageResource(bottomNavigationMenuItemConfig.selectedIconId); // Reset image
                imageView.getDrawable().clearColorFilter();
            } else {
                imageView.setImageResource(bottomNavigationMenuItemConfig.defaultIconId); // Reset image
                imageView.getDrawable().setColorFilter(grayColor, colorFilterMode);
            }
        }
    }

    /**
     * Only works in toolbar mode. The gray filter is applied to, or cleared from, the current
     * drawable without changing its image. An index outside the list throws
     * IndexOutOfBoundsException.
     */
    void setEnabled(int index, boolean enabled) {
        if (this.displayMode != LayoutParameter.PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TOOLBAR) {
            return;
        }
        int grayColor = 0xFF888888;
        PorterDuff.Mode colorFilterMode = PorterDuff.Mode.MULTIPLY;
        ImageView imageView = imageViewList.get(index);
        if (enabled) {
            imageView.getDrawable().clearColorFilter();
        } else {
            imageView.getDrawable().setColorFilter(grayColor, colorFilterMode);
        }
    }

    private void bindWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private View.OnClickListener getItemOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the item's position, which is also used as the pager page index.
                int selectedTag = (Integer)view.getTag();
                // Order inside the handler: highlight the tab, switch the page, then call the
                // item's own listener with the same view.
                if (displayMode == LayoutParameter.PARAM_BOTTOM_NAVIGATION_MENU_DISPLAY_MODE_TAB) {
                    setSelected(selectedTag);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(selectedTag);
                }
                BottomNavigationMenuItemConfig bottomNavigationMenuItemConfig = bottomNavigationMenuItemConfigMap.get(view.getId());
                if (bottomNavigationMenuItemConfig.clickListener != null) {
                    bottomNavigationMenuItemConfig.clickListener.onClick(view);
                }
            }
        };
    }

    /**
     * Runs on every global layout pass until it is removed; the flag makes only the first call do
     * any work.
     */
    private class ContainerInitCompleteListener
            implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            if (containerIsLayouted) {
                return;
            }
            containerIsLayouted = true;
            List<ImageView> imageViewList = BottomNavigationMenuLayoutHandler.this.imageViewList;
            if (imageViewList == null || imageViewList.size() < 1) {
                return;
            }
            LinearLayout linearLayoutContianer =
                    BottomNavigationMenuLayoutHandler.this.linearContainerInner;
            for (ImageView existingImageView : imageViewList) {
                linearLayoutContianer.addView(existingImageView);
            }
            // Removal is reached only when items existed at the first layout; otherwise the
            // listener stays registered but returns at the flag check.
            linearLayoutContianer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
