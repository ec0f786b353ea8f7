/*
 * Scales a batch of images to fit a requested size, writes them to the destination paths and
 * uploads those scaled files. startUploadImages packs the paths, the target size and a low-heap
 * flag into an intent that parseIntent unpacks. With WEBSOCKET, handleUploadFile scales every
 * image, uploads the written files over FTP with retries, then broadcasts a code and the scaled
 * size. With CORESERVICE the same scaling runs on the main thread and the files go to the MQTT
 * dispatcher, while the worker waits on a latch. The scaling and cleanup methods share bitmap
 * fields, released after each image.
 */
package com.velnedor.hita.ta.core;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;

import com.velnedor.commonutils.commoninterface.BaseThreadInterface;
import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.graphic.GraphicUtils;
import com.velnedor.hita.util.CommonProgressDialogHandler;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.NetworkUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hiteach.EBookFTPClient;
import com.velnedor.mqtt.MqttDispatcher;
import com.velnedor.mqtt.MqttPreferenceUtil;

import java.io.File;
import java.util.concurrent.CountDownLatch;

public class UploadImageService extends IntentService implements BaseThreadInterface, MessageInterface {
    public static final int DEFAULT_UPLOAD_RETRY_DELAY = 4 * 1000;
    private final int uploadRetryDelay = DEFAULT_UPLOAD_RETRY_DELAY;
    private final static String SOURCEFILEPATHS = "SOURCEFILEPATHS";
    private final static String NUMOFFILE = "NUMOFFILE";
    private final static String UPLOADFILEPATHS = "UPLOADFILEPATHS";
    private final static String IMAGEWIDTH = "IMAGEWIDTH";
    private final static String IMAGEHEIGHT = "IMAGEHEIGHT";
    private final static String ISLOWHEAPSIZE = "ISLOWHEAPSIZE";
    private String[] sourceFilePaths;
    private String[] uploadFilePaths;
    private int requestImageWidth;
    private int requestImageHeight;
    private int numOfFile;
    private EBookFTPClient uploadFTPClient;
    private int index;
    private boolean stop = false;
    /**
     * As set here, every scaled image is placed on a black canvas of the requested size.
     */
    private boolean blackBack = true;
    private boolean noBack = false;
    private int scaleFactor;
    private float scaleFactorF;
    private float widthScaledRatio;
    private float heightScaledRatio;
    private int scaledImageWidth;
    private int scaledImageHeight;
    private GraphicProcess graphicProcessor;
    private Bitmap tempBitmap;
    private Bitmap scaledBitmap;
    private float imageWidth;
    private float imageHeight;
    private boolean ftpPassiveMode = true;
    private int uploadFileCount;
    private boolean isLowHeapSize;
    private Handler mHandler;

    private int uploadNumOfRetry = 3;
    private int retryCount = 0;

    /**
     * On a fresh instance this is the code broadcast when scaling rejects the requested size
     * before doing any work.
     */
    private int messageID = 41002;
    private String exceptionMessage = null;
    private int shutdownReason = 0;

    public UploadImageService() {
        super("UploadImageService");
    }

