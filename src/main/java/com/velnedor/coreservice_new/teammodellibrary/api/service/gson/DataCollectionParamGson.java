/*
 * Parameter object with a data section and an extra-info section, each null until its setter is
 * called; the accessors only store and return references.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.service.gson;

public class DataCollectionParamGson {

    private DataParamGson data;
    private ExtraInfoParamGson extraInfo;

    public DataParamGson getData() {
        return data;
    }

    public void setData(DataParamGson data) {
        this.data = data;
    }

    public ExtraInfoParamGson getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfoParamGson extraInfo) {
        this.extraInfo = extraInfo;
    }
}
