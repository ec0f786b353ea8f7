/*
 * Maps a response with three top-level JSON keys: messages becomes a list of ApiMessages, links an
 * ApiMessageLinks, and meta an ApiMessageMeta.
 */
package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiMessageForGSON {

    @SerializedName("messages")
    private List<ApiMessages> apiMessagesList;

    @SerializedName("links")
    private ApiMessageLinks apiMessageLinks;

    @SerializedName("meta")
    private ApiMessageMeta apiMessageMeta;

    public List<ApiMessages> getApiMessagesList() {
        return apiMessagesList;
    }

    public void setApiMessagesList(List<ApiMessages> apiMessagesList) {
        this.apiMessagesList = apiMessagesList;
    }

    public ApiMessageLinks getApiMessageLinks() {
        return apiMessageLinks;
    }

    public void setApiMessageLinks(ApiMessageLinks apiMessageLinks) {
        this.apiMessageLinks = apiMessageLinks;
    }

    public ApiMessageMeta getApiMessageMeta() {
        return apiMessageMeta;
    }

    public void setApiMessageMeta(ApiMessageMeta apiMessageMeta) {
        this.apiMessageMeta = apiMessageMeta;
    }

}
