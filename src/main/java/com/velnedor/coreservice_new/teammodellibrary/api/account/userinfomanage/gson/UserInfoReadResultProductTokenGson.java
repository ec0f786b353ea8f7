package com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson;

import com.google.gson.annotations.SerializedName;

/**
 * One IES site of the account: the station name, the site's API url and the token for it.
 */
public class UserInfoReadResultProductTokenGson {

    @SerializedName("station")
    private String station;
    @SerializedName("token")
    private String token;
    @SerializedName("url")
    private String url;

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
