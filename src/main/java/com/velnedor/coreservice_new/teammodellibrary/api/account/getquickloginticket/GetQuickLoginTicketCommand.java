/*
 * Builds the request for the GetQuickLoginTicket method under the /account path by supplying the
 * overrides BaseApiCommand asks for. The JSON body holds only the id token given to the
 * constructor. No response Gson type and no extra headers are supplied.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.getquickloginticket;

import android.content.Context;

import androidx.core.util.Pair;

import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonJsonObjectCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetQuickLoginTicketCommand extends BaseApiCommand<JSONObject, JSONObject> {
    private String velnedorIdToken;

    public GetQuickLoginTicketCommand(Context context, RequestConfig requestConfig, CommonJsonObjectCallback jsonObjectCommonCallback, String velnedorIdToken) {
        super(context, requestConfig, jsonObjectCommonCallback, true);
        this.velnedorIdToken = velnedorIdToken;
    }


    @Override
    protected JSONObject getParam() {
        // A new object is built on every call, so each request carries the token fixed in the
        // constructor. If that token is null, org.json's put removes the key and the body is just
        // {}.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("idToken", velnedorIdToken);
        } catch (JSONException e) {
            // ignored: the parameter object is sent as built so far
        }
        return jsonObj;
    }

    @Override
    protected String getApiMethod() {
        return "GetQuickLoginTicket";
    }

    @Override
    protected String getApiUrl() {
        return "/account";
    }

    @Override
    protected Type getResponseGsonType() {
        return null;
    }

    @Override
    protected List<Pair<String, String>> getExtraHeader() {
        return null;
    }
}
