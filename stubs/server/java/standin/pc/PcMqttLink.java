// Stand-in for the classroom PC program (HiTeach): its link to the cloud MQTT broker, through which
// it talks to the app when they are not on one network (the app's "CORESERVICE" protocol).
package standin.pc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * Receives what the app publishes to its send topic addressed to this PC's device ID
 * (topic + "&$.to={"deviceId":"ID"}" or {"directmethod":"ID"}), hands each payload to the PC
 * stand-in, and publishes lines to the topic the app receives on.
 */
class PcMqttLink implements MqttCallback {
    private final PcStandIn pc;
    private final String appReceiveTopic;
    private final MqttAsyncClient client;

    PcMqttLink(PcStandIn pc, String brokerUri, String appSendTopic, String appReceiveTopic) throws Exception {
        this.pc = pc;
        this.appReceiveTopic = appReceiveTopic;
        client = new MqttAsyncClient(brokerUri, "hiteach-standin-" + pc.getDeviceId(), new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setSocketFactory(trustContext().getSocketFactory());
        client.connect(options).waitForCompletion(10000);
        String general = appSendTopic + "&$.to={\"deviceId\":\"" + pc.getDeviceId() + "\"}";
        String direct = appSendTopic + "&$.to={\"directmethod\":\"" + pc.getDeviceId() + "\"}";
        client.subscribe(new String[] {general, direct}, new int[] {1, 1}).waitForCompletion(10000);
        System.out.println("[pc-mqtt] joined " + brokerUri + ", listening on " + general);
    }

    void publish(String line) {
        try {
            client.publish(appReceiveTopic, line.getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            System.out.println("[pc-mqtt] publish failed: " + e);
        }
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
        pc.handle(new String(message.getPayload(), StandardCharsets.UTF_8), this::publish);
    }

    @Override
    public void connectionLost(Throwable cause) {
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
