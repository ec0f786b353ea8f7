/*
 * A custom View that records finger strokes as two parallel lists, one of Path and one of Paint,
 * with currentPathIndex marking the path that is being drawn. In normal mode each stroke is
 * painted into an offscreen ARGB bitmap while the finger moves, and onDraw copies that bitmap to
 * the screen; in alterDraw mode onDraw replays the recorded paths instead. The clear, undo, redo
 * and eraser commands only set mode and invalidate, and the next onDraw carries the action out;
 * clear, undo and redo then return to DRAW_MODE, while eraser mode stays until another command.
 * initialize must run before any touch or pen change because it creates the first path and its
 * paint, and normal mode also needs onSizeChanged with a positive size to create the bitmap.
 */
package com.velnedor.commonui.scribbleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velnedor.commonui.framework.ScribbleView;
import com.velnedor.commonutils.utils.CommonLogger;

import java.util.ArrayList;
import java.util.List;

public class UIRenderScribbleView extends View implements ScribbleView {

    /**
     * Sized to the view in onSizeChanged; scribbleCanvas draws into this same bitmap.
     */
    private Bitmap scribbleBitmap = null;
    private Canvas scribbleCanvas = null;

    // ArrayLists for drawings
    private List<Path> drawingPathList = new ArrayList<>();
    /**
     * Entry i of this list and of drawingPathList together describe one stroke; both lists grow
     * and shrink together, and the last entry is the path that receives new touch points.
     */
    private List<Paint> drawingPaintList = new ArrayList<>();

    // the object for drawing the line
    private Path currentPath;
    private Paint currentPaint;
    private Paint eraserPaint; // the object for the paint color which is used for the eraser.
    private Paint transparentPaint; // the object for the transparent paint.
    private Paint clearPaint; // the object for the paint color which is used for clearing drawing.

    /**
     * Reused as the dirty region for every partial invalidate.
     */
    private final Rect invalidRect = new Rect();
	private int paintColor = DEFAULT_PAINT_COLOR;
    private int strokeWidth = DEFAULT_STROKE_WIDTH;
    private int lastPaintColor;
    private int lastStrokeWidth;
    private float eraserRadius = SMALL_ERASER_RADIUS;
    /**
     * Half the side of the square invalidated around an eraser touch; with SMALL_ERASER_RADIUS 25
     * this is 29.
     */
    private int eraserRectRadius = (int) eraserRadius + 4;
    private float touchX, touchY, prevTouchX, prevTouchY;
    private float curveEndX, curveEndY;
    /**
     * Undo lowers it and redo raises it; entries above it are undone strokes until dropUndonePaths
     * removes them.
     */
    private int currentPathIndex;
    private int viewWidth = 0;
	private int viewHeight = 0;
	private int mode;
	/**
	 * Set by an undo frame so that the next dropUndonePaths call discards the undone entries.
	 */
	private boolean onceUndo = false;
	/**
	 * Set by drawBackColor so that startDraw restores the pen saved in lastPaintColor and
	 * lastStrokeWidth.
	 */
	private boolean drawBack = false;
	private boolean alterDraw = false;
	/**
	 * In alterDraw mode, makes onSizeChanged create the bitmap anyway so that getDrawingBitmap can
	 * rebuild the image into it.
	 */
	private boolean useBitmapAsDrawingCache = false;
	private boolean isDebugMode = false;



    // Constants
    private static final int DRAW_MODE = 1001;
    /**
     * These are the values of mode; onDraw and onTouchEvent branch on them.
     */
    private static final int STOP_MODE = 1002;
    private static final int CLEAR_MODE = 1003;
    private static final int ERASER_MODE = 1004;
    private static final int UNDO_MODE = 1005;
    private static final int REDO_MODE = 1006;

    public static final int MIN_STROKE_WIDTH = 2;
    public static final int MAX_STROKE_WIDTH = 40;
    /**
     * Added to the width of a clearing stroke so that it covers the original stroke; a width-10
     * stroke is cleared at 14, and clear-all uses 40 + 4 = 44.
     */
    public static final int CLEAR_STROKE_OFFSET = 4;

    public static final float SMALL_ERASER_RADIUS = 25f;
    public static final float ERASER_RADIUS = 45f;

    public static final int DEFAULT_STROKE_WIDTH = 4;
    public static final int DEFAULT_PAINT_COLOR = Color.RED;
    public static final int DEFAULT_BACKGND_COLOR = Color.WHITE;


    public UIRenderScribbleView(Context context) {
        super(context);
    }

