/*
 * Mutable holder for one message and its nested token set, with no checks or defaults. Gson writes
 * each field under its Java name, at both levels, and Gson's default settings leave a null field
 * out of the JSON.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson;

/**
 * Sync message between devices: {"action":...,"sender":...,"timestamp":...,"payload":{...}}.
 * Payload is an inner class, so it is built from an enclosing instance.
 */
public class ParamExtraInfoMessageGson {
    private String action;
    private String sender;
    /**
     * Kept as text, unlike the long millisecond Timestamp of CoreMessageParam, so the caller
     * decides its format.
     */
    private String timestamp;
    private Payload payload;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Tokens of the TeamModel account and of its current IES site.
     */
    public class Payload {
        /**
         * All four tokens start null and are written only when set, so a receiver must allow any
         * of them to be absent.
         */
        private String teamModelIdToken;
        private String iesIdToken;
        private String iesUrl;
        private String iesStation;

        public String getTeamModelIdToken() {
            return teamModelIdToken;
        }

        public void setTeamModelIdToken(String teamModelIdToken) {
            this.teamModelIdToken = teamModelIdToken;
        }

        public String getIesIdToken() {
            return iesIdToken;
        }

        public void setIesIdToken(String iesIdToken) {
            this.iesIdToken = iesIdToken;
        }

        public String getIesUrl() {
            return iesUrl;
        }

        public void setIesUrl(String iesUrl) {
            this.iesUrl = iesUrl;
        }

        public String getIesStation() {
            return iesStation;
        }

        public void setIesStation(String iesStation) {
            this.iesStation = iesStation;
        }
    }
}
