package com.velnedor.commonui.dragimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velnedor.commonui.framework.CommonPanelHandler;
import com.velnedor.commonui.framework.ImageCompositeViewHandler;
import com.velnedor.commonutils.utils.CommonLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Drag Image View class
 */
public class DragImageView extends View implements ImageCompositeViewHandler
{
    // Class member constants
    private static final int DRAW_MODE = 1001;
    private static final int CLEAR_MODE = 1002;
    private static final int UNDO_MODE = 1005;
    private static final int REDO_MODE = 1006;
    private static final int PULL_MODE = 1007;
    private static final int PUSH_MODE = 1008;
    
    // Class member bitmap instances
    private Bitmap dragImageViewBitmap = null;
    private Canvas bitmapCanvas = null;
    
    // Class member instances
    private Paint clearPaint;
    private List<DragImage> dragImageContentList;
    private CommonPanelHandler panelHandler;
    
    // Class members
    private int viewWidth, viewHeight, mode, lastMode, requestedPushImageIndex, requestedPullImageIndex;
    /**
     * Index of the last image drawn on the back bitmap; entries after it are undone images kept
     * for redo, and -1 means none is drawn.
     */
    private int currentImageIndex = -1;
    private boolean isDebugMode = false, isModified = false;
  
    /** Get view height and width when the view size changes */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) 
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each resize replaces the back bitmap with a blank one, so earlier drawings are not
        // carried over.
        viewWidth = w;
        viewHeight = h;  
        
        // Create back bitmap and canvas with the current view size
        if(viewWidth > 0 && viewHeight > 0)
        {
            // Create back bitmap where user images drag and drop onto
            dragImageViewBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(dragImageViewBitmap);
            
            if (isDebugMode)            
                CommonLogger.log(getClass().getSimpleName(), "Create back bitmap width/height = " + viewWidth + "/" + viewHeight);
        }   
    }

    /** Constructor 1*/
    public DragImageView(Context context) {
        super(context);
        initialize(context);
    }

    /**Constructor 2 */
    public DragImageView(Context context, AttributeSet attrs) {  
        super(context, attrs);
        initialize(context);
    }
    
    /**Constructor 3 */
    public DragImageView(Context context, AttributeSet attrs, int defStyle) {   
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Initialize class instances and other variables
     */
    private void initialize(Context context)
    {
        // Set drawing mode and last mode
        mode = DRAW_MODE;
        // lastMode records the mode handled in the last frame.
        lastMode = DRAW_MODE;
        
        // Create and set for clear paint instance for undo and clear purpose
        clearPaint = new Paint();
        // The CLEAR transfer mode makes drawRect wipe pixels to transparent instead of painting
        // over them.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        
        // Create drag image list where each image drag by user will be put in
        dragImageContentList = new ArrayList<DragImage>();
    }
    
    /**
     * Draw image on canvas
     */
    private void drawImageOnBitmapCanvas(DragImage dragImage)
    {
        // Draw image
        if (dragImage.getImageMatrix() != null)                                                 // Bitmap drawing with matrix transformation 
            bitmapCanvas.drawBitmap(dragImage.getImage(), dragImage.getImageMatrix(), null);
        else                                                                                    // Bitmap drawing with left and top position
            bitmapCanvas.drawBitmap(dragImage.getImage(), null, dragImage.getImageRect(), null);
    }
    
    /**
     * Every mode but DRAW_MODE edits the back bitmap once and then returns to DRAW_MODE, so later
     * redraws only copy the bitmap; lastMode records the mode handled in this frame.
     */
    @Override
    protected void onDraw(Canvas canvas) 
    {
        // Do differently by image or drawing modes
        lastMode = mode;
        if( mode == DRAW_MODE)                // Draw back bitmap on view
        {  	                                  
            canvas.drawBitmap(dragImageViewBitmap, 0, 0, null);
        }
        else if (mode == UNDO_MODE)           // Undo image or erase image
        {
            // With nothing left to undo the bitmap is untouched, but the mode still resets.
            if (currentImageIndex > -1) 
            {
                // Clear draw rectangle area by clear rect
                Rect clearRect = dragImageContentList.get(currentImageIndex).getImageRect();        
                // Grows the stored Rect itself by one pixel per side before erasing, e.g.
                // (10,20,110,70) becomes (9,19,111,71), and it stays grown for later use.
                clearRect.left--;
                clearRect.top--;
                clearRect.right++;
                clearRect.bottom++;
                bitmapCanvas.drawRect(clearRect, clearPaint);
                // Redraw earlier images inside the cleared area
                bitmapCanvas.save();
                bitmapCanvas.clipRect(clearRect);
                for (int i = 0; i < currentImageIndex; i++)
                    drawImageOnBitmapCanvas(dragImageContentList.get(i));
                bitmapCanvas.restore();
                
                // Draw back bitmap where previous image is clear out
                canvas.drawBitmap(dragImageViewBitmap, 0, 0, null);
                
                // Decrease current drag image index
                // to point to the previous image
                currentImageIndex--;
                
                if (isDebugMode)             
                    CommonLogger.log(getClass().getSimpleName(), "UNDO_MODE : currentImageIndex = " + currentImageIndex);             
            }
            
            // Back to drawing mode
            mode = DRAW_MODE; 
        }
        else if (mode == REDO_MODE)          // Redo the last undo image
        {
            // Get drag image index to be redo
            if (dragImageContentList.size() > 0)
            {
                // Redo happens only while undone images remain after currentImageIndex.
                if (currentImageIndex < (dragImageContentList.size() - 1) )
                {
                    // Set new current drag image index to be draw
                    currentImageIndex++;
                    
                    if (isDebugMode) 
                        CommonLogger.log(getClass().getSimpleName(), "REDO_MODE : currentImageIndex/dragImageContentListSize = " + currentImageIndex + "/"+ dragImageContentList.size());             
                    
                    // Draw undo image on canvas
                    DragImage dragImage = dragImageContentList.get(currentImageIndex);
                    drawImageOnBitmapCanvas(dragImage);            
                    
                    // Draw back bitmap on canvas again with undo image being draw
                    canvas.drawBitmap(dragImageViewBitmap, 0, 0, null);
                    
                    if (isDebugMode)             
                        CommonLogger.log(getClass().getSimpleName(), "REDO_MODE : dragImage file = " + dragImage.getFilePath());             
                }
            }
            
            // Back to drawing mode
            mode = DRAW_MODE; 
        }
        else if( mode == PULL_MODE )         // Pull image out for selection		  
        {           
            // Erase image in the rectangle region for selection
            DragImage pullDragImage = dragImageContentList.get(requestedPullImageIndex);
            // Erases the plain stored rect, without the one-pixel margin undo uses.
            Rect eraseRect = pullDragImage.getImageRect();                         
            bitmapCanvas.drawRect(eraseRect, clearPaint);            
  
            // Redraw back bitmap again
            canvas.drawBitmap(dragImageViewBitmap, 0, 0, null);
            
            // Back to drawing mode
            mode = DRAW_MODE;
        }
        else if (mode == PUSH_MODE)          // Push image back after selection
        {
            // Get push image
            DragImage pushDragImage = dragImageContentList.get(requestedPushImageIndex);
            
            // Draw back image after clearing the selection image
            drawImageOnBitmapCanvas(pushDragImage);            
  
            // Redraw back bitmap again
            canvas.drawBitmap(dragImageViewBitmap, 0, 0, null);
            
            // Back to drawing mode
            mode = DRAW_MODE;
        }
        else if( mode == CLEAR_MODE )         // Clear draw 		  
        {
            applyClear();
  
            // Draw back bitmap on canvas again
            canvas.drawBitmap(dragImageViewBitmap, 0, 0, null);
        }   
    }

    /** Wipes the back bitmap, releases every image and goes back to drawing mode */
    private void applyClear()
    {
        // Erase image by drawing a big clear rectangle area
        Rect clearRect = new Rect(0, 0, viewWidth, viewHeight);                
        // Covers the whole view, so every image is wiped at once.
        bitmapCanvas.drawRect(clearRect, clearPaint);            

        // Release images and clear drag image list
        for (DragImage img: dragImageContentList)
            img.cleanResources();
        // The bitmaps were recycled just above, so the removed DragImage objects cannot be
        // drawn again.
        dragImageContentList.clear();
        currentImageIndex = -1;
        
        // Back to drawing mode
        mode = DRAW_MODE;
    }
    
    @Override
    public void setPanelHandler(CommonPanelHandler handler) {
        panelHandler = handler;
    }
    
    @Override
    public void setDebugMode(boolean isDebug) {   
        isDebugMode = isDebug;
    }
    
    @Override
    public int addDragImage(DragImage dragImage) 
    {
        // Apply a pending clear before adding the new image
        if (mode == CLEAR_MODE)
            applyClear();

        // Check if undone images remain and clear them out first
        if (currentImageIndex < dragImageContentList.size() - 1)
        {
            // Get the undo size
            int undoSize = dragImageContentList.size() - 1 - currentImageIndex;
            
            // Clear out every undo images
            for (int i = 0; i < undoSize; i++)
            {
                // Removes from the tail, where undone images sit; e.g. 5 images with
                // currentImageIndex 2 gives undoSize 2 and leaves 3.
                DragImage img = dragImageContentList.remove(dragImageContentList.size() - 1);        
                
                if (isDebugMode)             
                    CommonLogger.log(getClass().getSimpleName(), "dragImage file = " + img.getFilePath());             
                
                // Recycle undo image
                img.getImage().recycle();                 
            }
            
            // Check if all undo images in the drag image list is cleared. Same as
            // drag image list size is zero because index is only pointer
            if (dragImageContentList.size() == 0)
            {            
                // Clear current content of this view
                clearView();   
                // Wiped now, so the image added below is not wiped with the deferred clear
                applyClear();
                
                if (isDebugMode)             
                    CommonLogger.log(getClass().getSimpleName(), "clear view!");             
            }
        } 
        
        // Increase current drag image index for new added drag image     
        currentImageIndex++;

        // Add new drag image to drag image list
        dragImageContentList.add(dragImage);
        // Returned index is the handle callers later pass to pullDragImage and pushDragImage.
        int addImageIndex = currentImageIndex;
        
        if (isDebugMode)        
            CommonLogger.log(getClass().getSimpleName(), "Add drag image at index = " + addImageIndex);
            
        // Draw image on canvas
        drawImageOnBitmapCanvas(dragImage);
      
        // Redraw view
        invalidate();
        
        // Unload drag panel
        panelHandler.unloadDragPanel();
        
        // Indicate image composite view is modified
        isModified = true;
        
        return addImageIndex;
    }
    
    @Override
    public void redoDragImage() {
    }

    @Override
    public void undoDragImage() {
        // Switch to undo mode, that is to say, to erase the latest draw image
        mode = UNDO_MODE;
        
        // Redraw view        
        invalidate();
    }
    
    @Override
    public DragImage pullDragImage(int index) {
        // Image to be pulled
        DragImage img = null;
        
        // Pick image for user select and then set for user drag
        if (index >= 0 && index < dragImageContentList.size())
        {
            img = dragImageContentList.get(index);
            requestedPullImageIndex = index;
        }
        
        // Erase pull image
        if (img != null)
            mode = PULL_MODE;
        
        // Redraw image 
        invalidate();  
        
        // Null when the index is out of range.
        return img;
    }
      
    @Override
    public void pushDragImage(DragImage image, int index) 
    {
        // Push back image if index is available
        if (index >= 0 && index < dragImageContentList.size())
        {    
            // Set image into drag image list
            dragImageContentList.set(index, image);
            // Only replaces the list slot; the image is drawn back in the next onDraw under
            // PUSH_MODE.
            requestedPushImageIndex = index;
        }
        
        // Draw pushed image back
        if (index >= 0 && index < dragImageContentList.size())
            mode = PUSH_MODE;
        
        // Redraw image 
        invalidate();
    }
    
    @Override
    public void clearView() {
        
        // Clear all drag images
        mode = CLEAR_MODE;
        
        // Redraw view
        invalidate();
        
        // Just cleared view is not in modified state
        isModified = false;
    }
    
    @Override
    public Bitmap getViewBitmap(){
        return dragImageViewBitmap;
    }
    
    @Override
    public boolean isModified() {        
        return isModified;
    }
    
    @Override
    public boolean isImageContainerFull() {
        // Always false: this view puts no limit on the number of images.
        return false;
    }  
    
     @Override
     public void cleanResources()
     {
         // Clear out and release drag image list
         if (dragImageContentList != null)
         {
             // Recycles every bitmap in the list, including undone images kept for redo.
             for (DragImage img: dragImageContentList)
                 img.getImage().recycle();
             dragImageContentList.clear();
             // After this the view holds no list, bitmap, paint or canvas.
             dragImageContentList = null;
         }
     
         // Release bitmaps used in view
         if(dragImageViewBitmap != null)
         {
             dragImageViewBitmap.recycle();
             dragImageViewBitmap = null;
         }
                 
         // Free paint instance
         if(clearPaint != null)
             clearPaint = null;
       
         // Clear canvas of back bitmap                    
         if(bitmapCanvas != null)
             bitmapCanvas = null;
     }
}
