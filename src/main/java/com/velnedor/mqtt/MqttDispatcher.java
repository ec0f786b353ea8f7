/*
 * Routes MQTT client results and incoming messages to registered event listeners, and sends
 * outgoing commands by building payloads and queuing them. One shared dispatcher registers itself
 * with the action callback and the MQTT listener in its constructor. messageHandler reads a
 * "result" string from each message bundle and passes the matching callback to every enabled
 * listener. Outgoing calls first set the pending action on the MQTT listener, and often a string
 * action in MqttPreferenceUtil, then either call the client directly or enqueue a payload on
 * TaskQueue. Blob uploads run through BlobAPI with one shared BlobHandler, which counts finished
 * files against the fileCount given to setBlobParam before it reports a batch.
 */
package com.velnedor.mqtt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.velnedor.coreservicelib.coreservice.BlobAPI;
import com.velnedor.coreservicelib.mqtt.MqttActionListener.Action;
import com.velnedor.coreservicelib.mqtt.MqttClientAPI;
import com.velnedor.hita.ta.client.DataParser;
import com.velnedor.hita.ta.eventsubject.HiTeachEventListener;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.PreferencesUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;

public class MqttDispatcher {
    /**
     * Set to "UPLOAD_SUCCESS" by BlobHandler when an image or file batch completes, and read or
     * reset only through the static accessors at the end of the class.
     */
    private static String messageID;
    private static final String TAG = MqttDispatcher.class.getSimpleName();
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MqttDispatcher instance = null;
    /**
     * Listeners keyed by int id. Every fan-out loop walks it by index and checks isEnabled before
     * delivering, so a disabled listener stays registered but gets no callbacks. BlobHandler holds
     * this same instance.
     */
    private SparseArray<HiTeachEventListener> listenerMap = new SparseArray();
    private BlobAPI blobAPI;
    private Handler blobHandler;
    private MqttClientAPI mqttClientAPI;
    private MqttPreferenceUtil mqttPreferenceUtil = MqttPreferenceUtil.getInstance();
    private boolean isConnected = false;
    /**
     * Written by setBlobParam and read by BlobHandler through getInstance; fileCount is the number
     * of success or failure results that make up one batch.
     */
    private int scaledImageWidth, scaledImageHeight, fileCount, uploadType;
    private MqttActionCallback mqttActionCallback = MqttActionCallback.getInstance();
    private MqttListener mqttListener = MqttListener.getInstance();
    /**
     * Holds the last trimmed text given to sendTextMessage, even when that text is then dropped as
     * too long or empty.
     */
    private String inputMessageString;
    /**
     * Largest trimmed length sendTextMessage will send; longer text is dropped with no callback to
     * any listener.
     */
    private static int SEND_TEXT_MESSAGE_CHAR_LENGTH_LIMIT = 450;

    /**
     * Registers this dispatcher with the callback and listener before the client API is obtained
     * with them, so that results the client reports can reach this dispatcher.
     */
    private MqttDispatcher() {
        mqttActionCallback.registerDispatcher(this);
        mqttListener.registerDispatcher(this);
        mqttClientAPI = MqttClientAPI.getInstance(mqttActionCallback, mqttListener);
    }

    public static MqttDispatcher getInstance() {
        if (instance == null)
            instance = new MqttDispatcher();
        return instance;
    }

    /**
     * Storing goes through SparseArray.put, which replaces any listener already held under the
     * same id.
     */
    public void registListener(int id, HiTeachEventListener listener) {
        for (int i = 0; i <= listenerMap.size(); ++i) {
            if (id != listenerMap.indexOfKey(i))
                listenerMap.put(id, listener);
        }
    }

    /**
     * An id that was never registered returns here, so removal is a no-op.
     */
    public void removeListener(int id) {
        if (listenerMap.indexOfKey(id) < 0) return;
        listenerMap.remove(id);
    }

