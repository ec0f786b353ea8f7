/*
 * Shows a custom-layout file browser whose rows come from the shared FileItemAdapterBuilder
 * singleton, and broadcasts the path of a chosen file. A caller sets layout and view IDs with
 * setUIResource, and optionally a title, filter, TextView and Toast. It then calls
 * createFilePathTraverseList with the start folder and finally createDialog, which inflates the
 * layout, binds the views and loads the first listing. Clicks go through handleFileItemSelected,
 * which enters folders, climbs with the Up row using visitList as a stack of ancestor paths, or
 * broadcasts a file and closes. isCreated and isClosed track whether a dialog is showing.
 */
package com.velnedor.commonutils.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * A Dialog implement class for browsing File and Directory.
 */
public class FileBrowserDialogBuilder {

    public static final String DEFAULT_SD_PATH = "/sdcard";
    public static final String DEFAULT_SD_PATH2 = "/mnt/sdcard";

    /**
     * Matched by substring, not suffix: a name is kept if it contains any entry, so "." keeps
     * every name that holds a dot.
     */
    public static final String[] imageFilter = {".jpg", ".png", ".gif", ".bmp"};
    public static final String[] allFilter = {"."};

    public enum FileType {
        ALL, IMAGE
    }

    private Context context;

    private FileItemAdapterBuilder dataBuilder;

    private boolean isCreated = false;
    private boolean isClosed = false;
    private Dialog dialog;
    private File currentRootPath;
    private ListView fileItemList;
    private ListAdapter listAdapter;
    private ArrayList<String> visitList;

    private int layoutResID, titleResID, filePathResID, listViewResID, closeBtnResID, noItemResID;
    private TextView filePathText, selectItemText;
    private Toast message;

    private String titleString = "";
    
    /**
     * Static and read by FileItemAdapterBuilder on each listing; it is null until setFilterType
     * runs, so that call has to come before any listing.
     */
    private static String[] fileFilter;

