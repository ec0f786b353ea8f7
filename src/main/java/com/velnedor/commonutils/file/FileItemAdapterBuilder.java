/*
 * Lists one directory into an array of Item (name plus icon resource) and wraps that array in an
 * ArrayAdapter that draws each icon left of its text. One shared instance holds the icon IDs, the
 * row layout and the last listing, so loadFileItemList must run before getFileItemAdapter, and
 * each new load needs a new adapter. Folders come first and then files, each sorted by name, with
 * an Up row in front except at the two sdcard root paths. The return code tells callers whether
 * folders, files, both or neither were found.
 */
package com.velnedor.commonutils.file;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

public class FileItemAdapterBuilder {

    /**
     * Return codes of loadFileItemList; where they conflict, NO_ITEM wins over NO_FILE, and
     * NO_FILE wins over NO_DIR.
     */
    public static final int BOTH = 31001; // both files and dir
    public static final int NO_FILE = 31002; // no file
    public static final int NO_DIR = 31003; // no dir
    public static final int NO_ITEM = 31004; // no file neither dir

    public static final String UP_ITEM_NAME = "Up";
    public static final String NO_DATA_NAME = "No data";

    public static class FileMIMEType {
        public int icon_type_txt, icon_type_jpg, icon_type_pdf, icon_type_zip, icon_type_apk;
    }

    private static FileItemAdapterBuilder builder = new FileItemAdapterBuilder();

    /**
     * The platform's dialog item row and its text1 TextView are used until setListViewLayoutResID
     * replaces them.
     */
    private int listViewItemLayoutResID = android.R.layout.select_dialog_item;
    private int listViewItemResID = android.R.id.text1;

    private int icon_file, icon_folder, icon_up;
    private FileItemAdapterBuilder.Item[] itemList;
    private FileMIMEType mimeType = new FileMIMEType();

    private FileItemAdapterBuilder() {
    }

    public static FileItemAdapterBuilder getInstance() {
        return builder;
    }

    /**
     * Needs at least three entries, read as file, folder and Up icon.
     */
    public void setBasicIconResources(int[] resources) {
        this.icon_file = resources[0];
        this.icon_folder = resources[1];
        this.icon_up = resources[2];
    }

    /**
     * Needs at least five entries, read as txt, image, pdf, zip and apk icons.
     */
    public void setMIMEIconResources(int[] resources) {
        mimeType.icon_type_txt = resources[0];
        mimeType.icon_type_jpg = resources[1];
        mimeType.icon_type_pdf = resources[2];
        mimeType.icon_type_zip = resources[3];
        mimeType.icon_type_apk = resources[4];
    }

    public void setListViewLayoutResID(int layoutResID, int listViewItemResID) {

        this.listViewItemLayoutResID = layoutResID;
        this.listViewItemResID = listViewItemResID;
    }

    /**
     * Replaces the current listing with five fixed rows, so both arrays need at least five
     * elements; slots past the fifth stay null.
     */
    public void loadMIMETypeItemList(String[] type, int[] resList) {
        itemList = new FileItemAdapterBuilder.Item[type.length];
        itemList[0] = new FileItemAdapterBuilder.Item(type[0], resList[0]);
        itemList[1] = new FileItemAdapterBuilder.Item(type[1], resList[1]);
        itemList[2] = new FileItemAdapterBuilder.Item(type[2], resList[2]);
        itemList[3] = new FileItemAdapterBuilder.Item(type[3], resList[3]);
        itemList[4] = new FileItemAdapterBuilder.Item(type[4], resList[4]);
    }

