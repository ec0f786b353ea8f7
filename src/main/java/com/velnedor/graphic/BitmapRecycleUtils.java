package com.velnedor.graphic;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.reflect.Field;

/**
 * Stateless: all methods are static, and the instance is kept only for getInstance.
 */
public class BitmapRecycleUtils {

    private static BitmapRecycleUtils util = new BitmapRecycleUtils();

    private BitmapRecycleUtils() {
    }

    public static BitmapRecycleUtils getInstance() {
        return util;
    }

    /*
     * Release the bitmap of the image view, i.e., recycle it. The drawable
     * of the image view is expected to be a BitmapDrawable.
     */
    public static void recycleBitmapInsideImageView(ImageView imageView) {
        if (imageView != null) {
            if (imageView.getDrawable() != null) {
                // Throws ClassCastException if the drawable is not a BitmapDrawable.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                if (bitmapDrawable.getBitmap() != null) {
                    // The view still holds the recycled bitmap. Drawing it again throws, so
                    // replace the drawable before the next draw.
                    bitmapDrawable.getBitmap().recycle();
                }
            }
        }
    }

    public static void recycleBitmapInsideBitmapDrawable(BitmapDrawable bitmapDrawable) {
        if (bitmapDrawable != null) {
            if (bitmapDrawable.getBitmap() != null) {
                bitmapDrawable.getBitmap().recycle();
            }
        }
    }

    /*
     * Set the use of native allocation to the given BitmapFactory.Options
     * through reflection on the field "inNativeAlloc". Failures are printed
     * and otherwise ignored.
     */
    public static void setNativeAllocOption(BitmapFactory.Options opts) {
        try {
            // getField sees only public fields. Where the field does not exist, opts is left
            // unchanged.
            Field field = BitmapFactory.Options.class.getField("inNativeAlloc");
            field.setBoolean(opts, true);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        } catch (NoSuchFieldException ex) {
            ex.printStackTrace();
        }
    }
}
