/*
 * Draws the view's drawable as a circular image. onDraw first turns the drawable into a bitmap
 * through getBitmapFromDrawable. It then builds a scale-and-translate matrix so the bitmap covers
 * the padded content area, and paints a circle through a bitmap shader. super.onDraw is not
 * called, so the circle is all that is drawn.
 */
package com.velnedor.hita.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image center-cropped into a circle, e.g. for avatars.
 */
public class CircleImageView extends ImageView {

    /**
     * Reused on every draw; each draw gives it a new shader, and anti-aliasing smooths the
     * circle's edge.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setScale in onDraw resets this matrix before the translation is added, so nothing carries
     * over from the previous draw.
     */
    private final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap bitmap = getBitmapFromDrawable(getDrawable(), contentWidth, contentHeight);
        // Nothing to crop: no image or no room for it.
        if (bitmap == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }

        // Scales the bitmap to cover the content area and centers it, like CENTER_CROP.
        float scale = Math.max((float) contentWidth / bitmap.getWidth(), (float) contentHeight / bitmap.getHeight());
        // Example: a 100x50 content area with a 200x200 bitmap gives scale max(0.5, 0.25) = 0.5,
        // so the image is 100x100, dx is paddingLeft and dy is paddingTop - 25, and the upper and
        // lower 25 px fall outside the area.
        float dx = getPaddingLeft() + (contentWidth - bitmap.getWidth() * scale) / 2f;
        float dy = getPaddingTop() + (contentHeight - bitmap.getHeight() * scale) / 2f;
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(dx, dy);

        // CLAMP repeats edge pixels past the bitmap, but the scaled bitmap already covers the
        // whole circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);

        // The diameter is the shorter content side, so the circle fits inside the padding; in the
        // 100x50 example the radius is 25.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        canvas.drawCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f, radius, bitmapPaint);
    }

    /**
     * A drawable without an intrinsic size (a color, for instance) is drawn at the view's size.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable, int fallbackWidth, int fallbackHeight) {
        if (drawable == null) {
            return null;
        }
        // A bitmap drawable hands back its own bitmap; any other drawable is drawn into a new
        // bitmap each time onDraw runs.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A zero or negative intrinsic size falls back to the content size that onDraw passed in.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallbackWidth;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallbackHeight;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(bitmapCanvas);
        return bitmap;
    }
}
