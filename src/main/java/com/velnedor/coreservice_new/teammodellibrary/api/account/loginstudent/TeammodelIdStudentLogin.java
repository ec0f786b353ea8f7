/*
 * Describes the LoginStudent call under /account, shaped exactly like TeamModelIdLogin: the same
 * LoginStudentParamGson body, the same CommonResponseGson<JSONObject> reply type and no extra
 * headers. The two classes differ only in the method name handed to BaseApiCommand.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.loginstudent;

import android.content.Context;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.velnedor.coreservice_new.teammodellibrary.api.BaseApiCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.loginstudent.gson.LoginStudentParamGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class TeammodelIdStudentLogin extends BaseApiCommand<LoginStudentParamGson, JSONObject> {
    /**
     * One body object per command; getParam returns it as is, so setParam must run before the body
     * is read or the account and password keep their defaults.
     */
    private LoginStudentParamGson param = new LoginStudentParamGson();

    public TeammodelIdStudentLogin(Context context, RequestConfig requestConfig,
                           CommonCallback<CommonResponseGson<JSONObject>> callback) {
        super(context, requestConfig, callback, true);
    }

    @Override
    protected LoginStudentParamGson getParam() {
        return param;
    }

    @Override
    protected Type getResponseGsonType() {
        Type type = new TypeToken<CommonResponseGson<JSONObject>>() {
        }.getType();
        return type;
    }

    /**
     * Each call overwrites both fields, so a repeated call fully replaces the earlier credentials.
     */
    public void setParam(String account, String password){
        param.setAccount(account);
        param.setPassword(password);
    }

    @Override
    protected String getApiMethod() {
        // 方法 LoginStudent					學生登入
        return "LoginStudent";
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
