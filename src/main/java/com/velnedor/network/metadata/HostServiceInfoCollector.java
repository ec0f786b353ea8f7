/*
 * Keeps a registry of host services keyed by address:port, in a HashMap for lookup and a
 * CopyOnWriteArrayList for ordered, indexed access. Registering either inserts a new entry stamped
 * with a fresh expiry or, for a known key, refreshes the expiry of the entry already in the list.
 * removeExpiredServiceInfo prunes entries whose expiry has passed from both collections together.
 * Scratch fields such as infoFields and existedInfo are reused by every call instead of locals,
 * and cleanResources nulls both collections, so it must come last.
 */
package com.velnedor.network.metadata;

import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.commonutils.utils.DateUtils;
import com.velnedor.network.interfacedef.UDPInterface;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostServiceInfoCollector implements UDPInterface {

    /**
     * Both collections are meant to hold the same keys; every add and removal below touches them
     * together.
     */
    private HashMap<String, HostServiceInfo> serviceInfoMap;
    private CopyOnWriteArrayList<HostServiceInfo> serviceInfoList = null;
    private HostServiceInfo existedInfo = null;
    private HostServiceInfo existedInfoFromMap = null;
    private String[] infoFields;
    private String infoExpiryTimeStamp;
    private boolean isDebugMode = false;

    public HostServiceInfoCollector (boolean isDebugMode) {
        serviceInfoMap = new HashMap<>();
        serviceInfoList = new CopyOnWriteArrayList<>();
        this.isDebugMode = isDebugMode;
    }

    public void initializeServiceInfoList () {
        serviceInfoMap.clear();
        serviceInfoList.clear();
    }

    // 加入新的服務清單或者更新已存在的服務端最後失效時間戳記
    public void addServiceInfo (String hostIP, String listenPort) {
        addServiceInfo(hostIP, listenPort, "", "", "", false);
    }

    public void addServiceInfo (String serviceInfo) {
        // text format = IP,port,class name,host name,login user
        infoFields = serviceInfo.split(",");

        if (infoFields != null && infoFields.length > 0) {
            if (infoFields.length == 1) {
                addServiceInfo(infoFields[0], "", "", "", "", true);
            } else if (infoFields.length == 2) {
                addServiceInfo(infoFields[0], infoFields[1], "", "", "", true);
            } else if (infoFields.length == 3) {
                addServiceInfo(infoFields[0], infoFields[1], infoFields[2], "", "", true);
            } else if (infoFields.length == 4) {
                addServiceInfo(infoFields[0], infoFields[1], infoFields[2], infoFields[3], "", true);
            } else if (infoFields.length == 5) {
                addServiceInfo(infoFields[0], infoFields[1], infoFields[2], infoFields[3], infoFields[4], true);
            }
        }
    }

    /**
     * Works like the five-field parser but has no class name: a third field becomes the host name
     * and a fourth the login user. More than four fields add nothing.
     */
    public void addServiceInfoForHiTA (String serviceInfo) {
        // text format = IP,port,host name,login user

        infoFields = serviceInfo.split(",");

        if (infoFields != null && infoFields.length > 0) {
            if (infoFields.length == 1) {
                addServiceInfo(infoFields[0], "", "", "", "", true);
            } else if (infoFields.length == 2) {
                addServiceInfo(infoFields[0], infoFields[1], "", "", "", true);
            } else if (infoFields.length == 3) {
                addServiceInfo(infoFields[0], infoFields[1], "", infoFields[2], "", true);
            } else if (infoFields.length == 4) {
                addServiceInfo(infoFields[0], infoFields[1], "", infoFields[2], infoFields[3], true);
            }
        }
    }

    public void addServiceInfo (String hostIP, String listenPort, String className,
                                String hostName, String loginUser, boolean isCloudInfo) {
        HostServiceInfo info;

        // Address and port are both required because together they form the key; if either is
        // missing, the call is dropped silently.
        if (hostIP == null || hostIP.equals("") || listenPort == null || listenPort.equals("")) {
            return;
        }
        info = new HostServiceInfo(hostIP, listenPort);
        if (className != null && !className.equals("")) {
            info.setClassName(className);
        }
        if (hostName != null && !hostName.equals("")) {
            info.setHostName(hostName);
        }
        if (loginUser != null && !loginUser.equals("")) {
            info.setLoginUser(loginUser);
        }
        // The two text-parsing overloads pass true here, while the two-argument overload passes
        // false.
        info.setCloudInfo(isCloudInfo);
        info.setExpiryTimestamp(DateUtils.getTimeStampString(4));

        // HashMap.put returns the previous value for the key, so null means a new endpoint. On a
        // repeat, the map now holds the new object while the list keeps the older one, and only
        // the expiry is copied across below.
        existedInfo = serviceInfoMap.put(info.getKey(), info);
        if (existedInfo == null) {
            serviceInfoList.add(info);

            if (isDebugMode) {
                CommonLogger.log(getClass().getSimpleName(), "Add service info = " +
                        hostIP + "/" + listenPort + "/" + className + "/" + hostName + "/" + loginUser);
            }
        } else {
            // 更新這個已存在服務的最後失效時間戳記
            existedInfo.setExpiryTimestamp(info.getExpiryTimestamp());

            if (isDebugMode) {
                CommonLogger.log(getClass().getSimpleName(), "Update existed service info className/expiry = " +
                        existedInfo.getClassName() + "/" + existedInfo.getExpiryTimestamp());
            }
        }
    }

    public void addTestData () {
        addServiceInfo("192.168.10.103,81,Class5-1,Host5-1,TestUserA");
        addServiceInfo("192.168.0.209,81,Class6-1,WinXP,TestUserB");
        addServiceInfo("192.168.10.252,81,Class6-9,Host6-9,TestUserC");
    }

    // 移除服務清單中超過有效時間的項目
    public void removeExpiredServiceInfo () {
        if (serviceInfoList != null) {

            for (int index = 0; index < serviceInfoList.size(); index++) {
                existedInfo = serviceInfoList.get(index);
                existedInfoFromMap = serviceInfoMap.get(existedInfo.getKey());
                if (existedInfoFromMap != null) {
                    infoExpiryTimeStamp = existedInfoFromMap.getExpiryTimestamp();
                } else {
                    infoExpiryTimeStamp = "";
                }

                // Timestamps are compared as strings, so this depends on their format sorting in
                // time order. An entry missing from the map gets "", which sorts before any
                // non-empty timestamp and is therefore removed.
                if (infoExpiryTimeStamp.compareTo(DateUtils.getTimeStampString()) < 0) {
                    serviceInfoList.remove(existedInfo);
                    serviceInfoMap.remove(existedInfo.getKey());
                    // the next item has shifted into this index
                    index--;

                    if (isDebugMode) {
                        CommonLogger.log(getClass().getSimpleName(), "Remove existedInfo className/expiry = " +
                                existedInfo.getClassName() + "/" + infoExpiryTimeStamp);
                    }
                    if (isDebugMode) {
                        CommonLogger.log(getClass().getSimpleName(), "After remove serviceInfoList size = " +
                                serviceInfoList.size() + "/" + serviceInfoMap.size());
                    }
                }
            }
        }
    }

    // 取得完整服務清單資料集
    public List<HostServiceInfo> getServiceInfoList () {
        // Returns the live list, not a copy; its iterators work on a snapshot, so callers can
        // iterate while entries are removed.
        return serviceInfoList;
    }

    // 取得完整服務清單資料總數
    public int getServiceInfoListSize () {
        return serviceInfoList.size();
    }

    // 取得服務清單中指定序號的單筆資料
    public HostServiceInfo getServiceInfo (int index) {
        // Throws IndexOutOfBoundsException outside 0 to size minus one; indices shift whenever
        // expired entries are removed.
        return serviceInfoList.get(index);
    }

    /**
     * Afterwards, add, initialize, size and indexed get calls would dereference null,
     * getServiceInfoList returns null, and removeExpiredServiceInfo does nothing.
     */
    public void cleanResources () {
        serviceInfoMap.clear();
        serviceInfoMap = null;

        if (serviceInfoList != null) {
            serviceInfoList.clear();
        }
        serviceInfoList = null;
        existedInfo = null;
    }
}
