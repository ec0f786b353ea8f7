/*
 * The type parameter fixes the extraInfo type for each call; for example,
 * TEAMModelIdBoundParamExtraInfoWithTicketGson gives {"ticket":"..."}. Reading a reply back into
 * this class needs a TypeToken that names ParamExtraInfoT, because otherwise Gson cannot tell what
 * type extraInfo is.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound.gson;

/**
 * TEAMModelIdBound params. Field names are the JSON keys; extraInfo is written with whatever
 * type the caller chose.
 */
public class TEAMModelIdBoundParamGson<ParamExtraInfoT> {

    private String provider;
    private String openId;
    private String name;
    private String email;
    /**
     * Plain text with no check; nothing here limits which option values are allowed.
     */
    private String option;
    private ParamExtraInfoT extraInfo;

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

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public ParamExtraInfoT getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ParamExtraInfoT extraInfo) {
        this.extraInfo = extraInfo;
    }
}
