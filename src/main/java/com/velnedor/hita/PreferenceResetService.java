/*
 * Runs when the app's task is removed from recents. It disconnects the MQTT dispatcher and the
 * websocket client, then empties the stored connection protocol, group number and websocket host.
 * onBind returns null, so the service can only be started, never bound.
 */
package com.velnedor.hita;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.mqtt.MqttDispatcher;

public class PreferenceResetService extends Service {
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        MqttDispatcher.getInstance().mqttDisconnect();
        WebsocketClient.getInstance().disconnect();

        PreferencesUtil.getInstance().setHiteachConnectProtocol("");
        PreferencesUtil.getInstance().setGroupNum("");
        PreferencesUtil.getInstance().setWsHostIP("");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
