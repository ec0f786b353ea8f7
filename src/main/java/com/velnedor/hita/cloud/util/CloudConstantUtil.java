/*
 * Turns a site code into a display name: each of the four known codes selects its own string
 * resource through the activity's resources, while any other code is returned unchanged as the
 * name.
 */
package com.velnedor.hita.cloud.util;

import android.app.Activity;

import com.velnedor.hita.R;

public class CloudConstantUtil {
    public final static String IES_SITE_CODE_TW = "ies_tw";
    public final static String IES_SITE_CODE_CN = "ies_cn";
    public final static String IES_SITE_CODE_EN = "ies_en";
    public final static String IES_SITE_CODE_TEST = "ies_test";

    public static String getIESSiteName(Activity activity, String siteCode)
    {
        // A switch on a String calls hashCode on it, so a null siteCode throws
        // NullPointerException instead of reaching the default branch.
        switch (siteCode)
        {
            case IES_SITE_CODE_CN:
                return activity.getResources().getString(R.string.navigation_ies_cn_label);

            case IES_SITE_CODE_TW:
                return activity.getResources().getString(R.string.navigation_ies_tw_label);

            case IES_SITE_CODE_EN:
                return activity.getResources().getString(R.string.navigation_ies_en_label);

            case IES_SITE_CODE_TEST:
                return activity.getResources().getString(R.string.navigation_ies_test_label);

            default:
                return siteCode;
        }
    }
}
