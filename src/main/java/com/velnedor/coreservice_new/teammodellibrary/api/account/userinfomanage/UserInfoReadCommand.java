/*
 * Prepares a UserInfoManage request under /account that reads user information. Every body asks
 * for method get with option userInfo and an empty extra-info object, keyed by the value passed in
 * as velnedorIdTicket. The reply is parsed as CommonResponseGson wrapping UserInfoReadResultGson.
 * Unlike the other commands here, it calls the three-argument BaseApiCommand constructor.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadParamExtraInfoGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadParamGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 读取用户信息。
 */

public class UserInfoReadCommand extends BaseApiCommand<UserInfoReadParamGson, UserInfoReadResultGson> {
    private String velnedorIdTicket;

    public UserInfoReadCommand(Context context, RequestConfig requestConfig, CommonCallback<CommonResponseGson<UserInfoReadResultGson>> callback, String velnedorIdTicket) {
        super(context, requestConfig, callback);
        this.velnedorIdTicket = velnedorIdTicket;
    }

    @Override
    protected UserInfoReadParamGson getParam() {
        // Built anew on each call from the stored ticket, so repeated calls give equal bodies; the
        // ticket is placed in the idToken field.
        UserInfoReadParamGson gson = new UserInfoReadParamGson();
        gson.setIdToken(velnedorIdTicket);
        gson.setMethod("get");
        gson.setOption("userInfo");
        // Attached even though nothing is set on it here, so the extra-info field is an object
        // rather than null.
        UserInfoReadParamExtraInfoGson pramExInfo = new UserInfoReadParamExtraInfoGson();
        gson.setExtraInfo(pramExInfo);
        return gson;
    }

    @Override
    protected Type getResponseGsonType() {
        Type type = new TypeToken<CommonResponseGson<UserInfoReadResultGson>>() {
        }.getType();
        return type;
    }

    @Override
    protected String getApiMethod() {
        return "UserInfoManage";
    }

    @Override
    protected String getApiUrl() {
        return "/account";
    }

    @Override
    protected List<Pair<String, String>> getExtraHeader() {
        return null;
    }
}
