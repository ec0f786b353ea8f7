/*
 * Uploads the file at a local path as a single multipart/form-data part named "file", with a fixed
 * filename and a JPEG content type. The request body is delimited by the boundary field
 * "BOUNDARY", so the caller's headers must declare the same boundary, as
 * HttpPreference.setPostAdditionalHeader does. It returns null when the path is not a regular
 * file, and returns "" on any exception. The connection, the output stream and the response buffer
 * are instance fields, so each call overwrites them, and one instance holds one upload's state at
 * a time.
 */
package com.velnedor.cloudlib.api.util;

import com.velnedor.hita.util.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Uploads one file as a multipart body. A non-200 reply returns "".
 */
public class HttpHeadPostJsonUtil {
    /**
     * Set by link for the current request and replaced on the next call.
     */
    private HttpURLConnection conn = null;
    private DataOutputStream dos = null;
    private String lineEnd = "\r\n";
    private String twoHyphens = "--";
    /**
     * Parts open with "--BOUNDARY\r\n" and the body closes with "--BOUNDARY--\r\n". Changing this
     * value requires the same change to the Content-Type header built in HttpPreference.
     */
    private String boundary = "BOUNDARY";
    private StringBuffer response = new StringBuffer("");

    public String link(String sourceFileUri, String upLoadServerUri, HashMap additionalHeader) {
        FileInputStream fileInputStream = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            File sourceFile = new File(sourceFileUri);
            // A missing path or a directory returns null before any connection is opened.
            if (!sourceFile.isFile()) {
                return null;
            } else {
                fileInputStream = new FileInputStream(sourceFile);

                URL url = new URL(upLoadServerUri);
                conn = (HttpURLConnection) url.openConnection();

                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                // Headers have to be added here, before getOutputStream below, because opening the
                // output stream commits the request headers.
                if (additionalHeader != null) {
                    Set set = additionalHeader.entrySet();
                    Iterator iter = set.iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        conn.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                }

                dos = new DataOutputStream(conn.getOutputStream());
                dos.writeBytes(this.twoHyphens + this.boundary + this.lineEnd);
                // The part always declares filename "test.jpeg" and image/jpeg, whatever the
                // source file's actual name or type.
                dos.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + "test.jpeg" + "\"" + this.lineEnd);
                dos.writeBytes("Content-Type: image/jpeg" + lineEnd);
                // The blank line ends the part headers. The raw file bytes follow directly after
                // it.
                dos.writeBytes(lineEnd);

                is = new FileInputStream(sourceFile);
                byte[] bytes = new byte[1024];
                int len = -1;
                // Copies in chunks of up to 1024 bytes and writes only len bytes each time. A
                // 2500-byte file goes out as 1024, 1024 and 452 bytes.
                while ((len = is.read(bytes)) != -1) {
                    dos.write(bytes, 0, len);
                }
                is.close();

                // A CRLF ends the file data, and then the closing delimiter with a trailing "--"
                // ends the whole body.
                dos.writeBytes(this.lineEnd);
                dos.writeBytes(this.twoHyphens + this.boundary + this.twoHyphens + this.lineEnd);


                // Reset for each call, so no text from an earlier upload is carried into this
                // result.
                response = new StringBuffer();
                // getResponseCode sends the request and waits for the reply. Only a 200 body is
                // read.
                if (conn.getResponseCode() == 200) {
                    br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                    br.close();
                }

                fileInputStream.close();
                dos.flush();
                dos.close();

                return response.toString();
            }
        } catch (Exception ex) {
            LogUtil.d("IESsync - http head post exception:" + LogUtil.convertExceptionToString(ex));
            return "";
        } finally {
            // Closes each stream again on every path, including after an exception. closeQuietly
            // ignores nulls and IOExceptions from these second closes.
            closeQuietly(fileInputStream);
            closeQuietly(is);
            closeQuietly(br);
            closeQuietly(dos);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Skips null and swallows IOException only. Runtime exceptions from close still propagate.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
