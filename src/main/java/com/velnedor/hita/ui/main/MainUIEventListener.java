package com.velnedor.hita.ui.main;

import com.velnedor.hita.util.QRCodeScanResultHelper;

/**
 * The event listener for main UI events
 */
public abstract class MainUIEventListener {
    /** String : Listner ID : MainActivity - HiTEACHConnect QRCode scan */
    public static final String LISTNER_ID_MAIN_ACTIVITY_HITEACH_CONNECT_QRCODE_SCAN = "MAIN_ACTIVITY_HITEACH_CONNECT_QRCODE_SCAN";

    /** String : Listner ID : MainActivity - HiToolUpgrade QRCode scan */
    public static final String LISTNER_ID_MAIN_ACTIVITY_HITOOL_UPGRADE_QRCODE_SCAN = "MAIN_ACTIVITY_HITOOL_UPGRADE_QRCODE_SCAN";


    /** String : Listner ID : TA Container, Connect Prompt Fragment */
    public static final String LISTNER_ID_TA_CONNECT_PROMPT_FRAGMENT = "TA_CONNECT_PROMPT_FRAGMENT";


    /** String : Listner ID : TA Container, TA */
    public static final String LISTNER_ID_TA_CONTAINER_FRAGMENT = "TA_CONTAINER_FRAGMENT";


    /** String : Listner ID */
    private String listenerId;



    /**
     * @constructor
     *
     * @param String listenerId : Listner ID
     */
    public MainUIEventListener(String listenerId) {
        //
        // Keep Listner ID
        //
        this.listenerId = listenerId;
    }



    /**
     * Get listener id
     *
     * @return String
     */
    public String getId() {
        // This ID is the key that MainEventProxyInterface.unregistEventListener takes to remove
        // the listener. The LISTNER_ID_* constants above are the IDs in use.
        return this.listenerId;
    }



    //
    // ABSTRACT DEFINES
    //
    public abstract void onBackPressed();
    public abstract void onLogout();
    public abstract void onScanQRCodeComplete(QRCodeScanResultHelper.CheckResult checkResult);
}
