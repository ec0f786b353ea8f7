/*
 * Runs the phone side of a connection to a host device. It starts on a QR-scan prompt, connects
 * over a WebSocket and optionally over a cloud MQTT channel, and replaces the child fragment with
 * a menu once the link is confirmed. The connectToHiTeach overloads feed into handleConnect, and
 * results come back asynchronously through the WebsocketClient and MqttDispatcher listener
 * callbacks, TimerReceiver broadcasts, JoinGroupCallback and a one-shot network callback that can
 * reconnect on startup. Connection state (protocol, host, port, group number, connect state,
 * last-connect second) is shared through PreferencesUtil, while instance flags decide whether a
 * socket close triggers a reconnect and whether UI work must wait for onResume.
 */
package com.velnedor.hita.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velnedor.coreservice_new.teammodellibrary.api.message.join.JoinGroupCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.message.join.gson.JoinGroupResultGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;
import com.velnedor.hita.R;
import com.velnedor.hita.ta.client.CommandGenerator;
import com.velnedor.hita.ta.client.DataParser;
import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.ta.eventsubject.HiTeachEventListener;
import com.velnedor.hita.teammodel.SendSyncTeamIdUtil;
import com.velnedor.hita.teammodel.TeammodelIDHelper;
import com.velnedor.hita.teammodel.TeammodelRequestConfig;
import com.velnedor.hita.teammodel.TeammodelResponseCallback;
import com.velnedor.hita.teammodel.TeammodelResponseJsonObjectCallback;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutInteractionInterface;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.ui.ta.ConnectPromptFragment;
import com.velnedor.hita.ui.ta.MenuFragment;
import com.velnedor.hita.util.AlertDialogHelper;
import com.velnedor.hita.util.AlertLicenseDialogHelper;
import com.velnedor.hita.util.AlertReconnectDialogHelper;
import com.velnedor.hita.util.ConstantsUtil;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.NetworkUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.util.ReceiverUtil;
import com.velnedor.hita.util.QRCodeScanResultHelper;
import com.velnedor.hita.util.TimerUtil;
import com.velnedor.mqtt.HeartBeatService;
import com.velnedor.mqtt.MqttDispatcher;
import com.velnedor.mqtt.MqttPreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HiTA實一開始會顯示掃描QRCODE的畫面。<br>
 * 掃描完畢後會顯示等待連接TA裝置的畫面，直到連接成功後會顯示主選單。<br>
 * 使用者可以在主選單上選擇應用模組並進行操作。
 * 
 * <p>
 * 管理TA相關的Fragment。
 * </p>
 */
public class TAContainerFragment extends UIFragment implements TAConnectionHandlerInterface, HiTeachEventListener {
    /**
     * 顯示掃描QRCODE之畫面。
     */
    private static final int UI_FLAG_CAMERA_QRCODE_SCAN = 0;
    /**
     * 經由HiTeach監控雲連接HiTeach之過渡等待畫面。
     */
    private static final int UI_FLAG_CORE_SERVICE_MIDDLE_STATE = 1;
    /**
     * 標識是否在onPause狀態
     */
    private boolean onPauseState = false;
    /**
     * onPause狀態下需要在onResume時重新連接websocket的flag
     */
    private boolean resumeConnectWebsocket = false;
    /**
     * 標識current ws host
     */
    private String currentWsHost = null;
    /**
     * 標識current ws port
     */
    private String currentWsPort = null;
    /**
     * 只連接Websocket
     */
    public static final int CONNECT_FLAG_WEBSOCKET_ONLY = 0x01;
    /**
     * 連接Websocket、HiTeach監控雲。
     */
    public static final int CONNECT_FLAG_WEBSOCKET_AND_CORE_SERVICE_MQTT = 0x02;
    /**
     * 標識Websocket連上之後，是否正在等待綁定TA。
     */
    private boolean underBinding = false;
    /**
     * HiTeach裝置上Core service的id
     */
    private String hiteachDeviceID = "";
    /**
     * 標識第一次連接
     */
    private boolean isFirstConnect = true;
    /**
     * 標識是否已成功送出device id
     */
    private boolean sendDeviceSuccess = false;
    /**
     * CommandGenerator
     */
    private CommandGenerator cmdGenerator;
    /**
     * DataParser
     */
    private DataParser dataParser;
    /**
     * TimerReceiver
     */
    private TimerReceiver timerReceiver;
    /**
     * 是否在Disconnect後就需要重連websocket
     */
    private boolean websocketNeedReconnectAfterDisconnect = false;
    /**
     * 是否在Disconnect後就需要新連線
     */
    private boolean websocketNeedNewConnectAfterDisconnect = false;
    /**
     * 是否在Disconnect後就需要MQTT新連線
     */
    private boolean mqttNeedNewConnectAfterDisconnect = false;
    /**
     * 標識是否剛進入fragment
     */
    private boolean isFirstLoadFragment = false;
    /**
     * 標識fragment是否為active
     */
    private boolean isFragmentActive = true;
    /**
     * 標識WebSocket離線是否需要在onResume之後顯示錯誤訊息
     */
    private boolean needAlertWebSocketDisconnectWhenOnResume = false;
    /**
     * 標識CoreService離線是否需要在onResume之後顯示錯誤訊息
     */
    private boolean needAlertCoreServiceDisconnectWhenOnResume = false;
    /**
     * WebSocket/CoreService在離線時不顯示訊息，改在onResume時切換TA畫面的
     */
    private boolean needSwitchToTAControllOnResume = false;
    /**
     * WebSocket/CoreService在離線時需要顯示的訊息內容
     */
    private String messageToShowOnResume = null;
    /**
     * 啟動時註冊的Network callback
     */
    private NetworkCallback networkCallback = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the empty container layout is inflated here; the child fragment that fills
        // R.id.linear_ui_main_ta_container is added later, by switchToConnectPrompt in
        // onActivityCreated.
        return inflater.inflate(R.layout.fragment_ui_main_ta_container, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Command相關
        cmdGenerator = new CommandGenerator();
        // dataParser is the shared DataParser singleton, so onBindAuthStatus reads whatever bind
        // info the parser stored last.
        dataParser   = DataParser.getInstance();

        //註冊UIEventListener
        if (getActivity() != null && getActivity() instanceof MainEventProxyInterface) {
            // The listener is only registered when the host activity implements
            // MainEventProxyInterface; without it, logout and back-press events never reach this
            // fragment.
            MainUIEventListenerImpl mainEventListener = new MainUIEventListenerImpl();
            ((MainEventProxyInterface)getActivity()).registEventListener(mainEventListener);
        }

        // The receiver handles both timer actions but is only registered while an activity is
        // attached; onDestroy wraps the unregister call in a try block, so a receiver that was
        // never registered does not throw during teardown.
        timerReceiver = new TimerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_TIMER");
        filter.addAction("ACTION_CANCEL");
        if (getActivity() != null) {
            ReceiverUtil.registerInternalReceiver(getActivity(), timerReceiver, filter);
        }

        //註冊Websocket與MQTT事件接口
        WebsocketClient.getInstance().registListener(ConstantsUtil.LISTENER_ID_TA_CONTAINER_FRAGMENT, this);
        // Both clients key the listener by the same constant, which lets onDestroy remove exactly
        // this registration; cmdGenerator has to exist before this point because
        // onConnectionSuccess uses it.
        MqttDispatcher.getInstance().registListener(ConstantsUtil.LISTENER_ID_TA_CONTAINER_FRAGMENT, this);
        //MainActivity一開始進入時，顯示掃描QRCODE的畫面
        switchToConnectPrompt(UI_FLAG_CAMERA_QRCODE_SCAN);

        //標識已載入Fragment
        isFirstLoadFragment = true;
    }

