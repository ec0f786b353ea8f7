/*
 * Adds device registration and token handling to API commands built on CommonCommand. The
 * constructor serializes a JSON-RPC 2.0 "Regist" request from the RequestConfig and keeps it.
 * refreshDeviceToken sends that saved body to "/message", takes result.token from the reply and
 * stores it in deviceToken. getHeader reads deviceToken on every call, so a token set by a caller
 * or by a refresh is used by later requests. Subclasses add only their extra headers.
 */
package com.velnedor.coreservice_new.teammodellibrary.api;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ParamExtraInfoGson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ParamGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.command.CommonCommand;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonRequestGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API_Command的抽象類
 */
public abstract class BaseApiCommand<ParamGsonT, ResultGsonT> extends CommonCommand<ParamGsonT, ResultGsonT> {

    /**
     * Token sent as the Authorization header; null until setDeviceToken is called or a refresh
     * succeeds.
     */
    private String deviceToken;
    /**
     * Registration body built once in the constructor, so later changes to the RequestConfig are
     * not reflected in it.
     */
    private String registDeviceParamJson;

    protected BaseApiCommand(Context context, RequestConfig requestConfig, CommonCallback<CommonResponseGson<ResultGsonT>> callback) {
        super(context, requestConfig, callback);
        // Assigned after super returns; getRegistDeviceParam can be overridden, and such an
        // override runs here, before the subclass's own fields are assigned.
        registDeviceParamJson = getRegistDeviceParamJson(requestConfig);
    }

    protected BaseApiCommand(Context context, RequestConfig requestConfig, CommonCallback<CommonResponseGson<ResultGsonT>> callback, boolean bServiceUpdateApiVersion) {
        super(context, requestConfig, callback, bServiceUpdateApiVersion);
        registDeviceParamJson = getRegistDeviceParamJson(requestConfig);
    }

    /**
     * 取得字串類型的header
     * @return
     *   - 目前規格是有設定 device token才多帶 Authorization這個key, 沒有就不帶
     */
    @Override
    protected HashMap<String, String> getHeader() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        String deviceToken = getDeviceToken();
        if (deviceToken != null && !deviceToken.isEmpty()) {
            header.put("Authorization", deviceToken);
        }
        // Extra pairs are put after the fixed headers, so a pair keyed "Content-Type" or
        // "Authorization" replaces the value set above, and among duplicate keys the last pair
        // wins.
        List<Pair<String, String>> extraHeader = getExtraHeader();
        if (extraHeader != null) {
            for (Pair<String, String> data : extraHeader) {
                header.put(data.first, data.second);
            }
        }
        return header;
    }

    @Override
    protected String refreshDeviceToken() {
        // A reply such as {"result":{"token":"abc"}} yields "abc"; a missing key or non-JSON text
        // raises JSONException, which is caught below and turns into a null return.
        String responseString = doRequest("/message", registDeviceParamJson);
        try {
            JSONObject tempItem = new JSONObject(responseString).getJSONObject("result");
            if (tempItem == null) {
                return null;
            }
            String token = tempItem.getString("token");
            // An empty token leaves the stored token unchanged and returns null.
            if (token == null || token.isEmpty()) {
                return null;
            }
            setDeviceToken(token);
            return token;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    /**
     * Copies device identity, verification code and environment details from the config into the
     * Regist parameters; protected so a subclass can supply other values.
     */
    protected ParamGson getRegistDeviceParam(RequestConfig requestConfig) {
        ParamExtraInfoGson paramExtraInfoGson = new ParamExtraInfoGson();
        paramExtraInfoGson.setOs(requestConfig.getOs());
        paramExtraInfoGson.setModel(requestConfig.getModel());
        paramExtraInfoGson.setLocalIP(requestConfig.getLocalIP());
        paramExtraInfoGson.setOsVer(requestConfig.getOsVer());
        paramExtraInfoGson.setBrokerHostList(requestConfig.getBrokerHostList());

        ParamGson paramGson = new ParamGson();
        paramGson.setDeviceId(requestConfig.getDeviceId());
        paramGson.setClientId(requestConfig.getClientId());
        paramGson.setVerificationCode(requestConfig.getVerifyCode());
        paramGson.setVerificationCodeVer(requestConfig.getVerifyCodeVer());
        paramGson.setProductCode(requestConfig.getProductCode());

        paramGson.setExtraInfo(paramExtraInfoGson);
        return paramGson;
    }

    private String getRegistDeviceParamJson(RequestConfig requestConfig) {
        CommonRequestGson requestGson = new CommonRequestGson();
        requestGson.setId(1);
        requestGson.setJsonrpc("2.0");
        requestGson.setMethod("Regist");
        requestGson.setParams(getRegistDeviceParam(requestConfig));
        // serializeNulls keeps unset config values in the body as explicit nulls instead of
        // dropping their keys.
        Gson gson = new GsonBuilder().serializeNulls().create();
        return gson.toJson(requestGson);
    }

    /**
     * 取得額外的header
     */
    protected abstract List<Pair<String, String>> getExtraHeader();
}
