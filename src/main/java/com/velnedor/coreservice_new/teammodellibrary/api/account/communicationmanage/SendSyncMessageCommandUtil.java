/*
 * Sends one sync message per call by building a SendSyncMessageCommand, filling in the target,
 * message and caller-supplied device token, and executing it. The caller's SendMessageCallback
 * only learns success or failure: the error code and text are dropped, the unauthorized handler
 * does nothing, and a token refreshed during the request is not passed back.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage;

import android.content.Context;

import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson.ResultGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

/**
 * SendSyncMessageCommand 的簡易類，使用方式:
 * SendSyncMessageCommandUtil.getInstance().executeSendMessage(context, requestConfig, message, targetDeviceId, deviceToken, callback);
 * 其中 callback 為 SendMessageCallback class，要實作 callback() 與 onFailed()
 */
public class SendSyncMessageCommandUtil {

    /**
     * Created eagerly and holds no state, so concurrent calls share nothing but this object.
     */
    private static final SendSyncMessageCommandUtil instance = new SendSyncMessageCommandUtil();

    public static SendSyncMessageCommandUtil getInstance() {
        return instance;
    }

    private SendSyncMessageCommandUtil() {
    }

    /**
     * setParam and setDeviceToken run before execute so the target, message and Authorization
     * token are in place when the request is built.
     */
    public void executeSendMessage(Context context, RequestConfig requestConfig, String message, String targetDeviceId, String deviceTokenFromSQLite, SendMessageCallback sendMessageCallback) {
        CommonCallback<CommonResponseGson<ResultGson>> callback = new CommonCallback<CommonResponseGson<ResultGson>>() {
            @Override
            public void onReceiveResult(CommonResponseGson<ResultGson> response) {
                // A null sendMessageCallback is not caught here and only fails once a result or
                // failure arrives.
                sendMessageCallback.callback();
            }

            @Override
            public void onFailed(int errorCode, String errorMSG) {
                sendMessageCallback.onFailed();
            }

            @Override
            public Runnable getOnUnAuthedHandler() {
                return new Runnable() {
                    @Override
                    public void run() {

                    }
                };
            }

            @Override
            public void onCompleteRefreshDeviceToken(String newDeviceToken) {
            }
        };
        SendSyncMessageCommand sendSyncMessageCommand = new SendSyncMessageCommand(context, requestConfig, callback);
        sendSyncMessageCommand.setParam(targetDeviceId, message);
        sendSyncMessageCommand.setDeviceToken(deviceTokenFromSQLite);
        sendSyncMessageCommand.execute();
    }

    public static abstract class SendMessageCallback {
        public abstract void callback();

        public abstract void onFailed();

        public SendMessageCallback() {
        }
    }
}
