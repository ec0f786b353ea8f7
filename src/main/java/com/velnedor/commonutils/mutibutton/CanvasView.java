/*
 * Draws a grid of xAxisCount by yAxisCount buttons over an optional background image and reports
 * taps on them. onDraw paints the image, then a cover-colored layer, and for each cell calls
 * drawRectangleCircle, which uses the CLEAR xfermode to punch the button frame, and the fill of
 * selected buttons, through the cover so the image shows beneath. Disabled buttons from
 * noSelectList are instead drawn gray on the cover. Each draw rebuilds the list of hit bounds that
 * onTouchEvent tests a release point against before calling ButtonBackListener and requesting a
 * redraw. Buttons are numbered from 1 in row-major order, the numbering selectList and
 * noSelectList use.
 */
package com.velnedor.commonutils.mutibutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CanvasView extends View {
	private boolean roundRect = true;
	private int xAxisCount = 1;
	private int yAxisCount = 1;
	private int interval = 10;
	/**
	 * Valid only during onDraw; drawRectangleCircle draws onto it, so that method may only be
	 * called from onDraw.
	 */
	private Canvas canvas;
	private int cover = 0xFF000000;
	/**
	 * The constructor replaces this default with the caller's list, which may be null; onDraw
	 * handles null.
	 */
	private List<Integer> selectList = new ArrayList<Integer>();
	private List<Integer> noSelectList;
	private List<String> textList;
	private int strokeWidth = 5 ;
	private int layerId = 0;
	private int viewWidth;
	private int viewHeight;
	private int image = 0;
	private int textColor = 0xFFFFFFFF;
	private int textSize = 50;
	/**
	 * Null until the first onDraw, so onTouchEvent depends on a draw having already happened.
	 */
	private List<RecrangleCirclePeripheryValueObject> recrangleCirclePeripheryValueObjectList;
	private ButtonBackListener buttonBackListener;

	/**
	 * The caller's list references are stored as given, so later changes to them show up on the
	 * next redraw.
	 */
	public CanvasView(Context context,int xAxisCount,int yAxisCount,List<Integer> selectList,List<Integer> noSelectList,List<String> textList,int cover, int strokeWidth, int interval,boolean roundRect,int image,int textColor,int textSize, ButtonBackListener buttonBackListener) {
		super(context);
		this.xAxisCount = xAxisCount;
		this.yAxisCount = yAxisCount;
		this.selectList = selectList;
		this.cover = cover;
		this.strokeWidth = strokeWidth;
		this.interval = interval;
		this.roundRect = roundRect;
		this.image = image;
		this.noSelectList = noSelectList;
		this.textColor = textColor;
		this.textSize = textSize;
		this.buttonBackListener = buttonBackListener;
		this.textList = textList;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
		recrangleCirclePeripheryValueObjectList = new ArrayList<RecrangleCirclePeripheryValueObject>();
		viewWidth = canvas.getWidth();
		viewHeight = canvas.getHeight();
		if(image != 0){
			// The image is decoded and stretched to the full view size on every draw, ignoring its
			// aspect ratio.
			Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), image), viewWidth, viewHeight , false);
			canvas.drawBitmap(bitmap, 0, 0, new Paint());
		}
		// Drawing the cover into its own layer makes CLEAR erase only cover pixels, not the image
		// beneath; restoreToCount at the end merges the layer back.
		layerId = canvas.saveLayer(0, 0, viewWidth, viewHeight, null,Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		Paint paint = new Paint();
		paint.setStyle(Style.FILL);
		paint.setColor(cover);
		canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
		
		for(int y =1;y<=yAxisCount;y++){
			for(int x =1;x<=xAxisCount;x++){
				// Integer math splits the width minus the gaps; viewWidth 1000, 3 columns and
				// interval 10 give 333 - 6 = 327, with centers 163, 500 and 837, so the last
				// button ends at 1000.
				int buttonWidth = (int)((viewWidth/xAxisCount)-((xAxisCount-1)*interval)/xAxisCount);
				float centerX = buttonWidth/2+(interval+buttonWidth)*(x-1);
				int buttonHeigth = (int)((viewHeight/yAxisCount)-((yAxisCount-1)*interval)/yAxisCount);
				float centerY = buttonHeigth/2+(interval+buttonHeigth)*(y-1);
				boolean isSelect  = false;
				if(selectList != null){
					for(int i = 0; i <selectList.size();i++){
						// Row-major number: with 3 columns, row 2 column 1 is (2-1)*3+1 = 4.
						if(selectList.get(i)==(y-1)*xAxisCount+x){
							isSelect = true;
							break;
						}
					}
				}
				boolean isNoSelect = false;
				if(noSelectList != null){
					for(int i = 0; i <noSelectList.size();i++){
						if(noSelectList.get(i)==(y-1)*xAxisCount+x){
							isNoSelect = true;
							break;
						}
					}
				}
				
				if(textList == null || textList.size() == 0){
					recrangleCirclePeripheryValueObjectList.add(drawRectangleCircle(buttonWidth, buttonHeigth, centerX, centerY,isSelect,isNoSelect,x+(y-1)*xAxisCount,String.valueOf((y-1)*xAxisCount+x)));
				}else{
					String text = "";
					// Labels use a 0-based index, so button 1 takes textList[0]; buttons past the
					// end of the list get an empty label.
					if((y-1)*xAxisCount + (x-1) < textList.size()){
						text = textList.get((x-1)+(y-1)*xAxisCount);
					}
					recrangleCirclePeripheryValueObjectList.add(drawRectangleCircle(buttonWidth, buttonHeigth, centerX, centerY,isSelect,isNoSelect,x+(y-1)*xAxisCount,String.valueOf(text)));
				}
			}
		}
		canvas.restoreToCount(layerId);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
			for(int i=0; i< recrangleCirclePeripheryValueObjectList.size();i++){
				// Bounds are the full cell including the stroke and the comparisons are strict, so
				// a point exactly on an edge matches nothing; the first match wins.
				if(event.getX()>recrangleCirclePeripheryValueObjectList.get(i).getStartX() && event.getX()<recrangleCirclePeripheryValueObjectList.get(i).getEndX() && event.getY()>recrangleCirclePeripheryValueObjectList.get(i).getStartY() && event.getY()<recrangleCirclePeripheryValueObjectList.get(i).getEndY()){
					 // buttonBackListener must be non-null once a tap hits a button.
					 buttonBackListener.onButtonBack(recrangleCirclePeripheryValueObjectList.get(i).getButtonCount(),recrangleCirclePeripheryValueObjectList.get(i).getText(),recrangleCirclePeripheryValueObjectList.get(i).isSelect());
				break;
				}
			}
			break;
		default:
			break;
		}
		postInvalidate();
		// Returning true keeps the gesture coming so that ACTION_UP arrives; the redraw above runs
		// after every event, moves included.
		return true;
	}

	private void drawRectangle(Canvas canvas, int w, int h, int cX, int cY ,String text) {
		Paint paint = new Paint();
		paint.setStyle(Style.STROKE);
		paint.setColor(0xFFFF0000);
		int left = cX - w / 2;
		int top = cY - h / 2;
		int right = cX + w / 2;
		int bottom = cY + h / 2;
		canvas.drawRect(left, top, right, bottom, paint);
		paint.reset();
	}
	
	private RecrangleCirclePeripheryValueObject drawRectangleCircle(int w, int h, float cX, float cY, boolean selectFlag,boolean noSelectFlag,int buttonCount, String text){
		//clear background
		Paint paintRectangle = new Paint();
		Paint paintRectangleFrame = new Paint();
		Paint paintText = new Paint();
		// Only an enabled, selected button has its inner area, inset by strokeWidth, cleared
		// through the cover.
		if(!noSelectFlag){
			if(selectFlag){
				paintRectangle.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
				paintRectangle.setStyle(Style.FILL);
				paintRectangle.setColor(0xFFCCCCCC);
				paintRectangle.setAntiAlias(true);
				RectF rectF = new RectF(cX-w/2+strokeWidth, cY-h/2+strokeWidth, cX+w/2-strokeWidth, cY+h/2-strokeWidth);
				if(roundRect){
					// A radius of h gives fully rounded ends; otherwise the corners use h/8.
					canvas.drawRoundRect(rectF, h, h, paintRectangle);
				}else{
					canvas.drawRoundRect(rectF, h/8, h/8, paintRectangle);
				}
				paintRectangle.setXfermode(null);
			}
		}
		
		//clear rectangle
		if(!noSelectFlag){
			// Enabled frames are punched through the cover; disabled frames stay painted in gray
			// on it.
			paintRectangleFrame.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
		}
		paintRectangleFrame.setColor(0xFF444444);
		paintRectangleFrame.setStyle(Style.STROKE);
		paintRectangleFrame.setAntiAlias(true);
		paintRectangleFrame.setStrokeWidth(strokeWidth);
		float startX = cX-w/2;
		float startY = cY-h/2;
		float endX = cX+w/2;
		float endY = cY+h/2;
		RectF rectF = new RectF(startX+strokeWidth, startY+strokeWidth, endX-strokeWidth, endY-strokeWidth);
		if(roundRect){
			canvas.drawRoundRect(rectF, h, h, paintRectangleFrame);
		}else{
			canvas.drawRoundRect(rectF, h/8, h/8, paintRectangleFrame);
		}
		//draw text
		if(!noSelectFlag){
			paintText.setColor(textColor);
		}else{
			paintText.setColor(0xFF444444);
		}
        paintText.setTextSize(textSize);
        // vertically center the text on cY
        float currentY = cY-(paintText.descent() + paintText.ascent()) / 2 ;
        paintText.setTextAlign(Align.CENTER);
        // With ascent -40 and descent 10, the baseline lands at cY + 15, which centers the glyphs
        // on cY.
        canvas.drawText(text, (int)cX, (int)currentY, paintText);
        
        paintRectangleFrame.setXfermode(null);
        
        RecrangleCirclePeripheryValueObject recrangleCirclePeripheryValueObject = new RecrangleCirclePeripheryValueObject();
		if(!noSelectFlag){
			//check if exist
			for(int i=0;i< recrangleCirclePeripheryValueObjectList.size();i++){
				if(recrangleCirclePeripheryValueObjectList.get(i).getButtonCount() == buttonCount){
					recrangleCirclePeripheryValueObjectList.remove(i);
					break;
				}
			}
			recrangleCirclePeripheryValueObject.setButtonCount(buttonCount);
			recrangleCirclePeripheryValueObject.setText(text);
			recrangleCirclePeripheryValueObject.setStartX(startX);
			recrangleCirclePeripheryValueObject.setStartY(startY);
			recrangleCirclePeripheryValueObject.setEndX(endX);
			recrangleCirclePeripheryValueObject.setEndY(endY);
			recrangleCirclePeripheryValueObject.setRectanglecenterX(cX);
			recrangleCirclePeripheryValueObject.setRectanglecenterY(cY);
			recrangleCirclePeripheryValueObject.setWidth(w);
			recrangleCirclePeripheryValueObject.setHeight(h);
			recrangleCirclePeripheryValueObject.setSelect(selectFlag);
			return recrangleCirclePeripheryValueObject;
		}else{
			// Disabled buttons return an object with no fields set, so no bounds of theirs are
			// ever assigned.
			return recrangleCirclePeripheryValueObject;
		}
	}

}
