package com.velnedor.hita.ui.main;

public interface TAConnectionHandlerInterface {
    void connectToHiTeach(final String sn, final String authCode);
    void connectToHiTeach(final String sn, final String password, final String url, final String port);
    void disconnectFromHiTeach();
    void disconnectFromHiTeachClass();
}
