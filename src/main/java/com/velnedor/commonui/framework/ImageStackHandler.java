/*
 * Contract for a stack of drag images addressed by ID: add, remove, clear or reload them all,
 * check fullness, and read the stack as one bitmap.
 */
package com.velnedor.commonui.framework;

import android.graphics.Bitmap;

import com.velnedor.commonui.dragimage.DragImage;

public interface ImageStackHandler extends CommonUIViewHandler
{
    public abstract void addImage(DragImage image);

    public abstract void removeImage (int imageID);

    public abstract void clearAllImages();

    public abstract boolean isStackFull();

    public abstract Bitmap getStackBitmap();

    public abstract void loadAllImages();
}
