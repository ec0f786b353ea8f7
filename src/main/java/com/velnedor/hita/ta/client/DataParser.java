/*
 * Parses comma-separated text messages whose first field is Error, Info, State or Bind, and keeps
 * the results on one shared instance reached through getInstance. parse splits a message and reads
 * the first two fields as main type and sub type. It then advances a position index through the
 * remaining fields for the matching branch, writing values into the held info objects and the
 * version and group strings, and raising a received flag for that message kind. Callers read the
 * info objects and flags through the getters and clear flags with the setters, because parse
 * raises them but does not lower them, except for the group-number flag. Some Info messages also
 * write to the preference stores, and cleanResources swaps in empty info objects.
 */
package com.velnedor.hita.ta.client;

import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.hita.ta.meta.BindAuthInfo;
import com.velnedor.hita.ta.meta.CommandStatus;
import com.velnedor.hita.ta.meta.CommonInfo;
import com.velnedor.hita.ta.meta.EStage;
import com.velnedor.hita.ta.meta.OperationStage;
import com.velnedor.hita.ta.meta.PageInfo;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.mqtt.MqttPreferenceUtil;

public class DataParser {

    private final static String TAG = "DataParser";

    /**
     * Passed as parseType to parse. Only this value lets an Info,Common message fill commonInfo;
     * every other branch ignores parseType.
     */
    public final static int TYPE_ALL = 72001;
    /**
     * Any value other than TYPE_ALL, this one included, makes parse skip Info,Common messages
     * while still handling page, state and the other kinds.
     */
    public final static int TYPE_PAGE_AND_STATE = 72002;

    private static DataParser instance = null;

    /**
     * parse writes into these holders in place, and the getters return these same objects.
     * cleanResources replaces them, so a reference fetched before a clean keeps pointing at the
     * old object.
     */
    private BindAuthInfo bindAuthInfo = new BindAuthInfo();
    private CommonInfo commonInfo = new CommonInfo();
    private PageInfo pageInfo = new PageInfo();
    private OperationStage operationState = new OperationStage();
    private CommandStatus commandStatus = new CommandStatus();

    /**
     * Only controls whether parsed objects are logged after Common, Update and Error messages;
     * parsing works the same either way.
     */
    private boolean isDebugMode = false;
    /**
     * parse sets these to true when the matching message kind arrives and never sets them back to
     * false. A caller that polls one must clear it through its setter before waiting for the next
     * message.
     */
    private boolean receivedBindAuthStatus = false;
    private boolean receivedCommandInfo = false;
    private boolean receivedPageInfo = false;
    private boolean receivedOperationState = false;
    private boolean receivedCommandStatus = false;
    private boolean receivedFileTransferSuccess = false;

    /**
     * receivedGroupNumber is the one flag that parse also lowers: an Info,ActyStart message with
     * no group field sets it to false.
     */
    private boolean receivedVersionInfo = false;
    private boolean receivedGroupNumber = false;
    private boolean receivedCommandContClose = false;
    /**
     * Set only by the exact Wiz_SetDeviceInfo success message in parse, which skips commandStatus
     * entirely.
     */
    private boolean errorSendDevicesID = false;

    /**
     * Filled from Info,Version and Info,ActyStart messages; cleanResources leaves all three as
     * they are.
     */
    private String protocolVersion;
    private String softVersion;
    private String groupNumber;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * caller shares one set of flags and holders.
     */
    public static DataParser getInstance() {
        if (instance == null) {
            instance = new DataParser();
        }
        return instance;
    }

    public boolean isErrorSendDevicesID() {
        return errorSendDevicesID;
    }

    public void setErrorSendDevicesID(boolean errorSendDevicesID) {
        this.errorSendDevicesID = errorSendDevicesID;
    }

