/*
 * Keeps one shared WebSocket connection to the teaching server and passes its events on to
 * registered listeners. connect closes any earlier access object, then builds a WebSocketHandler
 * that shares this client's listener map and the singleton DataParser, and hands it to a new
 * WebSocketAccess; that object reports its status codes as messages on the handler. For received
 * text, the handler has the parser set flags and then walks an if-else chain, so each message
 * triggers at most one branch. That branch clears its flag and calls the matching callback on
 * every enabled listener. The handler writes isConnected back through getInstance(), and that is
 * the value isConnected() reports.
 */
package com.velnedor.hita.ta.client;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.velnedor.hita.ta.eventsubject.HiTeachEventListener;
import com.velnedor.mqtt.MqttPreferenceUtil;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.network.WebSocketAccess;

public class WebsocketClient {
    private WebSocketAccess webSocketAccess;
    /**
     * Keyed by an int id the caller chooses. Every dispatch loop walks it in ascending key order.
     * Handlers built by connect hold this same map object, so listeners registered after connect
     * still receive events.
     */
    private SparseArray<HiTeachEventListener> listenerMap;
    private CommandGenerator cmdGenerator;
    /**
     * Only the handler's connection-success path sets this to true, and only its connection-close
     * path sets it to false; a failed connect leaves it unchanged, and disconnect() never changes
     * it directly.
     */
    private boolean isConnected;

    private static WebsocketClient instance;
    private static final String TAG = "WebsocketClient";
    private DataParser dataParser;
    /**
     * Creates the single instance lazily on the first call. The handler also calls this to reach
     * the connection field and the isConnected flag, so every handler acts on the same client.
     */
    public static WebsocketClient getInstance() {
        if (instance == null) {
            instance = new WebsocketClient();
        }

        return instance;
    }

    private WebsocketClient() {
        listenerMap = new SparseArray<HiTeachEventListener>();
        cmdGenerator = new CommandGenerator();
        isConnected = false;
        // The parser is the process-wide singleton, so its flags and bind-auth data are shared
        // with any other code that calls DataParser.getInstance(); its debug output is turned off
        // here.
        dataParser = DataParser.getInstance();
        dataParser.setDebugMode(false);
    }

    /**
     * Each call builds a new handler and WebSocketAccess and replaces the field; the earlier
     * access object is closed first.
     */
    public void connect(String serverIP, String ws_port) {
        LogUtil.d("connect " + serverIP);
        // Closing the previous access object first means each client keeps one socket alive; on
        // the first call the field is still null and disconnect returns at once.
        disconnect();

        // Handler's no-argument constructor binds to the Looper of the calling thread, so connect
        // must be called on a thread that has a Looper, and every status callback then runs on
        // that thread.
        WebSocketHandler webSocketHandler = new WebSocketHandler(dataParser, listenerMap);
        webSocketAccess = new WebSocketAccess(serverIP, ws_port, webSocketHandler,false);
        webSocketAccess.connect();

        // The device ID is read from preferences on every connect, so a changed ID takes effect at
        // the next connect.
        dataParser.getBindAuthInfo().setDeviceID(PreferencesUtil.getInstance().getDeviceID());
    }

    public void disconnect() {
        if (webSocketAccess == null) {
            return;
        }

        LogUtil.d("disconnect");

        webSocketAccess.close();
        webSocketAccess.destroy();
    }

    /**
     * Sends the bind command built from the stored device ID; because it goes through send(), it
     * is dropped silently if connect has never been called.
     */
    public void bind() {
        // 發送 WebSocket bind 指令
        send(cmdGenerator.generateBindCommand(PreferencesUtil.getInstance().getDeviceID()));
    }

    public void send(String message) {
        // Before the first connect the field is null, and the message is dropped without an error.
        if (webSocketAccess == null) {
            return;
        }

        webSocketAccess.sendString(message);
    }

