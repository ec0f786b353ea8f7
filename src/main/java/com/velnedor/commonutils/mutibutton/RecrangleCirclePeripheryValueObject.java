/*
 * Plain mutable holder with a getter and a setter for every field, and no other logic. Until set,
 * ints and floats are 0, text is null and select is false. No method derives one field from
 * another, so the corners, centre and size stay consistent only if the caller fills them together.
 */
package com.velnedor.commonutils.mutibutton;

/**
 * Bounds, centre, size, label and state of one button drawn by CanvasView, kept for hit-testing
 * touches.
 */
public class RecrangleCirclePeripheryValueObject {
	private int buttonCount;
	private String text;
	/**
	 * The start and end corners are free floats; nothing here orders start before end or checks
	 * them against the centre.
	 */
	private float startX;
	private float startY;
	private float endX;
	private float endY;
	/**
	 * The centre is stored rather than computed from the corners, so it goes stale if a single
	 * corner setter is called on its own.
	 */
	private float rectanglecenterX;
	private float rectanglecenterY;
	/**
	 * Width and height are ints while the corners are floats; nothing here converts or rounds
	 * between them.
	 */
	private int width;
	private int height;
	private boolean select;

	public int getButtonCount() {
		return buttonCount;
	}

	public void setButtonCount(int buttonCount) {
		this.buttonCount = buttonCount;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public float getStartX() {
		return startX;
	}

	public void setStartX(float startX) {
		this.startX = startX;
	}

	public float getStartY() {
		return startY;
	}

	public void setStartY(float startY) {
		this.startY = startY;
	}

	public float getEndX() {
		return endX;
	}

	public void setEndX(float endX) {
		this.endX = endX;
	}

	public float getEndY() {
		return endY;
	}

	public void setEndY(float endY) {
		this.endY = endY;
	}

	public float getRectanglecenterX() {
		return rectanglecenterX;
	}

	public void setRectanglecenterX(float rectanglecenterX) {
		this.rectanglecenterX = rectanglecenterX;
	}

	public float getRectanglecenterY() {
		return rectanglecenterY;
	}

	public void setRectanglecenterY(float rectanglecenterY) {
		this.rectanglecenterY = rectanglecenterY;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
