/*
 * Wraps one Paho Android MQTT client in a process-wide singleton, so app code can connect,
 * subscribe, publish and disconnect through one object. Calls are meant to go in this order:
 * getInstance with a callback and listener, then setMqttAndroidClient, then mqttConnect, then
 * subscribe and publish calls, and finally mqttDisconnect. Incoming messages reach the receive
 * callback registered on the client. Asynchronous results of connect, subscribe, unsubscribe and
 * publish go to the single shared action listener with a null user context. Publish helpers build
 * routed topics by appending "&$.to=" and a one-key JSON object to a base topic.
 */
package com.velnedor.coreservicelib.mqtt;

import android.content.Context;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttClientAPI {

	private static String TAG = "MQTTConnectAPI";

	/**
	 * Created only by the two-argument getInstance. Until then the no-argument getInstance returns
	 * null.
	 */
	private static MqttClientAPI instance;

	/**
	 * Message ID of the token from the last mqttPublishMessage call. The other publish methods
	 * leave it unchanged.
	 */
	private int tokenMessageID;

	private MqttActionListener mqttActionListener;

	private MqttReceiveCallback mqttReceiveCallback;

	/**
	 * Null until setMqttAndroidClient runs, and null again right after mqttDisconnect, so a client
	 * must be set before any method that dereferences it.
	 */
	public MqttAndroidClient mqttAndroidClient;

	// 固定的參數
	public static final int QOS = 1;

	// 對應 MqttConnectOptions.MQTT_VERSION_3_1_1
	public static final int MQTTVERSION = 4;

	/**
	 * 取得instance時傳入callback與listener，僅在第一次呼叫時建立instance
	 * */
	public static MqttClientAPI getInstance(MqttReceiveCallback callback, MqttActionListener listener) {
		// Later calls skip construction, so any callback and listener passed after the first call
		// have no effect.
		if (instance == null) {
			instance = new MqttClientAPI(callback, listener);
		}
		return instance;
	}

	public static MqttClientAPI getInstance() {
		return instance;
	}

	private MqttClientAPI(MqttReceiveCallback callback, MqttActionListener listener) {
		this.mqttActionListener = listener;
		this.mqttReceiveCallback = callback;
	}

	/**
	 * 設定mqttAndroidClient，以對應的ID及context
	 * */
	public void setMqttAndroidClient(Context context, String ServerURI, String clientId,
			MqttReceiveCallback mqttReceiveCallback, MqttActionListener mqttActionListener) {
		mqttAndroidClient = new MqttAndroidClient(context, ServerURI, clientId);
		// Registers the receive callback stored at construction and replaces any earlier client.
		mqttAndroidClient.setCallback(this.mqttReceiveCallback);
	}

	/**
	 * 取得mqttAndroidClient
	 * */
	public MqttAndroidClient getMqttAndroidClient() {
		return mqttAndroidClient;
	}

	/**
	 * 連接到MQTT Server
	 * */
	public void mqttConnect(String DeviceSeriesID, String MquserId) {
		try {
			// Results arrive asynchronously on the shared listener. A synchronous MqttException is
			// handed to its onFailure with a null token, so callers see one failure path.
			mqttAndroidClient.connect(getMqttConnectionOption(DeviceSeriesID, MquserId), null, mqttActionListener);
		} catch (MqttException ex) {
			ex.printStackTrace();
			if (mqttActionListener != null) mqttActionListener.onFailure(null, ex);
		}
	}

	/**
	 * 從MQTT server中斷連線
	 * */
	public void mqttDisconnect(String clientId) {
		try {
			// Kept in a local because the field is cleared right after disconnect is requested,
			// and the callbacks, which may run later, still need this client.
			final MqttAndroidClient client = mqttAndroidClient;
			client.disconnect(null, new IMqttActionListener() {
				@Override
				public void onSuccess(IMqttToken asyncActionToken) {
					if (mqttActionListener != null) {
						mqttActionListener.onSuccess(asyncActionToken);
					}
					// Called on both outcomes so the client's registered resources are released
					// either way.
					client.unregisterResources();
				}

				@Override
				public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
					if (mqttActionListener != null) {
						mqttActionListener.onFailure(asyncActionToken, exception);
					}
					client.unregisterResources();
				}
			});
			// Cleared without waiting for the result, so setMqttAndroidClient must run again
			// before another connect or publish.
			mqttAndroidClient = null;
		} catch (MqttException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 訂閱主題
	 */
	public void mqttSubscribe(String[] subTopic, int[] Qos) {
		// Buffer options are reapplied on every subscribe call, which sets how publishes are
		// queued while disconnected.
		mqttAndroidClient.setBufferOpts(getDisconnectedBufferOptions());
		try {
			// Topics and QoS values pair by index, so both arrays need the same length.
			mqttAndroidClient.subscribe(subTopic, Qos, null, mqttActionListener);
		} catch (MqttException ex) {
			ex.printStackTrace();
			if (mqttActionListener != null) mqttActionListener.onFailure(null, ex);
		}
	}

	/**
	 * 取消訂某主題
	 */
	public void mqttUnSubscribe(String[] subTopic) throws MqttException {
		// A synchronous MqttException propagates to the caller here instead of reaching the
		// listener.
		mqttAndroidClient.unsubscribe(subTopic, null, mqttActionListener);
	}

	/**
	 * 發布訊息
	 * 
	 * @param urlAccessSeriesID
	 *            非空字串時，以 directmethod 或 deviceId 的形式附加於主題之後
	 */
	public void mqttPublishMessage(String Message, boolean DirectMethod, String urlAccessSeriesID, String topic, int Qos) {
		String newtopic = topic;
		try {

			// A null urlAccessSeriesID throws NullPointerException, which is not caught here. An
			// empty one publishes to topic unchanged.
			if (!urlAccessSeriesID.equals("")) {
				JSONObject Urlsdata = new JSONObject();
				try {
					if (DirectMethod) {
						Urlsdata.put("directmethod", urlAccessSeriesID);
					} else {
						Urlsdata.put("deviceId", urlAccessSeriesID);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Example: topic "dev", DirectMethod true and urlAccessSeriesID "A1" give
				// dev&$.to={"directmethod":"A1"}.
				newtopic = topic + "&$.to=" + Urlsdata.toString();
			}
			MqttMessage mqttMessage = new MqttMessage();
			// byte[] payLoad 訊息的 payload
			mqttMessage.setPayload(Message.getBytes());
			mqttMessage.setQos(Qos);
			// 注意publish的參數是String topic, MqttMessage mqttMessage
			// 而非String topic,String payload,int qos,boolean retain
			IMqttDeliveryToken token = mqttAndroidClient.publish(newtopic, mqttMessage, null, mqttActionListener);
			// Only the message ID is kept here. Delivery is reported later through the listener.
			tokenMessageID = token.getMessageId();
		} catch (MqttException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 發布EconBoard請求廣播的需求
	 * */
	public void mqttGetAnnounce(String urlAccessSeriesID) {
		JSONObject requestCommand = new JSONObject();
		try {
			requestCommand.put("getbroadcast", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The base topic is urlAccessSeriesID itself, so "A1" gives A1&$.to={"getbroadcast":""}.
		// The payload is one space and QoS is fixed at QOS.
		String newtopic = urlAccessSeriesID + "&$.to=" + requestCommand.toString();

		MqttMessage mqttMessage = new MqttMessage();
		// byte[] payLoad 訊息的 payload
		mqttMessage.setPayload(new String(" ").getBytes());
		mqttMessage.setQos(QOS);
		try {
			// 注意publish的參數是String topic, MqttMessage mqttMessage
			// 而非String topic,String payload,int qos,boolean retain
			mqttAndroidClient.publish(newtopic, mqttMessage, null, mqttActionListener);
		} catch (MqttException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 發布心跳包
	 * */
	public void mqttHeartBeat(String urlAccessSeriesID) {
		MqttMessage mqttMessage = new MqttMessage();
		// byte[] payLoad 訊息的 payload
		mqttMessage.setPayload(new String(" ").getBytes());
		mqttMessage.setQos(QOS);
		JSONObject requestCommand = new JSONObject();
		try {
			requestCommand.put("HeartBeat", "");

		// Same topic form as mqttGetAnnounce with the key HeartBeat, giving for example
		// A1&$.to={"HeartBeat":""}.
		String	newtopic = urlAccessSeriesID + "&$.to=" + requestCommand.toString();
			// 注意publish的參數是String topic, MqttMessage mqttMessage
			// 而非String topic,String payload,int qos,boolean retain
			mqttAndroidClient.publish(newtopic, mqttMessage, null, mqttActionListener);
			mqttAndroidClient.isConnected();

		} catch (MqttException ex) {
			ex.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 更新標籤
	 * */
	public void mqttUpdateTag(String sendMessage, String tagTopic) {
		try {
			MqttMessage mqttMessage = new MqttMessage();
			// byte[] payLoad 訊息的 payload
			mqttMessage.setPayload(sendMessage.getBytes());
			mqttMessage.setQos(QOS);
			// 注意publish的參數是String topic, MqttMessage mqttMessage 而非String
			// topic,String payload,int qos,boolean retain
			mqttAndroidClient.publish(tagTopic, mqttMessage, null, mqttActionListener);
		} catch (MqttException ex) {
			ex.printStackTrace();
		}
	}

	/** 連結的相關參數設定 */
	public MqttConnectOptions getMqttConnectionOption(String DeviceSeriesID, String MquserId) {

		MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();

		mqttConnectOptions.setMqttVersion(MQTTVERSION);

		// With automatic reconnect on, the client retries after a lost connection without another
		// mqttConnect call.
		mqttConnectOptions.setAutomaticReconnect(true);

		// 保留會話，重新連線後可收到離線期間的訂閱訊息
		mqttConnectOptions.setCleanSession(false);

		// DeviceSeriesID becomes the user name and MquserId the password. A null MquserId throws
		// NullPointerException on toCharArray.
		mqttConnectOptions.setUserName(DeviceSeriesID);

		mqttConnectOptions.setPassword(MquserId.toCharArray());

		return mqttConnectOptions;
	}

	/** 訊息重試服務的參數設定 */
	public DisconnectedBufferOptions getDisconnectedBufferOptions() {
		DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
		// While disconnected, up to 100 messages are held in memory only. When the buffer is full
		// the oldest is dropped, so a 101st message evicts the first.
		disconnectedBufferOptions.setBufferEnabled(true);
		disconnectedBufferOptions.setBufferSize(100);
		disconnectedBufferOptions.setPersistBuffer(false);
		disconnectedBufferOptions.setDeleteOldestMessages(true);
		return disconnectedBufferOptions;
	}

	public int getTokenMessageID() {
		return tokenMessageID;
	}

}
