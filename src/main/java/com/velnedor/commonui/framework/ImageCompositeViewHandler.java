/*
 * Contract for composing drag images into one view. Adding an image returns its ID. The image can
 * then be undone, or pulled by that ID and pushed back after moving. The finished composite is
 * read out as a single bitmap, and fullness and modified state can be queried.
 */
package com.velnedor.commonui.framework;

import android.graphics.Bitmap;

import com.velnedor.commonui.dragimage.DragImage;

// 圖片合成器的一般功能
public interface ImageCompositeViewHandler extends CommonUIViewHandler
{
    public abstract void setPanelHandler(CommonPanelHandler handler);

    public abstract int addDragImage(DragImage dragImage);

    public abstract void undoDragImage();

    public abstract void redoDragImage();

    public abstract DragImage pullDragImage(int imageID);

    public abstract void pushDragImage(DragImage dragImage, int imageID);

    public abstract void clearView();

    public abstract Bitmap getViewBitmap();

    public abstract boolean isImageContainerFull();

    public abstract boolean isModified();
}
