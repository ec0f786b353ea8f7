/*
 * Shows a three-column grid of twelve classroom-control actions and a bottom bar of four page
 * buttons, and turns each tap into a command text for SendCommandUtil or into the launch of the
 * camera, live-stream, file-picker or DC screens. While resumed, the fragment listens on both the
 * websocket client and the MQTT dispatcher, and DataParser's parsed data drives the lesson title,
 * the page counter and which grid cells are enabled. Captured videos and picked files go to
 * UploadFileService. When the upload finishes, the broadcast receiver or onUploadFileSuccessful
 * sends a movie notification, or one notification per file spaced a second apart. The grid adapter
 * is only built after the grid's first layout pass, because cell sizes come from the measured
 * view.
 */
package com.velnedor.hita.ui.ta;

import static android.app.Activity.RESULT_OK;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.velnedor.hita.FileSelectionActivity;
import com.velnedor.hita.R;
import com.velnedor.hita.cameraxbasic.fragments.CameraFragmentDirections;
import com.velnedor.hita.cameraxbasic.fragments.PermissionsFragment;
import com.velnedor.hita.ta.client.CommandGenerator;
import com.velnedor.hita.ta.client.DataParser;
import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.ta.core.UploadFileService;
import com.velnedor.hita.ta.eventsubject.HiTeachEventListener;
import com.velnedor.hita.ta.live_video.StreamCameraActivity;
import com.velnedor.hita.ta.meta.EStage;
import com.velnedor.hita.ta.meta.OperationStage;
import com.velnedor.hita.ta.meta.PageInfo;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.BottomNavigationMenuItemConfig;
import com.velnedor.hita.ui.base.LayoutInteractionInterface;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.ui.ta.dc.DCActivity;
import com.velnedor.hita.util.CommonProgressDialogHandler;
import com.velnedor.hita.util.ConstantsUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.util.ReceiverUtil;
import com.velnedor.hita.util.SendCommandUtil;
import com.velnedor.mqtt.MqttDispatcher;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Menu grid fragment for TA
 **/
public class MenuFragment extends Fragment implements HiTeachEventListener, AdapterView.OnItemClickListener {

    private GridView menuGridView;
    /**
     * Both views are looked up in onCreateView; lessonTitle is rewritten from DataParser's common
     * info in initializeUI and onReceivedCommandInfo.
     */
    private TextView lessonTitle;

    /**
     * Null until the first global layout of the grid runs setMenuScale, and replaced by a new
     * adapter on each later resume; updateButtonOperationState only notifies it when it exists.
     */
    private MenuGridAdapter menuGridAdapter;

    /**
     * Command per grid position, read by onItemClick using the clicked position, with the same
     * indices as menuGridCellStates. Three entries launch activities instead of being sent
     * directly, and the empty string at index 4 opens DCActivity.
     */
    private String[] menuGridCellCommands = {"IRS_ShowScore", "IRS_PromptQA", "IRS_ShowChart", "IRS_Buzzin", "",
            "Tool_Pickout", "IRS_Min", "IRS_ShowAns", "IRS_Pause", "Live_Video_Start", "Add_Movie_Ftp", "File_Ftp"};
    /**
     * Enabled state per cell, handed to MenuGridAdapter when it is built;
     * updateButtonOperationState overwrites its elements in place rather than replacing the array.
     */
    private EStage[] menuGridCellStates = {EStage.ENABLE, EStage.ENABLE, EStage.ENABLE, EStage.ENABLE, EStage.ENABLE, EStage.ENABLE, EStage.ENABLE,
            EStage.ENABLE, EStage.ENABLE, EStage.ENABLE, EStage.ENABLE, EStage.ENABLE};

    /**
     * Built in initBottomNavigationMenu only when a parent UIFragment exists; each button sends
     * one page control command when clicked.
     */
    private BottomNavigationMenuItemConfig bottomNavigationMenuItemPushPage;
    private BottomNavigationMenuItemConfig bottomNavigationMenuItemPrePage;
    private BottomNavigationMenuItemConfig bottomNavigationMenuItemNextPage;
    private BottomNavigationMenuItemConfig bottomNavigationMenuItemMinimizeHiteach;

