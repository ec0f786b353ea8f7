/*
 * A typed store for connection, MQTT, account, sign-in log, IES cloud and UI settings, all kept in
 * one private SharedPreferences file. Every accessor goes through pref(), which takes the file
 * from ApplicationContextUtil's context on each call, so no method works before the Application's
 * onCreate has set that context. Writes go through apply. MQTT getters choose between two key sets
 * by a stored mode. The IES site list is kept as JSON beside a separate selected index, and the
 * update and read methods keep the two in step.
 */
package com.velnedor.hita.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultProductTokenGson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ResultStationGson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * App settings kept in the "hita_preferences" SharedPreferences file of the application context.
 * Every getter reads the file, so a value set anywhere is seen everywhere at once.
 */
public class PreferencesUtil {

    /**
     * Renaming this points every key at a new, empty file, so every getter would return its
     * default.
     */
    private static final String PREF_NAME = "hita_preferences";

    // HiTeach connection
    private static final String KEY_CONNECT_STATE = "CONNECT_STATE";
    /**
     * Seconds since the epoch, stored as a long.
     */
    private static final String KEY_CONNECT_LAST_TIMESTAMP = "CONNECT_LAST_TIMESTAMP";
    private static final String KEY_HITEACH_CONNECT_PROTOCOL = "HITEACH_CONNECT_PROTOCOL";
    private static final String KEY_HITEACH_DEVICE_ID = "HITEACH_DEVICE_ID";
    private static final String KEY_WS_HOST_IP = "WS_HOST_IP";
    private static final String KEY_WS_HOST_PORT = "WS_HOST_PORT";
    private static final String KEY_GROUP_NUM = "GROUP_NUM";
    private static final String KEY_CORESERVICE_PUBLIC_STATE = "CORESERVICE_PUBLIC_STATE";
    private static final String KEY_WEBSOCKET_SERVER_DOWN = "WEBSOCKET_SERVER_DOWN";
    private static final String KEY_PROTOCOL_VERSION = "PROTOCOL_VERSION";
    private static final String KEY_SOFTWARE_VERSION = "SOFTWARE_VERSION";
    /**
     * Holds the UUID from getDeviceID. Removing it makes the next call produce a different ID.
     */
    private static final String KEY_DEVICE_ID = "DEVICE_ID";
    private static final String KEY_NO_BIND_MODE = "NO_BIND_MODE";
    /**
     * No setter in this class writes the debug or DC dev flags, so they read false unless the key
     * is present in the file.
     */
    private static final String KEY_DEBUG_MODE = "DEBUG_MODE";
    private static final String KEY_DC_DEV_MODE = "DC_DEV_MODE";

    // MQTT: the public set (sign-in), the class set (JoinGroup) and the mode that picks one
    private static final String KEY_MQTT_PREFERENCE = "MQTT_PREFERENCE";
    /**
     * MODE_PUBLIC is also the fallback when no mode is stored, so MQTT getters read the public set
     * until setMqttPreference stores MODE_CLASS.
     */
    private static final String MODE_PUBLIC = "MODE_PUBLIC";
    private static final String MODE_CLASS = "MODE_CLASS";
    /**
     * A full key is the prefix plus a field name. For example, USERNAME is stored under
     * PREF_KEY_MQTT_PUBLIC_USERNAME in the public set and PREF_KEY_MQTT_USERNAME in the class set.
     * The two stay apart because no field name starts with PUBLIC_.
     */
    private static final String KEY_MQTT_PUBLIC_PREFIX = "PREF_KEY_MQTT_PUBLIC_";
    private static final String KEY_MQTT_CLASS_PREFIX = "PREF_KEY_MQTT_";
    private static final String MQTT_BROKERHOSTNAME = "BROKERHOSTNAME";
    private static final String MQTT_USERNAME = "USERNAME";
    private static final String MQTT_PASSWORD = "PASSWORD";
    private static final String MQTT_CLIENTID = "CLIENTID";
    /**
     * GETTWIN and RECEIVETWIN have setters for both sets but no getter in this class.
     */
    private static final String MQTT_GETTWIN = "GETTWIN";
    private static final String MQTT_PATCHTWIN = "PATCHTWIN";
    private static final String MQTT_SENDMSG = "SENDMSG";
    private static final String MQTT_SENDDIRECTMETHOD = "SENDDIRECTMETHOD";
    private static final String MQTT_RECEIVEMSG = "RECEIVEMSG";
    private static final String MQTT_RECEIVETWIN = "RECEIVETWIN";
    private static final String MQTT_RECEIVEDIRECTMETHOD = "RECEIVEDIRECTMETHOD";
    /**
     * The blob keys are not split by mode, so one endpoint and one token serve both MQTT sets.
     */
    private static final String KEY_BLOB_ENDPOINT = "PREF_KEY_BLOB_ENDPOINT";
    private static final String KEY_BLOB_SASTOKEN = "PREF_KEY_BLOB_SASTOKEN";
    /**
     * The three ping and pong values are ints with a default of 0. No unit is fixed here.
     */
    private static final String KEY_MQTT_PING_TIME = "MQTT_PING_TIME";
    private static final String KEY_MQTT_PONG_TIME = "MQTT_PONG_TIME";
    private static final String KEY_MQTT_PING_PONG_TIME = "MQTT_PING_PONG_TIME";

