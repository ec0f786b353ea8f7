/*
 * Abstract base for Paho MQTT client callbacks. Each of the four callbacks is a no-op here, so a
 * lost connection or an incoming message is silently ignored unless a subclass overrides that
 * method.
 */
package com.velnedor.coreservicelib.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Empty defaults let subclasses override only the callbacks they need.
 */
public abstract class MqttReceiveCallback implements MqttCallbackExtended {

	public static String TAG = "MqttReceiveCallback";

	@Override
	public void connectComplete(boolean reconnect, String serverURI) {
	}

	@Override
	public void connectionLost(Throwable cause) {
	}

	/**
	 * Paho runs this on its own client thread, and an exception thrown from an override makes the
	 * client shut down.
	 */
	@Override
	public void messageArrived(String topic, MqttMessage message) throws Exception {
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
	}
}
