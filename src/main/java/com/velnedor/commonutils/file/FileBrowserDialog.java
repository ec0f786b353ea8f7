/*
 * Runs a file or folder picker as a list AlertDialog whose rows come from the shared
 * FileItemAdapterBuilder singleton. initialize sets the start folder and mode and fills visitList
 * with every ancestor path, and setUIInterface supplies the title, the empty-folder text, an
 * optional path TextView and a Toast; both should run before createDialog. Each click resolves the
 * chosen name against currentRootPath and reloads the listing. When the next level should be shown
 * it calls createDialog again, because a list-item click closes an AlertDialog. visitList works as
 * a stack of visited paths for the Up entry.
 */
package com.velnedor.commonutils.file;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class FileBrowserDialog {

    /**
     * Modes for initialize: in MODE_DIR a folder is reopened only when it holds subfolders, while
     * in MODE_FILE it is reopened whenever it holds anything.
     */
    public static final int MODE_DIR = 42001;
    public static final int MODE_FILE = 42002;

    public static final String DEFAULT_SD_PATH = "/sdcard";
    public static final String DEFAULT_SD_PATH2 = "/mnt/sdcard";
    
    /**
     * One shared instance, so currentRootPath, mode and visitList are common to every caller of
     * getInstance.
     */
    private static FileBrowserDialog builder = new FileBrowserDialog();

    private ListAdapter listAdapter;
    private int mode;

    private FileItemAdapterBuilder dataBuilder = FileItemAdapterBuilder.getInstance();

    private File currentRootPath;
    private ArrayList<String> visitList = new ArrayList<>();

    private static int titleResID, noItemResID;
    private static TextView selectItemText;
    private static Toast message;

    private DialogInterface.OnCancelListener dialogOnCancelListener;

    private FileBrowserDialog() {
    }

    public static FileBrowserDialog getInstance() {
        return builder;
    }

    /**
     * Order inside the arrays matters: basic icons are read as file, folder, Up, and MIME icons as
     * txt, image, pdf, zip, apk.
     */
    public void initializeResources(int[] fileIconResID, int[] mimeIconResID) {

        dataBuilder.setBasicIconResources(fileIconResID);
        dataBuilder.setMIMEIconResources(mimeIconResID);
    }

    public void initialize(File rootPath, int mode) {
    	
        this.currentRootPath = rootPath;
        this.mode = mode;
        // cleanResources leaves the list null, so it is rebuilt here before use.
        if (visitList == null) {
            visitList = new ArrayList<>();
        }
        visitList.clear();
        // create usr visit path
        String traversPath = currentRootPath.getAbsolutePath();
        // One entry per path prefix: "/mnt/sdcard/DCIM" gives "/mnt", "/mnt/sdcard",
        // "/mnt/sdcard/DCIM", so the last entry is the start folder; a root of "/" gives an empty
        // list.
        StringTokenizer stringTokenizer = new StringTokenizer(traversPath, "/");
        StringBuffer stringBuffer = new StringBuffer("");
        while (stringTokenizer.hasMoreTokens()) {
            stringBuffer.append("/");
            stringBuffer.append(stringTokenizer.nextToken());
            visitList.add(stringBuffer.toString());
        }
    }

    public void loadFileItemList(File rootPath) {
        dataBuilder.loadFileItemList(rootPath);
    }

    public void setUIInterface(int title_id, int noItem_id, TextView tvFilePath, Toast toast) {
        titleResID = title_id;
        noItemResID = noItem_id;
        selectItemText = tvFilePath;
        message = toast;
    }

    public void createDialog(final Context context) {

        // The adapter wraps whatever listing was loaded last, so currentRootPath must have been
        // loaded first.
        listAdapter = dataBuilder.getFileItemAdapter(context);

        AlertDialog fileDialog;

        fileDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(titleResID))
                .setAdapter(listAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        FileItemAdapterBuilder.Item item = (FileItemAdapterBuilder.Item) listAdapter.getItem(which);
                        // The path is rebuilt from the row text, so the "Up" and "No data" rows
                        // give names that do not exist on disk and fall to the later branches.
                        File sel = new File(currentRootPath + "/" + item.toString());
                        if (sel.exists() && sel.isDirectory()) {
                            currentRootPath = sel;
                            if (selectItemText != null) selectItemText.setText(sel.getAbsolutePath());

                            int reVal = dataBuilder.loadFileItemList(currentRootPath);
                            // currentRootPath and the path text have already moved even when the
                            // folder is empty and no new dialog opens.
                            if (reVal == FileItemAdapterBuilder.NO_ITEM) {
                                if (message != null) {
                                    message.setText(noItemResID);
                                    message.show();
                                }
                            } else if (mode == MODE_FILE && reVal != FileItemAdapterBuilder.NO_ITEM || mode == MODE_DIR && reVal != FileItemAdapterBuilder.NO_ITEM && reVal != FileItemAdapterBuilder.NO_DIR) {
                                createDialog(context);
                                visitList.add(currentRootPath.getAbsolutePath());
                            }
                        } else if (sel.getName().equals(FileItemAdapterBuilder.UP_ITEM_NAME) && !sel.exists()) {
                            // With fewer than two entries there is no recorded parent, so the same
                            // level is shown again.
                            if (visitList.size() < 2) {
                                createDialog(context);
                                return;
                            }
                            // Pops the current folder, pops its parent and pushes it back: [/mnt,
                            // /mnt/sdcard, /mnt/sdcard/DCIM] becomes [/mnt, /mnt/sdcard] with
                            // /mnt/sdcard as the new root.
                            visitList.remove(visitList.size() - 1);
                            String nextPath = visitList.remove(visitList.size() - 1);
                            currentRootPath = new File(nextPath);
                            dataBuilder.loadFileItemList(currentRootPath);
                            createDialog(context);
                            visitList.add(currentRootPath.getAbsolutePath());
                        } else if (sel.exists() && sel.isFile()) {
                            // A picked file only has its path shown; no new dialog is created.
                            if (selectItemText != null) selectItemText.setText(sel.getAbsolutePath());
                        } else {
                            if (selectItemText != null)
                                selectItemText.setText("Error! file not exist " + sel.getAbsolutePath());
                        }
                    }
                }
                )
                .create();

        // The listener is read here, so setDialogOnCancalListener affects only dialogs created
        // afterwards.
        fileDialog.setOnCancelListener(dialogOnCancelListener);
        fileDialog.show();
    }

    public void createDialog(final Context context, int layoutResID) {

        // Shows the given layout in a title-less window on a fully transparent background; no list
        // or click handling is attached.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setContentView(layoutResID);
        dialog.show();
    }

    public void setDialogOnCancalListener(DialogInterface.OnCancelListener l) {
        dialogOnCancelListener = l;
    }
    
    /**
     * The list is set to null here and recreated by initialize.
     */
    public void cleanResources() {
        // Let GC to collect visitList instance
        if (visitList != null) {
            visitList.clear();
            visitList = null;
        }
    }
}
