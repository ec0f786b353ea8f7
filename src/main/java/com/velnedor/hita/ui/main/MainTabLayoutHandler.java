package com.velnedor.hita.ui.main;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnedor.hita.R;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main tab layout handler
 */
public class MainTabLayoutHandler {
    /** LayoutInflater : Instance of LayoutInflater */
    private LayoutInflater layoutInflater;

    /** ViewPager : The view pager on main tab */
    private ViewPager viewPager;

    /** FragmentManager : The instance of FragmentManager */
    private FragmentManager fragmentManager;

    /** MainTabOnSwitchListner : Tab switching listener */
    private MainTabOnSwitchListner mainTabOnSwitchListner;

    /** List<MainTabConfig> : List of MainTabConfig, Referenced fragment and view */
    private List<MainTabConfig> mainTabConfigList;



    /**
     * @constructor
     *
     * @param layoutInflater Instance of LayoutInflater
     * @param viewPager The view pager on main tab
     * @param fragmentManager Instance of FragmentManager
     * @param mainTabTapConfigList List of MainTabConfig, Referenced fragment and view
     * @param mainTabOnSwitchListner Tab switching listener
     */
    public MainTabLayoutHandler(LayoutInflater layoutInflater, ViewPager viewPager, FragmentManager fragmentManager, List<MainTabConfig> mainTabTapConfigList, MainTabOnSwitchListner mainTabOnSwitchListner) {
        //
        // Keep instances
        //
        this.layoutInflater = layoutInflater;
        this.viewPager = viewPager;
        this.fragmentManager = fragmentManager;
        this.mainTabConfigList = mainTabTapConfigList;
        this.mainTabOnSwitchListner = mainTabOnSwitchListner;
    }



    /**
     * Initialize layout
     *
     * @return View
     */
    public View init() {
        //
        // Init fragmentList
        //
        List<Fragment> fragmentList = new ArrayList<>();
        // Both lists follow the order of mainTabConfigList, so page i shows config i's fragment
        // and tab i gets config i's view.
        for (MainTabConfig mainTabConfig: this.mainTabConfigList) {
            fragmentList.add(mainTabConfig.fragment);
        }


        //
        // Init viewList
        //
        List<View> viewList = new ArrayList<>();
        for (MainTabConfig mainTabConfig: this.mainTabConfigList) {
            viewList.add(mainTabConfig.tabView);
        }


        //
        // Create page change listener
        //
        final ViewPager.OnPageChangeListener onPageChangeListener = new MainTabOnPageChangeListenerImpl(this.viewPager, this.mainTabOnSwitchListner);


        //
        // Set pagerAdapter
        //
        this.viewPager.setAdapter(new MainTabFragmentPagerAdapter(this.fragmentManager, fragmentList));


        //
        // Set page change listener
        //
        this.viewPager.addOnPageChangeListener(onPageChangeListener);
        // Adding a listener does not fire onPageSelected for the page already showing. Posting one
        // call after setup gives the switch listener the starting page's layout parameter.
        this.viewPager.post(new Runnable() {
            //
            //
            // RUN
            //
            @Override
            public void run() {
                //
                // Exe page change handler, for update pagerAdapter
                //
                onPageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        });


        //
        // Init container view
        //
        ConstraintLayout mainTabLayoutContainer = (ConstraintLayout)this.layoutInflater.inflate(R.layout.view_ui_main_tablayout, null);


        //
        // Get common tabLayout
        //
        TabLayout tabLayout = (TabLayout)mainTabLayoutContainer.findViewById(R.id.tab_common_base);


        //
        // Link tab layout to view pager
        //
        tabLayout.setupWithViewPager(this.viewPager);


        //
        // Add custom tab views for ui tabs
        //
        for (int i = 0; i < viewList.size(); i++) {
            //
            // Set custom view for tab
            //
            tabLayout.getTabAt(i).setCustomView(viewList.get(i));
        }


        //
        // Return tab layout container
        //
        return mainTabLayoutContainer;
    }



    /**
     * Show TA tab content on main layout
     *
     * @return void
     */
    public void showTA() {
        //
        // Switch to the first tab
        //
        this.viewPager.setCurrentItem(0);
    }








    /**
     * The tab switching listener
     */
    public interface MainTabOnSwitchListner {
        /**
         * Exe tab switching action
         *
         * @param newLayoutParameterCopy LayoutParameter : The new layout parameter for main layout
         *
         * @return void
         */
        public void onSwitchTab(LayoutParameter newLayoutParameterCopy);
    }








    /***************************************************************************
     ***************************************************************************
     * PRIVATE CLASS
     ***************************************************************************
     ***************************************************************************/

    /************************************************************************
     * The on page change listener implementation for main fragments
     ************************************************************************/
    private class MainTabOnPageChangeListenerImpl implements ViewPager.OnPageChangeListener {
        /** ViewPager : The view pager on main tab */
        private ViewPager viewPager;

        /** MainTabOnSwitchListner : Tab switching listener */
        private MainTabOnSwitchListner mainTabOnSwitchListner;


        /**
         * @constructor
         *
         * @param viewPager The view pager on main tab
         * @param mainTabOnSwitchListner Tab switching listener
         */
        public MainTabOnPageChangeListenerImpl(ViewPager viewPager, MainTabOnSwitchListner mainTabOnSwitchListner) {
            this.viewPager = viewPager;
            this.mainTabOnSwitchListner = mainTabOnSwitchListner;
        }


        //
        // ON PAGE SCROLLED
        //
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }


        //
        // ON PAGE SCROLL STATE CHANGED
        //
        @Override
        public void onPageScrollStateChanged(int state) {
        }


        //
        // ON PAGE SELECTED
        //
        @Override
        public void onPageSelected(int position) {
            //
            // Selected fragment
            //
            UIFragment selectedFragment = (UIFragment)((FragmentPagerAdapter)this.viewPager.getAdapter()).getItem(position);


            //
            // Get new layout parameter Copy from selected fragment
            //
            LayoutParameter newLayoutParameterCopy = selectedFragment.getLayoutParameterCopy();
            // Every page fragment must be a UIFragment, and getItem must not return null for this
            // position, or the cast or the call fails. The page position is written into
            // toolbarOverlapRightViewTag before the parameter is passed on.
            newLayoutParameterCopy.toolbarOverlapRightViewTag = position;


            //
            // Call tab switch handler
            //
            this.mainTabOnSwitchListner.onSwitchTab(newLayoutParameterCopy);
        }
    }