    public int loadFileItemList(File path) {

        // list() returns null for a non-directory or an unreadable path, and that case is handled
        // like a missing path.
        boolean isValid = path.exists() && path.list() != null;
        int reVal = NO_ITEM;
        int allLength = 0;
        int filesLength = 0;
        int dirLength = 0;
        // Starts at 1 so slot 0 stays free for the Up row; the sdcard branch resets it to 0.
        int lastValidIndex = 1;

        if (isValid) {

            String fileList[] = path.list(new FilenameFilter() {
            	
            	// The filter is fetched once per listing from FileBrowserDialogBuilder, so
            	// setFilterType there changes every later listing.
            	String[] typeFilter = FileBrowserDialogBuilder.getFileFilter();
            	
                @Override
                public boolean accept(File dir, String name) {
                	
                	// The first filter contained in the name decides: "photo.jpg" passes the image
                	// filter, "README" fails the "." filter because it has no dot, and matching
                	// directories are still rejected by isFile.
                	for (int i = 0; i < typeFilter.length; i++) {
                		if (name.contains(typeFilter[i])) {
                			File sel = new File(dir, name);
                            return sel.isFile() && !sel.isHidden();
                		}
                	}
                	return false;
                }
            });

            String dirList[] = path.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    File sel = new File(dir, name);
                    return sel.isDirectory() && !sel.isHidden();
                }
            });

            String tmpPath = path.getAbsolutePath();
            // add validates item to the List view
            if (tmpPath.equals(FileBrowserDialogBuilder.DEFAULT_SD_PATH) || tmpPath.equals(FileBrowserDialogBuilder.DEFAULT_SD_PATH2)) { // sdcard directory
                // At the sdcard roots no Up row is added, so the array holds exactly the folders
                // plus the files and may have length 0.
                filesLength = fileList.length;
                dirLength = dirList.length;
                allLength = dirLength + filesLength;
                if (allLength > 0) {
                    itemList = new FileItemAdapterBuilder.Item[allLength];
                } else {
                    itemList = new FileItemAdapterBuilder.Item[0];
                }
                lastValidIndex = 0;
            } else {
                // One extra slot for Up: 2 folders and 3 files give length 6, with folders at 1–2
                // and files at 3–5.
                allLength = fileList.length + dirList.length + 1;
                itemList = new FileItemAdapterBuilder.Item[allLength];
                // add usr tmpPath item to Up
                itemList[0] = new FileItemAdapterBuilder.Item(UP_ITEM_NAME, icon_up);
            }

            Arrays.sort(dirList);
            for (int i = 0; i < dirList.length; i++) {
                itemList[lastValidIndex] = new FileItemAdapterBuilder.Item(dirList[i], icon_folder);
                lastValidIndex++;
            }

            int resID = 0;
            Arrays.sort(fileList);
            for (int i = 0; i < fileList.length; i++) {
                // get match file type
                resID = getMIMETypeIcon(fileList[i]);
                itemList[lastValidIndex] = new FileItemAdapterBuilder.Item(fileList[i], resID);
                lastValidIndex++;
            }

            // Later checks overwrite earlier ones: files but no folders gives NO_DIR, folders but
            // no files gives NO_FILE, and neither gives NO_ITEM.
            reVal = BOTH;
            if (dirList.length == 0) {
                reVal = NO_DIR;
            }
            if (fileList.length == 0) {
                reVal = NO_FILE;
            }
            if (dirList.length == 0 && fileList.length == 0) {
                reVal = NO_ITEM;
            }
        } else {
            // An invalid path still yields a one-row list drawn with the Up icon, so the dialog
            // has something to show.
            itemList = new FileItemAdapterBuilder.Item[1];
            itemList[0] = new FileItemAdapterBuilder.Item(NO_DATA_NAME, icon_up);
            Log.d(getClass().getSimpleName(), "Path does not exist!");
        }
        return reVal;
    }

    // Convert File type to icon resource ID
    private int getMIMETypeIcon(String item) {

        // Takes the text after the last dot and compares it case-sensitively: "a.JPG" gets the
        // plain file icon, and a name with no dot is compared whole.
        String ext = item.substring(item.lastIndexOf(".") + 1);
        int res = icon_file;
        if (ext.equals("txt")) {
            res = mimeType.icon_type_txt;
        } else if (ext.equals("jpg") || ext.equals("png") || ext.equals("gif") || ext.equals("bmp")) {
            res = mimeType.icon_type_jpg;
        } else if (ext.equals("pdf")) {
            res = mimeType.icon_type_pdf;
        } else if (ext.equals("zip")) {
            res = mimeType.icon_type_zip;
        } else if (ext.equals("apk")) {
            res = mimeType.icon_type_apk;
        }
        return res;
    }

    public ArrayAdapter<FileItemAdapterBuilder.Item> getFileItemAdapter(final Context context) {

        return new ArrayAdapter<FileItemAdapterBuilder.Item>(context, listViewItemLayoutResID, itemList) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(listViewItemResID);
                // Put the image on the TextView
                textView.setCompoundDrawablesWithIntrinsicBounds(itemList[position].icon_id, 0, 0, 0);
                // Add margin between image and text (support various screen densities)
                float scale = context.getResources().getDisplayMetrics().density;
                // Converts 5 dp to pixels with rounding: a density of 1.5 gives 7.5 + 0.5 = 8 px.
                int dp5 = (int) (5 * scale + 0.5f);
                textView.setCompoundDrawablePadding(dp5);
                return view;
            }
        };
    }

    public Item[] getItemList() {
        return itemList;
    }

    public static class Item {
        public final String text;
        public final int icon_id;

        public Item(String text, int icon_id) {
            this.text = text;
            this.icon_id = icon_id;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
