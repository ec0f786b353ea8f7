/*
 * Contract for a freehand drawing view. Callers set the paint color and stroke width, start or
 * stop drawing, clear, fill the back color, erase within a radius, and undo or redo. The result is
 * read out as a bitmap. Mode codes run from 1001 to 1008 and the async codes are 3101 and 3102, so
 * each value stays distinct when compared as a plain int.
 */
package com.velnedor.commonui.framework;

import android.graphics.Bitmap;
import android.graphics.Color;

public interface ScribbleView extends CommonUIViewHandler
{
    public static final int DRAW_MODE = 1001;
    public static final int STOP_MODE = 1002;
    public static final int CLEAR_MODE = 1003;
    public static final int ERASER_MODE = 1004;
    public static final int DRAW_BACK_MODE = 1005;
    public static final int UNDO_MODE = 1006;
    public static final int REDO_MODE = 1007;
    public static final int RELOAD_MODE = 1008;

    public static final int ASYNC_DRAW_ON = 3101;
    public static final int ASYNC_DRAW_OFF = 3102;

    /**
     * Radius values meant for eraserDraw: the small one is 25 and the standard one is 45.
     */
    public static final float SMALL_ERASER_RADIUS = 25.0f;
    public static final float ERASER_RADIUS = 45.0f;

    public static final int DEFAULT_PAINT_COLOR = Color.RED;
    public static final int DEFAULT_BACKGND_COLOR = Color.WHITE;
    /**
     * The default width of 4 lies inside the 2 to 40 range set by MIN and MAX; nothing in this
     * interface enforces that range.
     */
    public static final int DEFAULT_STROKE_WIDTH = 4;
    public static final int MIN_STROKE_WIDTH = 2;
    public static final int MAX_STROKE_WIDTH = 40;
    public static final int CLEAR_STROKE_OFFSET = 4;

    public abstract void initializePaint (int strokeColor, int strokeWidth);

    public abstract void startDraw();

    public abstract void stopDraw();

    public abstract void clearDraw();

    public abstract void drawBackColor();

    public abstract void eraserDraw(float eraserRadius);

    public abstract void undoDraw();

    public abstract void redoDraw();

    public abstract boolean isModified();

    public abstract void recycleBitmap();

    public abstract void changePaintColor(int newPaintColor);

    public abstract int getCurrentPaintColor();

    public abstract void changeStrokeWidth (int newStrokeWidth);

    public abstract int getCurrentStrokeWidth();

    public abstract Bitmap getDrawingBitmap();
}
