package com.velnedor.commonutils.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Methods that touch views, dialogs or the keyboard must run on the UI thread.
 */
public class UIHelper {
	// Dialog style definition
	public final static int STYLE_OK = 1001;
	public final static int STYLE_YESNO = 1002;
	// Memory byte
	public final static int MEGABYTE = 1024 * 1024;
	// ARGB byte counts
	public final static int ARGB_BYTES = 4;

	// instance
	private static UIHelper helper = new UIHelper();
	
	/**
	 * Private constructor
	 */
	private UIHelper() {
		// Disable default constructor
	}

	/**
	 * Return UIHelper object
	 * 
	 * @return
	 */
	public static UIHelper getInstance() {
		return helper;
	}
	
	/**
	 * Append string to TextView
	 * 
	 * @param message
	 * @param textView
	 */
	public static void appendTextView(String message, TextView textView) {
		int offset = 0;

		textView.append(message + "\n");
		// This is the baseline of the last line minus the visible bottom. A positive value means
		// the new line is hidden below and gets scrolled into view; for example, baseline 520,
		// height 400 and scrollY 100 give a scroll of 20.
		offset = textView.getLineBounds(
				textView.getLineCount() - 1, null) - textView.getHeight()
				- textView.getScrollY();
		
		if (offset > 0) {
			textView.scrollBy(0, offset);
		}
	}

	/**
	 * Create default progress dialog
	 * 
	 * @param context
	 * @param message
	 * @return
	 */
	public static ProgressDialog createProgressDialog(Context context,
			String message) {
		// The back key cannot dismiss this dialog. It is only built here, and the caller must call
		// show().
		ProgressDialog progressDialog = new ProgressDialog(context);
		
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(true);
		
		return progressDialog;
	}

	/**
	 * Create HTML style progress dialog, centered vertically
	 * 
	 * @param context
	 * @param message
	 * @return
	 */
	public static ProgressDialog createHTMLStyleProgressDialog(Context context, String message) {
		return (createHTMLStyleProgressDialog(context, message, Gravity.CENTER_VERTICAL));
	}
	
	/**
	 * Create HTML style progress dialog with given gravity
	 * 
	 * @param context
	 * @param message
	 * @param gravity
	 * @return
	 */
	public static ProgressDialog createHTMLStyleProgressDialog(Context context, String message, int gravity) {
		// Unlike createProgressDialog, ProgressDialog.show displays the dialog at once,
		// indeterminate and not cancelable.
		ProgressDialog progressDialog;
	
		// Show the message converted from HTML
		progressDialog = ProgressDialog.show(context, null,
				Html.fromHtml(message), true, false);

		// Set the gravity of the dialog window
		progressDialog.getWindow().setGravity(gravity);
		
		return progressDialog;
	}
	
	/**
	 * Create user defined style alert dialog
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 * @param style
	 */
	public static void createAlertDialog(Context context, String title,
			String msg, int style) {
		// The dialog is shown immediately. Every button only dismisses it, so the caller cannot
		// tell YES from No, and any other style gives a dialog with no buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		if (title != null) {
			builder.setTitle(title);
		}
		
		if (msg != null) {
			builder.setMessage(msg);
		}

		if (style == STYLE_OK) {
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		} else if (style == STYLE_YESNO) {
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
		
		builder.show();
	}
	
	/**
	 * Create default style alert dialog
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 */
	public static void createAlertDialog(Context context, String title,
			String msg) {
		createAlertDialog(context, title, msg, STYLE_OK);
	}

	/**
	 * Get title bar height
	 * 
	 * @param activity
	 * @return
	 */
	public static int getTitleBarHeight(Activity activity) {
		// rect.top is the pixel offset of the visible frame, meaning whatever the system
		// decorations take up above the app window.
		Rect rect = new Rect();
		
		// status height + title height
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		// treat as zero on API levels below 9
		if (Build.VERSION.SDK_INT < 9) {
			rect.top = 0;
		}
		
		return rect.top;
	}

	/**
	 * Get status bar height from the system "status_bar_height" dimension
	 * 
	 * @param context
	 * @return
	 */
	public static int getStatusBarHeight(Context context) {
		// Returns 0 when the platform has no such dimension or the lookup throws.
		int result = 0;

		try {
			int resourceId = context.getResources().getIdentifier(
					"status_bar_height", "dimen", "android");
			
			if (resourceId > 0) {
				result = context.getResources().getDimensionPixelSize(
						resourceId);
			}
			
		} catch (Exception e) {

		}

		return result;
	}

