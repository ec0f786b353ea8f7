/*
 * DraggableDialog is an abstract helper that inflates a dialog layout into a container, centres
 * it, and moves it by finger drag by changing its left and top margins. Subclasses supply UI
 * setup, listeners, the drag boundary and the button state. dragSenseRect, dragLeft and dragTop
 * are shared by the touch handler, centring and moveDialog, and must stay consistent. loadDialog
 * must run before dragging has any effect, because it creates dialogLayout and attaches the touch
 * listener.
 */
package com.velnedor.commonui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velnedor.commonutils.utils.CommonLogger;
import com.velnedor.commonutils.utils.UIHelper;

/**
 * This class is to move dialog by touching mouse.
 */

public abstract class DraggableDialog {

	/**
	 * Passing this to setDragLayoutDimension keeps the display size for that axis.
	 */
	public final static int NULL_DIMENSION = -1;
	/**
	 * Fallback sense-area size, used when the background's intrinsic size cannot be read.
	 */
	public final static int DEFAULT_DIALOG_WIDTH = 300;
	public final static int DEFAULT_DIALOG_HEIGHT = 100;

	protected Context context;
	protected LayoutInflater inflater;
	protected Point dragLayoutSize;
	protected LinearLayout uiDragLayout;
	protected LinearLayout dialogLayout;
	/**
	 * Area, in uiDragLayout coordinates, where a touch-down starts a drag; its left and top mirror
	 * dragLeft and dragTop.
	 */
	protected Rect dragSenseRect;
	/**
	 * Assigned only by subclasses in setDragBoundary; the move handler reads it, so it must be set
	 * before a drag begins.
	 */
	protected Point dragBoundary;
	protected ProgressDialog progressDialog;

	protected boolean canImageMove = false;
	/**
	 * The background size is read only once. Values from setDialogDimension made before the first
	 * load are overwritten at that point.
	 */
	protected boolean isFirstLoaded = true;
	protected boolean isDialogCreated =false;
	protected boolean isDebugMode = false;

	protected int senseAreaWidth, senseAreaHeight;
	protected int dragLeft, dragTop;
	protected int touchX, touchY;
	protected int prevX, prevY;

	/**
	 * setDragBoundary is called from this constructor, which Java runs before the subclass's own
	 * field initializers and constructor body.
	 */
	public DraggableDialog(Context context, LinearLayout dragLayout) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.uiDragLayout = dragLayout;
		this.dragSenseRect = new Rect();
		this.dragLayoutSize = UIHelper.getCurrentDisplayDimension(context);