    public static void startUploadImages(Context context, String[] sourceFiles, String[] uploadFiles, int requestWidth, int requestHeight, boolean isLowHeapSize) {
        Intent intent = new Intent(context, UploadImageService.class);
        intent.setAction("ACTION_UPLOAD_IMAGE");
        intent.putExtra(SOURCEFILEPATHS, sourceFiles);
        intent.putExtra(UPLOADFILEPATHS, uploadFiles);
        intent.putExtra(NUMOFFILE, sourceFiles.length);
        // A width or height below 1 replaces both with 1366 by 768. A size of exactly 1 passes
        // here, but scaleImageFileToUploadPath needs both above 1, so nothing is uploaded.
        if (requestWidth < 1 || requestHeight < 1) {
            // fall back to the default size
            intent.putExtra(IMAGEWIDTH, 1366);
            intent.putExtra(IMAGEHEIGHT, 768);
        } else {
            intent.putExtra(IMAGEWIDTH, requestWidth);
            intent.putExtra(IMAGEHEIGHT, requestHeight);
        }
        intent.putExtra(ISLOWHEAPSIZE, isLowHeapSize);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, UploadImageService.class);
        intent.setAction("ACTION_UPLOAD_IMAGE");
        context.stopService(intent);
        CommonProgressDialogHandler.getInstance().closeDialog();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(getMainLooper());

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("ACTION_UPLOAD_IMAGE".equals(action)) {
                parseIntent(intent);
                if ("WEBSOCKET".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
                    uploadFTPClient = NetworkUtil.getInstance().getUploadFTPClient();
                    stop = false;
                    handleUploadFile();
                } else if ("CORESERVICE".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
                    // The latch holds the worker inside onHandleIntent until the main-thread task
                    // ends, so the next intent cannot reset the shared fields mid-scaling;
                    // countDown sits in finally so an exception still releases it.
                    final CountDownLatch done = new CountDownLatch(1);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (scaleImageFileToUploadPath()) {
                                    // Reached only when every image was scaled; each file is sent
                                    // under its bare file name.
                                    MqttDispatcher.getInstance().setBlobParam(uploadFilePaths.length, scaledImageWidth, scaledImageHeight, 0);
                                    MqttPreferenceUtil.getInstance().setAction("ACTION_UPLOAD_IMAGE");
                                    for (String uploadFilePath : uploadFilePaths) {
                                        String fileName = new File(uploadFilePath).getName();
                                        MqttDispatcher.getInstance().uploadToBlob(uploadFilePath, fileName);
                                    }
                                }
                            } finally {
                                done.countDown();
                            }

                        }
                    });
                    try {
                        done.await();
                    } catch (InterruptedException e) {
                        LogUtil.d("onHandleIntent exception:" + LogUtil.convertExceptionToString(e));
                    }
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
        requestImageWidth = intent.getIntExtra(IMAGEWIDTH, 0);
        requestImageHeight = intent.getIntExtra(IMAGEHEIGHT, 0);
        // Defaults to true when absent, which selects the rounding sample factor.
        isLowHeapSize = intent.getBooleanExtra(ISLOWHEAPSIZE, true);
    }

    private void handleUploadFile() {
        retryCount = 0;
        // If scaling fails nothing is uploaded and the broadcast carries the scaling code; retries
        // repeat only the upload.
        if (scaleImageFileToUploadPath()) {
            do {
                // Same schedule as the file service: up to three retries after the first attempt,
                // each after a 4000 ms sleep.
                if (retryCount != 0) {
                    try {
                        Thread.sleep(uploadRetryDelay);

                    } catch (InterruptedException e) {
                        LogUtil.d("handleUploadFile exception:" + LogUtil.convertExceptionToString(e));
                    }
                }
                uploadImageFile();
                // retry until the client reports success (53004), a stop, or the retry limit
            } while (messageID != 53004 && !stop && retryCount++ < uploadNumOfRetry);
        }

        if (shutdownReason == 82102
                || shutdownReason == 82101) {
            messageID = shutdownReason;
            exceptionMessage = "";
        }

        // A stop during the run replaces any result with 82101.
        if (stop) {
            messageID = 82101;
        }

        Intent intent = new Intent("ACTION_UPLOAD_IMAGE");
        intent.putExtra("MESSAGEID", messageID);
        intent.putExtra("EXCEPTIONMESSAGEID", (exceptionMessage == null) ? "" : exceptionMessage);
        // Sent with every result, failures included, holding whatever the scaling step last
        // stored.
        intent.putExtra("SCALEDIMAGEDIMENSION_W", scaledImageWidth);
        intent.putExtra("SCALEDIMAGEDIMENSION_H", scaledImageHeight);
        sendBroadcast(intent);
    }

    private boolean scaleImageFileToUploadPath() {
        if (requestImageWidth <= 1 || requestImageHeight <= 1) {
            // do not scale image size
            return false;
        }
        index = 0;
        boolean scaled = false;

        // Source i is written to upload path i through index. Any failure recycles the bitmaps and
        // ends the whole batch with false, and an empty source list also yields false.
        for (String sourceFilePath : sourceFilePaths) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();

                // The first decode reads only the dimensions, so no pixel memory is allocated for
                // a full-size image.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(sourceFilePath, options);

                imageWidth = options.outWidth;
                imageHeight = options.outHeight;

                // scaling down
                scaleFactorF = Math.max(imageWidth / requestImageWidth, imageHeight / requestImageHeight);
                // Example: a 4000 by 3000 photo for 1366 by 768 gives ratios of about 2.93 and
                // 3.91, so the factor is 3.91. Low-heap rounding picks 4, flooring picks 3, and an
                // image smaller than the request gives 0, which the decoder treats as 1.
                if (isLowHeapSize) {
                    scaleFactor = Math.round(scaleFactorF);
                } else {
                    scaleFactor = (int) Math.floor(scaleFactorF);
                }

                // decode image
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                // The decoder rounds inSampleSize down to a power of two, so 3 samples by 2 (about
                // 2000 by 1500) and 4 samples by 4 (about 1000 by 750).
                options.inSampleSize = scaleFactor;

                tempBitmap = BitmapFactory.decodeFile(sourceFilePath, options);

                // A null from an unreadable file fails here and is reported by the catch block as
                // 41003.
                imageWidth = tempBitmap.getWidth();
                imageHeight = tempBitmap.getHeight();
                widthScaledRatio = (float) imageWidth / (float) requestImageWidth;
                heightScaledRatio = (float) imageHeight / (float) requestImageHeight;

                // scaling
                scaleFactorF = Math.max(widthScaledRatio, heightScaledRatio);
                // The exact fit keeps the aspect ratio. For 2000 by 1500 the ratios are 1.464 and
                // 1.953, giving 1024 by 768; the low-heap 1000 by 750 gives 0.977 and is scaled up
                // to the same size.
                scaledImageWidth = Math.round(imageWidth / scaleFactorF);
                scaledImageHeight = Math.round(imageHeight / scaleFactorF);
                scaledBitmap = Bitmap.createScaledBitmap(tempBitmap, scaledImageWidth, scaledImageHeight, true);
                // 55004 ends the batch; 55003 marks a good scale until the save result replaces
                // it.
                if (scaledBitmap == null) {
                    messageID = 55004;
                    cleanResources();
                    return false;
                } else {
                    messageID = 55003;
                }

                if (!noBack) {
                    scaledBitmap = expandImage(scaledBitmap); // place on a background of the requested size
                }
                // Only the first image's final size is recorded, taken after the background step.
                if (index == 0) {
                    scaledImageWidth = scaledBitmap.getWidth();
                    scaledImageHeight = scaledBitmap.getHeight();
                }
                GraphicUtils.saveBitmapToFile(scaledBitmap, uploadFilePaths[index++], 1);
                // GraphicUtils reports through a static code; anything but 54003 counts as a
                // failed save and stops the batch.
                messageID = GraphicUtils.getStaticMessageID();

                if (messageID != 54003) {
                    cleanResources();
                    return false;
                }
            } catch (Exception e) {
                LogUtil.d("TA Control - scaleImageFileToUploadPath Exception:" + LogUtil.convertExceptionToString(e));
                messageID = 41003;
                exceptionMessage = e.getMessage();
                cleanResources();
                return false;
            }
            // Bitmaps are recycled after each image, so only one image's decoded pixels are held
            // at a time.
            cleanResources();
            scaled = true;
        }

        return scaled;
    }

    private Bitmap expandImage(Bitmap scaledBitmap) {
        // A new processor is made for every image and kept in a field so cleanResources can
        // release it.
        graphicProcessor = new GraphicProcess(requestImageWidth, requestImageHeight);
        if (blackBack) {
            graphicProcessor.createColorBitmap(Color.BLACK);
        } else {
            graphicProcessor.createColorBitmap(Color.TRANSPARENT);
        }
        return graphicProcessor.getCompositeBitmap(scaledBitmap, 6802);
    }

    private void uploadImageFile() {
        for (String uploadFilePath : uploadFilePaths) {
            // Uploads the scaled files at the destination paths, not the originals, stopping at
            // the first failure or a stop.
            if (stop || !uploadFTPClient.accessFile(1001, uploadFilePath, ftpPassiveMode))
                break;
        }
        messageID = uploadFTPClient.getMessageID();
        exceptionMessage = uploadFTPClient.getExceptionMessage();
    }

    /**
     * The null checks let this run at any point, even after a partial failure; the processor is
     * released but stays in its field until expandImage replaces it.
     */
    public void cleanResources() {
        if (tempBitmap != null) {
            tempBitmap.recycle();
        }
        tempBitmap = null;
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
        }
        scaledBitmap = null;
        if (graphicProcessor != null) {
            graphicProcessor.cleanResources();
        }
    }

    @Override
    public int getMessageID() {
        return 0;
    }

    @Override
    public String getExceptionMessage() {
        return null;
    }

}
