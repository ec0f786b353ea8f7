/*
 * Lets the user pan an image with one finger and zoom it with a pinch, keeping the image matrix
 * untouched and instead transforming the canvas in onDraw. onTouchEvent passes every event to a
 * ScaleGestureDetector, whose listener compounds and clamps scaleFactor, and turns single-finger
 * moves into an accumulated pan. onDraw applies the pan, then the zoom about pivotX/pivotY, around
 * the normal ImageView drawing. enableTransform gates all touch handling; enabling it centres the
 * pivot on the display and disabling it resets pan, zoom and pivot.
 */
package com.velnedor.commonui.transformimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.commonutils.utils.UIHelper;

public class TransformImageView extends ImageView
{
	public static final float MAXIMUN_SCALE_FACTOR = 3.0f;
	public static final float IDENTITY_SCALE_FACTOR = 1.0f;
	public static final float MINIMUN_SCALE_FACTOR = 0.3f;
	public static final int INVALID_POINTER_ID = -1;
	
	private ScaleGestureDetector gestureDetector;
	private Context context;
    private float prevTouchX;
    private float prevTouchY;
    private float touchX;
    private float touchY;
    /**
     * Total pan in pixels; each move step is added, and only initializeParams sets it back to
     * zero.
     */
    private float positionDeltaX = 0.0f;
    private float positionDeltaY = 0.0f;
    private int activePointerId = INVALID_POINTER_ID;
    private float scaleFactor = IDENTITY_SCALE_FACTOR;
    /**
     * Zoom pivot in canvas coordinates, defaulting to the top-left corner until centerPivot or
     * changePivot sets it.
     */
    private int pivotX = 0;
    private int pivotY = 0;
    private boolean isDebugMode = false;
    private boolean enableTransform = true;
    
    private class ScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            // Each detector event gives the span ratio since the last one; multiplying compounds
            // it and the clamp keeps the result between 0.3 and 3.0, e.g. 0.35 times 0.8 gives
            // 0.28, stored as 0.3.
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(MINIMUN_SCALE_FACTOR, Math.min(scaleFactor, MAXIMUN_SCALE_FACTOR));
            if (isDebugMode)
            {
        	    CommonLogger.log(this.getClass().getSimpleName(), "TransformImageView : Change scaleFactor to " + scaleFactor);
            }
            invalidate();
            return true;
        }
    }
    
    /**
     * Sets pan, zoom and pivot to identity without redrawing; restoreOriginalBitmap adds the
     * redraw.
     */
    private void initializeParams()
    {
        positionDeltaX = 0.0f;
        positionDeltaY = 0.0f;
        scaleFactor = 1;
        pivotX = 0;
        pivotY = 0;
    }

	public TransformImageView(Context context)
	{
        super(context);
        initialize(context);
	}

	public TransformImageView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        initialize(context);
	}
	
	public TransformImageView(Context context, AttributeSet attrs, int defStyle)
	{
        super(context, attrs, defStyle);
        initialize(context);
	}
	
	private void initialize(Context context)
	{
		this.context = context;
        gestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());
	}
	
	public void reportParams()
	{
		if (isDebugMode)
		{
	    	CommonLogger.log(this.getClass().getSimpleName(), "TransformImageView : Scale Factor from "+ MINIMUN_SCALE_FACTOR + " to " + MAXIMUN_SCALE_FACTOR);
		}
		if (isDebugMode)
		{
	    	CommonLogger.log(this.getClass().getSimpleName(), "TransformImageView : Pivot x/y = " + pivotX + "/" + pivotY);
		}
	}

	public void centerPivot()
	{
		// Uses the display dimensions halved with integer division, e.g. 720x1280 gives 360/640,
		// whatever the view's own size.
		Point displaySize = UIHelper.getCurrentDisplayDimension(context);
		pivotX = displaySize.x / 2;
		pivotY = displaySize.y / 2;
		if (isDebugMode)
		{
	    	CommonLogger.log(this.getClass().getSimpleName(), "TransformImageView : Change Pivot x/y to " + pivotX + "/" + pivotY);
		}
	}
	
	public void changePivot(int x, int y)
	{
		pivotX = x;
		pivotY = y;
		if (isDebugMode)
		{
	    	CommonLogger.log(this.getClass().getSimpleName(), "TransformImageView : Change Pivot x/y to " + pivotX + "/" + pivotY);
		}
	}

	public void restoreOriginalBitmap()
	{
		initializeParams();
		invalidate();
	}

	public void setDebugMode(boolean isDebugMode)
	{
		this.isDebugMode = isDebugMode;
	}

	public void enableTransform(boolean enable)
	{
		enableTransform = enable;
		// Enabling centres the pivot; disabling drops the current pan and zoom.
		if (enable)
		{
			centerPivot();
		}
		else
		{
			initializeParams();
		}
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Let the ScaleGestureDetector inspect all events.
		if (enableTransform)
		{
	        gestureDetector.onTouchEvent(ev);

	        final int action = ev.getAction();
	        touchX = ev.getX();
	        touchY = ev.getY();
	        switch (action & MotionEvent.ACTION_MASK)
	        {
	            case MotionEvent.ACTION_DOWN:
	            {
	                // The first finger to touch down is tracked for panning.
	                activePointerId = ev.getPointerId(0);
	                break;
	            }
	                
	            case MotionEvent.ACTION_MOVE:
	            {
	                int pointerIndex = ev.findPointerIndex(activePointerId);
	                touchX = ev.getX(pointerIndex);
	                touchY = ev.getY(pointerIndex);
	                // While two fingers pinch, moves only zoom; the pan resumes once the detector
	                // reports the pinch over.
	                if (!gestureDetector.isInProgress())
	                {
	                    positionDeltaX = positionDeltaX + (touchX - prevTouchX);
	                    positionDeltaY = positionDeltaY + (touchY - prevTouchY); 
	                    invalidate();
	                }
	                break;
	            }
	                
	            case MotionEvent.ACTION_UP:
	            {
	                activePointerId = INVALID_POINTER_ID;
	                break;
	            }
	                
	            case MotionEvent.ACTION_POINTER_UP:
	            {
	                // Masking and shifting pulls the lifted pointer's index out of the action
	                // value.
	                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	                final int pointerId = ev.getPointerId(pointerIndex);
	                if (pointerId == activePointerId)
	                {
	                    // If the tracked finger is the one lifted, tracking moves to the other of
	                    // the first two pointers, and its position is taken as the reference so
	                    // the pan does not jump.
	                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	                    touchX = ev.getX(newPointerIndex);
	                    touchY = ev.getY(newPointerIndex);
	                    activePointerId = ev.getPointerId(newPointerIndex);
	                }
	                break;
	            }
	                
	            case MotionEvent.ACTION_CANCEL:
	            {
	                activePointerId = INVALID_POINTER_ID;
	                break;
	            }
	        }        
	        // Set after each event, so a move always measures from the previous event's position,
	        // and the first move from the touch-down point.
	        prevTouchX = touchX;
	        prevTouchY = touchY;
	        return true;
		}
		else
		{
			// A view that declines the down event gets none of the rest of that gesture.
			return false;
		}
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.save();
        // The canvas is translated, then scaled about the pivot, so an image point p is drawn at
        // (p - pivot) * scale + pivot + pan; save and restore confine this to the image's drawing.
        canvas.translate(positionDeltaX, positionDeltaY);
        canvas.scale(scaleFactor, scaleFactor, pivotX, pivotY);
        super.onDraw(canvas);
        canvas.restore();
    }

}
