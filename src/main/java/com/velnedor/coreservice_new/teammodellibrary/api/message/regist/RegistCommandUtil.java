/*
 * Runs a RegistCommand and turns its nested response into one flat callback. executeRegistDevice
 * wraps a RegistCallback in an anonymous CommonCallback. On success it pulls the token, three
 * service URL strings, the IES object, the MQTT connect list and the station list, then hands them
 * over in a single call. Failures are forwarded unchanged. The unauthenticated hook does nothing,
 * and a refreshed token is ignored. The class is a singleton that holds no per-call state, so
 * concurrent calls share nothing but the instance.
 */
package com.velnedor.coreservice_new.teammodellibrary.api.message.regist;

import android.content.Context;

import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.MqttConnectInfoGson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ResultGson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ResultIESGson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ResultStationGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.config.RequestConfig;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;

import java.util.List;

public class RegistCommandUtil {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private final static RegistCommandUtil instance = new RegistCommandUtil();

    public static RegistCommandUtil getInstance() {
        return instance;
    }

    private RegistCommandUtil() {

    }

    public void executeRegistDevice(Context context, RequestConfig requestConfig,
                                    RegistCallback registCallback) {
        CommonCallback<CommonResponseGson<ResultGson>> callback = new CommonCallback<CommonResponseGson<ResultGson>>() {
            @Override
            public void onReceiveResult(CommonResponseGson<ResultGson> result) {
                // Assumes getResult(), getServiceUrl() and getMqtt() are all non-null; each chain
                // dereferences them without checks.
                String deviceToken = result.getResult().getToken();
                String urlApi = result.getResult().getServiceUrl().getApi();
                String urlAccount = result.getResult().getServiceUrl().getAccount();
                String urlSokrates = result.getResult().getServiceUrl().getSokrates();
                ResultIESGson serviceUrlIes = result.getResult().getServiceUrl().getIes();
                List<MqttConnectInfoGson.ConnectInfoBean> connectInfo = result.getResult().getMqtt().getConnectInfo();
                List<ResultStationGson> stations = result.getResult().getStation();

                // The argument order must match RegistCallback.callback, where the device token
                // arrives as newToken.
                registCallback.callback(deviceToken, urlApi, urlAccount, urlSokrates, serviceUrlIes, connectInfo, stations);
            }

            @Override
            public void onFailed(int errorCode, String failedMessage) {
                // Passes the code and message through as received, with no mapping.
                registCallback.onFailed(errorCode, failedMessage);
            }

            @Override
            public Runnable getOnUnAuthedHandler() {
                // Returns a Runnable whose run is empty, so an unauthenticated response triggers
                // no extra action here.
                return new Runnable() {
                    @Override
                    public void run() {
                    }
                };
            }

            @Override
            public void onCompleteRefreshDeviceToken(String newToken) {
            }
        };
        RegistCommand registCommand = new RegistCommand(context, requestConfig, callback);
        // Each call builds a fresh command and callback, and the outcome reaches registCallback
        // only through the callback above.
        registCommand.execute();
    }


    /**
     * Callers subclass this and implement both methods: one receives the unpacked success values
     * and the other the failure code and message.
     */
    public static abstract class RegistCallback {
        public abstract void callback(String newToken, String urlApi, String urlAccount, String urlSokrates, ResultIESGson serviceUrlIes,
                                      List<MqttConnectInfoGson.ConnectInfoBean> connectInfo, List<ResultStationGson> stations);

        public abstract void onFailed(int errorCode, String failedMessage);
    }
}
