/*
 * Callback through which a caller receives the bitmap once saving an image has completed.
 */
package com.velnedor.hita.util;

import android.graphics.Bitmap;

public interface ImageCompleteListener {
    // 圖片存檔成功事件
    void onImageSaveComplete(Bitmap importPhoto);
}
