/*
 * Runs one API call as an AsyncTask. On the worker thread, doInBackground wraps the subclass's
 * parameter in a JSON-RPC 2.0 envelope, posts it, maps server error codes to flags and parses the
 * reply. onPostExecute then reads those flags on the UI thread and chooses which callback method
 * to call. The errorType, errorFlag and message fields are the only channel between the two
 * phases, so each instance serves a single execution. Subclasses supply the method name, the path,
 * the headers, the response type and the device-token refresh.
 */
package com.velnedor.coreservice_new.teammodellibrary.apicommon.command;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonRequestGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;
import com.velnedor.network.HTTPAccess;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用指令
 * @param <ParamGsonT>
 * @param <ResultGsonT>
 */
public abstract class CommonCommand<ParamGsonT, ResultGsonT> extends AsyncTask<Void, Void, CommonResponseGson<ResultGsonT>> {

    /**
     * Error types recorded by setCallbackFlag; 0, set in the private constructor, means no error
     * was recorded.
     */
    public static final int COMMAND_ERROR_TYPE_FAILD = 1;
    public static final int COMMAND_ERROR_TYPE_REFRESH_DEVICE_TOKEN = 2;
    public static final int COMMAND_ERROR_TYPE_NO_AUTH = 3;
    public static final int COMMAND_ERROR_TYPE_ACLASSONE_FAILED = 4;

    private Context context;
    private String apiServerProtocol;
    private String apiServerUrl;
    private String apiServerPort;
    private CommonCallback<CommonResponseGson<ResultGsonT>> callback;
    private Runnable preExecutor;
    private boolean returnResultAsJSONObject;
    /**
     * Written during doInBackground and read in onPostExecute; the last setCallbackFlag call wins.
     */
    private String message;
    private int errorFlag;
    private int errorType;

    /**
     * Defaults mean "no error", so a clean run reaches onReceiveResult.
     */
    private CommonCommand() {
        this.message = "";
        this.errorFlag = CommonCallback.FAIL_FLAG_NOTHING;
        this.errorType = 0;
    }

    /**
     * Server protocol, address and port are copied from the config here, so later changes to the
     * config do not affect this command.
     */
    protected CommonCommand(Context _context, RequestConfig _config, CommonCallback<CommonResponseGson<ResultGsonT>> _callback) {
        this();
        this.context = _context;
        this.apiServerProtocol = _config.getTeammodelApiServerProtocol();
        this.apiServerUrl = _config.getTeammodelApiServerUrl();
        this.apiServerPort = _config.getTeammodelApiServerPort();
        this.callback = _callback;
        this.returnResultAsJSONObject = false;
    }

    /**
     * When the flag is true, convertResponseContentLineToGson first tries to build the response
     * straight from a JSONObject before falling back to Gson.
     */
    protected CommonCommand(Context _context, RequestConfig _config, CommonCallback<CommonResponseGson<ResultGsonT>> _callback, boolean _is_result_as_json_obj) {
        this();
        this.context = _context;
        this.apiServerProtocol = _config.getTeammodelApiServerProtocol();
        this.apiServerUrl = _config.getTeammodelApiServerUrl();
        this.apiServerPort = _config.getTeammodelApiServerPort();
        this.callback = _callback;
        this.returnResultAsJSONObject = _is_result_as_json_obj;
    }

    protected abstract String getApiMethod();
    protected abstract Type getResponseGsonType();
    protected abstract ParamGsonT getParam();
    protected abstract HashMap<String, String> getHeader() ;
    protected abstract String getApiUrl();
    protected abstract String refreshDeviceToken();

    /**
     * Must be set before execute, because onPreExecute runs it once on the UI thread before the
     * request starts.
     */
    public void setPreExecutor(Runnable preExecutor) {
        this.preExecutor = preExecutor;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (null != preExecutor)
            preExecutor.run();
    }

    @Override
    protected CommonResponseGson<ResultGsonT> doInBackground(Void... params) {
        // A null from doRequest means a failure was already recorded; the conversion step then
        // returns null.
        String requestContentLine = this.getRequestParamJson(this.getParam());
        String responseContentLine = doRequest(requestContentLine);
        CommonResponseGson<ResultGsonT> response = this.convertResponseContentLineToGson(responseContentLine);
        return response;
    }

