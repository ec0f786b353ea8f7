/*
 * Reads the sign-in log values kept by the PreferencesUtil singleton, groups them into one JSON
 * object per provider, and writes text to a fixed file in the app's files directory.
 * preferenceLoadLoginJSONLog builds the object, toJson turns it into text, and saveFile writes
 * that text, so the three chain as build, serialize, save. The helper keeps no state between
 * calls.
 */
package com.velnedor.hita.login.loginflow;

import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.PreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the sign-in log from the log values in PreferencesUtil and saves it to a file.
 */
public class LoginJSONHelper {

    /**
     * The file in the app's files directory that saveFile writes.
     */
    public static final String LOGIN_LOG_FILE_NAME = "login_log";

    /**
     * One object per provider ("wechat", "facebook", "google", "teammodelid"), each with that
     * provider's stored log values. Values never stored are left out.
     */
    public JSONObject preferenceLoadLoginJSONLog() {
        PreferencesUtil pref = PreferencesUtil.getInstance();
        JSONObject log = new JSONObject();
        try {
            JSONObject wechat = new JSONObject();
            // putOpt stores the pair only when the value is non-null, so a getter returning null
            // leaves that key out of the provider object.
            wechat.putOpt("idToken", pref.getWechatLoginIdTokenLog());
            wechat.putOpt("openId", pref.getWechatLoginOpenIdLog());
            wechat.putOpt("openName", pref.getWechatLoginOpenNameLog());
            wechat.putOpt("accountId", pref.getWechatLoginAccountIdLog());
            wechat.putOpt("versions", pref.getWechatLoginVersionsLog());
            wechat.putOpt("time", pref.getWechatLoginTimeLog());
            log.put("wechat", wechat);

            JSONObject facebook = new JSONObject();
            facebook.putOpt("idToken", pref.getFacebookLoginIdTokenLog());
            facebook.putOpt("openId", pref.getFacebookLoginOpenIdLog());
            facebook.putOpt("openName", pref.getFacebookLoginOpenNameLog());
            facebook.putOpt("accountId", pref.getFacebookLoginAccountIdLog());
            facebook.putOpt("versions", pref.getFacebookLoginVersionsLog());
            facebook.putOpt("time", pref.getFacebookLoginTimeLog());
            log.put("facebook", facebook);

            JSONObject google = new JSONObject();
            google.putOpt("idToken", pref.getGoogleLoginIdTokenLog());
            google.putOpt("openId", pref.getGoogleLoginOpenIdLog());
            google.putOpt("openName", pref.getGoogleLoginOpenNameLog());
            google.putOpt("accountId", pref.getGoogleLoginAccountIdLog());
            google.putOpt("versions", pref.getGoogleLoginVersionsLog());
            google.putOpt("time", pref.getGoogleLoginTimeLog());
            log.put("google", google);

            // teammodelid has no openId or openName getters, so its object holds at most four
            // keys.
            JSONObject teammodelid = new JSONObject();
            teammodelid.putOpt("idToken", pref.getTeammodelidLoginIdTokenLog());
            teammodelid.putOpt("accountId", pref.getTeammodelidLoginAccountIdLog());
            teammodelid.putOpt("versions", pref.getTeammodelidLoginVersionsLog());
            teammodelid.putOpt("time", pref.getTeammodelidLoginTimeLog());
            log.put("teammodelid", teammodelid);
        } catch (JSONException e) {
            // If a put throws, the providers added before it stay in log, and the partial object
            // is returned instead of the exception.
            LogUtil.d("preferenceLoadLoginJSONLog exception:" + LogUtil.convertExceptionToString(e));
        }
        return log;
    }

    public String toJson(JSONObject log) {
        // Gives compact text with no indentation; a null log throws NullPointerException.
        return log.toString();
    }

    /**
     * Replaces the log file with data. A null data writes nothing; a write failure is only logged.
     */
    public void saveFile(String data) {
        if (data == null) {
            return;
        }
        // The name is fixed, so each call overwrites the last log.
        // ApplicationContextUtil.getContext must return a non-null context before this runs.
        File file = new File(ApplicationContextUtil.getContext().getFilesDir(), LOGIN_LOG_FILE_NAME);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // UTF-8 makes the bytes independent of the platform's default charset.
            outputStream.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.d("saveFile exception:" + LogUtil.convertExceptionToString(e));
        } finally {
            // outputStream stays null when opening the file fails, so the close is guarded; an
            // error while closing is dropped.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
