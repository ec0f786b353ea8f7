/*
 * Collects a grid size, selected and unselected cell lists, labels and drawing options, then
 * showView hands all of them to a new CanvasView placed in the target ViewGroup. The setters only
 * store values and nothing is drawn until showView runs. Each call builds a fresh CanvasView, so
 * options changed afterwards need another showView to appear.
 */
package com.velnedor.commonutils.mutibutton;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以x、y 軸格數在viewgroup 上產生多個按鈕區塊
 */
public class MutiButtonUtil {

    private ViewGroup view;
    private Context context;
    //x軸單位數量
    private int xAxisCount;
    //y軸單位數量
    private int yAxisCount;

    /**
     * 所選擇的區塊
     */
    private List<Integer> selectList;

    /**
     * 沒選到區塊
     */
    private List<Integer> noSelectList;

    /**
     * Passed on to CanvasView unchanged; this class never calls it itself.
     */
    private ButtonBackListener buttonBackListener;

    //邊框的寬度
    private int strokeWidth = 5;
    //邊框與邊框，元件與元件之間的間隔
    private int interval = 10;
    //true 四個角落用圓弧調整，false 為四方形非圖弧
    private boolean roundRect = true;
    //每格的圖片
    private int image = 0;
    //文字的顏色，預設白色
    private int textColor = Color.WHITE;
    //文字大小
    private int textSize = 50;
    //被動元件(沒選到的)的顏色，預設黑色
    private int cover = Color.BLACK;

    //需要印上的文字
    List<String> textList = null;


    /**
     * @param view       可畫上四方形的viewgroup元件
     * @param context
     * @param xAxisCount 畫面上有幾個x 軸點
     * @param yAxisCount 畫面上有幾個y 軸點
     */
    public MutiButtonUtil(ViewGroup view, Context context,//
                          int xAxisCount, int yAxisCount,//
                          ButtonBackListener buttonBackListener) {
        this.view = view;
        this.context = context;
        this.xAxisCount = xAxisCount;
        this.yAxisCount = yAxisCount;
        this.buttonBackListener = buttonBackListener;
    }

    /**
     * 清除view 內的元件，重新加入一個畫好區塊的CanvasView
     */
    public void showView() {
        // Removing every child first keeps exactly one CanvasView in the container after repeated
        // calls, and also drops any other views it held.
        view.removeAllViews();
        // The int and boolean options are passed by value, so later setter calls don't reach this
        // CanvasView; the lists are passed as references and are null if their setters were never
        // called.
        CanvasView cv = new CanvasView(context,//
                xAxisCount, yAxisCount,//
                selectList, noSelectList,//
                textList, //
                cover, strokeWidth, interval, roundRect, image,//
                textColor, textSize, buttonBackListener);
        cv.invalidate();
        view.addView(cv);
    }

    /**
     * 有選到區塊
     *
     * @param selectList
     */
    public void setSelectList(List<Integer> selectList) {
        // Stored as given, not copied, so changes the caller makes to the list later are what
        // showView passes on.
        this.selectList = selectList;
    }

    /**
     * 沒有選到區塊的顏色
     *
     * @param cover
     */
    public void setCover(int cover) {
        this.cover = cover;
    }

    /**
     * 線的寬度
     *
     * @param strokeWidth
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * 區塊間的間隔
     *
     * @param interval
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * 是否為圓弧
     *
     * @param roundRect
     */
    public void setRoundRect(boolean roundRect) {
        this.roundRect = roundRect;
    }

    /**
     * 每格的圖片
     *
     * @param image
     */
    public void setImage(int image) {
        this.image = image;
    }

    /**
     * 沒有選到的區塊
     *
     * @param noSelectList
     */
    public void setNoSelectList(List<Integer> noSelectList) {
        this.noSelectList = noSelectList;
    }

    /**
     * 文字的顏色
     *
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextList(List<String> textList) {
        // Null by default, and passed on as null when never set.
        this.textList = textList;
    }

}
