package com.velnedor.network;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.commonutils.utils.CommonLogger;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.NotYetConnectedException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketAccess implements MessageInterface {
    public static final String URI_PORT_PREFIX = ":";
    public static final String WS_URI_PREFIX = "ws://";
    public static final String WSS_URI_PREFIX = "wss://";

    /**
     * Status codes stored in messageID and read back through getMessageID(); every operation and
     * callback overwrites the previous value, so read it right after the call of interest.
     */
    public static final int CREATE_WEBSOCKET_SUCCESS = 56001;         // 建立與Server端網路連接成功
    public static final int INVALID_IPADDRESS_OR_PORT = 56002;        // ipAddress或Port錯誤
    public static final int URL_FORMAT_ERROR = 56003;                 // IP or Port錯誤
    public static final int CONNECT_FAIL_DUETO_OBJECT_UNREUSEABLE = 56101; // Websocket物件不可重覆連接
    public static final int NOT_YET_CONNECTION_EXCEPTION = 56102;     // Websocket物件尚未連接或已斷線
    public static final int WEBSOCKET_ERROR = 56103;                  // Websocket其他錯誤
    public static final int SEND_STRING_SUCCESS = 56104;
    public static final int SEND_BYTES_SUCCESS = 56105;
    public static final int RECEIVE_MESSAGE = 56106;

    public static final int SEND_PING_SUCCESS = 56107;
    public static final int RECEIVE_MESSAGE_PING = 56108;
    public static final int RECEIVE_MESSAGE_PONG = 56109;

    /**
     * The what field of every Message posted by updateUI; the status code goes in arg1 and the
     * text in obj.
     */
    public static final int MSG_WEBSOCKET_STATUS = 71001;

    /**
     * Stays null when the constructor rejects its input or the URI does not parse, and is cleared
     * by destroy(); every public socket method checks it first and otherwise does nothing.
     */
    private WebSocketClient webSocketClient = null;
    private StringBuffer hostURIString = null;
    private URI hostURI = null;
    /**
     * Written from both the caller's thread and the socket library's thread, so it holds whichever
     * event happened last.
     */
    private int messageID = 0;
    private String exceptionMessage = null;
    private boolean isDebugMode = false;

    private Handler mainThreadHandler = null;
    private Runnable pingPongRunnable;  // 定時Ping Pong Runable
    /**
     * Last measured round trip in milliseconds, from pingTime to the empty-message reply; stays 0
     * until one has been measured.
     */
    private int pingPongTime = 0;
    private int pingTime;  // 目前Ping時間
    private int pongTime;  // 目前Pong時間
    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so the ping
     * loop runs on that thread; constructing on a thread without a Looper throws.
     */
    private final Handler pingPongHandler = new Handler();

    /**
     * 
     * [說明]: constructor<br>
     *
     * @param   ipAddress
     * @param   port
     * @param   mainThreadHandler
     * @param   debugFlag
     */
    public WebSocketAccess(String ipAddress, String port, Handler mainThreadHandler, boolean debugFlag) {
        this.mainThreadHandler = mainThreadHandler;
        this.isDebugMode = debugFlag;
        // Captured by onWebsocketPing to timestamp incoming pings.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");

        // Both must be non-null; otherwise no client is built and messageID reports
        // INVALID_IPADDRESS_OR_PORT.
        if (null != ipAddress && null != port) {
            hostURIString = new StringBuffer(WS_URI_PREFIX);
            hostURIString.append(ipAddress);

            if (!port.equals("")) {
                hostURIString.append(URI_PORT_PREFIX);
                hostURIString.append(port);
            }

            if (isDebugMode)
                CommonLogger.log(getClass().getSimpleName(), "New instance URI = " + hostURIString);
            try {
                hostURI = new URI(hostURIString.toString());
            }
            catch (URISyntaxException e) {
                // Returns before the client is created, so webSocketClient stays null and later
                // calls do nothing.
                messageID = URL_FORMAT_ERROR;
                CommonLogger.log(getClass().getSimpleName(), "URI format error : " + e.getMessage());
                return;
            }

            webSocketClient = new WebSocketClient(hostURI) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    // The codes are called when the onOpen event fires.
                    messageID = 51001;  // connected
                    String message = "Connect to " + hostURIString;
                    if (isDebugMode)
                        CommonLogger.log("WebSocketClient", message);
                    updateUI(messageID, message);
                    // The ping loop starts only once the handshake succeeds, and it is cancelled
                    // in onClose.
                    startPingPong();

                    // In debug mode a greeting naming the device model is sent right after
                    // connecting.
                    if (isDebugMode)
                        webSocketClient.send("Hello from " + Build.MODEL);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    // The codes are called when the onClose event fires.
                    messageID = 51004;  // closed
                    String message = "Websocket close by "  + (remote ? "host" : "client");
                    if (isDebugMode)
                        CommonLogger.log("WebSocketClient", message);
                    updateUI(messageID, message);
                    stopPingPong();
                }

                @Override
                public void onMessage(String message) {
                    // The codes are called when the onMessage event fires.
                    if (message.equals("")) {  // for Pong
                        // An empty text message is taken as the reply to sendPing. pingPongTime is
                        // the difference of the two truncated millisecond stamps: a ping at
                        // ...1000 and a reply at ...1042 gives 42. Both stamps are then reset to
                        // 0.
                        pongTime = (int) (System.currentTimeMillis());
                        pingPongTime = pongTime - pingTime;
                        pingTime = 0;
                        pongTime = 0;
                    } else {
                        messageID = RECEIVE_MESSAGE;
                        // The prefixed text is only logged; the handler receives the raw message.
                        String str = "Receive message = " + message;
                        if (isDebugMode)
                            CommonLogger.log("WebSocketClient", str);
                        updateUI(messageID, message);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    // The codes are called when the onError event fires.
                    messageID = WEBSOCKET_ERROR;
                    // getMessage() may be null; the posted text uses "" in that case.
                    exceptionMessage = ex.getMessage();
                    String message = "Websocket error = " + (ex.getMessage() != null ? ex.getMessage() : "");
                    if (isDebugMode)
                        CommonLogger.log("WebSocketClient", message);
                    updateUI(messageID, message);
                }

                @Override
                public void onWebsocketPing(WebSocket conn, Framedata f) {
                    // Calling super keeps the library's default handling, which answers the ping
                    // with a pong frame.
                    super.onWebsocketPing(conn, f);
                    messageID = RECEIVE_MESSAGE_PING;
                    Date date = new Date(System.currentTimeMillis());
                    String message = "RECEIVE_MESSAGE_PING : " + formatter.format(date);
                    updateUI(messageID, message);
                }

                @Override
                public void onWebsocketPong(WebSocket conn, Framedata f) {
                    super.onWebsocketPong(conn, f);
                    // Records the arrival of a pong frame but does not update pingPongTime; only
                    // the empty-text path in onMessage does.
                    pongTime = (int) (System.currentTimeMillis());
                    messageID = RECEIVE_MESSAGE_PONG;
                    String message = "RECEIVE_MESSAGE_PONG";
                    updateUI(messageID, message);
                }
            };
            // Success here means only that the client object exists; no connection has been
            // attempted yet.
            messageID = CREATE_WEBSOCKET_SUCCESS;
        } else {
            messageID = INVALID_IPADDRESS_OR_PORT;
            CommonLogger.log(getClass().getSimpleName(), "hostIPAddress or hostPort is null!");
        }
    }

    @Override
    public String getExceptionMessage() { return exceptionMessage; }

    @Override
    public int getMessageID() {
        return messageID;
    }

    public String getHostURIString() {
        // Throws NullPointerException when hostURIString is null, that is after rejected input or
        // after destroy().
        return hostURIString.toString();
    }

    /**
     * 
     * [說明]: To connect to host asynchronously<br>
     *
     */
    public void connect() {
        if (null != webSocketClient) {
            try {
                if (isDebugMode)
                    CommonLogger.log(getClass().getSimpleName(), "Connecting " + hostURIString);
                // A timeout of 0 turns off the library's own lost-connection check, leaving the
                // 5-second loop in startPingPong as the only periodic ping.
                webSocketClient.setConnectionLostTimeout(0); // Keep connected
                // Returns without waiting for the handshake; the library connects on its own
                // thread and reports through onOpen or onError.
                webSocketClient.connect();
            }
            catch (IllegalStateException e) {
                // The library rejects a second connect() on the same client object, so
                // reconnecting needs a new WebSocketAccess.
                messageID = CONNECT_FAIL_DUETO_OBJECT_UNREUSEABLE;
                exceptionMessage = e.getMessage();
                if (isDebugMode)
                    CommonLogger.log(getClass().getSimpleName(), "Connect error = " + e.getMessage());
            }
            catch (Exception e) {
                messageID = 41003;  // other exception
                exceptionMessage = e.getMessage();
                CommonLogger.log(getClass().getSimpleName(), "Connect error = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 
     * [說明]: To disconnect to host<br>
     *
     */
    public void close() {
        if (null != webSocketClient) {
            if (isDebugMode)
                CommonLogger.log(getClass().getSimpleName(), "Closing connection from "
                        + hostURIString);
            // The close finishes asynchronously; onClose then posts the closed status and stops
            // the ping loop.
            webSocketClient.close();
        }
    }

    /**
     * 
     * [說明]: To send string message<br>
     *
     * @param   message
     */
    public void sendString(String message) {
        if (null != webSocketClient) {
            try {
                webSocketClient.send(message);
                // Set only when send() returns without throwing.
                messageID = SEND_STRING_SUCCESS;
            }
            catch (NotYetConnectedException e) {
                messageID = NOT_YET_CONNECTION_EXCEPTION;
                CommonLogger.log(getClass().getSimpleName(),
                        "sendString : Not yet connected error !");
            }
            catch (Exception e) {
                messageID = 41003;  // other exception
                exceptionMessage = e.getMessage();
                CommonLogger.log(getClass().getSimpleName(),
                        "sendString : error = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 
     * [說明]: To send byte array message<br>
     *
     * @param   bytes
     */
    public void sendBytes(byte[] bytes) {
        if (null != webSocketClient) {
            try {
                webSocketClient.send(bytes);
                messageID = SEND_BYTES_SUCCESS;
            }
            catch (NotYetConnectedException e) {
                messageID = NOT_YET_CONNECTION_EXCEPTION;
                CommonLogger.log(getClass().getSimpleName(), "sendBytes : Not yet connected error !");
            }
            catch (Exception e) {
                messageID = 41003;  // other exception
                exceptionMessage = e.getMessage();
                CommonLogger.log(getClass().getSimpleName(), "sendBytes : error = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 
     * [說明]: To update UI<br>
     *
     * @param   msgID
     * @param   message
     */
    public void updateUI(int msgID, String message) {
        if (null != mainThreadHandler) {
            // arg1 carries msgID and arg2 is always 0; with a null handler, updates are dropped.
            Message msg = mainThreadHandler.obtainMessage(MSG_WEBSOCKET_STATUS, msgID, 0, message);
            mainThreadHandler.sendMessage(msg);
        }
    }

    /**
     * 
     * [說明]: To destroy instance.<br>
     *
     */
    public void destroy() {
        // Only drops references: the socket is not closed and a running ping loop keeps firing,
        // but each sendPing then finds no client and does nothing.
        hostURIString = null;
        hostURI = null;
        webSocketClient = null;
    }

    public void sendPing() {
        if (null != webSocketClient) {
            try {
                // Set before sending so that a thrown exception replaces it with the failure code.
                messageID = SEND_PING_SUCCESS;
                webSocketClient.sendPing();
                // The stamp is truncated to int; because only its difference from the reply stamp
                // is used, the truncation cancels out for any round trip shorter than about 24
                // days.
                pingTime = (int) (System.currentTimeMillis());
            }
            catch (Exception e) {
                messageID = 41003;  // other exception
                exceptionMessage = e.getMessage();
                CommonLogger.log(getClass().getSimpleName(), "sendPing : error = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public int getPingPongTime() { return pingPongTime; }

    private void startPingPong() {
        pingPongRunnable = new Runnable() {
            @Override
            public void run() {
                sendPing();
                // Reposts itself every 5000 ms until stopPingPong removes it.
                pingPongHandler.postDelayed(this, 5000);
            }
        };
        pingPongHandler.postDelayed(pingPongRunnable, 5000);
    }

    private void stopPingPong() {
        // Removes pending runs of the current runnable; startPingPong replaces that runnable on
        // each open.
        pingPongHandler.removeCallbacks(pingPongRunnable);
    }
}
