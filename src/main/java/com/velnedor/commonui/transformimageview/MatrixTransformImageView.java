/*
 * Shows a bitmap that the user can drag and pinch-zoom by editing the ImageView's image matrix,
 * and can hand the result on as a DragImage. Touches move currentMatrix only when they fall inside
 * dragSenseRect, the image's on-screen bounds, which onDraw recomputes from the matrix each frame
 * and outlines in blue while transform is on. drawImage places the bitmap and snapshots the matrix
 * values that restoreOriginalImage later reapplies. With multi-layer detection on, lifting the
 * finger switches touch handling and the border off so later touches pass through. The matrices
 * affect drawing only when the view's scale type is MATRIX.
 */
package com.velnedor.commonui.transformimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.velnedor.commonui.dragimage.DragImage;
import com.velnedor.commonui.framework.CommonUIViewInterface;
import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.commonutils.utils.UIHelper;
import com.velnedor.graphic.MatrixUtils;

public class MatrixTransformImageView extends ImageView implements CommonUIViewInterface
{
	public static final float MAXIMUN_SCALE_FACTOR = 3.0f;
	public static final float IDENTITY_SCALE_FACTOR = 1.0f;
	public static final float MINIMUN_SCALE_FACTOR = 0.3f;

	private ScaleGestureDetector scaleGestureDetector;
    private float prevTouchX;
    private float prevTouchY;
    private float touchX;
    private float touchY;
    private float positionDeltaX = 0.0f;
    private float positionDeltaY = 0.0f;
    private int activePointerId = -1;
    private float scaleFactor = IDENTITY_SCALE_FACTOR;
    private boolean isDebugMode = false;
    private boolean enableTransform = true;
    private boolean disableScaling = false;
    private boolean showImageBorder = true;
    /**
     * When set, the end of each gesture disables this view's handling, leaving later touches to
     * views beneath it.
     */
    private boolean enableMultiLayerDetection = false;
    
	private Paint borderPaint;
	private Matrix originalMatrix;
	private Matrix currentMatrix;
	/**
	 * Pixel width and height of the current bitmap; stays 0/0 until a bitmap is known.
	 */
	private Point currentImageDimension = new Point();
    /**
     * On-screen bounds of the image under the current matrix, used both as the hit area for drag
     * and pinch and as the outline drawn in onDraw.
     */
    private Rect dragSenseRect = new Rect();
    private Point displaySize;
    /**
     * Matrix values saved by drawImage for restoreOriginalImage.
     */
    private float[] originalMatrixValues = new float[9];
    private int borderPaintWidth = 4;

	public MatrixTransformImageView(Context context)
	{
        super(context);
        initialize(context);
	}

