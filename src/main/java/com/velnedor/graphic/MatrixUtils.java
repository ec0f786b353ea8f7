package com.velnedor.graphic;

import android.graphics.Matrix;
import android.graphics.Rect;

public class MatrixUtils {
    /*
     * Compute the on-screen boundary of an image of size w x h from the
     * translation and scale values of the matrix.
     */
    public static void convertImageBoundaryFromMatrix(Rect r, int w, int h, Matrix m) {
        // Only translation and scale are read; rotation and skew are ignored.
        float[] values = new float[9];
        m.getValues(values);
        r.left = (int) values[Matrix.MTRANS_X];
        r.top = (int) values[Matrix.MTRANS_Y];
        // Example: translation (10,20), scale 2, 100x50 gives (10,20)-(210,120).
        r.right = r.left + (int) (w * values[0]);
        r.bottom = r.top + (int) (h * values[4]);
    }
}