    // TeamModel account and servers
    private static final String KEY_TEAMMODEL_DEVICE_TOKEN = "TEAMMODEL_DEVICE_TOKEN";
    private static final String KEY_TEAMMODEL_ACCOUNT_TOKEN = "TEAMMODEL_ACCOUNT_TOKEN";
    private static final String KEY_TEAMMODEL_ACCOUNT_ID = "TEAMMODEL_ACCOUNT_ID";
    private static final String KEY_TEAMMODEL_ACCOUNT_NAME = "TEAMMODEL_ACCOUNT_NAME";
    private static final String KEY_TEAMMODEL_PROFILE_PICTURE = "TEAMMODEL_PROFILE_PICTURE";
    /**
     * The site list is one JSON string and its selection a separate int. They are written in one
     * edit wherever both change, so the index keeps pointing into the list it was chosen for.
     */
    private static final String KEY_TEAMMODEL_PRODUCT_TOKEN_LIST = "TEAMMODEL_ACCOUNT_PRODUCT_TOKEN_LIST";
    private static final String KEY_TEAMMODEL_PRODUCT_TOKEN_SELECTED_INDEX = "TEAMMODEL_ACCOUNT_PRODUCT_TOKEN_SELECTED_INDEX";
    private static final String KEY_TEAMMODEL_SERVER_URL_API = "TEAMMODEL_SERVER_URL_API";
    private static final String KEY_TEAMMODEL_SERVER_URL_ACCOUNT = "TEAMMODEL_SERVER_URL_ACCOUNT";
    private static final String KEY_TEAMMODEL_SERVER_URL_SOKRATES = "TEAMMODEL_SERVER_URL_SOKRATES";
    /**
     * A string set, not a single JSON string: each element holds one station.
     */
    private static final String KEY_TEAMMODEL_API_JSON_STRING_SET = "PREF_KEY_TEAMMODEL_API_JSON_STRING_SET";
    /**
     * clearTeammodelAccount does not list this key, so it survives sign-out.
     */
    private static final String KEY_REMIN_ID_TOKEN = "REMIN_ID_TOKEN";

    // Sign-in log, one group of keys per provider
    private static final String LOG_WECHAT = "WECHAT_LOGIN_";
    private static final String LOG_FACEBOOK = "FACEBOOK_LOGIN_";
    private static final String LOG_GOOGLE = "GOOGLE_LOGIN_";
    private static final String LOG_TEAMMODELID = "TEAMMODELID_LOGIN_";
    /**
     * A log key is a provider prefix plus one of these field names. For example, LOG_GOOGLE +
     * LOG_TIME is the key GOOGLE_LOGIN_TIME_LOG.
     */
    private static final String LOG_ID_TOKEN = "ID_TOKEN_LOG";
    private static final String LOG_OPEN_ID = "OPEN_ID_LOG";
    private static final String LOG_OPEN_NAME = "OPEN_NAME_LOG";
    private static final String LOG_ACCOUNT_ID = "ACCOUNT_ID_LOG";
    private static final String LOG_VERSIONS = "VERSIONS_LOG";
    private static final String LOG_TIME = "TIME_LOG";

    // IES cloud
    private static final String KEY_IES_SPACE_AVAILABLE = "IES_SPACE_AVAILABLE";
    private static final String KEY_IES_SPACE_TOTAL = "IES_SPACE_TOTAL";
    /**
     * clearTeammodelAccount removes the two space values but not the last message id or quantity.
     */
    private static final String KEY_IES_LAST_MESSAGE_ID = "IES_LAST_MESSAGE_ID";
    private static final String KEY_IES_LAST_MESSAGE_QUANTITY = "IES_LAST_MESSAGE_QUANTITY";

    // UI
    private static final String KEY_CURRENT_QRCODE_SCAN_EVENT_LISTENER_ID = "CURRENT_QRCODE_SCAN_EVENT_LISTENER_ID";
    /**
     * An int, unlike most settings here, which are strings or booleans.
     */
    private static final String KEY_VIDEO_QUALITY = "VIDEO_QUALITY";
    private static final String KEY_VIDEO_TIP = "VIDEO_TIP";
    private static final String KEY_PRIVACY_STATE = "PRIVACY_STATE";
    private static final String KEY_NOTIFY_LOGIN = "NOTIFY_LOGIN";

    /**
     * Made on the first getInstance call. It holds no values itself, because every value lives in
     * the file, so any instance sees the same data.
     */
    private static PreferencesUtil instance = null;

    /**
     * Private, so getInstance is the only way to get an object.
     */
    private PreferencesUtil() {
    }

