/*
 * Receives MQTT client events and passes them to a registered MqttDispatcher as Android Messages
 * whose Bundle carries a "result" string. Connection events send a state string directly. Each
 * arriving payload is queued, then drained under a lock, parsed by either DataParser or
 * CoreMessageFormatUtil, and followed by a MESSAGE_ARRIVED notification. Direct-method topics also
 * enqueue a callback task with the request ID and host. registerDispatcher must run before
 * connection or message events arrive, because those handlers call the dispatcher without a null
 * check.
 */
package com.velnedor.mqtt;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.JsonParseException;
import com.velnedor.coreservicelib.mqtt.MqttReceiveCallback;
import com.velnedor.hita.ta.client.DataParser;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttActionCallback extends MqttReceiveCallback {
    private static String TAG = MqttActionCallback.class.getSimpleName();
    private static MqttActionCallback instance = null;

    /**
     * Buffers decoded payloads between messageArrived and runQueue; runQueue polls it until it
     * returns null.
     */
    private final Queue<String> queue = new ConcurrentLinkedQueue<>();
    private MqttDispatcher mqttDispatcher;

    private Boolean runQueue = false;

    private MqttActionCallback() {

    }

    public static MqttActionCallback getInstance() {
        if (instance == null) {
            instance = new MqttActionCallback();
        }
        return instance;
    }

    public void registerDispatcher(MqttDispatcher dispatcher) {
        this.mqttDispatcher = dispatcher;
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        super.connectComplete(reconnect, serverURI);
        LogUtil.d("connectComplete");

        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("result", "MQTT_STATE_CONNECTION_CONNECTED");
        msg.setData(b);
        mqttDispatcher.messageHandler(msg);
    }

    @Override
    public void connectionLost(Throwable cause) {
        super.connectionLost(cause);
        LogUtil.d("connectionLost");

        // 發送message引發連線中斷事件
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("result", "MQTT_STATE_CONNECTION_LOST");
        msg.setData(b);
        mqttDispatcher.messageHandler(msg);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // The prefix is 40 characters long, so offset plus 40 lands just after "=", e.g.
        // "...?$rid=7" yields "7".
        if (topic != null && !topic.isEmpty() && topic.startsWith("$iothub/methods/POST/directMethod/?$rid=")) {
            /* $iothub/methods/POST/directMethod/?$rid={messageID} */
            String receiveMessageID = topic.substring(topic.indexOf("$iothub/methods/POST/directMethod/?$rid=") + 40);
            String localHitaToken = PreferencesUtil.getInstance().getHiteachDeviceID();
            // An empty stored host falls back to the local device ID.
            String hitaHost = MqttPreferenceUtil.getInstance().getHost().equals("") ? localHitaToken : MqttPreferenceUtil.getInstance().getHost();
            TaskQueue.getInstance().enQueue(TaskQueue.TASK_TYPE_DIRECT_CALLBACK, receiveMessageID, hitaHost);
        }

        // Decodes with the platform default charset.
        String msgBody = new String(message.getPayload());
        queue.add(msgBody);

        runQueue();
        LogUtil.d("messageArrived, message=" + msgBody);
    }

    /**
     * Mqtt收到訊息後, 將訊息放置就緒后, 發送message進行呼叫 dispacherService
     */
    private void runQueue() {
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putString("result", "MESSAGE_ARRIVED");
        msg.setData(b);

        // Locking makes concurrent arrivals drain one at a time; a single drain may also process
        // payloads queued by other threads.
        synchronized (queue) {
            // Despite its name, this variable holds a payload, not an MQTT topic.
            String topic = queue.poll();
            while (topic != null) {
                try {
                    // Payloads starting with Error, Info or State, or any payload when protocol
                    // version is "1", go to DataParser; all others go to CoreMessageFormatUtil.
                    if (topic.startsWith("Error") || topic.startsWith("Info") || topic.startsWith("State") || PreferencesUtil.getInstance().getProtocolVersion().equals("1")) {
                        DataParser.getInstance().parse(topic, 72001);
                    } else {
                        CoreMessageFormatUtil.analyzeArrivedMSG(topic);
                    }

                    // Reached only if parsing succeeded; the same msg object is passed for every
                    // payload in this drain.
                    mqttDispatcher.messageHandler(msg);
                } catch (JsonParseException e) {
                    // malformed messages are skipped
                }
                topic = queue.poll();
            }
        }
    }
}
