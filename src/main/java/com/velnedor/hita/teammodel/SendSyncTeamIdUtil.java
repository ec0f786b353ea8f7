/*
 * Sends a Sync.TeamIdState message addressed with hiteachId that carries the stored account token
 * and the current IES station, URL and token. The message is built as a ParamExtraInfoMessageGson
 * and serialized with Gson. It is then handed, along with the stored device token, to
 * SendSyncMessageCommandUtil, and the outcome is never reported back.
 */
package com.velnedor.hita.teammodel;

import android.content.Context;

import com.google.gson.Gson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.SendSyncMessageCommandUtil;
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson.ParamExtraInfoMessageGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultProductTokenGson;
import com.velnedor.hita.util.PreferencesUtil;

import java.sql.Timestamp;

public class SendSyncTeamIdUtil {

    public static void send(Context context, String hiteachId){
        String iesStation = "";
        String iesUrl = "";
        String iesIdToken = "";
        // Without a current product token, the three IES fields are sent as empty strings, not
        // null.
        UserInfoReadResultProductTokenGson userInfoReadResultProductTokenGson = PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent();
        if(userInfoReadResultProductTokenGson != null){
            iesStation = userInfoReadResultProductTokenGson.getStation();
            iesUrl = userInfoReadResultProductTokenGson.getUrl();
            iesIdToken = userInfoReadResultProductTokenGson.getToken();
        }
        // Payload is an inner class, so a spare outer instance is created only to construct it;
        // that instance is not the one sent.
        ParamExtraInfoMessageGson.Payload payload = new ParamExtraInfoMessageGson().new Payload();
        payload.setTeamModelIdToken(PreferencesUtil.getInstance().getTeammodelAccountToken());
        payload.setIesIdToken(iesIdToken);
        payload.setIesUrl(iesUrl);
        payload.setIesStation(iesStation);

        ParamExtraInfoMessageGson paramExtraInfoMessageGson = new ParamExtraInfoMessageGson();
        paramExtraInfoMessageGson.setAction("Sync.TeamIdState");
        paramExtraInfoMessageGson.setSender(PreferencesUtil.getInstance().getTeammodelDeviceId());
        // Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss.fffffffff.
        paramExtraInfoMessageGson.setTimestamp((new Timestamp(System.currentTimeMillis())).toString());
        paramExtraInfoMessageGson.setPayload(payload);

        // Both handlers are empty, so the caller never learns whether the send succeeded or
        // failed.
        SendSyncMessageCommandUtil.SendMessageCallback sendMessageCallback = new SendSyncMessageCommandUtil.SendMessageCallback() {
            @Override
            public void callback() {

            }

            @Override
            public void onFailed() {

            }
        };
        SendSyncMessageCommandUtil.getInstance().executeSendMessage(context
                , TeammodelRequestConfig.getInstance()
                , new Gson().toJson(paramExtraInfoMessageGson)
                , hiteachId
                , PreferencesUtil.getInstance().getTeammodelDeviceToken()
                , sendMessageCallback);
    }
}