    public static PreferencesUtil getInstance() {
        if (instance == null) {
            instance = new PreferencesUtil();
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached. The platform returns the same SharedPreferences
     * object for the same name, so repeated calls share one in-memory copy.
     */
    private SharedPreferences pref() {
        return ApplicationContextUtil.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The type helpers below pass defValue through. It is returned only when the key is absent.
     */
    private String getString(String key, String defValue) {
        return pref().getString(key, defValue);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk later, so a getter called right
     * after a setter already sees the new value.
     */
    private void putString(String key, String value) {
        pref().edit().putString(key, value).apply();
    }

    /**
     * Like the other typed getters, this throws ClassCastException if the key holds a value of
     * another type.
     */
    private boolean getBoolean(String key, boolean defValue) {
        return pref().getBoolean(key, defValue);
    }

    /**
     * Putting a boolean replaces any earlier value under the key, whatever its type.
     */
    private void putBoolean(String key, boolean value) {
        pref().edit().putBoolean(key, value).apply();
    }

    /**
     * -1 is passed as the default for the video quality and the IES selected index, and 0 for the
     * ping times.
     */
    private int getInt(String key, int defValue) {
        return pref().getInt(key, defValue);
    }

    private void putInt(String key, int value) {
        pref().edit().putInt(key, value).apply();
    }

    /**
     * Used for timestamps and message counts. With 0L as the default, an unset value reads as 0.
     */
    private long getLong(String key, long defValue) {
        return pref().getLong(key, defValue);
    }

    /**
     * A value written through putLong must be read back through getLong, or the typed getter
     * throws.
     */
    private void putLong(String key, long value) {
        pref().edit().putLong(key, value).apply();
    }

    //
    // HiTeach connection
    //

    /**
     * "UNCONNECTED", "MANUAL", "AUTO" or "CONNECTED"; "UNCONNECTED" until set.
     */
    public String getConnectState() {
        return getString(KEY_CONNECT_STATE, "UNCONNECTED");
    }

    /**
     * The value is not checked against the four states listed above. Any string is stored as
     * given.
     */
    public void setConnectState(String connectState) {
        putString(KEY_CONNECT_STATE, connectState);
    }

    /**
     * Seconds since the epoch; 0 until set.
     */
    public long getConnectLastTimestamp() {
        return getLong(KEY_CONNECT_LAST_TIMESTAMP, 0L);
    }

    /**
     * Callers pass seconds. The getter returns the value unchanged.
     */
    public void setConnectLastTimestamp(long timestamp) {
        putLong(KEY_CONNECT_LAST_TIMESTAMP, timestamp);
    }

    /**
     * "WEBSOCKET", "CORESERVICE" or "" when not connected.
     */
    public String getHiteachConnectProtocol() {
        return getString(KEY_HITEACH_CONNECT_PROTOCOL, "");
    }

    /**
     * Stored as given. Passing "" gives the same result as never having set it.
     */
    public void setHiteachConnectProtocol(String protocol) {
        putString(KEY_HITEACH_CONNECT_PROTOCOL, protocol);
    }

    /**
     * "" until set.
     */
    public String getHiteachDeviceID() {
        return getString(KEY_HITEACH_DEVICE_ID, "");
    }

    public void setHiteachDeviceID(String deviceID) {
        putString(KEY_HITEACH_DEVICE_ID, deviceID);
    }

    /**
     * Host of the HiTeach PC; "" when none is kept.
     */
    public String getWsHostIP() {
        // NetworkUtil builds its FTP client from this host, so an empty value there means an empty
        // host.
        return getString(KEY_WS_HOST_IP, "");
    }

    public void setWsHostIP(String wsHostIP) {
        putString(KEY_WS_HOST_IP, wsHostIP);
    }

    /**
     * Websocket port of the HiTeach PC; "4649", the port the QR code and manual entry use by
     * default, until set.
     */
    public String getWsHostPort() {
        return getString(KEY_WS_HOST_PORT, "4649");
    }

    public void setWsHostPort(String wsHostPort) {
        // Stored as a string, so it is not parsed or range-checked here.
        putString(KEY_WS_HOST_PORT, wsHostPort);
    }

    /**
     * Class group number; "" means the public (no class) mode.
     */
    public String getGroupNum() {
        return getString(KEY_GROUP_NUM, "");
    }

    public void setGroupNum(String groupNum) {
        putString(KEY_GROUP_NUM, groupNum);
    }

    /**
     * false until set.
     */
    public boolean isCoreservicePublicState() {
        return getBoolean(KEY_CORESERVICE_PUBLIC_STATE, false);
    }

    public void setCoreservicePublicState(boolean state) {
        putBoolean(KEY_CORESERVICE_PUBLIC_STATE, state);
    }

    /**
     * Written only; this class has no getter for it.
     */
    public void setWebsocketServerDown(boolean serverDown) {
        putBoolean(KEY_WEBSOCKET_SERVER_DOWN, serverDown);
    }

    /**
     * Protocol version HiTeach reported; "" until set.
     */
    public String getProtocolVersion() {
        return getString(KEY_PROTOCOL_VERSION, "");
    }

    /**
     * Stored as given, with no format check.
     */
    public void setProtocolVersion(String protocolVersion) {
        putString(KEY_PROTOCOL_VERSION, protocolVersion);
    }

    /**
     * Written only; this class has no getter for it.
     */
    public void setSoftwareVersion(String softwareVersion) {
        putString(KEY_SOFTWARE_VERSION, softwareVersion);
    }

    /**
     * This device's ID, a random UUID made and stored on the first call.
     */
    public String getDeviceID() {
        // A stored "" counts as missing too, so writing "" here would make the next call produce a
        // new UUID.
        String deviceID = getString(KEY_DEVICE_ID, "");
        if (deviceID.isEmpty()) {
            // Storing before returning means later calls return the same value until the app's
            // data is cleared.
            deviceID = UUID.randomUUID().toString();
            putString(KEY_DEVICE_ID, deviceID);
        }
        return deviceID;
    }

    /**
     * The device ID given to TeamModel, the same value as getDeviceID.
     */
    public String getTeammodelDeviceId() {
        return getDeviceID();
    }

    public boolean isNoBindMode() {
        // false until set, like the two flags below.
        return getBoolean(KEY_NO_BIND_MODE, false);
    }

    public boolean isDebugMode() {
        return getBoolean(KEY_DEBUG_MODE, false);
    }

    public boolean isDcDevMode() {
        return getBoolean(KEY_DC_DEV_MODE, false);
    }

    //
    // MQTT
    //

    /**
     * "MODE_PUBLIC" makes the MQTT getters return the public set stored at sign-in, "MODE_CLASS"
     * the class set stored by JoinGroup.
     */
    public void setMqttPreference(String mode) {
        // Only the exact string MODE_CLASS selects the class set. Any other value, including a
        // misspelling, leaves getMqtt on the public set.
        putString(KEY_MQTT_PREFERENCE, mode);
    }

    private String getMqtt(String name) {
        // With MODE_CLASS stored, a USERNAME read uses PREF_KEY_MQTT_USERNAME. With no mode or any
        // other mode, it uses PREF_KEY_MQTT_PUBLIC_USERNAME.
        String prefix = MODE_CLASS.equals(getString(KEY_MQTT_PREFERENCE, MODE_PUBLIC)) ? KEY_MQTT_CLASS_PREFIX : KEY_MQTT_PUBLIC_PREFIX;
        // A field unset in the chosen set gives "" even when the other set has a value.
        return getString(prefix + name, "");
    }

    /**
     * Each getter below follows the current mode, so switching the mode changes all their results
     * at once without rewriting any value.
     */
    public String getBrokerhostname() {
        return getMqtt(MQTT_BROKERHOSTNAME);
    }

    public String getUsername() {
        return getMqtt(MQTT_USERNAME);
    }

    public String getPassword() {
        return getMqtt(MQTT_PASSWORD);
    }

    public String getClientid() {
        return getMqtt(MQTT_CLIENTID);
    }

    public String getPatchtwin() {
        return getMqtt(MQTT_PATCHTWIN);
    }

    public String getSendmsg() {
        return getMqtt(MQTT_SENDMSG);
    }

    public String getSenddirectmethod() {
        return getMqtt(MQTT_SENDDIRECTMETHOD);
    }

    public String getReceivemsg() {
        return getMqtt(MQTT_RECEIVEMSG);
    }

    public String getReceivedirectmethod() {
        return getMqtt(MQTT_RECEIVEDIRECTMETHOD);
    }

    /**
     * The public-set setters write whatever the mode is. Their values show through the getters
     * only while the mode is public.
     */
    public void setPrefKeyMqttPublicBrokerhostname(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_BROKERHOSTNAME, value);
    }

    public void setPrefKeyMqttPublicUsername(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_USERNAME, value);
    }

    public void setPrefKeyMqttPublicPassword(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_PASSWORD, value);
    }

    public void setPrefKeyMqttPublicClientid(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_CLIENTID, value);
    }

