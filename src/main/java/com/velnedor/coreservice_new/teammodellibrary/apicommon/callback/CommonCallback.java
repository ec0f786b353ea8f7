/*
 * Receives the outcome of a command: a parsed result, a failure flag with a message, a refreshed
 * device token, or a handler to run on the unauthenticated path.
 */
package com.velnedor.coreservice_new.teammodellibrary.apicommon.callback;

public abstract class CommonCallback<ResponseGsonT> {

    /**
     * -1 means no failure is recorded; real failure flags run from 2 to 8.
     */
    public static final int FAIL_FLAG_NOTHING = -1;
    public static final int FAIL_FLAG_NOT_CONNECT = 2;
    public static final int FAIL_FLAG_PERMISSION = 3;
    public static final int FAIL_FLAG_NO_DATA = 4;
    public static final int FAIL_FLAG_GROUP_NOT_EXIST = 5;
    public static final int FAIL_FLAG_ACCOUNT_UNVERIFIED = 6;
    public static final int FAIL_FLAG_ACLASSONE_MOBILE_LOGIN_FAILED = 7;
    public static final int FAIL_FLAG_SOCKET_TIMEOUT_EXCEPTION = 8;

    public abstract Runnable getOnUnAuthedHandler();
    public abstract void onFailed(int errorFlag, String message);
    public abstract void onReceiveResult(ResponseGsonT responseGson);
    public abstract void onCompleteRefreshDeviceToken(String message);
}
