package com.velnedor.commonui.dragimage;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Text class for drag image view
 */
public class DragText 
{
    // Class member strings
    private String text;
    
    // Class member integers
    private int left, top, lineHeight;
        
    // Class member objects
    private Paint textPaint;
    /**
     * Null marks single-line text from constructor 1, drawn from the text field; constructor 2
     * sets a list for multi-line text.
     */
    private List<String> textList = null;

    /** Constructor 1 */
    public DragText(String text, int left, int top)
    {
        // Initialize instance data
        this.text = text;
        this.left = left;
        this.top = top;
    }

    /** Constructor 2 */
    public DragText(int left, int top, int lineHeight)
    {
        // Initialize instance data
        this.text = "";
        this.left = left;
        this.top = top;
        // Vertical step between lines, e.g. top 100 and lineHeight 40 put lines at 100, 140 and
        // 180.
        this.lineHeight = lineHeight;
        this.textList = new ArrayList<String>();
    }
    
    // Get and set method for drag text class
    
    public String getText() {
        return text;
    }

    public int getLineHeight() {
        return lineHeight;
    }
    
    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public Paint getTextPaint() {
        return textPaint;
    }
    
    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }
    
    public List<String> getTextList() {
        return textList;
    }
    
    /** Append multiple texts into this class instance */
    public void appendText(String text)
    {
        // Only valid on instances from constructor 2; constructor 1 leaves textList null.
        textList.add(text);
    }
    
    /** Release all resource objects used in this class instance */
    public void cleanResources()
    {
        if(textList != null)
        {
            textList.clear();
            // Afterwards getTextList returns null, so the instance reads as single-line text.
            textList = null;
        }
    }
}
