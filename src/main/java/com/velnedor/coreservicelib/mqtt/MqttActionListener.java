/*
 * Base listener for Paho asynchronous MQTT actions. Both callbacks do nothing until a subclass
 * overrides them, and a public field records which kind of operation it tracks.
 */
package com.velnedor.coreservicelib.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public abstract class MqttActionListener implements IMqttActionListener {

	public static String TAG = "MqttActionListener";

	public Action action;

	@Override
	public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
	}

	@Override
	public void onSuccess(IMqttToken token) {
	}

	public enum Action {
		CONNECT, DISCONNECT, SUBSCRIBE, PUBLISH, UNSUBSCRIBE
	}
}
