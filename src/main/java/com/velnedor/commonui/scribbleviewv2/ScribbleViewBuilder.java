package com.velnedor.commonui.scribbleviewv2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnedor.commonui.framework.ScribbleView;
import com.velnedor.commonui.scribbleview.UIRenderScribbleView;

/**
 * Facade that forwards each ScribbleView call to whichever concrete view loadScribbleView
 * inflated. Only setDebugMode, initializePaint and isModified check scribbleView for null; the
 * other forwarders rely on a view being loaded.
 */
public class ScribbleViewBuilder implements ScribbleView
{
	/*
	 * Uses either a UI render scribble view or an async (surface) scribble view for drawing,
	 * selected by isAsyncDraw at construction time
	 */

	/*
	 * LinearLayout, container for async scribble view preview
	 */
	private LinearLayout						scribblePreviewDockLayout	= null;

	/*
	 * ImageView to paint preview image
	 */
	private ImageView							scribblePreview				= null;

	/*
	 * full qualified layout resource id for scribble view preview
	 */
	private int									scribblePreviewLayoutResID;

	/*
	 * id of current scribble for preview
	 */
	private int									scribblePreviewID;

	/*
	 * Async scribble view last paint color for clearing draw
	 */
	private int									lastPaintColor;

	/*
	 * Async scribble view last stroke width for clearing draw
	 */
	private int									lastStrokeWidth;

	/*
	 * Asynchronous drawing scribble view if set to true
	 */
	private boolean								isAsyncDraw					= false;

	/*
	 * container for scribble view
	 */
	private LinearLayout						scribbleViewDockLayout		= null;

	/*
	 * scribble view reference
	 */
	private ScribbleView						scribbleView				= null;

	/*
	 * full qualified layout resource id for UIRender scribble view
	 */
	private int									scribbleViewLayoutResID;

	/*
	 * full qualified layout resource id for Async scribble view
	 */
	private int									asyncScribbleViewLayoutResID;

	/*
	 * id of current scribble view
	 */
	private int									scribbleViewID;

	/*
	 * UIRender scribble view instance
	 */
	private UIRenderScribbleView				uiRenderScribbleView		= null;

	/*
	 * Async scribble view instance
	 */
	private AsyncScribbleView					surfaceScribbleView			= null;

	/*
	 * layout inflater instance
	 */
	private LayoutInflater						inflater;

	/*
	 * enable debug log flag
	 */
	private boolean								isDebugMode					= false;

	public ScribbleViewBuilder(final Activity activity, final boolean isAsyncDraw, final int scribbleViewDockLayoutID,
			final int scribbleViewLayoutResID, final int asyncScribbleViewLayoutResID, final int scribbleViewID,
			final int scribblePreviewDockLayoutID, final int scribblePreviewLayoutResID, final int scribblePreviewID)
	{
		this.inflater = LayoutInflater.from(activity);
		this.isAsyncDraw = isAsyncDraw;

		this.scribbleViewDockLayout = (LinearLayout) activity.findViewById(scribbleViewDockLayoutID);
		this.scribbleViewLayoutResID = scribbleViewLayoutResID;
		this.asyncScribbleViewLayoutResID = asyncScribbleViewLayoutResID;
		this.scribbleViewID = scribbleViewID;

		// The preview fields are set only in async mode. In UI render mode the preview ids are
		// ignored and showPreview has no effect.
		if (this.isAsyncDraw)
		{
			this.scribblePreviewDockLayout = (LinearLayout) activity.findViewById(scribblePreviewDockLayoutID);
			this.scribblePreviewLayoutResID = scribblePreviewLayoutResID;
			this.scribblePreviewID = scribblePreviewID;
		}

		this.loadScribbleView();
	}

	private void loadScribbleView()
	{
		if (this.isAsyncDraw)
		{
			this.inflater.inflate(this.asyncScribbleViewLayoutResID, this.scribbleViewDockLayout);
			this.surfaceScribbleView = (AsyncScribbleView) this.scribbleViewDockLayout.findViewById(this.scribbleViewID);
			// The surface is placed above the window, and its transparent pixel format lets
			// content underneath show wherever nothing is drawn.
			this.surfaceScribbleView.setZOrderOnTop(true);
			this.surfaceScribbleView.getHolder().setFormat(PixelFormat.TRANSPARENT);
			// The debug flag is applied on every load, so a view recreated by clearDraw keeps a
			// flag set earlier through setDebugMode.
			this.surfaceScribbleView.setDebugMode(this.isDebugMode);
			this.scribbleView = this.surfaceScribbleView;
		}
		else
		{
			this.inflater.inflate(this.scribbleViewLayoutResID, this.scribbleViewDockLayout);
			this.uiRenderScribbleView = (UIRenderScribbleView) this.scribbleViewDockLayout.findViewById(this.scribbleViewID);
			this.uiRenderScribbleView.setDebugMode(this.isDebugMode);
			this.uiRenderScribbleView.initialize(false);
			this.scribbleView = this.uiRenderScribbleView;
		}
	}

