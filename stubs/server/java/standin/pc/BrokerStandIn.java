// Stand-in for the cloud MQTT broker that links the app and the classroom PC program (HiTeach):
// an embedded moquette broker, TLS only, on 127.0.0.1:8883 (host mqtt.example in stubs/hosts).
package standin.pc;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;

/**
 * Anonymous clients are allowed, so any user name and password the app was handed work. The
 * topics are the ones the API stand-in hands out (ApiStandIn.deviceTopicBase and groupTopicBase):
 * the app publishes to its sendMsg topic + "&$.to={...}" and subscribes to its receiveMsg and
 * receiveDirectMethod topics. Every publish is kept as "topic payload" (see published).
 */
public class BrokerStandIn {
    public static final String HOST = "mqtt.example";

    private final int port;
    private Server server;
    private final List<String> published = Collections.synchronizedList(new ArrayList<>());

    public BrokerStandIn(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        BrokerStandIn broker = new BrokerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8883);
        broker.start();
        Runtime.getRuntime().addShutdownHook(new Thread(broker::stop));
        Thread.currentThread().join();
    }

    public synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String keyStore = new File(System.getProperty("standin.keystore", "stubs/server/tls/standin.p12")).getAbsolutePath();
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", "disabled");
        props.setProperty("ssl_port", String.valueOf(port));
        props.setProperty("jks_path", keyStore);
        props.setProperty("key_store_type", "pkcs12");
        props.setProperty("key_store_password", "standin");
        props.setProperty("key_manager_password", "standin");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("netty.epoll", "false");
        Server created = new Server();
        created.startServer(new MemoryConfig(props), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "standin-recorder";
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                published.add(msg.getTopicName() + " " + msg.getPayload().toString(StandardCharsets.UTF_8));
                super.onPublish(msg);
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                System.out.println("[broker] " + error);
            }
        }));
        server = created;
        System.out.println("[broker] MQTT over TLS on 127.0.0.1:" + port);
    }

    public synchronized void stop() {
        if (server != null) {
            server.stopServer();
            server = null;
            System.out.println("[broker] stopped");
        }
    }

    /** Every message published so far, oldest first, as "topic payload". */
    public List<String> published() {
        synchronized (published) {
            return new ArrayList<>(published);
        }
    }

    public int getPort() {
        return port;
    }
}
