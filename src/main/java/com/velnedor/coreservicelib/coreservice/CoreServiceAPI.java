/*
 * Posts a request body to a URL on a background thread and hands the reply to an Android Handler.
 * run chooses the call by method name, and coreServiceExcute performs the HTTP POST and returns
 * the raw body or null. run then trims that body to its outermost JSON object and checks its
 * "result" field. The Handler receives one Message whose Bundle "result" holds either the trimmed
 * JSON text or "FAIL".
 */
package com.velnedor.coreservicelib.coreservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreServiceAPI extends Thread {

    private Handler handler;
    private String method;
    private String targetURL;
    private String httpParameters;
    private String headerToken;

    public CoreServiceAPI(Handler hdr, String hdrParamrters, String method, String targetURL, String headerToken) {
        this.httpParameters = hdrParamrters;
        this.handler = hdr;
        this.method = method;
        this.targetURL = targetURL;
        this.headerToken = headerToken;
    }

    @Override
    public void run() {
        Message msg = new Message();
        Bundle data = new Bundle();
        String result = "";

        // "Regist" posts without an Authorization header, while "CreateGroup" and "JoinGroup" add
        // the token; any other name leaves result empty, which falls to the FAIL branch.
        if (method.equals("Regist")) {
            result = coreServiceExcute(this.targetURL, this.httpParameters);
        } else if (method.equals("CreateGroup") || method.equals("JoinGroup"))
            result = coreServiceExcute(this.targetURL, this.httpParameters, this.headerToken);

        // Keeps the text from the first '{' to the last '}' and drops anything around it, so a
        // reply of ok{"result":5} followed by '\r' becomes {"result":5}; a null reply or one
        // without a brace pair sends FAIL.
        if (result != null && result.indexOf("{") >= 0 && result.lastIndexOf("}") > result.indexOf("{")) {
            result = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
            //判斷回傳值是否為null
            try {
                JSONObject obj = new JSONObject(result);
                // getString throws when "result" is missing, which the catch reports as FAIL; a
                // JSON null or the string "null" also reads as "null" and is reported as FAIL.
                if (obj.getString("result").equals("null")) {
                    data.putString("result", "FAIL");
                    msg.setData(data);
                    handler.sendMessage(msg);
                } else if (!result.equals("")) {
                    data.putString("result", result);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                data.putString("result", "FAIL");
                msg.setData(data);
                handler.sendMessage(msg);
            }
        } else {
            data.putString("result", "FAIL");
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /**
     * The two-argument form passes an empty token, so no Authorization header is set.
     */
    public String coreServiceExcute(String targetURL, String httpParameters) {
        return coreServiceExcute(targetURL, httpParameters, "");
    }

    public String coreServiceExcute(String targetURL, String httpParameters, String headerToken) {
        HttpURLConnection connection = null;

        try {
            //Create connection
            URL url = new URL(targetURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");

            //加入token部分
            if (headerToken != null && !headerToken.equals("")) {
                connection.setRequestProperty("Authorization", headerToken);
            }

            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            //Send request
            OutputStream output = connection.getOutputStream();
            // The body is encoded with the platform default charset.
            output.write(httpParameters.getBytes());
            output.close();

            // getInputStream throws for an error HTTP status, so such replies end in the catch and
            // return null.
            InputStream input = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));

            //Get Response
            StringBuffer response = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
                // A '\r' follows every line read, so a non-empty result always ends with '\r'.
                response.append('\r');
            }
            reader.close();

            return response.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
