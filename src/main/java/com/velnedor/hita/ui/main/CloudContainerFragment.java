/*
 * Tab-level container that either shows the current cloud site's content or a placeholder.
 * showCloudSiteDataContainer reads the current product token from PreferencesUtil. With no token,
 * it hides the content area, shows a no-data panel whose binding area opens a one-button dialog,
 * titles the screen "--/--" and clears the bottom menu list. With a token, it shows the content
 * area, titles the screen with the site name, refreshes the activity layout and puts a new
 * CloudSiteDataContainerFragment into the content area. It is triggered when the activity is
 * created, on becoming visible, and on a site switch; calls made before the activity or view
 * exists return without doing anything.
 */
package com.velnedor.hita.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultProductTokenGson;
import com.velnedor.hita.R;
import com.velnedor.hita.cloud.util.CloudConstantUtil;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.util.PreferencesUtil;

/**
 * <pre>
 *
 * Container fragment for the cloud site data.
 * </pre>
 */
public class CloudContainerFragment extends UIFragment implements CloudUIInteractionInterface {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ui_main_cloud_container, container, false);
    }

    /**
     * This is the first call at which getView() is set, so the screen is built here on first
     * display.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showCloudSiteDataContainer();
    }

    /**
     * setUserVisibleHint can arrive before the view exists; showCloudSiteDataContainer then
     * returns early because of its null checks.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            return;
        }

        // On becoming visible, the container is rebuilt only when the stored selected index equals
        // -1. Otherwise a rebuild depends on switchToSite or on activity creation.
        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenSelectedIndex() == -1) {
            showCloudSiteDataContainer();
        }
    }

    /**
     * All three arguments are ignored. The method rereads the current token from preferences, so
     * that token must be stored before this call is made.
     */
    @Override
    public void switchToSite(String station, String authenticateUrl, String productToken) {
        showCloudSiteDataContainer();
    }

    @Override
    public void showCloudSiteDataContainer() {

        // Both guards are needed because this method is also called from setUserVisibleHint and
        // switchToSite, which may run while the fragment is detached or has no view yet.
        if (getActivity() == null) {
            return;
        }

        if (getView() == null) {
            return;
        }

        UserInfoReadResultProductTokenGson productToken = PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent();

        // Without a current token, the content area is hidden and the placeholder shown, and the
        // method returns before any child fragment is added.
        if (productToken == null) {
            getView().findViewById(R.id.linear_ui_main_cloud_container).setVisibility(View.GONE);
            getView().findViewById(R.id.constraintlayout_ui_main_cloud_no_data_container).setVisibility(View.VISIBLE);
            // Each call sets a new listener on the binding area, replacing the previous one.
            getView().findViewById(R.id.linear_ui_main_cloud_no_data_binding_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog needs an activity context and resources, so the click is ignored
                    // once the fragment is detached.
                    if (getActivity() == null) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                    builder.setMessage(getActivity().getResources().getString(R.string.navigation_no_station_toast));

                    builder.setPositiveButton(getActivity().getResources().getString(R.string.navigation_no_station_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = builder.create();

                    alertDialog.show();
                }
            });

            // The layout parameters are edited on a copy and then passed to setLayoutParameter,
            // which applies the change.
            LayoutParameter layoutParameter = getLayoutParameterCopy();
            layoutParameter.title = "--/--";
            // Setting the menu item list to null clears the bottom navigation configuration while
            // no site is bound.
            layoutParameter.bottomNavigationMenuItemConfigList = null;
            setLayoutParameter(layoutParameter);
            return;
        }

        getView().findViewById(R.id.linear_ui_main_cloud_container).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.constraintlayout_ui_main_cloud_no_data_container).setVisibility(View.GONE);

        LayoutParameter layoutParameter = getLayoutParameterCopy();
        // The title is the site name that CloudConstantUtil derives from the token's station.
        layoutParameter.title = CloudConstantUtil.getIESSiteName(getActivity(), productToken.getStation());
        setLayoutParameter(layoutParameter);
        refreshActivityLayout();

        // replace removes whatever child fragment was in the content area, so repeated calls never
        // stack two site fragments. Each call still adds one entry to the child back stack through
        // addToBackStack(null).
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.linear_ui_main_cloud_container, new CloudSiteDataContainerFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
