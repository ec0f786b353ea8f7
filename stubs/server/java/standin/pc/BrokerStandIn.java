// Stand-in for the cloud MQTT broker that links the app and the classroom PC program (HiTeach):
// an embedded moquette broker, TLS only, on 127.0.0.1:8883 (host mqtt.example in stubs/hosts).
package standin.pc;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

/**
 * Anonymous clients are allowed, so any user name and password the app was handed work. The topic
 * names below are the ones the cloud stand-in should hand out (JoinGroup result and sign-in MQTT
 * set); the app publishes to SEND_MSG + "&$.to={...}" and subscribes to RECEIVE_MSG and
 * RECEIVE_DIRECT_METHOD.
 */
public class BrokerStandIn {
    public static final String HOST = "mqtt.example";
    public static final String SEND_MSG = "hita/messages/events";
    public static final String RECEIVE_MSG = "hita/messages/devicebound";
    public static final String SEND_DIRECT_METHOD = "hita/methods/res";
    public static final String RECEIVE_DIRECT_METHOD = "hita/methods/post";
    public static final String GET_TWIN = "hita/twin/get";
    public static final String PATCH_TWIN = "hita/twin/patch";
    public static final String RECEIVE_TWIN = "hita/twin/res";

    private final int port;
    private Server server;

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
        created.startServer(new MemoryConfig(props));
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

    public int getPort() {
        return port;
    }
}
