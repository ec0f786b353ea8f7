/*
 * Fetches this device's communication settings: it sends the "CommunicationManage" method to
 * "/account" with parameter method "get" and the device id. The reply is read into a ResultGson
 * holding MQTT connection details, topics and a blob container SAS URI. The base class supplies
 * the headers and the stored device token.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson.ParamExtraInfoGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson.ParamGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson.ResultGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 取得通訊連線設定 API
 */
public class GetMqttSettingCommand extends BaseApiCommand<ParamGson, ResultGson> {

    /**
     * Taken from the config once in the constructor; later config changes are not seen by
     * getParam.
     */
    private String deviceId;

    public GetMqttSettingCommand(Context context, RequestConfig requestConfig, CommonCallback<CommonResponseGson<ResultGson>> callback) {
        super(context, requestConfig, callback);
        deviceId = requestConfig.getDeviceId();
    }

    @Override
    protected ParamGson getParam() {
        ParamExtraInfoGson paramExtraInfoGson = new ParamExtraInfoGson();
        paramExtraInfoGson.setDeviceId(deviceId);
        ParamGson paramGson = new ParamGson();
        paramGson.setMethod("get");
        paramGson.setExtraInfo(paramExtraInfoGson);
        return paramGson;
    }

    @Override
    protected Type getResponseGsonType() {
        // The anonymous TypeToken subclass keeps the generic argument ResultGson, which a plain
        // class literal would lose to erasure.
        return new TypeToken<CommonResponseGson<ResultGson>>(){}.getType();
    }

    @Override
    protected String getApiMethod() {
        return "CommunicationManage";
    }

    @Override
    protected String getApiUrl() {
        return "/account";
    }

    @Override
    protected List<Pair<String, String>> getExtraHeader() {
        // Null means getHeader adds nothing beyond Content-Type and the optional Authorization.
        return null;
    }
}