	public MatrixTransformImageView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        initialize(context);
	}
	
	public MatrixTransformImageView(Context context, AttributeSet attrs, int defStyle)
	{
        super(context, attrs, defStyle);
        initialize(context);
	}
	
	private void initialize(Context context)
	{
		// Display size is read once here; drawImage centres against this cached value.
		displaySize = UIHelper.getCurrentDisplayDimension(context);
		originalMatrix = getImageMatrix();
		currentMatrix = getImageMatrix();
		// A drawable from the layout attributes is already set because the superclass constructor
		// has run; it must be a BitmapDrawable or null for this cast.
		BitmapDrawable bitmap = (BitmapDrawable) getDrawable();
		Bitmap b = null;
		if (bitmap != null)
		{
			b = bitmap.getBitmap();
		}
		if (b != null)
		{
			currentImageDimension.set(b.getWidth(), b.getHeight());
			updateDragSenseRect();
		}
		borderPaint = new Paint();
		borderPaint.setColor(Color.BLUE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderPaintWidth);
		borderPaint.setAntiAlias(true);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
	}
	
	private void updateDragSenseRect()
	{
		// Fills dragSenseRect from the bitmap size and the view's current image matrix through
		// MatrixUtils.
		MatrixUtils.convertImageBoundaryFromMatrix(dragSenseRect, currentImageDimension.x, currentImageDimension.y, getImageMatrix());
		if (isDebugMode)
		{
	    	CommonLogger.log(this.getClass().getSimpleName(), "image Left/top = " + dragSenseRect.left + "/" + dragSenseRect.top);
		}
	}

	public void setDebugMode(boolean isDebugMode)
	{
		this.isDebugMode = isDebugMode;
	}

	public void reportParams()
	{
		if (isDebugMode)
		{
	    	CommonLogger.log(this.getClass().getSimpleName(), "MatrixTransformImageView : Scale Factor from "+ MINIMUN_SCALE_FACTOR + " to " + MAXIMUN_SCALE_FACTOR);
		}
	}
	
	public void enableShowImageBorder(boolean enable)
	{
		showImageBorder = enable;
	}
	
	@Override
    public void setImageBitmap(Bitmap bitmap)
    {
		super.setImageBitmap(bitmap);
		// Keeps the bitmap size and hit area in step with the new image; a null bitmap leaves both
		// as they were.
		if (bitmap != null)
		{
			currentImageDimension.set(bitmap.getWidth(), bitmap.getHeight());
			updateDragSenseRect();
		}
    }

	public void drawImage(int position)
	{
		int left = 0;
		int top = 0;
		// 11001: place at left/top, 11002: center on the display
		if (position == 11001)
		{
			left = 1;
			top = 1;
		}
		else if (position == 11002)
		{
			// Integer centring against the cached display size: a 400x300 bitmap on a 1080x1920
			// display goes to 340/810. Any position other than the two codes leaves the image at
			// 0/0.
			left = (displaySize.x - currentImageDimension.x) / 2;
			top = (displaySize.y - currentImageDimension.y) / 2;
		}
		// setTranslate replaces the whole matrix, so any previous zoom or drag is discarded.
		currentMatrix.setTranslate(left, top);
		setImageMatrix(currentMatrix);
		invalidate();
		// Captured after placement so that restoreOriginalImage returns to this position.
		currentMatrix.getValues(originalMatrixValues);
	}

	public void enableTransform(boolean enable)
	{
		enableTransform = enable;
		invalidate();
	}

	public void enableScaling(boolean enable)
	{
		disableScaling = !enable;
	}
	
	public void enableMultiLayerDetection(boolean enable)
	{
		enableMultiLayerDetection = enable;
	}
	
	public void restoreOriginalImage()
	{
		// Both matrices take the saved values so later drags start from the restored position.
		originalMatrix.setValues(originalMatrixValues);
		currentMatrix.setValues(originalMatrixValues);
		setImageMatrix(originalMatrix);
		invalidate();
	}
	
	public DragImage getCurrentDragImage()
	{
		DragImage dragImage = null;
		// Returns null when there is no bitmap drawable; otherwise the DragImage gets the bitmap,
		// the current matrix and the hit rectangle as of the last draw.
		BitmapDrawable bitmap = (BitmapDrawable) getDrawable();
		Bitmap b = null;
		if (bitmap != null)
		{
			b = bitmap.getBitmap();
		}
		if (b != null)
		{
			dragImage = new DragImage(b, currentMatrix);
			dragImage.setImageRect(dragSenseRect);
		}
		return dragImage;
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent ev)
    {
		if (enableTransform)
		{
	        if (!disableScaling)
	        {
	        	// With scaling disabled the detector sees no events, so no new pinch starts and
	        	// only dragging happens.
	        	scaleGestureDetector.onTouchEvent(ev);
	        }
	
	        final int action = ev.getAction();
	        touchX = ev.getX();
	        touchY = ev.getY();
	        switch (action & MotionEvent.ACTION_MASK)
	        {
	            case MotionEvent.ACTION_DOWN:
	            {
	                activePointerId = ev.getPointerId(0);
	                break;
	            }
	                
	            case MotionEvent.ACTION_MOVE:
	            {
	                int pointerIndex = ev.findPointerIndex(activePointerId);
	                touchX = ev.getX(pointerIndex);
	                touchY = ev.getY(pointerIndex);
	                // Only a finger inside the image's bounds drags it. The step since the
	                // previous event is posted onto the matrix, e.g. from 100/200 to 110/195 moves
	                // the image by 10/-5; outside the bounds nothing moves but the reference point
	                // still advances.
	                if (!scaleGestureDetector.isInProgress() && dragSenseRect.contains((int)touchX, (int)touchY))
	                {
	                    positionDeltaX = touchX - prevTouchX;
	                    positionDeltaY = touchY - prevTouchY; 
	        			currentMatrix.postTranslate(positionDeltaX, positionDeltaY);
	        			setImageMatrix(currentMatrix);
	                    invalidate();
	                }
	                break;
	            }
	                
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_CANCEL:
	            {
	                activePointerId = -1;
	                // Handling stays off until enableTransform(true), and the border stays hidden
	                // until enableShowImageBorder(true).
	                if (enableMultiLayerDetection)
	                {
	                	enableTransform = false;
	                	showImageBorder = false;
	                	invalidate();
	                }
	                break;
	            }
	                
	            case MotionEvent.ACTION_POINTER_UP:
	            {
	                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	                final int pointerId = ev.getPointerId(pointerIndex);
	                if (pointerId == activePointerId)
	                {
	                    // If the tracked finger lifts, the other of the first two pointers takes
	                    // over and its position becomes the reference for the next move.
	                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	                    touchX = ev.getX(newPointerIndex);
	                    touchY = ev.getY(newPointerIndex);
	                    activePointerId = ev.getPointerId(newPointerIndex);
	                }
	                break;
	            }
	        }        
	        // Recorded after every event so each move measures only its own step.
	        prevTouchX = touchX;
	        prevTouchY = touchY;
	        return true;
        }
        else
        {
			return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
    	super.onDraw(canvas);
    	// Recomputed on each draw so the hit area and outline follow the latest matrix.
    	updateDragSenseRect();
    	if (enableTransform && showImageBorder)
    	{
    		canvas.drawRect(dragSenseRect, borderPaint);
    	}
    }

    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // The detector's factor is the ratio since its previous event, and postScale compounds
            // it onto the matrix, so the clamp limits each step to 0.3 to 3.0 rather than the
            // total zoom.
            scaleFactor = detector.getScaleFactor();
            scaleFactor = Math.max(MINIMUN_SCALE_FACTOR, Math.min(scaleFactor, MAXIMUN_SCALE_FACTOR));
            if (isDebugMode)
            {
        	    CommonLogger.log(this.getClass().getSimpleName(), "MatrixTransformImageView : Change scaleFactor to " + scaleFactor);
            }
            // Zoom applies only when the fingers' focal point lies inside the image, and is
            // centred on that point, e.g. factor 1.1 at focus 500/800 enlarges the image by 10
            // percent around 500/800.
            if (dragSenseRect.contains((int)detector.getFocusX(), (int)detector.getFocusY()))
            {
            	currentMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            	setImageMatrix(currentMatrix);
                invalidate();
            }
            return true;
        }
    }
}
