package com.velnedor.hita.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultProductTokenGson;
import com.velnedor.hita.R;
import com.velnedor.hita.cloud.util.CloudConstantUtil;
import com.velnedor.hita.util.Base64StrUtil;
import com.velnedor.hita.util.LayoutUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.widget.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The Drawer Navigation Menu layout handler for MainActivity
 */
public class MainDrawerNavigationMenuLayoutHandler {
    /** reference of Activity */
    private Activity activity;

    /** reference of LayoutInflater */
    private LayoutInflater layoutInflater;

    /** ConstraintLayout : Container of Drawer Navigation Menu layout */
    private ConstraintLayout constraintLayoutContainer;

    /** LinearLayout : Container of Drawer Navigation Menu content site Item */
    private LinearLayout contentSiteItemContainer;

    /** int : Current screen width */
    private int screenWidth;

    /** MainDrawerNavigationMenuContentItem List : Content site item list on Drawer Navigation Menu */
    private List<MainDrawerNavigationMenuContentItem> contentSiteItemList;

    /** List<UserInfoReadResultProductTokenGson> : IES site data list on Drawer Navigation Menu */
    private List<UserInfoReadResultProductTokenGson> iesSiteDataList;

    /** MainDrawerNavigationMenuEventListener : The event listener for Drawer Navigation Menu */
    private MainDrawerNavigationMenuEventListener eventListener;

    /** int : Current status bar height */
    private int statusBarHeight;



    /**
     * @constructor
     *
     * @param activity Instance of Activity
     * @param layoutInflater Instance of LayoutInflater
     * @param screenWidth int : Current screen width
     * @param statusBarHeight int : Current status bar height
     */
    public MainDrawerNavigationMenuLayoutHandler(Activity activity, LayoutInflater layoutInflater, int screenWidth, int statusBarHeight) {
        //
        // Assign to property
        //
        this.activity = activity;
        this.layoutInflater = layoutInflater;
        this.screenWidth = screenWidth;
        this.statusBarHeight = statusBarHeight;
    }



    /**
     * Initialize layout
     *
     * @return ConstraintLayout Instance
     */
    public ConstraintLayout init() {
        //
        // Initialize constraint layout container
        //
        this.constraintLayoutContainer = (ConstraintLayout)this.layoutInflater.inflate(R.layout.view_ui_main_drawer_navigation_menu, null);


        //
        // Get contentSiteItemContainer
        //
        this.contentSiteItemContainer = (LinearLayout)this.constraintLayoutContainer.findViewById(R.id.linear_base_drawer_navigation_menu_ies_site_container);


        //
        // Init header Section
        //
        this.initHeader();


        //
        // Init content Section
        //
        this.initContent();


        //
        // Return constraint layout container
        //
        return this.constraintLayoutContainer;
    }



    /**
     * Refresh Drawer Navigation Menu layout
     *
     * @return void
     */
    public void refreshLayout() {
        //
        // Exe refresh layout handler
        //
        this.refreshLayout(0L);
    }



