/*
 * Supplies the numbered square cells of a picture grid to an AdapterView. The grid type index
 * picks the cell count from ConstantsUtil.GRID_CELL_NUMBER, and each cell is inflated from a
 * layout that holds an image area and a number overlay. The constructor fixes cell size and
 * margins. setSmallCellNumberDimension supplies the number's text size and box, which getView
 * applies only when the grid type has three columns, so it should be set before such a grid is
 * first drawn. The view and params fields are scratch state that every getView call overwrites.
 */
package com.velnedor.hita.ui.ta.dc;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnedor.hita.R;
import com.velnedor.hita.util.ConstantsUtil;

public class PictureGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private FrameLayout.LayoutParams cellParams;
    private LinearLayout.LayoutParams cellNumberTextViewParams;
    private LinearLayout cellNumberLayout;
    private ImageView cellImageView;
    private TextView cellNumberTextView;

    // 格線類型與儲存格數目
    private int gridTypeIndex;
    private int numOfCells;

    private int cellWidth;
    private int cellRightMargin;
    private int cellBottomMargin;
    private float cellNumberTextSize;
    private int cellNumberTextViewWidth;
    private int cellNumberTextViewMargin;

    /**
     * gridTypeIndex must be a valid index into ConstantsUtil.GRID_CELL_NUMBER and
     * GRID_COLUMN_NUMBER. cellWidth serves as both width and height, so every cell is square.
     */
    public PictureGridAdapter(Context context, int gridTypeIndex, int cellWidth, int cellRightMargin, int cellBottomMargin) {
        this.inflater = LayoutInflater.from(context);
        this.gridTypeIndex = gridTypeIndex;
        this.numOfCells = ConstantsUtil.GRID_CELL_NUMBER[gridTypeIndex];
        this.cellWidth = cellWidth;
        this.cellRightMargin = cellRightMargin;
        this.cellBottomMargin = cellBottomMargin;
    }

    public void setSmallCellNumberDimension(float textSize, int textWidth, int textMargin) {
        this.cellNumberTextSize = textSize;
        this.cellNumberTextViewWidth = textWidth;
        this.cellNumberTextViewMargin = textMargin;
    }

    @Override
    public int getCount() {
        return this.numOfCells;
    }

    @Override
    public Object getItem(int position) {
        // Cells carry no data object; the adapter only supplies views numbered by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled view is reused as it is, so every property below is set again on each
            // call to overwrite what the previous position left.
            view = inflater.inflate(R.layout.fragment_ui_ta_dc_cell, null);
        }

        // 圖片顯示區域
        this.cellImageView = (ImageView) view.findViewById(R.id.cellImageView);
        this.cellParams = new FrameLayout.LayoutParams(this.cellWidth, this.cellWidth);
        this.cellParams.rightMargin = this.cellRightMargin;
        this.cellParams.bottomMargin = this.cellBottomMargin;
        this.cellImageView.setLayoutParams(this.cellParams);

        // 儲存格編號底圖
        this.cellNumberLayout = (LinearLayout) view.findViewById(R.id.cellNumberLayout);
        // The overlay shares the image's params object, so it covers exactly the same square,
        // margins included.
        this.cellNumberLayout.setLayoutParams(this.cellParams);
        this.cellNumberTextView = (TextView) view.findViewById(R.id.cellNumberText);
        // 設定儲存格編號內容
        this.cellNumberTextView.setText(Integer.toString(position + 1));

        // 調整儲存格編號字體大小、顯示區域大小
        if (ConstantsUtil.GRID_COLUMN_NUMBER[this.gridTypeIndex] == 3) {
            // The size is in raw pixels, so the caller passes a value already scaled for the
            // screen.
            this.cellNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.cellNumberTextSize);
            this.cellNumberTextViewParams = new LinearLayout.LayoutParams(this.cellNumberTextViewWidth, this.cellNumberTextViewWidth);
            this.cellNumberTextViewParams.rightMargin = this.cellNumberTextViewMargin;
            this.cellNumberTextViewParams.bottomMargin = this.cellNumberTextViewMargin;
            this.cellNumberTextView.setLayoutParams(this.cellNumberTextViewParams);
        }

        return view;
    }
}
