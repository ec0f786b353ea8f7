/*
 * Shows an image that the user can pan with one finger and pinch-zoom, applying both as a canvas
 * transform at draw time rather than changing the image itself. Touch events feed a
 * ScaleGestureDetector whose listener multiplies scaleFactor, while single-finger moves add to
 * positionDeltaX/Y. onDraw then translates by the pan and scales about pivotX/pivotY before the
 * ImageView draws. All of this state lives in fields shared by the touch handler, the listener and
 * onDraw. enableTransform switches handling on or off, centring the pivot on the display or
 * resetting the transform.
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

public class CanvasTransformImageView extends ImageView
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
     * Accumulated pan in pixels since the last reset; each move adds its step, so the total grows
     * across gestures.
     */
    private float positionDeltaX = 0.0f;
    private float positionDeltaY = 0.0f;
    private int activePointerId = INVALID_POINTER_ID;
    private float scaleFactor = IDENTITY_SCALE_FACTOR;
    /**
     * Scale pivot in canvas coordinates; centerPivot fills it from the display size, not the view
     * size.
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
            // The detector reports the span ratio since its previous event, so multiplying
            // compounds the zoom; the clamp then keeps the total within 0.3 to 3.0, e.g. 2.8 times
            // 1.2 gives 3.36, stored as 3.0.
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(MINIMUN_SCALE_FACTOR, Math.min(scaleFactor, MAXIMUN_SCALE_FACTOR));
            if (isDebugMode)
            {
        	    CommonLogger.log(this.getClass().getSimpleName(), "CanvasTransformImageView : Change scaleFactor to " + scaleFactor);
            }
            invalidate();
            return true;
        }
    }
    
    /**
     * Returns pan, zoom and pivot to the identity transform; callers must invalidate to see the
     * change.
     */
    private void initializeParams()
    {
        positionDeltaX = 0.0f;
        positionDeltaY = 0.0f;
        scaleFactor = 1;
        pivotX = 0;
        pivotY = 0;
    }

	public CanvasTransformImageView(Context context)
	{
        super(context);
        initialize(context);
	}

	public CanvasTransformImageView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
        initialize(context);
	}
	
	public CanvasTransformImageView(Context context, AttributeSet attrs, int defStyle)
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
	    	CommonLogger.log(this.getClass().getSimpleName(), "CanvasTransformImageView : Scale Factor from "+ MINIMUN_SCALE_FACTOR + " to " + MAXIMUN_SCALE_FACTOR);
		}
		if (isDebugMode)
		{
	    	CommonLogger.log(this.getClass().getSimpleName(), "CanvasTransformImageView : Pivot x/y = " + pivotX + "/" + pivotY);
		}
	}

	public void centerPivot()
	{
		// Integer halving, so a 1080x1920 display gives a pivot of 540/960.
		Point displaySize = UIHelper.getCurrentDisplayDimension(context);
		pivotX = displaySize.x / 2;
		pivotY = displaySize.y / 2;
		if (isDebugMode)
		{
	    	CommonLogger.log(this.getClass().getSimpleName(), "CanvasTransformImageView : Change Pivot x/y to " + pivotX + "/" + pivotY);
		}
	}
	
	public void changePivot(int x, int y)
	{
		pivotX = x;
		pivotY = y;
		if (isDebugMode)
		{
	    	CommonLogger.log(this.getClass().getSimpleName(), "CanvasTransformImageView : Change Pivot x/y to " + pivotX + "/" + pivotY);
		}
	}

	public void restoreOriginalImage()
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
		// Turning handling on moves the pivot to the display centre; turning it off discards pan,
		// zoom and pivot so the image is drawn untransformed on its next draw.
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
	                // The first finger down becomes the one whose movement pans.
	                activePointerId = ev.getPointerId(0);
	                break;
	            }
	                
	            case MotionEvent.ACTION_MOVE:
	            {
	                int pointerIndex = ev.findPointerIndex(activePointerId);
	                touchX = ev.getX(pointerIndex);
	                touchY = ev.getY(pointerIndex);
	                // Panning is suppressed while a pinch is in progress so that the focal drift
	                // of two fingers does not also move the image.
	                if (!gestureDetector.isInProgress())
	                {
	                    positionDeltaX += (touchX - prevTouchX);
	                    positionDeltaY += (touchY - prevTouchY); 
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
	                // The index of the lifted pointer is packed into the action bits; masking and
	                // shifting extracts it.
	                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	                final int pointerId = ev.getPointerId(pointerIndex);
	                if (pointerId == activePointerId)
	                {
	                    // When the panning finger lifts, the other of the first two pointers takes
	                    // over, and its position becomes the new reference so the next move does
	                    // not jump by the gap between fingers.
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
	        // Updated after every event, including down, so the first move measures from where the
	        // finger landed.
	        prevTouchX = touchX;
	        prevTouchY = touchY;
	        return true;
		}
		else
		{
			// Returning false on a down event means the view receives no later events of that
			// gesture, leaving them to its parents.
			return false;
		}
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.save();
        // Translate first, then scale about the pivot: with zoom 2, pivot 540/960 and pan 10/0,
        // image point 0/0 lands at -530/-960. save and restore keep the transform from leaking
        // into later drawing on the same canvas.
        canvas.translate(positionDeltaX, positionDeltaY);
        canvas.scale(scaleFactor, scaleFactor, pivotX, pivotY);
        super.onDraw(canvas);
        canvas.restore();
    }

}
