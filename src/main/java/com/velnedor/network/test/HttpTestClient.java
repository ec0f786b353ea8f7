/*
 * Wraps an HTTPAccess connection to send one request and turn the response lines into a
 * JSONObject, recording a message ID and, when the connection reports a non-51001 ID, its
 * exception text. setConnectionConfig creates the connection, so it must come before the setters
 * and submitAndGetResultJSON, which all dereference it; destroy releases it again.
 * parseHttpBinFormData takes a submit result and logs selected form fields and headers.
 */
package com.velnedor.network.test;

import com.velnedor.commonutils.commoninterface.JSONInterface;
import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.network.HTTPAccess;
import com.velnedor.network.interfacedef.CommonNetworkInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTestClient implements JSONInterface, CommonNetworkInterface,
        MessageInterface {

    // HTTP連線
    private HTTPAccess httpClient;
    private JSONObject formJSONObject;
    private JSONObject headerJSONObject;
    private String serverIP;
    private String serverPort;
    private HashMap<String, String> additionalHeaderMap = new HashMap<>();

    private boolean isDebugMode = false;
    /**
     * When true, each received body is logged before JSON parsing.
     */
    private boolean recordDebugMode = false;
    private int messageID;
    private String exceptionMessage;

    /**
     * After this runs, the setters and submit would dereference null until setConnectionConfig
     * builds a new connection.
     */
    public void destroy() {
        if (httpClient != null) {
            httpClient.destroy();
            httpClient = null;
        }
        serverIP = null;
        exceptionMessage = null;
    }

    @Override
    public int getMessageID() {
        return messageID;
    }

    @Override
    public String getExceptionMessage() {
        return exceptionMessage;
    }

    // > Set things
    public void setConnectionConfig(String serverIP, String serverPort) {
        this.serverIP = serverIP;
        this.serverPort = serverPort;

        httpClient = new HTTPAccess(this.serverIP, this.serverPort);

    }

    /**
     * Changes the port on the live connection only; the serverPort field keeps the value from
     * setConnectionConfig.
     */
    public void setServerPort(String serverPort) {
        httpClient.setServerPort(serverPort);
    }

    public void setConnectionTimeout(int timeout) {
        httpClient.setConnectionTimeout(timeout);
    }

    public void setReadTimeout(int timeout) {
        httpClient.setReadTimeout(timeout);
    }

    public void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
        httpClient.setDebugMode(isDebugMode);
    }

    public void setHeaderDebugMode(boolean headerDebugMode) {
        httpClient.setHeaderDebugMode(headerDebugMode);
    }

    public void setRecordDebugMode(boolean recordDebugMode) {
        this.recordDebugMode = recordDebugMode;
    }

    // > HTTP access
    public JSONObject submitAndGetResultJSON(String context, String method,
                                             String postContent) {
        List<String> content = new ArrayList<>();
        JSONObject jo = null;

        // The response body arrives as lines appended to content, and the message ID read back
        // from the connection picks the path below.
        httpClient.submitAndReceive(context, method, postContent,
                additionalHeaderMap, content);
        this.messageID = httpClient.getMessageID();

        // Any ID other than 51001 copies the connection's exception text and returns null. On
        // 51001, exceptionMessage keeps whatever an earlier call left in it.
        if (messageID != 51001) {
            // 寫入例外文字訊息。
            this.exceptionMessage = httpClient.getExceptionMessage();
        } else {
            String line = null;
            StringBuffer sb = null;

            // Only the first line is checked, ignoring case, for an HTML tag; such a body is
            // reported as 51005 and not parsed. An empty body leaves line null, so null is
            // returned with the ID unchanged.
            if (content.size() > 0
                    && content.get(0).toUpperCase().contains("<HTML>")) {
                this.messageID = 51005;
                CommonLogger.log(getClass().getSimpleName(),
                        "submitAndGetResultJSON : Unknown host IP!"
                );
            } else if (content.size() == 1) {
                line = content.get(0);
            } else if (content.size() > 1) {

                // convert List<String> to a long String
                sb = new StringBuffer("");
                // Lines are joined with no separator; for example, {"a": and 1} become {"a":1}.
                for (String tmp : content) {
                    sb.append(tmp);
                }
                line = sb.toString();
            }

            if (line != null) {
                // parse to JSON if necessary

                if (recordDebugMode) {
                    // for debug
                    CommonLogger.log(
                            getClass().getSimpleName(),
                            "submitAndGetResultJSON : receive line = " + line
                    );
                }

                try {
                    // A body that is not a JSON object sets ID 63802 and leaves the result null,
                    // so callers must check getMessageID as well as the return value.
                    jo = new JSONObject(line);
                } catch (JSONException je) {
                    this.messageID = 63802;
                    CommonLogger.log(getClass().getSimpleName(),
                            "submitAndGetResultJSON : JSON object parse error!"
                    );
                }
            }
        }
        content.clear();

        return jo;
    }

    /**
     * optJSONObject and optString give null and an empty string for absent keys. A response
     * lacking form or headers therefore logs nothing for that part, and missing fields log as
     * empty; the extracted objects stay in fields after the call.
     */
    public void parseHttpBinFormData(JSONObject jo) {
        if (jo != null) {
            formJSONObject = jo.optJSONObject("form");

            if (formJSONObject != null) {
                CommonLogger.log(getClass().getSimpleName(),
                        "t1 = " + formJSONObject.optString("t1")
                );
                CommonLogger.log(getClass().getSimpleName(),
                        "t2 = " + formJSONObject.optString("t2")
                );
            }

            headerJSONObject = jo.optJSONObject("headers");
            if (headerJSONObject != null) {
                CommonLogger.log(getClass().getSimpleName(),
                        "Content-Type="
                                + headerJSONObject.optString("Content-Type")
                );
                CommonLogger.log(getClass().getSimpleName(),
                        "Content-Length="
                                + headerJSONObject.optString("Content-Length")
                );
            }
        }
    }

}
