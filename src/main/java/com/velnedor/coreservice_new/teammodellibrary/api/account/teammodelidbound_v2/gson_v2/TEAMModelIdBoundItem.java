/*
 * Each field has an explicit SerializedName key, so renaming a Java field leaves the JSON
 * unchanged. The v1 TEAMModelIdBoundParamGson has option and a generic extraInfo; this class drops
 * both and carries idToken and ticket as plain strings at the same level as the other fields.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound_v2.gson_v2;

import com.google.gson.annotations.SerializedName;

/**
 * The "boundItem" object of the v2 TEAMModelIdBound params.
 */
public class TEAMModelIdBoundItem {

    @SerializedName("provider")
    private String provider;
    @SerializedName("openId")
    private String openId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    /**
     * idToken and ticket are optional to Gson, and under default settings a null one is left out
     * of the written object.
     */
    @SerializedName("idToken")
    private String idToken;
    @SerializedName("ticket")
    private String ticket;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
