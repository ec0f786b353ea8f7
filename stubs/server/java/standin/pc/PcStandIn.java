// Stand-in for the classroom PC program (HiTeach) that the app's teaching-assistant remote drives:
// its WebSocket server (CSV lines, 127.0.0.1:4649), its FTP side and, optionally, its MQTT link.
package standin.pc;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * What it does with the lines the app sends (all are kept, see received / waitForCommand):
 * "Cmd,Wiz_SetDeviceInfo,ID,VER" is answered with DEVICE_INFO_ACK; "Bind,Auth,ID" with
 * "Bind,Report,ID,CODE" (CODE from setBindCode: 2000 bound now, 2010 already bound, 2020 never
 * bound); the FTP notices ("DC,Beam_Ftp", "DC,Add_Movie_Ftp", "Send,File_Ftp") and
 * "Cmd,Live_Video_*" are logged. Everything else is only kept. It grants no licence.
 */
public class PcStandIn {
    public static final int DEFAULT_PORT = 4649;
    public static final String DEFAULT_DEVICE_ID = "HITEACH-STANDIN-01";
    /** What NetworkUtil.getUploadFTPClient uses: port 21, anonymous login with an empty password. */
    public static final int DEFAULT_FTP_PORT = 21;
    public static final String DEFAULT_FTP_USER = "anonymous";
    public static final String DEFAULT_FTP_PASSWORD = "";
    /** The exact reply DataParser takes as "device ID received". */
    public static final String DEVICE_INFO_ACK = "Error,Wiz_SetDeviceInfo,0,Operation Success";
    /** State fields in the order DataParser reads them (index 1 to 21 of a "State" line). */
    public static final String[] STATE_NAMES = {"Page_Dec", "Page_Inc", "Page_Min", "Page_Add",
            "IRS_ShowScore", "IRS_ShowAns", "IRS_ReAns", "IRS_PromptQA", "IRS_Buzzin", "IRS_Pause",
            "IRS_ShowChart", "IRS_SetAns", "IRS_BeamPage", "IRS_SendPage", "IRS_Min", "Tool_Pickout",
            "DC_Step", "Camera", "LiveVideo", "Movie", "SendFile"};

    private final int port;
    private volatile int bindCode;
    private String deviceId = DEFAULT_DEVICE_ID;
    private volatile String lastBindDeviceId;
    private final List<String> received = new ArrayList<>();
    private final PcFtpStandIn ftp;
    private Server server;
    private PcMqttLink mqtt;

    public PcStandIn(int port, int bindCode) {
        this(port, bindCode, new PcFtpStandIn(DEFAULT_FTP_PORT, DEFAULT_FTP_USER, DEFAULT_FTP_PASSWORD,
                new File("target/standin-pc-ftp")));
    }

    public PcStandIn(int port, int bindCode, PcFtpStandIn ftp) {
        this.port = port;
        this.bindCode = bindCode;
        this.ftp = ftp;
    }

    /**
     * Args: [ws port (4649)] [bind code (2000)] [ftp port (21)] [mqtt: also join the broker
     * stand-in]. Lines typed on standard input are sent to the app as they are.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int code = args.length > 1 ? Integer.parseInt(args[1]) : 2000;
        int ftpPort = args.length > 2 ? Integer.parseInt(args[2]) : DEFAULT_FTP_PORT;
        PcStandIn pc = new PcStandIn(port, code, new PcFtpStandIn(ftpPort, DEFAULT_FTP_USER,
                DEFAULT_FTP_PASSWORD, new File("target/standin-pc-ftp")));
        pc.start();
        if (args.length > 3 && "mqtt".equals(args[3])) {
            pc.joinBroker();
        }
        Runtime.getRuntime().addShutdownHook(new Thread(pc::stop));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                pc.sendLine(line.trim());
            }
        }
        Thread.currentThread().join();
    }

    /** Starts the WebSocket server and the FTP side. */
    public synchronized void start() throws Exception {
        if (server == null) {
            Server created = new Server(new InetSocketAddress("127.0.0.1", port));
            created.setReuseAddr(true);
            created.start();
            if (!created.started.await(10, TimeUnit.SECONDS) || created.failure != null) {
                created.stop(1000);
                throw new IllegalStateException("WebSocket server did not start on " + port, created.failure);
            }
            server = created;
            System.out.println("[pc] WebSocket on ws://127.0.0.1:" + server.getPort() + ", bind code " + bindCode);
        }
        ftp.start();
    }