    @Override
    protected void onPostExecute(CommonResponseGson<ResultGsonT> responseGson) {
        super.onPostExecute(responseGson);

        // Checks run in a fixed order: a recorded failure, then no-auth, then the rest. A FAILD
        // type leads to onFailed only if a real flag was stored.
        if (COMMAND_ERROR_TYPE_FAILD == this.errorType && CommonCallback.FAIL_FLAG_NOTHING != this.errorFlag) {
            callback.onFailed(this.errorFlag, this.message);
        }
        else if (COMMAND_ERROR_TYPE_NO_AUTH == this.errorType) {
            callback.getOnUnAuthedHandler().run();
        }
        else {
            // After a token refresh the retry's result is still delivered below. If the retry
            // recorded its own error, that error replaces this type and this notice is skipped.
            if (COMMAND_ERROR_TYPE_REFRESH_DEVICE_TOKEN == this.errorType)
                callback.onCompleteRefreshDeviceToken(this.message);

            if (COMMAND_ERROR_TYPE_ACLASSONE_FAILED == this.errorType) {
                //這裡要做特殊處理，因此直接回傳
                callback.onFailed(this.errorFlag, this.message);
            }
            else {
                // If the body was empty and no error was recorded, no callback method is called at
                // all.
                if (null != responseGson)
                    callback.onReceiveResult(responseGson);
            }
        }
    }

