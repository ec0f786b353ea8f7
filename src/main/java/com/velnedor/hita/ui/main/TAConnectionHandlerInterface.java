/*
 * Declares connecting to HiTeach by server and port, optionally with device ID and group number,
 * and two ways of disconnecting.
 */
package com.velnedor.hita.ui.main;

public interface TAConnectionHandlerInterface {
    void connectToHiTeach(final String server, final String port);
    void connectToHiTeach(final String server, final String port, final String hiteachDeviceID, final String groupNum);
    void disconnectFromHiTeach();
    void disconnectFromHiTeachClass();
}