    /**
     * Deferred work runs in a fixed order: first a WebSocket reconnect that onConnectionClose
     * postponed while the fragment was paused, then either the one-time network-callback
     * registration on the first resume, or any disconnect alert or menu switch queued while the
     * fragment was inactive.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume");
        // Both flags are cleared before the deferred work below, so switchToTAControll sees the
        // fragment as active and switches now instead of queuing the switch again.
        onPauseState  = false;
        isFragmentActive = true;
        // Both reconnect flags are cleared before connecting, so a close caused by this new
        // attempt does not start yet another reconnect; the timer with argument 1 matches the one
        // handleConnect starts.
        if (resumeConnectWebsocket) {
            websocketNeedNewConnectAfterDisconnect = false;
            websocketNeedReconnectAfterDisconnect  = false;
            WebsocketClient.getInstance().connect(currentWsHost, currentWsPort);
            TimerUtil.getInstance().initTimerUtil(getActivity(), 1);
            TimerUtil.getInstance().startTimer();
        }
        // Cleared on every resume, so a postponed reconnect fires at most once per pause.
        resumeConnectWebsocket = false;

        // An empty NetworkRequest matches any network. The callback is registered only on the
        // first resume after onActivityCreated, and it unregisters itself on its first
        // onAvailable.
        if (isFirstLoadFragment) {
            LogUtil.d("  - isFirstLoadFragment");
            if (getActivity() != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    networkCallback = new NetworkCallback();
                    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
                }
            }
            isFirstLoadFragment = false;
        } else {
            boolean needAlertDisconnect = needAlertWebSocketDisconnectWhenOnResume || needAlertCoreServiceDisconnectWhenOnResume;
            // 14400 seconds is four hours. If the last stored connect is older than that, a queued
            // disconnect alert is dropped. Example: last connect stored at second 1000, now 16000,
            // gap 15000 > 14400, so no alert is shown even though a loss was recorded. A stored
            // value below 1 counts as now and never suppresses the alert.
            boolean isOverFourHourThanNow = isOverTimeThanNow(PreferencesUtil.getInstance().getConnectLastTimestamp(), 14400);
            if (isOverFourHourThanNow) {
                needAlertDisconnect = false;
            }
            LogUtil.d("  - needAlertDisconnect websocket:" + needAlertWebSocketDisconnectWhenOnResume);
            LogUtil.d("  - needAlertDisconnect core servcie mqtt:" + needAlertCoreServiceDisconnectWhenOnResume);
            LogUtil.d("  - needAlertDisconnect isOverFourHourThanNow:" + isOverFourHourThanNow);
            // refreshAfterDisconnect puts the scan prompt back before the dialog appears, so the
            // alert sits over the prompt rather than over a menu for a dead connection.
            if (needAlertDisconnect) {
                LogUtil.d("  - needAlertDisconnect message:" + messageToShowOnResume);
                refreshAfterDisconnect();
                showAlertDialog(messageToShowOnResume);
            }
            // The alert flags are used up here whether or not the alert was shown, so a suppressed
            // alert is never retried on a later resume.
            needAlertWebSocketDisconnectWhenOnResume   = false;
            needAlertCoreServiceDisconnectWhenOnResume = false;
            // A shown disconnect alert wins over a queued menu switch, which is then discarded.
            // Only when no alert is due does the queued switchToTAControll run, with the message
            // it would have shown as a toast earlier.
            if (needAlertDisconnect) {
                needSwitchToTAControllOnResume = false;
            } else if (needSwitchToTAControllOnResume) {
                LogUtil.d("  - needSwitchToTAControllOnResume, message:" + messageToShowOnResume);
                switchToTAControll(messageToShowOnResume);
                needSwitchToTAControllOnResume = false;
            }
        }
    }

    /**
     * onPauseState and isFragmentActive change together here and in onResume. onPauseState decides
     * whether onConnectionClose reconnects now or at resume; isFragmentActive decides whether UI
     * changes are queued.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("onPause");
        onPauseState = true;
        isFragmentActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy");
        // A failure to unregister the receiver is swallowed, which covers the case where
        // onActivityCreated had no activity and never registered it.
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(timerReceiver);
            }
        } catch (Exception e) {

        }
        // The callback may already have removed itself in onAvailable, in which case
        // unregisterNetworkCallback throws and that is swallowed here.
        if (networkCallback != null && getActivity() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } catch (Exception e) {

                }
            }
            // Cleared so that a second teardown does not try to unregister again.
            networkCallback = null;
        }

        //移除Websocket與MQTT事件接口
        WebsocketClient.getInstance().removeListener(ConstantsUtil.LISTENER_ID_TA_CONTAINER_FRAGMENT);
        // After these removals, late WebSocket or MQTT events no longer reach this fragment; the
        // connections themselves are not closed here.
        MqttDispatcher.getInstance().removeListener(ConstantsUtil.LISTENER_ID_TA_CONTAINER_FRAGMENT);
    }

    @Override
    public void connectToHiTeach(String server, String port) {
        if (server != null && !server.isEmpty() && server.length() >= 7) {
            if (server.startsWith("\uFEFF")) {
                server = server.substring(1);
            }
            LogUtil.d("connectToHiTeach - connect local " + server + "(" + port + ")");
            // No device id or group is passed, so handleConnect leaves hiteachDeviceID empty,
            // which TimerReceiver reads as a direct-IP connection.
            handleConnect(CONNECT_FLAG_WEBSOCKET_ONLY, server, port, null, null);
        }
    }

    @Override
    public void connectToHiTeach(String server, String port, String hiteachDeviceID, String groupNum) {
        // The address checks are the same as in the two-argument form. Passing the device id and
        // group makes handleConnect store both, which sends TimerReceiver down the MQTT path
        // instead of the direct-IP failure path.
        if (server != null && !server.isEmpty() && server.length() >= 7) {
            if (server.startsWith("\uFEFF")) {
                server = server.substring(1);
            }
            LogUtil.d("connectToHiTeach - connect local & core " + server + "(" + port + ")(" + groupNum + "-" + hiteachDeviceID + ")");
            handleConnect(CONNECT_FLAG_WEBSOCKET_AND_CORE_SERVICE_MQTT, server, port, hiteachDeviceID, groupNum);
        }
    }

    /**
     * Clearing both reconnect flags before disconnecting makes onConnectionClose ignore the
     * resulting close, so the socket stays down. MQTT and stored preferences are left as they are,
     * unlike in disconnectFromHiTeachClass.
     */
    @Override
    public void disconnectFromHiTeach() {
        websocketNeedNewConnectAfterDisconnect = false;
        websocketNeedReconnectAfterDisconnect  = false;
        WebsocketClient.getInstance().disconnect();
    }

    /**
     * Full teardown: MQTT is closed with no reconnect requested, the WebSocket likewise, stored
     * connection state is reset, and the UI returns to the scan prompt (0 is
     * UI_FLAG_CAMERA_QRCODE_SCAN) with the tab icon shown as disconnected.
     */
    @Override
    public void disconnectFromHiTeachClass() {
        mqttNeedNewConnectAfterDisconnect = false;
        websocketNeedNewConnectAfterDisconnect = false;
        websocketNeedReconnectAfterDisconnect = false;
        MqttDispatcher.getInstance().mqttDisconnect();
        WebsocketClient.getInstance().disconnect();
        resetPreference();
        switchToConnectPrompt(0);
        if (getActivity() != null) {
            ((LayoutInteractionInterface)getActivity()).refreshLayout(getLayoutParameterCopy());
            ((MainUIInteractionInterface)getActivity()).updateMainTabIconForTAStatus(false);
        }
    }

