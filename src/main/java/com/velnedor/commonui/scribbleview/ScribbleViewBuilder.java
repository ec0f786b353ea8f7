/*
 * Hosts one drawing view inside a dock layout of an activity and passes each ScribbleView call on
 * to it. The constructor finds the dock, inflates the view layout into it and sets up the view;
 * every later call is dropped or returns a fixed fallback while no view is loaded. clearDraw saves
 * the pen colour and width, discards the view, inflates a fresh one and restores the pen. The
 * debug flag is kept in the builder so that a reloaded view gets the same setting.
 */
package com.velnedor.commonui.scribbleview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velnedor.commonui.framework.ScribbleView;

public class ScribbleViewBuilder implements ScribbleView {

    private LayoutInflater inflater;
    private LinearLayout scribbleViewDockLayout;
    private AsyncScribbleView surfaceScribbleView;
    private int scribbleViewLayoutResID;
    private int scribbleViewID;

    /**
     * Kept here as well as on the view so that loadScribbleView can apply it again to each newly
     * inflated view.
     */
    private boolean isDebugMode = false;
    /**
     * Together with lastStrokeWidth, holds the pen settings only while clearDraw swaps the old
     * view for a new one.
     */
    private int lastPaintColor;
    private int lastStrokeWidth;

    /**
     * dockLayoutID must resolve to a LinearLayout in the activity's current content, and
     * scribbleViewID to an AsyncScribbleView in the inflated layout; otherwise loading fails with
     * an exception.
     */
    public ScribbleViewBuilder(Activity activity, int dockLayoutID, int scribbleViewLayoutResID, int scribbleViewID) {
        inflater = LayoutInflater.from(activity);
        this.scribbleViewLayoutResID = scribbleViewLayoutResID;
        this.scribbleViewID = scribbleViewID;
        scribbleViewDockLayout = activity.findViewById(dockLayoutID);
        loadScribbleView();
    }

    private void loadScribbleView() {
        // With a non-null root, inflate attaches the new layout to the dock as a child.
        inflater.inflate(scribbleViewLayoutResID, scribbleViewDockLayout);

        // The view is searched only under the dock, so the ID need not be unique across the whole
        // activity.
        surfaceScribbleView = scribbleViewDockLayout.findViewById(scribbleViewID);
        surfaceScribbleView.setZOrderOnTop(true); // for transparent drawing background
        surfaceScribbleView.getHolder().setFormat(PixelFormat.TRANSPARENT); // for transparent drawing background
        // A freshly inflated view does not carry the builder's flag, so it is applied on every
        // load.
        surfaceScribbleView.setDebugMode(isDebugMode);
    }

    /**
     * Releases the view's own resources before it leaves the hierarchy; removeAllViews also
     * removes any other children the dock holds.
     */
    private void unloadScribbleView() {
        if (scribbleViewDockLayout != null) {
            if(surfaceScribbleView != null) {
                surfaceScribbleView.cleanResources();
            }
            surfaceScribbleView = null;
            scribbleViewDockLayout.removeAllViews();
            System.gc();
        }
    }

    @Override
    public void setDebugMode(boolean debug) {
        // Stored even when no view is loaded so that the next load applies it.
        isDebugMode = debug;
        if(surfaceScribbleView != null) {
            surfaceScribbleView.setDebugMode(isDebugMode);
        }
    }

    @Override
    public void initializePaint(int defaultPaintColor, int defaultStrokeWidth) {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.initializePaint(defaultPaintColor, defaultStrokeWidth);
        }
    }

    @Override
    public boolean isModified() {
        return surfaceScribbleView != null ? surfaceScribbleView.isModified() : false;
    }

    @Override
    public void startDraw() {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.startDraw();
        }
    }

    @Override
    public void stopDraw() {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.stopDraw();
        }
    }

    @Override
    public void clearDraw() {
        if(surfaceScribbleView != null) {
            // Read before unloading because the new view would otherwise start with its own
            // defaults.
            lastPaintColor = surfaceScribbleView.getCurrentPaintColor();
            lastStrokeWidth = surfaceScribbleView.getCurrentStrokeWidth();
            // Order matters: the old view is released before inflating, and the pen is set on the
            // new view before startDraw.
            unloadScribbleView();
            loadScribbleView();
            surfaceScribbleView.initializePaint(lastPaintColor, lastStrokeWidth);
            surfaceScribbleView.startDraw();
        }
    }

    @Override
    public void eraserDraw(float eraserRadius) {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.eraserDraw(eraserRadius);
        }
    }

    @Override
    public void undoDraw() {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.undoDraw();
        }
    }

    @Override
    public void redoDraw() {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.redoDraw();
        }
    }

    @Override
    public void drawBackColor() {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.drawBackColor();
        }
    }

    @Override
    public void changePaintColor(int paintColor) {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.changePaintColor(paintColor);
        }
    }

    @Override
    public void changeStrokeWidth(int strokeWidth) {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.changeStrokeWidth(strokeWidth);
        }
    }

    @Override
    public int getCurrentPaintColor() {
        // With no view loaded this and getCurrentStrokeWidth return fixed values, -65536 and 4.
        return surfaceScribbleView != null ? surfaceScribbleView.getCurrentPaintColor() : -65536;
    }

    @Override
    public int getCurrentStrokeWidth() {
        return surfaceScribbleView != null ? surfaceScribbleView.getCurrentStrokeWidth() : 4;
    }

    @Override
    public Bitmap getDrawingBitmap() {
        // Callers must handle null, which is returned whenever no view is loaded.
        return surfaceScribbleView != null ? surfaceScribbleView.getDrawingBitmap() : null;
    }

    @Override
    public void recycleBitmap() {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.recycleBitmap();
        }
    }

    @Override
    public void cleanResources() {
        if(surfaceScribbleView != null) {
            surfaceScribbleView.cleanResources();
        }
        surfaceScribbleView = null;

        // The view reference is cleared along with the inflater, so later forwarders, clearDraw
        // included, do nothing.
        inflater = null;
    }
}