    /**
     * Refresh Drawer Navigation Menu layout
     *
     * @param messageBadgeInteger Long : messages counter
     *
     * @return void
     */
    public void refreshLayout(Long messageBadgeInteger) {
        //
        // Clear old data
        //
        this.contentSiteItemContainer.removeAllViews();
        // Clear before rebuilding so repeated refreshes do not stack duplicate site items.
        // contentSiteItemList must hold exactly the items now in the container, because the click
        // listener walks it to move the selection.
        this.contentSiteItemList = new ArrayList<>();


        //
        // Show teammodel account id
        //
        TextView textID = (TextView)this.constraintLayoutContainer.findViewById(R.id.text_base_drawer_navigation_head_user_id);
        textID.setText(PreferencesUtil.getInstance().getTeammodelAccountId());


        //
        // Show user name
        //
        TextView textName = (TextView)this.constraintLayoutContainer.findViewById(R.id.text_base_drawer_navigation_head_user_name);
        textName.setText(PreferencesUtil.getInstance().getTeammodelAccountName());


        //
        // Show user profile image
        //
        if(PreferencesUtil.getInstance().getTeammodelProfilePicture() != null && !PreferencesUtil.getInstance().getTeammodelProfilePicture().equals("")){
            // Only a non-empty stored picture is decoded. When it is null or empty the image view
            // keeps whatever it showed before.
            Bitmap bitmap = Base64StrUtil.getInstance().parseImage(PreferencesUtil.getInstance().getTeammodelProfilePicture());
            CircleImageView circleImageView = (CircleImageView)this.constraintLayoutContainer.findViewById(R.id.image_base_drawer_navigation_head);
            circleImageView.setImageBitmap(bitmap);
        }


        //
        // Adjust Width of Drawer Navigation Menu
        //
        float widthScale = 0.776F;
        // The drawer takes 77.6% of the screen width, truncated by the int cast. For example, 1080
        // px * 0.776 = 838.08, which becomes 838.
        float contentWidth = (this.screenWidth * widthScale);
        LayoutUtil.setViewWidth(this.constraintLayoutContainer, 0, (int)contentWidth);


        //
        // Get iesSiteDataList
        //
        this.iesSiteDataList = PreferencesUtil.getInstance().getTeammodelAccountProductTokenList();
        //
        // Check if user has IES Site
        //
        boolean hasIesSite = (this.iesSiteDataList != null && this.iesSiteDataList.size() > 0);

        //
        // Show SiteItem messages text
        //
        MainDrawerNavigationMenuContentItem siteItemMessages = (MainDrawerNavigationMenuContentItem)this.constraintLayoutContainer.findViewById(R.id.item_base_drawer_navigation_menu_ies_site_message);
        // The messages item is shown only when there is at least one IES site.
        siteItemMessages.setVisibility((hasIesSite)?View.VISIBLE:View.GONE);
        // messageBadgeInteger is unboxed for this comparison, so it must not be null. Zero clears
        // the badge; any other value is shown as its decimal text.
        if (messageBadgeInteger == 0){
            siteItemMessages.setBadgeText("");
        }else{
            siteItemMessages.setBadgeText(messageBadgeInteger+"");
        }
        //
        // Show SiteItem no_binding layout
        //
        ConstraintLayout constraintLayoutNoBinding = (ConstraintLayout)this.constraintLayoutContainer.findViewById(R.id.constraintlayout_base_drawer_navigation_menu_ies_site_no_binding);
        // Reset visibility and listener first, because refreshLayout runs repeatedly and the site
        // list can change between calls.
        constraintLayoutNoBinding.setVisibility(View.GONE);
        constraintLayoutNoBinding.setOnClickListener(null);
        if(!hasIesSite){
            constraintLayoutNoBinding.setVisibility(View.VISIBLE);
            constraintLayoutNoBinding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // eventListener is read at click time, so a listener set after this refresh is
                    // still used.
                    if(eventListener != null){
                        //
                        // Show no auth dialog to drawer menu
                        //
                        eventListener.onShowNoAuthDialog();
                    }

                }
            });
        }else{
            //
            // DEFINE site item click listener
            //
            View.OnClickListener siteItemClickListener = new View.OnClickListener() {
                //
                // ON CLICK
                //
                @Override
                public void onClick(View view) {
                    //
                    // Get list index
                    //
                    int index = ((MainDrawerNavigationMenuContentItem)view).getIndex();


                    //
                    // Store current IES Site index
                    //
                    PreferencesUtil.getInstance().setTeammodelAccountProductTokenSelectedIndex(index);


                    //
                    // Mark only the clicked site item as selected
                    //
                    for (MainDrawerNavigationMenuContentItem siteItem : contentSiteItemList) {
                        // Selection is matched by the index stored on each item (setIndex below),
                        // not by position in the container.
                        siteItem.setSelected((siteItem.getIndex() == index));
                    }

                    //
                    // Call event listener to switch IES site
                    //
                    if(eventListener != null){
                        //
                        // Get IES Site data
                        //
                        UserInfoReadResultProductTokenGson iesSiteData = iesSiteDataList.get(index);
                        // The index is the item's position in iesSiteDataList as of the last
                        // refresh. Both the items and this field are replaced together on each
                        // refresh, which keeps them in step.
                        String iesSiteName = iesSiteData.getStation();
                        String iesSiteUrl = iesSiteData.getUrl();
                        String iesSiteToken = iesSiteData.getToken();

                        //
                        // Switch to IES site
                        //
                        eventListener.onIesSiteSwitch(iesSiteName, iesSiteUrl, iesSiteToken);
                    }
                }
            };

            //
            // Get selected site index
            //
            int selectedIndex = PreferencesUtil.getInstance().getTeammodelAccountProductTokenSelectedIndex();

            //
            // Add IES Site list content
            //
            for (int siteIndex=0; siteIndex<this.iesSiteDataList.size(); siteIndex++) {
                //
                // Get IES Site data
                //
                UserInfoReadResultProductTokenGson iesSiteData = this.iesSiteDataList.get(siteIndex);

                //
                // Create new IES site item
                //
                MainDrawerNavigationMenuContentItem siteItem = new MainDrawerNavigationMenuContentItem(this.activity);

                //
                // Configure site item layout params
                //
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so this is a 10 px gap above each site item, not 10 dp.
                linearLayoutParams.setMargins(0, 10, 0, 0);

                //
                // Apply layout params to site item
                //
                siteItem.setLayoutParams(linearLayoutParams);

                //
                // Store current IES Site control index
                //
                siteItem.setIndex(siteIndex);


                //
                // Show iesSpace here
                //
                if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenSelectedIndex() == siteIndex){
                    // Both stored space strings must parse as floats; Float.parseFloat throws on
                    // null or non-numeric text. Each value is divided by 1024 and rounded half-up
                    // to one decimal place. For example, "2560" becomes 2.5 and "10240" becomes
                    // 10.0.
                    float numberFloatTotal = Float.parseFloat(PreferencesUtil.getInstance().getIESSpaceTotal());
                    float numberDivTotal = numberFloatTotal / 1024F;
                    // new BigDecimal(float) uses the exact binary value of the float, so a value
                    // that is not exactly representable rounds from its binary expansion, not its
                    // decimal spelling.
                    BigDecimal totalResult = new BigDecimal(numberDivTotal).setScale(1,BigDecimal.ROUND_HALF_UP);
                    float total = totalResult.floatValue();

                    float numberFloatAvailable = Float.parseFloat(PreferencesUtil.getInstance().getIESSpaceAvailable());
                    float numberDivAvailable = numberFloatAvailable / 1024F;
                    BigDecimal availableResult = new BigDecimal(numberDivAvailable).setScale(1,BigDecimal.ROUND_HALF_UP);
                    float available = availableResult.floatValue();
                    // A negative available figure is shown as 0.0. The clamp comes after rounding.
                    if (available < 0){
                        available =  0.0f;
                    }
                    //
                    // Configure IES Site site item "Title text"
                    //
                    String siteTitle = CloudConstantUtil.getIESSiteName(this.activity ,iesSiteData.getStation()) + "(" + available + "GB/" + total + " GB" + ")";
                    siteItem.setTitleText(siteTitle);
                }else{
                    //
                    // Configure IES Site site item "Title text"
                    //
                    String siteTitle = CloudConstantUtil.getIESSiteName(this.activity, iesSiteData.getStation());
                    siteItem.setTitleText(siteTitle);
                }

                //
                // Configure IES Site site item "badge text"
                //
                siteItem.setBadgeText(null);

                //
                // Configure IES Site site item "icon"
                //
                siteItem.setDefaultIcon(R.drawable.hita_mainmenu_iesserver_default);
                siteItem.setSelectedIcon(R.drawable.hita_mainmenu_iesserver_selected);

                //
                // Configure IES Site site item "click"
                //
                siteItem.setOnClickListener(siteItemClickListener);

                //
                // Configure IES Site site item "selected"
                //
                siteItem.setSelected((siteIndex == selectedIndex));


                //
                // Add IES Site site item to container
                //
                this.contentSiteItemContainer.addView(siteItem);


                //
                // Store IES Site site item
                //
                this.contentSiteItemList.add(siteItem);
            }
        }
    }
    


    /**
     * Configure event listener
     *
     * @param eventListener MainDrawerNavigationMenuEventListener Instance
     *
     * @return void
     */
    public void setEventListener(MainDrawerNavigationMenuEventListener eventListener) {
        // The listener may be set or replaced at any time. Every click handler reads this field
        // when it fires and does nothing while it is null.
        this.eventListener = eventListener;
    }

    /**
     * Initialize the header section
     *
     * @return void
     */
    private void initHeader() {
        //
        // Set top space height to status bar height
        //
        LayoutUtil.setViewHeight(this.constraintLayoutContainer, R.id.view_base_drawer_navigation_head_top_space, this.statusBarHeight);

        //
        // Configure head click listener
        //
        View constraintLayoutHeader = this.constraintLayoutContainer.findViewById(R.id.constraintlayout_base_navigation_header_container);
        constraintLayoutHeader.setOnClickListener(new View.OnClickListener() {
            //
            // ON CLICK
            //
            @Override
            public void onClick(View view) {
                //
                // Call event listener
                //
                if(eventListener != null){
                    //
                    // Open teammodel id setting
                    //
                    eventListener.onOpenTeammodelIdSetting(false);
                }
            }
        });
    }



    /**
     * Initialize the content section
     *
     * @return void
     */
    private void initContent() {
       //
       // Init menu items : HiTA connection
       //
       View itemHitaConnectQRCodeScan = this.constraintLayoutContainer.findViewById(R.id.item_base_drawer_navigation_menu_hita_connect);
       itemHitaConnectQRCodeScan.setOnClickListener(new View.OnClickListener() {
           //
           // ON CLICK
           //
           @Override
           public void onClick(View view) {
               //
               // Call event listener
               //
               if(eventListener != null){
                   //
                   // HiTA connection QRCode scan
                   //
                   eventListener.onHiTAConnectQRCodeScan();
               }
           }
       });


        //
        // Init menu items : Messages
        //
       View itemEnoteMessage = this.constraintLayoutContainer.findViewById(R.id.item_base_drawer_navigation_menu_ies_site_message);
       // The messages listener is attached once here, while its visibility is toggled on every
       // refresh.
       itemEnoteMessage.setOnClickListener(new View.OnClickListener() {
           //
           // ON CLICK
           //
           @Override
           public void onClick(View view) {
               //
               // Call event listener
               //
               if(eventListener != null){
                   //
                   // Open enote
                   //
                   eventListener.onOpenEnote();
               }
           }
       });

       //
       // Init menu items : Sokrates Observation
       //
       View itemSokratesObservation = this.constraintLayoutContainer.findViewById(R.id.item_base_drawer_navigation_menu_other_sokrates);
       itemSokratesObservation.setOnClickListener(new View.OnClickListener() {
           //
           // ON CLICK
           //
           @Override
           public void onClick(View view) {
               //
               // Call event listener
               //
               if(eventListener != null){
                   //
                   // Open sokrates observation
                   //
                   eventListener.onOpenSokratesObservation();
               }
           }
       });


        //
        // Init menu items : About
        //
        View itemAbout = this.constraintLayoutContainer.findViewById(R.id.item_base_drawer_navigation_menu_other_about);
        itemAbout.setOnClickListener(new View.OnClickListener() {
            //
            // ON CLICK
            //
            @Override
            public void onClick(View view) {
                //
                // Call event listener
                //
                if(eventListener != null){
                    //
                    // Open about
                    //
                    eventListener.onAppAbout();
                }
            }
        });


        //
        // Init menu items : Debug
        //
        View itemDebug = this.constraintLayoutContainer.findViewById(R.id.item_base_drawer_navigation_menu_other_debug);
        // The debug item is always hidden; it gets no click listener.
        itemDebug.setVisibility(View.GONE);


        //
        // Init menu items : Logout
        //
        View constraintLayoutLogout = this.constraintLayoutContainer.findViewById(R.id.constraintlayout_base_navigation_menu_content_logout);
        // Logout asks for confirmation first. The listener is checked again in the dialog callback
        // because it may change while the dialog is open.
        constraintLayoutLogout.setOnClickListener(new View.OnClickListener() {
            //
            // ON CLICK
            //
            @Override
            public void onClick(View view) {
                //
                // Call event listener
                //
                if(eventListener != null){
                    //
                    // Show alert dialog
                    //
                    new AlertDialog.Builder(activity)
                        .setTitle(activity.getResources().getString(R.string.logout_confirm_title))
                        .setMessage(activity.getResources().getString(R.string.logout_confirm_content))
                        .setNegativeButton(activity.getResources().getString(R.string.logout_cancel), null)
                        .setPositiveButton(activity.getResources().getString(R.string.logout_confirm), new DialogInterface.OnClickListener() {
                            //
                            // ON CLICK
                            //
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //
                                // Call event listener
                                //
                                if(eventListener != null){
                                    //
                                    // Exe logout
                                    //
                                    eventListener.onLogout();
                                }
                            }
                        }).create().show();
                }
            }
        });
    }
}
