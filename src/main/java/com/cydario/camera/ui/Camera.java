/*
 * Holds the settings for a camera screen and the entry point that opens it. Options is
 * Serializable, so singleShot can place it in the launching Intent. The Callback cannot go in the
 * Intent, so singleShot stores it in a static field on OneProductCameraActivity before starting
 * that activity.
 */
package com.cydario.camera.ui;

import android.app.Activity;
import android.content.Intent;

import com.cydario.camera.DefOptions;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

public class Camera implements Serializable {

    public interface Callback {
        void callback(List<String> picturePaths);
    }

    /**
     * Defaults give picture-only capture of one item, with flash and flip enabled.
     */
    public static class Options extends DefOptions implements Serializable {

        public static final int CAMERA_MODE_BOTH = 0;
        public static final int CAMERA_MODE_PICTURE = 1;
        public static final int CAMERA_MODE_VIDEO = 2;

        private String pictureUri;
        private boolean flashFlag = true;
        private boolean flipFlag = true;
        private boolean isOnlyOldApi = false;
        private long maxVideoRecordTime = 10 * 1000;
        private int maxProductCount = 1;
        /**
         * The annotation is source-retained, so setCameraMode still accepts any int, not just the
         * three constants above.
         */
        @CameraMode
        private int cameraMode = CAMERA_MODE_PICTURE;

        public boolean isOnlyOldApi() {
            return isOnlyOldApi;
        }

        public void setOnlyOldApi(boolean onlyOldApi) {
            isOnlyOldApi = onlyOldApi;
        }

        public long getMaxVideoRecordTime() {
            return maxVideoRecordTime;
        }

        public void setMaxVideoRecordTime(long maxVideoRecordTime) {
            this.maxVideoRecordTime = maxVideoRecordTime;
        }

        /**
         * SOURCE retention drops this annotation at compile time, so nothing checks it at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
        @interface CameraMode {
        }

        public int getMaxProductCount() {
            return maxProductCount;
        }

        public void setMaxProductCount(int maxProductCount) {
            this.maxProductCount = maxProductCount;
        }

        public int getCameraMode() {
            return cameraMode;
        }

        public void setCameraMode(int cameraMode) {
            this.cameraMode = cameraMode;
        }

        public void setPictureUri(String pictureUri) {
            this.pictureUri = pictureUri;
        }

        public String getPictureUri() {
            return pictureUri;
        }

        public boolean isFlashFlag() {
            return flashFlag;
        }

        public boolean isFlipFlag() {
            return flipFlag;
        }
    }

    public static void singleShot(Activity activity, Options options, Callback callback) {
        // The static callback is shared by all launches, so a second call before the first screen
        // finishes replaces the earlier callback.
        OneProductCameraActivity.sCallback = callback;
        Intent intent = new Intent(activity, OneProductCameraActivity.class);
        // The options object travels as a Serializable extra under the key "options".
        intent.putExtra("options", options);
        activity.startActivity(intent);
    }
}
