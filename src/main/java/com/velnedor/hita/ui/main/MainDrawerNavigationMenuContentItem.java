/*
 * A drawer menu row that inflates its own layout into itself and shows a title, an optional badge
 * and an icon. Title, badge and icon can come from XML attributes, and title and badge also from
 * setters that hide the text view when given null or empty text. setSelected swaps both the icon
 * and the row background between the default and selected drawables set beforehand, and index is
 * stored for callers.
 */
package com.velnedor.hita.ui.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velnedor.hita.R;

public class MainDrawerNavigationMenuContentItem extends ConstraintLayout {

    /**
     * Kept from init for the drawable lookups in setSelected.
     */
    private Context context;
    private TextView textTitle;
    private TextView textBadge;
    /**
     * Both icon ids start at 0, which is no resource id, so setDefaultIcon and setSelectedIcon
     * must run before setSelected.
     */
    private int defaultDrawableId;
    private int selectedDrawabledId;
    /**
     * Position kept for callers; nothing in this class reads it.
     */
    private int index;

    // constructor
    public MainDrawerNavigationMenuContentItem(Context context) {
        super(context);
        // Null attrs skips the styled-attribute read in init.
        init(context, null);
    }
    public MainDrawerNavigationMenuContentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public MainDrawerNavigationMenuContentItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }



    // method
    public void setTitleText(String titleText) {

        // Null or empty hides the title with GONE so it takes no space; e.g. "Logout" shows it, ""
        // hides it.
        if (titleText != null && titleText.isEmpty() == false) {
            this.textTitle.setVisibility(View.VISIBLE);
            this.textTitle.setText(titleText);
        } else {
            this.textTitle.setVisibility(View.GONE);
        }
    }

    public void setBadgeText(String badgeText) {

        // Same rule as the title: e.g. "3" shows the badge, null or "" removes it from the layout.
        if (badgeText != null && badgeText.isEmpty() == false) {
            this.textBadge.setVisibility(View.VISIBLE);
            this.textBadge.setText(badgeText);
        } else {
            this.textBadge.setVisibility(View.GONE);
        }
    }

    public void setDefaultIcon(int drawableId) {
        defaultDrawableId = drawableId;
    }
    public void setSelectedIcon(int drawableId) {
        selectedDrawabledId = drawableId;
    }

    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    @Override
    public void setSelected(boolean selected) {

        // true picks the selected icon and the pressed background shape, false the default icon
        // and default background.
        int iconDrawableId = selected == true ? selectedDrawabledId : defaultDrawableId;
        Drawable iconDrawable = ContextCompat.getDrawable(context, iconDrawableId);
        ((ImageView)findViewById(R.id.image_common_base_drawer_navigation_menu_item_icon)).setImageDrawable(iconDrawable);

        int backgroundDrawableId = selected == true ? R.drawable.shape_ui_base_drawer_navigation_menu_content_item_pressed : R.drawable.shape_ui_base_drawer_navigation_menu_content_item_default;
        Drawable backgroundDrawable = ContextCompat.getDrawable(context, backgroundDrawableId);
        findViewById(R.id.constraintlayout_ui_base_drawer_navigation_menu_item_container).setBackground(backgroundDrawable);
    }

    private void init(Context context, AttributeSet attrs) {

        this.context = context;

        // Inflates with this as root, so the item's children attach directly and the findViewById
        // calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.view_ui_base_drawer_navigation_menu_content_item, this);

        this.textTitle = (TextView)findViewById(R.id.text_common_base_drawer_navigation_menu_item_title);
        this.textBadge = (TextView)findViewById(R.id.text_common_base_drawer_navigation_menu_item_badge);

        // Styled attributes are read only when XML supplied at least one; title and badge go
        // through the setters, so empty values hide the views.
        if (attrs != null && attrs.getAttributeCount() >= 1) {

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.activity_common_base_drawer_navigation_menu);
            if (typedArray != null) {

                String titleText = typedArray.getString(R.styleable.activity_common_base_drawer_navigation_menu_drawer_navigation_menu_content_item_title_text);
                setTitleText(titleText);

                String badgeText = typedArray.getString(R.styleable.activity_common_base_drawer_navigation_menu_drawer_navigation_menu_content_item_badge_text);
                setBadgeText(badgeText);

                // The XML icon is set directly and not stored as default or selected, so the first
                // setSelected call replaces it.
                Drawable icon = typedArray.getDrawable(R.styleable.activity_common_base_drawer_navigation_menu_drawer_navigation_menu_content_item_icon_src);
                ((ImageView)findViewById(R.id.image_common_base_drawer_navigation_menu_item_icon)).setImageDrawable(icon);

                // Returns the TypedArray to its pool; it must not be used after this.
                typedArray.recycle();
            }
        }
    }
}
