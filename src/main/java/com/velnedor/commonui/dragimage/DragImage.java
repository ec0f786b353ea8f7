/*
 * Holds one draggable bitmap together with how it is placed: either a rectangle (left, top, right,
 * bottom) or a transformation matrix, depending on which constructor built it. The matrix-value
 * accessors share one reusable nine-float array with the matrix, so they need an instance that has
 * both, as constructors 1 and 3 make. Constructor 4 derives the rectangle from a position plus the
 * bitmap size.
 */
package com.velnedor.commonui.dragimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Description: Image class for drag image view
 */
public class DragImage 
{
    // Class members
    private Bitmap image = null;
    private String filePath = "";
    private Rect imageRect = null;
    private Matrix imageMatrix = null;
    private float[] imageMatrixValues;
    private int stackImageViewID;
    
    /** Constructor 1 */
    public DragImage()
    {
        // Initialize instance data
        imageMatrix = new Matrix();
        // Nine floats hold the 3x3 matrix that Matrix.getValues and setValues read and write.
        imageMatrixValues = new float[9];
    }
    
    /** Constructor 2 */
    public DragImage(Bitmap image, Rect imageRect)
    {
        this.image = image;
        // No matrix or value array is created here, so only the rectangle accessors apply to such
        // an instance.
        this.imageRect = imageRect;
    }
    
    /** Constructor 3 */
    public DragImage(Bitmap image, Matrix imageMatrix)
    {
        // Initialize instance data
        this.image = image;
        this.imageMatrix = imageMatrix;
        
        // Create an empty matrix value float array
        imageMatrixValues = new float[9];
    }
    
    /** Constructor 4 */
    public DragImage(Bitmap image, int x, int y)
    {
        this.image = image;
        this.imageRect = new Rect();
        this.imageRect.left = x;
        this.imageRect.top = y;
        
        // Check if image exists
        if (image != null)
        {
            // Example: a 100x50 bitmap at x=10, y=20 gives the rect (10, 20, 110, 70); a null
            // image leaves right and bottom at 0.
            this.imageRect.right = this.imageRect.left + image.getWidth();
            this.imageRect.bottom = this.imageRect.top + image.getHeight();
        }
    }
    
    // Set and get methods
    
    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
    
    public Matrix getImageMatrix() {
        return imageMatrix;
    }
    
    public void setImageMatrix(Matrix imageMatrix) {
        this.imageMatrix = imageMatrix;
    }

    public float[] getImageMatrixValues() {
        // Fills and returns the same shared array each time, so a later call overwrites values a
        // caller still holds.
        imageMatrix.getValues(imageMatrixValues);
        return imageMatrixValues;
    }
    
    public void setImageMatrixValues(float[] matrixValues) {
        imageMatrix.setValues(matrixValues);
    }

    public Rect getImageRect() {
        return imageRect;
    }
    
    public void setImageRect(Rect imageRect) {
        this.imageRect = imageRect;
    }
    
    public int getLeft() {
        return imageRect.left;
    }
    
    public void setLeft(int left) {
        // Only the left edge moves, so the width changes: setLeft(30) on (10, 20, 110, 70) leaves
        // width 80.
        this.imageRect.left = left;
    }
    
    public int getTop() {
        return imageRect.top;
    }
    
    public void setTop(int top) {
        this.imageRect.top = top;
    }
    
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    
    public int getStackImageViewID() {
        return stackImageViewID;
    }

    public void setStackImageViewID(int stackImageViewID) {
        this.stackImageViewID = stackImageViewID;
    }
    
    public void cleanResources()
    {
        // Recycle and then release image to null for GC collection
        image.recycle();
        // After this, getImage returns null.
        image = null;
    }
}
