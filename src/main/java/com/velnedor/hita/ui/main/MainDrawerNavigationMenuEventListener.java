package com.velnedor.hita.ui.main;

/**
 * One callback per drawer menu item. The site switch carries the name, URL and key of the chosen
 * site.
 */
public interface MainDrawerNavigationMenuEventListener {

    /**
     * 選單事件：關於
     * */
    void onAppAbout();

    /**
     * 選單事件：除錯
     * */
    void onAppDebug();

    /**
     * 選單事件：切換至指定站台
     * @param siteName 站台名稱
     * @param siteUrl 站台Url
     * @param siteKey 站台Key
     * */
    void onIesSiteSwitch(String siteName, String siteUrl, String siteKey);

    /**
     * 選單事件：登出
     * */
    void onLogout();

    /**
     * 選單事件：開啟 Enote
     * */
    void onOpenEnote();

    /**
     * 選單事件：開啟 Sokrates 觀課
     * */
    void onOpenSokratesObservation();

    /**
     * 選單事件：TEAM Model ID 設定
     * */
    void onOpenTeammodelIdSetting(boolean isAutoGrouping);

    /**
     * 選單事件：Show "Not Authorized" Dialog
     * */
    void onShowNoAuthDialog();

    /**
     *選單事件：HiTA Connect QR-Code Scan
     *  */
    void onHiTAConnectQRCodeScan();
}
