/*
 * Holds one host service registration: address, port, optional class name, host name and login
 * user, an expiry timestamp string, and a flag marking entries that came from parsed text. getKey
 * joins address and port into the identity string that a collector uses to spot repeat
 * registrations of the same endpoint.
 */
package com.velnedor.network.metadata;

import com.velnedor.network.interfacedef.UDPInterface;

public class HostServiceInfo implements UDPInterface {
    /*
     * IP:port : class name : host name : expiry timestamp
     * 単一ホスト・サービス登録情報
     */

    private String hostIP = "";
    private String listenPort = "";
    private String className = "";
    private String hostName = "";
    private String loginUser = "";
    private String expiryTimestamp = "";

    /**
     * Rebuilt on every getKey call, so it holds only the most recently produced key and carries no
     * state between calls.
     */
    private StringBuffer keyStringBuffer;   // for both IP and port
    private boolean isCloudInfo = false;

    public HostServiceInfo () {

    }

    public HostServiceInfo (String ip, String port) {
        this.hostIP = ip;
        this.listenPort = port;
    }

    public String getKey(){
        keyStringBuffer = new StringBuffer();
        keyStringBuffer.append(hostIP);
        keyStringBuffer.append(":");
        keyStringBuffer.append(listenPort);

        return keyStringBuffer.toString();
    }

    public String getHostIP() {
        return hostIP;
    }

    public void setHostIP(String hostIP) {
        this.hostIP = hostIP;
    }

    public String getListenPort() {
        return listenPort;
    }

    public void setListenPort(String listenPort) {
        this.listenPort = listenPort;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public String getExpiryTimestamp() {
        return expiryTimestamp;
    }

    public void setExpiryTimestamp(String expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public boolean isCloudInfo() {
        return isCloudInfo;
    }

    public void setCloudInfo(boolean cloudInfo) {
        isCloudInfo = cloudInfo;
    }
}