    private View.OnClickListener closeBtnOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            closeDialog();
        }
    };

    private AdapterView.OnItemClickListener fileItemOnClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            handleFileItemSelected(position);
        }
    };

    /**
     * Runs for the close button and for Back alike, since closeDialog cancels; clearing isCreated
     * lets createDialog build a new dialog.
     */
    private DialogInterface.OnCancelListener dialogOnCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            isClosed = true;
            isCreated = false;
        }
    };

    /**
     * Constructor of class FileBrowserDialogBuilder.
     *
     * @param context      for FileItemAdapterBuilder use.
     * @param fileIconResID File icon resource ID array.
     * @param mimeIconResID MIMEType icon resource ID array.
     */
    public FileBrowserDialogBuilder(Context context, int[] fileIconResID, int[] mimeIconResID) {

        // The adapter builder is a process-wide singleton, so icons and row layouts set here apply
        // to every browser, and the item list is shared.
        visitList = new ArrayList<String>();
        dataBuilder = FileItemAdapterBuilder.getInstance();

        this.context = context;
        dataBuilder.setBasicIconResources(fileIconResID);
        dataBuilder.setMIMEIconResources(mimeIconResID);
    }

    /**
     * Set customize ListViewItem layout.
     *
     * @param layoutResID layout resource ID of ListView item
     * @param listViewItemResID text field resource ID in ListView item
     */
    public void setListViewLayoutResID(int layoutResID, int listViewItemResID) {

        dataBuilder.setListViewLayoutResID(layoutResID, listViewItemResID);
    }

    /**
     * These IDs must name views inside the given layout; initializeUI casts what findViewById
     * returns to TextView, Button and ListView.
     */
    public void setUIResource(int layoutResID, int titleResID, int filePathResID,
                              int listViewResID, int closeBtnResID, int noItem_id) {

        this.layoutResID = layoutResID;
        this.titleResID = titleResID;
        this.filePathResID = filePathResID;
        this.listViewResID = listViewResID;
        this.closeBtnResID = closeBtnResID;
        this.noItemResID = noItem_id;
    }

    public void setUIInterface(TextView tvFilePath, Toast toast) {

        selectItemText = tvFilePath;
        message = toast;
    }
    
    public void setFilterType(FileType filterType) {
    	
    	// Any value other than IMAGE, ALL included, selects the catch-all filter.
    	if (filterType.equals(FileType.IMAGE)) {
    		fileFilter = imageFilter;
    	} else {
    		fileFilter = allFilter;
    	}
    }
    
    public static String[] getFileFilter() {
        return fileFilter;
    }

    /**
     * Set Dialog title.
     * @param title Title string.
     */
    public void setTitleString(String title) {
        titleString = title;
    }

    /**
     * Create the traverse path list from the given root path.
     * @param rootPath Root path to start browsing from
     */
    public void createFilePathTraverseList(File rootPath) {

        // Same prefix walk as elsewhere: "/sdcard/Music" gives "/sdcard" and "/sdcard/Music". This
        // must run before createDialog, which reads currentRootPath, and again after closeDialog,
        // which empties visitList.
        currentRootPath = rootPath;
        visitList.clear();
        // create usr visit path
        String traversPath = currentRootPath.getAbsolutePath();
        StringTokenizer stringTokenizer = new StringTokenizer(traversPath, "/");
        StringBuffer stringBuffer = new StringBuffer("");

        while (stringTokenizer.hasMoreTokens()) {
            stringBuffer.append("/");
            stringBuffer.append(stringTokenizer.nextToken());
            visitList.add(stringBuffer.toString());
        }
    }

    /**
     * Create Dialog and execute.
     */
    public void createDialog() {

        // A second call while a dialog is open does nothing; only the cancel listener clears
        // isCreated.
        if (isCreated) return;

        isCreated = true;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 0x00000000 is fully transparent ARGB, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setOnCancelListener(dialogOnCancelListener);
        dialog.setContentView(layoutResID);
        initializeUI();
        // check whether the current path has any file or dir
        int reVal = dataBuilder.loadFileItemList(currentRootPath);
        if (reVal == FileItemAdapterBuilder.NO_ITEM) {
            if (message != null) {
                message.setText(noItemResID);
                message.show();
            }
        }
        updateFileItemList();
        isClosed = false;
        dialog.show();
    }

    /**
     * Close Dialog.
     */
    public void closeDialog() {

        if (dialog != null) {
            isClosed = true;
            // cancel fires dialogOnCancelListener, which resets isCreated so createDialog can run
            // again.
            dialog.cancel();
            visitList.clear();
        }
    }

    /**
     * true hides the window and keeps its state; false shows the same dialog again.
     */
    public void hideDialog(boolean b) {

        if (dialog != null) {
            if (b) {
                dialog.hide();
            } else {
                dialog.show();
            }
        }
    }
    
    public boolean isClosed() {
    	return isClosed;
    }

    private void initializeUI() {

        // Initialize UI
        // setTitle
        TextView title = (TextView) dialog.findViewById(titleResID);
        title.setText(titleString);
        // setCloseBtn
        Button closeBtn = (Button) dialog.findViewById(closeBtnResID);
        closeBtn.setOnClickListener(closeBtnOnClickListener);
        // setFilePathTextView()
        filePathText = (TextView) dialog.findViewById(filePathResID);
        updateFilePathText();
        // setFileItemList
        fileItemList = (ListView) dialog.findViewById(listViewResID);
        fileItemList.setOnItemClickListener(fileItemOnClickListener);
    }

    protected void loadFileItemList(File rootPath) {
        dataBuilder.loadFileItemList(rootPath);
    }

    protected void updateFileItemList() {

        listAdapter = dataBuilder.getFileItemAdapter(context);
        // getFileItemAdapter returns an ArrayAdapter, so the cast holds. Making a new adapter
        // after each load keeps the list in step with the builder's new item array.
        fileItemList.setAdapter((ArrayAdapter) listAdapter);
        fileItemList.invalidate();
    }

    private void updateFilePathText() {

        filePathText.setText(currentRootPath.getAbsolutePath());
    }

    private void handleFileItemSelected(int which) {
        FileItemAdapterBuilder.Item item = (FileItemAdapterBuilder.Item) listAdapter.getItem(which);
        // Names come from the row text, so "Up" and "No data" resolve to paths that do not exist
        // and fall through to the later branches; a real folder named "Up" exists and is entered
        // like any other.
        File sel = new File(currentRootPath + "/" + item.toString());
        if (sel.exists() && sel.isDirectory()) {
            currentRootPath = sel;
            updateFilePathText();
            if (selectItemText != null) selectItemText.setText(sel.getAbsolutePath());

            int reVal = dataBuilder.loadFileItemList(currentRootPath);
            updateFileItemList();
            // The folder is pushed even when it is empty, so Up can still leave it.
            visitList.add(currentRootPath.getAbsolutePath());
            if (reVal == FileItemAdapterBuilder.NO_ITEM) {
                if (message != null) {
                    message.setText(noItemResID);
                    message.show();
                }
            }
        } else if (sel.getName().equals(FileItemAdapterBuilder.UP_ITEM_NAME) && !sel.exists()) { // Up directory
            // A start folder of "/data" gives a one-entry list, so Up there has no recorded parent
            // and is ignored.
            if (visitList.size() < 2) return;
            // Pops the current folder, pops its parent, then pushes the parent back so it becomes
            // the new top.
            visitList.remove(visitList.size() - 1);
            String nextPath = visitList.remove(visitList.size() - 1);
            currentRootPath = new File(nextPath);
            updateFilePathText();
            dataBuilder.loadFileItemList(currentRootPath);
            updateFileItemList();
            visitList.add(currentRootPath.getAbsolutePath());
        } else if (sel.exists() && sel.isFile()) {
            if (selectItemText != null) selectItemText.setText(sel.getAbsolutePath());
            // broadcast the selected file path
            Intent intent = new Intent();
            intent.setAction("fileBrowser");
            intent.putExtra("FilePath", sel.getAbsolutePath());
            context.sendBroadcast(intent);
            closeDialog();
        } else {
            if (selectItemText != null)
                selectItemText.setText("Error! file not exist " + sel.getAbsolutePath());
        }
    }
    
    public void cleanResources() {
        // Let GC to collect visitList instance
        if (visitList != null) {
            visitList.clear();
            visitList = null;
        }
    }
}
