/*
 * CursorShape wraps a ShapeDrawable that is drawn as a black outline centred on a point. move
 * turns the centre into bounds using the stored half sizes, show and hide switch the alpha between
 * opaque and invisible, and draw paints it onto a canvas.
 */
package com.velnedor.commonui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

public class CursorShape {

	private ShapeDrawable shapeDrawable;
	private int halfWidth, halfHeight;

	public CursorShape(int halfWidth, int halfHeight, Shape shape) {
		shapeDrawable = new ShapeDrawable(shape);
		shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
		shapeDrawable.getPaint().setColor(Color.BLACK);
		this.halfWidth = halfWidth;
		this.halfHeight = halfHeight;
	}

	/**
	 * The new half sizes take effect only at the next move call, because that is where the bounds
	 * are computed.
	 */
	public void setHalfWidthAndHeight(int width, int height) {
		halfWidth = width;
		halfHeight = height;
	}

	public void setColor(int color) {
		shapeDrawable.getPaint().setColor(color);
	}

	public void show() {
		shapeDrawable.setAlpha(255);
	}

	public void hide() {
		shapeDrawable.setAlpha(0);
	}

	public void move(int x, int y) {
		// Example: halfWidth 10, halfHeight 5 and move(100, 50) give bounds (90, 45, 110, 55).
		shapeDrawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y
				+ halfHeight);
	}

	public void draw(Canvas canvas) {
		shapeDrawable.draw(canvas);
	}
}
