/*
 * Drives the DC picture grid. loadGrid builds an adapter for the chosen grid type, and a cell tap
 * records the cell's position and size, then opens the camera activity or a gallery picker
 * depending on sourceType. The results are decoded on a worker thread into thumbnails scaled to
 * the tapped cell and announced with an ACTION_IMAGE_THUMBNAIL broadcast. The setThumbnail methods
 * place a thumbnail, and putCellPosAndImageFilePathIntoMap records its file under the cell
 * position. Gallery loads go one file at a time, in step with the UI thread through the static
 * lockObject. The map later yields local paths, then generated upload paths, then "cell;filename"
 * pairs, in that call order.
 */
package com.velnedor.hita.ui.ta.dc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.graphic.BitmapRecycleUtils;
import com.velnedor.hita.R;
import com.velnedor.hita.cameraxbasic.CameraXProActivity;
import com.velnedor.hita.util.ConstantsUtil;
import com.velnedor.hita.util.LogUtil;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DCGridHandler implements MessageInterface {
    private Context context;
    private Activity mainActivity;
    private DCFragment dcFragment;

    private ImageView currentCellImageView;

    private int imageWidth;
    private int imageHeight;
    private int currentCellWidth;
    private int currentCellHeight;
    private int gridTypeIndex;
    private int columnIndex;

    private String filePath;
    private String fileKey;
    private int cellPositionInGrid;

    /**
     * This is the projection for the MediaStore lookup that turns a picked content Uri into a file
     * path.
     */
    private static String[] filePathColumn = {MediaStore.Images.Media.DATA};
    /**
     * It is static, so every handler instance shares this one monitor; the gallery worker waits on
     * it and setThumbnailCurrentCellImage notifies it.
     */
    private static Object lockObject = new Object();

    /**
     * When sourceType is 81001, a tapped cell opens the camera; any other value opens the gallery
     * picker. lastGridType starts at 82000, so a first loadGrid(82001) always builds the grid.
     */
    private int sourceType = 81001;
    private int lastGridType = 82000;
    private int gridType = 82001;
    private String exceptionMessage = null;
    private int messageID;
    private ArrayList<String> selectImagePaths;

    private Bitmap currentThumbnail = null;
    private String photoPath = "/storage/emulated/0/Android/media/com.velnedor.hita/HiTA3/photo/";
    private String uploadPath = "/storage/emulated/0/Android/media/com.velnedor.hita/HiTA3/photo/";

    private GridView pictureGrid;
    private LinearLayout dcHintLayout;
    private TextView dcHintText;

    private PictureGridAdapter pictureGridAdapter;
    private int[] gridCellWidths;

    private String[] cellPosAndFileNames;
    /**
     * selectedUploadFilePaths is filled by getUploadFilePaths and then read by index in
     * getCellPosAndFileNames.
     */
    private String[] selectedImageFilePaths;
    private String[] selectedUploadFilePaths;

    /**
     * Maps a grid cell position to the local image file chosen for it; a second file for the same
     * cell replaces the first.
     */
    private HashMap<Integer, String> imageFilePathMap = new HashMap<>();
    private String currentImageFilePath;
    /**
     * This is the next cell to fill. It is set to the tapped cell, raised by each
     * putCellPosAndImageFilePathIntoMap, and used to find the cell view in
     * setThumbnailCurrentCellImage.
     */
    private int thumbnailFlag;
    private int numOfCells;
    private int index;

    private boolean isDebugMode = false;

    /**
     * gridCellWidths holds one cell width per grid type, indexed by gridType - 82001 in loadGrid.
     * context is later cast to DCActivity to start the camera, so it has to be that activity.
     */
    public DCGridHandler(Context context, Activity mainActivity, int[] gridCellWidths, DCFragment dcFragment) {
        LogUtil.d("DCGridHandler ConStructor Create.");
        this.context = context;
        this.mainActivity = mainActivity;
        this.gridCellWidths = gridCellWidths;
        this.dcFragment = dcFragment;
    }

    /**
     * This must run before setSourceType, which writes into the dcHintText found here.
     */
    public void setResourceAfterFragmentViewCreated(LinearLayout dcHintLayout) {
        LogUtil.d("DCGridHandler setResourceAfterFragmentViewCreated");
        this.dcHintLayout = dcHintLayout;
        dcHintText = dcHintLayout.findViewById(R.id.dcHintText);
    }

    public void setPictureGrid(GridView pictureGrid) {
        this.pictureGrid = pictureGrid;
    }

    public void setStoragePath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
        dcHintText.setText(sourceType == 81001 ? R.string.dc_camera_hint : R.string.dc_gallery_hint);
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public int getMessageID() {
        return messageID;
    }

    /**
     * Copies the map's values into a new array in HashMap iteration order, which need not be cell
     * order; an empty map gives an empty array.
     */
    public String[] getImageFilePaths() {
        LogUtil.d("DCGridHandler getImageFilePaths");
        index = 0;
        selectedImageFilePaths = new String[imageFilePathMap.size()];
        for (Map.Entry entry : imageFilePathMap.entrySet()) {
            selectedImageFilePaths[index++] = (String)entry.getValue();
        }
        LogUtil.d("DCGridHandler getImageFilePaths = " + selectedImageFilePaths);
        return selectedImageFilePaths;
    }

    /**
     * Gives each selected file a new random name under uploadPath, keeping its extension: for
     * example, .../IMG_1.jpg becomes uploadPath + <uuid> + .jpg. Each call draws new UUIDs, so the
     * array from the latest call is the one getCellPosAndFileNames pairs with.
     */
    public String[] getUploadFilePaths() {
        LogUtil.d("DCGridHandler getUploadFilePaths");
        index = 0;
        selectedUploadFilePaths = new String[imageFilePathMap.size()];
        for (Map.Entry entry : imageFilePathMap.entrySet()) {
            filePath = (String)entry.getValue();
            fileKey = UUID.randomUUID().toString();
            filePath = uploadPath + fileKey + filePath.substring(filePath.lastIndexOf('.'));
            selectedUploadFilePaths[index++] = filePath;
        }
        LogUtil.d("DCGridHandler getUploadFilePaths = " + selectedUploadFilePaths);
        return selectedUploadFilePaths;
    }

    public int getNumOfCells() {
        return numOfCells;
    }

    /**
     * Pairs each map key with the file name of the upload path at the same index: key 3 with
     * .../abc.jpg gives "3;abc.jpg". It reads selectedUploadFilePaths, so getUploadFilePaths must
     * be called first, and the map must not change in between or the two iteration orders stop
     * lining up.
     */
    public String[] getCellPosAndFileNames() {
        LogUtil.d("DCGridHandler getCellPosAndFileNames");
        cellPosAndFileNames = new String[imageFilePathMap.size()];
        index = 0;
        for (Map.Entry entry : imageFilePathMap.entrySet()) {
            filePath = selectedUploadFilePaths[index];
            filePath = filePath.substring(filePath.lastIndexOf('/')+1);
            cellPosAndFileNames[index++] = entry.getKey() + ";" + filePath;
        }
        LogUtil.d("DCGridHandler getCellPosAndFileNames = " + cellPosAndFileNames);
        return cellPosAndFileNames;
    }

    public void loadGrid(int gridType) {
        LogUtil.d("DCGridHandler loadGrid");
        this.gridType = gridType;
        // gridType values start at 82001, so 82003 gives index 2 into the ConstantsUtil column and
        // cell-count tables and into gridCellWidths.
        gridTypeIndex = gridType - 82001;

        // The grid is rebuilt only when the type changes; loading the same type again keeps the
        // current cells and chosen files.
        if (lastGridType != gridType) {
            //將上傳和透過文字傳送按鈕先隱藏
            dcFragment.hideUploadButton();
            //清空Map
            imageFilePathMap.clear();
            try {
                // Bitmaps in the old cells go to the recycle helper before the adapter is
                // replaced.
                cleanPictureGridResources();
                pictureGrid.setNumColumns(ConstantsUtil.GRID_COLUMN_NUMBER[gridTypeIndex]);
                pictureGrid.setOnItemClickListener(pictureGridOnItemClickListener);
                pictureGridAdapter = new PictureGridAdapter(context, gridTypeIndex,
                        gridCellWidths[gridTypeIndex], dcFragment.getCellRightMargin(), dcFragment.getCellBottomMargin());
                pictureGridAdapter.setSmallCellNumberDimension(dcFragment.getCellNumberTextSize(), dcFragment.getCellNumberTextViewWidth(), dcFragment.getCellNumberTextViewMargin());
                pictureGrid.setAdapter(pictureGridAdapter);
                numOfCells = ConstantsUtil.GRID_CELL_NUMBER[gridTypeIndex];
                dcHintLayout.setVisibility(gridType == 82001 ? View.VISIBLE : View.INVISIBLE);
            } catch (Exception e) {
            }
        }
        lastGridType = gridType;
    }

    /**
     * Processes the picked images one at a time. After each broadcast the worker waits on
     * lockObject until setThumbnailCurrentCellImage calls notifyAll, so images fill cells in
     * order; a file that does not decode is reported and passed over.
     */
    public void getThumbnailFromSelectFile(final ArrayList<Uri> photoPaths) {
        LogUtil.d("DCGridHandler getThumbnailFromSelectFile");
        dcFragment.displayProgressDialogHint(R.string.dc_wait_for_load_file);
        // The upload copies go to the photo folder, which a fresh install has not made yet.
        new File(photoPath).mkdirs();

        // The content queries and decodes run off the UI thread; results reach the UI only through
        // the broadcast.
        new Thread() {
            public void run() {

                messageID = 41001;

                for(int i=0; i<photoPaths.size(); i++) {
                    // messageID is reset for each file, so one failed file does not mark the next
                    // one as failed.
                    messageID = 41001;
                    currentImageFilePath = photoPaths.get(i).toString();

                    if (currentImageFilePath != null) {
                        // The lock is held through the lookup, decode and broadcast and is
                        // released only by wait below. setThumbnailCurrentCellImage therefore
                        // cannot enter until this thread is waiting, and currentThumbnail is not
                        // replaced before it is placed.
                        synchronized (lockObject) {
                            Cursor cursor = null;
                            try {
                                cursor = context.getContentResolver().query(photoPaths.get(i),
                                        filePathColumn, null, null, null);
                                // The content Uri is resolved to a file path through the DATA
                                // column; getColumnIndexOrThrow throws if the provider has no such
                                // column.
                                columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                                cursor.moveToFirst();
                                currentImageFilePath = cursor.getString(columnIndex);
                            } finally {
                                if (cursor != null)
                                    cursor.close();
                            }

                            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                            bmpFactoryOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(currentImageFilePath, bmpFactoryOptions);
                            imageWidth = bmpFactoryOptions.outWidth;
                            imageHeight = bmpFactoryOptions.outHeight;
                            // The first pass read only the bounds. The sample size is the larger
                            // of the width and height ratios to the tapped cell: a 4000x3000 image
                            // in a 200x150 cell gives max(20, 20) = 20, and the decoder uses a
                            // power of two at or below that, 16. A ratio under 1 gives 0, which
                            // decodes at full size.
                            bmpFactoryOptions.inSampleSize = Math.max(imageWidth / currentCellWidth, imageHeight / currentCellHeight);
                            bmpFactoryOptions.inJustDecodeBounds = false;
                            bmpFactoryOptions.inPurgeable = true;//同时设置才会有效
                            bmpFactoryOptions.inInputShareable = true;//当系统内存不够时候图片自动被回收
                            currentThumbnail = BitmapFactory.decodeFile(currentImageFilePath, bmpFactoryOptions);
                            //檢查此檔案是否為ㄧ張正確圖片
                            if (currentThumbnail == null) {
                                messageID = 41002;
                            }

                            // The extras carry the outcome (41001 when decoded, 41002 when not),
                            // exceptionMessage or an empty string, and the resolved file path.
                            Intent intent = new Intent("ACTION_IMAGE_THUMBNAIL");
                            intent.putExtra("MESSAGEID", messageID);
                            intent.putExtra("EXCEPTIONMESSAGEID", (exceptionMessage == null) ? "" : exceptionMessage);
                            intent.putExtra("IMAGEFILEPATH", currentImageFilePath);
                            mainActivity.sendBroadcast(intent);
                            // A file that does not decode places no thumbnail and gets no notify,
                            // so the next file follows at once.
                            if (messageID == 41001) {
                                try {
                                    lockObject.wait();
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Handles a camera result. It proceeds only if currentImageFilePath is set, which
     * takePhotoFromCamera does, and then replaces it with the intent's "CameraPath" extra. It
     * decodes with the same cell-relative sampling as the gallery path, turns any exception into
     * 41002, and sends the broadcast in every case, so the receiver always hears back.
     */
    public void getThumbnailFromImageFile(final Intent dataIntent) {
        LogUtil.d("DCGridHandler getThumbnailFromImageFile");
        dcFragment.displayProgressDialogHint(R.string.dc_wait_for_load_file);
        new Thread() {
            public void run() {
                messageID = 41001;
                try {
                    if (currentImageFilePath != null) {
                        if (dataIntent != null) {
                            currentImageFilePath = dataIntent.getExtras().getString ("CameraPath");
                        }
                        LogUtil.d("currentImageFilePath = " + currentImageFilePath);
                        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                        bmpFactoryOptions.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(currentImageFilePath, bmpFactoryOptions);
                        imageWidth = bmpFactoryOptions.outWidth;
                        imageHeight = bmpFactoryOptions.outHeight;
                        bmpFactoryOptions.inSampleSize = Math.max(imageWidth / currentCellWidth, imageHeight / currentCellHeight);
                        bmpFactoryOptions.inJustDecodeBounds = false;
                        bmpFactoryOptions.inPurgeable = true;//同时设置才会有效
                        bmpFactoryOptions.inInputShareable = true;//当系统内存不够时候图片自动被回收
                        currentThumbnail = BitmapFactory.decodeFile(currentImageFilePath, bmpFactoryOptions);
                        if (currentThumbnail == null) {
                            messageID = 41002;
                            LogUtil.d("currentThumbnail is null !!");
                        } else
                            LogUtil.d("currentThumbnail  = " + currentThumbnail);
                    } else
                        LogUtil.d("currentImageFilePath is null!! ");
                } catch (Exception e) {
                    LogUtil.d("currentImageFilePath parse has Exception!!");
                    messageID = 41002;
                }
                Intent intent = new Intent("ACTION_IMAGE_THUMBNAIL");
                intent.putExtra("MESSAGEID", messageID);
                intent.putExtra("EXCEPTIONMESSAGEID", (exceptionMessage == null) ? "" : exceptionMessage);
                intent.putExtra("IMAGEFILEPATH", currentImageFilePath);
                context.sendBroadcast(intent);
            }
        }.start();
    }

    /**
     * Places the last thumbnail decoded by either worker.
     */
    public void setThumbnailForCurrentCell() {
        setThumbnailForCurrentCell(currentThumbnail);
    }

    /**
     * Puts the bitmap into the cell view from the last tap, after handing that view to
     * recycleBitmapInsideImageView. Unlike setThumbnailCurrentCellImage, it never touches
     * lockObject, so it does not release a waiting gallery worker.
     */
    public void setThumbnailForCurrentCell(Bitmap currentThumbnail) {
        LogUtil.d("DCGridHandler setThumbnailForCurrentCell");
        if (currentCellImageView != null) {
            // In grid type 82001, the hint goes away as soon as a cell shows an image.
            if (gridType == 82001 && dcHintLayout != null)
                dcHintLayout.setVisibility(View.INVISIBLE);

            BitmapRecycleUtils.recycleBitmapInsideImageView(currentCellImageView);
            currentCellImageView.setImageBitmap(currentThumbnail);
            currentCellImageView.setBackgroundResource(R.color.dcGridPictureBkColor);
        }
    }

    public void setThumbnailCurrentCellImage() {
        LogUtil.d("DCGridHandler setThumbnailCurrentCellImage");
        // getChildAt indexes the currently created child views, so thumbnailFlag is offset by the
        // first visible position.
        View currentCellUILayout = pictureGrid.getChildAt(thumbnailFlag - pictureGrid.getFirstVisiblePosition());
        // If the target cell is scrolled out of view, there is no child, so nothing is placed, but
        // the worker is still released. When currentThumbnail is null nothing is notified, and the
        // gallery worker does not wait in that case.
        ImageView currentCellImageView = (currentCellUILayout == null) ? null : (ImageView)currentCellUILayout.findViewById(R.id.cellImageView);
        if (currentThumbnail != null) {
            setThumbnailCurrentCellImage(currentThumbnail, currentCellImageView);
        }
    }

    public void setThumbnailCurrentCellImage(Bitmap currentThumbnail, ImageView currentCellImageView) {
        LogUtil.d("DCGridHandler setThumbnailCurrentCellImage");
        // Getting this lock means the gallery worker is already waiting, so its broadcast is done.
        // notifyAll lets it move to the next file even when the view is null.
        synchronized (lockObject) {
            if (currentCellImageView != null) {
                if (gridType == 82001 && dcHintLayout != null)
                    dcHintLayout.setVisibility(View.INVISIBLE);

                BitmapRecycleUtils.recycleBitmapInsideImageView(currentCellImageView);
                currentCellImageView.setImageBitmap(currentThumbnail);
                currentCellImageView.setBackgroundResource(R.color.dcGridPictureBkColor);
            }
            lockObject.notifyAll();
        }
    }

    /**
     * Camera results are keyed on the tapped cell, so a retake replaces that cell's file. Gallery
     * results are keyed on thumbnailFlag, which starts at the tapped cell and rises by one per
     * call: tapping cell 2 and picking three images gives keys 2, 3 and 4. The next tap resets the
     * flag.
     */
    public synchronized void putCellPosAndImageFilePathIntoMap(String currentImageFilePath) {
        LogUtil.d("DCGridHandler putCellPosAndImageFilePathIntoMap");
        if (sourceType == 81001) {
            imageFilePathMap.put(cellPositionInGrid, currentImageFilePath);
        } else {
            imageFilePathMap.put(thumbnailFlag, currentImageFilePath);
        }
        thumbnailFlag++;
    }

    /**
     * The map itself is dropped, so the path getters and putCellPosAndImageFilePathIntoMap cannot
     * be used after this. The current thumbnail is recycled and released.
     */
    public void cleanResources() {
        LogUtil.d("DCGridHandler cleanResources");
        //清除原圖格子中的圖片
        cleanPictureGridResources();
        //清空Map
        if (imageFilePathMap != null) {
            imageFilePathMap.clear();
        }
        imageFilePathMap = null;
        //清除圖片
        if (currentCellImageView != null) {
            BitmapRecycleUtils.recycleBitmapInsideImageView(currentCellImageView);
        }
        if (currentThumbnail != null) {
            currentThumbnail.recycle();
        }
        currentThumbnail = null;
    }

    private void takePhotoFromCamera() {
        LogUtil.d("DCGridHandler takePhotoFromCamera");
        // Setting this path makes currentImageFilePath non-null, which getThumbnailFromImageFile
        // requires before it reads the returned "CameraPath".
        currentImageFilePath = photoPath +  UUID.randomUUID().toString() + ".jpg";
        File photoFile = new File(currentImageFilePath);
        //如果目錄不存在，建立目錄
        File parentDirectory = new File(photoPath);
        if (!parentDirectory.exists()) {
            parentDirectory.mkdirs();
        }


        // The camera starts from the activity with request code 11100, which
        // DCActivity.onActivityResult forwards to the fragment.
        Intent intent = new Intent((DCActivity)context, CameraXProActivity.class);

        ((DCActivity)context).startActivityForResult(intent, 11100);
    }

    private void pickPictureFromGallery() {
        LogUtil.d("DCGridHandler pickPictureFromGallery");
        selectImagePaths = new ArrayList<>();
        // The pick is capped at the cells from the tapped one to the end: with 9 cells and a tap
        // on cell 3, at most 6 images, which fill cells 3 to 8. The result comes back under
        // request code 233.
        FilePickerBuilder.getInstance().setMaxCount(numOfCells - cellPositionInGrid)
                .setActivityTheme(R.style.LibAppTheme)
                .setActivityTitle(mainActivity.getResources().getString(R.string.dc_gallery_pick_title))
                .enableCameraSupport(false).showGifs(true).enableVideoPicker(false).enableSelectAll(false)
                .withOrientation(-1).enableImagePicker(true).showFolderView(false).showGifs(true)
                .pickPhoto(mainActivity, 233);
    }

    private void cleanPictureGridResources()  {
        LogUtil.d("DCGridHandler cleanPictureGridResources");
        //清除在原圖格子中的圖片
        int numOfCells = 0;
        if (pictureGrid != null) {
            // Only child views that currently exist are visited, so cells scrolled out of view are
            // not touched.
            numOfCells = pictureGrid.getChildCount();  //取得在gridview中有幾個cell
            for (int i = 0; i < numOfCells; i++) {
                currentCellImageView = (ImageView)pictureGrid.getChildAt(i).findViewById(R.id.cellImageView);
                BitmapRecycleUtils.recycleBitmapInsideImageView(currentCellImageView);
            }
        }
    }

    private AdapterView.OnItemClickListener pictureGridOnItemClickListener = new AdapterView.OnItemClickListener () {

        @Override
        public void onItemClick( AdapterView<?> parent, final View view, int position, long id) {
            LogUtil.d("DCGridHandler pictureGridOnItemClickListener");

            // A tap fixes both the target cell and the size that decoded images are scaled to,
            // read from the cell's ImageView as it is laid out.
            cellPositionInGrid = position;
            //將選取的第一個cell位置記錄下來，供之後設定影像，遞增用（只有縮圖功能）
            thumbnailFlag = cellPositionInGrid;
            //取得在gridview的目前cell 寬度
            currentCellImageView = (ImageView)view.findViewById(R.id.cellImageView);
            currentCellWidth = currentCellImageView.getWidth();
            currentCellHeight = currentCellImageView.getHeight();
            if (sourceType == 81001) {
                takePhotoFromCamera() ;
            } else {
                pickPictureFromGallery();
            }
        }
    };
}
