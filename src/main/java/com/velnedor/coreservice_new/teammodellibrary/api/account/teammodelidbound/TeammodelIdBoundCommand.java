/*
 * Describes the TEAMModelIdBound call under /account, carrying a provider identity made of
 * provider, openId, name, email and option. The class parameter fixes the type of the extra info
 * in the body, so callers choose its shape when creating the command. setParam fills one
 * TEAMModelIdBoundParamGson held by the command, and getParam returns it unchanged. The reply is
 * typed as CommonResponseGson wrapping a JSONObject.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound.gson.TEAMModelIdBoundParamGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class TeammodelIdBoundCommand<ParamExtraInfoT> extends BaseApiCommand<TEAMModelIdBoundParamGson<ParamExtraInfoT>, JSONObject> {


    /**
     * Provider values meant for setParam. The provider argument is a plain String and is not
     * checked against this list, so any other string passes through unchanged.
     */
    public static final String PARAM_PROVIDER_GOOGLE = "google";
    public static final String PARAM_PROVIDER_FB = "fb";
    public static final String PARAM_PROVIDER_WECHAT = "wechat";
    public static final String PARAM_PROVIDER_QQ = "qq";
    public static final String PARAM_PROVIDER_WEIBO = "weibo";

    private TEAMModelIdBoundParamGson<ParamExtraInfoT> param = new TEAMModelIdBoundParamGson<>();

    public TeammodelIdBoundCommand(Context context, RequestConfig requestConfig,
                                   CommonCallback<CommonResponseGson<JSONObject>> callback) {
        super(context, requestConfig, callback, true);
    }

    @Override
    protected TEAMModelIdBoundParamGson getParam() {
        return param;
    }

    @Override
    protected Type getResponseGsonType() {
        Type type = new TypeToken<CommonResponseGson<JSONObject>>() {
        }.getType();
        return type;
    }

    /**
     * Sets all six fields on every call, replacing earlier values even with nulls. extraInfo is
     * stored as given, with the command's generic type.
     */
    public void setParam(String provider, String openId, String name, String email, String option, ParamExtraInfoT extraInfo){
        param.setProvider(provider);
        param.setOpenId(openId);
        param.setName(name);
        param.setEmail(email);
        param.setOption(option);
        param.setExtraInfo(extraInfo);
    }

    @Override
    protected String getApiMethod() {
        return "TEAMModelIdBound";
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
