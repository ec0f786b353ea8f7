/*
 * Gson writes this holder as the message POST body, one top-level key per field.
 */
package com.velnedor.cloudlib.api.matadata.post;

import java.util.HashMap;

/**
 * Body of the message POST: {"recipient":{"course":{...}},"message":{"title":...,"content":...}}.
 * Field names are the JSON keys.
 */
public class ApiMessagePostGSON {
    private ApiMessagePostCourse recipient;
    /**
     * Each map entry becomes one key inside "message"; a title or content never put in the map is
     * not sent.
     */
    private HashMap<String, String> message;

    public ApiMessagePostCourse getRecipient() {
        return recipient;
    }

    public void setRecipient(ApiMessagePostCourse recipient) {
        this.recipient = recipient;
    }

    public HashMap<String, String> getMessage() {
        return message;
    }

    public void setMessage(HashMap<String, String> message) {
        this.message = message;
    }
}
