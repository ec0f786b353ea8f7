/*
 * Runs an HTTP GET with optional extra headers and returns the response body. The lines of the
 * body are joined with no separators between them. It returns null when the status is not 200, and
 * also when any exception occurs. The class has no per-request state, so the lazily created shared
 * instance only gives callers one object to use.
 */
package com.velnedor.cloudlib.api.util;

import com.velnedor.hita.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpGetUtil {
    public static HttpGetUtil instance;

    public static HttpGetUtil getInstance() {
        if (instance == null) {
            instance = new HttpGetUtil();
        }
        return instance;
    }

    public String execute(String httpUrl, HashMap additionalHeader) {
        HttpURLConnection conn = null;
        String resultString = null;
        try {
            URL url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            // Keys and values are cast to String. A non-String entry throws ClassCastException,
            // which the catch below turns into a null result.
            if (additionalHeader != null) {
                Set set = additionalHeader.entrySet();
                Iterator iter = set.iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    conn.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }

            // Only status 200 is read. Any other status leaves resultString null, and that null is
            // returned.
            if (conn.getResponseCode() == 200) {
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuffer stringBuffer = new StringBuffer();
                String line = null;
                while ((line = br.readLine()) != null) {
                    // readLine strips line terminators, so a body of "a\nb" becomes "ab".
                    stringBuffer.append(line);
                }
                br.close();
                resultString = stringBuffer.toString();
            }
        } catch(Exception e){
            LogUtil.d("IESsync - http get exception:" + LogUtil.convertExceptionToString(e));
            return null;
        } finally{
            // The finally block runs on the success path, the non-200 path and the exception path,
            // so the connection is always released.
            if(conn != null){
                conn.disconnect();
            }
        }
        return resultString;
    }
}
