/*
 * Sends a HiTeach command text over the transport that is both selected in preferences and
 * connected, preferring WebSocket over MQTT; nothing is sent or logged when neither is connected.
 */
package com.velnedor.hita.util;

import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.mqtt.MqttDispatcher;

public class SendCommandUtil {

    private static SendCommandUtil instance;

    public static SendCommandUtil getInstance() {
        if (instance == null) {
            instance = new SendCommandUtil();
        }
        return instance;
    }

    public void sendHiTeachCommand(String message) {
        boolean isWebsocketState = "WEBSOCKET".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol());
        boolean isWebsocketConnected = isWebsocketState && WebsocketClient.getInstance().isConnected();

        // MQTT counts as selected either through the CORESERVICE protocol or through the
        // core-service public flag, so it can apply even while the protocol is WEBSOCKET.
        boolean isMQTTState = "CORESERVICE".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol()) || PreferencesUtil.getInstance().isCoreservicePublicState();
        boolean isMQTTConnected = isMQTTState && MqttDispatcher.getInstance().mqttIsConnected();

        if (!isWebsocketConnected && !isMQTTConnected) return;

        LogUtil.d("sendHiTeachCommand send:" + message);

        if (isWebsocketConnected) {
            WebsocketClient.getInstance().send(message);
        } else if (isMQTTConnected) {
            MqttDispatcher.getInstance().sendCommonCommand(message);
        }
    }
}
