/*
 * A TextView that can draw a blue stroked rectangle over its text and can be told whether to
 * swallow touch events. Each constructor sets touch handling on and then builds the border paint,
 * so by default every touch is consumed. Callers set the border rect with setViewRect and turn it
 * on or off with showViewBorder. onDraw draws the normal text first and then the border on top.
 */
package com.velnedor.commonui.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.velnedor.commonui.framework.CommonUIViewInterface;

/**
 * TextView with optional view border drawing and touch handling switch.
 * 
 */
public class DragRichTextView extends TextView implements CommonUIViewInterface
{
	/*
	 * change of x coordinate relative to container
	 */
	private float	positionDeltaX;

	/*
	 * change of y coordinate relative to container
	 */
	private float	positionDeltaY;

	private int		activePointerId;

	private float	prevTouchX;

	private float	prevTouchY;

	private float	touchX;

	private float	touchY;

	private Paint	borderPaint;

	private boolean	isDebugMode	= false;

	public DragRichTextView(final Context context)
	{
		super(context);

		this.positionDeltaX = 0.0F;
		this.positionDeltaY = 0.0F;
		this.activePointerId = MotionEvent.INVALID_POINTER_ID;

		this.enableTouchHandle = true;

		/*
		 * initialize border paint
		 */
		this.initialize(context);
	}

	public DragRichTextView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);

		this.positionDeltaX = 0.0F;
		this.positionDeltaY = 0.0F;
		this.activePointerId = MotionEvent.INVALID_POINTER_ID;

		this.enableTouchHandle = true;

		/*
		 * initialize border paint
		 */
		this.initialize(context);
	}

	public DragRichTextView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);

		this.positionDeltaX = 0.0F;
		this.positionDeltaY = 0.0F;
		this.activePointerId = MotionEvent.INVALID_POINTER_ID;

		this.enableTouchHandle = true;

		/*
		 * initialize border paint
		 */
		this.initialize(context);
	}

	private void initialize(final Context context)
	{
		this.borderPaint = new Paint();
		this.borderPaint.setColor(Color.BLUE);
		this.borderPaint.setStyle(Paint.Style.STROKE);
		// borderPaintWidth is declared lower down, but field initializers run before the
		// constructor body calls this, so the width here is already 4.
		this.borderPaint.setStrokeWidth(this.borderPaintWidth);
		this.borderPaint.setAntiAlias(true);
	}

	/*
	 * enable debug log output
	 */
	public void setDebugMode(final boolean debugMode)
	{
		this.isDebugMode = debugMode;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		event.getAction();

		// super.onTouchEvent is never called, so TextView's own touch handling does not run either
		// way. Returning true consumes the event; returning false passes it on to the parent.
		if (this.enableTouchHandle)
		{
			return true;
		}

		return false;
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		super.onDraw(canvas);

		if (this.showViewBorder)
		{
			// The rect is in this view's own coordinates and stays 0,0,0,0 until setViewRect is
			// called.
			canvas.drawRect(this.viewRect, this.borderPaint);
		}
	}

	private Rect	viewRect			= new Rect(0, 0, 0, 0);

	/*
	 * if true, draw border for TextView
	 */
	private boolean	showViewBorder		= false;

	private int		borderPaintWidth	= 4;

	private boolean	enableTouchHandle;

	/*
	 * view border rect (left, top, right, bottom)
	 */
	public void setViewRect(final int left, final int top, final int right, final int bottom)
	{
		// No invalidate here, so a new rect shows only on the next redraw, such as the one
		// showViewBorder triggers.
		this.viewRect.set(left, top, right, bottom);
	}

	public void showViewBorder(final boolean show)
	{
		this.showViewBorder = show;
		// invalidate makes onDraw run again, so the border appears or disappears at once.
		this.invalidate();
	}

	public void enableTouchHandle(final boolean handleTouch)
	{
		this.enableTouchHandle = handleTouch;
	}

	private boolean	linkHit	= false;
}
