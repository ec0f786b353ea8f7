/*
 * CustomSlidingDrawer is a SlidingDrawer that lets the normal layout run and then places the
 * handle again, centred when closed and centred horizontally along the top edge when open.
 */
package com.velnedor.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class CustomSlidingDrawer extends SlidingDrawer {
	public CustomSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomSlidingDrawer(Context context, AttributeSet attrs, int def) {
		super(context, attrs, def);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 作用：更改 slidingdrawer 的 handle 無法正確置中的問題
		View handle = getHandle();
		int x, y;
		// These use the sizes from before the parent layout runs. Example: drawer width 480 and
		// handle width 80 give x = 200.
		x = (getWidth() - handle.getWidth()) / 2;
		y = (getHeight() - handle.getHeight()) / 2;
		// The parent lays out first so that the handle.layout call below overrides where it put
		// the handle.
		super.onLayout(changed, l, t, r, b);
		if (isOpened()) {
			x = (getWidth() - handle.getWidth()) / 2;
			// When open, the handle keeps its horizontal centring but is pinned to the top.
			y = 0;
		}
		handle.layout(x, y, x + handle.getWidth(), y + handle.getHeight());
	}
}
