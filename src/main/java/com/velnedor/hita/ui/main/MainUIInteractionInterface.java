package com.velnedor.hita.ui.main;

/**
 * The main UI interaction interface
 */
public interface MainUIInteractionInterface {
    /**
     * Show Teammodel Account
     *
     * @param showEditButton true : Show edit button; false : hide edit button
     */
    public void showTeammodelAccount(boolean showEditButton);

    /**
     * Show TA
     *
     * @return void
     */
    public void showTA();

    /**
     * Start to scan QRCode
     *
     * @param String listenerId : EventListner ID for QRCode scan
     *
     * @return void
     */
    public void startScanQRCode(String listenerId);

    /**
     * Debug QRCode
     *
     * @param String qrCodeContent : QRCode content input string
     *
     * @return void
     */
    public void debugQRCode(String qrCodeContent);

    /**
     * Update mainTab Icon for TA status
     *
     * @return void
     */
    public void updateMainTabIconForTAStatus(boolean isConnected);


}
