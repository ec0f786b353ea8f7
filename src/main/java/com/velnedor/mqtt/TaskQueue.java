/*
 * Queues outgoing MQTT messages and publishes them one at a time. enQueue stores each message with
 * its type in one queue and its target device id in a parallel queue, both under the object's
 * lock, and then calls runQueue. runQueue publishes the head message and clears runNext. Nothing
 * more is sent until MqttListener's success or failure callback calls runNext(). For example, with
 * A and B queued, A is published at once, and B waits until A's callback arrives.
 */
package com.velnedor.mqtt;

import androidx.core.util.Pair;

import com.velnedor.coreservicelib.mqtt.MqttClientAPI;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TaskQueue {
    private static String TAG = "TaskQueue";
    /**
     * This queue and deviceIds are kept in step by position: each add and poll touches both, so
     * the nth device id belongs to the nth message.
     */
    private final Queue<Pair<Integer, String>> queue = new ConcurrentLinkedQueue<>();
    private final Queue<String> deviceIds = new LinkedList<>();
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
        // Stored before the type check; each queued message also keeps its own device id, which
        // replaces this value when that message is sent.
        this.sendToDeviceId = sendToDeviceId;
        // An unknown type flag queues nothing and starts no send.
        if (!((typeFlag == TASK_TYPE_GENERAL_MESSAGE) || (typeFlag == TASK_TYPE_DIRECT_MESSAGE) || (typeFlag == TASK_TYPE_DIRECT_CALLBACK))) {
            return;
        }
        Pair<Integer, String> p = new Pair<>(typeFlag, publishMessage);
        synchronized (this) {
            queue.add(p);
            deviceIds.add(sendToDeviceId);
        }
        runQueue();
    }

    private synchronized void runQueue(){
        if (!runNext) {
            return;
        }
        // Cleared just before a publish so each call sends at most one message; nothing more is
        // sent until runNext is called back.
        Pair<Integer, String> pair = queue.poll();
        if (pair == null) {
            return;
        }
        sendToDeviceId = deviceIds.poll();

        int typeFlag = pair.first;
        String m = pair.second;
        // Here the device id has already been polled, but runNext stays true, so the next enQueue
        // or runNext call moves on to the following item.
        if (m == null) {
            return;
        }
        runNext = false;
        if ((typeFlag == TASK_TYPE_GENERAL_MESSAGE)) {
            mqttClientAPI.mqttPublishMessage(m, false,sendToDeviceId,  PreferencesUtil.getInstance().getSendmsg(),1);
        }else if ((typeFlag == TASK_TYPE_DIRECT_MESSAGE)) {
            mqttClientAPI.mqttPublishMessage(m, true,sendToDeviceId,  PreferencesUtil.getInstance().getSendmsg(),1);
        }else if ((typeFlag == TASK_TYPE_DIRECT_CALLBACK)) {
            // A callback message ignores its device id: it publishes an empty message with an
            // empty target and appends the queued text to the stored direct-method prefix.
            mqttClientAPI.mqttPublishMessage("", false,"", PreferencesUtil.getInstance().getSenddirectmethod()+m,1);
        }



        // Records the send time as an int on every path that reaches a publish.
        PreferencesUtil.getInstance().setMqttPingTime((int) System.currentTimeMillis());
    }

    /**
     * Called by MqttListener after each result is dispatched; it reopens the gate and sends at
     * most one more message.
     */
    public void runNext() {
        runNext = true;
        runQueue();
    }

}
