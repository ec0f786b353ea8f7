package com.velnedor.commonui.scribbleview;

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

/**
 * Strokes are built on the UI thread and drawn on RenderHandlerThread into scribbleBitmap and onto
 * the surface. In drawingPathList, entries before currentPathIndex are shown strokes and entries
 * after it are undone strokes kept for redo. The last entry is always the path that touches
 * currently extend.
 */
public class AsyncScribbleView extends SurfaceView implements SurfaceHolder.Callback, ScribbleView {

    // Modes: 1001 draw, 1002 stop draw, 1003 clear, 1004 eraser, 1005 back color, 1006 undo, 1007 redo
    private int mode;

    // draw path list
    private List<DrawingPath> drawingPathList;

    private int currentPathIndex;
    private float prevTouchX;
    private float prevTouchY;
    private int touchAction;
    private float touchX;
    private float touchY;

    // max width/height of View
    private int viewWidth = 0;
    private int viewHeight = 0;

    // paint and stroke width
    private int paintColor = Color.RED;
    private int strokeWidth = 4;

    // paint for eraser
    private Paint eraserPaint;
    private float eraserRadius = 25;
    private int eraserRectRadius = (int) eraserRadius + 4;

    // paint for clear
    private Paint clearPaint;

    // back color bitmap
    private Bitmap scribbleBitmap = null;
    private Canvas scribbleCanvas = null;

    // current drawing path
    private DrawingPath currentDrawingPath;

    // Background thread that renders onto the surface
    private RenderHandlerThread renderThread;

    private boolean isDebugMode = false;
    private boolean onceUndo = false;
    private boolean onceReload = false;

    public AsyncScribbleView(Context context) {
        super(context);
        initialize();
    }

    public AsyncScribbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public AsyncScribbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // get current max View size
        viewWidth = w;
        viewHeight = h;
        CommonLogger.log(getClass().getSimpleName(), "onSizeChanged : viewWidth/viewHeight = " + viewWidth + "/" + viewHeight);

