/*
 * A second form of the TEAMModelIdBound command under /account. It keeps the same method name,
 * path, reply type and provider constants as the generic teammodelidbound version. Its body
 * instead nests the identity in a TEAMModelIdBoundItem under boundItem, and it adds idToken and
 * ticket in place of option and extra info. Callers fill it through setParam before the request is
 * built; getParam returns the single param held by the command.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound_v2;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound_v2.gson_v2.TEAMModelIdBoundItem;
import com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound_v2.gson_v2.TEAMModelIdBoundParamGSON;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class TeammodelIdBoundCommand extends BaseApiCommand<TEAMModelIdBoundParamGSON, JSONObject> {


    /**
     * Suggested provider values only; setParam takes any String.
     */
    public static final String PARAM_PROVIDER_GOOGLE = "google";
    public static final String PARAM_PROVIDER_FB = "fb";
    public static final String PARAM_PROVIDER_WECHAT = "wechat";
    public static final String PARAM_PROVIDER_QQ = "qq";
    public static final String PARAM_PROVIDER_WEIBO = "weibo";

    /**
     * Its bound item stays unset until setParam runs, so a command sent without that call carries
     * a null item.
     */
    private TEAMModelIdBoundParamGSON param = new TEAMModelIdBoundParamGSON();

    public TeammodelIdBoundCommand(Context context, RequestConfig requestConfig,
                                   CommonCallback<CommonResponseGson<JSONObject>> callback) {
        super(context, requestConfig, callback, true);
    }

    @Override
    protected TEAMModelIdBoundParamGSON getParam() {
        return param;
    }

    @Override
    protected Type getResponseGsonType() {
        Type type = new TypeToken<CommonResponseGson<JSONObject>>() {
        }.getType();
        return type;
    }

    public void setParam(String provider, String openId, String name, String email, String idToken, String ticket){
        // A fresh item per call replaces the previous one whole, so no field from an earlier
        // setParam call carries into the next request.
        TEAMModelIdBoundItem teamModelIdBoundItem = new TEAMModelIdBoundItem();
        teamModelIdBoundItem.setProvider(provider);
        teamModelIdBoundItem.setOpenId(openId);
        teamModelIdBoundItem.setName(name);
        teamModelIdBoundItem.setEmail(email);
        teamModelIdBoundItem.setIdToken(idToken);
        teamModelIdBoundItem.setTicket(ticket);

        param.setTeamModelIdBoundItem(teamModelIdBoundItem);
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
