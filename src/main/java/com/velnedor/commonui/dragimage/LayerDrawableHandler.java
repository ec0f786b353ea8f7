/*
 * Draws drag images onto a fixed stack of transparent, screen-sized bitmap layers, one image per
 * layer, and shows them together in one ImageView through a LayerDrawable. currentLayerIndex marks
 * the top used layer: addDragImage moves it up and draws the image, and undoDragImage clears that
 * layer and moves it down. pullDragImage and pushDragImage erase and redraw an image in its own
 * layer so it can be moved. dragImageContentList holds the image for each layer by index, and it
 * may keep undone entries past currentLayerIndex until the next add drops them. setPanelHandler
 * must be called before a successful addDragImage, and cleanResources ends use of the handler.
 */
package com.velnedor.commonui.dragimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import com.velnedor.commonui.framework.CommonPanelHandler;
import com.velnedor.commonui.framework.ImageCompositeViewHandler;
import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.graphic.BitmapRecycleUtils;

import java.util.ArrayList;
import java.util.List;

public class LayerDrawableHandler implements ImageCompositeViewHandler
{
    /**
     * Default layer count; the constructor always overwrites layerDrawableLength with its own
     * argument.
     */
    public static final int DRAWABLE_ARRAY_LENGTH = 4;

    private int layerDrawableLength = DRAWABLE_ARRAY_LENGTH;
    private CommonPanelHandler panelHandler;
    private boolean isDebugMode = false;
    private boolean isModified = false;
    private Point displaySize;
    /**
     * Paint in CLEAR mode: any shape drawn with it makes the covered pixels fully transparent, so
     * the layers below show through.
     */
    private Paint clearPaint;
    // 目前drawable堆疊索引
    private int currentLayerIndex = -1;
    private ImageView imageView;
    private List<DragImage> dragImageContentList;
    private LayerDrawable layerDrawable;
    /**
     * Parallel arrays indexed by layer: canvas i draws into bitmap i, which drawable i shows as
     * layer i of layerDrawable.
     */
    private Bitmap[] layerBitmaps;
    private Canvas[] layerCanvases;
    private BitmapDrawable[] drawables;

    public LayerDrawableHandler(int drawableArrayLength, Context context, Point screenSize, ImageView layerView)
    {
        this.layerDrawableLength = drawableArrayLength;
        displaySize = screenSize;
        layerBitmaps = new Bitmap[layerDrawableLength];
        drawables = new BitmapDrawable[layerDrawableLength];
        for (int i = 0; i < layerDrawableLength; ++i)
        {
            // 使用ARGB_8888可以支援alpha通道
            layerBitmaps[i] = Bitmap.createBitmap(screenSize.x, screenSize.y, Bitmap.Config.ARGB_8888);
            drawables[i] = new BitmapDrawable(context.getResources(), layerBitmaps[i]);
        }
        // LayerDrawable draws its drawables in array order, so index 0 is the bottom layer and
        // higher indices are drawn over it.
        layerDrawable = new LayerDrawable(drawables);
        layerView.setImageDrawable(layerDrawable);
        // 儲存ImageView更換後
        imageView = layerView;
        // 取得各個drawable的Bitmap並設定建立對應的畫布
        layerCanvases = new Canvas[layerDrawableLength];
        for (int i = 0; i < layerDrawableLength; ++i)
        {
            // Canvases wrap the bitmap each drawable returns, so drawing through layerCanvases[i]
            // changes the pixels that layer i displays.
            layerBitmaps[i] = drawables[i].getBitmap();
            layerCanvases[i] = new Canvas(layerBitmaps[i]);
        }
        clearPaint = new Paint();
        // 設定Xfermode為清除模式
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        dragImageContentList = new ArrayList<DragImage>();
    }

    @Override
    public void setPanelHandler(CommonPanelHandler handler)
    {
        panelHandler = handler;
    }

    @Override
    public void setDebugMode(boolean isDebug)
    {
        isDebugMode = isDebug;
    }

    @Override
    public int addDragImage(DragImage dragImage)
    {
        // Returns the layer index used, or -1 when no layer is left. For example, with 4 layers
        // and currentLayerIndex 3, the index goes to 4, fails the check, drops back to 3, and -1
        // is returned.
        int result = -1;
        currentLayerIndex++;
        if (currentLayerIndex < layerDrawableLength)
        {
            // 目前索引位置有drawable且不是最後修改的圖片本身
            if (currentLayerIndex < dragImageContentList.size())
            {
                // 清除上次修改過的目前以後的drawable背景圖
                for (int i = currentLayerIndex; i < dragImageContentList.size(); ++i)
                {
                    // Entries at or past the new index belong to undone layers, so their bitmaps
                    // are recycled and the entries removed from the tail; after the add the list
                    // size is currentLayerIndex + 1. For example, after three adds and one undo
                    // the index is 1 and the size is 3: the next add uses index 2, recycles entry
                    // 2 and replaces it.
                    dragImageContentList.get(i).getImage().recycle();
                }
                while (currentLayerIndex < dragImageContentList.size())
                {
                    DragImage image = dragImageContentList.remove(dragImageContentList.size() - 1);
                    if (isDebugMode)
                    {
                        CommonLogger.log(getClass().getSimpleName(), image.getFilePath());
                    }
                }
            }
            System.gc();
            // 儲存圖片
            dragImageContentList.add(dragImage);
            // 繪製圖片到畫布上
            layerCanvases[currentLayerIndex].drawBitmap
            (
                dragImage.getImage(),
                dragImage.getImageMatrix(),
                null
            );
            // 回傳目前drawable位置
            result = currentLayerIndex;
            if (isDebugMode)
            {
                CommonLogger.log(getClass().getSimpleName(), "Add drag image at index = " + result);
            }
            // 釋出拖曳圖片框背景圖
            panelHandler.unloadDragPanel();
        }
        else
        {
            // 無法再增加drawable時索引位置不需要改變(恢復原本位置)
            currentLayerIndex--;
            if (isDebugMode)
            {
                CommonLogger.log(getClass().getSimpleName(), "Add drag image fail! " + currentLayerIndex);
            }
        }
        // Set even when the add fails, and nothing in this class clears it again.
        isModified = true;
        return result;
    }

