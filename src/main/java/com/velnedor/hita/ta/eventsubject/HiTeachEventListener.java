package com.velnedor.hita.ta.eventsubject;

import android.content.Intent;

/**
 * Events from the HiTeach connection, sent by WebsocketClient and MqttDispatcher to every
 * registered listener whose isEnabled returns true.
 */
public interface HiTeachEventListener {

    /**
     * A listener that returns false stays registered but receives no events.
     */
    boolean isEnabled();

    void onConnectionSuccess();

    void onConnectionClose();

    void onConnectionFail();

    /**
     * DataParser's bind auth info was updated.
     */
    void onBindAuthStatus();

    /**
     * DataParser's page info was updated.
     */
    void onPageInfo();

    /**
     * DataParser's command status was updated.
     */
    void onCommandStatus();

    /**
     * DataParser's operation state was updated.
     */
    void onOperationState();

    /**
     * DataParser's common info was updated.
     */
    void onReceivedCommandInfo();

    /**
     * An MQTT step succeeded, or a message named an action; the argument names it, for example
     * "MQTT_CONNECT_SUCCESS" or "JoinGroupCommand".
     */
    void onMqttDispatchSuccessful(String action);

    /**
     * An MQTT step failed; the exception's message names it, for example
     * "MQTT_ERROR_CONNECTION_LOST".
     */
    void onMqttDispatchError(Exception e);

    void onUploadFileSuccessful(Intent intent);

    void onUploadFileError(Exception e);
}
