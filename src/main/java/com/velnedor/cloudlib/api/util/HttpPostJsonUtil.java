/*
 * Sends a JSON string as the body of a request with a caller-chosen HTTP method, and returns the
 * response text. Each line of the response is followed by '\r'. Any exception gives null: bad
 * URLs, timeouts, and error statuses, because HttpURLConnection.getInputStream throws for 4xx and
 * 5xx. The class keeps no per-request state, and callers reach it through a lazily created
 * singleton.
 */
package com.velnedor.cloudlib.api.util;

import android.util.Log;

import com.velnedor.hita.util.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HttpPostJsonUtil {
    private static HttpPostJsonUtil instance;

    /**
     * The private constructor forces access through getInstance.
     */
    private HttpPostJsonUtil() {
    }

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static HttpPostJsonUtil getInstance() {
        if (null == instance) {
            instance = new HttpPostJsonUtil();
        }
        return instance;
    }

    public String httpConnectionPost(String uri, String jsonValue, HashMap additionalHeader, String method) {
        StringBuilder sbRet = new StringBuilder();
        HttpURLConnection urlCon = null;
        try {
            URL url = new URL(uri);
            urlCon = (HttpURLConnection) url.openConnection();
            // The extra headers below use addRequestProperty, which adds to this Content-Type
            // instead of replacing it when the map also has that key, as HttpPreference's GET
            // header map does.
            urlCon.setRequestProperty("Content-Type", "application/json");
            if (additionalHeader != null) {
                Set set = additionalHeader.entrySet();
                Iterator iter = set.iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    urlCon.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            urlCon.setRequestMethod(method);
            // A 10-second limit applies both to connecting and to each read.
            // SocketTimeoutException is caught below and gives null.
            urlCon.setConnectTimeout(10000);
            urlCon.setReadTimeout(10000);
            urlCon.setDoInput(true);
            urlCon.setDoOutput(true);
            urlCon.setUseCaches(false);
            OutputStream outStrm = urlCon.getOutputStream();
            DataOutputStream out = new DataOutputStream(outStrm);
            Log.w("jsonValue", jsonValue);
            // getBytes uses the platform default charset, and the body is sent as those bytes.
            out.write(jsonValue.getBytes());
            out.flush();
            out.close();
            outStrm.close();

            // Reading the body here throws IOException for statuses 400 and above, so error
            // responses come back as null rather than as their text.
            InputStream in = urlCon.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = null;

            while ((line = reader.readLine()) != null) {
                sbRet.append(line);
                // Every line gets a '\r', so a body of "a\nb" returns "a\rb\r". An empty body
                // returns "".
                sbRet.append('\r');
            }
            reader.close();
        } catch (Exception e) {
            LogUtil.d("IESsync - http post exception:" + LogUtil.convertExceptionToString(e));
            return null;
        } finally {
            if (urlCon != null) {
                urlCon.disconnect();
            }
        }
        return sbRet.toString();
    }
}
