/*
 * Gives a child ViewGroup a background cut from the part of a shared bitmap that lies under it,
 * covered by a solid color with an outline or inner area punched out so the picture shows through.
 * Each show method measures the parent and crops the bitmap in proportion to the child's place
 * inside it. It then paints the cover color and a rounded rectangle on an offscreen layer and sets
 * the result as the child's background. The corner, stroke and color setters only take effect on
 * the next show call.
 */
package com.velnedor.commonutils.mutibutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在父Viewgroup背景上挖一個view 的形狀，形成特定的背景
 */
public class CutBackgroundUtil {

    private ViewGroup parentViewGroup;  // 可抓到寬度與高度的主背景元件
    private ViewGroup viewGroup;        // 相對parentViewGroup 被動的元件，即底下需要灰色背景的元件
    private Context context;
    /**
     * Assigned only inside setCover, where it points at the constructor's bitmap, so it stays null
     * until a show method has run.
     */
    private Bitmap bmp = null;          // 來源背景圖
    /**
     * Keeps the last successful crop, because a later crop with no area leaves it unchanged.
     */
    private Bitmap bmOverlay = null;    // 需放置灰色背景的viewgroup 所需傳遞的圖片
    private Bitmap backgroundBitmap = null;

    private int buttonWidth;            // 被動元件的寬
    private int buttonHeight;           // 被動元件的高
    private int strokeWidth = 4;        //邊框粗細
    /**
     * When both corner values are zero or below, the show methods use the child's width and height
     * as the corner radii instead.
     */
    private int RoundRectX = -1;        // 四個圓角的 x
    private int RoundRectY = -1;        // 四個圓角的 y


    /**
     * true 為有 保留灰色，false 挖空 clear
     */
    private boolean grayLine = false;
    private int coverColor = Color.BLACK;

