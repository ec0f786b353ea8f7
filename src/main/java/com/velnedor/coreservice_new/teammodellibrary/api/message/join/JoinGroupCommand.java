/*
 * Describes the join-group call as a set of BaseApiCommand overrides. The constructor stores the
 * request config and group number, and getParam turns them into a JoinGroupParamGson holding the
 * config's device id and that group number. The remaining overrides name the "JoinGroup" method at
 * "/message", give no extra headers, and supply the full generic response type so the result is
 * built as CommonResponseGson<JoinGroupResultGson>.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.join;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson.JoinGroupParamGson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson.JoinGroupResultGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.lang.reflect.Type;
import java.util.List;

public class JoinGroupCommand extends BaseApiCommand<JoinGroupParamGson, JoinGroupResultGson> {
    /**
     * Kept alongside the copy passed to super so that getParam can read the device id without
     * going through the base class.
     */
    private RequestConfig mRequestConfig;
    private String mGroupNumber;

    public JoinGroupCommand(Context context, RequestConfig requestConfig, CommonCallback<CommonResponseGson<JoinGroupResultGson>> callback, String groupNumber) {
        super(context, requestConfig, callback);
        mRequestConfig = requestConfig;
        mGroupNumber = groupNumber;
    }

    @Override
    protected JoinGroupParamGson getParam() {
        JoinGroupParamGson param = new JoinGroupParamGson();
        param.setDeviceId(mRequestConfig.getDeviceId());
        // Sent exactly as given to the constructor, with no trimming or null check.
        param.setGroupNum(mGroupNumber);
        return param;
    }

    @Override
    protected Type getResponseGsonType() {
        // The anonymous TypeToken subclass keeps the nested generic type, which a plain class
        // literal would lose to erasure.
        return new TypeToken<CommonResponseGson<JoinGroupResultGson>>(){}.getType();
    }

    @Override
    protected String getApiMethod() {
        return "JoinGroup";
    }

    @Override
    protected String getApiUrl() {
        return "/message";
    }

    @Override
    protected List<Pair<String, String>> getExtraHeader() {
        return null;
    }
}
