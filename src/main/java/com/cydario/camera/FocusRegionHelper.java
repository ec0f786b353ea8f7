/*
 * Turns a touch point on a camera preview into a square focus rectangle. One overload gives it in
 * the -1000..1000 camera coordinate space and the other in pixels of a crop rectangle. A portrait
 * preview is first rotated into landscape axes.
 */
package com.cydario.camera;

import android.graphics.Rect;

/**
 * 生成聚焦区域
 */
public class FocusRegionHelper {
    private final static int HALF_AREA_SIZE = 150;

    public static Rect get(float x, float y, int previewWidth, int previewHeight) {
        // In portrait the point is turned 90 degrees: the new x is the old y, the new y is the
        // width minus the old x, and the two sizes swap. Example: in a 1080x1920 preview, a touch
        // at (100, 500) becomes (500, 980) in a 1920x1080 frame.
        if (previewWidth < previewHeight) {
            int xt = (int) x;
            x = y;
            y = previewWidth - xt;
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }
        // This maps 0..width onto -1000..1000. For example, x=960 of 1920 gives 0 and x=1920 gives
        // 1000.
        int focusCenterX = (int) (x / previewWidth * 2000 - 1000);
        int focusCenterY = (int) (y / previewHeight * 2000 - 1000);
        // The rectangle is 300 units per side, but each edge is clamped, so near a border it
        // shrinks rather than shifts.
        return new Rect(clamp(focusCenterX - HALF_AREA_SIZE, -1000, 1000),
                        clamp(focusCenterY - HALF_AREA_SIZE, -1000, 1000),
                        clamp(focusCenterX + HALF_AREA_SIZE, -1000, 1000),
                        clamp(focusCenterY + HALF_AREA_SIZE, -1000, 1000));
    }

    public static Rect get(float x, float y, int previewWidth, int previewHeight,
                           Rect relativeCameraCropRect) {
        if (previewWidth < previewHeight) {
            int xt = (int) x;
            x = y;
            y = previewWidth - xt;
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }
        // Here the point is scaled to the crop size, giving a range of 0..width instead of
        // -1000..1000.
        int focusCenterX = (int) (x / previewWidth * relativeCameraCropRect.width());
        int focusCenterY = (int) (y / previewHeight * relativeCameraCropRect.height());
        return new Rect(clamp(focusCenterX - HALF_AREA_SIZE, 0, relativeCameraCropRect.width()),
                        clamp(focusCenterY - HALF_AREA_SIZE, 0, relativeCameraCropRect.height()),
                        clamp(focusCenterX + HALF_AREA_SIZE, 0, relativeCameraCropRect.width()),
                        clamp(focusCenterY + HALF_AREA_SIZE, 0, relativeCameraCropRect.height()));
    }

    private static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}
