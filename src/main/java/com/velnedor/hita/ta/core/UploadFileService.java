/*
 * Runs queued file uploads on the IntentService worker thread and reports the FTP outcome by
 * broadcast. startUploadFile packs paired source and destination paths and an upload type into an
 * intent, and parseIntent unpacks them. The connection protocol stored in preferences then picks
 * the route. WEBSOCKET pushes every file through the shared FTP client with retries. CORESERVICE
 * hands each pair to the MQTT dispatcher on the main thread. shutdown and onDestroy end an FTP run
 * early through the static stop flag, which each new upload intent clears.
 */
package com.velnedor.hita.ta.core;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.velnedor.commonutils.commoninterface.BaseThread;
import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.hita.util.CommonProgressDialogHandler;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.NetworkUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hiteach.EBookFTPClient;
import com.velnedor.mqtt.MqttDispatcher;
import com.velnedor.mqtt.MqttPreferenceUtil;

import java.io.File;

public class UploadFileService extends IntentService implements BaseThread, MessageInterface {
    public static final int UPLOAD_DATA = 1;
    public static final int UPLOAD_SENDFILE = 2;
    public final static int UPLOAD_DATA_SUCCESS = 60000;
    public final static int UPLOAD_SUCCESS = 60001;
    public final static int UPLOAD_SENDFILE_SUCCESS = 61000;


    private boolean isDebugMode = false;

    private final static String SOURCEFILEPATHS = "SOURCEFILEPATHS";
    private final static String NUMOFFILE = "NUMOFFILE";
    private final static String UPLOADFILEPATHS = "UPLOADFILEPATHS";
    private final static String UPLOADTYPE = "UPLOADTYPE";

    private String[] sourceFilePaths;
    private String[] uploadFilePaths;
    private int numOfFile;
    /**
     * Static, so shutdown and the upload loop share one client and one stop flag; onHandleIntent
     * replaces the client with NetworkUtil's current one before each run.
     */
    private static EBookFTPClient uploadFTPClient;
    private int index;
    private static boolean stop;
    private int shutdownReason = 0;
    private int uploadType = 0;
    private int uploadFileCount;

    private boolean ftpPassiveMode = true;

    /**
     * Wait between FTP attempts, in milliseconds; with uploadNumOfRetry at 3, a failing run sleeps
     * three times, about 12 seconds in all.
     */
    public static final int DEFAULT_UPLOAD_RETRY_DELAY = 4 * 1000;
    private final int uploadRetryDelay = DEFAULT_UPLOAD_RETRY_DELAY;
    private int uploadNumOfRetry = 3;
    private int retryCount = 0;

    private int messageID = 0;
    private String exceptionMessage = null;

    private Handler mHandler;

    public UploadFileService() {
        super("UploadFileService");
    }

    /**
     * sFilePaths must not be null, since its length is stored as the file count; uFilePaths is
     * read index by index beside it, so it needs at least as many entries.
     */
    public static void startUploadFile(Context context, String[] sFilePaths, String[] uFilePaths, int type) {

        Intent intent = new Intent(context, UploadFileService.class);
        intent.setAction("ACTION_UPLOAD_FILE");
        intent.putExtra(SOURCEFILEPATHS, sFilePaths);
        intent.putExtra(UPLOADFILEPATHS, uFilePaths);
        intent.putExtra(NUMOFFILE, sFilePaths.length);
        intent.putExtra(UPLOADTYPE, type);
        context.startService(intent);
    }

