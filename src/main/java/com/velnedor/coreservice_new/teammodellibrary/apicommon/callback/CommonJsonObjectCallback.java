/*
 * Adapts the callback for raw JSON results by unwrapping the response's result object and passing
 * only that object to onCallback.
 */
package com.velnedor.coreservice_new.teammodellibrary.apicommon.callback;

import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import org.json.JSONObject;

public abstract class CommonJsonObjectCallback extends CommonCallback<CommonResponseGson<JSONObject>> {

    @Override
    public void onReceiveResult(CommonResponseGson<JSONObject> responseGson) {
        // CommonCommand calls this only with a non-null response.
        this.onCallback(responseGson.getResult());
    }

    public abstract void onCallback(JSONObject result);
}