    /**
     * Absolute path chosen for the next video capture; onActivityResult and both upload-complete
     * handlers read it back, so it has to keep its value until the upload finishes.
     */
    private String videoName;
    private String videoUri;
    /**
     * Builds the command strings sent from this fragment; its debug mode is copied from
     * preferences in onActivityCreated.
     */
    private CommandGenerator cmdGenerator = new CommandGenerator();
    /**
     * Index of the next file whose notification DelaySendFtpFileCommand sends; it is reset to 0
     * each time a file upload completes.
     */
    private int DelaySendFtpFileCommandCount = 0;
    /**
     * Holds the most recent command or label set by a click handler; only the control-command
     * branches pass it on to SendCommandUtil.
     */
    private String command;
    /**
     * Field-by-field copy of the operation state last applied to the grid, null until the first
     * apply; it lets repeated identical states skip the adapter refresh.
     */
    private OperationStage currentOperationState = null;

    /**
     * Original names and random target names of the last picked batch, filled together in
     * onActivityResult so index i in each refers to the same file. Being static, they are shared
     * by every instance of this fragment.
     */
    private static String[] SendFileInfo; // file original name
    private static String[] SendFileNames; // file random name

    public static MenuFragment newInstance() {
        MenuFragment fragment = new MenuFragment();
        return fragment;
    }

    public MenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates the layout and looks up the two views; the grid adapter is created later, once
     * the grid's size is known.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_ui_ta_menu, container, false);

        this.menuGridView = (GridView) v.findViewById(R.id.gridview_ui_ta_menu_grid);
        this.lessonTitle = (TextView) v.findViewById(R.id.lessonTitle);

