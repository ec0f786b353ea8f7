/*
 * Describes the account Login call: BaseApiCommand receives the method name Login, the /account
 * path, no extra headers and a LoginStudentParamGson body. The reply is typed as
 * CommonResponseGson wrapping a JSONObject. The caller fills the body through setParam, and
 * getParam hands back that same instance.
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

public class TeamModelIdLogin extends BaseApiCommand<LoginStudentParamGson, JSONObject> {
    /**
     * Created once per command and changed in place by setParam, so getParam reflects the last
     * account and password set.
     */
    private LoginStudentParamGson param = new LoginStudentParamGson();

    public TeamModelIdLogin(Context context, RequestConfig requestConfig,
                           CommonCallback<CommonResponseGson<JSONObject>> callback) {
        super(context, requestConfig, callback, true);
    }

    @Override
    protected LoginStudentParamGson getParam() {
        return param;
    }

    @Override
    protected Type getResponseGsonType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // Gson can treat the data part as a JSONObject.
        Type type = new TypeToken<CommonResponseGson<JSONObject>>() {
        }.getType();
        return type;
    }

    public void setParam(String account, String password){
        param.setAccount(account);
        param.setPassword(password);
    }

    @Override
    protected String getApiMethod() {
        return "Login";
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
