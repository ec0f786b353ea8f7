package com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson;

import com.google.gson.annotations.SerializedName;

/**
 * The serviceUrl object of the Regist reply: base URLs of the api, account and sokrates services,
 * plus the ies entry.
 */
public class ResultServiceUrlGson {

    @SerializedName("api")
    private String api;
    @SerializedName("account")
    private String account;
    @SerializedName("sokrates")
    private String sokrates;
    @SerializedName("ies")
    private ResultIESGson ies;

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

    public ResultIESGson getIes() {
        return ies;
    }

    public void setIes(ResultIESGson ies) {
        this.ies = ies;
    }
}
