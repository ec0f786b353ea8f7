/*
 * Describes the device registration call as BaseApiCommand overrides, named "Regist" at
 * "/message". getParam does not assemble fields itself; it hands the stored config to the
 * inherited getRegistDeviceParam. The response is typed as CommonResponseGson<ResultGson>, and
 * both header hooks return null. RegistCommandUtil is the shown caller and reads the result.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.regist;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ParamGson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ResultGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class RegistCommand extends BaseApiCommand<ParamGson, ResultGson> {
    /**
     * Holds the same config that was handed to super, so getParam can pass it on.
     */
    private RequestConfig mRequestConfig;
    public RegistCommand(Context context, RequestConfig requestConfig, CommonCallback<CommonResponseGson<ResultGson>> callback) {
        super(context, requestConfig, callback);
        mRequestConfig = requestConfig;
    }

    @Override
    protected ParamGson getParam() {
        // The whole request body, device id and codes included, comes from getRegistDeviceParam,
        // so changes to which values are sent belong there.
        return getRegistDeviceParam(mRequestConfig);
    }

    @Override
    protected Type getResponseGsonType() {
        // The anonymous subclass captures the nested generic type that a class literal would
        // erase.
        return new TypeToken<CommonResponseGson<ResultGson>>(){}.getType();
    }

    @Override
    protected String getApiMethod() {
        return "Regist";
    }

    @Override
    protected String getApiUrl() {
        return "/message";
    }

    @Override
    protected List<Pair<String, String>> getExtraHeader() {
        return null;
    }

    @Override
    protected HashMap<String, String> getHeader() {
        // Unlike JoinGroupCommand, this command also overrides getHeader, returning null as it
        // does for the extra header list.
        return null;
    }
}
