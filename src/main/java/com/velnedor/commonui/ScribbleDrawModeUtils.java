package com.velnedor.commonui;

import android.content.Context;
import android.graphics.Point;

import com.velnedor.commonutils.commoninterface.DeviceDimensionInterface;
import com.velnedor.commonutils.device.SystemInfoUtils;
import com.velnedor.commonutils.utils.UIHelper;

public class ScribbleDrawModeUtils implements DeviceDimensionInterface{
	//scribble draw mode
	private static final int ALTER_SCRIBBLE_DRAW_ON	= 1101;
	private static final int ALTER_SCRIBBLE_DRAW_OFF = 1102;
	
	//assume that if heap > this value, it is safe for scribble(MB)
	private static final int HD_HEAP_BOTTOM_LIMIT = 48;
	private static final int FULL_HD_HEAP_BOTTOM_LIMIT = 64;
	
	public static boolean decideAlterScribbleMode(Context context){
		boolean isAlterScribbleModeOn = false;
		Point deviceDisplaySize = UIHelper.getCurrentDisplayDimension(context);
		int availabeMemorySize = SystemInfoUtils.getAppHeapMemorySize();
		
		// full HD (1920x1080) and above
		if (deviceDisplaySize.x >= 1920 &&
				deviceDisplaySize.y >= 1080) {
			// Full HD and HD both use <=, so exactly 64 MB turns the mode on for full HD, and
			// exactly 48 MB turns it on for HD.
			if (availabeMemorySize <= ScribbleDrawModeUtils.FULL_HD_HEAP_BOTTOM_LIMIT) {
				isAlterScribbleModeOn = true;
			}
		// HD (1280x720) and above
		} else if (deviceDisplaySize.x >= 1280 &&
				deviceDisplaySize.y >= 720) {
			if (availabeMemorySize <= ScribbleDrawModeUtils.HD_HEAP_BOTTOM_LIMIT) {
				isAlterScribbleModeOn = true;
			}
		}
		
		// Below HD resolution the mode is always off, whatever the memory.
		return isAlterScribbleModeOn;
	}
	
	public static int booleanToValue(boolean isAlterScribbleModeOn){
		int scribbleDrawValue = ALTER_SCRIBBLE_DRAW_OFF;
		if (isAlterScribbleModeOn){
			scribbleDrawValue = ALTER_SCRIBBLE_DRAW_ON;
		}
		return scribbleDrawValue;
	}
	
	/**
	 * Any value other than ALTER_SCRIBBLE_DRAW_ON, including unknown values, maps to false.
	 */
	public static boolean valueToBoolean(int scribbleDrawValue){
		boolean isAlterScribbleModeOn = false;
		if (scribbleDrawValue == ALTER_SCRIBBLE_DRAW_ON){
			isAlterScribbleModeOn = true;
		}
		return isAlterScribbleModeOn;
	}
}