    public void sendBytes(byte[] message) {
        // Requires that connect has run at least once, since webSocketAccess is used directly
        // here.
        webSocketAccess.sendBytes(message);
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Putting an id that is already present replaces the earlier listener for that id.
     */
    public void registListener(int id, HiTeachEventListener listener) {
        listenerMap.put(id, listener);
    }

    public void removeListener(int id) {
        // An unknown id returns without changing the map.
        if (listenerMap.indexOfKey(id) < 0) {
            return;
        }

        listenerMap.remove(id);
    }

    /**
     * Delegates to the current access object, so connect must have run at least once.
     */
    public int getPingPongTime() {
        return webSocketAccess.getPingPongTime();
    }

    /**
     * A static nested class, so it holds no implicit reference to the client; it reaches the
     * client only through getInstance().
     */
    private static class WebSocketHandler extends Handler {
        private SparseArray<HiTeachEventListener> listenerMap;
        private DataParser dataParser;

        public WebSocketHandler(DataParser dataParser, SparseArray<HiTeachEventListener> listenerMap) {
            this.dataParser = dataParser;
            this.listenerMap = listenerMap;
        }

        @Override
        public void handleMessage(Message msg) {
            // A null payload becomes an empty string, so the log line and the parse call below
            // never receive null.
            String message = "";
            if (msg.obj != null) {
                message = msg.obj.toString();
            }

            // 71001: WebSocket status message
            if(msg.what == 71001) {
                // Identity hash of whatever access object the client holds when the message is
                // handled; it tags each log line, so entries can be grouped by connection object
                // across reconnects.
                int websocketHashCode = System.identityHashCode(WebsocketClient.getInstance().webSocketAccess);
                // The handler ignores any status code not listed here, and any message whose what
                // is not 71001.
                switch (msg.arg1) {
                    case 51001:
                        LogUtil.d("(" + websocketHashCode + ")handleMessage CONNECTION_SUCCESS");
                        // Websocket連線成功!!
                        handleMessageForWebSocketStatusConnectionSuccess();
                        break;
                    // This code and 56103 are both treated as a connection failure: listeners get
                    // onConnectionFail, and isConnected keeps its previous value.
                    case 56101:
                        LogUtil.d("(" + websocketHashCode + ")handleMessage CONNECT_FAIL_DUETO_OBJECT_UNREUSEABLE");
                        // connect web socket fail due to connectingWebsocket was not be reuseable.
                        // 此狀態代表連線失敗
                        handleMessageForWebSocketStatusConnectionFail();
                        break;
                    case 56103:
                        LogUtil.d("(" + websocketHashCode + ")handleMessage WEBSOCKET_ERROR");
                        // 例外發生
                        handleMessageForWebSocketStatusConnectionFail();
                        break;
                    case 51004:
                        LogUtil.d("(" + websocketHashCode + ")handleMessage CONNECTION_CLOSE");
                        // Websocket 連線結束
                        handleMessageForWebSocketStatusConnectionClose();
                        break;
                    // Only logged; no listener is notified.
                    case 41003:
                        LogUtil.d("(" + websocketHashCode + ")handleMessage EXCEPTION_OCCURS");
                        break;
                    case 56106:
                        LogUtil.d("(" + websocketHashCode + ")handleMessage RECEIVE_MESSAGE:" + message);

                        // Parsing sets received flags on the shared parser, and the chain below
                        // tests them in a fixed order. If two flags are set, only the first is
                        // handled now; the other stays set until a later message reaches this
                        // point.
                        dataParser.parse(message, 72001);
                        if(dataParser.receivedBindAuthStatus()) {
                            // Bind auth status訊息
                            handleMessageForWebSocketStatusBindAuthStatus(dataParser);
                        } else if(dataParser.receivedPageInfo()) {
                            // PageInfo訊息
                            handleMessageForWebSocketStatusPageInfo(dataParser);
                        } else if(dataParser.receivedCommandStatus()) {
                            // CommandStatus訊息
                            handleMessageForWebSocketStatusCommandStatus(dataParser);
                        } else if(dataParser.receivedOperationState()) {
                            // OperationState訊息
                            handleMessageForWebSocketStatusOperationState(dataParser);
                        } else if(dataParser.isReceivedVersionInfo()){
                            // VersionInfo 訊息
                            handleMessageForWebSocketStatusVersionInfo(dataParser);
                        } else if (dataParser.isReceivedGroupNumber()) {
                            // Info,ActyStart and Info,ContClose reach the listeners as over MQTT
                            dataParser.setReceivedGroupNumber(false);
                            // Same loop shape as the other dispatchers: disabled listeners are
                            // skipped, and the rest are visited in ascending id order.
                            for (int idx = 0; idx < listenerMap.size(); idx++) {
                                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                                if (listener.isEnabled()) listener.onMqttDispatchSuccessful("JoinGroupCommand");
                            }
                        } else if (dataParser.isReceivedCommandContClose()) {
                            // Records "GroupClose" as the MQTT action unless the stored action is
                            // "NO_LICENSE", which is left in place; listeners then get the
                            // ordinary onCommandStatus callback.
                            if (!"NO_LICENSE".equals(MqttPreferenceUtil.getInstance().getAction()))
                                MqttPreferenceUtil.getInstance().setAction("GroupClose");
                            for (int idx = 0; idx < listenerMap.size(); idx++) {
                                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                                if (listener.isEnabled()) listener.onCommandStatus();
                            }
                            // Unlike the other branches, this one clears its flag only after the
                            // listeners have run.
                            dataParser.setReceivedCommandContClose(false);
                        } else if (dataParser.receivedCommandInfo()) {
                            //CommandInfo訊息
                            handleMessageForWebSocketCommandInfo(dataParser);
                        } else {
                            // Reached only when no other flag is set. Only the device-ID send
                            // error is acted on here; any other parsed message is dropped.
                            if (DataParser.getInstance().isErrorSendDevicesID()){
                                //設備ID發送失敗
                                handleMessageErrorSendDevicesID();
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Sets the flag on the shared client before notifying, so a listener that calls
         * isConnected() from onConnectionSuccess already sees true.
         */
        private void handleMessageForWebSocketStatusConnectionSuccess() {
            // Websocket連線成功!!
            WebsocketClient.getInstance().isConnected = true;

            for(int idx = 0 ; idx < listenerMap.size() ; idx++) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                if (listener.isEnabled()) {
                    listener.onConnectionSuccess();
                }
            }
        }

        /**
         * Clears the flag before notifying, so listeners see false from isConnected() inside
         * onConnectionClose.
         */
        private void handleMessageForWebSocketStatusConnectionClose() {
            // Websocket 連線結束
            WebsocketClient.getInstance().isConnected = false;

            for(int idx = 0 ; idx < listenerMap.size() ; idx++) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                if (listener.isEnabled()) {
                    listener.onConnectionClose();
                }
            }
        }

        private void handleMessageForWebSocketStatusConnectionFail() {
            // 此狀態代表連線失敗
            for(int idx = 0 ; idx < listenerMap.size() ; idx++) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                if (listener.isEnabled()) {
                    listener.onConnectionFail();
                }
            }
        }

        /**
         * Each dispatcher clears its flag first because the parser is shared and keeps its flags
         * across messages; if a flag were left set, the same branch would fire again on the next
         * received message.
         */
        private void handleMessageForWebSocketStatusBindAuthStatus(DataParser dataParser) {
            //先清除flag
            dataParser.setReceivedBindAuthStatus(false);

            //在通知Listener去做相應動作
            for(int idx = 0 ; idx < listenerMap.size() ; idx++) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                if (listener.isEnabled()) {
                    listener.onBindAuthStatus();
                }
            }
        }

        private void handleMessageForWebSocketStatusPageInfo(DataParser dataParser) {
            //先清除flag
            dataParser.setReceivedPageInfo(false);

            //在通知Listener去做相應動作
            for(int idx = 0 ; idx < listenerMap.size() ; idx++) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                if (listener.isEnabled()) {
                    listener.onPageInfo();
                }
            }
        }

        /**
         * Also clears the file-transfer-success flag when it is set, with no separate callback, so
         * listeners see only onCommandStatus for it.
         */
        private void handleMessageForWebSocketStatusCommandStatus(DataParser dataParser) {
            //先清除flag
            dataParser.setReceivedCommandStatus(false);

            // FileTransfer
            if(dataParser.receivedFileTransferSuccess()) {
                dataParser.setReceivedFileTransferSuccess(false);
            }

            //在通知Listener去做相應動作
            for(int idx = 0 ; idx < listenerMap.size() ; idx++) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                if (listener.isEnabled()) {
                    listener.onCommandStatus();
                }
            }
        }

        private void handleMessageForWebSocketStatusOperationState(DataParser dataParser) {
            //先清除flag
            dataParser.setReceivedOperationState(false);

            //在通知Listener去做相應動作
            for(int idx = 0 ; idx < listenerMap.size() ; idx++) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                if (listener.isEnabled()) {
                    listener.onOperationState();
                }
            }
        }

