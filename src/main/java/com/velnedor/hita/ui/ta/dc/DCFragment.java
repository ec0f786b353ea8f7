/*
 * Lets the user fill the cells of a selectable picture grid with images and upload them, with grid
 * layout, thumbnails and file bookkeeping handed to DCGridHandler. The host first passes screen
 * metrics through setAndCalculateGridDimension and setSmallCellNumberDimension, which fill static
 * sizing fields shared by every instance. onCreate builds the grid handler and registers a
 * broadcast receiver, and onActivityCreated wires the controls, loads the default grid, adjusts
 * layout for three screen setups and registers with MqttDispatcher. Picker results reach the
 * handler through onActivityResult, and the upload button starts UploadImageService, whose
 * broadcasts drive toasts, thumbnails and, on success, a picture notification command and a grid
 * reload. onDestroy undoes both registrations.
 */
package com.velnedor.hita.ui.ta.dc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.velnedor.commonutils.commoninterface.DeviceDimensionInterface;
import com.velnedor.commonutils.device.SystemInfoUtils;
import com.velnedor.commonutils.utils.UIHelper;
import com.velnedor.graphic.interfacedef.GraphicInterface;
import com.velnedor.hita.R;
import com.velnedor.hita.ta.client.CommandGenerator;
import com.velnedor.hita.ta.client.DataParser;
import com.velnedor.hita.ta.core.UploadImageService;
import com.velnedor.hita.ta.eventsubject.HiTeachEventListener;
import com.velnedor.hita.ta.meta.CommandStatus;
import com.velnedor.hita.ta.meta.CommonInfo;
import com.velnedor.hita.util.CommonProgressDialogHandler;
import com.velnedor.hita.util.ConstantsUtil;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.util.ReceiverUtil;
import com.velnedor.hita.util.SendCommandUtil;
import com.velnedor.mqtt.MqttDispatcher;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class DCFragment extends Fragment implements GraphicInterface,DeviceDimensionInterface, HiTeachEventListener {

    private static final String TAG = "DCFragment";

    private LinearLayout dcHintLayout;
    private FrameLayout dcSourceSwitchFrameArea;
    private FrameLayout dcPictureGridArea;
    private TextView panelSpaceView;
    private ImageView thumbImageView;
    private LinearLayout dcGridSwitchArea;
    private Switch sourceSwitch;
    private ImageButton backBtn;
    private ImageButton uploadBtn;
    private int buttonResID;
    /**
     * One slot per entry of ConstantsUtil.GRID_CELL_NUMBER; the array's length sets how many
     * consecutive button ids onActivityCreated wires.
     */
    private ImageButton[] gridSwitchButtons = new ImageButton[ConstantsUtil.GRID_CELL_NUMBER.length];
    private GridView pictureGrid;
    private DCGridHandler gridHandler;
    /**
     * Static, so widths computed through any instance are seen by all instances; filled by
     * calculatePictureGridDimension and handed to DCGridHandler in onCreate.
     */
    private static int[] gridCellWidths = new int[ConstantsUtil.GRID_COLUMN_NUMBER.length];
    private static int gridTopBottomPadding;
    private static int gridLeftRightPadding;
    private static int cellRightMargin;
    private static int cellBottomMargin;
    private static int cellNumberTextViewWidth;
    private static int cellNumberTextViewMargin;
    private static int displayViewWidth;
    private static float cellNumberTextSize;
    /**
     * These static metrics are set from outside through the two set...Dimension methods, not
     * derived from the fragment's own view.
     */
    private static int dpi;
    private int gridAvailableWidth;

    private int largeCellWidth;
    private int mediumCellWidth;
    private int smallCellWidth;
    private boolean isLowHeapSize = false;

    private ViewGroup.LayoutParams viewGroupParams;
    private LinearLayout.LayoutParams linearLayoutParams;
    private Toast toastMessage;
    private ProgressDialog progressDialog;
    /**
     * Default source type; onActivityCreated checks the source switch only when this equals 81001.
     */
    private int sourceType = 81001;
    /**
     * Current grid type, changed by the grid switch buttons and reloaded after a successful upload
     * so the user's chosen grid comes back.
     */
    private int gridType = 82001;
    private CommandGenerator cmdGenerator = new CommandGenerator();
    private CommandStatus commandStatus;
    private String command;
    private byte[] commandByteArray;
    /**
     * Width and height joined by an underscore; replaced from the upload result before each
     * notification command is built.
     */
    private String imageDimensionString = "1024_768";
    private int statusCode;
    private ByteArrayOutputStream outputStream = null;
    private byte[] imageByteArray = null;
    private String photoPath = "/storage/emulated/0/Android/media/com.velnedor.hita/HiTA3/photo/";
    private String[] imageFilePaths;
    private String[] uploadFilePaths;
    /**
     * True while the upload button is meant to be hidden; the first thumbnail set clears it so the
     * button is only made visible once.
     */
    private boolean hideUploadBtn = true;
    private CommonInfo commonInfo = new CommonInfo();
    private String lastSubCommand;
    private int imageIndex;
    private ArrayList<Uri> photoPaths;

    public static DCFragment newInstance() {
        DCFragment dcFragment = new DCFragment();
        return dcFragment;
    }

    /**
     * Stores the screen metrics in the static fields and then recomputes the per-grid cell widths,
     * so the padding and margin must be set before calculatePictureGridDimension reads them.
     */
    public void setAndCalculateGridDimension(int dpi, int displayViewWidth, int gridLeftRightPadding, int cellRightMargin, int gridTopBottomPadding, int cellBottomMargin){
        this.dpi = dpi;
        this.displayViewWidth = displayViewWidth;
        this.gridLeftRightPadding = gridLeftRightPadding;
        this.cellRightMargin = cellRightMargin;
        this.gridTopBottomPadding = gridTopBottomPadding;
        this.cellBottomMargin = cellBottomMargin;
        calculatePictureGridDimension();
    }

    /**
     * Only stores the values; the getters below return them unchanged.
     */
    public void setSmallCellNumberDimension(float cellNumberTextSize, int cellNumberTextViewWidth, int cellNumberTextViewMargin){

        this.cellNumberTextSize = cellNumberTextSize;
        this.cellNumberTextViewWidth = cellNumberTextViewWidth;
        this.cellNumberTextViewMargin = cellNumberTextViewMargin;

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtil.d("DCFragment onCreate");
        // The handler receives the static gridCellWidths array and this fragment; the activity is
        // passed as both of its first two arguments.
        gridHandler = new DCGridHandler(getActivity(), getActivity(), gridCellWidths, this);
        gridHandler.setStoragePath(photoPath);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPLOAD_IMAGE");
        intentFilter.addAction("ACTION_IMAGE_THUMBNAIL");
        intentFilter.addAction("ACTION_CANCEL");
        // Registered here and unregistered in onDestroy, so thumbnail and upload broadcasts are
        // received for the fragment's whole life, even while its view is not shown.
        ReceiverUtil.registerInternalReceiver(getActivity(), uploadFileReceiver, intentFilter);
        LogUtil.d("DCFragment onCreate end");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("DCFragment onCreateView");
        // Only looks up views here; listeners and sizes are applied in onActivityCreated, once the
        // grid handler from onCreate exists.
        View fragmentView = inflater.inflate(R.layout.fragment_ui_ta_dc, container, false);
        sourceSwitch = (Switch) fragmentView.findViewById(R.id.sourceSwitch);
        backBtn = (ImageButton) fragmentView.findViewById(R.id.backBtn);
        uploadBtn = (ImageButton) fragmentView.findViewById(R.id.uploadDCBtn);
        dcHintLayout = (LinearLayout) fragmentView.findViewById(R.id.dcHintLayout);
        pictureGrid = (GridView) fragmentView.findViewById(R.id.pictureGrid);
        dcSourceSwitchFrameArea = (FrameLayout) fragmentView.findViewById(R.id.dcSourceSwitchFrameArea);
        dcPictureGridArea = (FrameLayout) fragmentView.findViewById(R.id.dcPictureGridArea);
        panelSpaceView = (TextView) fragmentView.findViewById(R.id.panelSpace);
        thumbImageView = (ImageView) fragmentView.findViewById(R.id.thumbImageView);
        dcGridSwitchArea = (LinearLayout)  fragmentView.findViewById(R.id.dcGridSwitchArea);

        LogUtil.d("DCFragment onCreateView end");
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtil.d("DCFragment onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        sourceSwitch.setOnCheckedChangeListener(sourceSwitchOnChangedListener);
        // Setting the checked state after attaching the listener means the listener also fires if
        // the state changes, pushing the starting source type into the grid handler.
        sourceSwitch.setChecked(sourceType == 81001);

        backBtn.setOnClickListener(controlButtonsOnClickListener);
        uploadBtn.setOnClickListener(controlButtonsOnClickListener);

        //Initialize grid view, Set default grid to GRID_1
        gridHandler.setResourceAfterFragmentViewCreated(dcHintLayout);
        // The handler needs the hint layout and grid view before loadGrid, since it draws into
        // them.
        gridHandler.setPictureGrid(pictureGrid);
        gridHandler.loadGrid(gridType);

        buttonResID = R.id.grid1Btn;

        // Grid switch buttons have consecutive resource ids starting at grid1Btn
        for (ImageButton imgBtn : gridSwitchButtons) {
            // Looks up the buttons by incrementing the resource id from grid1Btn; if the generated
            // ids are not consecutive, findViewById returns null and setOnClickListener throws.
            imgBtn = (ImageButton) getView().findViewById(buttonResID);
            imgBtn.setOnClickListener(gridSwitchBtnOnClickListener);
            buttonResID++;
        }

        //Adjust DC Fragment dimensions for specific screens
        if(displayViewWidth == 480) {
            //Reduce source switch area height about 30 pixels
            viewGroupParams = dcSourceSwitchFrameArea.getLayoutParams();
            // Only three screen setups are adjusted: width 480, width 720 with dpi from 240 up to
            // 319, and width 1080 with dpi exactly 320; all others keep the XML sizes. The changes
            // are raw pixels added to or taken from the layout params.
            viewGroupParams.height = viewGroupParams.height - 30;
            dcSourceSwitchFrameArea.setLayoutParams(viewGroupParams);

            //Reduce panelSpaceView width about 60 pixels
            viewGroupParams = panelSpaceView.getLayoutParams();
            viewGroupParams.width = viewGroupParams.width - 60;
            panelSpaceView.setLayoutParams(viewGroupParams);

            //Reduce grid view size about 60 pixels
            viewGroupParams = dcPictureGridArea.getLayoutParams();
            viewGroupParams.height = viewGroupParams.height - 60;
            dcPictureGridArea.setLayoutParams(viewGroupParams);

            viewGroupParams = dcGridSwitchArea.getLayoutParams();
            viewGroupParams.height = viewGroupParams.height - 50;
            dcGridSwitchArea.setLayoutParams(viewGroupParams);
        } else if (displayViewWidth == 720 && (dpi >= 240 && dpi < 320 )) {
            //Increase panelSpaceView width about 100 pixels
            viewGroupParams = panelSpaceView.getLayoutParams();
            // With dpi 240 to 319, for example 280, this branch widens the panel space and
            // enlarges the grid area instead of shrinking them.
            viewGroupParams.width = viewGroupParams.width + 100;
            panelSpaceView.setLayoutParams(viewGroupParams);

            //Increase grid view size about 180 pixels
            viewGroupParams = dcPictureGridArea.getLayoutParams();
            viewGroupParams.height = viewGroupParams.height + 180;
            dcPictureGridArea.setLayoutParams(viewGroupParams);

            //Increase thumbImageView margin
            viewGroupParams = thumbImageView.getLayoutParams();
            // Copying into new LinearLayout.LayoutParams keeps the existing width, height and
            // margins, so the += lines add to the margins set in XML.
            linearLayoutParams = new LinearLayout.LayoutParams(viewGroupParams);
            linearLayoutParams.topMargin += 40;         //add top outside margin 40 pixels
            linearLayoutParams.leftMargin += 80;        //add left outside margin 80 pixels
            linearLayoutParams.bottomMargin += 180;     //add bottom outside margin 180 pixels
            thumbImageView.setLayoutParams(linearLayoutParams);

            viewGroupParams = dcGridSwitchArea.getLayoutParams();
            viewGroupParams.height = viewGroupParams.height + 50;
            dcGridSwitchArea.setLayoutParams(viewGroupParams);

        } else if (displayViewWidth == 1080 && dpi == 320) {
            //Increase grid view size about 400 pixels
            viewGroupParams = dcPictureGridArea.getLayoutParams();
            // Only the grid area height, the thumbnail margins and the switch area height change
            // here; the source switch area and panel space keep their XML sizes.
            viewGroupParams.height = viewGroupParams.height + 400;
            dcPictureGridArea.setLayoutParams(viewGroupParams);

            //Increase thumbImageView margin
            viewGroupParams = thumbImageView.getLayoutParams();
            linearLayoutParams = new LinearLayout.LayoutParams(viewGroupParams);
            linearLayoutParams.topMargin += 120;         //add top outside margin 120 pixels
            linearLayoutParams.leftMargin += 80;        //add left outside margin 80 pixels
            linearLayoutParams.bottomMargin += 200;     //add bottom outside margin 200 pixels
            thumbImageView.setLayoutParams(linearLayoutParams);

            viewGroupParams = dcGridSwitchArea.getLayoutParams();
            viewGroupParams.height = viewGroupParams.height + 90;
            dcGridSwitchArea.setLayoutParams(viewGroupParams);

        }


        // One Toast is created and reused; displayStatusMessage only changes its text, so a new
        // message replaces the one on screen instead of queuing.
        toastMessage = Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT);
        toastMessage.setGravity(Gravity.CENTER, 0, 0);

        //registerListener
        MqttDispatcher.getInstance().registListener(ConstantsUtil.LISTENER_ID_TA_DC_FRAGMENT, this);
        LogUtil.d("DCFragment onActivityCreated End");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("DCFragment onActivityResult");
        LogUtil.d("onActivityResult requestCode = " +requestCode);
        LogUtil.d("onActivityResult resultCode = " +resultCode);
        if(data == null){
            LogUtil.d("onActivityResult intent Data is null = " +resultCode);
        } else  if(data.getParcelableArrayListExtra("SELECTED_PHOTOS") != null) {
            LogUtil.d("onActivityResult  data  = " + data.getParcelableArrayListExtra("SELECTED_PHOTOS"));
        } else {
            LogUtil.d("onActivityResult  data id other!!");
        }

        // Make sure the request was successful
        if (requestCode == 11100 && resultCode == Activity.RESULT_OK) {
            // Any Throwable from reading the thumbnail is caught with no message, so the method
            // goes on to the request 233 check.
            try {
                gridHandler.getThumbnailFromImageFile(data);
            } catch (Throwable e) {
            }
        }
        // Request 233 also needs non-null data; a null or empty SELECTED_PHOTOS list makes no call
        // to the handler.
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && null != data) {
            photoPaths = new ArrayList<>();
            photoPaths = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            if (photoPaths != null && !photoPaths.isEmpty()) {
                gridHandler.getThumbnailFromSelectFile(photoPaths);
            }
        }
        LogUtil.d("DCFragment onActivityResult End");
    }

    @Override
    public void onResume()
    {
        LogUtil.d("DCFragment onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        LogUtil.d("DCFragment onDestroy");
        // Teardown mirrors setup: handler resources, the receiver from onCreate, then the MQTT
        // listener from onActivityCreated.
        gridHandler.cleanResources();
        getActivity().unregisterReceiver(uploadFileReceiver);
        MqttDispatcher.getInstance().removeListener(ConstantsUtil.LISTENER_ID_TA_DC_FRAGMENT);
        super.onDestroy();
    }

    /**
     * Each width reserves one cell right margin per column plus the side padding before dividing.
     * Example with width 720, padding 20, margin 10: large = 720 - 30 = 690, medium = (720 - 40) /
     * 2 = 340, small = (720 - 50) / 3 = 223. The division is on ints, so the result is truncated
     * before Math.round, which changes nothing.
     */
    private void calculatePictureGridDimension() {
        LogUtil.d("DCFragment calculatePictureGridDimension");
        gridAvailableWidth = displayViewWidth - (gridLeftRightPadding * 1 + cellRightMargin * 1);
        largeCellWidth = Math.round(gridAvailableWidth / 1);
        gridAvailableWidth = displayViewWidth - (gridLeftRightPadding * 1 + cellRightMargin * 2);
        mediumCellWidth = Math.round(gridAvailableWidth / 2);
        gridAvailableWidth = displayViewWidth - (gridLeftRightPadding * 1 + cellRightMargin * 3);
        smallCellWidth = Math.round(gridAvailableWidth / 3);
        // Index 0 holds one column, indexes 1 and 2 two columns, and indexes 3 and 4 three
        // columns.
        gridCellWidths[0] = largeCellWidth;
        gridCellWidths[1] = gridCellWidths[2] = mediumCellWidth;
        gridCellWidths[3] = smallCellWidth;
        gridCellWidths[4] = smallCellWidth;
    }

    private CompoundButton.OnCheckedChangeListener sourceSwitchOnChangedListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked maps to source type 81001 and unchecked to 81002; setThumbnailForCurrentCell
            // later branches on this value.
            if (isChecked == true) {
                gridHandler.setSourceType(81001);
            } else {
                gridHandler.setSourceType(81002);
            }
        }
    };

    private View.OnClickListener controlButtonsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();

            // Casts the host to DCActivity, so the fragment must be attached to that activity
            // class.
            if (id == R.id.backBtn) {
                ((DCActivity)getActivity()).backPress();
            }

            //Do upload image
            if (id == R.id.uploadDCBtn) {
                // The two ids are checked separately, but one view has only one id, so at most one
                // branch runs.
                handleUploadPictures();
            }
        }
    };

    private void handleUploadPictures() {
        LogUtil.d("DCFragment handleUploadPictures ");
        imageFilePaths = gridHandler.getImageFilePaths();
        uploadFilePaths = gridHandler.getUploadFilePaths();
        commonInfo = DataParser.getInstance().getCommonInfo();
        // Upload size comes from the recommended picture size in DataParser's CommonInfo; if
        // either side is zero or negative, both fall back to 1024 by 768.
        int screenWidth = commonInfo.getRecommendPictureSize().x;
        int screenHeight = commonInfo.getRecommendPictureSize().y;
        if ((screenWidth <= 0) || (screenHeight <= 0)) {
            screenWidth = 1024;
            screenHeight = 768;
        }
        new UploadImageService();
        isLowHeapSize = SystemInfoUtils.detectLowHeapSize();
        // Starts the upload and then shows a blocking progress dialog; the dialog is closed when
        // ACTION_UPLOAD_IMAGE arrives in uploadFileReceiver or onUploadFileSuccessful runs.
        UploadImageService.startUploadImages(getActivity(), imageFilePaths, uploadFilePaths, screenWidth, screenHeight, isLowHeapSize);
        String message = getString(R.string.dc_wait_for_upload_file);
        CommonProgressDialogHandler.getInstance().createDialog(getActivity(), message);
    }

    private View.OnClickListener gridSwitchBtnOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each button sets a grid type from 82001 to 82005 in order, grid1Btn through
            // grid9Btn, and loads it; other ids do nothing.
            switch (v.getId()) {
                case R.id.grid1Btn:
                    gridType = 82001;
                    gridHandler.loadGrid(gridType);
                    break;
                case R.id.grid2Btn:
                    gridType = 82002;
                    gridHandler.loadGrid(gridType);
                    break;
                case R.id.grid4Btn:
                    gridType = 82003;
                    gridHandler.loadGrid(gridType);
                    break;
                case R.id.grid6Btn:
                    gridType = 82004;
                    gridHandler.loadGrid(gridType);
                    break;
                case R.id.grid9Btn:
                    gridType = 82005;
                    gridHandler.loadGrid(gridType);
                    break;
            }
        }
    };

    private BroadcastReceiver uploadFileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d("uploadFileReceiver onReceive");
            // A missing MESSAGEID reads as 0, which matches no case and so falls to the failure
            // branch for uploads or the system error branch for thumbnails.
            final int messageID = intent.getIntExtra("MESSAGEID", 0);
            LogUtil.d("uploadFileReceiver onReceive messageID = " + messageID);
            String messageString = intent.getStringExtra("EXCEPTIONMESSAGEID");
            if (messageString != null && !messageString.equals("")) {
                LogUtil.d("uploadFileReceiver onReceive messageString = " + messageString);
            }
            String imageFilePath = intent.getStringExtra("IMAGEFILEPATH");
            if (imageFilePath != null && !imageFilePath.equals("")) {
                LogUtil.d("uploadFileReceiver onReceive imageFilePath = " + imageFilePath);
            } else {
                LogUtil.d("uploadFileReceiver onReceive imageFilePath is null!!");
            }
            if (intent.getAction().equals("ACTION_UPLOAD_IMAGE")) {
                // The upload progress dialog is closed before any result is shown, whatever the
                // message id.
                CommonProgressDialogHandler.getInstance().closeDialog();

                if (messageID == 53004) {
                    displayStatusMessage(getString(R.string.dc_upload_file_success));
                    int imageWidth = intent.getIntExtra("SCALEDIMAGEDIMENSION_W", 0);
                    int imageHeight = intent.getIntExtra("SCALEDIMAGEDIMENSION_H", 0);
                    Point scaledImageDimension = new Point(imageWidth, imageHeight);
                    // The dimension string must be set before sendUploadNotification, which puts
                    // it into the command; missing extras give "0_0".
                    setImageDimensionString(scaledImageDimension);
                    sendUploadNotification();
                    // Grid type 82000 is loaded first and then the current gridType, so the grid
                    // is rebuilt with the same layout the user chose.
                    gridHandler.loadGrid(82000);
                    gridHandler.loadGrid(gridType);
                } else if (messageID == 41005){
                    displayStatusMessage(getString(R.string.dc_no_storage_space));
                } else if (messageID ==  82102
                           || messageID ==  51007) {
                        displayStatusMessage(getString(R.string.dc_upload_timeout));
                } else if (messageID ==  82101) {
                    displayStatusMessage(getString(R.string.dc_upload_interrupted));
                } else {
                    displayStatusMessage(getString(R.string.dc_upload_file_failure));
                }
            } else if (intent.getAction().equals("ACTION_IMAGE_THUMBNAIL") ) {
                // Closes the dialog from displayProgressDialogHint before handling the thumbnail
                // result.
                hideProgressDialogHint();
                if (messageID == 41001) {
                    // Only id 41001 places the thumbnail; the path may be null here, and it is
                    // passed on as is.
                    setThumbnailForCurrentCell(imageFilePath);
                } else if (messageID == 66502){
                    displayStatusMessage(getString(R.string.dc_cloud_album_not_supported));
                } else {
                    displayStatusMessage(getString(R.string.dc_system_error));
                }
            } else if ("ACTION_CANCEL".equals(intent.getAction())) {
                // A cancel broadcast stops the upload service; the progress dialog is not closed
                // in this branch.
                UploadImageService.stopService(getActivity());
            }
        }
    };

    public void sendUploadNotification() {
        LogUtil.d("DCFragment sendUploadNotification ");
        // The command carries the cell count, the image size string and the handler's cell
        // positions with file names, and is built even when it is not sent.
        command = cmdGenerator.generateSendPictureNotificationCommand(true, gridHandler.getNumOfCells(), imageDimensionString, gridHandler.getCellPosAndFileNames());
        // In DC dev mode the command is built but not sent.
        if (!PreferencesUtil.getInstance().isDcDevMode()) {
           SendCommandUtil.getInstance().sendHiTeachCommand(command);
        }
    }

    public void displayStatusMessage(String message) {
        LogUtil.d("DCFragment displayStatusMessage ");
        // Before onActivityCreated the Toast is null, so messages are silently dropped.
        if (toastMessage != null) {
            toastMessage.setText(message);
            toastMessage.show();
        }
    }

    public void hideUploadButton() {
        LogUtil.d("DCFragment hideUploadButton ");
        // INVISIBLE keeps the button's layout space, so the surrounding controls do not shift when
        // it hides or shows.
        uploadBtn.setVisibility(View.INVISIBLE);
        hideUploadBtn = true;
    }

    public void displayProgressDialogHint(int messageResID) {
        LogUtil.d("DCFragment displayProgressDialogHint ");
        // Wraps the resource text in an h1 tag for the HTML-styled dialog from UIHelper; a second
        // call replaces the stored dialog reference.
        String description = "<h1>" + getText(messageResID).toString() + "</h1>";
        progressDialog = UIHelper.createHTMLStyleProgressDialog(getActivity(), description);
    }

    public void hideProgressDialogHint() {
        LogUtil.d("DCFragment hideProgressDialogHint ");
        // Clearing the reference after dismiss makes repeat calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Synchronized on the fragment so that placing a thumbnail and recording its path happen as
     * one step per call.
     */
    public synchronized void setThumbnailForCurrentCell(String currentImageFilePath) {
        LogUtil.d("DCFragment setThumbnailForCurrentCell ");
        // Source type 81001 uses setThumbnailForCurrentCell and any other type uses
        // setThumbnailCurrentCellImage; both then record the current cell's position with the
        // image path.
        if (gridHandler.getSourceType() == 81001) {
            gridHandler.setThumbnailForCurrentCell();
            gridHandler.putCellPosAndImageFilePathIntoMap(currentImageFilePath);
        } else {
            gridHandler.setThumbnailCurrentCellImage();
            gridHandler.putCellPosAndImageFilePathIntoMap(currentImageFilePath);
        }
        // Shows the upload button on the first thumbnail after it was hidden; hideUploadButton
        // sets the flag again.
        if (hideUploadBtn) {
            uploadBtn.setVisibility(View.VISIBLE);
            hideUploadBtn = false;
        }
    }

    public void setImageDimensionString(Point scaledImageDimension) {
        LogUtil.d("DCFragment setImageDimensionString ");
        // For example a point of 1280 by 720 gives "1280_720".
        imageDimensionString = scaledImageDimension.x + "_" + scaledImageDimension.y;
    }

    public int getCellRightMargin() {
        LogUtil.d("DCFragment getCellRightMargin ");
        return cellRightMargin;
    }

    public int getCellBottomMargin() {
        LogUtil.d("DCFragment getCellBottomMargin ");
        return cellBottomMargin;
    }

    public float getCellNumberTextSize() {
        LogUtil.d("DCFragment getCellNumberTextSize ");
        return cellNumberTextSize;
    }

    public int getCellNumberTextViewWidth() {
        LogUtil.d("DCFragment getCellNumberTextViewWidth ");
        return cellNumberTextViewWidth;
    }

    public int getCellNumberTextViewMargin() {
        LogUtil.d("DCFragment getCellNumberTextViewMargin ");
        return cellNumberTextViewMargin;
    }

    /**
     * Always true; this fragment never reports itself disabled.
     */
    @Override
    public boolean isEnabled() {
        LogUtil.d("DCFragment isEnabled ");
        return true;
    }

    @Override
    public void onConnectionSuccess() {
        LogUtil.d("DCFragment onConnectionSuccess ");

    }

    @Override
    public void onConnectionClose() {
        LogUtil.d("DCFragment onConnectionClose ");

    }

    @Override
    public void onConnectionFail() {
        LogUtil.d("DCFragment onConnectionFail ");

    }

    @Override
    public void onBindAuthStatus() {
        LogUtil.d("DCFragment onBindAuthStatus ");

    }

    @Override
    public void onPageInfo() {
        LogUtil.d("DCFragment onPageInfo ");

    }

    @Override
    public void onCommandStatus() {
        LogUtil.d("DCFragment onCommandStatus ");

    }

    @Override
    public void onOperationState() {
        LogUtil.d("DCFragment onOperationState ");

    }

    @Override
    public void onReceivedCommandInfo() {
        LogUtil.d("DCFragment onReceivedCommandInfo ");

    }

    @Override
    public void onMqttDispatchSuccessful(String result) {
        LogUtil.d("DCFragment onMqttDispatchSuccessful ");

    }

    @Override
    public void onMqttDispatchError(Exception exception) {
        LogUtil.d("DCFragment onMqttDispatchError ");

    }

    /**
     * Repeats the success branch of uploadFileReceiver without checking a message id: close the
     * dialog, toast, store the scaled size, send the notification, then reload grid 82000 and the
     * current grid.
     */
    @Override
    public void onUploadFileSuccessful(Intent intent) {
        LogUtil.d("DCFragment onUploadFileSuccessful ");

        // Any other action is ignored, and the progress dialog stays open.
        if (intent.getAction().equals("ACTION_UPLOAD_IMAGE")) {

            CommonProgressDialogHandler.getInstance().closeDialog();

            displayStatusMessage(getString(R.string.dc_upload_file_success));
            int imageWidth = intent.getIntExtra("SCALEDIMAGEDIMENSION_W", 0);
            int imageHeight = intent.getIntExtra("SCALEDIMAGEDIMENSION_H", 0);
            Point scaledImageDimension = new Point(imageWidth, imageHeight);
            setImageDimensionString(scaledImageDimension);
            sendUploadNotification();
            gridHandler.loadGrid(82000);
            gridHandler.loadGrid(gridType);
        }

    }

    @Override
    public void onUploadFileError(Exception exception) {
        // Only logs; upload failures are reported to the user through uploadFileReceiver.
        LogUtil.d("DCFragment onUploadFileError ");

    }
}