    public synchronized void stop() {
        leaveBroker();
        ftp.stop();
        if (server != null) {
            try {
                server.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
            System.out.println("[pc] stopped");
        }
    }

    public void startFtp() throws Exception {
        ftp.start();
    }

    public void stopFtp() {
        ftp.stop();
    }

    public PcFtpStandIn getFtp() {
        return ftp;
    }

    /** A file the app uploaded over FTP (it may not exist). */
    public File ftpFile(String name) {
        return new File(ftp.getDirectory(), name);
    }

    /** Joins the broker stand-in (127.0.0.1:8883, TLS) as the app's peer, on the API stand-in's topics. */
    public void joinBroker() throws Exception {
        joinBroker("ssl://127.0.0.1:8883");
    }

    public synchronized void joinBroker(String brokerUri) throws Exception {
        if (mqtt == null) {
            mqtt = new PcMqttLink(this, brokerUri);
        }
    }

    /** Joined to the broker and listening on the app's topics (false while it reconnects). */
    public synchronized boolean brokerJoined() {
        return mqtt != null && mqtt.joined();
    }

    public synchronized void leaveBroker() {
        if (mqtt != null) {
            mqtt.close();
            mqtt = null;
        }
    }

    public void setBindCode(int bindCode) {
        this.bindCode = bindCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The PC's own device ID ("DID" in its QR code, the MQTT address the app sends to). */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getPort() {
        return server != null ? server.getPort() : port;
    }

    public boolean hasClient() {
        Server current = server;
        return current != null && !current.getConnections().isEmpty();
    }

    // ---- lines to the app ----

    /** Sends one line to every connected app (WebSocket) and, when joined, over MQTT. */
    public void sendLine(String line) {
        System.out.println("[pc] -> " + line);
        Server current = server;
        if (current != null) {
            for (WebSocket conn : current.getConnections()) {
                if (conn.isOpen()) {
                    conn.send(line);
                }
            }
        }
        PcMqttLink link = mqtt;
        if (link != null) {
            link.publish(line);
        }
    }

    /** "Bind,Report,ID,CODE" for the device that last sent Bind,Auth (e.g. 2000 after a 2020). */
    public void sendBindReport(int code) {
        sendLine("Bind,Report," + lastBindDeviceId + "," + code);
    }

    /** "Info,Update,TOTAL,CURRENT": page count and current page. */
    public void sendPageInfo(int totalPages, int currentPage) {
        sendLine("Info,Update," + totalPages + "," + currentPage);
    }

    /** "Info,Common,ACTIVITY,LESSON,TEACHER,W_H" (no commas inside the names). */
    public void sendCommonInfo(String activity, String lesson, String teacher, int width, int height) {
        sendLine("Info,Common," + activity + "," + lesson + "," + teacher + "," + width + "_" + height);
    }

    /** "Info,Version,PROTOCOL,SOFTWARE". */
    public void sendVersion(String protocolVersion, String softwareVersion) {
        sendLine("Info,Version," + protocolVersion + "," + softwareVersion);
    }

    /** "State,F1,...": fields as DataParser reads them, e.g. "Page_Dec_Enable". */
    public void sendState(String... fields) {
        sendLine("State," + String.join(",", fields));
    }

    /** All 21 state fields with one suffix: "Enable", "Disable" (or "Hide" for the last three). */
    public void sendState(String suffix) {
        String[] fields = new String[STATE_NAMES.length];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = STATE_NAMES[i] + "_" + suffix;
        }
        sendState(fields);
    }

