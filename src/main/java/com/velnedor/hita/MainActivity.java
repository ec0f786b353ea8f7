package com.velnedor.hita;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.cloudlib.data.model.UserVO;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.UserInfoReadCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultProductTokenGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;
import com.velnedor.hita.cloud.async.AsyncBackListener;
import com.velnedor.hita.cloud.async.UserAsyncTask;
import com.velnedor.hita.cloud.util.CloudConstantUtil;
import com.velnedor.hita.service.ReadMessageService;
import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.teammodel.TeammodelIDHelper;
import com.velnedor.hita.teammodel.TeammodelRequestConfig;
import com.velnedor.hita.teammodel.TeammodelResponseCallback;
import com.velnedor.hita.teammodel.TeammodelResponseJsonObjectCallback;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.ui.main.CloudContainerFragment;
import com.velnedor.hita.ui.main.MainDrawerNavigationMenuEventListener;
import com.velnedor.hita.ui.main.MainDrawerNavigationMenuLayoutHandler;
import com.velnedor.hita.ui.main.MainEventProxyInterface;
import com.velnedor.hita.ui.main.MainTabLayoutHandler;
import com.velnedor.hita.ui.main.MainUIEventListener;
import com.velnedor.hita.ui.main.MainUIInteractionInterface;
import com.velnedor.hita.ui.main.TAContainerFragment;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.NetworkUtil;
import com.velnedor.hita.util.PermissionHelper;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.util.QRCodeScanResultHelper;
import com.velnedor.mqtt.MqttDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main Layout
 */
public class MainActivity extends BaseActivity implements MainEventProxyInterface, MainUIInteractionInterface {

    /**
     * Passed only to the confirmed permission request; onRequestPermissionsResult re-checks
     * whatever code arrives.
     */
    private static final int REQUEST_CODE_FOR_PERMISSION = 101;
    public static int REQUEST_CODE_FOR_ASK_PERMISSION = 998;
    public static int REQUEST_CODE_FOR_QRCODE_SCAN = 999;

