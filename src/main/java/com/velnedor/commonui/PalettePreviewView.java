/*
 * PalettePreviewView is a View that draws one filled shape, centred on a point, with a settable
 * diameter, colour and alpha. All setters change a single ShapeDrawable, and onDraw only draws
 * that drawable. setShapeType is what sets the fill style and the oval shape, so it is normally
 * called before the view is used.
 */
package com.velnedor.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

public class PalettePreviewView extends View {

	public final static int CIRCLE_SHAPE	= 1001;
	public final static int SQUARE_SHAPE 	= 1002;
	
	/**
	 * The drawable has no shape until setShapeType(CIRCLE_SHAPE) runs, and a ShapeDrawable without
	 * a shape fills its bounds rectangle.
	 */
	private ShapeDrawable previewShape = new ShapeDrawable();
	
	private int shapeType = CIRCLE_SHAPE;
	
	private int centerX = 0;
	private int centerY = 0;
	
	private int diameter = 4;
	private int color = Color.RED;
	private int alpha = 255;
	
	public PalettePreviewView(Context context) {
		super(context);
	}
	
	public PalettePreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PalettePreviewView(Context context, AttributeSet attrs, int def) {
		super(context, attrs, def);
	}
	
	public void setShapeType(int shapeType) {
		this.shapeType = shapeType;
		initialize();
	}
	
	/**
	 * Only CIRCLE_SHAPE installs a shape. The stored colour is applied again here, but the stored
	 * alpha is not.
	 */
	private void initialize() {
		if(shapeType == CIRCLE_SHAPE) {
			previewShape.setShape(new OvalShape());
		}
		
		previewShape.getPaint().setStyle(Paint.Style.FILL);
		previewShape.getPaint().setColor(color);
	}
	
	public void setPosition(int centerX, int centerY) {
		this.centerX = centerX;
		this.centerY = centerY;
		// Example: diameter 4 and centre (10, 10) give bounds (8, 8, 12, 12). An odd diameter of 5
		// halves to 2, so the width is still 4. No invalidate is called here, so the move shows at
		// the next redraw.
		previewShape.setBounds(centerX - (diameter / 2), centerY - (diameter / 2), 
							   centerX + (diameter / 2), centerY + (diameter / 2));
	}
	
	public void setDiameter(int diameter) {
		this.diameter = diameter;
		// The stored centre is reused, so a later setPosition keeps this diameter.
		previewShape.setBounds(centerX - (diameter / 2), centerY - (diameter / 2), 
				               centerX + (diameter / 2), centerY + (diameter / 2));
		invalidate();
	}
	
	public void setColor(int color) {
		this.color = color;
		// Paint.setColor also replaces the paint's alpha with the colour's own, so an earlier
		// setColorAlpha no longer applies.
		previewShape.getPaint().setColor(color);
		invalidate();
	}
	
	public void setColorAlpha(int alpha) {
		this.alpha = alpha;
		previewShape.getPaint().setAlpha(alpha);
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		previewShape.draw(canvas);
	}
}
