/*
 * To read a reply into this class, Gson needs a TypeToken for the full generic type, such as
 * CommonResponseGson<UserInfoReadResultGson>; without one, result is not built as ResultGsonT.
 * Both result and error can be null, so check error before using result.
 */
package com.velnedor.coreservice_new.teammodellibrary.apicommon.gson;

/**
 * JSON-RPC 2.0 response envelope: {"id":1,"jsonrpc":"2.0","result":{...},"error":{...}}. Either
 * result or error stays null when its key is missing.
 */
public class CommonResponseGson<ResultGsonT> {

    private Integer id;
    private String jsonrpc;
    private ResultGsonT result;
    private CommonResponseErrorGson error;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public ResultGsonT getResult() {
        return result;
    }

    public void setResult(ResultGsonT result) {
        this.result = result;
    }

    public CommonResponseErrorGson getError() {
        return error;
    }

    public void setError(CommonResponseErrorGson error) {
        this.error = error;
    }
}
