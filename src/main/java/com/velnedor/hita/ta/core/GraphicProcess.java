/*
 * Builds an ARGB_8888 bitmap of the configured canvas size and draws other bitmaps onto it. One of
 * the two create methods must run first, since they set both the bitmap and the canvas that
 * getCompositeBitmap draws on. cleanResources recycles the bitmap those methods returned, so
 * callers must stop using it afterwards.
 */
package com.velnedor.hita.ta.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velnedor.commonutils.commoninterface.MessageInterface;
import com.velnedor.graphic.interfacedef.GraphicInterface;

public class GraphicProcess implements GraphicInterface, MessageInterface {
	private int canvasWidth;
	private int canvasHeight;
	
	private Bitmap origBitmap = null;
	private Bitmap alterBitmap = null;
	
	private Canvas canvas;
	private Paint transparentPaint;

	private String exceptionMessage;
	private int messageID;

	public GraphicProcess(int width, int height) {
		canvasWidth = width;
		canvasHeight = height;
		
		transparentPaint = new Paint();
		// Alpha 100 out of 255, about 39% opacity.
		transparentPaint.setAlpha(100);
	}
	
	@Override
	public String getExceptionMessage() {
		return this.exceptionMessage;
	}

	@Override
	public int getMessageID() {
		return this.messageID;
	}

	public Bitmap createColorBitmap(int colorValue) {
		try {
			origBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(origBitmap);
			canvas.drawColor(colorValue);
		} catch (OutOfMemoryError e) {
			origBitmap = null;
		}

		return origBitmap;
	}
	
	public Bitmap createTransparentBitmap() {
		try {
			origBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(origBitmap);
			canvas.drawBitmap(origBitmap, 0, 0, transparentPaint);
		} catch (OutOfMemoryError e) {
			origBitmap = null;
		}

		return origBitmap;
	}

	
	public Bitmap getCompositeBitmap(Bitmap src, int option) {
		int positionX;
		int positionY;
		
		positionX = 0;
		positionY = 0;
		
		if(src == null) {
			return origBitmap;
		}
		
		switch(option) {
		// 6802: center on screen
		case 6802:
			// The integer division happens before floor, so floor changes nothing. A 201x100
			// source on an 800x600 canvas is placed at (299, 250). A source larger than the canvas
			// gets a negative offset and is cropped.
			positionX = (int) Math.floor((canvasWidth - src.getWidth()) / 2);
			positionY = (int) Math.floor((canvasHeight - src.getHeight()) / 2);
			break;
		}
		
		// Any other option draws at the top-left corner. A null source has already returned above
		// with the current bitmap unchanged.
		canvas.drawBitmap(src, positionX, positionY, null);
		
		return origBitmap;
	}


	public void cleanResources() {
		if(origBitmap != null) {
			origBitmap.recycle();
		}
		origBitmap = null;
		
		if(alterBitmap != null) {
			alterBitmap.recycle();
		}
		alterBitmap = null;
	}

}
