/*
 * Keeps MQTT connection, group and member settings in memory and mirrors each one to the app's
 * default SharedPreferences. The first getInstance() call creates the object and loads every
 * stored value into its fields, filling gaps with defaults. Each setter updates its field and then
 * writes the same value under a fixed key with apply(), which saves asynchronously. Getters read
 * only the in-memory fields and never reread storage.
 */
package com.velnedor.mqtt;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velnedor.hita.util.ApplicationContextUtil;

public class MqttPreferenceUtil {

    private static String TAG = "MqttPreferenceUtil";
    /**
     * Static and shared; assigned only by initial(), so every setter relies on getInstance()
     * having run first.
     */
    private static SharedPreferences pref;
    private static MqttPreferenceUtil instance = null;
    /**
     * These fields are public, so writing them directly changes the in-memory value without saving
     * it; only the setters persist.
     */
    public String mqttPassword, host, hostTag, hostSSID, hostIP, hostName, groupName, groupTag, verifyMode, textMessage, memberName, memberTag, subGroupTag, subGroup, pagesID, pagesTitle;
    public int memberID, groupMemberNum, pincode;
    /**
     * Private, unlike the other settings, so they are read and changed only through their getter
     * and setter.
     */
    private String action, sender;
    private long timestamp;
    public float groupApiVersion;

    private MqttPreferenceUtil() {

    }

    /**
     * The instance is assigned before initial() runs because initial() writes straight into its
     * fields.
     */
    public static MqttPreferenceUtil getInstance() {
        if (instance == null) {
            instance = new MqttPreferenceUtil();
            try {
                initial();
            } catch (ClassCastException ex) {
                pref.edit().clear().apply();
                initial();
            }
        }
        return instance;
    }

    /**
     * Empty strings and zeros are the defaults for most keys. groupApiVersion defaults to 1.0f and
     * pincode to a fixed non-zero number, so a fresh install starts with those values, not zero.
     */
    private static void initial() {
        pref = PreferenceManager.getDefaultSharedPreferences(ApplicationContextUtil.getContext());
        instance.action = pref.getString("ACTION", "");
        instance.sender = pref.getString("SENDER", "");
        instance.timestamp = pref.getLong("TIMESTAMP", 0);
        instance.memberID = pref.getInt("MEMBERID", 0);
        instance.mqttPassword = pref.getString("MQTT_PWD", "");
        instance.groupApiVersion = pref.getFloat("GROUPAPI_VER", 1.0f);
        instance.host = pref.getString("HOST", "");
        instance.hostTag = pref.getString("HOST_TAG", "");
        instance.hostSSID = pref.getString("HOST_SSID", "");
        instance.hostIP = pref.getString("HOST_IP", "");
        instance.hostName = pref.getString("HOST_NAME", "");
        instance.groupName = pref.getString("GROUP_NAME", "");
        instance.groupMemberNum = pref.getInt("GROUPMEMBER_NUM", 0);
        instance.groupTag = pref.getString("GROUP_TAG", "");
        instance.verifyMode = pref.getString("VERIFYMODE", "");
        instance.pincode = pref.getInt("PINCODE", 80650390);
        instance.textMessage = pref.getString("TEXT_MESSAGE", "");
        instance.memberName = pref.getString("MEMBER_NAME", "");
        instance.memberTag = pref.getString("MEMBER_TAG", "");
        instance.subGroupTag = pref.getString("SUBGROUP_TAG", "");
        instance.subGroup = pref.getString("SUBGROUP", "");
        instance.pagesID = pref.getString("PAGESID", "");
        instance.pagesTitle = pref.getString("PAGESTITLE", "");
    }

    public int getMemberID() {
        return memberID;
    }

    /**
     * The same pattern is used by every setter below: the field is set first, so getters see the
     * new value at once, even before apply() finishes writing to disk.
     */
    public void setMemberID(int memberID) {
        this.memberID = memberID;
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("MEMBERID", this.memberID);
        editor.apply();
    }


    public String getPassword() {
        return mqttPassword;
    }

