/*
 * Pairs a ViewPager with a TabLayout of dot indicators and turns child views placed inside it into
 * pages. Inflating its own layout first adds the pager and tab bar through the normal addView
 * path. Once both exist, each later child is moved into the shared page list, the adapter is told
 * the data changed, and every tab gets a fresh icon built from the two drawables read from the
 * styled attributes.
 */
package com.velnedor.hita.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnedor.hita.R;

import java.util.ArrayList;
import java.util.List;

public class DotTabView extends ConstraintLayout {
    /**
     * A page that implements this is asked to redraw as it is added.
     */
    public interface ReDrawableInterface {
        void redraw();
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * The adapter keeps this same list, so adding here is what makes a page appear after
     * notifyDataSetChanged.
     */
    private List<View> viewList = new ArrayList<View>();
    private Drawable selectedDrawable;

    private Drawable defaultDrawable;
    public DotTabView(Context context) {
        super(context);
        initView(context, null);
    }

    public DotTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DotTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // While initView inflates the frame, the pager or tab bar is not yet present, so those
        // views go in as normal children.
        if(null == findViewById(R.id.pager) || null == findViewById(R.id.tab_common_base)) {//如果沒有按照XML發佈view
            super.addView(child, index, params);
        } else { //如果有按照XML發佈, 則pager使用自己的addview方法
            // From then on, children such as those declared in XML inside this view become pages
            // instead of direct children.
            viewList.add(child);
            pagerAdapter.notifyDataSetChanged();
            if(child instanceof ReDrawableInterface) {
                ((ReDrawableInterface) child).redraw();
            }
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    300,
                    10
            );
            // setupWithViewPager makes the tab bar repopulate from the adapter when data changes,
            // which drops the old icons, so every tab gets a new StateListDrawable.
            for(int i = 0; i < tabLayout.getTabCount(); i++) {
                (tabLayout.getTabAt(i)).setIcon(getTablayoutStateListDrawable());
            }
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.widget_ui_dottabview, this);

        pagerAdapter = new DotTabViewPagerAdapter(viewList);
        viewPager = (ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tab_common_base);
        // Passing true lets the tab bar follow later adapter changes.
        tabLayout.setupWithViewPager(viewPager, true);
        // Index 1 is taken as the selected dot and index 0 as the default. With null attrs, as
        // from the one-argument constructor, both drawables come back null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.widget_common_dodtaview);

        if(null != typedArray) {
            selectedDrawable = typedArray.getDrawable(1);
            defaultDrawable = typedArray.getDrawable(0);
            typedArray.recycle();
        }
    }

    private class DotTabViewPagerAdapter extends PagerAdapter {
        private List<View> viewList;
        public DotTabViewPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
            if(null == this.viewList) {
                this.viewList = new ArrayList<View>();
            }
        }
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A position past the list returns null instead of throwing.
            if(position >= viewList.size()) {
                return null;
            }
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the test.
            return object == view;
        }
    }

    /**
     * The selected state must be added before the empty state set, because a StateListDrawable
     * uses the first matching entry and an empty set matches every state.
     */
    private StateListDrawable getTablayoutStateListDrawable(){
        StateListDrawable stateListDrawable = new StateListDrawable();

        //选中状态使用selectedDrawable
        if(null != selectedDrawable) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected},selectedDrawable);
        }

        //其他状态使用defaultDrawable
        if(null != defaultDrawable) {
            stateListDrawable.addState(new int []{}, defaultDrawable);
        }
        return stateListDrawable;
    }
}