	private void unloadScribbleView()
	{
		if (this.scribbleView != null)
		{
			this.scribbleView.cleanResources();
		}

		this.scribbleView = null;

		if (this.isAsyncDraw)
		{
			this.surfaceScribbleView = null;
		}
		else
		{
			this.uiRenderScribbleView = null;
		}

		// The dock must be emptied before the next loadScribbleView inflates the same layout
		// again. Otherwise findViewById could return the old view, which carries the same id.
		this.scribbleViewDockLayout.removeAllViews();
		System.gc();
	}

	private void loadScribblePreview()
	{
		if (this.scribblePreview == null)
		{
			this.inflater.inflate(this.scribblePreviewLayoutResID, this.scribblePreviewDockLayout);
			this.scribblePreview = (ImageView) this.scribblePreviewDockLayout.findViewById(this.scribblePreviewID);
			// The preview is inflated only once. Later calls do nothing until
			// unloadScribblePreview clears scribblePreview.
			this.scribblePreview.setImageBitmap(this.getDrawingBitmap());
		}
	}

	private void unloadScribblePreview()
	{
		if (this.scribblePreview != null)
		{
			this.scribblePreview = null;
			this.scribblePreviewDockLayout.removeAllViews();
			System.gc();
		}
	}

	@Override
	public void setDebugMode(final boolean isDebugMode)
	{
		this.isDebugMode = isDebugMode;

		if (this.scribbleView != null)
		{
			this.scribbleView.setDebugMode(this.isDebugMode);
		}
	}

	@Override
	public void initializePaint(final int paintColor, final int strokeWidth)
	{
		if (this.scribbleView != null)
		{
			this.scribbleView.initializePaint(paintColor, strokeWidth);
		}
	}

	@Override
	public boolean isModified()
	{
		return this.scribbleView != null ? this.scribbleView.isModified() : false;
	}

	@Override
	public void startDraw()
	{
		if (this.isAsyncDraw)
		{
			// Starting to draw in async mode removes the preview and makes the surface view
			// visible again.
			this.showPreview(false);
		}

		this.scribbleView.startDraw();
	}

	@Override
	public void stopDraw()
	{
		this.scribbleView.stopDraw();
	}

	@Override
	public void clearDraw()
	{
		// After cleanResources there is no inflater to load a new view with.
		if (this.inflater == null)
			return;
		if (this.isAsyncDraw)
		{
			// Color and width are read before unloading, because unloadScribbleView discards the
			// view that holds them.
			this.lastPaintColor = this.surfaceScribbleView.getCurrentPaintColor();
			this.lastStrokeWidth = this.surfaceScribbleView.getCurrentStrokeWidth();

			/*
			 * re-create the surface view to clear all paths on it, keeping the last paint
			 * color and stroke width
			 */
			this.unloadScribbleView();
			this.loadScribbleView();
			this.surfaceScribbleView.initializePaint(this.lastPaintColor, this.lastStrokeWidth);
			// This calls the surface view directly rather than this.startDraw(), so
			// showPreview(false) is not triggered during a clear.
			this.surfaceScribbleView.startDraw();
		}
		else
		{
			this.uiRenderScribbleView.clearDraw();
		}
	}

	@Override
	public void eraserDraw(final float eraserWidth)
	{
		this.scribbleView.eraserDraw(eraserWidth);
	}

	@Override
	public void undoDraw()
	{
		this.scribbleView.undoDraw();
	}

	@Override
	public void redoDraw()
	{
		this.scribbleView.redoDraw();
	}

	@Override
	public void drawBackColor()
	{
		this.scribbleView.drawBackColor();
	}

	@Override
	public void changePaintColor(final int paintColor)
	{
		this.scribbleView.changePaintColor(paintColor);
	}

	@Override
	public void changeStrokeWidth(final int strokeWidth)
	{
		this.scribbleView.changeStrokeWidth(strokeWidth);
	}

	@Override
	public int getCurrentPaintColor()
	{
		return this.scribbleView.getCurrentPaintColor();
	}

	@Override
	public int getCurrentStrokeWidth()
	{
		return this.scribbleView.getCurrentStrokeWidth();
	}

	@Override
	public Bitmap getDrawingBitmap()
	{
		return this.scribbleView.getDrawingBitmap();
	}

	/*
	 * show or hide the active scribble view
	 */
	public void hide(final boolean hide)
	{
		// Only the view of the active mode is touched. The null check covers the gap between
		// unloading and reloading.
		if (this.isAsyncDraw)
		{
			if (this.surfaceScribbleView != null)
			{
				this.surfaceScribbleView.setVisibility(hide == false ? AsyncScribbleView.VISIBLE : AsyncScribbleView.INVISIBLE);
			}
		}
		else
		{
			if (this.uiRenderScribbleView != null)
			{
				this.uiRenderScribbleView.setVisibility(hide == false ? UIRenderScribbleView.VISIBLE : UIRenderScribbleView.INVISIBLE);
			}
		}
	}

	@Override
	public void recycleBitmap()
	{
		this.scribbleView.recycleBitmap();
	}

	public void showPreview(final boolean show)
	{
		if (this.isAsyncDraw)
		{
			// Showing the preview hides the surface view, and hiding the preview shows it again,
			// so only one of the two is visible.
			this.hide(show);

			if (show)
			{
				this.loadScribblePreview();
			}
			else
			{
				this.unloadScribblePreview();
			}
		}
	}

	@Override
	public void cleanResources()
	{
		this.scribbleView.cleanResources();
		this.inflater = null;
	}
}