		//set drag boundary
		setDragBoundary(true);
	}

	public DraggableDialog(Context context, LinearLayout dragLayout, int width, int height) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.uiDragLayout = dragLayout;
		this.dragSenseRect = new Rect();
		this.dragLayoutSize = UIHelper.getCurrentDisplayDimension(context);

		//set drag layout dimension
		setDragLayoutDimension(width, height);

		//set drag boundary
		setDragBoundary(false);
	}

	public abstract void initializeUI();

	public abstract void setUIListener();

	public abstract void setDragBoundary(boolean isOccupyParent);

	public abstract void changeButtonPressedState(boolean isPressed);

	public void setDebugMode(boolean isDebugMode) {
		this.isDebugMode = isDebugMode;
	}

	/**
	 * Example: an 800x480 drag area with a 300x100 sense area gives a touch point of (400, 240)
	 * and margins of (250, 190).
	 */
	private void moveDialogToScreenCenter() {
		this.touchX = dragLayoutSize.x / 2;
		this.touchY = dragLayoutSize.y / 2;

		setSenseAreaRect();
		moveDialog();
	}

	protected void enableDragging(boolean isEnable) {
		if (isEnable) {
			uiDragLayout.setOnTouchListener(dialogDraggingListener);
		} else {
			uiDragLayout.setOnTouchListener(null);
		}
	}

	private View.OnTouchListener dialogDraggingListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent me) {
			touchX = (int) me.getX();
			touchY = (int) me.getY();

			switch (me.getAction()) {
			//down
			case MotionEvent.ACTION_DOWN:
				// A drag starts only when the touch lands inside the dialog's current rectangle;
				// prevX and prevY anchor the later deltas.
				if (dragSenseRect.contains(touchX, touchY)) {
					canImageMove = true;
					prevX = touchX;
					prevY = touchY;
				} else {
					canImageMove = false;
				}
				break;

			//up
			case MotionEvent.ACTION_UP:
				canImageMove = false;
				break;

			//move
			case MotionEvent.ACTION_MOVE:
				if (canImageMove) {
					int moveOffsetX = touchX - prevX;
					int moveOffsetY = touchY - prevY;

					// A step is applied only while the new right and bottom edges stay below the
					// boundary. If it is rejected, prevX and prevY are left unchanged, so the next
					// offset includes it. Example: right 700, boundary.x 720 and offset 30 give
					// 730, so the step is dropped.
					if ((dragSenseRect.right + moveOffsetX) < dragBoundary.x && 
							(dragSenseRect.bottom + moveOffsetY) < dragBoundary.y) {
						dragSenseRect.left = dragSenseRect.left + moveOffsetX;
						dragSenseRect.top = dragSenseRect.top + moveOffsetY;

						// The right and bottom edges are rebuilt from the fixed sense size so the
						// rectangle never changes size.
						dragSenseRect.right = dragSenseRect.left + senseAreaWidth;
						dragSenseRect.bottom = dragSenseRect.top + senseAreaHeight;

						dragLeft += moveOffsetX;
						dragTop += moveOffsetY;
						moveDialog();
						// update previous mouse position
						prevX = touchX;
						prevY = touchY;
					}
				}
				break;
			}
			// Consuming every event keeps the following MOVE and UP events coming to this
			// listener.
			return true;
		}
	};

	private View.OnTouchListener dialogFixedListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent me) {
			//just intercepting no-defined touch event
			return true;
		}
	};

	/**
	 * This does nothing before loadDialog sets dialogLayout, and the cast requires margin-based
	 * layout params.
	 */
	private void moveDialog() {
		if (dialogLayout != null) {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) dialogLayout.getLayoutParams();
			marginParams.setMargins(dragLeft, dragTop, 0, 0);
			dialogLayout.setLayoutParams(marginParams);
		}
	}

	// get correct width and height which compare to the background
	private void getDialogDimension() {
		try{
			Drawable background = dialogLayout.getBackground();
			this.senseAreaWidth = background.getIntrinsicWidth();
			this.senseAreaHeight = background.getIntrinsicHeight();

			if (isDebugMode){
				CommonLogger.log("DraggableDialog : senseAreaWidth/height = " + senseAreaWidth + "/" + senseAreaHeight);
			}
		}catch(Exception e){
			this.senseAreaWidth = DEFAULT_DIALOG_WIDTH;
			this.senseAreaHeight = DEFAULT_DIALOG_HEIGHT;

			CommonLogger.log("DraggableDialog : error = " + e.getMessage());
			CommonLogger.log("DraggableDialog : senseAreaWidth/height = " + senseAreaWidth + "/" + senseAreaHeight);
		}
	}

	private void setSenseAreaRect() {
		if (isFirstLoaded) {
			getDialogDimension();
			isFirstLoaded = false;
		}

		// Centres the sense area on the touch point and copies its corner into the margins that
		// moveDialog applies.
		dragSenseRect.left = touchX - (senseAreaWidth / 2);
		dragSenseRect.top = touchY - (senseAreaHeight / 2);

		dragSenseRect.right = dragSenseRect.left + senseAreaWidth;
		dragSenseRect.bottom = dragSenseRect.top + senseAreaHeight;

		dragLeft = dragSenseRect.left;
		dragTop = dragSenseRect.top;

		if (isDebugMode){
			CommonLogger.log("DraggableDialog : touchX/senseAreaWidth/dragLeft = " + touchX + "/" + senseAreaWidth + "/" + dragLeft);
		}
	}

	public void setDialogDimension(int width, int height) {
		this.senseAreaWidth = width;
		this.senseAreaHeight = height;
	}

	public void setDragLayoutDimension(int width, int height) {
		if (width != NULL_DIMENSION) {
			// This writes into the Point taken from the display size in the constructor.
			this.dragLayoutSize.x = width;
		}

		if (height != NULL_DIMENSION) {
			this.dragLayoutSize.y = height;
		}
	}

	/**
	 * dialogLayout has to exist before the subclass setup and the centring, which move it through
	 * its margins. Repeated calls are ignored until unloadDialog runs.
	 */
	public void loadDialog(int dialogLayoutSource, int dialogLayoutId) {
		if (!isDialogCreated) {
			isDialogCreated = true;
			inflater.inflate(dialogLayoutSource, uiDragLayout);
			dialogLayout = (LinearLayout) uiDragLayout.findViewById(dialogLayoutId);

			initializeUI();
			setUIListener();

			enableDragging(true);
			moveDialogToScreenCenter();
			changeButtonPressedState(false);
		}
	}

	public void unloadDialog() {
		changeButtonPressedState(true);
		enableDragging(false);
		// This removes every child of uiDragLayout. isFirstLoaded is not reset, so the cached size
		// carries over to the next load.
		uiDragLayout.removeAllViews();
		isDialogCreated = false;
	}

	public void displayProgressDialogHint(int stringResourceId) {
		String showMessage = "<h1>"+ context.getText(stringResourceId).toString() + "</h1>";
		progressDialog = UIHelper.createHTMLStyleProgressDialog(context, showMessage, Gravity.BOTTOM);
	}

	public void hideProgressDialogHint() {
		// This requires a prior displayProgressDialogHint; otherwise progressDialog is null.
		progressDialog.dismiss();
		progressDialog = null;
	}

	public boolean isDialogCreated() {
		return this.isDialogCreated;
	}
}