    /**
     * Example: for method "DataCollection" both branches yield the keys id 1, jsonrpc "2.0",
     * method "DataCollection" and params. A JSONObject parameter is nested as-is, while other
     * types go through Gson with serializeNulls, so null fields appear as explicit nulls.
     */
    protected String getRequestParamJson(ParamGsonT param) {
        if(param instanceof JSONObject){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", 1);
                jsonObject.put("jsonrpc", "2.0");
                jsonObject.put("method", getApiMethod());
                jsonObject.put("params", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
        else {
            CommonRequestGson<ParamGsonT> request = new CommonRequestGson<>();
            request.setId(1);
            request.setJsonrpc("2.0");
            request.setMethod(getApiMethod());
            request.setParams(param);
            return new GsonBuilder().serializeNulls().create().toJson(request);
        }
    }

    protected String doRequest(String requestContentLine) {
        return doRequest(this.getApiUrl(), requestContentLine);
    }

    /**
     * Returns the raw body for success and for mapped server errors, and null only when the
     * permission check fails or the HTTP layer reports a connection failure.
     */
    protected String doRequest(String apiUrl, String requestContentLine) {
        // Without the INTERNET permission no request is made, and a PERMISSION failure is
        // recorded.
        if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
            String responseContentLine;
            List<String> outPosts = new ArrayList<>();
            HTTPAccess httpAccess = new HTTPAccess(this.apiServerProtocol, this.apiServerUrl, this.apiServerPort, true, 20000, 20000);
            httpAccess.submitAndReceive("POST", apiUrl, requestContentLine, this.getHeader(), outPosts);
            // Any message ID other than 51001 is recorded as a NOT_CONNECT failure carrying the
            // HTTP layer's exception message.
            if (51001 != httpAccess.getMessageID()) {
                this.setCallbackFlag(COMMAND_ERROR_TYPE_FAILD, CommonCallback.FAIL_FLAG_NOT_CONNECT, httpAccess.getExceptionMessage());
                return null;
            } else {
                if (51007 == httpAccess.getMessageID()) {
                    this.setCallbackFlag(COMMAND_ERROR_TYPE_ACLASSONE_FAILED, CommonCallback.FAIL_FLAG_SOCKET_TIMEOUT_EXCEPTION, httpAccess.getExceptionMessage());
                    return null;
                }
                // The first collected output is taken as the response body.
                responseContentLine = outPosts.get(0);
                JSONObject jObject;
                try {
                    jObject = new JSONObject(responseContentLine);
                    // A missing "error" key, or one whose value prints as "null", counts as
                    // success and records no flag.
                    if (!jObject.has("error")) {
                        return responseContentLine;
                    } else if ("null".equals(jObject.get("error").toString())) {
                        return responseContentLine;
                    } else {
                        // An error object without a code is passed on unflagged and left to the
                        // parsing step.
                        if (!jObject.getJSONObject("error").has("code"))
                            return responseContentLine;

                        // A non-integer code throws JSONException, which the catch below turns
                        // into an unflagged return of the body.
                        switch (jObject.getJSONObject("error").getInt("code")) {
                            case 5://group not exist
                                this.setCallbackFlag(COMMAND_ERROR_TYPE_FAILD, CommonCallback.FAIL_FLAG_GROUP_NOT_EXIST, null);
                                break;
                            case -32600://refresh the device token and retry
                                // Refresh is delegated to the subclass. A null or empty token
                                // records NO_DATA; otherwise the same serialized body is resent.
                                // getHeader is called again on the retry, so headers can pick up
                                // the new token.
                                String newDeviceToken = refreshDeviceToken();
                                if (null == newDeviceToken || newDeviceToken.isEmpty()) {
                                    this.setCallbackFlag(COMMAND_ERROR_TYPE_FAILD, CommonCallback.FAIL_FLAG_NO_DATA, null);
                                    return responseContentLine;
                                } else {
                                    //call again
                                    this.setCallbackFlag(COMMAND_ERROR_TYPE_REFRESH_DEVICE_TOKEN, -1, newDeviceToken);
                                    return doRequest(requestContentLine);
                                }
                            case 11:
                                this.setCallbackFlag(COMMAND_ERROR_TYPE_FAILD, CommonCallback.FAIL_FLAG_NO_DATA, null);
                                break;
                            // These codes go to onFailed with the ACLASSONE_MOBILE_LOGIN_FAILED
                            // flag and the server's own error message.
                            case 100002:
                            case 100001:
                            case 100004:
                            case 600004:
                            case 600007:
                            case 600008:
                                this.setCallbackFlag(COMMAND_ERROR_TYPE_ACLASSONE_FAILED, CommonCallback.FAIL_FLAG_ACLASSONE_MOBILE_LOGIN_FAILED, jObject.getJSONObject("error").getString("message"));
                                break;
                            // Any code not listed above is treated as unauthenticated, so
                            // onPostExecute runs the callback's unauthed handler.
                            default:
                                this.setCallbackFlag(COMMAND_ERROR_TYPE_NO_AUTH, -1, null);
                                break;
                        }
                        // The body is still returned so it can be parsed, but onPostExecute acts
                        // on the recorded error type before any result.
                        return responseContentLine;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return responseContentLine;
                }
            }
        }
        else {
            this.setCallbackFlag(COMMAND_ERROR_TYPE_FAILD, CommonCallback.FAIL_FLAG_PERMISSION, null);
            return null;
        }
    }

    /**
     * In JSONObject mode, a missing id, jsonrpc or result, or a non-object result, throws
     * JSONException and falls through to the Gson path. The error is always set to null here.
     */
    private CommonResponseGson<ResultGsonT> convertResponseContentLineToGson(String responseContentLine) {
        if (returnResultAsJSONObject) {
            CommonResponseGson<ResultGsonT> response = new CommonResponseGson<>();
            try {
                JSONObject response1 = responseContentLine != null ? new JSONObject(responseContentLine) : null;
                if(response1 != null) {
                    int id = response1.getInt("id");
                    String jsonrpc = response1.getString("jsonrpc");
                    JSONObject result = response1.getJSONObject("result");
                    response.setId(id);
                    response.setJsonrpc(jsonrpc);
                    response.setResult((ResultGsonT) result);
                    response.setError(null);
                    return response;
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // Returns without touching the flags, so a failure recorded by doRequest is kept as it
        // was.
        if (responseContentLine == null || responseContentLine.isEmpty())
            return null;

        Gson gson = new GsonBuilder().serializeNulls().create();
        CommonResponseGson<ResultGsonT> responseGson = null;
        try {
            // Any parse exception is swallowed; a null outcome is handled just below.
            responseGson = gson.fromJson(responseContentLine, this.getResponseGsonType());
        } catch (Exception e) {

        }
        if (responseGson == null) {
            // Overwrites any flag doRequest recorded, such as NO_AUTH, with a NO_DATA failure when
            // the body could not be parsed.
            this.setCallbackFlag(COMMAND_ERROR_TYPE_FAILD, CommonCallback.FAIL_FLAG_NO_DATA, null);
            return null;
        }
        else {
            return responseGson;
        }
    }

    /**
     * Only this method writes the error state, and onPostExecute only reads it.
     */
    private void setCallbackFlag(int type, int flag, String message) {
        this.errorType = type;
        this.errorFlag = flag;
        this.message = message;
    }
}