    /**
     * A bundle without a "result" string returns before any listener is told anything.
     */
    protected void messageHandler(Message msg) {
        Bundle data = msg.getData();
        String result = data.getString("result");
        if (result == null) return;

        switch (result) {
            case "MQTT_CONNECT_SUCCESS":
                for (int i = 0; i < listenerMap.size(); ++i) {
                    HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                    if (listener.isEnabled())
                        listener.onMqttDispatchSuccessful("MQTT_CONNECT_SUCCESS");
                }
                break;
            case "MQTT_SUBSCRIBE_SUCCESS":
                for (int i = 0; i < listenerMap.size(); ++i) {
                    HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                    if (listener.isEnabled())
                        listener.onMqttDispatchSuccessful("MQTT_SUBSCRIBE_SUCCESS");
                }
                break;
            case "MQTT_PUBLISH_SUCCESS":
                // Each publish success stores the current time as the pong time.
                PreferencesUtil.getInstance().setMqttPongTime((int) System.currentTimeMillis());
                // A missing tokenID reads as 0.
                int publishID = data.getInt("tokenID", 0);
                // The ping-pong time is updated only when this success belongs to the client's
                // current token message id, as pong minus ping. For example, ping 1000 and pong
                // 1250 store 250.
                if (publishID == mqttClientAPI.getTokenMessageID()) {
                    PreferencesUtil.getInstance().setMqttPingPongTime((PreferencesUtil.getInstance().getMqttPongTime() - PreferencesUtil.getInstance().getMqttPingTime()));
                }

                break;
            case "MQTT_UNSUBSCRIBE_SUCCESS":
                break;
            case "MQTT_DISCONNECT_SUCCESS":
                for (int i = 0; i < listenerMap.size(); ++i) {
                    HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                    if (listener.isEnabled())
                        listener.onMqttDispatchSuccessful("MQTT_DISCONNECT_SUCCESS");
                }
                break;
            // The parser flags are checked in a fixed order, so each arrival handles only the
            // first flag that is set, and each handler clears its own flag. While bind auth status
            // is set, none of the later flags is handled for that arrival.
            case "MESSAGE_ARRIVED":
                if (DataParser.getInstance().receivedBindAuthStatus()) {
                    // bind auth status needs no further handling here
                } else if (DataParser.getInstance().receivedPageInfo()) {
                    handleMessageForMqttStatusPageInfo();
                } else if (DataParser.getInstance().receivedCommandStatus()) {
                    handleMessageForMqttStatusCommandStatus();
                } else if (DataParser.getInstance().receivedOperationState()) {
                    handleMessageForMqttStatusOperationState();
                } else if (DataParser.getInstance().isReceivedVersionInfo()) {
                    handleMessageForMqttStatusVersionInfo();
                } else if (DataParser.getInstance().isReceivedGroupNumber()) {
                    handleMessageForMqttStatusGroupNumber();
                } else if (DataParser.getInstance().isReceivedCommandContClose()) {
                    handleMessageForMqttStatusInfoClose();
                } else if (DataParser.getInstance().receivedCommandInfo()) {
                    handleMessageForMqttCommandInfo();
                } else if (DataParser.getInstance().isErrorSendDevicesID()) {
                    handleMessageErrorSendDevicesID();
                }
                break;
            case "MQTT_CONNECT_FAILED":
                // Disconnect is requested before listeners hear of the failure, so their error
                // handling runs after it has been started.
                mqttDisconnect();
                for (int i = 0; i < listenerMap.size(); ++i) {
                    HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                    if (listener.isEnabled())
                        listener.onMqttDispatchError(new Exception("MQTT_ERROR_CONNECT_FAILED"));
                }
                break;
            case "MQTT_STATE_CONNECTION_CONNECTED":
                // isConnected changes only here and on connection loss, and mqttIsConnected
                // reports it.
                isConnected = true;
                for (int i = 0; i < listenerMap.size(); ++i) {
                    HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                    if (listener.isEnabled())
                        listener.onMqttDispatchSuccessful("MQTT_STATE_CONNECTION_CONNECTED");
                }
                break;
            case "MQTT_STATE_CONNECTION_LOST":
                isConnected = false;
                for (int i = 0; i < listenerMap.size(); ++i) {
                    HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                    if (listener.isEnabled())
                        listener.onMqttDispatchError(new Exception("MQTT_ERROR_CONNECTION_LOST"));
                }
                break;
            // Any result string not listed above reaches listeners as MQTT_ERROR_UNKNOW.
            default:
                for (int i = 0; i < listenerMap.size(); ++i) {
                    HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                    if (listener.isEnabled())
                        listener.onMqttDispatchError(new Exception("MQTT_ERROR_UNKNOW"));
                }
                break;
        }
    }