    /** "Error,SUBCOMMAND,CODE,MESSAGE": the status reply to a command (e.g. Wiz_SetActy, 100). */
    public void sendCommandStatus(String subCommand, int code, String message) {
        sendLine("Error," + subCommand + "," + code + "," + message);
    }

    /** "Info,ActyStart,GROUP": the activity started in the cloud class GROUP. */
    public void sendActyStart(String groupNumber) {
        sendLine("Info,ActyStart," + groupNumber);
    }

    /** Ends the activity: "Info,ContClose", or "Info,ContClose,100" (closed for lack of licence). */
    public void closeActivity(boolean noLicence) {
        sendLine(noLicence ? "Info,ContClose,100" : "Info,ContClose");
    }

    // ---- QR codes the PC shows ----

    /** The HiLearning form: "IP,NAME" (the app then connects to IP:4649). */
    public String hiLearningQrText() {
        return "127.0.0.1," + deviceId;
    }

    /** The HiTeach form: stationUrl (host of a station the app knows) + "?s=" + Base64 JSON. */
    public String hiTeachQrText(String stationUrl, String groupNumber) throws Exception {
        String json = "{\"IP\":\"127.0.0.1\",\"POT\":\"" + getPort() + "\",\"DID\":\"" + deviceId
                + "\",\"GN\":\"" + groupNumber + "\",\"Chnl\":\"CS\"}";
        String s = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return stationUrl + (stationUrl.contains("?") ? "&" : "?") + "s=" + URLEncoder.encode(s, "UTF-8");
    }

    // ---- lines from the app ----

    /** A copy of every line received so far, oldest first. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void clearReceived() {
        synchronized (received) {
            received.clear();
        }
    }

    /** The first received line starting with prefix, waiting up to timeoutMillis; null if none. */
    public String waitForCommand(String prefix, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (received) {
            while (true) {
                for (String line : received) {
                    if (line.startsWith(prefix)) {
                        return line;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    /** One line from the app, over either transport; reply sends back on the same one. */
    void handle(String line, Consumer<String> transport) {
        System.out.println("[pc] <- " + line);
        Consumer<String> reply = answer -> {
            System.out.println("[pc] -> " + answer);
            transport.accept(answer);
        };
        synchronized (received) {
            received.add(line);
            received.notifyAll();
        }
        String[] fields = line.split(",");
        if (line.startsWith("Cmd,Wiz_SetDeviceInfo,")) {
            reply.accept(DEVICE_INFO_ACK);
        } else if (line.startsWith("Bind,Auth,")) {
            lastBindDeviceId = line.substring("Bind,Auth,".length());
            reply.accept("Bind,Report," + lastBindDeviceId + "," + bindCode);
        } else if (line.startsWith("DC,Beam_Ftp,")) {
            List<String> names = new ArrayList<>();
            for (int i = 4; i < fields.length; i++) {
                names.add(fields[i].substring(fields[i].indexOf(';') + 1));
            }
            logFtpNotice("pictures", names);
        } else if (line.startsWith("DC,Add_Movie_Ftp,") && fields.length > 3) {
            logFtpNotice("movie", List.of(fields[3]));
        } else if (line.startsWith("Send,File_Ftp,") && fields.length > 3) {
            String original = new String(Base64.getDecoder().decode(fields[2]), StandardCharsets.UTF_8);
            logFtpNotice("file \"" + original + "\"", List.of(fields[3]));
        } else if (line.startsWith("Cmd,Live_Video_")) {
            System.out.println("[pc] live video: " + line.substring(4));
        }
    }

    private void logFtpNotice(String what, List<String> names) {
        for (String name : names) {
            System.out.println("[pc] ftp notice, " + what + ": " + name
                    + (ftpFile(name).isFile() ? " (uploaded)" : " (not on the FTP side)"));
        }
    }

    private class Server extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            System.out.println("[pc] app connected from " + conn.getRemoteSocketAddress());
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            System.out.println("[pc] app disconnected (" + code + ")");
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            handle(message, conn::send);
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer message) {
            System.out.println("[pc] <- " + message.remaining() + " bytes (binary)");
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
            System.out.println("[pc] error: " + ex);
        }
    }
}
