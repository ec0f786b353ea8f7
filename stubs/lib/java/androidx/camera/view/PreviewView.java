// Stand-in for androidx.camera:camera-view's PreviewView (not served by Maven): an empty frame
// where the camera picture would show, so the camera layout inflates.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
