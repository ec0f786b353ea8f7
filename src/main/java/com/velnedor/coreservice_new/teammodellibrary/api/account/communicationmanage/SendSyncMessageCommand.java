/*
 * Sends a sync message from this device to another through the "CommunicationManage" method at
 * "/account", using parameter method "send". The sender id comes from the config at construction.
 * The target id and message text come from setParam, which has to be called before the request
 * parameters are built.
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
 * 裝置間同步： 傳送同步訊息 API
 */
public class SendSyncMessageCommand extends BaseApiCommand<ParamGson, ResultGson> {

    /**
     * Sender id, copied from the config in the constructor.
     */
    private String deviceId;
    private String targetDeviceId;
    private String message;

    public SendSyncMessageCommand(Context context, RequestConfig requestConfig, CommonCallback<CommonResponseGson<ResultGson>> callback) {
        super(context, requestConfig, callback);
        deviceId = requestConfig.getDeviceId();
    }

    @Override
    protected ParamGson getParam() {
        // Until setParam runs, targetDeviceId and message are null and go into the extra info as
        // nulls.
        ParamExtraInfoGson paramExtraInfoGson = new ParamExtraInfoGson();
        paramExtraInfoGson.setDeviceId(deviceId);
        paramExtraInfoGson.setTargetDeviceId(targetDeviceId);
        paramExtraInfoGson.setMessage(message);
        ParamGson paramGson = new ParamGson();
        paramGson.setMethod("send");
        paramGson.setExtraInfo(paramExtraInfoGson);
        return paramGson;
    }

    @Override
    protected Type getResponseGsonType() {
        // Same response shape as the get command, so the reply is parsed into the shared
        // ResultGson type.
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
        return null;
    }

    /**
     * Calling it again overwrites both values; nothing here checks for null or empty arguments.
     */
    public void setParam(String targetDeviceId, String message){
        this.targetDeviceId = targetDeviceId;
        this.message = message;
    }

}
