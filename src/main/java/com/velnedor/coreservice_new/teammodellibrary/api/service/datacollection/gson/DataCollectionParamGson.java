/*
 * Request parameter for the datacollection command, holding a data section and an extra-info
 * section; both stay null until set and have plain accessors.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.service.datacollection.gson;

public class DataCollectionParamGson {

    private ParamExtraInfoGson extraInfo;
    private ParamDataGson data;

    public ParamExtraInfoGson getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ParamExtraInfoGson extraInfo) {
        this.extraInfo = extraInfo;
    }

    public ParamDataGson getData() {
        return data;
    }

    public void setData(ParamDataGson data) {
        this.data = data;
    }
}
