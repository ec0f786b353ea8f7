package com.velnedor.hita.ui.main;

/**
 * Implemented by the host. The site switch receives name, URL and key together.
 */
public interface CloudUIInteractionInterface {

    /**
     * Show Cloud Site Data Container。
     * */
    void showCloudSiteDataContainer();

    /**
     * 切換到指定網站
     * @param siteName 網站名稱
     * @param siteUrl 網站URL
     * @param siteKey 網站Key
     * */
    void switchToSite(String siteName, String siteUrl, String siteKey);
}
