/*
 * ParamGsonT fixes the params type for each call; for example, CommonRequestGson<ParamGson> sends
 * CommunicationManage params. Because id is a boxed Integer, an unset id is null and Gson's
 * default settings leave it out, where an int would write 0.
 */
package com.velnedor.coreservice_new.teammodellibrary.apicommon.gson;

/**
 * JSON-RPC 2.0 request envelope: {"id":1,"jsonrpc":"2.0","method":"...","params":{...}}. Field
 * names are the JSON keys.
 */
public class CommonRequestGson<ParamGsonT> {

    private Integer id;
    private String jsonrpc;
    private String method;
    private ParamGsonT params;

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

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamGsonT getParams() {
        return params;
    }

    public void setParams(ParamGsonT params) {
        this.params = params;
    }
}