	/**
	 * Get ContentView Height
	 * 
	 * @param activity
	 * @return
	 */
	public static int getContentViewHeight(Activity activity) {
		// The height is zero until the content view has been laid out.
		return activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT)
				.getHeight();
	}

	/**
	 * Get current display metrics of device
	 * 
	 * @param context
	 * @param outMetrics
	 */
	public static void getDisplayMetrics(Context context, DisplayMetrics outMetrics) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		
		wm.getDefaultDisplay().getMetrics(outMetrics);
	}

	/**
	 * Calculate the required bitmap size for rendering in ARGB_8888 format
	 * 
	 * @param c
	 * @return bitmap size in MB
	 */
	public static float getDisplayRequiredBitmapSizeInMB(Context c) {
		Point currentPoint = getCurrentDisplayDimension(c);
		// For example, 1080 × 1920 × 4 = 8,294,400 bytes, about 7.91 MB.
		int byteCounts = currentPoint.x * ARGB_BYTES * currentPoint.y;
		
		return ((float) byteCounts / MEGABYTE);
	}
	
	/**
	 * Get current display dimension
	 * 
	 * @param c
	 * @return
	 */
	public static Point getCurrentDisplayDimension(Context c) {
		Point currentPoint = new Point();
		DisplayMetrics outMetrics = new DisplayMetrics();
		
		UIHelper.getDisplayMetrics(c, outMetrics);
		currentPoint.x = outMetrics.widthPixels;
		currentPoint.y = outMetrics.heightPixels;
		
		return currentPoint;
	}
	
	/**
	 * getDisplayRotation
	 * @return
	 */
	public static int getDisplayRotation(Context c) {
		// Returns a Surface.ROTATION_* constant relative to the display's natural orientation.
		WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
		int rotation = wm.getDefaultDisplay().getRotation();
		
		return rotation;
	}
	
	/**
	 * Get screen category <br>
	 * Activity can identify the size of screen by invoking one of:
	 * 
	 * <br><br> 
	 * 
	 * {@link android.content.res.Configuration#SCREENLAYOUT_SIZE_LARGE}<br>
	 * {@link android.content.res.Configuration#SCREENLAYOUT_SIZE_NORMAL}<br>
	 * {@link android.content.res.Configuration#SCREENLAYOUT_SIZE_SMALL}<br>
	 * {@link android.content.res.Configuration#SCREENLAYOUT_SIZE_XLARGE}
	 * 
	 * @param c
	 * @return
	 */
	public static int getScreenCategory(Context c) {
		// Returns the whole screenLayout bitfield, so it must be masked with
		// SCREENLAYOUT_SIZE_MASK before comparing, as isSmallScreen and the others do.
		return c.getResources().getConfiguration().screenLayout;
	}

	/**
	 * Show the input method keyboard
	 * 
	 * @param c
	 * @param e
	 */
	public static void showInputMethodKeyboard(Context c, EditText e) {
		InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example with
		// hideInputMethodKeyboard.
		imm.showSoftInput(e, InputMethodManager.SHOW_FORCED);
	}
	
	/**
	 * Hide the input method keyboard
	 * 
	 * @param c
	 * @param e
	 */
	public static void hideInputMethodKeyboard(Context c, EditText e) {
		InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Uses the EditText's window token, so it only works while the view is attached to a
		// window.
		imm.hideSoftInputFromWindow(e.getWindowToken(), 0);
	}
	
	/**
	 * isSmallScreen
	 * 
	 * @param c
	 * @return
	 */
	public static boolean isSmallScreen(Context c) {
		return ((getScreenCategory(c) & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL);
	}
	
	/**
	 * isNormalScreen
	 * 
	 * @param c
	 * @return
	 */
	public static boolean isNormalScreen(Context c) {
		return ((getScreenCategory(c) & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL);
	}
	
	/**
	 * isLargeScreen
	 * 
	 * @param c
	 * @return
	 */
	public static boolean isLargeScreen(Context c) {
		return ((getScreenCategory(c) & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

	/**
	 * isXLargeScreen
	 * 
	 * @param c
	 * @return
	 */
	public static boolean isXLargeScreen(Context c) {
		return ((getScreenCategory(c) & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	}
	
	/**
	 * Adjust Toast text size
	 * 
	 * @param toast
	 * @param ptSize
	 */
	public static void adjustToastTextSize(Toast toast, float ptSize) {
		// Relies on the toast view being a LinearLayout whose first child is the TextView. Any
		// other view throws ClassCastException, and a toast without a view throws
		// NullPointerException.
		LinearLayout toastLayout = (LinearLayout) toast.getView();
		TextView toastTV = (TextView) toastLayout.getChildAt(0);
		
		// The size is in scaled pixels (sp), so it follows the user's font scale.
		toastTV.setTextSize(ptSize);
	}
	
	/**
	 * Adjust Toast text size
	 * 
	 * @param toast
	 * @param dpSize
	 */
	public static void adjustToastDIPTextSize(Toast toast, float dpSize) {
		LinearLayout toastLayout = (LinearLayout) toast.getView();
		TextView toastTV = (TextView) toastLayout.getChildAt(0);
		
		// Density-independent pixels ignore the user's font scale.
		toastTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize);
	}
}