    public void setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
    }

    public BindAuthInfo getBindAuthInfo() {
        return bindAuthInfo;
    }

    public CommonInfo getCommonInfo() {
        return commonInfo;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public OperationStage getOperationState() {
        return operationState;
    }

    public CommandStatus getCommandStatus() {
        return commandStatus;
    }

    public boolean receivedBindAuthStatus() {
        return receivedBindAuthStatus;
    }

    public void setReceivedBindAuthStatus(boolean receivedBindAuthStatus) {
        this.receivedBindAuthStatus = receivedBindAuthStatus;
    }

    public boolean receivedCommandInfo() {
        return receivedCommandInfo;
    }

    public void setReceivedCommandInfo(boolean receivedCommandInfo) {
        this.receivedCommandInfo = receivedCommandInfo;
    }

    public boolean receivedPageInfo() {
        return receivedPageInfo;
    }

    public void setReceivedPageInfo(boolean receivedPageInfo) {
        this.receivedPageInfo = receivedPageInfo;
    }

    public boolean receivedOperationState() {
        return receivedOperationState;
    }

    public void setReceivedOperationState(boolean receivedOperationState) {
        this.receivedOperationState = receivedOperationState;
    }

    public boolean receivedCommandStatus() {
        return receivedCommandStatus;
    }

    public void setReceivedCommandStatus(boolean receivedCommandStatus) {
        this.receivedCommandStatus = receivedCommandStatus;
    }

    public boolean receivedFileTransferSuccess() {
        return receivedFileTransferSuccess;
    }

    public void setReceivedFileTransferSuccess(boolean receivedFileTransferSuccess) {
        this.receivedFileTransferSuccess = receivedFileTransferSuccess;
    }

    public boolean isReceivedVersionInfo() {
        return receivedVersionInfo;
    }

    public void setReceivedVersionInfo(boolean receivedVersionInfo) {
        this.receivedVersionInfo = receivedVersionInfo;
    }

    public boolean isReceivedGroupNumber() {
        return receivedGroupNumber;
    }

    public void setReceivedGroupNumber(boolean receivedGroupNumber) {
        this.receivedGroupNumber = receivedGroupNumber;
    }

    public boolean isReceivedCommandContClose() {
        return receivedCommandContClose;
    }

    public void setReceivedCommandContClose(boolean receivedCommandContClose) {
        this.receivedCommandContClose = receivedCommandContClose;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * data must be non-null, since startsWith is called on it directly. A message with any other
     * first word has no effect. The sub type picks the branch, and every field read after it
     * advances position, so the order of reads within a branch decides which field means what.
     */
    public void parse(String data, int parseType) {
        String mainType = "";
        String subType = "";

        if (data.startsWith("Error") || data.startsWith("Info")
                || data.startsWith("State") || data.startsWith("Bind")) {
            // split drops trailing empty fields, so 'Info,Update,,' yields only two entries and
            // the later reads fall back as they would for absent fields.
            String[] separate = data.split(",");
            int position = 0;

            try {
                // mainType is only taken when both types are present
                String firstType = separate[position++];
                subType  = separate[position++];
                mainType = firstType;
            } catch (Exception e) {
                LogUtil.d("TA Control - parse exception:" + LogUtil.convertExceptionToString(e));
            }

            // Example: with device ID ABC, 'Bind,Report,ABC,2000' stores status 2000, while
            // 'Bind,Report,XYZ,2000' or 'Bind,Report' changes nothing.
            if (mainType.equals("Bind") && subType.equals("Report")) {
                String reportDeviceID = fieldAt(separate, position++);
                if (reportDeviceID == null || !reportDeviceID.equals(bindAuthInfo.getDeviceID())) {
                    CommonLogger.log(getClass().getSimpleName(), "Skip bind report due to mismatch device ID!");
                } else {
                    receivedBindAuthStatus = true;
                    // 2020 is kept when the status field is absent or not numeric, because
                    // Integer.valueOf throws NumberFormatException for null as well as for bad
                    // text.
                    String strBindStatus = "2020";
                    int intBindStatus = Integer.valueOf(strBindStatus);
                    try {
                        intBindStatus = Integer.valueOf(fieldAt(separate, position++));
                    } catch (NumberFormatException e) {
                    }
                    bindAuthInfo.setStatusCode(intBindStatus);
                }
            }

            if (mainType.equals("Info") && subType.equals("Common")) {
                // Needs four fields after the two types, so a length of at least 6. A shorter
                // message leaves commonInfo and its flag untouched.
                if (parseType == TYPE_ALL && separate.length >= position + 4) {
                    receivedCommandInfo = true;
                    commonInfo.setActivityName(separate[position++]);
                    commonInfo.setLessonName(separate[position++]);
                    commonInfo.setTeacherName(separate[position++]);
                    // The size is written width_height, so '800_600' gives 800 by 600. A value
                    // that does not split into exactly two parts leaves the stored size as it was.
                    String[] recommendPictureSize = separate[position++].split("_");
                    if (recommendPictureSize.length == 2) {
                        int width = 1024, height = 768;
                        try {
                            width = Integer.valueOf(recommendPictureSize[0]);
                            height = Integer.valueOf(recommendPictureSize[1]);
                        } catch (NumberFormatException e) {
                            width = 1024;
                            height = 768;
                            CommonLogger.log(getClass().getSimpleName(), "Number format error, set to default recommend picture size!");
                        }
                        commonInfo.setRecommendPictureSize(width, height);
                    }
                    if (isDebugMode) {
                        CommonLogger.log(getClass().getSimpleName(), "Parse CommonInfo = " + commonInfo);
                    }
                }
            }

            if (mainType.equals("Info") && subType.equals("Update")) {
                // The flag is raised even if neither number parses. Each number is set on its own,
                // so 'Info,Update,12' sets the total to 12 and keeps the previous current page.
                receivedPageInfo = true;
                try {
                    int totalPageNum = Integer.valueOf(fieldAt(separate, position++));
                    pageInfo.setTotalPageCount(totalPageNum);
                } catch (NumberFormatException e) {
                    CommonLogger.log(getClass().getSimpleName(), "Number format error, set to default value!");
                }
                try {
                    int currentPageNum = Integer.valueOf(fieldAt(separate, position++));
                    pageInfo.setCurrentPageNum(currentPageNum);
                } catch (NumberFormatException e) {
                    CommonLogger.log(getClass().getSimpleName(), "Number format error, set to default value!");
                }
                if (isDebugMode) {
                    CommonLogger.log(getClass().getSimpleName(), "Parse PageInfo = " + pageInfo);
                }
            }

            if (mainType.equals("Info") && subType.equals("Version")) {
                receivedVersionInfo = true;
                try {
                    // Reads fields 2 and 3. An absent field stores null rather than keeping the
                    // old version.
                    protocolVersion = fieldAt(separate, position++);
                    softVersion = fieldAt(separate, position++);
                } catch (NumberFormatException e) {
                }
            }

            if (mainType.equals("Info") && subType.equals("ActyStart")) {
                // With no group field, the flag is lowered and parse returns at once.
                if (separate.length < position + 1) {
                    receivedGroupNumber = false;
                    return;
                }
                receivedGroupNumber = true;
                groupNumber = separate[position++];
                // The literal Error is still stored in groupNumber with the flag raised, but it is
                // not saved to preferences and does not set the join action.
                if (!"Error".equals(groupNumber)) {
                    PreferencesUtil.getInstance().setGroupNum(groupNumber);
                    MqttPreferenceUtil.getInstance().setAction("JoinGroupCommand");
                }
            }

            if (mainType.equals("Info") && subType.equals("ContClose")) {
                receivedCommandContClose = true;
                String mainErrorCode = fieldAt(separate, position++);
                // Only code 100 sets the NO_LICENSE action. A missing code reads as null and fails
                // the equals check.
                if ("100".equals(mainErrorCode)) {
                    MqttPreferenceUtil.getInstance().setAction("NO_LICENSE");
                }
            }

            // Each State field holds one value; the Enable/Disable/Hide checks share its index
            if (mainType.equals("State")) {
                // Every State message raises this flag, whatever its sub type.
                receivedOperationState = true;
                // The sub type itself carries the page-up value, so even a short State message
                // updates it.
                if (subType.equals("Page_Dec_Enable")) {
                    operationState.setPageUpEnable(EStage.ENABLE);
                }

                if (subType.equals("Page_Dec_Disable")) {
                    operationState.setPageUpEnable(EStage.DISABLE);
                }

                // With fewer than 18 fields only page-up is updated. From here, fields 2 to 17 are
                // read in a fixed order: sixteen slots, from Page_Inc to DC_Step.
                if (separate.length < 18) {
                    return;
                }

                // A field that matches neither token leaves that setting unchanged.
                if (separate[position].equals("Page_Inc_Enable")) {
                    operationState.setPageDownEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("Page_Inc_Disable")) {
                    operationState.setPageDownEnable(EStage.DISABLE);
                }

                if (separate[position].equals("Page_Min_Enable")) {
                    operationState.setPageMinimizeEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("Page_Min_Disable")) {
                    operationState.setPageMinimizeEnable(EStage.DISABLE);
                }

                if (separate[position].equals("Page_Add_Enable")) {
                    operationState.setPageAddEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("Page_Add_Disable")) {
                    operationState.setPageAddEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_ShowScore_Enable")) {
                    operationState.setIrsShowScoreEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_ShowScore_Disable")) {
                    operationState.setIrsShowScoreEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_ShowAns_Enable")) {
                    operationState.setIrsShowAnswerEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_ShowAns_Disable")) {
                    operationState.setIrsShowAnswerEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_ReAns_Enable")) {
                    operationState.setIrsRedoAnswerEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_ReAns_Disable")) {
                    operationState.setIrsRedoAnswerEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_PromptQA_Enable")) {
                    operationState.setIrsPromptQAEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_PromptQA_Disable")) {
                    operationState.setIrsPromptQAEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_Buzzin_Enable")) {
                    operationState.setIrsBuzzinEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_Buzzin_Disable")) {
                    operationState.setIrsBuzzinEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_Pause_Enable")) {
                    operationState.setIrsPauseEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_Pause_Disable")) {
                    operationState.setIrsPauseEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_ShowChart_Enable")) {
                    operationState.setIrsShowChartEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_ShowChart_Disable")) {
                    operationState.setIrsShowChartEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_SetAns_Enable")) {
                    operationState.setIrsSetAnswerEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_SetAns_Disable")) {
                    operationState.setIrsSetAnswerEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_BeamPage_Enable")) {
                    operationState.setIrsRequestPageEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_BeamPage_Disable")) {
                    operationState.setIrsRequestPageEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_SendPage_Enable")) {
                    operationState.setIrsSendPageEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_SendPage_Disable")) {
                    operationState.setIrsSendPageEnable(EStage.DISABLE);
                }

                if (separate[position].equals("IRS_Min_Enable")) {
                    operationState.setIrsMinimizeEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("IRS_Min_Disable")) {
                    operationState.setIrsMinimizeEnable(EStage.DISABLE);
                }

                if (separate[position].equals("Tool_Pickout_Enable")) {
                    operationState.setToolPickoutEnable(EStage.ENABLE);
                }

                if (separate[position++].equals("Tool_Pickout_Disable")) {
                    operationState.setToolPickoutEnable(EStage.DISABLE);
                }

                if (separate[position].equals("DC_Step_Enable")) {
                    operationState.setDcStepEnable(EStage.ENABLE);
                }
                if (separate[position++].equals("DC_Step_Disable")) {
                    operationState.setDcStepEnable(EStage.DISABLE);
                }

                // With exactly 18 fields, the four later settings get fixed values. With 19 or 20
                // fields neither this block nor the next one runs, so fields 18 and 19 are ignored
                // and those settings keep their earlier values.
                if (separate.length == 18) { // 只有17個State指令時, 固定更新Camera是ENABLE, Movie跟SendFile則是HIDE
                    operationState.setCameraEnable(EStage.ENABLE);
                    operationState.setLiveVideoEnable(EStage.HIDE);
                    operationState.setMovieEnable(EStage.HIDE);
                    operationState.setSendFileEnable(EStage.HIDE);
                }

                if (separate.length >= 21) { // 有19個以上State指令時, 更新Camera, LiveVideo跟Movie
                    // Camera has no Hide check, so Camera_Hide leaves it unchanged. Live video and
                    // movie accept Enable, Disable or Hide.
                    if (separate[position].equals("Camera_Enable")) {
                        operationState.setCameraEnable(EStage.ENABLE);
                    }
                    if (separate[position++].equals("Camera_Disable")) {
                        operationState.setCameraEnable(EStage.DISABLE);
                    }
                    if (separate[position].equals("LiveVideo_Enable")) {
                        operationState.setLiveVideoEnable(EStage.ENABLE);
                    }
                    if (separate[position].equals("LiveVideo_Disable")) {
                        operationState.setLiveVideoEnable(EStage.DISABLE);
                    }
                    if (separate[position++].equals("LiveVideo_Hide")) {
                        operationState.setLiveVideoEnable(EStage.HIDE);
                    }
                    if (separate[position].equals("Movie_Enable")) {
                        operationState.setMovieEnable(EStage.ENABLE);
                    }
                    if (separate[position].equals("Movie_Disable")) {
                        operationState.setMovieEnable(EStage.DISABLE);
                    }
                    if (separate[position++].equals("Movie_Hide")) {
                        operationState.setMovieEnable(EStage.HIDE);
                    }
                }

                // With exactly 21 fields, camera, live video and movie are read, but send file
                // keeps its earlier value.
                if (separate.length >= 22) {
                    if (separate[position].equals("SendFile_Enable")) {
                        operationState.setSendFileEnable(EStage.ENABLE);
                    }
                    if (separate[position].equals("SendFile_Disable")) {
                        operationState.setSendFileEnable(EStage.DISABLE);
                    }
                    if (separate[position++].equals("SendFile_Hide")) {
                        operationState.setSendFileEnable(EStage.HIDE);
                    }
                }
            }

            if (mainType.equals("Error")) {
                // This exact success reply sets errorSendDevicesID and returns before
                // commandStatus or its flag are touched. Any other text, even with extra spaces,
                // is handled as an ordinary status.
                if (data.equals("Error,Wiz_SetDeviceInfo,0,Operation Success")) {
                    errorSendDevicesID = true;
                    return;
                }
                receivedCommandStatus = true;

                commandStatus.setLastSubCommand(subType);
                // 9901 is kept when the code field is absent or not numeric.
                String strStatus = "9901";
                int intStatus = Integer.valueOf(strStatus);
                try {
                    intStatus = Integer.valueOf(fieldAt(separate, position++));
                    // Code 1000 raises the file-transfer flag; other codes do not lower it.
                    if (intStatus == 1000) {
                        receivedFileTransferSuccess = true;
                    }
                } catch (NumberFormatException e) {
                }
                commandStatus.setStatusCode(intStatus);
                // Example: 'Error,Upload,1000,Done' stores 1000 with the message Done.
                // 'Error,Login,100,x' stores 100 and skips the message, leaving the previous
                // message on commandStatus.
                if (intStatus != 100 && position < separate.length) {
                    commandStatus.setErrorMessage(separate[position]);
                }
                if (isDebugMode) {
                    CommonLogger.log(getClass().getSimpleName(), "Parse CommandStatus = " + commandStatus);
                }
            }
        }
    }

    /**
     * Returns null past the end instead of throwing, so callers treat a missing field like a bad
     * one. Integer.valueOf on null throws NumberFormatException, which the numeric reads catch.
     */
    private static String fieldAt(String[] fields, int index) {
        return index < fields.length ? fields[index] : null;
    }

    /**
     * The received flags, the version strings, the group number and the debug and device-ID flags
     * are not reset here; callers clear those through the setters.
     */
    public void cleanResources() {
        // Replaced by new empty objects, so the shared instance, which WebsocketClient and others
        // keep, parses again after a clean.
        bindAuthInfo = new BindAuthInfo();
        commonInfo = new CommonInfo();
        pageInfo = new PageInfo();
        operationState = new OperationStage();
        commandStatus = new CommandStatus();
    }
}