        return v;
    }

    /**
     * initBottomNavigationMenu returns without building the buttons when there is no parent
     * fragment at this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cmdGenerator.setDebugMode(PreferencesUtil.getInstance().isDebugMode());

        this.initBottomNavigationMenu();
    }

    /**
     * Each resume re-runs initializeUI, which adds a fresh one-shot layout listener and so
     * rebuilds the adapter. It also registers the upload receiver and subscribes to both
     * transports under one listener id; onPause undoes these registrations.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(!PermissionsFragment.hasPermissions(requireContext())) {
            CameraFragmentDirections.actionCameraToPermissions();
        }
        initializeUI();

        // ACTION_UPLOAD_FILE carries a MESSAGEID extra that tells uploadFileReceiver what
        // finished; ACTION_CANCEL stops UploadFileService.
        IntentFilter uploadFileFilter = new IntentFilter();
        uploadFileFilter.addAction("ACTION_UPLOAD_FILE");
        uploadFileFilter.addAction("ACTION_CANCEL");
        if(getActivity() != null) {
            // Only broadcasts sent from inside this app reach these actions.
            ReceiverUtil.registerInternalReceiver(getActivity(), uploadFileReceiver, uploadFileFilter);
        }

        // Events from either transport arrive through the HiTeachEventListener callbacks below,
        // such as onPageInfo and onOperationState.
        WebsocketClient.getInstance().registListener(ConstantsUtil.LISTENER_ID_TA_MENU_FRAGMENT, this);
        MqttDispatcher.getInstance().registListener(ConstantsUtil.LISTENER_ID_TA_MENU_FRAGMENT, this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The listener is removed from both transports, matching the registration in onResume.
        WebsocketClient.getInstance().removeListener(ConstantsUtil.LISTENER_ID_TA_MENU_FRAGMENT);
        MqttDispatcher.getInstance().removeListener(ConstantsUtil.LISTENER_ID_TA_MENU_FRAGMENT);

        // The receiver registered in onResume is unregistered here, so it only receives while the
        // fragment is resumed.
        if(getActivity() != null) {
            getActivity().unregisterReceiver(uploadFileReceiver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Does nothing when DataParser has no instance yet, so neither the title, the state nor the
     * grid is set up on that resume. Otherwise the grid is sized inside a one-shot global layout
     * listener, because width and height are still 0 before the view is measured.
     */
    private void initializeUI() {
        if (DataParser.getInstance() == null) {
            return;
        }

        lessonTitle.setText(DataParser.getInstance().getCommonInfo().getLessonName());

        this.updateButtonOperationState();

        menuGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measured pixel sizes; for example, a 900 x 1200 grid gives cells of 300 x 300 in
                // setMenuScale.
                long width = menuGridView.getWidth();
                long height = menuGridView.getHeight();

                // Ensure you call it only once.
                menuGridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setMenuScale(width, height);
            }
        });
    }

    /**
     * Cell width is a third of the grid width and cell height a quarter of its height, giving
     * three columns by four rows for the twelve commands. Integer division drops the remainder, so
     * a width of 1000 gives 333 px columns and leaves 1 px unused. The new adapter is bound to the
     * shared menuGridCellStates array.
     */
    private void setMenuScale(long gridViewWidth, long gridViewHeight) {
        menuGridAdapter = new MenuGridAdapter(
                getActivity(), (int) (gridViewWidth / 3), (int) (gridViewHeight / 4), menuGridCellStates);
        menuGridView.setOnItemClickListener(this);
        menuGridView.setColumnWidth((int) (gridViewWidth / 3));
        menuGridView.setNumColumns(3);
        menuGridView.setAdapter(menuGridAdapter);
    }

    /**
     * Uses DataParser's operation state, or else a default in which every feature is enabled
     * except live video. It copies the twelve flags into the grid only when any of them differs
     * from the last applied copy. It then re-enables the four bottom buttons and pushes a new
     * layout parameter, holding the page title and the buttons, to the parent UIFragment.
     */
    private void updateButtonOperationState() {
        if (DataParser.getInstance() == null) {
            return;
        }

        OperationStage defaultOperationState = new OperationStage();
        defaultOperationState.setIrsShowScoreEnable(EStage.ENABLE);
        defaultOperationState.setIrsPromptQAEnable(EStage.ENABLE);
        defaultOperationState.setIrsShowChartEnable(EStage.ENABLE);
        defaultOperationState.setIrsBuzzinEnable(EStage.ENABLE);
        defaultOperationState.setToolPickoutEnable(EStage.ENABLE);
        defaultOperationState.setIrsPauseEnable(EStage.ENABLE);
        defaultOperationState.setIrsShowAnswerEnable(EStage.ENABLE);
        defaultOperationState.setIrsMinimizeEnable(EStage.ENABLE);
        defaultOperationState.setCameraEnable(EStage.ENABLE);
        defaultOperationState.setLiveVideoEnable(EStage.DISABLE);
        defaultOperationState.setMovieEnable(EStage.ENABLE);
        defaultOperationState.setSendFileEnable(EStage.ENABLE);

        OperationStage operationState = defaultOperationState;
        if (DataParser.getInstance().getOperationState() != null) {
            operationState = DataParser.getInstance().getOperationState();
        }

        // A null currentOperationState forces the first apply; after that, an unchanged set of
        // flags skips the grid update entirely.
        if (currentOperationState == null
                || currentOperationState.isIrsShowScoreEnable() != operationState.isIrsShowScoreEnable()
                || currentOperationState.isIrsPromptQAEnable() != operationState.isIrsPromptQAEnable()
                || currentOperationState.isIrsShowChartEnable() != operationState.isIrsShowChartEnable()
                || currentOperationState.isIrsBuzzinEnable() != operationState.isIrsBuzzinEnable()
                || currentOperationState.isToolPickoutEnable() != operationState.isToolPickoutEnable()
                || currentOperationState.isIrsMinimizeEnable() != operationState.isIrsMinimizeEnable()
                || currentOperationState.isIrsShowAnswerEnable() != operationState.isIrsShowAnswerEnable()
                || currentOperationState.isIrsPauseEnable() != operationState.isIrsPauseEnable()
                || currentOperationState.isCameraEnable() != operationState.isCameraEnable()
                || currentOperationState.isLiveVideoEnable() != operationState.isLiveVideoEnable()
                || currentOperationState.isMovieEnable() != operationState.isMovieEnable()
                || currentOperationState.isSendFileEnable() != operationState.isSendFileEnable()) {
            // The index mapping follows menuGridCellCommands, except that cell 4, the empty
            // command that opens DCActivity, takes the camera flag.
            menuGridCellStates[0] = operationState.isIrsShowScoreEnable();
            menuGridCellStates[1] = operationState.isIrsPromptQAEnable();
            menuGridCellStates[2] = operationState.isIrsShowChartEnable();
            menuGridCellStates[3] = operationState.isIrsBuzzinEnable();
            menuGridCellStates[5] = operationState.isToolPickoutEnable();
            menuGridCellStates[6] = operationState.isIrsMinimizeEnable();
            menuGridCellStates[7] = operationState.isIrsShowAnswerEnable();
            menuGridCellStates[8] = operationState.isIrsPauseEnable();
            menuGridCellStates[4] = operationState.isCameraEnable();
            // Only the grid cell is forced off here; currentOperationState still records the
            // received live-video flag, so the comparison above does not depend on the protocol.
            if ("CORESERVICE".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
                // disable Live Video feature for protocol 'Coreservice'
                menuGridCellStates[9] = EStage.DISABLE;
            } else {
                menuGridCellStates[9] = operationState.isLiveVideoEnable();
            }
            menuGridCellStates[10] = operationState.isMovieEnable();
            menuGridCellStates[11] = operationState.isSendFileEnable();

            // The cached copy is only updated once an adapter exists. Before the grid is built,
            // the next call sees a difference again and re-applies it, so no change is lost.
            if (getActivity() != null && menuGridAdapter != null) {
                menuGridAdapter.notifyDataSetChanged();
                menuGridView.invalidateViews();

                // The flags are copied one by one instead of keeping the reference, so a state
                // object that DataParser changes in place still compares as different next time.
                currentOperationState = new OperationStage();
                currentOperationState.setIrsShowScoreEnable(operationState.isIrsShowScoreEnable());
                currentOperationState.setIrsPromptQAEnable(operationState.isIrsPromptQAEnable());
                currentOperationState.setIrsShowChartEnable(operationState.isIrsShowChartEnable());
                currentOperationState.setIrsBuzzinEnable(operationState.isIrsBuzzinEnable());
                currentOperationState.setToolPickoutEnable(operationState.isToolPickoutEnable());
                currentOperationState.setIrsMinimizeEnable(operationState.isIrsMinimizeEnable());
                currentOperationState.setIrsShowAnswerEnable(operationState.isIrsShowAnswerEnable());
                currentOperationState.setIrsPauseEnable(operationState.isIrsPauseEnable());
                currentOperationState.setCameraEnable(operationState.isCameraEnable());
                currentOperationState.setLiveVideoEnable(operationState.isLiveVideoEnable());
                currentOperationState.setMovieEnable(operationState.isMovieEnable());
                currentOperationState.setSendFileEnable(operationState.isSendFileEnable());
            }
        }

        // update bottom navigation bar
        bottomNavigationMenuItemPushPage.enabled = true;
        bottomNavigationMenuItemPrePage.enabled = true;
        bottomNavigationMenuItemNextPage.enabled = true;
        bottomNavigationMenuItemMinimizeHiteach.enabled = true;


        if (this.getParentFragment() != null) {
            LayoutParameter layoutParameter = ((UIFragment)this.getParentFragment()).getLayoutParameterCopy();
            layoutParameter.title = this.getTitleTextForPageInfo();
            layoutParameter.bottomNavigationMenuItemConfigList = new ArrayList<>();
            layoutParameter.bottomNavigationMenuItemConfigList.add(bottomNavigationMenuItemPushPage);
            layoutParameter.bottomNavigationMenuItemConfigList.add(bottomNavigationMenuItemPrePage);
            layoutParameter.bottomNavigationMenuItemConfigList.add(bottomNavigationMenuItemNextPage);
            layoutParameter.bottomNavigationMenuItemConfigList.add(bottomNavigationMenuItemMinimizeHiteach);

            ((UIFragment)this.getParentFragment()).setLayoutParameter(layoutParameter);
            // The activity layout is refreshed only when its toolbarOverlapRightViewTag is 0;
            // otherwise only the parent fragment's stored parameter changes.
            if (getActivity() != null
                    && ((LayoutInteractionInterface)getActivity()).getLayoutParameterCopy().toolbarOverlapRightViewTag == 0) {
                ((LayoutInteractionInterface)getActivity()).refreshLayout(layoutParameter);
            }
        }
    }

    /**
     * Builds the four page buttons, each of which sends one control command through the shared
     * cmdGenerator. It installs them on the parent UIFragment with display mode 2 and the first
     * button selected. When there is no parent fragment it returns early and the button fields
     * stay null.
     */
    private void initBottomNavigationMenu() {

        UIFragment uiParentFragment = (UIFragment)this.getParentFragment();
        if (uiParentFragment == null) {
            return;
        }

        bottomNavigationMenuItemPushPage = new BottomNavigationMenuItemConfig();
        bottomNavigationMenuItemPushPage.defaultIconId = R.drawable.hita_ta_footer_pushhitechpage;
        bottomNavigationMenuItemPushPage.selectedIconId = R.drawable.hita_ta_footer_pushhitechpage;
        bottomNavigationMenuItemPushPage.enabled = true;
        bottomNavigationMenuItemPushPage.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                command = cmdGenerator.generateControlCommand("IRS_SendPage");
                SendCommandUtil.getInstance().sendHiTeachCommand(command);
            }
        };

        bottomNavigationMenuItemPrePage = new BottomNavigationMenuItemConfig();
        bottomNavigationMenuItemPrePage.defaultIconId = R.drawable.hita_ta_footer_lastpage;
        bottomNavigationMenuItemPrePage.selectedIconId = R.drawable.hita_ta_footer_lastpage;
        bottomNavigationMenuItemPrePage.enabled = true;
        bottomNavigationMenuItemPrePage.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                command = cmdGenerator.generateControlCommand("Page_Dec");
                SendCommandUtil.getInstance().sendHiTeachCommand(command);
            }
        };

        bottomNavigationMenuItemNextPage = new BottomNavigationMenuItemConfig();
        bottomNavigationMenuItemNextPage.defaultIconId = R.drawable.hita_ta_footer_nextpage;
        bottomNavigationMenuItemNextPage.selectedIconId = R.drawable.hita_ta_footer_nextpage;
        bottomNavigationMenuItemNextPage.enabled = true;
        bottomNavigationMenuItemNextPage.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                command = cmdGenerator.generateControlCommand("Page_Inc");
                SendCommandUtil.getInstance().sendHiTeachCommand(command);
            }
        };

        bottomNavigationMenuItemMinimizeHiteach = new BottomNavigationMenuItemConfig();
        bottomNavigationMenuItemMinimizeHiteach.defaultIconId = R.drawable.hita_ta_footer_minimizehitech;
        bottomNavigationMenuItemMinimizeHiteach.selectedIconId = R.drawable.hita_ta_footer_minimizehitech;
        bottomNavigationMenuItemMinimizeHiteach.enabled = true;
        bottomNavigationMenuItemMinimizeHiteach.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                command = cmdGenerator.generateControlCommand("Page_Min");
                SendCommandUtil.getInstance().sendHiTeachCommand(command);
            }
        };

        // The list order (push, previous, next, minimize) matches the list that
        // updateButtonOperationState rebuilds whenever the state changes.
        LayoutParameter layoutParameter = uiParentFragment.getLayoutParameterCopy();
        layoutParameter.bottomNavigationMenuDisplayMode = 2;
        layoutParameter.bottomNavigationMenuItemConfigList = new ArrayList<>();
        layoutParameter.bottomNavigationMenuItemConfigList.add(bottomNavigationMenuItemPushPage);
        layoutParameter.bottomNavigationMenuItemConfigList.add(bottomNavigationMenuItemPrePage);
        layoutParameter.bottomNavigationMenuItemConfigList.add(bottomNavigationMenuItemNextPage);
        layoutParameter.bottomNavigationMenuItemConfigList.add(bottomNavigationMenuItemMinimizeHiteach);
        layoutParameter.bottomNavigationMenuSelectedIndex = 0;

        uiParentFragment.setLayoutParameter(layoutParameter);
    }

    /**
     * The dispatch, auth and connection callbacks are left empty; this fragment only acts on page
     * info, operation state, command info and upload success.
     */
    @Override
    public void onMqttDispatchSuccessful(String dispatch_id) {

    }

    @Override
    public void onMqttDispatchError(Exception e) {

    }

    @Override
    public void onBindAuthStatus() {

    }

    @Override
    public void onConnectionClose() {

    }

    @Override
    public void onConnectionSuccess() {

    }

    @Override
    public void onConnectionFail() {

    }

    /**
     * Sets the page-counter title on the activity directly and also in the parent fragment's
     * layout parameter, so the parent's stored parameter matches what is shown.
     */
    @Override
    public void onPageInfo() {
        if (DataParser.getInstance() == null) {
            return;
        }

        String temp = this.getTitleTextForPageInfo();

        if (getActivity() != null) {
            ((LayoutInteractionInterface)getActivity()).setTitleText(temp);
        }

        if (this.getParentFragment() != null) {
            LayoutParameter layoutParameter = ((UIFragment)this.getParentFragment()).getLayoutParameterCopy();
            layoutParameter.title = temp;

            ((UIFragment)this.getParentFragment()).setLayoutParameter(layoutParameter);
        }
    }

    /**
     * Re-applies the grid and bottom-bar state whenever a new operation state arrives; the flag
     * comparison keeps repeated identical states from refreshing the grid.
     */
    @Override
    public void onOperationState() {
        this.updateButtonOperationState();
    }

    @Override
    public void onCommandStatus() {

    }

    /**
     * Updates only the lesson title from the newly parsed common info.
     */
    @Override
    public void onReceivedCommandInfo() {
        lessonTitle.setText(DataParser.getInstance().getCommonInfo().getLessonName());
    }

    /**
     * Handles the same completion as uploadFileReceiver, but keys on the UPLOADTYPE extra instead
     * of MESSAGEID. Values 1 and 2 match the uploadType passed in onActivityResult: 1 for the
     * captured video and 2 for the picked files. It then closes the progress dialog and shows a
     * toast.
     */
    @Override
    public void onUploadFileSuccessful(Intent intent) {
        if(intent.getAction().equals("ACTION_UPLOAD_FILE")){

            // A missing extra yields 0, which sends no notification but still closes the dialog
            // and shows the toast.
            int uploadType = intent.getIntExtra("UPLOADTYPE", 0);
            if(uploadType == 1) {
                File videoFile = new File(videoName);
                String movieCommand = cmdGenerator.generateSendMovieNotificationCommand(true, videoFile.getName());
                SendCommandUtil.getInstance().sendHiTeachCommand(movieCommand);
            } else if (uploadType == 2) {
                DelaySendFtpFileCommandCount = 0;
                DelaySendFtpFileCommand();
            }

            CommonProgressDialogHandler.getInstance().closeDialog();
            Toast.makeText(getActivity(), getResources().getString(R.string.dc_upload_file_success), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUploadFileError(Exception e) {

    }

    /**
     * Closes the progress dialog for every ACTION_UPLOAD_FILE broadcast. Message id 60000 then
     * sends the movie notification for videoName, and 61000 starts the per-file notification chain
     * at index 0; any other id only closes the dialog. ACTION_CANCEL stops the upload service.
     */
    private BroadcastReceiver uploadFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("ACTION_UPLOAD_FILE".equals(intent.getAction())){
                int messageId = intent.getIntExtra("MESSAGEID", 0);
                CommonProgressDialogHandler.getInstance().closeDialog();
                if(messageId == 60000) {
                    // Only the file name goes into the notification, not the full path; a path
                    // ending in photo/<uuid>.mp4 sends <uuid>.mp4.
                    File videoFile = new File(videoName);
                    String movieCommand = cmdGenerator.generateSendMovieNotificationCommand(true, videoFile.getName());
                    SendCommandUtil.getInstance().sendHiTeachCommand(movieCommand);
                } else if(messageId == 61000) {
                    DelaySendFtpFileCommandCount = 0;
                    DelaySendFtpFileCommand();
                }
            }else if("ACTION_CANCEL".equals(intent.getAction())){
                UploadFileService.stopService(getActivity());
            }
        }
    };

    /**
     * Formats the page counter as current/total with at least two digits, or three digits when the
     * total exceeds 99. It returns --/-- when there is no parser, no page info, or the current
     * page is -1. For example, page 7 of 12 gives 07/12, and page 7 of 120 gives 007/120; numbers
     * wider than the pattern print in full.
     */
    private String getTitleTextForPageInfo() {
        if (DataParser.getInstance() == null) {
            return "--/--";
        }

        if (DataParser.getInstance().getPageInfo() == null) {
            return "--/--";
        }

        PageInfo pageInfo = DataParser.getInstance().getPageInfo();
        if (pageInfo != null
                && pageInfo.getCurrentPageNum() != -1) {
            DecimalFormat decimalFormat = new DecimalFormat("00");
            if (pageInfo.getTotalPageCount() > 99) {
                decimalFormat = new DecimalFormat("000");
            }
            return decimalFormat.format(pageInfo.getCurrentPageNum()) + "/" + decimalFormat.format(pageInfo.getTotalPageCount());
        }

        return "--/--";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Dispatches on the command string at the clicked position. Live video opens
     * StreamCameraActivity and sends the start command with its URL. Add_Movie_Ftp starts a video
     * capture, after a one-time tip dialog. File_Ftp opens the file picker, the empty command
     * opens DCActivity, and any other command is generated and sent directly.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if(getActivity() == null) {
            return;
        }

        String position_cmd = menuGridCellCommands[position];
        if(position_cmd.equals("Live_Video_Start")) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), StreamCameraActivity.class);
            // The start command is sent right after the launch, without waiting for a result;
            // request code 51000 makes onActivityResult send Live_Video_Stop when the stream
            // screen returns.
            this.startActivityForResult(intent, 51000);
            String video_url = StreamCameraActivity.getUrl();
            command = cmdGenerator.generateControlCommand(position_cmd, video_url);
            SendCommandUtil.getInstance().sendHiTeachCommand(command);
        }
        else if (position_cmd.equals("Add_Movie_Ftp")) {
            // The flag is cleared before the dialog shows, so the tip appears at most once even if
            // it is dismissed without confirming; in that case this click starts no capture.
            if (PreferencesUtil.getInstance().isVideoTip()) { // show dialog once
                PreferencesUtil.getInstance().setVideoTip(false);
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setMessage(getActivity().getResources().getString(R.string.video_tip));
                dialog.setPositiveButton(getActivity().getResources().getString(R.string.video_tip_confirm), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dlg, int which)
                    {
                        command = "Open Movie";
                        Uri videoUri;
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // Each capture gets a fresh random file name, stored in the field so that
                        // onActivityResult and the upload handlers find the same file.
                        videoName = "/storage/emulated/0/Android/media/com.velnedor.hita/HiTA3/photo/" + UUID.randomUUID().toString() + ".mp4";
                        File videoFile = new File(videoName);
                        // The camera app writes into this folder, so it must exist.
                        videoFile.getParentFile().mkdirs();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            videoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", videoFile);
                        } else {
                            videoUri = Uri.fromFile(videoFile);
                        }

                        // Quality is set only for preference values 0 and 1; any other value
                        // leaves the camera app's own default.
                        if (PreferencesUtil.getInstance().getVideoQuality() == 0)
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); // [0 / 1] is LOW/HIGH
                        if (PreferencesUtil.getInstance().getVideoQuality() == 1)
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // [0 / 1] is LOW/HIGH
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                        // EXTRA_DURATION_LIMIT is in seconds, so a recording stops after 30 s.
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                        // Request code 50000 routes the result to the video-upload branch of
                        // onActivityResult.
                        startActivityForResult(intent, 50000);
                    }
                });
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
            else {
                // Same capture setup as the tip dialog's confirm button, used on every click once
                // the tip has been shown.
                command = "Open Movie";
                Uri videoUri;
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                videoName = "/storage/emulated/0/Android/media/com.velnedor.hita/HiTA3/photo/" + UUID.randomUUID().toString() + ".mp4";
                File videoFile = new File(videoName);
                // The camera app writes into this folder, so it must exist.
                videoFile.getParentFile().mkdirs();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    videoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", videoFile);
                } else {
                    videoUri = Uri.fromFile(videoFile);
                }

                if (PreferencesUtil.getInstance().getVideoQuality() == 0)
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); // [0 / 1] is LOW/HIGH
                if (PreferencesUtil.getInstance().getVideoQuality() == 1)
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // [0 / 1] is LOW/HIGH
                intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                startActivityForResult(intent, 50000);
            }
        }
        else if (position_cmd.equals("File_Ftp")) {
            // The picker's result comes back under request code 52000, with the chosen files in
            // the upload extra.
            command = "Open File";
            Intent intent = new Intent();
            intent.setClass(getActivity(), FileSelectionActivity.class);
            this.startActivityForResult(intent, 52000);
        }
        else if(!position_cmd.equals("")) {
            command = cmdGenerator.generateControlCommand(position_cmd);
            SendCommandUtil.getInstance().sendHiTeachCommand(command);
        }
        else {
            // Reached only for the empty command at index 4, whose enabled state comes from the
            // camera flag.
            command = "Open DC page";
            Intent intent = new Intent();
            intent.setClass(getActivity(), DCActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Handles the three launches made in onItemClick. Code 50000 uploads the captured video if the
     * file exists, and 51000 sends Live_Video_Stop whatever the result code. Code 52000 uploads
     * the picked files under fresh random names.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50000) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                File videoFile = new File(videoName);
                if (videoFile.exists()) {
                    // This local holds only the file name and shadows the field; the full source
                    // path is still taken from this.videoName.
                    String videoName = videoFile.getName();
                    // Upload type 1 marks a video; its target name is the file's own name, which
                    // is already random.
                    uploadFilesToFtpServer(new String[] {this.videoName}, new String[] {videoName}, 1);
                }
            }
        }
        else if(requestCode == 51000){
            String stopCommand = cmdGenerator.generateControlCommand("Live_Video_Stop");
            SendCommandUtil.getInstance().sendHiTeachCommand(stopCommand);
        }
        else if (requestCode == 52000) {

            if (resultCode != RESULT_OK) {
                return;
            }

            // The picker returns an ArrayList of File under the upload extra; an empty list
            // returns without uploading or touching the stored names.
            ArrayList<File> selectedFiles = (ArrayList<File>)data.getSerializableExtra("upload");
            if (selectedFiles.size() <= 0) {
                return;
            }

            String[] filePath = new String[selectedFiles.size()];
            String[] fileName = new String[selectedFiles.size()];
            String[] targetFileName = new String[selectedFiles.size()];

            for (int index = 0; index < filePath.length; index++) {
                filePath[index] = selectedFiles.get(index).getAbsolutePath();
                fileName[index] = selectedFiles.get(index).getName();
                // Target names keep only the extension, so report.final.pdf becomes a random UUID
                // followed by .pdf, because getExtName takes the text after the last dot.
                targetFileName[index] = UUID.randomUUID().toString() + "." + getExtName(selectedFiles.get(index).getName());

            }
            // Both arrays are kept for DelaySendFtpFileCommand, which runs after the upload
            // completes; a new pick replaces them.
            SendFileInfo = fileName;
            SendFileNames = targetFileName;

            // Source paths and target names are parallel arrays of equal length, and type 2 marks
            // a file upload.
            uploadFilesToFtpServer(filePath, targetFileName, 2);
        }
    }

    /**
     * Returns the text after the last dot of the final path segment: photo.jpg gives jpg, and
     * a.b.tar gives tar. With no dot, lastIndexOf gives -1, so the start is 0 and the whole name
     * comes back; README gives README. A trailing dot gives the empty string.
     */
    public String getExtName(String fileFullName) {
        File file = new File(fileFullName);
        int lastIndexOf = file.getName().lastIndexOf('.') + 1;
        int Len = file.getName().length();

        return file.getName().substring(lastIndexOf, Len);
    }

    /**
     * Starts the background upload first and then shows a progress dialog, which the
     * upload-complete handlers close.
     */
    public void uploadFilesToFtpServer(String[] filePath, String[] targetFileName, int uploadType) {

        UploadFileService.startUploadFile(getActivity(), filePath, targetFileName, uploadType);

        String message = getString(R.string.dc_wait_for_upload_file);
        CommonProgressDialogHandler.getInstance().createDialog(getActivity(), message);
    }


    /**
     * Sends the notification for the file at DelaySendFtpFileCommandCount, then advances the
     * counter. While files remain, it schedules itself again after 1000 ms. Each notification
     * carries the original name, the random target name and its extension, with 0L and fixed text
     * for the remaining arguments.
     */
    private void DelaySendFtpFileCommand() {
        String filename = cmdGenerator.generateSendFileNotificationCommand(true,
                SendFileInfo[DelaySendFtpFileCommandCount],
                SendFileNames[DelaySendFtpFileCommandCount],
                getExtName(SendFileNames[DelaySendFtpFileCommandCount]),
                0L,
                "1990_01_01_01_01_01",
                "None");
        SendCommandUtil.getInstance().sendHiTeachCommand(filename);

        DelaySendFtpFileCommandCount++;

        // With three files, index 0 is sent at once, 1 after one second and 2 after two seconds;
        // the counter then reaches 3 and the chain stops.
        if (DelaySendFtpFileCommandCount >= SendFileInfo.length){
            return;
        }

        // A Handler built without a looper argument binds to the calling thread's looper, so each
        // follow-up call runs on the thread that started the chain.
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        DelaySendFtpFileCommand();
                    }
                },
                1000);
    }
}
