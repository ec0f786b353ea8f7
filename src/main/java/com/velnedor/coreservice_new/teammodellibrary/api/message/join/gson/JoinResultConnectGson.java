package com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson;

import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson.ResultMqttConnectionInfoGson;

/**
 * Class-mode MQTT broker login under connectInfo: the same fields as the public-mode login.
 */
public class JoinResultConnectGson extends ResultMqttConnectionInfoGson {
}
