/*
 * A SurfaceView that records finger strokes as paths and renders them on a background
 * HandlerThread, both into an offscreen bitmap and onto the surface. Touch handling on the UI
 * thread extends the pending path in drawingPathList, then posts integer codes to
 * RenderHandlerThread, which locks the surface canvas, paints or wipes paths and posts the frame.
 * Undo and redo move currentPathIndex through the list; undone entries stay until a later draw,
 * reload or new stroke drops them. Both threads read and write the list, the index, mode and the
 * onceUndo and onceReload flags. The render thread starts in the constructor and is stopped and
 * joined by cleanResources.
 */
package com.velnedor.commonui.scribbleviewv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velnedor.commonui.framework.ScribbleView;
import com.velnedor.commonutils.utils.CommonLogger;

import java.util.ArrayList;
import java.util.List;

public class AsyncScribbleView extends SurfaceView implements SurfaceHolder.Callback,
		ScribbleView {

	public AsyncScribbleView(Context context) {
		super(context);
		initialize();		
	}

	public AsyncScribbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();		
	}

	public AsyncScribbleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();			
	}

	/**
	 * Replaces the offscreen bitmap with one of the new size; strokes in the old bitmap are not
	 * copied over, and a zero width or height keeps the old bitmap and canvas. handleMessage draws
	 * through scribbleCanvas with no null check, so it must exist before the first draw message
	 * runs.
	 */
	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
 
        viewWidth = w;
        viewHeight = h;
        CommonLogger.log(getClass().getSimpleName(), "onSizeChanged : viewWidth/viewHeight = " + viewWidth + "/" + viewHeight);
        if (viewWidth > 0 && viewHeight > 0) {       
	        if (scribbleBitmap != null) {
	        	scribbleBitmap.recycle();
	        }          	                           	
	        scribbleBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
	        scribbleCanvas = new Canvas(scribbleBitmap);
	        CommonLogger.log(getClass().getSimpleName(), "onSizeChanged : Create back bitmap width/height = " + viewWidth + "/" + viewHeight);  	    	
        }
    } 

	/**
	 * Shared by all three constructors. The CLEAR xfermode makes both paints cut pixels to
	 * transparent instead of adding colour. The first DrawingPath is made later, in
	 * surfaceCreated, once the list is found empty.
	 */
	private void initialize() {
		CommonLogger.log(getClass().getSimpleName(), "initialize");
		// SurfaceView sets willNotDraw by default, which would skip its own onDraw.
		setWillNotDraw(false);  
		mode = PAINT_FOR_DRAWING;

		getHolder().addCallback(this);
		eraserPaint = new Paint();
		eraserPaint.setStyle(Paint.Style.STROKE);
	    eraserPaint.setColor(Color.TRANSPARENT);
	    eraserPaint.setStrokeWidth(eraserRadius + 4f);
	    eraserPaint.setStrokeJoin(Paint.Join.ROUND);
	    eraserPaint.setStrokeCap(Paint.Cap.ROUND);
	    eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	    
	    clearPaint = new Paint();
	    clearPaint.setStyle(Paint.Style.STROKE);
	    clearPaint.setColor(Color.TRANSPARENT);
	    clearPaint.setStrokeWidth(44f);
	    clearPaint.setStrokeJoin(Paint.Join.ROUND);
	    clearPaint.setStrokeCap(Paint.Cap.ROUND);
	    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	    
	    drawingPathList = new ArrayList<DrawingPath>();		
		// renderHandler is only created in onLooperPrepared on the new thread, so messages can be
		// sent only after that has run.
		renderThread = new RenderHandlerThread(getHolder());
		renderThread.start(); 			
	}	
	
	private void createDrawingPath() {
		currentDrawingPath = new DrawingPath();
		currentDrawingPath.path = new Path();
		currentDrawingPath.paint = new Paint();
		currentDrawingPath.paint.setAntiAlias(true);
		currentDrawingPath.paint.setDither(true);
		currentDrawingPath.paint.setColor(paintColor);
		currentDrawingPath.paint.setStyle(Paint.Style.STROKE);
		currentDrawingPath.paint.setStrokeWidth(strokeWidth);
		currentDrawingPath.paint.setStrokeCap(Paint.Cap.ROUND);
		currentDrawingPath.paint.setStrokeJoin(Paint.Join.ROUND);
		// A stroke finished after an undo takes the place of the undone entries, which a draw
		// message has not dropped yet for an eraser stroke or a tap.
		while (drawingPathList.size() - 1 > currentPathIndex) {
			// Removing at size - 2 keeps the last entry, the path just finished. With [A, B, C]
			// and currentPathIndex 1 after one undo, B is removed to give [A, C], and the new path
			// D then lands at index 2.
			drawingPathList.remove(drawingPathList.size() - 2);
			// Later DRAW_ON_CANVAS and RELOAD_TO_CURRENT_INDEX messages then treat the list as
			// already trimmed.
			onceUndo = false;
		}
		drawingPathList.add(currentDrawingPath);    
		currentPathIndex = drawingPathList.indexOf(currentDrawingPath);
		//==========Debug Mode==========
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "Add currentPathIndex = " + currentPathIndex);	
		}
	}  
	
	/**
	 * Uses the previous touch as control point and ends at the midpoint, so consecutive segments
	 * join smoothly. With previous (10, 20) and touch (30, 40) the segment ends at (20, 30); the
	 * lineTo on ACTION_UP finishes the last half segment.
	 */
	private void moveSmoothCurvePath(float touchX, float touchY) {	
		float x = (prevTouchX + touchX) / 2;
		float y = (prevTouchY + touchY) / 2;
		currentDrawingPath.path.quadTo(prevTouchX, prevTouchY, x, y);
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	/**
	 * On first creation the list is empty, so the pending path is made. When the surface returns
	 * with finished strokes the bitmap is redrawn onto it; an index of 0 with only the pending
	 * path in the list does neither.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "surfaceCreated !");
		}	
		//==========Debug Mode==========
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "drawingPathList.size/currentPathIndex = " 
					+ drawingPathList.size() + "/" + currentPathIndex
					);			
		}
		//==========Debug Mode==========		
		if (currentPathIndex > 0)
			renderThread.sendMessage(RELOAD_TO_CURRENT_INDEX);
	    else if (drawingPathList.isEmpty())
			createDrawingPath();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "surfaceDestroyed !");
		}	
		// Only the code last sent through the one-argument sendMessage is removed. Messages
		// carrying an object stay queued, and handleMessage keeps retrying lockCanvas for them
		// until the surface is back or the thread quits.
		if (renderThread != null)
			renderThread.clearPreviousMessages();
	}
	
	private void changePaintMode(int paintMode) {
		mode = paintMode;
	}
	
	/**
	 * Drawing and back modes build a smoothed curve; eraser mode builds straight segments. After a
	 * reload the eraser turns the path's own paint into a CLEAR paint and renders through
	 * DRAW_ON_CANVAS; otherwise the path takes the shared eraserPaint and renders through
	 * PAINT_FOR_ERASER, which draws straight onto the surface.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {	
		touchX = event.getX();
		touchY = event.getY();
		touchAction = event.getAction();
		
		switch(touchAction) {
			case MotionEvent.ACTION_DOWN:
				if (mode == PAINT_FOR_DRAWING || mode == PAINT_FOR_BACK) {
					currentDrawingPath.path.moveTo(touchX, touchY);	
				}
				
				// Back mode paints white at a fixed width of 40.
				if (mode == PAINT_FOR_BACK) {
					currentDrawingPath.paint.setColor(Color.WHITE);
					currentDrawingPath.paint.setStrokeWidth(STROKE_WIDTH_BACK_MODE);
				}				
				if(mode == PAINT_FOR_ERASER) {
					if (onceReload) {
						currentDrawingPath.paint.setColor(Color.TRANSPARENT);
						currentDrawingPath.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
						currentDrawingPath.path.moveTo(touchX, touchY);			
					}	
					else {
						eraserPaint.setStrokeWidth(eraserRectRadius);
						// Every such eraser path holds the same Paint object, so a later width set
						// here also applies when older eraser paths are redrawn.
						currentDrawingPath.paint = eraserPaint;
						currentDrawingPath.path.moveTo(touchX, touchY);			
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == PAINT_FOR_DRAWING || mode == PAINT_FOR_BACK) {
					moveSmoothCurvePath(touchX, touchY);
					// DRAW_ON_CANVAS repaints the whole current path into the bitmap and copies
					// the bitmap to the surface on each move.
					renderThread.sendMessage(DRAW_ON_CANVAS);
				}	
				
				if (mode == PAINT_FOR_ERASER) {
					if (onceReload) {
						currentDrawingPath.path.lineTo(touchX, touchY);
						renderThread.sendMessage(DRAW_ON_CANVAS);
					}	
					else {
						currentDrawingPath.path.lineTo(touchX, touchY);
						renderThread.sendMessage(PAINT_FOR_ERASER);
					}						
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mode == PAINT_FOR_DRAWING || mode == PAINT_FOR_BACK) {
					currentDrawingPath.path.lineTo(touchX, touchY);
				}		
				
				if (mode == PAINT_FOR_ERASER) {
					if(onceReload) {
						onceReload = false;
						currentDrawingPath.path.lineTo(touchX, touchY);
					}					
					else	
						currentDrawingPath.path.lineTo(touchX, touchY);
				}			
				// ACTION_UP hands over the path and starts a new one in every mode that receives
				// it. Dropping queued move messages first matters because the index now points at
				// the fresh empty path.
				DrawingPath finishedPath = currentDrawingPath;
				createDrawingPath();
				renderThread.clearPreviousMessages();
				// The finished path is handed over with its message, so the render thread draws it
				// whole even though the index now points at the fresh path.
				renderThread.sendMessage(DRAW_FINISHED_PATH, finishedPath);
				break;
		}
		
		prevTouchX = touchX;
		prevTouchY = touchY;
		// Returning false on ACTION_DOWN means the view gets no further events for that gesture
		// while drawing is stopped.
		return (mode==StopDrawing) ? false : true;
	}

	/**
	 * Paths released by clear or cleanup have both fields nulled, which DRAW_FINISHED_PATH checks
	 * for.
	 */
	public class DrawingPath {
		public Path path;
		public Paint paint;	
	}	
	
	/**
	 * Runs all drawing on one looper thread; each message locks the surface canvas once, draws,
	 * and posts it.
	 */
	private class RenderHandlerThread extends HandlerThread implements Handler.Callback {
		
		private Handler renderHandler;
		private SurfaceHolder surfaceHolder;
		private int lastMessage;		
		/**
		 * Written by quit on the calling thread and read in the lockCanvas loop on the render
		 * thread.
		 */
		private volatile boolean quitting = false;
		
		public RenderHandlerThread(SurfaceHolder surfaceHolder) {
			super("RenderHandlerThread");
			this.surfaceHolder = surfaceHolder;
		}
		
		@Override
		protected void onLooperPrepared() {
			renderHandler = new Handler(getLooper(), this);
		}
		
        @Override
        public boolean handleMessage(Message msg) {
			Canvas canvas = null;
	    	// lockCanvas returns null while the surface is unavailable, so the render thread keeps
	    	// retrying here until it gets a canvas, or drops the message once it quits.
	    	while (canvas == null && !quitting) {
	    		canvas = surfaceHolder.lockCanvas();
	    	}	
	    	if (canvas == null)
	    		return true;
        	switch (msg.what) {
        	case DRAW_ON_CANVAS:
        		if (currentPathIndex >= 0) {
	    			// The first draw after an undo wipes the undone path from bitmap and surface,
	    			// then trims the entries after it except the last.
	    			if (onceUndo) {
	        			onceUndo = false;
	        			clearPaint.setStrokeWidth(drawingPathList.get(currentPathIndex).paint.getStrokeWidth() + 4f);
	        			scribbleCanvas.drawPath(drawingPathList.get(currentPathIndex).path, clearPaint);	        	
	        			canvas.drawPath(drawingPathList.get(currentPathIndex).path, clearPaint);
	        	    	// With [A, B, C] and currentPathIndex 1, pathNumber is 3 - 1 - 1 = 1, so B
	        	    	// is removed and index 1 now holds C, the path being drawn.
	        	    	int pathNumber = drawingPathList.size() - 1 - currentPathIndex;	
	        	    	while (pathNumber > 0) {
		        			drawingPathList.remove(drawingPathList.size() - 2);
		        			pathNumber--;
		        		}	
	        		}
	    			scribbleCanvas.drawPath(drawingPathList.get(currentPathIndex).path, drawingPathList.get(currentPathIndex).paint);
	    			canvas.drawBitmap(scribbleBitmap, 0, 0, null);         					
        		}
        		break;
        	case PAINT_FOR_ERASER:  
        		// While onceUndo is set, currentPathIndex still points at an undone entry rather
        		// than the path being erased with, so nothing is drawn.
        		if(currentPathIndex >= 0 && !onceUndo) {
	        		scribbleCanvas.drawPath(drawingPathList.get(currentPathIndex).path, drawingPathList.get(currentPathIndex).paint);	        
	        		canvas.drawPath(drawingPathList.get(currentPathIndex).path, drawingPathList.get(currentPathIndex).paint);	        		
        		}
        		break;
        	case DRAW_FINISHED_PATH:
        		DrawingPath finishedPath = (DrawingPath) msg.obj;
        		if (finishedPath.path != null && finishedPath.paint != null) {
        			scribbleCanvas.drawPath(finishedPath.path, finishedPath.paint);
        			// Eraser paths carry a CLEAR xfermode and are cut straight from the surface;
        			// colour paths reach the surface by copying the whole bitmap.
        			if (finishedPath.paint.getXfermode() != null)
        				canvas.drawPath(finishedPath.path, finishedPath.paint);
        			else
        				canvas.drawBitmap(scribbleBitmap, 0, 0, null);
        		}
        		break;
        	case CLEAR_ALL:
        		// The whole bitmap and surface are cleared, then the paths that clearDraw took
        		// out of the list are released.
        		List<DrawingPath> clearedPaths = (List<DrawingPath>) msg.obj;
        		scribbleCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        		for (DrawingPath dp : clearedPaths) {
		           	dp.path = null;
		           	dp.paint = null;
        		}
        		clearedPaths.clear();
        		break;
        	// Re-checks the index, since it may have changed since undoDraw checked it. With [A,
        	// B, C] at index 2, the index becomes 1, B and C are wiped, A is repainted and the
        	// bitmap copied; B and C stay listed so redo can paint them again.
        	case UNDO_MODE:
        		if (drawingPathList.size() > 0 && currentPathIndex > 0) {
        			currentPathIndex--;   
        			// After a reload the kept paths are painted onto the surface before the wipe.
        			if (onceReload) {
        				if (isDebugMode) {
            				CommonLogger.log(getClass().getSimpleName(), "UNDO_MODE : redraw previous path!");
            			}
	    		    	for (int i = 0; i < currentPathIndex; i++) {
	    		    		canvas.drawPath(drawingPathList.get(i).path, drawingPathList.get(i).paint);
	    		    	}    
        			}
        			for (int i = currentPathIndex; i < drawingPathList.size(); i++) {
        				// The wipe stroke is 4 px wider than the path's own width so that it
        				// covers the whole stroke.
        				clearPaint.setStrokeWidth(drawingPathList.get(i).paint.getStrokeWidth() + 4f);
    		    		scribbleCanvas.drawPath(drawingPathList.get(i).path, clearPaint);	        	
	        			canvas.drawPath(drawingPathList.get(i).path, clearPaint);	
    		    	}	
        			// The wipe also cut into kept strokes that it crossed, so they are painted again.
        			for (int i = 0; i < currentPathIndex; i++) {
        				scribbleCanvas.drawPath(drawingPathList.get(i).path, drawingPathList.get(i).paint);
        			}
        			canvas.drawBitmap(scribbleBitmap, 0, 0, null);
        			onceUndo = true;
        			if (isDebugMode) {
        				CommonLogger.log(getClass().getSimpleName(), "UNDO_MODE : currentPathIndex = " + currentPathIndex);	
        			}	
        		}
        		// Runs on the render thread, which is what takes the view out of UNDO_MODE.
        		changePaintMode(PAINT_FOR_DRAWING);
        		break;
        	case REDO_MODE:      			
        		if (drawingPathList.size() > 0 && currentPathIndex < drawingPathList.size() - 1) {
        			// Paints the entry at the current index, the one undone most recently, then
        			// steps past it. From [A, B, C] at index 1, B is painted and the index becomes
        			// 2.
        			scribbleCanvas.drawPath(drawingPathList.get(currentPathIndex).path, drawingPathList.get(currentPathIndex).paint);
        			canvas.drawBitmap(scribbleBitmap, 0, 0, null);
        			currentPathIndex++;
        			//==========Debug Mode==========
        			if (isDebugMode) {
        				CommonLogger.log(getClass().getSimpleName(), "REDO_MODE : currentPathIndex = " + currentPathIndex);	
        			}	
        			//==========Debug Mode==========
        		}
        		onceReload = false;
        		changePaintMode(PAINT_FOR_DRAWING);	
        		break;
        	case RELOAD_TO_CURRENT_INDEX:
        		//==========Debug Mode==========
    			if (isDebugMode) {
    				CommonLogger.log(getClass().getSimpleName(), "reload to currentPathIndex = " + currentPathIndex);
    			}
    			//==========Debug Mode==========
        		if (!onceUndo) {
	        		canvas.drawBitmap(scribbleBitmap, 0, 0, null);
	        		onceReload = true;
	        		int pathNumber = drawingPathList.size() - 1 - currentPathIndex;	        		
	        		while (pathNumber > 0) {
	        			drawingPathList.remove(drawingPathList.size() - 2);
	        			pathNumber--;
	        		}   
        		}
        		else {
        			// With an undo pending, the bitmap already shows the undone state, so the
        			// whole history is dropped and a fresh pending path is made here on the render
        			// thread.
        			onceUndo = false;
        			canvas.drawBitmap(scribbleBitmap, 0, 0, null);
        			for (DrawingPath dp : drawingPathList) {
    		           	dp.path = null;
    		           	dp.paint = null;
            		}
        			drawingPathList.clear();	
        			createDrawingPath();	  
        		}
        		changePaintMode(PAINT_FOR_DRAWING);
        		break;
        	default:
        		break;
        	}
        	surfaceHolder.unlockCanvasAndPost(canvas);
        	return true;
        }
        
        /**
         * Records the code so clearPreviousMessages can remove queued copies of it.
         */
        public void sendMessage(int message) {
        	renderHandler.sendEmptyMessage(message);
        	lastMessage = message;
        }
        
        private void sendMessage(int message, Object obj) {
        	// Not recorded in lastMessage, so clearPreviousMessages leaves these queued.
        	renderHandler.obtainMessage(message, obj).sendToTarget();
        }
        
        public void clearPreviousMessages() {
        	renderHandler.removeMessages(lastMessage);
        }  
        
        /**
         * Setting quitting first ends a lockCanvas loop already running; then every queued message
         * is removed before the looper stops.
         */
        @Override
        public boolean quit() {
        	//==========Debug Mode==========
			if (isDebugMode) {
				CommonLogger.log(getClass().getSimpleName(), "Quit render thread!");
			}		
			//==========Debug Mode==========
        	quitting = true;
        	if (renderHandler != null)
        		renderHandler.removeCallbacksAndMessages(null);
        	return super.quit();
        }		
		
	}
	
	@Override
	public void setDebugMode(boolean isDebugMode) {
		this.isDebugMode = isDebugMode;
	}
	
	/**
	 * Only stores the values, so the pending path keeps its paint and only paths created later use
	 * them.
	 */
	@Override
	public void initializePaint(int color, int strokeWidth) {
		//==========Debug Mode==========
		if (isDebugMode) {
			CommonLogger.log(getClass().getSimpleName(), "initialize drawing paint");
		}
		//==========Debug Mode==========
		this.paintColor = color;
		this.strokeWidth = strokeWidth;
	}
	
	/**
	 * Reports unmodified only when the list holds just the pending path and that path is empty;
	 * with the list gone after cleanResources it reports true.
	 */
	@Override
	public boolean isModified() {
		if (drawingPathList != null
				&& drawingPathList.size() == 1
				&& currentDrawingPath.path.isEmpty()) {
			return false;
		}
		return true;
	}

	@Override
	public void startDraw() {
		changePaintMode(PAINT_FOR_DRAWING);
	} 	
	
	@Override
	public void stopDraw() {
		changePaintMode(StopDrawing);
	}
	
	@Override
	public void clearDraw() {
		changePaintMode(CLEAR_ALL);
		// The list and the pending path are replaced here on the UI thread. The render thread
		// only clears the bitmap and releases the old paths.
		List<DrawingPath> clearedPaths = drawingPathList;
		drawingPathList = new ArrayList<DrawingPath>();
		createDrawingPath();
		// If the render thread has ended, the old paths are only unlinked and the bitmap keeps its
		// pixels.
		if (renderThread.isAlive())
			renderThread.sendMessage(CLEAR_ALL, clearedPaths);
		changePaintMode(PAINT_FOR_DRAWING);
	}
	
	/**
	 * The eraser width comes from eraserRectRadius on the next touch-down; a size of 25.6 gives
	 * (int) 25.6 + 4 = 29.
	 */
	@Override
	public void eraserDraw(float eraserSize) {
		changePaintMode(PAINT_FOR_ERASER);
		eraserRadius = eraserSize;
		eraserRectRadius = (int) eraserSize + 4;
	}
	
	@Override
	public void drawBackColor() {		
		changePaintMode(PAINT_FOR_BACK);
		// Applies at once to the pending path; ACTION_DOWN in back mode sets the same values
		// again.
		currentDrawingPath.paint.setColor(Color.WHITE);
		currentDrawingPath.paint.setStrokeWidth(STROKE_WIDTH_BACK_MODE);		
	}

	/**
	 * The mode stays UNDO_MODE until the render thread handles the message, and touches in the
	 * meantime do not extend the path.
	 */
	@Override
	public void undoDraw() {
		if (currentPathIndex > 0) {	
			changePaintMode(UNDO_MODE);
			if (renderThread.isAlive())
				renderThread.sendMessage(UNDO_MODE);
		}
	}
	
	@Override
	public void redoDraw() {
		// Redo is possible only while undone entries remain after the index, the last entry being
		// the pending path.
		if (currentPathIndex < drawingPathList.size() - 1) {		
			changePaintMode(REDO_MODE);	
			if (renderThread.isAlive())
				renderThread.sendMessage(REDO_MODE);
		}
	}
	
	@Override
	public void changePaintColor(int color) {
		paintColor = color;
		// Also recolours the pending path, so the next stroke uses the colour.
		currentDrawingPath.paint.setColor(color);
	}

	@Override
	public void changeStrokeWidth(int size) {
		strokeWidth = size;
		currentDrawingPath.paint.setStrokeWidth(size);
	}

	@Override
	public int getCurrentPaintColor() {
		return paintColor;
	}

	@Override
	public int getCurrentStrokeWidth() {
		return strokeWidth;
	}
	
	@Override
	public Bitmap getDrawingBitmap() {
		// The render thread keeps drawing into this same bitmap, and onSizeChanged, recycleBitmap
		// and cleanResources recycle it.
		return scribbleBitmap;
	}

	@Override
	public void recycleBitmap() {
		if (scribbleBitmap != null)
			scribbleBitmap.recycle();
	}

	/**
	 * Afterwards the list and the pending path are null, so touch and paint-setting calls that
	 * dereference them must not follow.
	 */
	@Override
	public void cleanResources() {
		if (renderThread != null) {
			// Stops the render thread and waits for a message being drawn, so that its bitmap and
			// paths are not released under it.
			renderThread.quit();
			try {
				renderThread.join();
			} catch (InterruptedException ignored) {
			}
			renderThread = null;
		}
		if (scribbleBitmap != null) {
			scribbleBitmap.recycle();
			scribbleBitmap = null;	
		}
		if (drawingPathList != null) {	
			for (DrawingPath dp : drawingPathList) {
	           	dp.path = null;
	           	dp.paint = null;
    		}
			drawingPathList.clear();
			drawingPathList = null;
		}
		if (currentDrawingPath != null) {
			currentDrawingPath.path = null;
			currentDrawingPath.paint = null;
			currentDrawingPath = null;
		}
		eraserPaint = null;
		clearPaint = null;
	}

	private int viewWidth = 0;
	private int viewHeight = 0;	
	private RenderHandlerThread renderThread;
	private Paint eraserPaint;
	private Paint clearPaint;
	
	/**
	 * Modes and message codes share one range: PAINT_FOR_DRAWING and DRAW_ON_CANVAS are both 1001,
	 * and PAINT_FOR_ERASER, CLEAR_ALL, UNDO_MODE and REDO_MODE serve as both a mode and a code.
	 */
	private static final int PAINT_FOR_DRAWING  = 1001;
	private static final int DRAW_ON_CANVAS  = 1001;
	private static final int StopDrawing  = 1002;
	private static final int CLEAR_ALL  = 1003;
	private static final int PAINT_FOR_ERASER  = 1004;
	private static final int PAINT_FOR_BACK  = 1005;
	private static final int UNDO_MODE  = 1006;
	private static final int REDO_MODE  = 1007;
	private static final int RELOAD_TO_CURRENT_INDEX  = 1008;
	private static final int DRAW_FINISHED_PATH  = 1009;
	private static final float STROKE_WIDTH_BACK_MODE  = 40f;
	
	/**
	 * The last entry is the pending path that touches extend; entries between currentPathIndex and
	 * it are undone strokes.
	 */
	private List<DrawingPath> drawingPathList;
	private DrawingPath currentDrawingPath;
	private Bitmap scribbleBitmap = null;
	private Canvas scribbleCanvas = null;

	private int touchAction;
	private float prevTouchX, prevTouchY;
	private float touchX, touchY;
	private int mode;
	private int paintColor = Color.RED;
	private int strokeWidth = 4;	
	private float eraserRadius = 25f;	
	private int eraserRectRadius = 29;	
	
	private boolean isDebugMode = false;
	/**
	 * Set by UNDO_MODE; cleared by the next DRAW_ON_CANVAS, a new stroke that trims the list, or a
	 * reload.
	 */
	private boolean onceUndo = false;
	/**
	 * Set by a reload with no undo pending; cleared on eraser touch-up and by REDO_MODE.
	 */
	private boolean onceReload = false;
	/**
	 * Index of the entry DRAW_ON_CANVAS and PAINT_FOR_ERASER draw; it equals the last index except
	 * after an undo.
	 */
	private int currentPathIndex;
	
}
