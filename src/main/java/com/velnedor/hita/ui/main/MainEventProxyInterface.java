package com.velnedor.hita.ui.main;

/**
 * The event proxy interface for MainActivity
 */
public interface MainEventProxyInterface {
    /**
     * Regist event listner
     *
     * @param eventListener MainUIEventListener
     */
    public void registEventListener(MainUIEventListener eventListener);

    /**
     * Unregist event listner
     *
     * @param eventListenerId String
     */
    public void unregistEventListener(String eventListenerId);
}