    public UIRenderScribbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIRenderScribbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = width;
        viewHeight = height;

        CommonLogger.log(getClass().getSimpleName(), "onSizeChanged : viewWidth/viewHeight = " + viewWidth + "/" + viewHeight);

        // A bitmap is made in normal mode, or in alterDraw mode when useBitmapAsDrawingCache is
        // set; the previous bitmap is recycled, and strokes already on it are not copied to the
        // new one.
        if((!alterDraw || useBitmapAsDrawingCache) && viewWidth > 0 && viewHeight > 0) {
            if(scribbleBitmap != null) {
                scribbleBitmap.recycle();
            }
            scribbleBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            scribbleCanvas = new Canvas(scribbleBitmap);

            CommonLogger.log(getClass().getSimpleName(), "Create back bitmap width/height = " + viewWidth + "/" + viewHeight);
        }
        else if(alterDraw) {
            // Without a bitmap, alterDraw mode relies on the view's drawing cache, which
            // getDrawingBitmap reads.
            setDrawingCacheEnabled(true);
        }
    }

    /**
     * Only records the size; unlike onSizeChanged it creates no bitmap.
     */
    public void setViewDimension(int width, int height) {
        viewWidth = width;
        viewHeight = height;

        CommonLogger.log(getClass().getSimpleName(), "setViewDimension : viewWidth/viewHeight = " + viewWidth + "/" + viewHeight);
    }

    @Override
    public void setDebugMode(boolean debug) {
        isDebugMode = debug;
    }

    public void initialize(boolean isAlterDraw) {
        initialize(isAlterDraw, false);
    }

    /**
     * A second call appends another path without clearing the lists, and it replaces the eraser
     * and clear paints.
     */
    public void initialize(boolean isAlterDraw, boolean checkBitmap) {
        setWillNotDraw(false);  // enabling the View to draw
        mode = DRAW_MODE;
        alterDraw = isAlterDraw;
        useBitmapAsDrawingCache = checkBitmap;

        if(isDebugMode) CommonLogger.log(getClass().getSimpleName(), "Switch to mode : " + (alterDraw == true ? "Alter draw" : "normal draw"));
        //** setting up the eraser mode
        eraserPaint = new Paint();
        // With alpha 0 and DST_IN, the destination is multiplied by the source alpha, so the
        // pixels under the circle become transparent.
        eraserPaint.setAlpha(0x00);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        //** setting up the transparent drawing mode
        transparentPaint = new Paint();
        transparentPaint.setAlpha(0x00);
        transparentPaint.setAntiAlias(true);
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        //** setting up the clear drawing mode
        clearPaint = new Paint();
        clearPaint.setStyle(Paint.Style.STROKE);
        // CLEAR mode zeroes every destination pixel under the stroke; the width 44 is wider than
        // any stroke up to MAX_STROKE_WIDTH.
        clearPaint.setStrokeWidth(MAX_STROKE_WIDTH + CLEAR_STROKE_OFFSET);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        createDrawingPath();
    }

    private void createDrawingPath() {
        //** the section for getting ready the drawing path
        currentPath = new Path();

        //** the paint that is used for the line we draw
        currentPaint = new Paint();
        currentPaint.setAntiAlias(true);
        currentPaint.setDither(true);
        // Uses the current paintColor and strokeWidth, so pen changes made with no stroke in
        // progress take effect here.
        currentPaint.setColor(paintColor);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeWidth(strokeWidth);
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setStrokeCap(Paint.Cap.ROUND);
        //** END the paint configuration

        //** add the new path and paint to the drawing lists
        drawingPathList.add(currentPath);
        drawingPaintList.add(currentPaint);
        // Makes the new, still empty path the in-progress entry.
        currentPathIndex = drawingPathList.indexOf(currentPath);
        if(isDebugMode) CommonLogger.log( this.getClass().getSimpleName(), "Add currentPathIndex = " + currentPathIndex);
    }

    private void dropUndonePaths() {
        if (onceUndo) {
            onceUndo = false;
            // The first draw- or stop-mode frame, or the finished stroke, after an undo drops the
            // undone entries but keeps the trailing in-progress path. Redo therefore reaches only
            // strokes not yet dropped.
            // Example: 4 entries with index 2 removes entry 2 once, leaving 3 entries with the
            // empty path at index 2.
            if (currentPathIndex == -1)
                currentPathIndex = 0;
            // drop the undone paths, keeping the last (empty) one
            for (int i = drawingPathList.size() - 1 - currentPathIndex; i > 0; i--) {
                drawingPathList.remove(drawingPathList.size() - 2);
                drawingPaintList.remove(drawingPaintList.size() - 2);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == DRAW_MODE || mode == STOP_MODE) {
            // Runs on every draw or stop frame, so the first frame after an undo frame discards
            // the undone strokes.
            dropUndonePaths();

            if (!alterDraw) {
                // Needs the bitmap from onSizeChanged; the in-progress stroke is already on it
                // from ACTION_MOVE.
                canvas.drawBitmap(scribbleBitmap, 0, 0, null);
            } else {
                // Includes the in-progress path at currentPathIndex, so the stroke appears while
                // the finger moves.
                for (int i = 0; i <= currentPathIndex; i++) {
                    canvas.drawPath(drawingPathList.get(i), drawingPaintList.get(i));
                }
            }
        } else if (mode == ERASER_MODE) {
            if (!alterDraw) {
                // The circle is drawn at the last touch point; right after eraserDraw, touchX is
                // -1, so the first circle is centred at x -1.
                scribbleCanvas.drawCircle(touchX, touchY, eraserRadius, eraserPaint);
                canvas.drawBitmap(scribbleBitmap, 0, 0, null);
            } else {
                // Only strokes below the in-progress path are replayed; no eraser circle is drawn
                // in this mode.
                for (int i = 0; i < currentPathIndex; i++) {
                    canvas.drawPath(drawingPathList.get(i), drawingPaintList.get(i));
                }
            }
        } else if (mode == CLEAR_MODE) {
            // Reset first so that the following frames draw normally.
            mode = DRAW_MODE;
            if (!alterDraw) {
                for (int i = 0, size = drawingPathList.size(); i < size; i++) {
                    currentPath = drawingPathList.get(i);
                    // Reset on each pass because undo changes clearPaint's width to the width of a
                    // single stroke.
                    clearPaint.setStrokeWidth(MAX_STROKE_WIDTH + CLEAR_STROKE_OFFSET);
                    scribbleCanvas.drawPath(currentPath, clearPaint);
                }
            }

            // After the reset, the lists hold only one new empty path and currentPathIndex is 0.
            drawingPaintList.clear();
            drawingPathList.clear();
            createDrawingPath();
        } else if (mode == UNDO_MODE) {
            mode = DRAW_MODE;
            // Index 0 means only the in-progress path exists, so there is nothing to undo.
            if (drawingPathList.size() <= 0 || currentPathIndex <= 0)
                return;
            // Moves to the last finished stroke. Example: [A, B, empty] with index 2 becomes index
            // 1, and B is cleared from the bitmap at B's width + 4.
            currentPathIndex--;

            if (!alterDraw) {
                if (currentPathIndex < 0)
                    return;
                clearPaint.setStrokeWidth(drawingPaintList.get(currentPathIndex).getStrokeWidth() + CLEAR_STROKE_OFFSET);
                scribbleCanvas.drawPath(drawingPathList.get(currentPathIndex), clearPaint);
                canvas.drawBitmap(scribbleBitmap, 0, 0, null);
            } else {
                for (int i = 0; i < currentPathIndex; i++) {
                    canvas.drawPath(drawingPathList.get(i), drawingPaintList.get(i));
                }
            }

            // Redo can restore this stroke only until the next draw frame or finished stroke drops
            // it.
            onceUndo = true;
            if (isDebugMode) CommonLogger.log(getClass().getSimpleName(), "UNDO_MODE : currentPathIndex = " + currentPathIndex);
        } else if (mode == REDO_MODE) {
            mode = DRAW_MODE;
            // Nothing lies beyond the in-progress path to restore.
            if (drawingPathList.size() <= 0 || currentPathIndex >= drawingPathList.size() - 1)
                return;
            if (currentPathIndex == drawingPathList.size() - 1) {
                invalidate();
            } else {
                if (!alterDraw) {
                    // Draws the stroke that undo cleared. Example: [A, B, empty] at index 1
                    // redraws B, then the index becomes 2 again.
                    scribbleCanvas.drawPath(drawingPathList.get(currentPathIndex), drawingPaintList.get(currentPathIndex));
                    canvas.drawBitmap(scribbleBitmap, 0, 0, null);
                } else {
                    // Replays up to and including the restored stroke, which becomes visible
                    // before the increment.
                    for (int i = 0; i <= currentPathIndex; i++) {
                        canvas.drawPath(drawingPathList.get(i), drawingPaintList.get(i));
                    }
                }
                currentPathIndex++;
                if (isDebugMode) CommonLogger.log(getClass().getSimpleName(), "REDO_MODE : currentPathIndex = " + currentPathIndex);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == DRAW_MODE) {
                    // Starts a new subpath on the in-progress path; the first ACTION_MOVE
                    // invalidates the region set here.
                    currentPath.moveTo(touchX, touchY);
                    curveEndX = touchX;
                    curveEndY = touchY;
                    invalidRect.set((int) touchX - MAX_STROKE_WIDTH, (int) touchY - MAX_STROKE_WIDTH,
                            (int) touchX + MAX_STROKE_WIDTH, (int) touchY + MAX_STROKE_WIDTH);
                }

                // Only the square around the touch is invalidated, so onDraw erases one circle per
                // event.
                if (mode == ERASER_MODE) {
                    invalidRect.set((int) (touchX - eraserRectRadius), (int) (touchY - eraserRectRadius),
                            (int) (touchX + eraserRectRadius), (int) (touchY + eraserRectRadius));
                    invalidate(invalidRect);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == DRAW_MODE) {
                    moveSmoothCurvePath(touchX, touchY);

                    // update back canvas
                    if(!alterDraw) {
                        // The whole in-progress path is stroked again onto the bitmap on each
                        // move, so the bitmap holds the stroke before onDraw copies it.
                        scribbleCanvas.drawPath(currentPath, currentPaint);
                    }

                    if (invalidRect != null)
                        invalidate(invalidRect);
                }

                if (mode == ERASER_MODE) {
                    invalidRect.set((int) (touchX - eraserRectRadius), (int) (touchY - eraserRectRadius),
                            (int) (touchX + eraserRectRadius), (int) (touchY + eraserRectRadius));
                    invalidate(invalidRect);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mode == DRAW_MODE) {
                    // Drops undone entries first, so the finished stroke stays at its index and a
                    // fresh empty path follows it.
                    dropUndonePaths();
                    createDrawingPath();
                }

                if (mode == ERASER_MODE) {
                    invalidRect.set((int) (touchX - eraserRectRadius), (int) (touchY - eraserRectRadius),
                            (int) (touchX + eraserRectRadius), (int) (touchY + eraserRectRadius));
                    invalidate(invalidRect);
                }
                break;

            default:
                break;
        }
        // The next ACTION_MOVE uses this point as the control point of its curve.
        prevTouchX = touchX;
        prevTouchY = touchY;

        // Returning false in STOP_MODE leaves the event unconsumed; after a refused ACTION_DOWN,
        // Android sends no more events of that gesture.
        return mode != STOP_MODE;
    }

    /**
     * Uses the previous touch point as the control point and the midpoint between previous and
     * current points as the end point. Example: previous (10,10) and current (20,30) give
     * quadTo(10,10,15,20).
     */
    private void moveSmoothCurvePath(float x, float y) {
        // The dirty region joins squares of ±40 around the old curve end, the control point and
        // the new end, which covers any width up to MAX_STROKE_WIDTH; an end at (100,100) gives
        // 60..140.
        invalidRect.set((int) curveEndX - MAX_STROKE_WIDTH, (int) curveEndY - MAX_STROKE_WIDTH,
                (int) curveEndX + MAX_STROKE_WIDTH, (int) curveEndY + MAX_STROKE_WIDTH);

        float cX = (x + prevTouchX) / 2;
        float cY = (y + prevTouchY) / 2;

        invalidRect.union((int) prevTouchX - MAX_STROKE_WIDTH, (int) prevTouchY - MAX_STROKE_WIDTH,
                (int) prevTouchX + MAX_STROKE_WIDTH, (int) prevTouchY + MAX_STROKE_WIDTH);

        curveEndX = cX;
        curveEndY = cY;
        currentPath.quadTo(prevTouchX, prevTouchY, cX, cY);

        invalidRect.union((int) cX - MAX_STROKE_WIDTH, (int) cY - MAX_STROKE_WIDTH,
                (int) cX + MAX_STROKE_WIDTH, (int) cY + MAX_STROKE_WIDTH);
    }

    /**
     * Rebuilds the bitmap from finished strokes below currentPathIndex only, leaving out the
     * in-progress and undone paths; the bitmap must already exist.
     */
    private void updateBackBitmap() {
        scribbleBitmap.eraseColor(Color.TRANSPARENT);
        for (int i = 0; i < currentPathIndex ; i++) {
            scribbleCanvas.drawPath(drawingPathList.get(i), drawingPaintList.get(i));
        }
    }

    /*****************************************************************************************
     * Interface methods implementations.
     *****************************************************************************************/
    @Override
    public void initializePaint(int defaultPaintColor, int defaultStrokeWidth) {
        // Only stores the values; currentPaint is unchanged until createDrawingPath builds the
        // next paint.
        paintColor = defaultPaintColor;
        strokeWidth = defaultStrokeWidth;
    }

    @Override
    public boolean isModified() {
        // Unmodified means exactly one entry that is still empty: right after clear this is false,
        // after one finished stroke it is true, and it is also true once cleanResources has nulled
        // the list.
        return (drawingPathList == null || drawingPathList.size() != 1 || !currentPath.isEmpty());
    }

    @Override
    public void startDraw() {
        mode = DRAW_MODE;
        if(alterDraw) {
            setDrawingCacheEnabled(true);
        }

        // Restores the pen saved by drawBackColor; the flag is cleared so that later calls keep
        // the current pen.
        if(drawBack) {
            changePaintColor(lastPaintColor);
            changeStrokeWidth(lastStrokeWidth);
            drawBack = false;
        }
    }

    @Override
    public void stopDraw() {
        mode = STOP_MODE;
        if(alterDraw) {
            setDrawingCacheEnabled(false);
        }
    }

    @Override
    public void clearDraw() {
        mode = CLEAR_MODE;
        invalidate();
    }

    @Override
    public void eraserDraw(float radius) {
        // The square half-size is the radius truncated plus 4; a radius of 25.7 gives 29.
        eraserRadius = radius;
        eraserRectRadius = (int) eraserRadius + 4;
        mode = ERASER_MODE;
        touchX = -1;
    }

    @Override
    public void undoDraw() {
        mode = UNDO_MODE;
        invalidate();
    }

    @Override
    public void redoDraw() {
        // Switches mode only when undone entries lie beyond the in-progress path.
        if (currentPathIndex < drawingPathList.size() - 1) {
            mode = REDO_MODE;
            invalidate();
        }
    }

    @Override
    public void drawBackColor() {
        // Draws with the background colour at maximum width; the previous pen is saved for
        // startDraw, and paths started before then also use the background colour.
        mode = DRAW_MODE;
        drawBack = true;
        lastPaintColor = paintColor;
        lastStrokeWidth = strokeWidth;
        changePaintColor(DEFAULT_BACKGND_COLOR);
        changeStrokeWidth(MAX_STROKE_WIDTH);
    }

    @Override
    public void changePaintColor(int newColor) {
        paintColor = newColor;
        // Changes only the in-progress path and later ones; finished strokes keep their own Paint
        // objects.
        currentPaint.setColor(paintColor);
    }

    @Override
    public void changeStrokeWidth(int newWidth) {
        strokeWidth = newWidth;
        currentPaint.setStrokeWidth(strokeWidth);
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
        Bitmap bitmap;

        // Normal mode returns the live bitmap object itself, which later strokes keep drawing on.
        if (!alterDraw) {
            bitmap = scribbleBitmap;
        } else {
            if (useBitmapAsDrawingCache) {
                // Repaints the bitmap from the recorded paths before returning it.
                updateBackBitmap();
                bitmap = scribbleBitmap;
            } else {
                bitmap = getDrawingCache();
            }
        }

        if(bitmap == null) CommonLogger.log(getClass().getSimpleName(), "getDrawingBitmap : Drawing bitmap is null!");

        return bitmap;
    }

    @Override
    public void recycleBitmap() {
        // The field keeps referring to the recycled bitmap.
        if(scribbleBitmap != null) {
            scribbleBitmap.recycle();
        }
    }

    @Override
    public void cleanResources() {
        if (scribbleBitmap != null) {
            scribbleBitmap.recycle();
            scribbleBitmap = null;
        }

        if (alterDraw) {
            setDrawingCacheEnabled(false);
        }

        if (currentPath != null) {
            currentPath.reset();
            currentPath = null;
        }

        if (drawingPathList != null && !drawingPathList.isEmpty()) {
            // Walks from the end and resets each path as it is removed.
            for (int i = drawingPathList.size(); --i >= 0; ) {
                Path p = drawingPathList.remove(i);
                p.reset();
            }
            drawingPathList = null;
        }

        if (drawingPaintList != null && !drawingPaintList.isEmpty()) {
            for (int i = drawingPaintList.size(); --i >= 0; ) {
                Paint p = drawingPaintList.remove(i);
            }
            // Once the lists are null, isModified reports true without reading currentPath.
            drawingPaintList = null;
        }

        currentPaint = null;
        eraserPaint = null;
        clearPaint = null;
        transparentPaint = null;
    }
}