    public void setPassword(String mqttPassword) {
        this.mqttPassword = mqttPassword;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MQTT_PWD", this.mqttPassword);
        editor.apply();
    }

    /**
     * Stored as a float but returned widened to double; setGroupApiVersion still takes a float, so
     * values survive the round trip only at float precision.
     */
    public double getGroupApiVersion() {
        return groupApiVersion;
    }
    public void setGroupApiVersion(float groupApiVersion) {
        this.groupApiVersion = groupApiVersion;
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat("GROUPAPI_VER", this.groupApiVersion);
        editor.apply();
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("HOST", this.host);
        editor.apply();
    }

    public String getHostTag() {
        return hostTag;
    }

    public void setHostTag(String hostTag) {
        this.hostTag = hostTag;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("HOST_TAG", this.hostTag);
        editor.apply();
    }

    public String getHostSSID() {
        return hostSSID;
    }

    public void setHostSSID(String hostSSID) {
        this.hostSSID = hostSSID;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("HOST_SSID", this.hostSSID);
        editor.apply();
    }

    public String getHostIP() {
        return hostIP;
    }

    public void setHostIP(String hostIP) {
        this.hostIP = hostIP;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("HOST_IP", this.hostIP);
        editor.apply();
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("HOST_NAME", this.hostName);
        editor.apply();
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("GROUP_NAME", this.groupName);
        editor.apply();
    }

    public int getGroupMemberNum() {
        return groupMemberNum;
    }

    public void setGroupMemberNum(int groupMemberNum) {
        this.groupMemberNum = groupMemberNum;
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("GROUPMEMBER_NUM", this.groupMemberNum);
        editor.apply();
    }

    public String getGroupTag() {
        return groupTag;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("GROUP_TAG", this.groupTag);
        editor.apply();
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public void setVerifyMode(String verifyMode) {
        this.verifyMode = verifyMode;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("VERIFYMODE", this.verifyMode);
        editor.apply();
    }

    public int getPincode() {
        return pincode;
    }

    /**
     * Persisted as an int under "PINCODE". A value set here replaces the default from initial() on
     * the next load.
     */
    public void setPincode(int pincode) {
        this.pincode = pincode;
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("PINCODE", this.pincode);
        editor.apply();
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("TEXT_MESSAGE", this.textMessage);
        editor.apply();
    }

    public String getAction() {
        return action;
    }

    /**
     * Stored under "ACTION"; this is a string setting kept in preferences, separate from the
     * Action enum held by MqttListener.
     */
    public void setAction(String action) {
        this.action = action;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ACTION", this.action);
        editor.apply();
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SENDER", this.sender);
        editor.apply();
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Stored with putLong under "TIMESTAMP", so the full long value is kept.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong("TIMESTAMP", this.timestamp);
        editor.apply();
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MEMBER_NAME", this.memberName);
        editor.apply();
    }

    public String getMemberTag() {
        return memberTag;
    }

    public void setMemberTag(String memberTag) {
        this.memberTag = memberTag;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MEMBER_TAG", this.memberTag);
        editor.apply();
    }

    public String getSubGroupTag() {
        return subGroupTag;
    }

    public void setSubGroupTag(String subGroupTag) {
        this.subGroupTag = subGroupTag;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SUBGROUP_TAG", this.subGroupTag);
        editor.apply();
    }

    public String getSubGroup() {
        return subGroup;
    }

    public void setSubGroup(String subGroup) {
        this.subGroup = subGroup;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SUBGROUP", this.subGroup);
        editor.apply();
    }

    public String getPagesID() {
        return pagesID;
    }

    public void setPagesID(String pagesID) {
        this.pagesID = pagesID;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("PAGESID", this.pagesID);
        editor.apply();
    }

    public String getPagesTitle() {
        return pagesTitle;
    }

    /**
     * Last of the setters; like the others it does not check for null before storing the string.
     */
    public void setPagesTitle(String pagesTitle) {
        this.pagesTitle = pagesTitle;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("PAGESTITLE", this.pagesTitle);
        editor.apply();
    }
}