    //Init & release
    public void mqttConnect() {
        LogUtil.d("mqttConnect");
        // Clears the string action so that no earlier action carries into the new session.
        mqttPreferenceUtil.setAction("");
        // The pending action is set before any client call, so the result that comes back is tied
        // to a connect.
        mqttListener.setAction(Action.CONNECT);
        try {
            // The client is rebuilt on each connect from the stored broker host and client id. Any
            // exception from setup or connect reaches listeners only as MQTT_ERROR_CONNECT_FAILED,
            // and its own message is lost.
            mqttClientAPI.setMqttAndroidClient(
                    ApplicationContextUtil.getContext(),
                    PreferencesUtil.getInstance().getBrokerhostname(),
                    PreferencesUtil.getInstance().getClientid(),
                    mqttActionCallback,
                    mqttListener);
            mqttClientAPI.mqttConnect(
                    PreferencesUtil.getInstance().getUsername(),
                    PreferencesUtil.getInstance().getPassword()
            );
        } catch (Exception e) {
            for (int i = 0; i < listenerMap.size(); ++i) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                if (listener.isEnabled())
                    listener.onMqttDispatchError(new Exception("MQTT_ERROR_CONNECT_FAILED"));
            }
        }
    }

    public void mqttSubscribe() {
        LogUtil.d("mqttSubscribe");
        mqttListener.setAction(Action.SUBSCRIBE);
        try {
            // Subscribes the receive-message and direct-method topics, both at QoS 1. A failure is
            // passed to listeners as the exception itself.
            mqttClientAPI.mqttSubscribe(new String[]{
                            PreferencesUtil.getInstance().getReceivemsg(),
                            PreferencesUtil.getInstance().getReceivedirectmethod()
                    },
                    new int[]{1, 1});
        } catch (Exception e) {
            for (int i = 0; i < listenerMap.size(); ++i) {
                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                if (listener.isEnabled())
                    listener.onMqttDispatchError(e);
            }
        }

    }

    public void mqttUnSubscribe() {
        mqttListener.setAction(Action.UNSUBSCRIBE);
        try {
            // Unsubscribes the same two topics. Any exception is swallowed, so no listener learns
            // of the failure.
            mqttClientAPI.mqttUnSubscribe(new String[]{
                    PreferencesUtil.getInstance().getReceivemsg(),
                    PreferencesUtil.getInstance().getReceivedirectmethod()}
            );
        } catch (Exception e) {
        }
    }

    public void mqttDisconnect() {
        LogUtil.d("mqttDisconnect, execute:" + (mqttClientAPI.getMqttAndroidClient() != null));
        mqttListener.setAction(Action.DISCONNECT);
        try {
            // Disconnects only when a client has been created, passing the receive-message topic.
            if (mqttClientAPI.getMqttAndroidClient() != null)
                mqttClientAPI.mqttDisconnect(PreferencesUtil.getInstance().getReceivemsg());
        } catch (Exception e) {
        }
    }

    //Regist & join group
    public void mqttMemberbind() {
        mqttListener.setAction(Action.PUBLISH);
        try {
            // The MemberBinding action is set before the payload is built. If building throws
            // NoSuchAlgorithmException, nothing is queued and no listener is told.
            mqttPreferenceUtil.setAction("MemberBinding");
            String payload = CoreMessageFormatUtil.memberBindParam(
                    mqttPreferenceUtil.getMemberTag(),
                    mqttPreferenceUtil.getMemberID(),
                    PreferencesUtil.getInstance().getDeviceID(),
                    mqttPreferenceUtil.getPassword());
            TaskQueue.getInstance().enQueue(payload, mqttPreferenceUtil.getHost());
        } catch (NoSuchAlgorithmException e) {
        }
    }

    public boolean mqttIsConnected() {
        return isConnected;
    }

    /**
     * Clears the action, then queues a registration-success payload for the member tag to the
     * host.
     */
    private void mqttRegistSuccess() {
        mqttPreferenceUtil.setAction("");
        String payload = CoreMessageFormatUtil.registerSuccessParam(mqttPreferenceUtil.getMemberTag());
        TaskQueue.getInstance().enQueue(payload, mqttPreferenceUtil.getHost());
    }

    /**
     * Same as mqttRegistSuccess, but with a registration-failure payload.
     */
    private void mqttRegistFail() {
        mqttPreferenceUtil.setAction("");
        String payload = CoreMessageFormatUtil.registerFailParam(mqttPreferenceUtil.getMemberTag());
        TaskQueue.getInstance().enQueue(payload, mqttPreferenceUtil.getHost());
    }

    private void updateTag() {
        mqttListener.setAction(Action.PUBLISH);
        // Publishes directly through the client to the patch-twin topic, with no TaskQueue,
        // carrying the group, member and subgroup tags.
        mqttClientAPI.mqttUpdateTag(
                CoreMessageFormatUtil.updateTag(
                        mqttPreferenceUtil.getGroupTag(),
                        mqttPreferenceUtil.getMemberTag(),
                        mqttPreferenceUtil.getSubGroupTag()),
                PreferencesUtil.getInstance().getPatchtwin()
        );
    }


    //Keep alive
    public void getAnnounce() {
        mqttListener.setAction(Action.PUBLISH);
        mqttPreferenceUtil.setAction("");
        // Publishes directly to the send-message topic. Unlike heartBeat, any exception here
        // reaches the caller.
        mqttClientAPI.mqttGetAnnounce(PreferencesUtil.getInstance().getSendmsg());
    }


    public void heartBeat() {
        try {
            mqttListener.setAction(Action.PUBLISH);
            mqttPreferenceUtil.setAction("");
            // Exceptions from the heartbeat publish are swallowed, so a failed beat is silent
            // here.
            mqttClientAPI.mqttHeartBeat(PreferencesUtil.getInstance().getSendmsg());
        } catch (Exception e) {
        }
    }

    //Commands
    public void sendCommonCommand(String message) {
        mqttListener.setAction(Action.PUBLISH);
        // Uses the typed enQueue overload, sending a general message to the stored device id
        // instead of the member host.
        TaskQueue.getInstance().enQueue(TaskQueue.TASK_TYPE_GENERAL_MESSAGE, message, PreferencesUtil.getInstance().getHiteachDeviceID());
    }

    public void sendIRS(String message, String ans_type) {
        mqttListener.setAction(Action.PUBLISH);
        String payload = null;
        // Only "IRS.Answer" and "IRS_COMMAND" do anything; any other message sets the PUBLISH
        // action and sends nothing.
        if (message.equals("IRS.Answer")) {
            mqttPreferenceUtil.setAction("IRS.Answer");
            // ans_type is parsed as an int, so "3" sends 3. Non-numeric text throws
            // NumberFormatException after the action has already been set.
            payload = CoreMessageFormatUtil.sendIRS(mqttPreferenceUtil.getMemberTag(), (Integer.parseInt(ans_type)));
            TaskQueue.getInstance().enQueue(payload, mqttPreferenceUtil.getHost());
        } else if (message.equals("IRS_COMMAND")) {
            mqttPreferenceUtil.setAction("IRS_COMMAND");
            payload = CoreMessageFormatUtil.sendIRSCmd(mqttPreferenceUtil.getMemberTag(), ans_type);
            TaskQueue.getInstance().enQueue(payload, mqttPreferenceUtil.getHost());
        }
    }

    public void sendDeviceID(String deviceID, String version) {
        mqttListener.setAction(Action.PUBLISH);
        String payload = CoreMessageFormatUtil.sendDeviceID(mqttPreferenceUtil.getMemberTag(), deviceID, version);
        // The payload carries the member tag, device id and version, and goes to the stored device
        // id through the general-message queue.
        TaskQueue.getInstance().enQueue(TaskQueue.TASK_TYPE_GENERAL_MESSAGE, payload, PreferencesUtil.getInstance().getHiteachDeviceID());
    }


    //Text Message
    public void getTextMessage() {
        // Only sets the string action; no message is sent.
        mqttPreferenceUtil.setAction("Message");
    }

    public void sendTextMessage(String message, String text) {
        mqttListener.setAction(Action.PUBLISH);
        // Trimming comes first, so the limit and the empty check apply to the trimmed text. For
        // example, "  hi  " becomes "hi" with length 2.
        inputMessageString = text.trim();
        if (inputMessageString.length() > SEND_TEXT_MESSAGE_CHAR_LENGTH_LIMIT)
            return;
        // Blank text sends nothing and leaves the string action unchanged. Otherwise the caller's
        // message string becomes the action.
        if (!inputMessageString.equals("")) {
            mqttPreferenceUtil.setAction(message);
            String payload = CoreMessageFormatUtil.sendMessage(mqttPreferenceUtil.getMemberTag(), inputMessageString);
            TaskQueue.getInstance().enQueue(payload, mqttPreferenceUtil.getHost());
        }
    }


    //Upload
    public void uploadSuccess(String action, String resultMessage) {
        mqttListener.setAction(Action.PUBLISH);
        mqttPreferenceUtil.setAction(action);
        // The caller's result message is queued to the host unchanged.
        TaskQueue.getInstance().enQueue(resultMessage, mqttPreferenceUtil.getHost());
    }

    public void uploadToBlob(String file, String action) {
        try {

            if (blobHandler == null) {
                // Created once and reused, so countNumber carries across uploadToBlob calls. It
                // shares the dispatcher's listenerMap, so listeners added later still hear upload
                // results.
                blobHandler = new BlobHandler(listenerMap);
            }
            // A new BlobAPI is made for each file, with its URI formed by joining the blob
            // endpoint and the SAS token. A malformed URI is swallowed, so nothing starts and no
            // listener hears.
            blobAPI = new BlobAPI(
                    blobHandler,
                    new URI(PreferencesUtil.getInstance().getBlob_endpoint() + PreferencesUtil.getInstance().getBlob_sastoken()),
                    "UPLOAD",
                    PreferencesUtil.getInstance().getGroupNum(),
                    file,
                    action);
            blobAPI.start();
        } catch (URISyntaxException e) {
        }
    }

    /**
     * Call this before a batch starts, because BlobHandler compares its count with fileCount and
     * reads the sizes and type when the batch finishes.
     */
    public void setBlobParam(int fileCount, int scaledImageWidth, int scaledImageHeight, int uploadType) {
        this.fileCount = fileCount;
        this.scaledImageWidth = scaledImageWidth;
        this.scaledImageHeight = scaledImageHeight;
        this.uploadType = uploadType;
    }

    //Operation
    private void handleMessageForMqttStatusPageInfo() {
        // The flag is cleared before listeners run, so an arrival with no new page info is not
        // reported twice.
        DataParser.getInstance().setReceivedPageInfo(false);
        for (int i = 0; i < listenerMap.size(); ++i) {
            HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
            if (listener.isEnabled())
                listener.onPageInfo();
        }
    }

    private void handleMessageForMqttStatusCommandStatus() {
        DataParser.getInstance().setReceivedCommandStatus(false);
        // Clears a pending file-transfer-success flag together with the command status, so
        // listeners see it already cleared.
        if (DataParser.getInstance().receivedFileTransferSuccess()) {
            DataParser.getInstance().setReceivedFileTransferSuccess(false);
        }
        for (int i = 0; i < listenerMap.size(); ++i) {
            HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
            if (listener.isEnabled())
                listener.onCommandStatus();
        }
    }

    private void handleMessageForMqttStatusOperationState() {
        DataParser.getInstance().setReceivedOperationState(false);
        for (int i = 0; i < listenerMap.size(); ++i) {
            HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
            if (listener.isEnabled())
                listener.onOperationState();
        }
    }

    private void handleMessageForMqttStatusVersionInfo() {
        DataParser.getInstance().setReceivedVersionInfo(false);
        // Version info is only stored in preferences; no listener is told.
        PreferencesUtil.getInstance().setProtocolVersion(DataParser.getInstance().getProtocolVersion());
        PreferencesUtil.getInstance().setSoftwareVersion(DataParser.getInstance().getSoftVersion());
    }

    private void handleMessageForMqttStatusGroupNumber() {
        DataParser.getInstance().setReceivedGroupNumber(false);
        // The group number is saved before listeners hear "JoinGroupCommand", so they can read it
        // from preferences.
        PreferencesUtil.getInstance().setGroupNum(DataParser.getInstance().getGroupNumber());
        String Action = "JoinGroupCommand";
        MqttPreferenceUtil.getInstance().setAction(Action);
        for (int i = 0; i < listenerMap.size(); ++i) {
            HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
            if (listener.isEnabled())
                listener.onMqttDispatchSuccessful(Action);
        }
    }


    private void handleMessageForMqttStatusInfoClose() {
        // A NO_LICENSE action is kept, so listeners see it instead of GroupClose.
        if (!"NO_LICENSE".equals(MqttPreferenceUtil.getInstance().getAction()))
            MqttPreferenceUtil.getInstance().setAction("GroupClose");
        for (int i = 0; i < listenerMap.size(); ++i) {
            HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
            if (listener.isEnabled())
                listener.onCommandStatus();
        }
        // Cleared after the listeners, which read it, so a later arrival does not close again.
        DataParser.getInstance().setReceivedCommandContClose(false);
    }

    private void handleMessageForMqttCommandInfo() {
        // Clears the command-info flag before listeners read the command info.
        DataParser.getInstance().setReceivedCommandInfo(false);
        for (int i = 0; i < listenerMap.size(); ++i) {
            HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
            if (listener.isEnabled())
                listener.onReceivedCommandInfo();
        }
    }

    private void handleMessageErrorSendDevicesID() {
        // When the parser's error flag for sending device ids is set, listeners are told
        // "sendDevicesIDSuccess".
        DataParser.getInstance().setErrorSendDevicesID(false);
        for (int i = 0; i < listenerMap.size(); ++i) {
            HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
            if (listener.isEnabled())
                listener.onMqttDispatchSuccessful("sendDevicesIDSuccess");
        }
    }

    /**
     * Counts blob results into batches of fileCount and reports each batch once. It reads
     * fileCount, the image sizes and uploadType from the dispatcher through getInstance.
     */
    private static class BlobHandler extends Handler {
        private SparseArray<HiTeachEventListener> listenerMap;
        /**
         * Results seen so far in the current batch; reset to 0 when a batch reaches fileCount.
         */
        private int countNumber = 0;
        /**
         * Set by any failure in the current batch, so its final success does not also report the
         * batch as done.
         */
        private boolean batchFailed = false;

        BlobHandler(SparseArray<HiTeachEventListener> listenerMap) {
            this.listenerMap = listenerMap;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("result");
            if (result == null) return;
            switch (result) {
                case "UPLOAD_SUCCESS":
                case "DOWNLOAD_SUCCESS":
                    // notify only once every expected file has finished
                    if (++countNumber == MqttDispatcher.getInstance().fileCount) {
                        countNumber = 0;
                        // A batch with a failed file was reported by onUploadFileError, not as done.
                        if (batchFailed) {
                            batchFailed = false;
                            break;
                        }
                        // Only the two upload actions produce a notice. Under any other action the
                        // batch completes silently after its count is reset.
                        if ("ACTION_UPLOAD_IMAGE".equals(MqttPreferenceUtil.getInstance().getAction())) {
                            Intent intent = new Intent("ACTION_UPLOAD_IMAGE");
                            intent.putExtra("SCALEDIMAGEDIMENSION_W", MqttDispatcher.getInstance().scaledImageWidth);
                            intent.putExtra("SCALEDIMAGEDIMENSION_H", MqttDispatcher.getInstance().scaledImageHeight);
                            for (int i = 0; i < listenerMap.size(); ++i) {
                                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                                if (listener.isEnabled())
                                    listener.onUploadFileSuccessful(intent);
                            }
                            messageID = "UPLOAD_SUCCESS";
                        } else if ("ACTION_UPLOAD_FILE".equals(MqttPreferenceUtil.getInstance().getAction())) {
                            Intent intent = new Intent("ACTION_UPLOAD_FILE");
                            intent.putExtra("UPLOADTYPE", MqttDispatcher.getInstance().uploadType);
                            for (int i = 0; i < listenerMap.size(); ++i) {
                                HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                                if (listener.isEnabled())
                                    listener.onUploadFileSuccessful(intent);
                            }
                            messageID = "UPLOAD_SUCCESS";
                        }
                    }
                    break;
                case "UPLOAD_FAILED":
                case "DOWNLOAD_FAILED":
                    // Each failure is reported at once and still counts toward its batch, so the
                    // next batch counts from zero.
                    batchFailed = true;
                    // If a failure is the last result of its batch, batchFailed is cleared here,
                    // because no later success will clear it.
                    if (++countNumber == MqttDispatcher.getInstance().fileCount) {
                        countNumber = 0;
                        batchFailed = false;
                    }
                    for (int i = 0; i < listenerMap.size(); ++i) {
                        HiTeachEventListener listener = listenerMap.get(listenerMap.keyAt(i));
                        if (listener.isEnabled())
                            listener.onUploadFileError(new Exception(result));
                    }
                    break;
            }
        }

    }

    /**
     * Returns the last batch outcome set by BlobHandler, or whatever setMessageID stored, or null
     * before either has run.
     */
    public static String getMessageID() {
        return messageID;
    }

    /**
     * Lets callers reset or replace the shared outcome, for example before the next upload batch.
     */
    public static void setMessageID(String messageID) {
        MqttDispatcher.messageID = messageID;
    }
}