        // The new bitmap starts blank. Strokes drawn into the old one are not copied over.
        if ((viewWidth >  0) && (viewHeight > 0)) {
            // Build back bitmap
            if (scribbleBitmap != null) {
                scribbleBitmap.recycle();
            }

            scribbleBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            scribbleCanvas = new Canvas(scribbleBitmap);

            CommonLogger.log(getClass().getSimpleName(), "onSizeChanged : Create back bitmap width/height = " + viewWidth + "/" + viewHeight);
        }
    }

    private void initialize() {
        setWillNotDraw(false);

        mode = 1001; // draw mode

        // Add a SurfaceHolder when we create.
        getHolder().addCallback(this);

        // Initial eraser paint
        eraserPaint = new Paint();
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setStrokeWidth(eraserRadius + 4f);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        // With CLEAR the color is ignored and covered pixels become transparent.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Initial clear paint
        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setColor(Color.TRANSPARENT);
        // This starting width is replaced before each undo pass by the width of the path being
        // wiped plus 4.
        clearPaint.setStrokeWidth(40f + 4f);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // DrawingPath list, used to restore drawing for all path
        drawingPathList = new ArrayList<>();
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
            drawingPathList.remove(drawingPathList.size() - 2);
            onceUndo = false;
        }
        drawingPathList.add(currentDrawingPath);

        // Save current drawing path index
        currentPathIndex = drawingPathList.indexOf(currentDrawingPath);
        if (isDebugMode) {
            CommonLogger.log(getClass().getSimpleName(), "Add currentPathIndex = " + currentPathIndex);
        }
    }

    /**
     * Uses the previous touch as the control point and ends at the midpoint. For example, prev
     * (10,10) and touch (20,30) give quadTo(10,10,15,20). This relies on prevTouchX/Y being set at
     * the end of onTouchEvent.
     */
    private void moveSmoothCurvePath(float touchX, float touchY) {
        float midX = (prevTouchX + touchX) / 2;
        float midY = (prevTouchY + touchY) / 2;
        currentDrawingPath.path.quadTo(prevTouchX, prevTouchY, midX, midY);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (isDebugMode) {
            CommonLogger.log(getClass().getSimpleName(), "surfaceCreated !");
        }

        // Create current drawing path, unless a recreated surface still holds the paths
        if (drawingPathList.isEmpty())
            createDrawingPath();

        // Start background thread
        renderThread = new RenderHandlerThread(holder);
        if (renderThread != null) {
            renderThread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stop Draw
        if (isDebugMode) {
            CommonLogger.log(getClass().getSimpleName(), "surfaceDestroyed !");
        }

        if (renderThread != null) {
            renderThread.quit();
            renderThread = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Copy parameters
        touchX = event.getX();
        touchY = event.getY();
        touchAction = event.getAction();

        switch (touchAction) {
            case MotionEvent.ACTION_DOWN:
                if ((mode == 1001) || (mode == 1005) || (mode == 1004)) {
                    // Save touch point as the first point to draw
                    currentDrawingPath.path.moveTo(touchX, touchY);
                }
                if (mode == 1005) {
                    // Change current drawing paint to white color for background color
                    currentDrawingPath.paint.setColor(Color.WHITE);
                    currentDrawingPath.paint.setStrokeWidth(40f);
                }
                if (mode == 1004) {
                    // Change current drawing paint to eraser paint.
                    currentDrawingPath.paint = eraserPaint;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((mode == 1001) || (mode == 1005)) {
                    moveSmoothCurvePath(touchX, touchY);
                    renderThread.sendMessage(1001);
                }
                if (mode == 1004) {
                    // Update current eraser path
                    currentDrawingPath.path.lineTo(touchX, touchY);
                    renderThread.sendMessage(1004);
                }
                break;
            case MotionEvent.ACTION_UP:
                DrawingPath finishedPath = null;
                if ((mode == 1001) || (mode == 1004) || (mode == 1005)) {
                    // Save current touch point
                    currentDrawingPath.path.lineTo(touchX, touchY);
                    finishedPath = currentDrawingPath;
                    // Create a new current drawing path
                    createDrawingPath();
                }
                // Remove previous messages in queue to render current path only
                renderThread.clearPreviousMessages();
                // The finished path goes with its message, as the index now points at the new
                // path, so the render thread draws it whole, its last segment and a tap included.
                if (finishedPath != null) {
                    renderThread.sendMessage(1009, finishedPath);
                }
                break;
        }

        prevTouchX = touchX;
        prevTouchY = touchY;

        // Consume touch events unless drawing is stopped
        return (mode != 1002);
    }

    @Override
    public void setDebugMode(boolean enableDebug) {
        isDebugMode = enableDebug;
    }

    @Override
    public void initializePaint(int color, int width) {
        if (isDebugMode) {
            CommonLogger.log(getClass().getSimpleName(), "initialize drawing paint");
        }

        // Save current paint setting
        paintColor = color;
        strokeWidth = width;
    }

    @Override
    public boolean isModified() {
        boolean modified = false;
        // The view counts as unchanged only with exactly one entry whose path is empty. Undone
        // strokes still in the list count as modified, and so does a null list after
        // cleanResources.
        if ((drawingPathList == null) || (drawingPathList.size() != 1) || (!currentDrawingPath.path.isEmpty())) {
            modified = true;
        }

        return modified;
    }

    @Override
    public void startDraw() {
        // Start Draw
        mode = 1001;
    }

    @Override
    public void stopDraw() {
        // Stop Draw
        mode = 1002;
    }

    @Override
    public void clearDraw() {
        // Clear all drawing paths.
        mode = 1003;
        renderThread.sendMessage(1003);
    }

    @Override
    public void eraserDraw(float radius) {
        mode = 1004;

        eraserRadius = radius;
        // For example, radius 25.7 gives a stroke width of 25 + 4 = 29.
        eraserRectRadius = (int) eraserRadius + 4;

        eraserPaint.setStrokeWidth(eraserRectRadius);

        touchX = -1;
    }

    @Override
    public void drawBackColor() {
        mode = 1005;

        currentDrawingPath.paint.setColor(Color.WHITE);
        currentDrawingPath.paint.setStrokeWidth(40f);
    }

    @Override
    public void undoDraw() {
        // Undo current painting.
        if (currentPathIndex > 0) {
            mode = 1006;
            renderThread.sendMessage(1006);
        }
    }

    @Override
    public void redoDraw() {
        // Redo is possible only while undone entries sit between currentPathIndex and the live
        // last path.
        if (currentPathIndex < (drawingPathList.size() - 1)) {
            // Redo last painted picture.
            mode = 1007;
            renderThread.sendMessage(1007);
        }
    }

    @Override
    public void changePaintColor(int paintColor) {
        this.paintColor = paintColor;
        currentDrawingPath.paint.setColor(this.paintColor);
    }

    @Override
    public void changeStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        currentDrawingPath.paint.setStrokeWidth(this.strokeWidth);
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
        return scribbleBitmap;
    }

    @Override
    public void recycleBitmap() {
        // Recycle bitmap
        if (scribbleBitmap != null) {
            scribbleBitmap.recycle();
        }
    }

    @Override
    public void cleanResources() {
        if (renderThread != null) {
            // Stops the render thread and waits for a message being drawn, so that the bitmap is
            // not recycled under it.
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
            for (DrawingPath path : drawingPathList) {
                path.path = null;
                path.paint = null;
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

    /**
     * paint may be the shared eraserPaint, not a per-path copy.
     */
    public class DrawingPath {
        public Path path;
        public Paint paint;
    }

    // Render messages: 1001 draw, 1003 clear, 1004 eraser, 1006 undo, 1007 redo, 1008 redraw all,
    // 1009 finished path
    private class RenderHandlerThread extends HandlerThread implements Handler.Callback {

        private SurfaceHolder surfaceHolder;
        private Handler renderHandler;
        private int lastMessage;
        private volatile boolean quitting = false;

        public RenderHandlerThread(SurfaceHolder holder) {
            super("RenderHandlerThread");
            surfaceHolder = holder;
        }

        @Override
        protected void onLooperPrepared() {
            // The handler exists only from here on, so sendMessage works only after the looper is
            // prepared.
            renderHandler = new Handler(getLooper(), this);
            // Redraw the existing paths when the render thread starts
            if (isDebugMode){
                CommonLogger.log(getClass().getSimpleName(), "drawingPathList.size/currentPathIndex = " + drawingPathList.size() + "/" + currentPathIndex);
            }

            // Message 1008 replays shown strokes onto the surface only. It also sets onceReload so
            // that a following undo repaints them on the surface.
            if (currentPathIndex > 0) {
                sendMessage(1008);
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            int i;
            Canvas canvas = null;
            // Every branch needs a canvas, and the same canvas must be posted at the end. Once
            // the surface is gone the thread quits, and the message is dropped as queued ones are.
            while (canvas == null && !quitting) {
                // Lock canvas to update
                canvas = surfaceHolder.lockCanvas();
            }
            if (canvas == null) {
                return true;
            }

            // Draw 2D graphic via Android Canvas API
            switch (msg.what) {
                case 1003:// handle clear event
                    // The whole bitmap and surface are cleared. Then a single fresh path
                    // remains at index 0.
                    scribbleCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    for (DrawingPath path : drawingPathList) {
                        // Release resources
                        path.path = null;
                        path.paint = null;
                    }
                    drawingPathList.clear();
                    createDrawingPath();
                    // mode stays 1003 here, so touches draw nothing until another mode is set.
                    break;

                case 1006:// handle undo event
                    if (drawingPathList.size() > 0) {
                        if (currentPathIndex > 0) {
                            currentPathIndex--;
                            // After a replay the surface was filled only by message 1008, so the
                            // kept paths 0..currentPathIndex-1 are painted again before clearing.
                            if (onceReload) {
                                if (isDebugMode) {
                                    CommonLogger.log(getClass().getSimpleName(), "UNDO_MODE : redraw previous path!");
                                }
                                for (i = 0; i < currentPathIndex; i++) {
                                    canvas.drawPath(drawingPathList.get(i).path, drawingPathList.get(i).paint);
                                }
                            }
                            // This wipes the undone path and every later entry, the live path
                            // included. Each path is widened by 4 so that its edge pixels are
                            // cleared too.
                            for (i = currentPathIndex; i < drawingPathList.size(); i++) {
                                clearPaint.setStrokeWidth(drawingPathList.get(i).paint.getStrokeWidth() + 4f);
                                scribbleCanvas.drawPath(drawingPathList.get(i).path, clearPaint);
                                canvas.drawPath(drawingPathList.get(i).path, clearPaint);
                            }
                            // The wipe also cut into kept strokes that it crossed, so they are
                            // painted again.
                            for (i = 0; i < currentPathIndex; i++) {
                                scribbleCanvas.drawPath(drawingPathList.get(i).path, drawingPathList.get(i).paint);
                            }
                            canvas.drawBitmap(scribbleBitmap, 0, 0, null);
                            // Marks that the next draw message must drop the undone entries.
                            onceUndo = true;
                            if (isDebugMode) {
                                CommonLogger.log(getClass().getSimpleName(), "UNDO_MODE : currentPathIndex = " + currentPathIndex);
                            }
                        }
                    }
                    mode = 1001;
                    break;
                case 1007:// handle redo event
                    if (drawingPathList.size() > 0) {
                        if (currentPathIndex < (drawingPathList.size() - 1)) {
                            scribbleCanvas.drawPath(drawingPathList.get(currentPathIndex).path, drawingPathList.get(currentPathIndex).paint);
                            // The path is re-added to the bitmap and the whole bitmap is posted,
                            // because the surface may not hold it.
                            canvas.drawBitmap(scribbleBitmap, 0, 0, null);

                            currentPathIndex++;
                            if (isDebugMode) {
                                CommonLogger.log(getClass().getSimpleName(), "REDO_MODE : currentPathIndex = " + currentPathIndex);
                            }
                        }
                    }
                    onceReload = false;
                    mode = 1001;
                    break;
                case 1001:// handle draw event
                    if (currentPathIndex >= 0) {
                        if (onceUndo) {         //perform undo once then only allowed to do this block
                            onceUndo = false;
                            // This step drops the undone entries and keeps the live last path. For
                            // example, [A,B,C,E] after two undos has index 1, giving TempIndex 2.
                            // Removing at size-2 twice leaves [A,E], so index 1 is again the live
                            // path.
                            clearPaint.setStrokeWidth(drawingPathList.get(currentPathIndex).paint.getStrokeWidth() + 4f);
                            // clean up the rest of old undo drawing path
                            scribbleCanvas.drawPath(drawingPathList.get(currentPathIndex).path, clearPaint);
                            canvas.drawPath(drawingPathList.get(currentPathIndex).path, clearPaint);

                            int TempIndex = drawingPathList.size() - 1 - currentPathIndex;
                            while (TempIndex > 0) {    //remove all unused drawing path
                                TempIndex--;
                                drawingPathList.remove(drawingPathList.size() - 2);
                            }
                        }
                        scribbleCanvas.drawPath(drawingPathList.get(currentPathIndex).path, drawingPathList.get(currentPathIndex).paint);
                        // The whole current path is stroked again on each move and the bitmap is
                        // then copied to the surface.
                        canvas.drawBitmap(scribbleBitmap, 0, 0, null);
                    }
                    onceReload = false;
                    break;
                case 1008:// redraw all previous paths
                    for (i = 0; i < currentPathIndex; i++) {
                        // This draws to the surface only. scribbleBitmap is not repainted here.
                        canvas.drawPath(drawingPathList.get(i).path, drawingPathList.get(i).paint);
                    }
                    onceReload = true;
                    mode = 1001;
                    break;
                case 1004:// if the user is drawing an eraser line
                    if (currentPathIndex >= 0) {
                        // The CLEAR paint is applied to both targets directly, because a bitmap
                        // copy would not remove pixels from the surface. The eraser path is the
                        // last entry; after an undo the index still points at an undone one.
                        DrawingPath eraserPath = drawingPathList.get(drawingPathList.size() - 1);
                        scribbleCanvas.drawPath(eraserPath.path, eraserPath.paint);
                        canvas.drawPath(eraserPath.path, eraserPath.paint);
                    }
                    break;
                case 1009:// draw a finished path whole
                    DrawingPath finishedPath = (DrawingPath) msg.obj;
                    if (finishedPath.path != null && finishedPath.paint != null) {
                        scribbleCanvas.drawPath(finishedPath.path, finishedPath.paint);
                        if (finishedPath.paint.getXfermode() != null)
                            canvas.drawPath(finishedPath.path, finishedPath.paint);
                        else
                            canvas.drawBitmap(scribbleBitmap, 0, 0, null);
                    }
                    break;
                default:
                    break;
            }

            // Unlock canvas when drawing has finished.
            surfaceHolder.unlockCanvasAndPost(canvas);
            return true;
        }

        public void sendMessage(int renderMode) {
            renderHandler.sendEmptyMessage(renderMode);
            // Only the most recent kind is remembered. Earlier queued kinds are not removed by
            // clearPreviousMessages.
            lastMessage = renderMode;
        }

        private void sendMessage(int renderMode, Object obj) {
            // Not recorded in lastMessage, so clearPreviousMessages leaves it queued.
            renderHandler.obtainMessage(renderMode, obj).sendToTarget();
        }

        public void clearPreviousMessages() {
            renderHandler.removeMessages(lastMessage);
        }

        @Override
        public boolean quit() {
            if (isDebugMode) {
                CommonLogger.log(getClass().getSimpleName(), "Quit render thread!");
            }
            // All pending render work is dropped so that nothing is drawn after the surface is
            // gone.
            quitting = true;
            renderHandler.removeCallbacksAndMessages(null);

            return super.quit();
        }
    }
}
