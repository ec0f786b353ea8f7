package com.velnedor.hita.util;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Sends one HTTP request in the background and passes the response body to the callback on the
 * UI thread.
 */
public class HttpRestfulAsyncTask extends AsyncTask<Void, Void, String> {

    private String url;
    private String method;
    private List<Pair<String, String>> headerList;
    private String body;
    private HttpRestfulCallback callback;
    private boolean readErrorBody;

    /**
     * @param method        "GET", "POST" and so on
     * @param headerList    request headers, or null
     * @param body          request body sent as UTF-8, or null for none
     * @param readErrorBody when true, the body of a response with an error status is passed on
     *                      too; when false, such a response gives ""
     */
    public HttpRestfulAsyncTask(String url, String method, List<Pair<String, String>> headerList, String body, HttpRestfulCallback callback, boolean readErrorBody) {
        this.url = url;
        this.method = method;
        this.headerList = headerList;
        this.body = body;
        this.callback = callback;
        this.readErrorBody = readErrorBody;
    }

    /**
     * The response body, or null when the request could not be made.
     */
    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (headerList != null) {
                for (Pair<String, String> header : headerList) {
                    connection.setRequestProperty(header.first, header.second);
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(body.getBytes(StandardCharsets.UTF_8));
                outputStream.close();
            }

            int responseCode = connection.getResponseCode();
            InputStream inputStream;
            if (responseCode >= 200 && responseCode < 300) {
                inputStream = connection.getInputStream();
            } else if (readErrorBody) {
                inputStream = connection.getErrorStream();
            } else {
                return "";
            }
            if (inputStream == null) {
                return "";
            }
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                content.write(buffer, 0, length);
            }
            inputStream.close();
            return new String(content.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.d("HttpRestfulAsyncTask exception:" + LogUtil.convertExceptionToString(e));
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (callback != null) {
            callback.onRequestComplete(result);
        }
    }

    public interface HttpRestfulCallback {
        void onRequestComplete(String resultContext);
    }
}
