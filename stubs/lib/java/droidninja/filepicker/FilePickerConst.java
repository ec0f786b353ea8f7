// Stand-in for droidninja FilePicker (not served by Maven): the keys and request code its callers use.
package droidninja.filepicker;

/**
 * Keys and request code shared by FilePickerBuilder, FilePickerActivity and the callers.
 */
public class FilePickerConst {
    public static final int REQUEST_CODE_PHOTO = 233;
    /**
     * The picked images, an ArrayList of MediaStore content Uris.
     */
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";

    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_THEME = "THEME";
    static final String EXTRA_TITLE = "TITLE";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    static final String EXTRA_ORIENTATION = "ORIENTATION";
}