    /************************************************************************
     * The fragment page adapter on main tab
     ************************************************************************/
    private  class MainTabFragmentPagerAdapter extends FragmentPagerAdapter {
        /** fragmentList : List of fragment */
        private List<Fragment> fragmentList;



        /**
         * @constructor
         *
         * @param fragmentManager FragmentManager : The instance of FragmentManager
         * @param fragmentList List<Fragment> : A list of fragment instances
         */
        public MainTabFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
            // The adapter keeps the caller's list reference; it does not copy it.
            super(fragmentManager);

            //
            // Init fragmentList
            //
            this.fragmentList = fragmentList;
        }



        //
        // GET ITEM
        //
        @Override
        public Fragment getItem(int position) {
            //
            // Check fragmentList
            //
            if (this.fragmentList == null){
                // A null list means no pages; getCount returns 0 in the same case.
                return null;
            }


            //
            // Validation position of fragment
            //
            if (position > this.fragmentList.size()-1) {
                // Positions past the end return null. Negative positions are not checked and reach
                // List.get, which throws.
                return null;
            }


            //
            // Return selected fragment instance
            //
            return this.fragmentList.get(position);
        }


        //
        // GET COUNT
        //
        @Override
        public int getCount() {
            return (this.fragmentList == null)? 0 : this.fragmentList.size();
        }
    }








    /***************************************************************************
     ***************************************************************************
     * PUBLIC CLASS
     ***************************************************************************
     ***************************************************************************/

    /************************************************************************
     * The model class for MainTabConfig
     ************************************************************************/
    public static class MainTabConfig {
        /**
         * fragment and tabView form one tab. The tab's position is the config's index in the list
         * passed to MainTabLayoutHandler.
         */
        public Fragment fragment;
        public View tabView;
    }
}
