package com.velnedor.cloudlib.api.matadata;

import com.google.gson.annotations.SerializedName;

/**
 * The "meta" object of a message page. nextId is the cursor for the next page, sent back as
 * next_id; it is null on the last page.
 */
public class ApiMessageMeta {

    @SerializedName("next_id")
    private String nextId;

    public String getNextId() {
        return nextId;
    }

    public void setNextId(String nextId) {
        this.nextId = nextId;
    }

}