    @Override
    public void undoDragImage()
    {
        // Clears the whole top layer to transparent, then moves the index down; the list entry is
        // kept so a later add recycles it. At index -1 nothing happens.
        if ((0 <= currentLayerIndex) && (currentLayerIndex < layerDrawableLength))
        {
            layerCanvases[currentLayerIndex].drawRect(0, 0, displaySize.x, displaySize.y, clearPaint);
            // 更新畫面
            imageView.invalidate();
            currentLayerIndex--;
            if (isDebugMode)
            {
                CommonLogger.log(getClass().getSimpleName(), "After undo drag image index = " + currentLayerIndex);
            }
        }
    }

    @Override
    public void redoDragImage()
    {
    }

    @Override
    public DragImage pullDragImage(int imageID)
    {
        // Erases only the image's rect on its layer and returns the entry without moving the
        // index; pushDragImage with the same ID redraws it. A negative ID returns null, and
        // imageID must also be below the list size for get() to succeed.
        DragImage result = null;
        if ((imageID >= 0) && (currentLayerIndex < layerDrawableLength))
        {
            result = dragImageContentList.get(imageID);
            layerCanvases[imageID].drawRect(result.getImageRect(), clearPaint);
        }
        return result;
    }

    @Override
    public void pushDragImage(DragImage dragImage, int imageID)
    {
        if ((imageID >= 0) && (currentLayerIndex < layerDrawableLength))
        {
            // Replaces the entry and draws the new image with its matrix onto that layer. Nothing
            // is cleared here, so the old image stays visible unless pullDragImage erased it
            // first.
            dragImageContentList.set(imageID, dragImage);
            layerCanvases[imageID].drawBitmap
                    (
                            dragImage.getImage(),
                            dragImage.getImageMatrix(),
                            null
                    );
        }
    }

    @Override
    public void clearView()
    {
        // Clears only each image's rect and recycles it; currentLayerIndex is reset to empty.
        for (int i = 0; i < dragImageContentList.size(); ++i)
        {
            DragImage image = dragImageContentList.get(i);
            layerCanvases[i].drawRect(image.getImageRect(), clearPaint);
            image.getImage().recycle();
        }
        dragImageContentList.clear();
        currentLayerIndex = -1;
    }

    @Override
    public boolean isModified()
    {
        return isModified;
    }

    @Override
    public boolean isImageContainerFull()
    {
        if (isDebugMode)
        {
            CommonLogger.log(getClass().getSimpleName(), "currentLayerIndex/layerDrawableLength = " + currentLayerIndex + "/" + layerDrawableLength);
        }
        // Reports full one layer early: with 4 layers it is true only at index 2, after three
        // adds, while addDragImage would still accept a fourth image at index 3.
        return (currentLayerIndex == layerDrawableLength - 2);
    }

    @Override
    public void cleanResources()
    {
        // Frees the list images, then the layer bitmaps. The nulled fields break the drawing
        // methods and getViewBitmap afterwards, so call this last.
        if (dragImageContentList != null)
        {
            for (DragImage image : dragImageContentList)
            {
                image.getImage().recycle();
            }
            dragImageContentList.clear();
            dragImageContentList = null;
        }
        // 回收layerDrawable
        layerDrawable = null;
        if (drawables != null)
        {
            for (int i = 0; i < drawables.length; ++i)
            {
                BitmapRecycleUtils.recycleBitmapInsideBitmapDrawable(drawables[i]);
                drawables[i] = null;
            }
            drawables = null;
        }
        if (layerBitmaps != null)
        {
            for (Bitmap bitmap : layerBitmaps)
            {
                bitmap.recycle();
            }
            layerBitmaps = null;
        }
        // Canvas物件不需要各別呼叫recycle()，直接設定null就好了
        if (layerCanvases != null)
        {
            for (int i = 0; i < layerCanvases.length; ++i)
            {
                layerCanvases[i] = null;
            }
            layerCanvases = null;
        }
    }

    @Override
    public Bitmap getViewBitmap()
    {
        Bitmap result = Bitmap.createBitmap(displaySize.x, displaySize.y, Bitmap.Config.ARGB_8888);
        Canvas receiver = new Canvas(result);
        // Bounds are set to the screen size so every layer is drawn at full size into the new
        // bitmap, which the caller then owns.
        layerDrawable.setBounds(0, 0, displaySize.x, displaySize.y);
        layerDrawable.draw(receiver);
        return result;
    }
}
