/*
 * Supplies the request library with server and device settings, most of them read fresh from
 * PreferencesUtil on every call. The API host, protocol and port are each parsed again from the
 * stored API URL after lowercasing it, and a malformed URL yields null. The account login URL is
 * cached and rebuilt only when the stored account URL changes.
 */
package com.velnedor.hita.teammodel;

import android.os.Build;

import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.hita.util.NetworkUtil;
import com.velnedor.hita.util.PreferencesUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class TeammodelRequestConfig extends RequestConfig {

    /**
     * Created on the first getInstance call without locking, and shared by the registration, sync
     * and ticket helpers.
     */
    private static TeammodelRequestConfig instance;
    private TeammodelRequestConfig() {}
    public static TeammodelRequestConfig getInstance() {
        if(instance == null)
            instance = new TeammodelRequestConfig();
        return instance;
    }

    @Override
    public String getTeammodelApiServerUrl() {
        try {
            URL url = new URL(PreferencesUtil.getInstance().getTeammodelServerUrlApi().toLowerCase());
            return url.getHost();
        } catch (MalformedURLException e){
            return null;
        }
    }
    @Override
    public String getTeammodelApiServerProtocol() {
        try {
            URL url = new URL(PreferencesUtil.getInstance().getTeammodelServerUrlApi().toLowerCase());
            return url.getProtocol() + "://";
        } catch (MalformedURLException e){
            return null;
        }
    }

    @Override
    public String getTeammodelApiServerPort() {
        try {
            URL url = new URL(PreferencesUtil.getInstance().getTeammodelServerUrlApi().toLowerCase());
            if("https".equals(url.getProtocol())) {
                return "443";
            } else {
                return "80";
            }
        } catch (MalformedURLException e){
            return null;
        }
    }

    @Override
    public String getTeammodelApiCallbackPostFix() {
        return "/?callback=hita://teammodelid";
    }

    /**
     * Cached and rebuilt whenever the stored account url changes, such as the station override at
     * registration. Before an account url is stored, the result is the callback suffix alone.
     */
    private String accountLoginUrl = null;
    /**
     * The account URL that accountLoginUrl was last built from, compared on each call to detect a
     * change.
     */
    private String accountLoginUrlSource = null;
    @Override
    public String getAccountLoginUrl() {
        String accountUrl = PreferencesUtil.getInstance().getTeammodelServerUrlAccount();
        if(accountLoginUrl == null || (accountUrl == null ? accountLoginUrlSource != null : !accountUrl.equals(accountLoginUrlSource))) {
            accountLoginUrlSource = accountUrl;
            if (accountUrl != null)
                accountLoginUrl = new StringBuilder(accountUrl)
                        .append(getTeammodelApiCallbackPostFix())
                        .toString();
            else
                accountLoginUrl = "";
        }
        return accountLoginUrl;
    }

    @Override
    public List<String> getBrokerHostList() {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }

    @Override
    public String getClientId() {
        return "YOUR_CLIENT_ID";
    }
    @Override
    public String getVerifyCode() {
        return "YOUR_VERIFY_CODE";
    }
    @Override
    public String getVerifyCodeVer() {
        return "YOUR_VERIFY_CODE_VER";
    }
    @Override
    public String getProductCode() {
        return "YOUR_PRODUCT_CODE";
    }

    @Override
    public String getModel() {
        return "mobile";
    }

    @Override
    public String getDeviceId() {
        return PreferencesUtil.getInstance().getTeammodelDeviceId();
    }

    @Override
    public String getOs() {
        return "android";
    }

    @Override
    public String getOsVer() {
        // Returns the Android API level as decimal text; for example, 30 becomes "30".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    @Override
    public String getLocalIP() {
        return NetworkUtil.getInstance().getIpAddress();
    }


}
