/*
 * Gson mapping for one message payload whose fields cover pages, classroom feature switches, host
 * and group details, verification, member lists and member identity. Each field is bound to its
 * JSON key by @SerializedName, so Java names can differ from the wire names, as with PagesID, IRS,
 * Text and MemberID. Keys containing hyphens, such as GroupAPI-Version, still map through the
 * annotation. Every field has a getter and a setter.
 */
package com.velnedor.coreservicelib.coreservice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayloadParam {

    /**
     * The JSON key is "PagesID" while the field and its accessors use pageID.
     */
    @SerializedName("PagesID")
    public String pageID;

    @SerializedName("PagesTitle")
    public String pageTitle;

    /**
     * Each entry deserializes into a PageListParam.
     */
    @SerializedName("PageList")
    public List<PageListParam> pageList;

    @SerializedName("PageMeta")
    public String pageMeta;

    /**
     * The feature flags use Boolean rather than boolean, so a key missing from parsed JSON leaves
     * null, which can be told apart from false.
     */
    @SerializedName("IRS")
    public Boolean irsState;

    @SerializedName("Beam")
    public Boolean beamState;

    @SerializedName("Timer")
    public Boolean timerState;

    @SerializedName("Zone")
    public String zone;

    /**
     * "LockScreen" maps to lockState, another nullable Boolean flag.
     */
    @SerializedName("LockScreen")
    public Boolean lockState;

    /**
     * Unlike its neighbours this field is private, yet Gson still reads and writes it through
     * reflection; outside code reaches it through getAnswer and setAnswer.
     */
    @SerializedName("Answer")
    private int[] answer;

    @SerializedName("Host")
    public String host;

    @SerializedName("HostTag")
    public String hostTag;

    @SerializedName("HostSSID")
    public String hostSSID;

    @SerializedName("HostIP")
    public String hostIP;

    @SerializedName("HostName")
    public String hostName;

    @SerializedName("GroupName")
    public String groupName;

    /**
     * The hyphenated key cannot be a Java name, so the annotation maps it to groupApiVersion; its
     * accessors are getGroupAPIVersion and setGroupAPIVersion.
     */
    @SerializedName("GroupAPI-Version")
    public double groupApiVersion;

    /**
     * The primitive int fields (member count, software version, pincode, member ID) read 0 when
     * their key is absent, so a sent 0 cannot be told apart from a missing value.
     */
    @SerializedName("GroupMemberNum")
    public int groupMemberNum;

    @SerializedName("GroupTag")
    public String groupTag;

    @SerializedName("Host-Software")
    public String hostSoftware;

    @SerializedName("Host-Software-Version")
    public int hostSoftwareVersion;

    @SerializedName("VerifyMode")
    public String verifyMode;

    /**
     * Stored as an int, so a code with leading zeros keeps only its numeric value; for example,
     * 0042 is held as 42.
     */
    @SerializedName("Pincode")
    public int pincode;

    /**
     * The key "Text" maps to textMessage, with accessors getText and setText.
     */
    @SerializedName("Text")
    public String textMessage;

    /**
     * Each entry is a MemberListParam, whose own Tag field nests a TagParam.
     */
    @SerializedName("MemberList")
    public List<MemberListParam> memberList;

    /**
     * The key "MemberID" maps to meberID, with accessors getMeberID and setMeberID spelled the
     * same way.
     */
    @SerializedName("MemberID")
    public int meberID;

    @SerializedName("DeviceID")
    public String deviceID;

    @SerializedName("Password")
    public String password;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHostTag() {
        return hostTag;
    }

    public void setHostTag(String hostTag) {
        this.hostTag = hostTag;
    }

    public String getHostSSID() {
        return hostSSID;
    }

    public void setHostSSID(String hostSSID) {
        this.hostSSID = hostSSID;
    }

    public String getHostIP() {
        return hostIP;
    }

    public void setHostIP(String hostIP) {
        this.hostIP = hostIP;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupMemberNum() {
        return groupMemberNum;
    }

    public void setGroupMemberNum(int groupMemberNum) {
        this.groupMemberNum = groupMemberNum;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public void setVerifyMode(String verifyMode) {
        this.verifyMode = verifyMode;
    }

    public int getPincode() {
        return pincode;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }

    public String getText() {
        return textMessage;
    }

    public void setText(String textMessage) {
        this.textMessage = textMessage;
    }

    public List<MemberListParam> getMemberList() {
        return memberList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here.
     */
    public void setMemberList(List<MemberListParam> memberList) {
        this.memberList = memberList;
    }

    public int getMeberID() {
        return meberID;
    }

    public void setMeberID(int meberID) {
        this.meberID = meberID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public double getGroupAPIVersion() {
        return groupApiVersion;
    }

    public void setGroupAPIVersion(double groupApiVersion) {
        this.groupApiVersion = groupApiVersion;
    }

    public String getHostSoftware() {
        return hostSoftware;
    }

    public void setHostSoftware(String hostSoftware) {
        this.hostSoftware = hostSoftware;
    }

    public int getHostSoftwareVersion() {
        return hostSoftwareVersion;
    }

    public void setHostSoftwareVersion(int hostSoftwareVersion) {
        this.hostSoftwareVersion = hostSoftwareVersion;
    }

    /**
     * Returns the stored array itself, so element changes made by the caller alter this payload.
     */
    public int[] getAnswer() {
        return answer;
    }

    public void setAnswer(int[] answer) {
        this.answer = answer;
    }

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public List<PageListParam> getPageList() {
        return pageList;
    }

    public void setPageList(List<PageListParam> pageList) {
        this.pageList = pageList;
    }

    public String getPageMeta() {
        return pageMeta;
    }

    public void setPageMeta(String pageMeta) {
        this.pageMeta = pageMeta;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public Boolean getIrsState() {
        return irsState;
    }

    public void setIrsState(Boolean irsState) {
        this.irsState = irsState;
    }

    public Boolean getBeamState() {
        return beamState;
    }

    public void setBeamState(Boolean beamState) {
        this.beamState = beamState;
    }

    public Boolean getTimerState() {
        return timerState;
    }

    public void setTimerState(Boolean timerState) {
        this.timerState = timerState;
    }

    public Boolean getLockState() {
        return lockState;
    }

    public void setLockState(Boolean lockState) {
        this.lockState = lockState;
    }
}