    /**
     * MQTT dispatch Successful callback
     */
    @Override
    public void onMqttDispatchSuccessful(String action) {
        // Dispatches on the action string from MqttDispatcher. The normal chain is
        // MQTT_CONNECT_SUCCESS, then subscribe, then MQTT_SUBSCRIBE_SUCCESS. An empty stored group
        // number selects public mode throughout; any other value selects class mode.
        switch (action) {
            case "MQTT_CONNECT_SUCCESS":
                if ("".equals(PreferencesUtil.getInstance().getGroupNum())) {
                    LogUtil.d("onMqttDispatchSuccessful - connect success - public");
                    PreferencesUtil.getInstance().setMqttPreference("MODE_PUBLIC");
                } else {
                    LogUtil.d("onMqttDispatchSuccessful - connect success - class");
                    PreferencesUtil.getInstance().setMqttPreference("MODE_CLASS");
                }
                // Subscribing is chained from the connect result, so MQTT_SUBSCRIBE_SUCCESS only
                // follows a successful connect.
                MqttDispatcher.getInstance().mqttSubscribe();
                break;

            case "MQTT_SUBSCRIBE_SUCCESS":
                // The pending connect timer is cancelled first, so it cannot report a failure
                // after the subscription has succeeded.
                TimerUtil.getInstance().cancelTimer();
                boolean isPublic = "".equals(PreferencesUtil.getInstance().getGroupNum());
                boolean isClass  = !isPublic;
                // Public mode means no group yet. The fragment shows the cloud middle-state prompt
                // and starts a longer timer (argument 600) while waiting, instead of opening the
                // menu.
                if (isPublic) {
                    LogUtil.d("onMqttDispatchSuccessful - subcribe success - public wait");
                    PreferencesUtil.getInstance().setCoreservicePublicState(true);
                    LoadingDialogHelper.getInstance().closeDialog();
                    TimerUtil.getInstance().initTimerUtil(getActivity(), 600);
                    TimerUtil.getInstance().startTimer();
                    switchToConnectPrompt(UI_FLAG_CORE_SERVICE_MIDDLE_STATE);
                    if (getActivity() != null) {
                        ((LayoutInteractionInterface)getActivity()).setTitleText(getResources().getString(R.string.hita_qrcode_cloud_middle_state_title));
                        LayoutParameter layoutParameter = getLayoutParameterCopy();
                        layoutParameter.title = getResources().getString(R.string.hita_qrcode_cloud_middle_state_title);
                        setLayoutParameter(layoutParameter);
                    }
                }
                if (isClass) {
                    LogUtil.d("onMqttDispatchSuccessful - subcribe success - class enter");
                    // Class mode counts as connected. Host, port, protocol CORESERVICE, state
                    // CONNECTED and the current second are stored; checkReconnectWhenRestart later
                    // uses these to rejoin the group after a restart.
                    PreferencesUtil.getInstance().setWsHostIP(currentWsHost);
                    PreferencesUtil.getInstance().setWsHostPort(currentWsPort);
                    PreferencesUtil.getInstance().setCoreservicePublicState(true);
                    PreferencesUtil.getInstance().setHiteachConnectProtocol("CORESERVICE");
                    PreferencesUtil.getInstance().setConnectState("CONNECTED");
                    PreferencesUtil.getInstance().setConnectLastTimestamp(getCurrentTimestamp());
                    switchToTAControll(getResources().getString(R.string.hita_connect_coreservice_success));
                }

                LogUtil.d("onMqttDispatchSuccessful - subcribe success - sendDeviceID");
                // The device id is sent in both modes. The sendDevicesIDSuccess action sets
                // sendDeviceSuccess, which TimerReceiver checks before showing its timeout toast.
                MqttDispatcher.getInstance().sendDeviceID(PreferencesUtil.getInstance().getTeammodelDeviceId(),"1");
                break;

            case "MQTT_DISCONNECT_SUCCESS":
                // Only a disconnect that JoinGroupCallback or TimerReceiver requested as part of a
                // reconnect leads to a new connect. The flag is cleared before connecting so a
                // later disconnect is not turned into another connect, and the mode is recomputed
                // from the stored group number at this point.
                if (!mqttNeedNewConnectAfterDisconnect) {
                    LogUtil.d("onMqttDispatchSuccessful - no need new connect, ignore");
                } else {
                    LogUtil.d("onMqttDispatchSuccessful - need new connect");
                    String mode = "".equals(PreferencesUtil.getInstance().getGroupNum()) ? "MODE_PUBLIC" : "MODE_CLASS";
                    PreferencesUtil.getInstance().setMqttPreference(mode);
                    mqttNeedNewConnectAfterDisconnect = false;
                    MqttDispatcher.getInstance().mqttConnect();
                }
                break;

            case "sendDevicesIDSuccess":
                sendDeviceSuccess = true;
                break;

            case "JoinGroupCommand":
                // This action starts the join request for the stored group, with a loading dialog
                // and a timer (argument 30); JoinGroupCallback then reconnects MQTT with the
                // broker details it returns.
                LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources().getString(R.string.hita_connect_coreservice_class_join));
                TimerUtil.getInstance().initTimerUtil(getActivity(), 30);
                TimerUtil.getInstance().startTimer();
                executeJoinGroup(PreferencesUtil.getInstance().getGroupNum());
                LogUtil.d("onMqttDispatchSuccessful - execute join group");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMqttDispatchError(Exception e) {
        LogUtil.d("onMqttDispatchError - exception:" + e.toString());
        // Only these two error messages are handled, matched as exact strings; any other MQTT
        // error is only logged.
        if ("MQTT_ERROR_CONNECT_FAILED".equals(e.getMessage()) || "MQTT_ERROR_CONNECTION_LOST".equals(e.getMessage())) {
            if ("MQTT_ERROR_CONNECT_FAILED".equals(e.getMessage())) {
                String message;
                // The wording depends on how the connect was started: AUTO picks the
                // reconnect-failure text, MANUAL the connect-failure text. In any other state, for
                // example UNCONNECTED, the method returns and leaves the loading dialog and timer
                // as they are.
                if ("AUTO".equals(PreferencesUtil.getInstance().getConnectState())) {
                    message = getResources().getString(R.string.hita_reconnect_coreservice_failure);
                } else if ("MANUAL".equals(PreferencesUtil.getInstance().getConnectState())) {
                    message = getResources().getString(R.string.hita_connect_hiteach_failure);
                } else {
                    return;
                }
                LoadingDialogHelper.getInstance().closeDialog();
                TimerUtil.getInstance().cancelTimer();
                showAlertDialog(message);
            } else if ("MQTT_ERROR_CONNECTION_LOST".equals(e.getMessage())) {
                // A lost connection starts a recovery check only when the stored protocol is
                // CORESERVICE and the state is CONNECTED; a loss during a connect attempt is
                // otherwise ignored here.
                boolean coreservice = "CORESERVICE".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol());
                boolean connected   = "CONNECTED".equals(PreferencesUtil.getInstance().getConnectState());
                if (coreservice && connected) {
                    LogUtil.d("onMqttDispatchError MQTT_ERROR_CONNECTION_LOST - state:" + PreferencesUtil.getInstance().getConnectState());
                    LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources().getString(R.string.hita_connect_coreservice_waiting));
                    // The check runs on a daemon Timer, first after 1000 ms and then every 1000
                    // ms, and gives up after 8 checks. Example: if MQTT never comes back, runs 1
                    // to 8 find it down, run 9 has checkCount 9 > 8 and shows the disconnected
                    // result about nine seconds after the loss. The task only polls; it does not
                    // reconnect.
                    int checkCount = 8;
                    Timer timer = new Timer(true);
                    MqttReconnectCheckTimerTask task = new MqttReconnectCheckTimerTask(checkCount);
                    task.timer = timer;
                    timer.schedule(task, 1000L, 1000L);
                }
            }
        }
    }

    /**
     * Websocket Connection OPEN callback
     */
    @Override
    public void onConnectionSuccess() {
        LogUtil.d("onConnectionSuccess");
        // After an open, a later close is treated as an unexpected drop to reconnect from, not as
        // a requested restart.
        websocketNeedNewConnectAfterDisconnect = false;
        websocketNeedReconnectAfterDisconnect  = true;
        // Protocol, host, port and the current second are stored as soon as the socket opens,
        // before binding, so checkReconnectWhenRestart can return to this host. The connect timer
        // is cancelled so it does not report a failure.
        PreferencesUtil.getInstance().setHiteachConnectProtocol("WEBSOCKET");
        PreferencesUtil.getInstance().setWebsocketServerDown(false);
        PreferencesUtil.getInstance().setWsHostIP(currentWsHost);
        PreferencesUtil.getInstance().setWsHostPort(currentWsPort);
        PreferencesUtil.getInstance().setConnectLastTimestamp(getCurrentTimestamp());
        TimerUtil.getInstance().cancelTimer();
        WebsocketClient.getInstance().send(cmdGenerator.generateSendDeviceIDCommand(PreferencesUtil.getInstance().getDeviceID(), "1"));

        // The device id goes out immediately, and the bind command follows 2 * 1000 ms later
        // through a Handler. In no-bind mode the bind command is not sent at all.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PreferencesUtil.getInstance().isNoBindMode()) {
                    WebsocketClient.getInstance().send(cmdGenerator.generateBindCommand(PreferencesUtil.getInstance().getDeviceID()));
                }
            }
        }, 2 * 1000);
    }

    /**
     * Websocket Connection CLOSE callback
     */
    @Override
    public void onConnectionClose() {
        // Nothing happens unless a reconnect flag is set. disconnectFromHiTeach, onBackPressed and
        // the failure paths clear both flags before closing, so their closes end here.
        LogUtil.d("onConnectionClose");
        if (websocketNeedNewConnectAfterDisconnect || websocketNeedReconnectAfterDisconnect) {
            // A requested restart, where handleConnect found an open socket, only resets
            // isFirstConnect. An unexpected drop also shows a waiting dialog and empties
            // hiteachDeviceID, so the next ACTION_TIMER treats the reconnect as a direct-IP
            // attempt.
            if (websocketNeedNewConnectAfterDisconnect) {
                LogUtil.d("  - NeedNeewConnect");
                isFirstConnect = true;
            }
            if (websocketNeedReconnectAfterDisconnect) {
                LogUtil.d("  - NeedReconnect");
                LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources().getString(R.string.hita_connect_hiteach_waiting));
                hiteachDeviceID = "";
                isFirstConnect = true;
            }
            // While paused, the reconnect is postponed to onResume. Otherwise both flags are
            // cleared so this attempt's own close cannot loop, and a timer (argument 1) is started
            // as in handleConnect. currentWsHost and currentWsPort must already hold the target,
            // which is why handleConnect sets them before any disconnect.
            if (onPauseState) {
                resumeConnectWebsocket = true;
            } else {
                websocketNeedNewConnectAfterDisconnect = false;
                websocketNeedReconnectAfterDisconnect  = false;
                WebsocketClient.getInstance().connect(currentWsHost, currentWsPort);
                TimerUtil.getInstance().initTimerUtil(getActivity(), 1);
                TimerUtil.getInstance().startTimer();
            }
        }
    }

    /**
     * Websocket Connection FAIL callback
     */
    @Override
    public void onConnectionFail() {
        // A failed open only logs; no state changes, and any connect timer started before the
        // attempt keeps running.
        LogUtil.d("onConnectionFail - ConnectState " + PreferencesUtil.getInstance().getConnectState());
    }

    /**
     * Bind authentication status callback
     */
    @Override
    public void onBindAuthStatus() {
        // The status code comes from the bind info DataParser parsed. The log labels name 2000 as
        // bind success, 2010 as already bound and 2020 as never bound; any other code is ignored.
        int statusCode = dataParser.getBindAuthInfo().getStatusCode();
        switch (statusCode) {
            // 2000 cancels the bind timer and then falls through into 2010, so both end connected:
            // the sync is sent, binding ends, state CONNECTED with protocol WEBSOCKET and a fresh
            // timestamp are stored, and the menu opens.
            case 2000:
                LogUtil.d("onBindAuthStatus - STATUS_BIND_SUCCESS");
                TimerUtil.getInstance().cancelTimer();
                // 綁定成功後與已綁定的處理相同
            case 2010:
                LogUtil.d("onBindAuthStatus - STATUS_BIND_EXISTED");
                sendSyncCommandToHiTeach();
                underBinding = false;
                PreferencesUtil.getInstance().setConnectState("CONNECTED");
                PreferencesUtil.getInstance().setHiteachConnectProtocol("WEBSOCKET");
                PreferencesUtil.getInstance().setConnectLastTimestamp(getCurrentTimestamp());
                switchToTAControll(getResources().getString(R.string.hita_connect_hiteach_success));
                break;
            // Not bound yet: a hint dialog stays up and a timer (argument 30) runs while the bind
            // is awaited; underBinding lets onBackPressed abort by closing the socket.
            case 2020:
                LogUtil.d("onBindAuthStatus - STATUS_BIND_NEVER");
                if (getActivity() != null) {
                    LoadingDialogHelper.getInstance().createDialog(getActivity(), getActivity().getResources().getString(R.string.hita_bind_hint_message));
                }
                TimerUtil.getInstance().initTimerUtil(getActivity(), 30);
                TimerUtil.getInstance().startTimer();
                underBinding = true;
                break;
            default:
                break;
        }
    }

    /**
     * This and the next two callbacks are empty; this fragment reacts only to connection, bind and
     * command-status events.
     */
    @Override
    public void onPageInfo() {
        //Nothing to implement.
    }

    @Override
    public void onOperationState() {
        //Nothing to implement.
    }

    @Override
    public void onReceivedCommandInfo() {
        //Nothing to implement.
    }

    /**
     * Command Status callback
     */
    @Override
    public void onCommandStatus() {
        // Handles a close command. The parser flag is reset first so the same close is handled
        // once, then MQTT is closed with no reconnect, stored state is reset and the UI returns to
        // the scan prompt with the tab icon shown as disconnected.
        if (DataParser.getInstance().isReceivedCommandContClose() == true) {
            LogUtil.d("onCommandStatus - isReceivedCommandContClose");
            DataParser.getInstance().setReceivedCommandContClose(false);
            resetPreference();
            mqttNeedNewConnectAfterDisconnect = false;
            MqttDispatcher.getInstance().mqttDisconnect();
            switchToConnectPrompt(UI_FLAG_CAMERA_QRCODE_SCAN);
            if (getActivity() != null) {
                ((LayoutInteractionInterface) getActivity()).refreshLayout(getLayoutParameterCopy());
                ((MainUIInteractionInterface)getActivity()).updateMainTabIconForTAStatus(false);
            }
            // show msg when no license
            if ("NO_LICENSE".equals(MqttPreferenceUtil.getInstance().getAction())) {
                // The close reason is read from MqttPreferenceUtil's stored action: NO_LICENSE
                // gets a dialog that can open the FAQ page, and any other reason gets the generic
                // close message.
                String msg=getResources().getString(R.string.hita_activity_close_for_license);
                // Closing this dialog does nothing further, because the reset above has already
                // been done.
                AlertLicenseDialogHelper.getInstance().createDialog(getActivity(), R.drawable.hita_hiteach_upgrade_failed, msg,new AlertLicenseDialogHelper.AlertLicenseDialogListener() {
                    @Override
                    public void onOpenFaq() {
                        openVelnedorFaqWeb();
                    }
                    @Override
                    public void onClose() {
                    }
                });
            }
            else {
                showAlertDialog(getResources().getString(R.string.hita_activity_close));
            }
        }
    }

    /**
     * Upload results are not used by this fragment; both upload callbacks are empty.
     */
    @Override
    public void onUploadFileSuccessful(Intent intent){
        //Nothing to implement.
    }

    @Override
    public void onUploadFileError(Exception e){
        //Nothing to implement.
    }

    private void switchToConnectPrompt(int flag) {
        LogUtil.d("switchToConnectPrompt - flag " + flag);
        int uiFlag;
        // Only the two UI flags map to the prompt's UI_FLAG argument (0 scan, 1 cloud middle
        // state); any other value returns before touching the layout or fragments.
        if (flag == UI_FLAG_CAMERA_QRCODE_SCAN) {
            uiFlag = 0;
        } else if (flag == UI_FLAG_CORE_SERVICE_MIDDLE_STATE) {
            uiFlag = 1;
        } else {
            return;
        }

        // The title is set to --/-- and pushed to the activity before the prompt replaces the
        // current child.
        LayoutParameter layoutParameter = getLayoutParameterCopy();
        layoutParameter.title = "--/--";
        setLayoutParameter(layoutParameter);
        refreshActivityLayout();

        Bundle bundle = new Bundle();
        bundle.putInt("UI_FLAG", uiFlag);

        Fragment fragment = new ConnectPromptFragment();
        fragment.setArguments(bundle);
        // Each switch is added to the back stack. commitAllowingStateLoss lets the switch happen
        // from callbacks that arrive after state is saved, and executePendingTransactions applies
        // it at once, so code later in the same call already sees the prompt in place.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.linear_ui_main_ta_container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();

        // 取消 heart beat
        if (null != getActivity()) {
            // Leaving the menu stops HeartBeatService; switchToTAControll starts it again, so in
            // this fragment the service is tied to the menu being shown.
            Intent intent = new Intent(getActivity(), HeartBeatService.class);
            getActivity().stopService(intent);
        }
    }

    /**
     * Any loading dialog is closed first. Clearing the pending fields before the check means a
     * newer call replaces an older queued switch; when inactive, only the message is stored and
     * onResume performs the switch.
     */
    private void switchToTAControll(String message) {
        LogUtil.d("switchToTAControll");
        LoadingDialogHelper.getInstance().closeDialog();
        needSwitchToTAControllOnResume = false;
        messageToShowOnResume = null;
        if (!isFragmentActive) {
            LogUtil.d("  - not active, delay ui");
            needSwitchToTAControllOnResume = true;
            messageToShowOnResume = message;
        } else {
            // The menu replacement is applied immediately, as in switchToConnectPrompt, and the
            // toast shows the success text passed in by the caller.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.linear_ui_main_ta_container, MenuFragment.newInstance());
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            if (getActivity() != null) {
                ((LayoutInteractionInterface) getActivity()).refreshLayout(getLayoutParameterCopy());
                ((MainUIInteractionInterface) getActivity()).updateMainTabIconForTAStatus(true);
            }
            // Starting HeartBeatService here pairs with the stop in switchToConnectPrompt.
            if (null != getActivity()) {
                Intent intent = new Intent(getActivity(), HeartBeatService.class);
                getActivity().startService(intent);
            }
        }
    }

    private void sendSyncCommandToHiTeach() {
        // An empty id means a direct-IP connection, so no sync is sent. The id is the one
        // handleConnect stored, and onConnectionClose empties it after an unexpected drop.
        if (hiteachDeviceID != null && !hiteachDeviceID.isEmpty()) {
            SendSyncTeamIdUtil.send(getActivity(), hiteachDeviceID);
        }
    }

    /**
     * The join request uses the request-config singleton and the stored device token; its result
     * arrives in JoinGroupCallback, not here.
     */
    private void executeJoinGroup(String groupNum) {
        JoinGroupCommand command = new JoinGroupCommand(getActivity(),
                TeammodelRequestConfig.getInstance(),
                new JoinGroupCallback(getActivity()),
                groupNum);
        command.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        command.execute();
    }

    /**
     * Clears protocol, group and host, turns public state off and sets UNCONNECTED. Port,
     * timestamp and device ids are kept, but with protocol and host empty,
     * checkReconnectWhenRestart finds nothing to reconnect to after a reset.
     */
    private void resetPreference() {
        PreferencesUtil.getInstance().setHiteachConnectProtocol("");
        PreferencesUtil.getInstance().setGroupNum("");
        PreferencesUtil.getInstance().setWsHostIP("");
        PreferencesUtil.getInstance().setCoreservicePublicState(false);
        PreferencesUtil.getInstance().setConnectState("UNCONNECTED");
    }

    /**
     * Every alert uses the same icon and no listener, so dismissing it does not change connection
     * state.
     */
    private void showAlertDialog(String message) {
        AlertDialogHelper.getInstance().createDialog(getActivity(), R.drawable.hita_hiteach_upgrade_failed, message, null);
    }

    /**
     * 斷線後整個UI的狀態，回到與連線中無異的狀態
     */
    private void refreshAfterDisconnect() {
        // Does nothing without an activity. Unlike resetPreference, it keeps protocol, host and
        // group and changes only the public state and connect state before showing the scan
        // prompt.
        if (getActivity() == null) {
            return;
        }
        LogUtil.d("refreshAfterDisconnect");
        PreferencesUtil.getInstance().setCoreservicePublicState(false);
        PreferencesUtil.getInstance().setConnectState("UNCONNECTED");
        switchToConnectPrompt(UI_FLAG_CAMERA_QRCODE_SCAN);
        if (getActivity() != null) {
            ((LayoutInteractionInterface) getActivity()).refreshLayout(getLayoutParameterCopy());
            ((MainUIInteractionInterface)getActivity()).updateMainTabIconForTAStatus(false);
        }
    }

    /**
     * 取得現在的timestamp秒
     * @return 現在的timestamp
     */
    private long getCurrentTimestamp() {
        // Whole seconds since the epoch; all stored connect timestamps and the gaps in
        // isOverTimeThanNow use this unit.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 檢查oldTimestamp距今是否超過laterSecond秒，oldTimestamp小於1時視為現在
     * @param oldTimestamp
     * @param laterSecond
     * @return 超過laterSecond秒的話在現在計算是回傳true，反之回傳false
     */
    private boolean isOverTimeThanNow(long oldTimestamp, int laterSecond) {
        long timestampNow = getCurrentTimestamp();
        boolean isOverFourHourThanNow = false;
        // Example with laterSecond 7200: old 10000 and now 17201 give 7201 > 7200, so true. Old 0
        // is replaced by now, giving a gap of 0 and false, so a missing timestamp never counts as
        // stale. The test is strict, so a gap of exactly 7200 is false.
        if ((timestampNow - (oldTimestamp < 1 ? timestampNow : oldTimestamp)) > laterSecond) {
            isOverFourHourThanNow = true;
        }
        LogUtil.d("  - timestamp gap check:" + isOverFourHourThanNow);
        return isOverFourHourThanNow;
    }

    /**
     * 依據preference的狀態，判斷是否要自動進行重連
     * out: runnable runner，不需要執行時為null
     */
    private Runnable checkReconnectWhenRestart() {
        // Called from NetworkCallback on its first available network. It returns a task instead of
        // acting, so the caller can post it to the UI thread; null means nothing to do.
        LogUtil.d("checkReconnectWhenRestart");
        if (getActivity() == null) {
            return null;
        }

        // 7200 seconds is two hours. A last connect older than that cancels the auto-reconnect and
        // moves the timestamp to now, so the four-hour check in onResume also counts from this
        // moment.
        boolean isOverTwoHourThanNow = isOverTimeThanNow(PreferencesUtil.getInstance().getConnectLastTimestamp(), 7200);
        if (isOverTwoHourThanNow) {
            LogUtil.d("  - ignore for timestamp gap");
            PreferencesUtil.getInstance().setConnectLastTimestamp(getCurrentTimestamp());
            return null;
        }

        final int flagNothing = 0;//沒有要重連
        final int flagConnectWebSocket = 1;//WebSocket
        final int flagConnectCoreService = 2;//HiTeach core service
        int flag = flagNothing;
        boolean websocket = "WEBSOCKET".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol());
        boolean coreservice = "CORESERVICE".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol());
        boolean hasWsHost = !"".equals(PreferencesUtil.getInstance().getWsHostIP());
        boolean hasGroup = !"".equals(PreferencesUtil.getInstance().getGroupNum());

        // WEBSOCKET with a stored host takes priority; CORESERVICE needs a stored group. Anything
        // else, for example WEBSOCKET with an empty host, resets stored state and returns null.
        if (websocket && hasWsHost) {
            flag = flagConnectWebSocket;
        } else if (coreservice && hasGroup) {
            flag = flagConnectCoreService;
        }

        if (flag == flagNothing) {
            LogUtil.d("  - flagNothing");
            resetPreference();
        }

        if (flag == flagConnectWebSocket) {
            LogUtil.d("  - flagConnectWebSocket");
            // Without Wi-Fi, the returned task makes no attempt: it closes the socket with no
            // reconnect, resets state and shows the reconnect-failure alert.
            if (!NetworkUtil.getInstance().isWifiEnabled()) {
                return new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("  - no wifi");
                        websocketNeedNewConnectAfterDisconnect = false;
                        websocketNeedReconnectAfterDisconnect  = false;
                        WebsocketClient.getInstance().disconnect();
                        resetPreference();
                        String message = getResources().getString(R.string.hita_reconnect_websocket_failure);
                        showAlertDialog(message);
                    }
                };
            } else {
                return new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("  - reconnect websocket");
                        // State AUTO selects the reconnect wording in the MQTT and join-group
                        // failure messages; connectToHiTeach then runs the normal direct-IP flow
                        // with the stored host and port.
                        PreferencesUtil.getInstance().setConnectState("AUTO");
                        connectToHiTeach(PreferencesUtil.getInstance().getWsHostIP(), PreferencesUtil.getInstance().getWsHostPort());
                    }
                };
            }
        }

        if (flag == flagConnectCoreService) {
            LogUtil.d("  - flagConnectCoreService - group num " + PreferencesUtil.getInstance().getGroupNum());
            // The timer (argument 30) starts when this method runs, before the returned task is
            // posted. The task skips the WebSocket entirely: it sets AUTO, shows the join dialog
            // and starts the group join.
            TimerUtil.getInstance().initTimerUtil(getActivity(), 30);
            TimerUtil.getInstance().startTimer();
            return new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("  - reconnect core service mqtt");
                    PreferencesUtil.getInstance().setConnectState("AUTO");
                    LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources().getString(R.string.hita_connect_coreservice_class_join));
                    executeJoinGroup(PreferencesUtil.getInstance().getGroupNum());
                }
            };
        }

        return null;
    }

    /**
     * inner class - NetworkCallback
     */
    class NetworkCallback extends ConnectivityManager.NetworkCallback {
        private boolean onStartUp = true;

        @Override
        public void onAvailable(Network network) {
            LogUtil.d("NetworkCallback - onAvailable");
            if (!onStartUp) {
                return;
            }
            //取消Network的callback
            if (getActivity() != null) {
                // Unregistering on the first available network makes the restart check run once
                // per registration; the runner is posted to the UI thread because it changes views
                // and dialogs.
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(this);
                }
            }
            Runnable runner = checkReconnectWhenRestart();
            if (runner != null) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(runner);
                }
            }
        }

        @Override
        public void onLost(Network network) {
            // A lost network is only logged; disconnects are picked up by the WebSocket and MQTT
            // callbacks.
            LogUtil.d("NetworkCallback - onLost");
        }
    }

    /**
     * MqttReconnectCheckTimerTask
     */
    class MqttReconnectCheckTimerTask extends TimerTask {
        /**
         * Counts runs; the task stops once the count passes totalCheckCount or MQTT reports
         * connected.
         */
        private int checkCount = 0;
        private int totalCheckCount = 0;
        /**
         * Holds the thread that last ran run(), so cancel() can interrupt it; volatile so a write
         * on the timer thread is visible wherever cancel() runs.
         */
        private volatile Thread thread = null;
        /**
         * Set by onMqttDispatchError right after construction, so the task can stop its own Timer
         * when it finishes.
         */
        private Timer timer = null;
        private Runnable runnableShowDisconnected = new Runnable() {
            @Override
            public void run() {
                LogUtil.d("MqttReconnectCheckTimerTask result - not connected");
                // Host, port, device id and group are read before resetPreference clears the
                // stored state, so the retry dialog can reconnect to the same target.
                String hostIP   = PreferencesUtil.getInstance().getWsHostIP();
                String hostPort = PreferencesUtil.getInstance().getWsHostPort();
                String deviceId = PreferencesUtil.getInstance().getHiteachDeviceID();
                String groupNum = PreferencesUtil.getInstance().getGroupNum();
                resetPreference();
                needAlertWebSocketDisconnectWhenOnResume   = false;
                needAlertCoreServiceDisconnectWhenOnResume = false;
                // When inactive, the core-service message is queued for onResume. Otherwise the UI
                // is reset and a retry dialog is shown: Retry sets UNCONNECTED and runs
                // handleConnect with both protocols, and Close only resets again.
                if (!isFragmentActive) {
                    needAlertCoreServiceDisconnectWhenOnResume = true;
                    messageToShowOnResume = getResources().getString(R.string.hita_disconnect_coreservice);
                } else {
                    //斷線後整個UI的狀態，回到與連線中無異的狀態
                    refreshAfterDisconnect();
                    String message = getResources().getString(R.string.hita_disconnect_coreservice);
                    AlertReconnectDialogHelper.getInstance().createDialog(getActivity(), R.drawable.hita_hiteach_upgrade_failed, message, new AlertReconnectDialogHelper.AlertReconnectDialogListener() {
                        @Override
                        public void onRetry() {
                            PreferencesUtil.getInstance().setConnectState("UNCONNECTED");
                            handleConnect(CONNECT_FLAG_WEBSOCKET_AND_CORE_SERVICE_MQTT, hostIP, hostPort, deviceId, groupNum);
                        }
                        @Override
                        public void onClose() {
                            resetPreference();
                        }
                    });
                }
            }
        };

        private Runnable runnableShowConnected = new Runnable() {
            @Override
            public void run() {
                LogUtil.d("MqttReconnectCheckTimerTask result - connected");
                // Recovery restores CONNECTED with a fresh timestamp and public state on, then
                // opens the menu, or queues it if the fragment is inactive.
                PreferencesUtil.getInstance().setConnectState("CONNECTED");
                PreferencesUtil.getInstance().setConnectLastTimestamp(getCurrentTimestamp());
                PreferencesUtil.getInstance().setCoreservicePublicState(true);
                switchToTAControll(getResources().getString(R.string.hita_connect_coreservice_success));
            }
        };

        MqttReconnectCheckTimerTask(int totalCheckCount) {
            this.totalCheckCount = totalCheckCount;
        }

        @Override
        public void run() {
            thread = Thread.currentThread();
            // checkCount starts at 0 and is incremented before the test, so with totalCheckCount 8
            // the task gives up on the ninth run.
            checkCount++;
            LogUtil.d("MqttReconnectCheckTimerTask check " + checkCount);
            if (checkCount > totalCheckCount || MqttDispatcher.getInstance().mqttIsConnected()) {
                cancel();
                if (timer != null) {
                    timer.cancel();
                }
                LoadingDialogHelper.getInstance().closeDialog();
                Runnable target = runnableShowConnected;
                // The connection is queried again after cancelling, so a reconnect that lands
                // between the two queries still selects the connected result.
                if (!MqttDispatcher.getInstance().mqttIsConnected()) {
                    target = runnableShowDisconnected;
                }
                // The result runs on the UI thread; with no activity attached it is dropped, and
                // the only effect left is the closed loading dialog.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(target);
                }
            }
        }

        @Override
        public boolean cancel() {
            // run() calls this on the timer's own thread, so it interrupts that thread before the
            // base cancel stops any further runs.
            if (thread != null) {
                thread.interrupt();
            }
            return super.cancel();
        }
    }

    /**
     * MainUIEventListenerImpl
     */
    class MainUIEventListenerImpl extends MainUIEventListener {
        MainUIEventListenerImpl() {
            super("TA_CONTAINER_FRAGMENT");
        }

        @Override
        public void onScanQRCodeComplete(QRCodeScanResultHelper.CheckResult checkResult) {

        }

        /**
         * 處理登出按鈕
         */
        @Override
        public void onLogout() {
            // Logout only closes the WebSocket with no reconnect; MQTT and stored connection state
            // are untouched.
            disconnectFromHiTeach();
        }

        /**
         * 如果等待綁定TA時BackPressed，則中斷Websocket連線
         */
        @Override
        public void onBackPressed() {
            // A back press only acts while a bind is pending. It ends binding and closes the
            // socket with both reconnect flags cleared, so onConnectionClose does not reconnect.
            if (underBinding) {
                underBinding = false;
                websocketNeedNewConnectAfterDisconnect = false;
                websocketNeedReconnectAfterDisconnect = false;
                WebsocketClient.getInstance().disconnect();
            }
        }
    }

    /**
     * TimerReceiver
     */
    class TimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_CANCEL is received but only logged.
            if ("ACTION_CANCEL".equals(intent.getAction())) {
                LogUtil.d("TimerReceiver onReceive - ACTION_CANCEL");
                return;
            }

            if ("ACTION_TIMER".equals(intent.getAction())) {
                LogUtil.d("TimerReceiver onReceive - ACTION_TIMER");
                // hiteachDeviceID is empty for direct-IP connections and after an unexpected
                // WebSocket drop, which is how this handler tells the two flows apart; the group
                // number then chooses class or public MQTT.
                String groupNum = PreferencesUtil.getInstance().getGroupNum();
                boolean hasGroupNum = groupNum != null && !"".equals(groupNum) && !groupNum.isEmpty();
                boolean connectByInputIp = "".equals(hiteachDeviceID);
                LogUtil.d("TimerReceiver onReceive - connectByInputIp " + connectByInputIp + "(" + hiteachDeviceID + ")");

                // The timer is cancelled before branching; each branch that needs another wait
                // starts a new one.
                TimerUtil.getInstance().cancelTimer();

                // A second firing for the same attempt means the follow-up step also timed out,
                // because only the first firing below sets isFirstConnect to false. Example: with
                // a device id, the first firing starts MQTT with timer 30, and if that also
                // expires this branch tears everything down.
                if (!isFirstConnect) {
                    // If the device id send was never confirmed, a timeout toast appears and then
                    // the general failure toast, so both can show.
                    if (!sendDeviceSuccess) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.hita_send_deviceid_timeout), Toast.LENGTH_SHORT).show();
                    }
                    LogUtil.d("TimerReceiver onReceive - not first connect");
                    LoadingDialogHelper.getInstance().closeDialog();
                    Toast.makeText(getActivity(), getResources().getString(R.string.hita_connect_coreservice_failure), Toast.LENGTH_SHORT).show();
                    // All reconnect flags are cleared before MQTT is closed, so neither disconnect
                    // callback starts a new connect.
                    websocketNeedNewConnectAfterDisconnect = false;
                    websocketNeedReconnectAfterDisconnect = false;
                    mqttNeedNewConnectAfterDisconnect = false;
                    MqttDispatcher.getInstance().mqttDisconnect();
                    String message = null;
                    // The alert wording follows the stored state, which is read before
                    // resetPreference sets UNCONNECTED; any state other than MANUAL or AUTO shows
                    // no dialog.
                    if ( "MANUAL".equals(PreferencesUtil.getInstance().getConnectState()) ) {
                        message = getResources().getString(R.string.hita_connect_hiteach_failure);
                    } else if ( "AUTO".equals(PreferencesUtil.getInstance().getConnectState()) ) {
                        message = getResources().getString(R.string.hita_reconnect_coreservice_failure);
                    }
                    resetPreference();
                    if (message != null) {
                        showAlertDialog(message);
                    }

                    switchToConnectPrompt(UI_FLAG_CAMERA_QRCODE_SCAN);
                    if (getActivity() != null) {
                        ((LayoutInteractionInterface)getActivity()).refreshLayout(getLayoutParameterCopy());
                        ((MainUIInteractionInterface)getActivity()).updateMainTabIconForTAStatus(false);
                    }
                    return;
                }
                // Marks the first firing as handled; onConnectionClose, handleConnect and the
                // retry dialog set it back to true for a new attempt.
                isFirstConnect = false;
                if (connectByInputIp) {
                    LogUtil.d("TimerReceiver onReceive - connectByInputIp");
                    LoadingDialogHelper.getInstance().closeDialog();
                    // Host and port are read now because resetPreference below clears the host;
                    // the retry dialog reuses these copies.
                    String wsHostIP = PreferencesUtil.getInstance().getWsHostIP();
                    String wsHostPort = PreferencesUtil.getInstance().getWsHostPort();
                    String message = getResources().getString(R.string.hita_connect_hiteach_failure);
                    needAlertWebSocketDisconnectWhenOnResume   = false;
                    needAlertCoreServiceDisconnectWhenOnResume = false;
                    // When the stored state was CONNECTED, the Wi-Fi failure text replaces the
                    // connect-failure text.
                    boolean connected = "CONNECTED".equals(PreferencesUtil.getInstance().getConnectState());
                    if (connected) {
                        message = getResources().getString(R.string.hita_wifi_connect_failure);
                    }
                    // Inactive: only the message is queued for onResume, where the four-hour rule
                    // may still drop it. Active: the UI is reset and a retry dialog is offered.
                    if (!isFragmentActive) {
                        LogUtil.d("  - delay message until resume");
                        needAlertWebSocketDisconnectWhenOnResume = true;
                        messageToShowOnResume = message;
                    } else {
                        LogUtil.d("  - show message");
                        //斷線後整個UI的狀態，回到與連線中無異的狀態
                        refreshAfterDisconnect();
                        AlertReconnectDialogHelper.getInstance().createDialog(getActivity(), R.drawable.hita_hiteach_upgrade_failed, message, new AlertReconnectDialogHelper.AlertReconnectDialogListener() {
                            @Override
                            public void onRetry() {
                                // Retry restores host and port, resets the first-connect and
                                // device-id markers, and reconnects directly with a timer
                                // (argument 1), following handleConnect without switching the
                                // prompt.
                                LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources().getString(R.string.hita_connect_hiteach_waiting));
                                hiteachDeviceID = "";
                                isFirstConnect = true;
                                websocketNeedNewConnectAfterDisconnect = false;
                                websocketNeedReconnectAfterDisconnect = false;
                                PreferencesUtil.getInstance().setWsHostIP(wsHostIP);
                                PreferencesUtil.getInstance().setWsHostPort(wsHostPort);
                                WebsocketClient.getInstance().connect(wsHostIP, wsHostPort);
                                TimerUtil.getInstance().initTimerUtil(getActivity(), 1);
                                TimerUtil.getInstance().startTimer();
                            }

                            @Override
                            public void onClose() {

                            }
                        });
                    }
                    // Runs after either branch: stored state is cleared and the socket is closed
                    // with reconnect flags off, so this failure does not set off
                    // onConnectionClose's reconnect.
                    resetPreference();
                    websocketNeedNewConnectAfterDisconnect = false;
                    websocketNeedReconnectAfterDisconnect = false;
                    WebsocketClient.getInstance().disconnect();
                } else {
                    // Device-id path: a sync is tried first, then MQTT is set up in public mode
                    // when no group is stored, or by joining the group otherwise.
                    sendSyncCommandToHiTeach();
                    LogUtil.d("TimerReceiver onReceive - sendSyncCommandToHiTeach");
                    if (!hasGroupNum) {
                        LogUtil.d("TimerReceiver onReceive - no group num");

                        LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources().getString(R.string.hita_connect_coreservice_waiting));
                        TimerUtil.getInstance().initTimerUtil(getActivity(), 30);
                        TimerUtil.getInstance().startTimer();
                        // Public mode is forced by storing an empty group. An open MQTT session is
                        // closed with mqttNeedNewConnectAfterDisconnect set, and the
                        // MQTT_DISCONNECT_SUCCESS case reconnects in public mode; a closed session
                        // connects directly.
                        PreferencesUtil.getInstance().setGroupNum("");
                        PreferencesUtil.getInstance().setMqttPreference("MODE_PUBLIC");
                        if (MqttDispatcher.getInstance().mqttIsConnected()) {
                            mqttNeedNewConnectAfterDisconnect = true;
                            MqttDispatcher.getInstance().mqttDisconnect();
                        } else {
                            mqttNeedNewConnectAfterDisconnect = false;
                            MqttDispatcher.getInstance().mqttConnect();
                        }
                    } else {
                        // Joining needs a network. Without one, the UI and stored state are reset
                        // and the failure alert is shown instead.
                        if (NetworkUtil.getInstance().hasNetworkConnection()) {
                            LogUtil.d("TimerReceiver onReceive - has group num, has connection");
                            LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources().getString(R.string.hita_connect_coreservice_class_join));
                            TimerUtil.getInstance().initTimerUtil(getActivity(), 30);
                            TimerUtil.getInstance().startTimer();
                            executeJoinGroup(groupNum);
                        } else {
                            LoadingDialogHelper.getInstance().closeDialog();
                            //斷線後整個UI的狀態，回到與連線中無異的狀態
                            refreshAfterDisconnect();
                            resetPreference();
                            String message = getResources().getString(R.string.hita_connect_hiteach_failure);
                            showAlertDialog(message);
                        }
                    }
                }
            }
        }
    }

    /**
     * JoinGroup Callback
     */
    class JoinGroupCallback extends TeammodelResponseCallback<CommonResponseGson<JoinGroupResultGson>> {

        JoinGroupCallback(Context context) {
            super(context);
        }

        @Override
        public void onReceiveResult(CommonResponseGson<JoinGroupResultGson> resultGson) {
            LogUtil.d("JoinGroupCallback onReceiveResult");
            try {
                // Blob and MQTT credentials and topics from the join result are all written to
                // preferences before MQTT is reconnected below.
                PreferencesUtil.getInstance().setPrefKeyBlobEndpoint(resultGson.getResult().getBlob().getEndpoint());
                PreferencesUtil.getInstance().setPrefKeyBlobSastoken(resultGson.getResult().getBlob().getSasToken());

                String brokerHostName = resultGson.getResult().getMqtt().getConnectInfo().getBrokerHostName();
                String brokerHostNameUrl = "ssl://" + brokerHostName + ":" + "8883";
                PreferencesUtil.getInstance().setPrefKeyMqttBrokerhostname(brokerHostNameUrl);
                PreferencesUtil.getInstance().setPrefKeyMqttUsername(resultGson.getResult().getMqtt().getConnectInfo().getUsername());
                PreferencesUtil.getInstance().setPrefKeyMqttPassword(resultGson.getResult().getMqtt().getConnectInfo().getPassword());
                PreferencesUtil.getInstance().setPrefKeyMqttClientid(resultGson.getResult().getMqtt().getConnectInfo().getClientID());
                PreferencesUtil.getInstance().setPrefKeyMqttGettwin(resultGson.getResult().getMqtt().getPublishTopic().getGetTwin());
                PreferencesUtil.getInstance().setPrefKeyMqttPatchtwin(resultGson.getResult().getMqtt().getPublishTopic().getPatchTwin());
                PreferencesUtil.getInstance().setPrefKeyMqttSendmsg(resultGson.getResult().getMqtt().getPublishTopic().getSendMsg());
                PreferencesUtil.getInstance().setPrefKeyMqttSenddirectmethod(resultGson.getResult().getMqtt().getPublishTopic().getSendDirectMethod());
                PreferencesUtil.getInstance().setPrefKeyMqttReceivemsg(resultGson.getResult().getMqtt().getSubscribeTopic().getReceiveMsg());
                PreferencesUtil.getInstance().setPrefKeyMqttReceivetwin(resultGson.getResult().getMqtt().getSubscribeTopic().getReceiveTwin());
                PreferencesUtil.getInstance().setPrefKeyMqttReceivedirectmethod(resultGson.getResult().getMqtt().getSubscribeTopic().getReceiveDirectMethod());

                // An open session is closed first, and the reconnect happens in the
                // MQTT_DISCONNECT_SUCCESS case, which picks class mode from the stored group. A
                // closed session connects straight away in class mode.
                if (MqttDispatcher.getInstance().mqttIsConnected()) {
                    mqttNeedNewConnectAfterDisconnect = true;
                    MqttDispatcher.getInstance().mqttDisconnect();
                } else {
                    PreferencesUtil.getInstance().setMqttPreference("MODE_CLASS");
                    mqttNeedNewConnectAfterDisconnect = false;
                    MqttDispatcher.getInstance().mqttConnect();
                }

            } catch (Exception e) {
                // A failure while reading the result, such as a missing nested field, is only
                // logged.
                LogUtil.d("JoinGroupCallback onReceiveResult exception:" + LogUtil.convertExceptionToString(e));
            }
        }

        @Override
        public void onFailed(int statusCode, String errorMessage) {
            // Failure undoes the join: the dialog and timer are stopped and MQTT is closed without
            // reconnect.
            LogUtil.d("JoinGroupCallback onFailed - " + errorMessage);
            LoadingDialogHelper.getInstance().closeDialog();
            TimerUtil.getInstance().cancelTimer();
            mqttNeedNewConnectAfterDisconnect = false;
            MqttDispatcher.getInstance().mqttDisconnect();
            // The alert is worded from the state read here, before resetPreference sets
            // UNCONNECTED: AUTO gets the reconnect text, every other state the connect text.
            String message = getResources().getString(R.string.hita_connect_hiteach_failure);
            if ("AUTO".equals(PreferencesUtil.getInstance().getConnectState())) {
                message = getResources().getString(R.string.hita_reconnect_coreservice_failure);
            }
            showAlertDialog(message);
            resetPreference();
            switchToConnectPrompt(UI_FLAG_CAMERA_QRCODE_SCAN);
            if (getActivity() != null) {
                ((LayoutInteractionInterface) getActivity()).refreshLayout(getLayoutParameterCopy());
                ((MainUIInteractionInterface)getActivity()).updateMainTabIconForTAStatus(false);
            }
        }
    }

    private void handleConnect(
            int protocol,
            final String server,
            final String port,
            String deviceId,
            String groupNum) {
        // Every connect starts the same way: the scan prompt, a waiting dialog and a timer
        // (argument 1), which onConnectionSuccess cancels if the socket opens.
        switchToConnectPrompt(UI_FLAG_CAMERA_QRCODE_SCAN);
        LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources().getString(R.string.hita_connect_hiteach_waiting));
        TimerUtil.getInstance().initTimerUtil(getActivity(), 1);
        TimerUtil.getInstance().startTimer();

        // The soft keyboard is hidden only for the WebSocket-only flag.
        if (protocol == CONNECT_FLAG_WEBSOCKET_ONLY && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocusView = getActivity().getCurrentFocus();
            if (imm != null && currentFocusView != null) {
                imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // Host and port are stored before any disconnect because onConnectionClose reconnects with
        // these fields. hiteachDeviceID is emptied for WebSocket-only and taken from deviceId for
        // the combined flag.
        currentWsHost = server;//connect local: WS host
        currentWsPort = port;
        //不分連接local(WS)或連線HiTeach core service flow狀態一致，只有後者才有串接HiTeach MQTT
        hiteachDeviceID = "";//core service: hiteach deviceId
        isFirstConnect = true;

        if (protocol == CONNECT_FLAG_WEBSOCKET_AND_CORE_SERVICE_MQTT) {
            hiteachDeviceID = deviceId;//core service: hiteach deviceId
        }
        // Only the combined flag writes the group number, so a direct-IP connect keeps whatever
        // group was stored before.
        if (protocol == CONNECT_FLAG_WEBSOCKET_AND_CORE_SERVICE_MQTT) {
            PreferencesUtil.getInstance().setGroupNum(groupNum);
            PreferencesUtil.getInstance().setCoreservicePublicState(false);
        }

        // MQTT is always closed first with no reconnect requested, so an earlier session does not
        // carry over into the new attempt.
        mqttNeedNewConnectAfterDisconnect = false;
        MqttDispatcher.getInstance().mqttDisconnect();
        websocketNeedReconnectAfterDisconnect = false;
        websocketNeedNewConnectAfterDisconnect = false;
        // An open socket is closed with websocketNeedNewConnectAfterDisconnect set, and
        // onConnectionClose then connects to the new host; a closed socket connects directly.
        if (WebsocketClient.getInstance().isConnected()) {
            websocketNeedNewConnectAfterDisconnect = true;
            WebsocketClient.getInstance().disconnect();
        } else {
            WebsocketClient.getInstance().connect(currentWsHost, currentWsPort);
        }
    }

    private void openVelnedorFaqWeb() {
        // Chooses between two FAQ addresses by system locale: Chinese with the Hans script gets
        // the first, every other locale the second.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        String urlToOpen = "zh".equals(locale.getLanguage()) && "Hans".equals(locale.getScript()) // 简体中文
                ? "https://www.vendor-cn.example/faq.php" : "https://www.vendor.example/faq.php";
        // A quick-login ticket is requested first. A non-empty ticket opens the stored account
        // server URL in the browser, with the ticket and the URL-encoded FAQ address as callback.
        // An empty ticket calls onFailed, which does nothing, so no page opens.
        TeammodelIDHelper.getInstance().executeGetQuickLoginTicket(getActivity(),new TeammodelResponseJsonObjectCallback(getActivity()) {
            @Override
            public void onCallback(JSONObject jsonObject) {
                try {
                    if (!"".equals(jsonObject.get("ticket"))) {
                        String gotoUrl = PreferencesUtil.getInstance().getTeammodelServerUrlAccount() + "/?ticket=" + jsonObject.getString("ticket") + "&callback=" + URLEncoder.encode(urlToOpen, "UTF-8");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(gotoUrl));
                        startActivity(intent);
                    } else {
                        onFailed(0, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int statusCode, String responseBody) {

            }
        });
    }

    @Override
    public boolean isEnabled() {
        // This fragment always reports itself as enabled.
        return true;
    }

}
