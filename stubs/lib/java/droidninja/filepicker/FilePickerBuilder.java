// Stand-in for droidninja FilePicker (not served by Maven): the builder calls this app makes,
// opening a plain image list (FilePickerActivity).
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * Collects the picker options and starts FilePickerActivity for a result. The picked images come
 * back under FilePickerConst.KEY_SELECTED_MEDIA.
 */
public class FilePickerBuilder {

    private int maxCount = 9;
    private int theme = 0;
    private String title = null;
    private boolean showGifs = false;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * A new builder with the defaults: up to 9 images, no gifs.
     */
    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        this.title = title;
        return this;
    }

    public FilePickerBuilder showGifs(boolean showGifs) {
        this.showGifs = showGifs;
        return this;
    }

    public FilePickerBuilder withOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    // The plain list has no camera tile, video listing, select-all or folder view, and always
    // lists images: these switches are accepted and change nothing.

    public FilePickerBuilder enableCameraSupport(boolean enable) {
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean enable) {
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        return this;
    }

    public FilePickerBuilder showFolderView(boolean show) {
        return this;
    }

    /**
     * Starts the picker with request code FilePickerConst.REQUEST_CODE_PHOTO (233).
     */
    public void pickPhoto(Activity context) {
        pickPhoto(context, FilePickerConst.REQUEST_CODE_PHOTO);
    }

    public void pickPhoto(Activity context, int requestCode) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtra(FilePickerConst.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(FilePickerConst.EXTRA_THEME, theme);
        intent.putExtra(FilePickerConst.EXTRA_TITLE, title);
        intent.putExtra(FilePickerConst.EXTRA_SHOW_GIF, showGifs);
        intent.putExtra(FilePickerConst.EXTRA_ORIENTATION, orientation);
        context.startActivityForResult(intent, requestCode);
    }
}