        /**
         * Version info is not passed to listeners; the protocol and software versions are only
         * stored in preferences.
         */
        private void handleMessageForWebSocketStatusVersionInfo(DataParser dataParser) {
            //先清除flag
            dataParser.setReceivedVersionInfo(false);

            PreferencesUtil.getInstance().setProtocolVersion(dataParser.getProtocolVersion());
            PreferencesUtil.getInstance().setSoftwareVersion(dataParser.getSoftVersion());
        }

        private void handleMessageForWebSocketCommandInfo (DataParser dataParser) {
            //先清除flag
            dataParser.setReceivedCommandInfo(false);

            //在通知Listener去做相應動作
            for (int idx = 0; idx < listenerMap.size() ; idx++) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                if (listener.isEnabled()) {
                    listener.onReceivedCommandInfo();
                }
            }

        }

        /**
         * Reads and clears the error flag through DataParser.getInstance() rather than the stored
         * parser, then gives listeners the MQTT-success callback labelled "sendDevicesIDSuccess".
         */
        private void handleMessageErrorSendDevicesID() {
            DataParser.getInstance().setErrorSendDevicesID(false);

            //在通知Listener去做相應動作
            for(int idx = 0 ; idx < listenerMap.size() ; idx++) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(idx));
                if (listener.isEnabled()) {
                    listener.onMqttDispatchSuccessful("sendDevicesIDSuccess");
                }
            }
        }
    }
}
