/*
 * One named station entry with strings keyed api, account and sokrates. These match the three
 * getters RegistCommandUtil reads from serviceUrl, so each station carries its own set of the same
 * three values. Any key missing from the response leaves its field null.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson;

import com.google.gson.annotations.SerializedName;

public class ResultStationGson {

    @SerializedName("name")
    private String name;
    @SerializedName("api")
    private String api;
    @SerializedName("account")
    private String account;
    @SerializedName("sokrates")
    private String sokrates;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSokrates() {
        return sokrates;
    }

    public void setSokrates(String sokrates) {
        this.sokrates = sokrates;
    }
}