    /**
     * The resulting onDestroy sets the stop flag, so a running FTP loop quits at its next check.
     */
    public static void stopService(Context context) {
        Intent intent = new Intent(context, UploadFileService.class);
        intent.setAction("ACTION_UPLOAD_FILE");
        context.stopService(intent);
        CommonProgressDialogHandler.getInstance().closeDialog();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Bound to the main looper, so the CORESERVICE task runs its MQTT calls on the main thread
        // rather than this worker.
        mHandler = new Handler(getMainLooper());

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("ACTION_UPLOAD_FILE".equals(action)) {
                uploadFTPClient = NetworkUtil.getInstance().getUploadFTPClient();
                stop = false;
                shutdownReason = 0;
                parseIntent(intent);
                // Any other protocol value ends the intent with no upload and no broadcast.
                if ("WEBSOCKET".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
                    handleUploadFile();
                } else if ("CORESERVICE".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
                    // Copied into finals because the posted task runs after onHandleIntent
                    // returns, when a queued intent may already have replaced these fields through
                    // parseIntent; this route sends no broadcast.
                    final String[] postSourceFilePaths = sourceFilePaths;
                    final String[] postUploadFilePaths = uploadFilePaths;
                    final int postUploadType = uploadType;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Blob parameters (file count, zero width and height, upload type) and
                            // the action are set before any file is queued.
                            MqttDispatcher.getInstance().setBlobParam(postSourceFilePaths.length, 0, 0, postUploadType);
                            MqttPreferenceUtil.getInstance().setAction("ACTION_UPLOAD_FILE");
                            for (int i = 0; i < postSourceFilePaths.length; i++) {
                                String sourceFilePath = postSourceFilePaths[i];

                                try {
                                    File sourceFile = new File(sourceFilePath);

                                    MqttDispatcher.getInstance().uploadToBlob(sourceFilePath, postUploadFilePaths[i]);
                                } catch (Exception e) {
                                    // A failure on one pair is only logged, and the loop goes on
                                    // with the next pair.
                                    LogUtil.d("TA Control - onHandleIntent Exception:" + LogUtil.convertExceptionToString(e));
                                }
                            }
                        }
                    });

                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop = true;
    }

    private void parseIntent(Intent intent) {
        sourceFilePaths = intent.getStringArrayExtra(SOURCEFILEPATHS);
        uploadFilePaths = intent.getStringArrayExtra(UPLOADFILEPATHS);
        numOfFile = intent.getIntExtra(NUMOFFILE, 0);
        uploadType = intent.getIntExtra(UPLOADTYPE, 0);
    }

    private void handleUploadFile() {
        // The post-increment makes retryCount go 0, 1, 2, then 3, so at most three retries follow
        // the first attempt; when the loop ends on 53004 or a stop, the increment is skipped.
        retryCount = 0;
        do {
            // No wait before the first attempt; an interrupt only cuts a wait short and is logged.
            if (retryCount != 0) {
                try {
                    Thread.sleep(uploadRetryDelay);
                } catch (InterruptedException e) {
                    LogUtil.d("handleUploadFile exception:" + LogUtil.convertExceptionToString(e));
                }
            }
            uploadFile();
            // retry until the client reports success (53004), a stop, or the retry limit
        } while (messageID != 53004 && !stop && retryCount++ < uploadNumOfRetry);

        // A shutdown with reason 82101 or 82102 broadcasts that reason. After any other stop the
        // broadcast carries 0. Otherwise it carries a success code picked by uploadType when the
        // client reported 53004, else the client's code; exceptionMessage keeps the client's text
        // either way.
        if (shutdownReason == 82102
                || shutdownReason == 82101) {
            messageID = shutdownReason;
            exceptionMessage = "";
        } else if (stop) {
            messageID = 0;
        } else if (messageID == 53004) {
            if (uploadType == UPLOAD_DATA) {
                messageID = UPLOAD_DATA_SUCCESS;
            } else if (uploadType == UPLOAD_SENDFILE) {
                messageID = UPLOAD_SENDFILE_SUCCESS;
            } else {
                messageID = UPLOAD_SUCCESS;
            }
        }

        // Sent under the same action string that starts the service; a null exceptionMessage goes
        // out as an empty string.
        Intent intent = new Intent("ACTION_UPLOAD_FILE");
        intent.putExtra("MESSAGEID", messageID);
        intent.putExtra("EXCEPTIONMESSAGEID", (exceptionMessage == null) ? "" : exceptionMessage);
        sendBroadcast(intent);
    }

    private void uploadFile() {
        // Each attempt restarts from the first file and stops at the first failed transfer or a
        // stop; the codes read afterwards are whatever the client last recorded.
        for (int i = 0; i < sourceFilePaths.length; i++) {
            String sourceFilePath = sourceFilePaths[i];
            if (stop || !uploadFTPClient.accessFile(1001, sourceFilePath, uploadFilePaths[i], ftpPassiveMode))
                break;
        }
        messageID = uploadFTPClient.getMessageID();
        exceptionMessage = uploadFTPClient.getExceptionMessage();
    }

    @Override
    public void shutdown(int reasonCode) {
        // stop is set before aborting, so neither the file loop nor the retry loop restarts the
        // aborted transfer; reason codes 82101 and 82102 are later broadcast as they are.
        stop = true;
        shutdownReason = reasonCode;
        uploadFTPClient.abortTransfer();
        uploadFTPClient.close();
    }

    @Override
    public int getMessageID() {
        return messageID;
    }

    @Override
    public String getExceptionMessage() {
        return exceptionMessage;
    }

}
