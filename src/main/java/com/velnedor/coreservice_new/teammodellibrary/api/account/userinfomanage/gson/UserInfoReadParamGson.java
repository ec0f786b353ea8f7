/*
 * Holder that Gson turns into the params object, with no checks. With Gson's default settings, a
 * field left null is omitted from the output. UserInfoReadResultGson is the result for method
 * "get" with option "userInfo".
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson;

/**
 * UserInfoManage request params. Field names are the JSON keys: idToken, method, option and
 * extraInfo.
 */
public class UserInfoReadParamGson {

    private String idToken;
    private String method;
    private String option;
    /**
     * Written as a nested object under the extraInfo key, or omitted when null.
     */
    private UserInfoReadParamExtraInfoGson extraInfo;

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public UserInfoReadParamExtraInfoGson getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(UserInfoReadParamExtraInfoGson extraInfo) {
        this.extraInfo = extraInfo;
    }
}
