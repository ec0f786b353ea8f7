package com.velnedor.hita.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velnedor.commonutils.utils.NetworkUtils;
import com.velnedor.hiteach.EBookFTPClient;

/**
 * Network state of the device and the FTP client for uploads to the HiTeach PC.
 */
public class NetworkUtil {

    /**
     * The HiTeach PC's FTP service: standard port, anonymous login.
     */
    private static final String FTP_PORT = "21";
    private static final String FTP_USER = "anonymous";
    private static final String FTP_PASSWORD = "";

    private static NetworkUtil instance = null;
    private Context context;

    public static NetworkUtil getInstance() {
        if (instance == null) {
            instance = new NetworkUtil();
        }
        return instance;
    }

    public void initalize(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context given to initalize, else the application context.
     */
    private Context getContext() {
        return context != null ? context : ApplicationContextUtil.getContext();
    }

    /**
     * This device's IPv4 address; "" when it has none.
     */
    public String getIpAddress() {
        return NetworkUtils.getLocalIPAddress(NetworkUtils.TYPE_INET_V4);
    }

    public boolean hasNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isWifiEnabled() {
        return NetworkUtils.checkWiFiEnabled(getContext());
    }

    /**
     * A new FTP client for the HiTeach PC the app is connected to, the host PreferencesUtil keeps.
     */
    public EBookFTPClient getUploadFTPClient() {
        return new EBookFTPClient(PreferencesUtil.getInstance().getWsHostIP(), FTP_PORT, FTP_USER, FTP_PASSWORD);
    }
}
