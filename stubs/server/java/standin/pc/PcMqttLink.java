// Stand-in for the classroom PC program (HiTeach): its link to the cloud MQTT broker, through which
// it talks to the app when they are not on one network (the app's "CORESERVICE" protocol).
package standin.pc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import standin.api.ApiStandIn;

/**
 * Receives what the app publishes to its sendMsg topic addressed to this PC's device ID
 * (topic + "&$.to={"deviceId":"ID"}" or {"directmethod":"ID"}), in public mode
 * (ApiStandIn.deviceTopicBase) and in a class group (ApiStandIn.groupTopicBase), hands each
 * payload to the PC stand-in, and answers on the app's receiveMsg topic of the same mode; lines
 * the PC sends by itself go to the receiveMsg topic of the app's last message.
 */
class PcMqttLink implements MqttCallbackExtended {
    private final PcStandIn pc;
    private final MqttAsyncClient client;
    private final List<String> filters = new ArrayList<>();
    private volatile String appReceiveTopic;
    private volatile boolean subscribed;

    PcMqttLink(PcStandIn pc, String brokerUri) throws Exception {
        this.pc = pc;
        client = new MqttAsyncClient(brokerUri, "hiteach-standin-" + pc.getDeviceId(), new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setSocketFactory(trustContext().getSocketFactory());
        // back within two seconds of a broker restart (see connectComplete)
        options.setAutomaticReconnect(true);
        options.setMaxReconnectDelay(2000);
        options.setConnectionTimeout(3);
        client.connect(options).waitForCompletion(10000);
        for (String base : new String[] {ApiStandIn.deviceTopicBase("+"), ApiStandIn.groupTopicBase("+", "+")}) {
            filters.add(ApiStandIn.sendMsgTopic(base) + "&$.to={\"deviceId\":\"" + pc.getDeviceId() + "\"}");
            filters.add(ApiStandIn.sendMsgTopic(base) + "&$.to={\"directmethod\":\"" + pc.getDeviceId() + "\"}");
        }
        client.subscribe(filters.toArray(new String[0]), new int[] {1, 1, 1, 1}).waitForCompletion(10000);
        subscribed = true;
        System.out.println("[pc-mqtt] joined " + brokerUri + ", listening on " + filters);
    }

    /** A clean session: after the client reconnected by itself, the subscriptions are made again. */
    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        if (!reconnect) {
            return;
        }
        try {
            client.subscribe(filters.toArray(new String[0]), new int[] {1, 1, 1, 1}, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    subscribed = true;
                    System.out.println("[pc-mqtt] rejoined " + serverURI);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable cause) {
                    System.out.println("[pc-mqtt] subscribe after reconnect failed: " + cause);
                }
            });
        } catch (MqttException e) {
            System.out.println("[pc-mqtt] subscribe after reconnect failed: " + e);
        }
    }

    /** The app's receiveMsg topic for a topic it sent on: its group's, or its own channel's. */
    private static String receiveTopicFor(String sendTopic) {
        String[] levels = sendTopic.split("/");
        return levels[0].equals("groups") ? ApiStandIn.groupReceiveTopic(levels[1]) : ApiStandIn.deviceReceiveTopic(levels[1]);
    }

    void publish(String line) {
        publish(appReceiveTopic, line);
    }

    private void publish(String topic, String line) {
        if (topic == null) {
            System.out.println("[pc-mqtt] no app heard from yet, not sent: " + line);
            return;
        }
        try {
            client.publish(topic, line.getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            System.out.println("[pc-mqtt] publish failed: " + e);
        }
    }

    /** Connected and listening on the app's topics. */
    boolean joined() {
        return subscribed;
    }

    void close() {
        try {
            client.disconnect().waitForCompletion(5000);
            client.close();
        } catch (MqttException e) {
            System.out.println("[pc-mqtt] close: " + e);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String replyTopic = receiveTopicFor(topic);
        appReceiveTopic = replyTopic;
        pc.handle(new String(message.getPayload(), StandardCharsets.UTF_8), line -> publish(replyTopic, line));
    }

    @Override
    public void connectionLost(Throwable cause) {
        subscribed = false;
        System.out.println("[pc-mqtt] connection lost: " + cause);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    private static SSLContext trustContext() throws Exception {
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        String path = System.getProperty("standin.truststore", "stubs/server/tls/truststore.p12");
        try (InputStream in = new FileInputStream(new File(path))) {
            trustStore.load(in, "standin".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trustStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }
}
