package com.velnedor.commonui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SampleColorPalette {
	
	/**
	 * Index i colors the view with id firstViewResId + i. The array is public and mutable, so
	 * changes affect every later create call.
	 */
	public static int[] colors = {	Color.RED,
									Color.rgb(255, 128, 0),
									Color.YELLOW,
									Color.GREEN,
									Color.BLUE,
									Color.rgb(0, 0, 160),
									Color.rgb(128, 0, 255),
									Color.WHITE,
									Color.BLACK };
	
	/**
	 * create 9 colors on color-ImageView
	 * 
	 * @param firstViewResId: ImageView resource id for the first view
	 * @param layoutView: layout to contain ImageView
	 * @param listener: OnClickListener for palette
	 */
	public static void create(
			int firstViewResId,
			ViewGroup layoutView,
			View.OnClickListener listener) {
		
		// Must not exceed colors.length (9), or colors[i] throws.
		final int COLOR_COUNT = 9;
		
		ImageView[] sampleColors = new ImageView[COLOR_COUNT];
		
		for(int i = 0; i < COLOR_COUNT; i++){
			// Relies on the nine ImageView ids being consecutive integers. Ids not found in
			// layoutView are skipped.
			sampleColors[i] = (ImageView) layoutView.findViewById(firstViewResId + i);
			if(sampleColors[i] != null){
				sampleColors[i].setBackgroundColor(colors[i]);
			}
			if(sampleColors[i] != null){
				sampleColors[i].setOnClickListener(listener);
			}
		}	
	}
}
