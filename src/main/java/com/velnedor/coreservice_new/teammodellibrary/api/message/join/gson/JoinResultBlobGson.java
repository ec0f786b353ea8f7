package com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson;

/**
 * Blob storage endpoint and SAS token of the joined group. Field names are the JSON keys.
 */
public class JoinResultBlobGson {
    private String endpoint;
    private String sasToken;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getSasToken() {
        return sasToken;
    }

    public void setSasToken(String sasToken) {
        this.sasToken = sasToken;
    }
}
