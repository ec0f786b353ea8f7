/*
 * Draws the normal DrawerArrowDrawable arrow, then paints a circle on top whose size comes from
 * the bounds. The circle appears only after setEnabled(true), and a change of the flag asks for a
 * redraw through invalidateSelf.
 */
package com.velnedor.hita.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * Drawer toggle arrow with a red dot in its top right corner while enabled.
 */
public class DrawerArrowBadgeDrawable extends DrawerArrowDrawable {

    // Dot diameter as a share of the drawable's width.
    private static final float SIZE_FACTOR = 0.3f;
    /**
     * The offset and the radius both use half the diameter, so the dot touches the top and right
     * edges.
     */
    private static final float HALF_SIZE_FACTOR = SIZE_FACTOR / 2;

    private final Paint backgroundPaint;
    private boolean enabled = false;

    public DrawerArrowBadgeDrawable(Context context) {
        super(context);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.RED);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!enabled) {
            return;
        }
        Rect bounds = getBounds();
        // Example: bounds 0,0 to 100x100 give center 85,15 and radius 15, so the dot spans 70 to
        // 100 across and 0 to 30 down; the radius comes from the width alone.
        float x = bounds.left + (1 - HALF_SIZE_FACTOR) * bounds.width();
        float y = bounds.top + HALF_SIZE_FACTOR * bounds.height();
        canvas.drawCircle(x, y, HALF_SIZE_FACTOR * bounds.width(), backgroundPaint);
    }

    public void setEnabled(boolean enabled) {
        // Only a real change redraws, so repeating the same value costs nothing.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            invalidateSelf();
        }
    }
}
