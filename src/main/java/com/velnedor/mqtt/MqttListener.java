/*
 * Holds the single callback object for MQTT operations and turns each success or failure into an
 * Android Message that it passes to the registered MqttDispatcher. The caller must set the current
 * Action before the operation's result arrives, because both callbacks switch on that shared
 * field. After dispatching either outcome, each callback calls TaskQueue.runNext(), which lets the
 * queue publish its next waiting message.
 */
package com.velnedor.mqtt;

import android.os.Bundle;
import android.os.Message;

import com.velnedor.coreservicelib.mqtt.MqttActionListener;
import com.velnedor.hita.util.LogUtil;

import org.eclipse.paho.client.mqttv3.IMqttToken;

public class MqttListener extends MqttActionListener {
    private static MqttListener instance = null;
    private MqttDispatcher mqttDispatcher;
    /**
     * Public and shared by every operation, so only the most recently set action is reported; a
     * result arriving after another setAction is labelled with the newer action.
     */
    public Action action;

    private MqttListener() {

    }

    /**
     * Lazy singleton with no locking; every caller gets the same listener, and with it the same
     * dispatcher and action.
     */
    public static MqttListener getInstance() {
        if(instance == null) {
            instance = new MqttListener();
        }
        return instance;
    }

    /**
     * Must be called before any callback arrives, since both callbacks use mqttDispatcher without
     * a null check.
     */
    public void registerDispatcher(MqttDispatcher mqttDispatcher) {
        this.mqttDispatcher = mqttDispatcher;
    }

    public void setAction(Action action) {
        this.action = action;
    }


    /**
     * Only the PUBLISH case adds a second key, "tokenID", taken from the token's message id, so
     * the dispatcher can match the result to the sent message.
     */
    @Override
    public void onSuccess(final IMqttToken mqttToken) {
            Message m = new Message();
            Bundle d = new Bundle();
        switch (action) {
            case CONNECT:
                LogUtil.d("onSuccess - CONNECT");
                d.putString("result", "MQTT_CONNECT_SUCCESS");
                m.setData(d);

                break;
            case DISCONNECT:
                LogUtil.d("onSuccess - DISCONNECT");
                d.putString("result", "MQTT_DISCONNECT_SUCCESS");
                m.setData(d);
                break;
            case SUBSCRIBE:
                LogUtil.d("onSuccess - SUBSCRIBE");
                d.putString("result", "MQTT_SUBSCRIBE_SUCCESS");
                m.setData(d);

                break;
            case PUBLISH:
                LogUtil.d("onSuccess - PUBLISH");
                d.putString("result", "MQTT_PUBLISH_SUCCESS");
                d.putInt("tokenID", mqttToken.getMessageId());

                m.setData(d);
                break;
            case UNSUBSCRIBE:
                LogUtil.d("onSuccess - UNSUBSCRIBE");
                d.putString("result", "MQTT_UNSUBSCRIBE_SUCCESS");
                m.setData(d);
                break;
            // An action not listed here still dispatches a Message, but one with no data set.
            default:
                break;
        }
        // The dispatcher sees the result first; then the queue is released, for every action and
        // not only PUBLISH.
        mqttDispatcher.messageHandler(m);
        TaskQueue.getInstance().runNext();
    }

    /**
     * Same layout as onSuccess with "_FAILED" results; the throwable and token id are not put into
     * the bundle.
     */
    @Override
    public void onFailure(final IMqttToken mqttToken, final Throwable throwable) {
        Message m = new Message();
        Bundle d = new Bundle();
        switch (action) {
            case CONNECT:
                LogUtil.d("onFailure - CONNECT");
                d.putString("result", "MQTT_CONNECT_FAILED");
                m.setData(d);
                break;
            case DISCONNECT:
                LogUtil.d("onFailure - DISCONNECT");
                d.putString("result", "MQTT_DISCONNECT_FAILED");
                m.setData(d);
                break;
            case SUBSCRIBE:
                LogUtil.d("onFailure - SUBSCRIBE");
                d.putString("result", "MQTT_SUBSCRIBE_FAILED");
                m.setData(d);
                break;
            case PUBLISH:
                LogUtil.d("onFailure - PUBLISH");
                d.putString("result", "MQTT_PUBLISH_FAILED");
                m.setData(d);
                break;
            case UNSUBSCRIBE:
                LogUtil.d("onFailure - UNSUBSCRIBE");
                d.putString("result", "MQTT_UNSUBSCRIBE_FAILED");
                m.setData(d);
                break;
            default:
                break;
        }
        mqttDispatcher.messageHandler(m);
        TaskQueue.getInstance().runNext();
    }
}
