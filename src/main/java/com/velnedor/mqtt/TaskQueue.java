package com.velnedor.mqtt;

import androidx.core.util.Pair;

import com.velnedor.coreservicelib.mqtt.MqttClientAPI;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Sends queued MQTT publishes one at a time; after each publish, the MqttListener callback calls
 * runNext to release the following one.
 */
public class TaskQueue {
    private static String TAG = "TaskQueue";
    private final Queue<Pair<Integer, String>> queue = new ConcurrentLinkedQueue<>();
    private static TaskQueue instance=null;
    public static final int TASK_TYPE_GENERAL_MESSAGE = 1;
    public static final int TASK_TYPE_DIRECT_MESSAGE = 2;
    public static final int TASK_TYPE_DIRECT_CALLBACK = 3;
    public boolean runNext = true;
    public MqttClientAPI mqttClientAPI =MqttClientAPI.getInstance();
    public MqttPreferenceUtil mqttPreferenceUtil=MqttPreferenceUtil.getInstance();

    private int count = 0;
    private String sendToDeviceId= "";

    private TaskQueue() {
    }

    public static TaskQueue getInstance() {
        if(instance == null) {
            instance = new TaskQueue();
        }
        return instance;
    }


    public void enQueue(String publishMessage, String sendToDeviceId) {
        enQueue(TASK_TYPE_DIRECT_MESSAGE, publishMessage, sendToDeviceId);
    }

    public void enQueue(int typeFlag, String publishMessage, String sendToDeviceId){
        // Stored before the type check, and read at send time rather than kept with each message.
        // Every queued message therefore goes to the latest device id given, even if its own
        // enqueue was rejected.
        this.sendToDeviceId = sendToDeviceId;
        if (!((typeFlag == TASK_TYPE_GENERAL_MESSAGE) || (typeFlag == TASK_TYPE_DIRECT_MESSAGE) || (typeFlag == TASK_TYPE_DIRECT_CALLBACK))) {
            return;
        }
        Pair<Integer, String> p = new Pair<>(typeFlag, publishMessage);
        queue.add(p);
        // Forces a send now, even if an earlier publish has not yet called back.
        runNext = true;
        runQueue();
    }

    private synchronized void runQueue(){
        if (!runNext) {
            return;
        }
        // Cleared before polling so each call sends at most one message. If the queue is empty or
        // the message is null, nothing more is sent until the next enQueue or runNext.
        runNext = false;
        Pair<Integer, String> pair = queue.poll();
        if (pair == null) {
            return;
        }

        int typeFlag = pair.first;
        String m = pair.second;
        if (m == null) {
            return;
        }
        if ((typeFlag == TASK_TYPE_GENERAL_MESSAGE)) {
            mqttClientAPI.mqttPublishMessage(m, false,sendToDeviceId,  PreferencesUtil.getInstance().getSendmsg(),1);
        }else if ((typeFlag == TASK_TYPE_DIRECT_MESSAGE)) {
            mqttClientAPI.mqttPublishMessage(m, true,sendToDeviceId,  PreferencesUtil.getInstance().getSendmsg(),1);
        }else if ((typeFlag == TASK_TYPE_DIRECT_CALLBACK)) {
            // Here the device id and first argument are empty, and the text is appended to
            // getSenddirectmethod().
            mqttClientAPI.mqttPublishMessage("", false,"", PreferencesUtil.getInstance().getSenddirectmethod()+m,1);
        }



        // Set only after a publish attempt. The cast keeps the low 32 bits, so for example
        // 1,700,000,000,000 ms is stored as -807,049,216.
        PreferencesUtil.getInstance().setMqttPingTime((int) System.currentTimeMillis());
    }

    public void runNext() {
        runNext = true;
        runQueue();
    }

}