    /**
     * 設定塗滿的顏色，預設為黑色
     */
    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
    }

    public CutBackgroundUtil(Context context, ViewGroup parentViewGroup, ViewGroup viewGroup, Bitmap backgroundBitmap) {
        //清除背景
        viewGroup.setBackground(null);
        parentViewGroup.setBackground(null);

        this.parentViewGroup = parentViewGroup;
        this.viewGroup = viewGroup;
        this.backgroundBitmap = backgroundBitmap;
        this.context = context;
    }
    /**
     * 量測父元件並取得其寬高
     */
    private int bigLayoutWidth, bigLayoutHeight;
    private void calParentViewGroupWidthHeight() {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        parentViewGroup.measure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight report the last layout, so both views need to have been laid out
        // before a show method runs.
        bigLayoutWidth = parentViewGroup.getWidth();
        bigLayoutHeight = parentViewGroup.getHeight();
    }

    /**
     * 重點邏輯，依被動元件在父元件中的位置與大小，按比例從背景圖裁出對應的區塊，最後存放在 bmOverlay
     * <p>
     * x1 = bmp.getWidth() / bigLayoutWidth * viewGroup.getX()
     * y1 = bmp.getHeight() / bigLayoutHeight * viewGroup.getY()
     * x2 = bmp.getWidth() / bigLayoutWidth * (buttonWidth + viewGroup.getX())
     * y2 = bmp.getHeight() / bigLayoutHeight * (buttonHeight + viewGroup.getY())
     * 求出左上與右下的x1,y1,x2,y2，裁出這張圖
     */
    private void setCover() {
        bmp = backgroundBitmap;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewGroup.measure(widthMeasureSpec, heightMeasureSpec);
        buttonWidth = viewGroup.getWidth();
        buttonHeight = viewGroup.getHeight();
        // For a 1080x1920 bitmap under a 540x960 parent the scale is 2 on each axis, so a 200x100
        // child at (100, 200) gives x1=200, y1=400, x2=600, y2=600, and a 400x200 region starting
        // at (200, 400) is cut.
        float x1 = (float) bmp.getWidth() / bigLayoutWidth * viewGroup.getX();
        float y1 = (float) bmp.getHeight() / bigLayoutHeight * viewGroup.getY();
        float x2 = (float) bmp.getWidth() / bigLayoutWidth * (buttonWidth + viewGroup.getX());
        float y2 = (float) bmp.getHeight() / bigLayoutHeight * (buttonHeight + viewGroup.getY());
        // Sizes that truncate to zero or less skip the crop, because createBitmap rejects a
        // non-positive width or height.
        if ((int) (x2 - x1) > 0 && (int) (y2 - y1) > 0)
            bmOverlay = Bitmap.createBitmap(bmp, (int) x1, (int) y1, (int) (x2 - x1), (int) (y2 - y1));
    }

    /**
     * 被動元件的顯示樣式是畫留有 保留灰色邊線的色塊在原本的背景上
     */
    public void showGrayLineView() {
        // The flag holds only for this one call, so a later direct showNoSelectView call erases
        // the outline again.
        grayLine = true;
        showNoSelectView();
        grayLine = false;
    }

    /**
     * 被動元件的顯示樣式是畫無留有 保留灰色邊線的色塊在原本的背景上
     */
    public void showNoSelectView() {

        //計算出大外框的寬高
        calParentViewGroupWidthHeight();

        viewGroup.getHeight();

        //將目前背景圖抓出與被動元件相同位置的圖片
        setCover();

        Canvas canvas;
        // Without a crop, drawing goes to a canvas with no bitmap and paints nothing.
        if (bmOverlay != null)
            canvas = new Canvas(bmOverlay);
        else
            canvas = new Canvas();

        // Drawing on an offscreen layer means CLEAR only empties the layer, so when restoreToCount
        // merges it back the cleared pixels reveal the cropped picture instead of making bmOverlay
        // transparent.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        Paint paint1 = new Paint();
        paint1.setStyle(Style.FILL);
        paint1.setColor(coverColor);
        paint1.setAntiAlias(true);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint1);

        Paint paint = new Paint();
        // With CLEAR the stroked outline erases a thin ring through the cover so the picture shows
        // as an outline; without it the ring is drawn dark gray over the cover.
        if (!grayLine)
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        paint.setColor(Color.DKGRAY);
        paint.setStyle(Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);

        paint.setAntiAlias(true);
        // The stroke is centred on the path, so insetting by strokeWidth keeps all of it inside
        // the bitmap.
        RectF rectF = new RectF(0 + strokeWidth, 0 + strokeWidth, canvas.getWidth() - strokeWidth, canvas.getHeight() - strokeWidth);
        if (RoundRectX <= 0 && RoundRectY <= 0)
            canvas.drawRoundRect(rectF, buttonWidth, buttonHeight, paint);
        else
            canvas.drawRoundRect(rectF, RoundRectX, RoundRectY, paint);
        canvas.restoreToCount(sc);
        viewGroup.setBackground(new BitmapDrawable(bmOverlay));
    }

    /**
     * 被動元件的顯示樣式是畫留有彩色邊線的色塊在原本的背景上
     */
    public void showSelectView() {

        //計算出大外框的寬高
        calParentViewGroupWidthHeight();

        //取出圖片，並畫出已遮蓋的圖層
        setCover();

        Canvas canvas;
        if (bmOverlay != null)
            canvas = new Canvas(bmOverlay);
        else
            canvas = new Canvas();
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        Paint paint1 = new Paint();
        paint1.setStyle(Style.FILL);
        paint1.setColor(coverColor);
        paint1.setAntiAlias(true);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint1);

        Paint paint = new Paint();
        // The paint keeps its default fill style, so the whole inset rectangle is erased and only
        // a cover-colored border about strokeWidth wide, wider at rounded corners, stays around
        // the edge.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(strokeWidth, strokeWidth, canvas.getWidth() - strokeWidth, canvas.getHeight() - strokeWidth);
        if (RoundRectX <= 0 && RoundRectY <= 0)
            canvas.drawRoundRect(rectF, buttonWidth, buttonHeight, paint);
        else
            canvas.drawRoundRect(rectF, RoundRectX, RoundRectY, paint);
        canvas.restoreToCount(sc);
        viewGroup.setBackground(new BitmapDrawable(bmOverlay));
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setRoundRectX(int roundRectX) {
        RoundRectX = roundRectX;
    }

    public void setRoundRectY(int roundRectY) {
        RoundRectY = roundRectY;
    }

    public void clearbmp() {
        // Recycles the bitmap handed to the constructor, after which it can't be cropped again;
        // bmp is null until a show method has run.
        bmp.recycle();
        System.gc();
    }
}
