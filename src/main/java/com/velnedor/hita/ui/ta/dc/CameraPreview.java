package com.velnedor.hita.ui.ta.dc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the camera preview surface (a camera is a device): a plain dark area that takes
 * taps.
 */
public class CameraPreview extends View {

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }
}
