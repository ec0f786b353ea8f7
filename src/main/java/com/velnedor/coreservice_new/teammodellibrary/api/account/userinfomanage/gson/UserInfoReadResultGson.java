package com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of UserInfoManage "get"/"userInfo". productToken stays null when the account has no IES
 * site.
 */
public class UserInfoReadResultGson {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * Base64 image text, decoded by Base64StrUtil.parseImage for the drawer header.
     */
    @SerializedName("picture")
    private String picture;
    @SerializedName("idToken")
    private String idToken;
    @SerializedName("productToken")
    private List<UserInfoReadResultProductTokenGson> productToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The account id HiTA logs and keys its data with; the same value as getId().
     */
    public String getIdForHiTA() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public List<UserInfoReadResultProductTokenGson> getProductToken() {
        return productToken;
    }

    public void setProductToken(List<UserInfoReadResultProductTokenGson> productToken) {
        this.productToken = productToken;
    }
}
