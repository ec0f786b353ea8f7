package com.velnedor.commonui.dragimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Drag Text View class
 */
public class DragTextView extends View
{
    // Class member constants
    private static final int DRAW_MODE = 1001;
    private static final int CLEAR_MODE = 1002;
    
    // Class constants
    public static final int CLEAR_RECT_OFFSET = 5;
    public static final int CLEAR_RECT_LARGE_OFFSET = 8;
    public static final int DEFAULT_TEXT_SIZE = 32;
    public static final int DEFAULT_TEXT_COLOR = Color.BLACK;
    
    // Class member bitmap instances
    private Bitmap dragTextViewBitmap = null;
    private Canvas bitmapCanvas = null;
    
    // Class member instances
    private Paint clearPaint;
    private List<DragText> dragTextList;
    
    // Class members
    private int viewWidth, viewHeight, mode;
    private boolean isModified = false;
  
    /** Constructor 1*/
    public DragTextView(Context context) {
        super(context);        
    }

    /**Constructor 2 */
    public DragTextView(Context context, AttributeSet attrs) {  
        super(context, attrs);        
    }
    
    /**Constructor 3 */
    public DragTextView(Context context, AttributeSet attrs, int defStyle) {   
        super(context, attrs, defStyle);        
    }

    /**
     * Must be called with positive sizes before initialize, since Bitmap.createBitmap rejects zero
     * or negative dimensions.
     */
    public void setViewDimension(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Initialize class instances and other variables
     */
    public void initialize(Context context)
    {
        // Set drawing mode
        mode = DRAW_MODE;

        // Create back bitmap where drag texts are drawn onto
        dragTextViewBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        // The constructors do not call initialize; it must run before addDragText or any draw, or
        // the bitmap, canvas and list are null.
        bitmapCanvas = new Canvas(dragTextViewBitmap);
        
        // Create and set for clear paint instance for clear purpose
        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.FILL);
        // The CLEAR transfer mode makes the fill wipe pixels to transparent instead of painting.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        
        // Create drag text list where each added drag text will be put in
        dragTextList = new ArrayList<DragText>();
    }
    
    @Override
    protected void onDraw(Canvas canvas) 
    {
        // Do differently by drawing modes
        if( mode == DRAW_MODE)                // Draw back bitmap on view
        {                                      
            canvas.drawBitmap(dragTextViewBitmap, 0, 0, null);
        }
        else if( mode == CLEAR_MODE )         // Clear draw          
        {
            applyClear();
  
            // Draw back bitmap on canvas again
            canvas.drawBitmap(dragTextViewBitmap, 0, 0, null);
        }   
    }

    /** Wipes the back bitmap, releases every text and goes back to draw mode */
    private void applyClear()
    {
        // Erase text by drawing a big clear rectangle area
        Rect clearRect = new Rect(0, 0, viewWidth, viewHeight);                
        // Covers the whole view set by setViewDimension.
        bitmapCanvas.drawRect(clearRect, clearPaint);            

        // Release strings and clear drag text list
        for (DragText text: dragTextList)
        {                
            // Releases each multi-line list before the entries themselves are dropped.
            text.cleanResources();
        }
        dragTextList.clear();              
        
        // Back to draw mode
        mode = DRAW_MODE;
    }
    
    /** Add drag text into composite view and draw it onto back canvas */
    public void addDragText(DragText text) 
    {
        // Apply a pending clear before drawing new text
        if (mode == CLEAR_MODE)
            applyClear();
        
        // Add text class into text list
        dragTextList.add(text);
        
        // Draw text on canvas
        if (text.getTextList() == null)
        {
            // Put single text into canvas
            bitmapCanvas.drawText(text.getText(), text.getLeft(), text.getTop(), text.getTextPaint());
        }
        else
        {
            // Put multiple texts in the text list into canvas and then release all resources
            int top = text.getTop();
            // Each line is drawn at baseline top, stepping by lineHeight, e.g. top 50 and
            // lineHeight 40 put three lines at 50, 90 and 130.
            int lineHeight = text.getLineHeight();
            for (String str: text.getTextList())
            {
                bitmapCanvas.drawText(str, text.getLeft(), top, text.getTextPaint());
                top += lineHeight;
            }
            
            // Release resources used in text class
            text.cleanResources();
        }
                  
        // Redraw view
        invalidate();
        
        // Indicate text composite view is modified
        isModified = true;
    }
    
    /** Clear view content by restoring back bitmap to empty */
    public void clearDraw() 
    {
        // Clear all drag texts
        mode = CLEAR_MODE;
        
        // Redraw view
        invalidate();
        
        // Just cleared view is not in modified state
        isModified = false;
    }    
    
    /** Check if view is modified */
    public boolean isModified() {        
        // False right after clearDraw, even before the next onDraw has erased the bitmap.
        return isModified;
    }
    
    /** Get back bitmap */
    public Bitmap getViewBitmap(){
        return dragTextViewBitmap;
    }
    
    public void cleanResources()
    {
        // Clear out and release drag text list
        if (dragTextList != null)
        {
            // Entries are dropped without DragText.cleanResources; after this method, initialize
            // must run again before the view is used.
            dragTextList.clear();
            dragTextList = null;
        }
     
        // Release bitmaps used in view
        if(dragTextViewBitmap != null)
        {
            dragTextViewBitmap.recycle();
            dragTextViewBitmap = null;
        }        
                
        // Free paint instance
        if(clearPaint != null)
        {
            clearPaint = null;
        }
       
        // Clear canvas of back bitmap                    
        if(bitmapCanvas != null)
        {
            bitmapCanvas = null;
        }
    }
}