    public void setPrefKeyMqttPublicGettwin(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_GETTWIN, value);
    }

    public void setPrefKeyMqttPublicPatchtwin(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_PATCHTWIN, value);
    }

    public void setPrefKeyMqttPublicSendmsg(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_SENDMSG, value);
    }

    public void setPrefKeyMqttPublicSenddirectmethod(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_SENDDIRECTMETHOD, value);
    }

    public void setPrefKeyMqttPublicReceivemsg(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_RECEIVEMSG, value);
    }

    public void setPrefKeyMqttPublicReceivetwin(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_RECEIVETWIN, value);
    }

    public void setPrefKeyMqttPublicReceivedirectmethod(String value) {
        putString(KEY_MQTT_PUBLIC_PREFIX + MQTT_RECEIVEDIRECTMETHOD, value);
    }

    /**
     * The class-set setters also ignore the mode. Their values are read only once MODE_CLASS is
     * stored.
     */
    public void setPrefKeyMqttBrokerhostname(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_BROKERHOSTNAME, value);
    }

    public void setPrefKeyMqttUsername(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_USERNAME, value);
    }

    public void setPrefKeyMqttPassword(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_PASSWORD, value);
    }

    public void setPrefKeyMqttClientid(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_CLIENTID, value);
    }

    public void setPrefKeyMqttGettwin(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_GETTWIN, value);
    }

    public void setPrefKeyMqttPatchtwin(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_PATCHTWIN, value);
    }

    public void setPrefKeyMqttSendmsg(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_SENDMSG, value);
    }

    public void setPrefKeyMqttSenddirectmethod(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_SENDDIRECTMETHOD, value);
    }

    public void setPrefKeyMqttReceivemsg(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_RECEIVEMSG, value);
    }

    public void setPrefKeyMqttReceivetwin(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_RECEIVETWIN, value);
    }

    public void setPrefKeyMqttReceivedirectmethod(String value) {
        putString(KEY_MQTT_CLASS_PREFIX + MQTT_RECEIVEDIRECTMETHOD, value);
    }

    /**
     * "" until set, like the SAS token.
     */
    public String getBlob_endpoint() {
        return getString(KEY_BLOB_ENDPOINT, "");
    }

    public void setPrefKeyBlobEndpoint(String endpoint) {
        putString(KEY_BLOB_ENDPOINT, endpoint);
    }

    public String getBlob_sastoken() {
        return getString(KEY_BLOB_SASTOKEN, "");
    }

    public void setPrefKeyBlobSastoken(String sasToken) {
        putString(KEY_BLOB_SASTOKEN, sasToken);
    }

    /**
     * 0 until set, like the pong and ping-pong values.
     */
    public int getMqttPingTime() {
        return getInt(KEY_MQTT_PING_TIME, 0);
    }

    public void setMqttPingTime(int time) {
        putInt(KEY_MQTT_PING_TIME, time);
    }

    public int getMqttPongTime() {
        return getInt(KEY_MQTT_PONG_TIME, 0);
    }

    public void setMqttPongTime(int time) {
        putInt(KEY_MQTT_PONG_TIME, time);
    }

    public int getMqttPingPongTime() {
        return getInt(KEY_MQTT_PING_PONG_TIME, 0);
    }

    public void setMqttPingPongTime(int time) {
        putInt(KEY_MQTT_PING_PONG_TIME, time);
    }

    //
    // TeamModel device, servers and account
    //

    public String getTeammodelDeviceToken() {
        // "" until set.
        return getString(KEY_TEAMMODEL_DEVICE_TOKEN, "");
    }

    public void setTeammodelDeviceToken(String deviceToken) {
        putString(KEY_TEAMMODEL_DEVICE_TOKEN, deviceToken);
    }

    /**
     * Each of the three server URLs reads "" until set.
     */
    public String getTeammodelServerUrlApi() {
        return getString(KEY_TEAMMODEL_SERVER_URL_API, "");
    }

    public void setTeammodelServerUrlApi(String url) {
        putString(KEY_TEAMMODEL_SERVER_URL_API, url);
    }

    public String getTeammodelServerUrlAccount() {
        return getString(KEY_TEAMMODEL_SERVER_URL_ACCOUNT, "");
    }

    public void setTeammodelServerUrlAccount(String url) {
        putString(KEY_TEAMMODEL_SERVER_URL_ACCOUNT, url);
    }

    public String getTeammodelServerUrlSokrates() {
        return getString(KEY_TEAMMODEL_SERVER_URL_SOKRATES, "");
    }

    public void setTeammodelServerUrlSokrates(String url) {
        putString(KEY_TEAMMODEL_SERVER_URL_SOKRATES, url);
    }

    /**
     * The stations from device registration, each as its JSON string; null until set.
     */
    public Set<String> getPrefKeyTeammodelApiJsonStringSet() {
        // Unlike most getters here, this returns null rather than an empty value when nothing is
        // stored, and getTeammodelServerList relies on that.
        return pref().getStringSet(KEY_TEAMMODEL_API_JSON_STRING_SET, null);
    }

    public void setPrefKeyTeammodelApiJsonStringSet(Set<String> stationJsonSet) {
        // Passing null removes the key, so the getter returns null again.
        pref().edit().putStringSet(KEY_TEAMMODEL_API_JSON_STRING_SET, stationJsonSet).apply();
    }

    /**
     * The stations of getPrefKeyTeammodelApiJsonStringSet parsed; null when none are stored.
     */
    public List<ResultStationGson> getTeammodelServerList() {
        // The set from getStringSet must not be changed, so it is only iterated below.
        Set<String> stationJsonSet = getPrefKeyTeammodelApiJsonStringSet();
        if (stationJsonSet == null) {
            return null;
        }
        // A stored empty set gives an empty list, not null.
        List<ResultStationGson> stationList = new ArrayList<>();
        // A set keeps no order, so the list order can differ from the order in which stations were
        // stored.
        for (String stationJson : stationJsonSet) {
            // A string that is not valid JSON makes Gson throw JsonSyntaxException, which ends the
            // whole parse.
            stationList.add(new Gson().fromJson(stationJson, ResultStationGson.class));
        }
        return stationList;
    }

    /**
     * "" until set, like the account id and name below.
     */
    public String getTeammodelAccountToken() {
        return getString(KEY_TEAMMODEL_ACCOUNT_TOKEN, "");
    }

    public void setTeammodelAccountToken(String accountToken) {
        putString(KEY_TEAMMODEL_ACCOUNT_TOKEN, accountToken);
    }

    public String getTeammodelAccountId() {
        return getString(KEY_TEAMMODEL_ACCOUNT_ID, "");
    }

    public String getTeammodelAccountName() {
        return getString(KEY_TEAMMODEL_ACCOUNT_NAME, "");
    }

    /**
     * Base64 image of the account; "" when none.
     */
    public String getTeammodelProfilePicture() {
        return getString(KEY_TEAMMODEL_PROFILE_PICTURE, "");
    }

    /**
     * Stores the account read from TeamModel: id, name, picture and, when present, its id token
     * as the account token.
     */
    public void updateTeammodelIdAccountInfo(UserInfoReadResultGson userInfo) {
        // A null userInfo leaves every stored value as it was.
        if (userInfo == null) {
            return;
        }
        // All fields go through one editor, so a reader never sees a new id next to an old name.
        SharedPreferences.Editor editor = pref().edit();
        editor.putString(KEY_TEAMMODEL_ACCOUNT_ID, userInfo.getId());
        editor.putString(KEY_TEAMMODEL_ACCOUNT_NAME, userInfo.getName());
        // A null field from userInfo removes that key, so its getter falls back to "".
        editor.putString(KEY_TEAMMODEL_PROFILE_PICTURE, userInfo.getPicture());
        // A missing or empty id token keeps the account token already stored.
        if (userInfo.getIdToken() != null && !userInfo.getIdToken().isEmpty()) {
            editor.putString(KEY_TEAMMODEL_ACCOUNT_TOKEN, userInfo.getIdToken());
        }
        editor.apply();
    }

    /**
     * Stores the account's IES sites. The selected site stays on the same station when the new
     * list still has it, else moves to the first site, or to -1 when there is none.
     */
    public void updateTeammodelIdAccountProductTokenInfo(List<UserInfoReadResultProductTokenGson> productTokenList) {
        // Read before anything is written, so this is the site chosen from the old list with the
        // old index.
        UserInfoReadResultProductTokenGson current = getTeammodelAccountProductTokenCurrent();
        // -1 is the same no-selection value the index getter returns by default.
        int selectedIndex = -1;
        if (productTokenList != null && productTokenList.size() > 0) {
            selectedIndex = 0;
            if (current != null && current.getStation() != null) {
                // If the old selection was on station B and the new list is [A, B, C], the index
                // becomes 1. If B is gone, it stays 0.
                for (int i = 0; i < productTokenList.size(); i++) {
                    // The stored station is the receiver of equals, so an element with a null
                    // station simply does not match.
                    if (current.getStation().equals(productTokenList.get(i).getStation())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }
        SharedPreferences.Editor editor = pref().edit();
        // A null list removes the key so the getter returns null. An empty list is stored as "[]",
        // which reads back as an empty list with index -1.
        if (productTokenList == null) {
            editor.remove(KEY_TEAMMODEL_PRODUCT_TOKEN_LIST);
        } else {
            editor.putString(KEY_TEAMMODEL_PRODUCT_TOKEN_LIST, new Gson().toJson(productTokenList));
        }
        // Written in the same edit as the list, so the index and list change together.
        editor.putInt(KEY_TEAMMODEL_PRODUCT_TOKEN_SELECTED_INDEX, selectedIndex);
        editor.apply();
    }

    /**
     * The stored IES sites; null when no list was stored.
     */
    public List<UserInfoReadResultProductTokenGson> getTeammodelAccountProductTokenList() {
        // The default is null, not "", so a missing list can be told apart from a stored one.
        String json = getString(KEY_TEAMMODEL_PRODUCT_TOKEN_LIST, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds
        // UserInfoReadResultProductTokenGson objects rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<UserInfoReadResultProductTokenGson>>() {
        }.getType());
    }

    /**
     * Index of the selected IES site; -1 when there is none.
     */
    public int getTeammodelAccountProductTokenSelectedIndex() {
        return getInt(KEY_TEAMMODEL_PRODUCT_TOKEN_SELECTED_INDEX, -1);
    }

    /**
     * The index is not checked here. One outside the list makes
     * getTeammodelAccountProductTokenCurrent return null.
     */
    public void setTeammodelAccountProductTokenSelectedIndex(int index) {
        putInt(KEY_TEAMMODEL_PRODUCT_TOKEN_SELECTED_INDEX, index);
    }

    /**
     * The selected IES site; null when the list is missing or the index is outside it.
     */
    public UserInfoReadResultProductTokenGson getTeammodelAccountProductTokenCurrent() {
        // Each call parses the whole JSON list again.
        List<UserInfoReadResultProductTokenGson> productTokenList = getTeammodelAccountProductTokenList();
        int selectedIndex = getTeammodelAccountProductTokenSelectedIndex();
        // With three sites stored, index 3 or index -1 both return null, and index 2 returns the
        // third site.
        if (productTokenList == null || selectedIndex < 0 || selectedIndex >= productTokenList.size()) {
            return null;
        }
        return productTokenList.get(selectedIndex);
    }

    /**
     * Signs the account out: token, id, name, picture and IES sites are removed. The device token
     * and servers are kept.
     */
    public void clearTeammodelAccount() {
        // Removing the two space keys makes their getters fall back to "0". The remin token,
        // device ID, MQTT values and sign-in log are not removed.
        pref().edit()
                .remove(KEY_TEAMMODEL_ACCOUNT_TOKEN)
                .remove(KEY_TEAMMODEL_ACCOUNT_ID)
                .remove(KEY_TEAMMODEL_ACCOUNT_NAME)
                .remove(KEY_TEAMMODEL_PROFILE_PICTURE)
                .remove(KEY_TEAMMODEL_PRODUCT_TOKEN_LIST)
                .remove(KEY_TEAMMODEL_PRODUCT_TOKEN_SELECTED_INDEX)
                .remove(KEY_IES_SPACE_AVAILABLE)
                .remove(KEY_IES_SPACE_TOTAL)
                .apply();
    }

    /**
     * Account token of the last session, kept over sign-out; null until set.
     */
    public String getReminIdToken() {
        return getString(KEY_REMIN_ID_TOKEN, null);
    }

    /**
     * Passing null removes the key, so the getter returns null again.
     */
    public void setReminIdToken(String idToken) {
        putString(KEY_REMIN_ID_TOKEN, idToken);
    }

    //
    // Sign-in log; every value is null until set
    //

    public String getWechatLoginIdTokenLog() {
        // Read from the key WECHAT_LOGIN_ID_TOKEN_LOG, which is the prefix plus the field name.
        return getString(LOG_WECHAT + LOG_ID_TOKEN, null);
    }

    public void setWechatLoginIdTokenLog(String value) {
        putString(LOG_WECHAT + LOG_ID_TOKEN, value);
    }

    public String getWechatLoginOpenIdLog() {
        return getString(LOG_WECHAT + LOG_OPEN_ID, null);
    }

    public void setWechatLoginOpenIdLog(String value) {
        putString(LOG_WECHAT + LOG_OPEN_ID, value);
    }

    public String getWechatLoginOpenNameLog() {
        return getString(LOG_WECHAT + LOG_OPEN_NAME, null);
    }

    public void setWechatLoginOpenNameLog(String value) {
        putString(LOG_WECHAT + LOG_OPEN_NAME, value);
    }

    public String getWechatLoginAccountIdLog() {
        return getString(LOG_WECHAT + LOG_ACCOUNT_ID, null);
    }

    public void setWechatLoginAccountIdLog(String value) {
        putString(LOG_WECHAT + LOG_ACCOUNT_ID, value);
    }

    public String getWechatLoginVersionsLog() {
        return getString(LOG_WECHAT + LOG_VERSIONS, null);
    }

    public void setWechatLoginVersionsLog(String value) {
        putString(LOG_WECHAT + LOG_VERSIONS, value);
    }

    public String getWechatLoginTimeLog() {
        return getString(LOG_WECHAT + LOG_TIME, null);
    }

    public void setWechatLoginTimeLog(String value) {
        putString(LOG_WECHAT + LOG_TIME, value);
    }

    /**
     * This provider has the same six fields as the one above, under its own prefix.
     */
    public String getFacebookLoginIdTokenLog() {
        return getString(LOG_FACEBOOK + LOG_ID_TOKEN, null);
    }

    public void setFacebookLoginIdTokenLog(String value) {
        putString(LOG_FACEBOOK + LOG_ID_TOKEN, value);
    }

    public String getFacebookLoginOpenIdLog() {
        return getString(LOG_FACEBOOK + LOG_OPEN_ID, null);
    }

    public void setFacebookLoginOpenIdLog(String value) {
        putString(LOG_FACEBOOK + LOG_OPEN_ID, value);
    }

    public String getFacebookLoginOpenNameLog() {
        return getString(LOG_FACEBOOK + LOG_OPEN_NAME, null);
    }

    public void setFacebookLoginOpenNameLog(String value) {
        putString(LOG_FACEBOOK + LOG_OPEN_NAME, value);
    }

    public String getFacebookLoginAccountIdLog() {
        return getString(LOG_FACEBOOK + LOG_ACCOUNT_ID, null);
    }

    public void setFacebookLoginAccountIdLog(String value) {
        putString(LOG_FACEBOOK + LOG_ACCOUNT_ID, value);
    }

    public String getFacebookLoginVersionsLog() {
        return getString(LOG_FACEBOOK + LOG_VERSIONS, null);
    }

    public void setFacebookLoginVersionsLog(String value) {
        putString(LOG_FACEBOOK + LOG_VERSIONS, value);
    }

    public String getFacebookLoginTimeLog() {
        return getString(LOG_FACEBOOK + LOG_TIME, null);
    }

    public void setFacebookLoginTimeLog(String value) {
        putString(LOG_FACEBOOK + LOG_TIME, value);
    }

    /**
     * Same six fields again, under LOG_GOOGLE.
     */
    public String getGoogleLoginIdTokenLog() {
        return getString(LOG_GOOGLE + LOG_ID_TOKEN, null);
    }

    public void setGoogleLoginIdTokenLog(String value) {
        putString(LOG_GOOGLE + LOG_ID_TOKEN, value);
    }

    public String getGoogleLoginOpenIdLog() {
        return getString(LOG_GOOGLE + LOG_OPEN_ID, null);
    }

    public void setGoogleLoginOpenIdLog(String value) {
        putString(LOG_GOOGLE + LOG_OPEN_ID, value);
    }

    public String getGoogleLoginOpenNameLog() {
        return getString(LOG_GOOGLE + LOG_OPEN_NAME, null);
    }

    public void setGoogleLoginOpenNameLog(String value) {
        putString(LOG_GOOGLE + LOG_OPEN_NAME, value);
    }

    public String getGoogleLoginAccountIdLog() {
        return getString(LOG_GOOGLE + LOG_ACCOUNT_ID, null);
    }

    public void setGoogleLoginAccountIdLog(String value) {
        putString(LOG_GOOGLE + LOG_ACCOUNT_ID, value);
    }

    public String getGoogleLoginVersionsLog() {
        return getString(LOG_GOOGLE + LOG_VERSIONS, null);
    }

    public void setGoogleLoginVersionsLog(String value) {
        putString(LOG_GOOGLE + LOG_VERSIONS, value);
    }

    public String getGoogleLoginTimeLog() {
        return getString(LOG_GOOGLE + LOG_TIME, null);
    }

    public void setGoogleLoginTimeLog(String value) {
        putString(LOG_GOOGLE + LOG_TIME, value);
    }

    /**
     * The group under LOG_TEAMMODELID has only four fields: token, account id, versions and time.
     * It has no open id or open name.
     */
    public String getTeammodelidLoginIdTokenLog() {
        return getString(LOG_TEAMMODELID + LOG_ID_TOKEN, null);
    }

    public void setTeammodelidLoginIdTokenLog(String value) {
        putString(LOG_TEAMMODELID + LOG_ID_TOKEN, value);
    }

    public String getTeammodelidLoginAccountIdLog() {
        return getString(LOG_TEAMMODELID + LOG_ACCOUNT_ID, null);
    }

    public void setTeammodelidLoginAccountIdLog(String value) {
        putString(LOG_TEAMMODELID + LOG_ACCOUNT_ID, value);
    }

    public String getTeammodelidLoginVersionsLog() {
        return getString(LOG_TEAMMODELID + LOG_VERSIONS, null);
    }

    public void setTeammodelidLoginVersionsLog(String value) {
        putString(LOG_TEAMMODELID + LOG_VERSIONS, value);
    }

    /**
     * Times and versions are stored as the strings callers pass. Nothing here formats or parses
     * them.
     */
    public String getTeammodelidLoginTimeLog() {
        return getString(LOG_TEAMMODELID + LOG_TIME, null);
    }

    public void setTeammodelidLoginTimeLog(String value) {
        putString(LOG_TEAMMODELID + LOG_TIME, value);
    }

    //
    // IES cloud
    //

    /**
     * Free space of the selected IES site as a number string; "0" until set.
     */
    public String getIESSpaceAvailable() {
        return getString(KEY_IES_SPACE_AVAILABLE, "0");
    }

    /**
     * Stored as a string, with no check that it is numeric. The same holds for the total below.
     */
    public void setIESSpaceAvailable(String available) {
        putString(KEY_IES_SPACE_AVAILABLE, available);
    }

    /**
     * Total space of the selected IES site as a number string; "0" until set.
     */
    public String getIESSpaceTotal() {
        return getString(KEY_IES_SPACE_TOTAL, "0");
    }

    public void setIESSpaceTotal(String total) {
        putString(KEY_IES_SPACE_TOTAL, total);
    }

    /**
     * The Long is unboxed for putLong, so passing null throws NullPointerException. This class has
     * no getter for the id.
     */
    public void setIESLastMessageId(Long messageId) {
        putLong(KEY_IES_LAST_MESSAGE_ID, messageId);
    }

    /**
     * Unread message count; 0 until set.
     */
    public Long getIesLastMessageQuantity() {
        // Boxed from the stored long, so the result is never null.
        return getLong(KEY_IES_LAST_MESSAGE_QUANTITY, 0L);
    }

    /**
     * Unboxed like setIESLastMessageId, so null is not accepted.
     */
    public void setIesLastMessageQuantity(Long quantity) {
        putLong(KEY_IES_LAST_MESSAGE_QUANTITY, quantity);
    }

    //
    // UI
    //

    public String getCurrentQRCodeScanEventListenerId() {
        // "" until set. The value is stored as given.
        return getString(KEY_CURRENT_QRCODE_SCAN_EVENT_LISTENER_ID, "");
    }

    public void setCurrentQRCodeScanEventListenerId(String eventListenerId) {
        putString(KEY_CURRENT_QRCODE_SCAN_EVENT_LISTENER_ID, eventListenerId);
    }

    /**
     * -1 leaves the camera default, 0 is low and 1 high; -1 until set.
     */
    public int getVideoQuality() {
        return getInt(KEY_VIDEO_QUALITY, -1);
    }

    /**
     * The value is not checked against -1, 0 and 1. Any int is stored.
     */
    public void setVideoQuality(int quality) {
        putInt(KEY_VIDEO_QUALITY, quality);
    }

    /**
     * Whether the video tip is still to be shown; true until set.
     */
    public boolean isVideoTip() {
        return getBoolean(KEY_VIDEO_TIP, true);
    }

    public void setVideoTip(boolean videoTip) {
        // Storing false makes isVideoTip return false from then on.
        putBoolean(KEY_VIDEO_TIP, videoTip);
    }

    public boolean isPrivacyState() {
        // false until set.
        return getBoolean(KEY_PRIVACY_STATE, false);
    }

    public void setPrivacyState(boolean accepted) {
        putBoolean(KEY_PRIVACY_STATE, accepted);
    }

    public boolean isNotifyLogin() {
        // false until set.
        return getBoolean(KEY_NOTIFY_LOGIN, false);
    }

    public void setNotifyLogin(boolean notifyLogin) {
        putBoolean(KEY_NOTIFY_LOGIN, notifyLogin);
    }
}