    //reminder
    public final static int MAINPROGRESSCOMPLETE = 0x32;
    //reminder end


    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread that built the activity, because the no-argument Handler binds to
            // that thread's looper. A stored quantity of zero leaves the drawer and home-button
            // badge as they are.
            if (msg.what == MAINPROGRESSCOMPLETE) {
                if (PreferencesUtil.getInstance().getIesLastMessageQuantity() != 0) {
                    if (mainDrawerNavigationMenuLayoutHandler != null) {
                        mainDrawerNavigationMenuLayoutHandler.refreshLayout(PreferencesUtil.getInstance().getIesLastMessageQuantity());
                        // Edits a copy so the current layout stays unchanged until refreshLayout
                        // applies the new badge count.
                        LayoutParameter layoutParameter = getLayoutParameterCopy();
                        layoutParameter.drawerHomeButtonBadgeCount = PreferencesUtil.getInstance().getIesLastMessageQuantity().intValue();
                        drawerLayoutHandler.refreshLayout(layoutParameter);
                    }
                }
            }

        }
    };

    private ViewPager viewPager;
    private MainTabLayoutHandler mainTabLayoutHandler;
    private MainDrawerNavigationMenuLayoutHandler mainDrawerNavigationMenuLayoutHandler;
    private Thread badgeRefreshThread;

    //reminder

    private ReadMessageService readMessageService = null;
    //reminder end

    private LayoutParameter layoutParameterForCloudContainer;

    /**
     * The same fragment instances are handed to the tab handler and configured in
     * onActivityCreated, so they must be created once with the activity.
     */
    private CloudContainerFragment cloudContainerFragment = new CloudContainerFragment();
    private TAContainerFragment taContainerFragment = new TAContainerFragment();

    private Map<String, MainUIEventListener> eventListenerMap = new HashMap<String, MainUIEventListener>();
    private MainUIEventListener hiTeachConnectQRCodeScanEventListener = new HiTeachConnectQRCodeScanEventListener();

    private boolean isPermissionCheckFirst = false;
    private PermissionHelper permissionHelperForQRCodeScan = new PermissionHelperForQRCodeScan();
    /**
     * The three permissions are checked together; the scanner opens only when all are granted.
     */
    private String[] permissionsToCheckForQRCodeScan = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };

    /**
     * Builds a new Runnable on each call. Its run() only queues the request, so callers may run it
     * on the UI thread.
     */
    private Runnable startUserInfoRunnable() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                UserAsyncTask syncTask = new UserAsyncTask(new AsyncBackListener<UserVO>() {

                    @Override
                    public void onSyncSuccess(UserVO user) {
                        // Stores the space figures before redrawing the drawer, which reads them
                        // back. A failed request leaves the stored figures and drawer unchanged.
                        PreferencesUtil.getInstance().setIESSpaceAvailable(user.getAvailable());
                        PreferencesUtil.getInstance().setIESSpaceTotal(user.getTotal());
                        mainDrawerNavigationMenuLayoutHandler.refreshLayout();
                    }

                    @Override
                    public void onSyncFailed(Exception e) {

                    }
                });
                // Uses the thread pool rather than the default serial executor, so this request
                // does not wait behind other AsyncTasks.
                syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        };
        return run;
    }


    /**
     * 權限請求結果
     * requestPermissions() 被呼叫後，返回請求結果的 callback method。
     *
     * @param requestCode  requestPermissions() 的 request code。
     * @param permission   請求的權限。可能為單一或多個權限。
     * @param grantResults 對應 permission 內容的結果。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Clears the first-check flag before re-checking, so a denial after the system prompt ends
        // quietly instead of reopening the explanation dialog and prompting again in a loop.
        this.isPermissionCheckFirst = false;
        permissionHelperForQRCodeScan.checkPermission(this, permissionsToCheckForQRCodeScan);
    }

    //############################################################
    // Activity Classes
    //############################################################

    @Override
    protected void onResume() {
        // Refreshes the badge as soon as the activity resumes, instead of waiting up to 30 s for
        // the timer thread.
        super.onResume();
        //reminder

        handle.sendEmptyMessage(MAINPROGRESSCOMPLETE);
        //reminder end

    }

    //button back event for fragments that contained in this activity
    @Override
    public void onBackPressed() {
        // Every registered listener sees the back press first. Display mode 1 then takes the
        // default back action, while modes 2 and 3 hand it to the home button's click listener.
        // Any other mode consumes the press.
        for (Map.Entry<String, MainUIEventListener> entry : eventListenerMap.entrySet()) {
            entry.getValue().onBackPressed();
        }
        LayoutParameter layoutParamenter = getLayoutParameterCopy();

        if (layoutParamenter.drawerHomeButtonDisplayMode == 1) {
            super.onBackPressed();
        }
        else if (layoutParamenter.drawerHomeButtonDisplayMode == 3) {
            layoutParamenter.drawerHomeButtonOnClickListener.onClick(viewPager);
        }
        else if (layoutParamenter.drawerHomeButtonDisplayMode == 2) {
            layoutParamenter.drawerHomeButtonOnClickListener.onClick(viewPager);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog still shown, since the helper is shared and would otherwise
        // keep a dialog tied to this activity.
        LoadingDialogHelper.getInstance().closeDialog();
        if (badgeRefreshThread != null) {
            badgeRefreshThread.interrupt();
        }
        handle.removeMessages(MAINPROGRESSCOMPLETE);
    }

    /**
     * 若在該Activity呼叫startActivityForResult()，則返回時會執行此callback method。
     *
     * @param requestCode 原先startActivityForResult()的request code。
     * @param resultCode  返回的狀態。
     * @param data        夾帶資料。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //QRCodeScan:QRCodeScanResultHelper
        if (requestCode == 1077 && resultCode == RESULT_OK) {
            //解析QRCode
            Bundle bundle = data.getExtras();
            // Request code 1077 is the one debugQRCode starts with, and its result carries the
            // text under "qrcodeString".
            String scanResult = bundle.getString("qrcodeString");
            QRCodeScanResultHelper.CheckResult checkResult = QRCodeScanResultHelper.getInstance().check(scanResult, this);
            //取得事件接聽器，呼叫結果處理方法。
            eventListenerMap.get(PreferencesUtil.getInstance().getCurrentQRCodeScanEventListenerId()).onScanQRCodeComplete(checkResult);
        }

        // Returning from the permission screen re-runs the check, which opens the scanner if
        // permissions are now held.
        if (requestCode == REQUEST_CODE_FOR_ASK_PERMISSION) {
            permissionHelperForQRCodeScan.checkPermission(this, permissionsToCheckForQRCodeScan);
        }

        if (requestCode == REQUEST_CODE_FOR_QRCODE_SCAN && resultCode == RESULT_OK) {
            String result = data.getStringExtra("scan_result");
            // Dispatches only when the stored listener id is non-empty and still registered. The
            // listener unregisters itself and clears the id on its first result, so a stale or
            // repeated result is dropped here.
            if (PreferencesUtil.getInstance().getCurrentQRCodeScanEventListenerId() != null && !PreferencesUtil.getInstance().getCurrentQRCodeScanEventListenerId().equals("") && eventListenerMap.containsKey(PreferencesUtil.getInstance().getCurrentQRCodeScanEventListenerId())) {
                //解析QRCode
                QRCodeScanResultHelper.CheckResult checkResult = QRCodeScanResultHelper.getInstance().check(result, this);
                //取得事件接聽器，呼叫結果處理方法。
                eventListenerMap.get(PreferencesUtil.getInstance().getCurrentQRCodeScanEventListenerId()).onScanQRCodeComplete(checkResult);
            }
        }

        // Coming back from the account page re-reads user info, which may change tokens and site.
        // Without a network connection it only shows a toast.
        if (requestCode == REQUEST_CODE_FOR_SHOW_TEAM_MODEL_ID) {
            //call refreshLayoutForUserInfoChanged() if network is connected
            refreshLayoutForUserInfoChanged();
        }
    }

    public static int REQUEST_CODE_FOR_SHOW_TEAM_MODEL_ID = 997;

    //############################################################
    // BaseActivity Methods
    //############################################################

    @Override
    protected Integer getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityCreated() {
        //build view_main_content item
        viewPager = (ViewPager) findViewById(R.id.viewpager_main_content);

        //build view_main_tab

        View toolbarOverlapRightView = initMainTab();

        //build view_main_drawer item
        View drawerNavigationMenuView = initMainDrawerNavigationMenu();


        //find scanqrcode button view（activity_main_content,QRcodeScan button） in MainFragment,MainActivity
        qrcodeImageView = (ImageView) findViewById(R.id.scan_qrcode);

        //Implementation scan qrcode button click event
        qrcodeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Registers first so onActivityResult can find the listener under the id stored by
                // startScanQRCode.
                registEventListener(hiTeachConnectQRCodeScanEventListener);
                startScanQRCode(hiTeachConnectQRCodeScanEventListener.getId());
            }
        });


        LayoutParameter basicLayoutParameter = getLayoutParameterCopy();
        basicLayoutParameter.toolbarOverlapRightView = toolbarOverlapRightView;
        basicLayoutParameter.drawerNavigationMenuView = drawerNavigationMenuView;
        updateLayoutParamenter(basicLayoutParameter);

        // The cloud container starts from the activity's base layout but takes its
        // bottom-navigation fields from its own fragment. Tag 1 identifies it when the site
        // changes.
        layoutParameterForCloudContainer = getLayoutParameterCopy();
        LayoutParameter tempLayoutParameter = cloudContainerFragment.getLayoutParameterCopy();
        // Stays "--/--" until a current product token supplies a station to name the site.
        layoutParameterForCloudContainer.title = "--/--";
        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent() != null) {
            layoutParameterForCloudContainer.title = CloudConstantUtil.getIESSiteName(this, PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation());
        }
        layoutParameterForCloudContainer.bottomNavigationMenuDisplayMode = tempLayoutParameter.bottomNavigationMenuDisplayMode;
        layoutParameterForCloudContainer.bottomNavigationMenuSelectedIndex = tempLayoutParameter.bottomNavigationMenuSelectedIndex;
        layoutParameterForCloudContainer.bottomNavigationMenuViewPager = tempLayoutParameter.bottomNavigationMenuViewPager;
        layoutParameterForCloudContainer.bottomNavigationMenuItemConfigList = tempLayoutParameter.bottomNavigationMenuItemConfigList;
        layoutParameterForCloudContainer.toolbarOverlapRightViewTag = 1;
        cloudContainerFragment.setLayoutParameter(layoutParameterForCloudContainer);

        // The TA container follows the same recipe, with tag 0 so the site-change refresh skips
        // it.
        LayoutParameter taLayoutParameter = getLayoutParameterCopy();
        tempLayoutParameter = taContainerFragment.getLayoutParameterCopy();
        taLayoutParameter.title = "--/--";
        taLayoutParameter.bottomNavigationMenuDisplayMode = tempLayoutParameter.bottomNavigationMenuDisplayMode;
        taLayoutParameter.bottomNavigationMenuSelectedIndex = tempLayoutParameter.bottomNavigationMenuSelectedIndex;
        taLayoutParameter.bottomNavigationMenuViewPager = tempLayoutParameter.bottomNavigationMenuViewPager;
        taLayoutParameter.bottomNavigationMenuItemConfigList = tempLayoutParameter.bottomNavigationMenuItemConfigList;
        taLayoutParameter.toolbarOverlapRightViewTag = 0;
        taContainerFragment.setLayoutParameter(taLayoutParameter);


        UserInfoReadResultProductTokenGson productTokenCurrent = PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent();
        // The message database is keyed as accountId + "_" + station; account "a1" with station
        // "s2" gives "a1_s2". It opens only when a non-empty station exists.
        if (productTokenCurrent != null && productTokenCurrent.getStation() != null && !productTokenCurrent.getStation().isEmpty()) {
            IES3DataHandler.getInstance().initDb(this.getApplicationContext(), PreferencesUtil.getInstance().getTeammodelAccountId() + "_" + PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation());
        }

        // Resets the connection state when the task is removed.
        startService(new Intent(this, PreferenceResetService.class));

        // Page 0 is the TA tab and page 1 the cloud tab, following the order set in initMainTab.
        // With at least one product token the app opens on TA and starts the message service;
        // otherwise it opens on the cloud tab.
        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenList() != null && PreferencesUtil.getInstance().getTeammodelAccountProductTokenList().size() != 0) {
            viewPager.setCurrentItem(0);

            //reminder
            readMessageService  = null;
            startService(new Intent(this,ReadMessageService.class));
            //reminder end
        } else {
            viewPager.setCurrentItem(1);
        }

        //reminder
        badgeRefreshThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts a badge refresh every 30 s (30000 ms) through the handler. Views are
                // touched only on the handler's thread, never on this background thread.
                while(!Thread.currentThread().isInterrupted()){
                    try {
                        Thread.sleep(30000);
                        handle.sendEmptyMessage(MAINPROGRESSCOMPLETE);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        badgeRefreshThread.start();
        //reminder end


        if (PreferencesUtil.getInstance().getTeammodelAccountProductTokenList() != null && PreferencesUtil.getInstance().getTeammodelAccountProductTokenList().size() == 0) {
            // Calling run() on this thread only queues the AsyncTask, so the UI thread does not
            // block.
            startUserInfoRunnable().run();
        }
        // Clears the one-shot flag before opening the notes page, so the jump happens only once
        // per flag.
        if (PreferencesUtil.getInstance().isNotifyLogin()) {
            PreferencesUtil.getInstance().setNotifyLogin(false);
            MainDrawerNavigationMenuEventListener eventlistener = new MainDrawerNavigationMenuEventListenerImpl();
            eventlistener.onOpenEnote();
        }


    }

    @Override
    protected void onLayoutRefreshed() {
        //refresh main drawer
        if (mainDrawerNavigationMenuLayoutHandler != null) {
            mainDrawerNavigationMenuLayoutHandler.refreshLayout();
        }
    }


    private class HiTeachConnectQRCodeScanEventListener extends MainUIEventListener {

        HiTeachConnectQRCodeScanEventListener() {
            super("MAIN_ACTIVITY_HITEACH_CONNECT_QRCODE_SCAN");
        }

        @Override
        public void onScanQRCodeComplete(QRCodeScanResultHelper.CheckResult checkResult) {
            // Unregisters the listener and clears the stored id before handling, so each scan is
            // handled once; a later result with no registered id is dropped by the check in
            // onActivityResult.
            unregistEventListener(this.getId());
            PreferencesUtil.getInstance().setCurrentQRCodeScanEventListenerId("");

            // Result codes: null or 0 is invalid, 1 HiLearning, 2 HiTA, 3 Sokrates, 5 TeamModel ID
            // login, 4 other URL. Any other code does nothing. Codes 1 and 2 bring the TA tab
            // forward before connecting.
            if (checkResult == null || checkResult.resultCode == QRCodeScanResultHelper.RESULT_CODE_INVALID) {
                handleQRCodeForInvalid();
                return;
            }

            if (checkResult.resultCode == QRCodeScanResultHelper.RESULT_CODE_HILEARNING) {
                mainTabLayoutHandler.showTA();
                handleQRCodeForHiLearning(checkResult);
            } else if (checkResult.resultCode == QRCodeScanResultHelper.RESULT_CODE_HITEACH3) {
                mainTabLayoutHandler.showTA();
                handleQRCodeForHiTA(checkResult);
            } else if (checkResult.resultCode == QRCodeScanResultHelper.RESULT_CODE_SOCRATES) {
                QRCodeScanResultHelper.getInstance().handleQRCodeForSokrates(checkResult.socratesUrl, MainActivity.this);
            } else if (checkResult.resultCode == QRCodeScanResultHelper.RESULT_CODE_TEAM_MODEL_ID_LOGIN) {
                QRCodeScanResultHelper.getInstance().handleQRCodeForTeamModelIDLogin(checkResult.teamModelIDLoginUrl, MainActivity.this);
            } else if (checkResult.resultCode == QRCodeScanResultHelper.RESULT_CODE_OTHER_URL) {
                QRCodeScanResultHelper.getInstance().handleQRCodeForOtherUrl(checkResult.otherUrl, MainActivity.this);
            }
        }

        @Override
        public void onLogout() {
        }

        @Override
        public void onBackPressed() {
        }
    }


    private class MainDrawerNavigationMenuEventListenerImpl implements MainDrawerNavigationMenuEventListener {

        //############################################################
        // Implement MainDrawerNavigationMenuLayoutHandlerEvent
        //############################################################

        @Override
        public void onShowNoAuthDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage(getResources().getString(R.string.navigation_no_station_toast));
            builder.setPositiveButton(getResources().getString(R.string.navigation_no_station_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

        @Override
        public void onOpenTeammodelIdSetting(boolean isAuth) {
            closeDrawerNavigationMenu();
            if (!NetworkUtil.getInstance().hasNetworkConnection()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.hita_network_error), Toast.LENGTH_SHORT).show();
                return;
            }
            showTeammodelAccount(isAuth);
        }

        @Override
        public void onHiTAConnectQRCodeScan() {
            closeDrawerNavigationMenu();

            // While a websocket or MQTT session is live, confirming only switches to the TA tab
            // and disconnects. No scan starts, so the user must choose scan again.
            if (WebsocketClient.getInstance().isConnected() || MqttDispatcher.getInstance().mqttIsConnected()){
                AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this);

                String title = getResources().getString(R.string.connection_title);
                builder.setTitle(title);

                String content = getResources().getString(R.string.connection_content);
                builder.setMessage(content);

                String cancel = getResources().getString(R.string.connection_cancel);
                builder.setNegativeButton(cancel,null);

                String confirm = getResources().getString(R.string.connection_confirm);
                builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Switches to the TA tab before disconnecting so the user sees the
                        // disconnected state.
                        viewPager.setCurrentItem(0);
                        taContainerFragment.disconnectFromHiTeachClass();
                    }
                });
                builder.create().show();
            }else {
                viewPager.setCurrentItem(0);
                // Registers before scanning so the returning result finds this listener in the
                // map.
                registEventListener(hiTeachConnectQRCodeScanEventListener);
                startScanQRCode(hiTeachConnectQRCodeScanEventListener.getId());
            }
        }

        @Override
        public void onAppAbout() {
            closeDrawerNavigationMenu();
            Bundle bundle = new Bundle();
            // fragment_id picks the page CloseableActivity shows; 1 is used for About.
            bundle.putInt("fragment_id", 1);
            Intent intent = new Intent(MainActivity.this, CloseableActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onAppDebug() {
            closeDrawerNavigationMenu();
            Bundle bundle = new Bundle();
            // fragment_id 4 is used for the debug page.
            bundle.putInt("fragment_id", 4);
            Intent intent = new Intent(MainActivity.this, CloseableActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onIesSiteSwitch(String station, String url, String token) {
            viewPager.setCurrentItem(1);
            cloudContainerFragment.switchToSite(station, url, token);
            // The database key uses the selected token's station; it must match the station passed
            // to switchToSite, or messages come from another site's database.
            IES3DataHandler.getInstance().closeDB();
            IES3DataHandler.getInstance().initDb(ApplicationContextUtil.getContext(), PreferencesUtil.getInstance().getTeammodelAccountId() + "_" + PreferencesUtil.getInstance().getTeammodelAccountProductTokenList().get(PreferencesUtil.getInstance().getTeammodelAccountProductTokenSelectedIndex()).getStation());
            // The drawer closes before the user-info refresh runs, giving the new site's storage
            // figures.
            closeDrawerNavigationMenu(startUserInfoRunnable());


            // Records the highest message id as the last one seen and zeroes the unread count; ids
            // 3, 7, 5 give 7, and an empty list gives 0.
            Long msgId = 0l;
            List<MessageVO> msgList = IES3DataHandler.getInstance().selectMessageListAll();
            for (int i = 0; i < msgList.size(); i++) {
                if (msgList.get(i).getMessageId() > msgId) {
                    msgId = msgList.get(i).getMessageId();
                }
            }

            PreferencesUtil.getInstance().setIESLastMessageId(msgId);
            Long msgQuantity = 0l;
            PreferencesUtil.getInstance().setIesLastMessageQuantity(msgQuantity);
        }

        @Override
        public void onLogout() {
            closeDrawerNavigationMenu();
            logout();
        }

        @Override
        public void onOpenEnote() {
            closeDrawerNavigationMenu();
            Bundle bundle = new Bundle();
            // fragment_id 2 is used for the notes page.
            bundle.putInt("fragment_id", 2);
            Long msgId = 0l;

            // Same bookkeeping as a site switch: marks every stored message as seen before the
            // notes page opens.
            List<MessageVO> msgList = IES3DataHandler.getInstance().selectMessageListAll();
            for (int i = 0; i < msgList.size(); i++) {
                if (msgList.get(i).getMessageId() > msgId) {
                    msgId = msgList.get(i).getMessageId();
                }
            }

            PreferencesUtil.getInstance().setIESLastMessageId(msgId);
            Long msgQuantity = 0l;
            PreferencesUtil.getInstance().setIesLastMessageQuantity(msgQuantity);


            Intent intent = new Intent(MainActivity.this, CloseableActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onOpenSokratesObservation() {
            closeDrawerNavigationMenu();
            if (!NetworkUtil.getInstance().hasNetworkConnection()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.hita_network_error), Toast.LENGTH_SHORT).show();
                return;
            }

            showSokratesObservation();
        }

    }


    //############################################################
    // Implement MainEventProxyInterface
    //############################################################

    @Override
    public void updateMainTabIconForTAStatus(boolean isConnected) {
        int iconId = R.drawable.hita_corefunction_selected_teachingassistant_disconnected;
        if (isConnected) {
            iconId = R.drawable.hita_corefunction_selected_teachingassistant_connected;
        }
        View icon = null;
        TabLayout layout = (TabLayout) findViewById(R.id.tab_common_base);
        // Tab 0 is the TA tab. Its icon changes only when the tab exists and has a custom view.
        if (layout.getTabCount() >= 1) {
            TabLayout.Tab tab = layout.getTabAt(0);
            if (tab != null && tab.getCustomView() != null) {
                icon = tab.getCustomView().findViewById(R.id.icon);
                icon.setBackgroundResource(iconId);
            }
        }
    }

    @Override
    public void startScanQRCode(String eventListenerId) {
        //open QRCode Scan activity once permissions are granted
        PreferencesUtil.getInstance().setCurrentQRCodeScanEventListenerId(eventListenerId);
        // Marks this as the first check, so a denial shows the explanation dialog once; the
        // re-check in onRequestPermissionsResult runs with the flag cleared.
        this.isPermissionCheckFirst = true;
        permissionHelperForQRCodeScan.checkPermission(this, permissionsToCheckForQRCodeScan);
    }

    @Override
    public void showTA() {
        mainTabLayoutHandler.showTA();
    }

    @Override
    public void showTeammodelAccount(final boolean isAuth) {
        TeammodelResponseJsonObjectCallback responseCallback = new TeammodelResponseJsonObjectCallback(this.getApplicationContext()) {
            @Override
            public void onCallback(JSONObject jsonObject) {
                try {
                    // An empty ticket counts as failure. A missing "ticket" key throws
                    // JSONException and reports failure with "error".
                    if ("".equals(jsonObject.get("ticket"))) {
                        onFailed(0, null);
                        return;
                    }

                    String webUrl = PreferencesUtil.getInstance().getTeammodelServerUrlAccount();
                    if (isAuth) {
                        // The auth path is inserted before the query string; the ticket always
                        // follows as "?ticket=".
                        webUrl = webUrl + "/management/auth";
                    }
                    String url = webUrl + "?ticket=" + jsonObject.getString("ticket");
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "main");
                    bundle.putString("url", url);
                    Intent intent = new Intent(MainActivity.this, TeamModelAccountActivity.class);
                    intent.putExtras(bundle);
                    // The result returns under REQUEST_CODE_FOR_SHOW_TEAM_MODEL_ID, which triggers
                    // a fresh read of user info.
                    startActivityForResult(intent, REQUEST_CODE_FOR_SHOW_TEAM_MODEL_ID);
                } catch (JSONException e) {
                    this.onFailed(0, "error");
                    LogUtil.d("showTeammodelAccount JSONException:" + LogUtil.convertExceptionToString(e));
                }
            }

            @Override
            public void onFailed(int i, String s) {
                LogUtil.d("showTeammodelAccount onFailed:" + s);
            }
        };
        TeammodelIDHelper.getInstance().executeGetQuickLoginTicket(MainActivity.this.getApplicationContext(), responseCallback);
    }

    @Override
    public void debugQRCode(String eventListenerId) {
        //scan 暫時先用DebugQRCodeActivity來測
        PreferencesUtil.getInstance().setCurrentQRCodeScanEventListenerId(eventListenerId);

        Intent i = new Intent();
        i.setClass(MainActivity.this, DebugQRCodeMainActivity.class);
        // 1077 must match the request code checked first in onActivityResult.
        startActivityForResult(
                i, 1077);
    }

    @Override
    public void registEventListener(MainUIEventListener mainUIEventListener) {
        // Keyed by listener id; registering another listener with the same id replaces the earlier
        // one.
        eventListenerMap.put(mainUIEventListener.getId(), mainUIEventListener);
    }

    @Override
    public void unregistEventListener(String eventListenerId) {
        eventListenerMap.remove(eventListenerId);
    }


    private View initMainTab() {
        // Both tabs use the same item layout; only the icon and scale differ (0.6 for TA, 0.8 for
        // cloud).
        View taTab = getLayoutInflater().inflate(R.layout.view_ui_main_tablayout_item, null);
        taTab.findViewById(R.id.icon).setBackgroundResource(R.drawable.hita_corefunction_selected_teachingassistant_disconnected);
        taTab.findViewById(R.id.icon).setScaleX(0.6f);
        taTab.findViewById(R.id.icon).setScaleY(0.6f);
        View cloudTab = getLayoutInflater().inflate(R.layout.view_ui_main_tablayout_item, null);
        cloudTab.findViewById(R.id.icon).setBackgroundResource(R.drawable.hita_corefunction_default_iesclass);
        cloudTab.findViewById(R.id.icon).setScaleX(0.8f);
        cloudTab.findViewById(R.id.icon).setScaleY(0.8f);

        MainTabLayoutHandler.MainTabConfig taTabConfig = new MainTabLayoutHandler.MainTabConfig();
        taTabConfig.fragment = taContainerFragment;
        taTabConfig.tabView = taTab;

        MainTabLayoutHandler.MainTabConfig cloudTabConfig = new MainTabLayoutHandler.MainTabConfig();
        cloudTabConfig.fragment = cloudContainerFragment;
        cloudTabConfig.tabView = cloudTab;

        List<MainTabLayoutHandler.MainTabConfig> mainTabConfigs = new ArrayList<MainTabLayoutHandler.MainTabConfig>();
        mainTabConfigs.add(taTabConfig);
        mainTabConfigs.add(cloudTabConfig);

        // Each tab switch applies the shown fragment's layout and re-reads storage space in the
        // background.
        mainTabLayoutHandler = new MainTabLayoutHandler(this.getLayoutInflater(), viewPager, getSupportFragmentManager(), mainTabConfigs, new MainTabLayoutHandler.MainTabOnSwitchListner() {
            @Override
            public void onSwitchTab(LayoutParameter fragmentLayoutParameter) {
                refreshLayout(fragmentLayoutParameter);
                startUserInfoRunnable().run();
            }
        });
        // The view returned by init becomes the toolbar's overlap-right view in onActivityCreated.
        return mainTabLayoutHandler.init();

    }

    private View initMainDrawerNavigationMenu() {
        mainDrawerNavigationMenuLayoutHandler = new MainDrawerNavigationMenuLayoutHandler(this, this.getLayoutInflater(), getScreenWidth(), getStatusBarHeight());
        mainDrawerNavigationMenuLayoutHandler.setEventListener(new MainDrawerNavigationMenuEventListenerImpl());
        View mainDrawNavigationMenu = mainDrawerNavigationMenuLayoutHandler.init();
        return mainDrawNavigationMenu;
    }

    private void callQRCodeScanActivity() {
        Intent intent = new Intent(MainActivity.this, QRCodeScanActvity.class);
        startActivityForResult(intent, REQUEST_CODE_FOR_QRCODE_SCAN);
    }


    private void refreshLayoutForUserInfoChanged() {
        if (!NetworkUtil.getInstance().hasNetworkConnection()) {
            Toast.makeText(this.getApplicationContext(), this.getResources().getString(R.string.hita_network_error), Toast.LENGTH_SHORT).show();
            return;
        }
        TeammodelResponseCallback responseCallback = new TeammodelResponseCallback<CommonResponseGson<UserInfoReadResultGson>>(this.getApplicationContext()) {

            @Override
            public void onReceiveResult(CommonResponseGson<UserInfoReadResultGson> commonResponseGson) {
                LoadingDialogHelper.getInstance().closeDialog();
                // A null result means the account info could not be read; the scan listener id is
                // cleared and the user is logged out.
                if (commonResponseGson.getResult() == null) {
                    PreferencesUtil.getInstance().setCurrentQRCodeScanEventListenerId("");
                    logout();
                    return;
                }

                PreferencesUtil.getInstance().updateTeammodelIdAccountInfo(commonResponseGson.getResult());
                // Reads the current token before the new list is stored, because the comparison
                // below needs the station held before this refresh.
                UserInfoReadResultProductTokenGson oldProductToken = PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent();
                List<UserInfoReadResultProductTokenGson> tokenList = commonResponseGson.getResult().getProductToken();
                PreferencesUtil.getInstance().updateTeammodelIdAccountProductTokenInfo(tokenList);

                if (mainDrawerNavigationMenuLayoutHandler != null) {
                    mainDrawerNavigationMenuLayoutHandler.refreshLayout();

                    boolean hasOldProductToken = oldProductToken != null;
                    boolean hasNewProductToken = tokenList != null && tokenList.size() > 0;

                    if (hasNewProductToken) {
                        IES3DataHandler.getInstance().initDb(MainActivity.this.getApplicationContext(), PreferencesUtil.getInstance().getTeammodelAccountId() + "_" + PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation());
                    }

                    boolean hasCloudSiteChanged = false;

                    // Site-change rule. When tokens exist both before and after, the site counts
                    // as changed only if the old station is missing from the new list. When tokens
                    // exist on just one side, it has changed. When there are none on either side,
                    // nothing changes.
                    if (hasOldProductToken && hasNewProductToken) {
                        hasCloudSiteChanged = true;
                        for (UserInfoReadResultProductTokenGson product : tokenList) {
                            if (oldProductToken.getStation().equals(product.getStation())) {
                                hasCloudSiteChanged = false;
                                break;
                            }
                        }
                    } else if (hasOldProductToken) {
                        hasCloudSiteChanged = true;
                    } else if (hasNewProductToken) {
                        hasCloudSiteChanged = true;
                    }

                    if (hasCloudSiteChanged == true) {
                        cloudContainerFragment.setLayoutParameter(layoutParameterForCloudContainer);
                        cloudContainerFragment.showCloudSiteDataContainer();
                        // A tag of 1 marks the cloud container's layout, so the toolbar is redrawn
                        // only while the cloud tab is the one shown.
                        if (getLayoutParameterCopy().toolbarOverlapRightViewTag == 1) {
                            refreshLayout(cloudContainerFragment.getLayoutParameterCopy());
                        }
                    }


                }
            }

            @Override
            public void onFailed(int i, String s) {
                LoadingDialogHelper.getInstance().closeDialog();
                // Only failure code 4 logs the user out; any other code just closes the loading
                // dialog.
                if (i == 4) {
                    Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.hita_teammodel_token_invalid), Toast.LENGTH_SHORT).show();
                    logout();
                }
            }

            @Override
            public Runnable getOnUnAuthedHandler() {
                return new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MainActivity.this.getApplicationContext(), MainActivity.this.getResources().getString(R.string.hita_teammodel_token_invalid), Toast.LENGTH_SHORT).show();
                        logout();
                    }
                };
            }
        };

        Runnable preExecutor = new Runnable() {
            @Override
            public void run() {
                LoadingDialogHelper.getInstance().createDialog(MainActivity.this, MainActivity.this.getResources().getString(R.string.hita_connect_teammodel_loading));
            }
        };


        UserInfoReadCommand command = new UserInfoReadCommand(MainActivity.this.getApplicationContext(), TeammodelRequestConfig.getInstance(), responseCallback, PreferencesUtil.getInstance().getTeammodelAccountToken());
        command.setPreExecutor(preExecutor);
        command.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        command.execute();

    }


    //用戶資訊存取
    //Just log out accounts notifications and allows users to move from the present state to the new state
    private void logout() {
        // Reads the account token before clearTeammodelAccount runs, so the value saved through
        // setReminIdToken is the token of the session being closed.
        PreferencesUtil.getInstance().setReminIdToken(PreferencesUtil.getInstance().getTeammodelAccountToken());
        PreferencesUtil.getInstance().clearTeammodelAccount();
        IES3DataHandler.getInstance().closeDB();
        PreferencesUtil.getInstance().setWsHostIP("");
        WebStorage.getInstance().deleteAllData();
        // Every registered listener gets onLogout before the activity finishes.
        for (Map.Entry<String, MainUIEventListener> entry : eventListenerMap.entrySet()) {
            entry.getValue().onLogout();
        }

        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        // Opens login with NEW_TASK and CLEAR_TOP, and finish() removes this activity, so back
        // from login does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void handleQRCodeForInvalid() {
        String invalidQRCodeMessage = getResources().getString(R.string.invalid_qrcode);
        Toast.makeText(this, invalidQRCodeMessage, Toast.LENGTH_SHORT).show();
    }

    private void handleQRCodeForHiLearning(final QRCodeScanResultHelper.CheckResult scanResult) {
        checkIsDisconnectedAndNewConnect(new Runnable() {

            @Override
            public void run() {
                String host = scanResult.hiteachHost;
                String port = scanResult.hiteachPort;
                QRCodeScanResultHelper.getInstance().handleQRCodeForHiLearning(host, port, taContainerFragment);
            }
        });
    }

    private void handleQRCodeForHiTA(final QRCodeScanResultHelper.CheckResult scanResult) {
        checkIsDisconnectedAndNewConnect(new Runnable() {
            @Override
            public void run() {
                String host = scanResult.hiteachHost;
                String port = scanResult.hiteachPort;
                String deviceID = scanResult.hiteachDeviceID;
                String groupNumber = scanResult.groupNumber;
                QRCodeScanResultHelper.getInstance().handleQRCodeForHiTeach3(host, port, deviceID, groupNumber, taContainerFragment);
            }
        });
    }

    private void checkIsDisconnectedAndNewConnect(final Runnable runnableToConnect) {
        // Connects right away only when neither the websocket nor MQTT is connected. Otherwise the
        // user must confirm, and this method does not disconnect before connecting.
        if (!WebsocketClient.getInstance().isConnected() && !MqttDispatcher.getInstance().mqttIsConnected()) {
            runnableToConnect.run();
        } else {

            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(getResources().getString(R.string.connection_title))
                    .setMessage(getResources().getString(R.string.connection_content))
                    .setNegativeButton(getResources().getString(R.string.connection_cancel), null)
                    .setPositiveButton(getResources().getString(R.string.connection_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            runnableToConnect.run();
                        }
                    })
                    .create()
                    .show();
        }
    }

    private void showSokratesObservation() {

        TeammodelResponseJsonObjectCallback responseCallback = new TeammodelResponseJsonObjectCallback(this.getApplicationContext()) {
            @Override
            public void onFailed(int failFlag, String message) {
                LogUtil.d("onCallback onFailed:" + message);
                // A failed ticket request still opens the Sokrates page, only without a ticket.
                openSokratesUrl(null);

            }

            @Override
            public void onCallback(JSONObject jsonObject) {
                try {
                    if ("".equals(jsonObject.get("ticket"))) {
                        onFailed(0, null);
                        return;
                    }
                    String ticket = jsonObject.getString("ticket");
                    openSokratesUrl(ticket);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailed(0, null);
                }

            }

            private void openSokratesUrl(String ticket) {
                String url = PreferencesUtil.getInstance().getTeammodelServerUrlSokrates();
                // Picks the separator by whether the URL already has a query: "base?a=1" becomes
                // "base?a=1&ticket=T", and "base" becomes "base?ticket=T". A null or empty ticket
                // leaves the URL unchanged.
                if (ticket != null && !ticket.isEmpty()) {
                    StringBuilder sb = new StringBuilder(url);
                    if (url.contains("?")) {
                        sb.append("&");
                    } else {
                        sb.append("?");
                    }
                    sb.append("ticket=").append(ticket);
                    url = sb.toString();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                MainActivity.this.startActivity(intent);

            }
        };
        TeammodelIDHelper.getInstance().executeGetQuickLoginTicket(MainActivity.this.getApplicationContext(), responseCallback);
    }


    //############################################################
    // Implement Permission Helper
    //############################################################

    private class PermissionHelperForQRCodeScan extends PermissionHelper {

        public PermissionHelperForQRCodeScan() {
        }

        @Override
        public void checkComplete(boolean havePermission) {
            // On denial, the hint dialog appears only on the first check; its confirm button asks
            // the system under REQUEST_CODE_FOR_PERMISSION, and the answer re-enters through
            // onRequestPermissionsResult. When all permissions are held, the scanner opens at
            // once.
            if (havePermission == false) {
                if (isPermissionCheckFirst) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage(getResources().getString(R.string.qrcode_permission_hint));
                    builder.setPositiveButton(getResources().getString(R.string.qrcode_result_button_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionHelperForQRCodeScan.checkPermissionWithConfirm(MainActivity.this, permissionsToCheckForQRCodeScan, REQUEST_CODE_FOR_PERMISSION);
                        }
                    });
                    builder.show();
                }
            }

            else {
                callQRCodeScanActivity();
            }

        }
    }
}
