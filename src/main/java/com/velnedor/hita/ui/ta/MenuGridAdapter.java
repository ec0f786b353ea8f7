/*
 * Supplies the cells of a fixed twelve-cell menu grid. Each cell's icon and label come from the
 * shared arrays in MenuGridInterface, and its look and touch behaviour come from a parallel array
 * of states. Enabled cells show at full opacity, disabled ones at half, and hidden ones lose their
 * background and label. Each cell's image container handles its own touches and, for enabled
 * cells, forwards a release as an item click to the owning GridView, so the grid's item-click
 * listener still fires.
 */
package com.velnedor.hita.ui.ta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velnedor.commonutils.commoninterface.DeviceDimensionInterface;
import com.velnedor.hita.R;
import com.velnedor.hita.ta.meta.EStage;
import com.velnedor.hita.util.AlertDialogHelper;

public class MenuGridAdapter extends BaseAdapter implements MenuGridInterface, DeviceDimensionInterface {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Taken from the icon array's length, twelve, not from the states array, so the states passed
     * in must have at least that many entries, or getView and isEnabled read past their end.
     */
    private int numOfCells;
    /**
     * Height forced onto each cell's container after layout; the column width passed to the
     * constructor is not stored.
     */
    private int cellHeight;
    private EStage[] cellStates;

    public MenuGridAdapter(Context context, int columnWidth, int columnHeight, EStage[] menuGridCellStates) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.numOfCells = MENU_GRID_CELL_IMAGE_IDs.length;
        this.cellHeight = columnHeight;
        cellStates = menuGridCellStates;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only ENABLE cells count as enabled; because areAllItemsEnabled returns false, the grid
        // asks this for each position.
        return cellStates[position] == EStage.ENABLE;
    }

    @Override
    public int getCount() {
        return numOfCells;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public Object getItem(int i) {
        // No item objects back the cells; callers use the position, which getItemId also returns.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int cellPosition, View cellView, final ViewGroup parent) {

        if (cellView == null) {
            // A recycled cell view is reused, and its icon, label, visibility and touch listener
            // are set again below for the new position.
            cellView = inflater.inflate(R.layout.view_ui_ta_menu_cell, null);
        }

        final ConstraintLayout constraintlayoutContainer = (ConstraintLayout) cellView.findViewById(R.id.constraintlayout_ui_ta_menu_cell_container);
        // After a layout pass, the container's height is forced to cellHeight, overriding the
        // height from the inflated layout. Only a differing height is set: setting it asks for
        // another layout pass, which would call getView and this listener again without end.
        // Once the height matches, the listener removes itself.
        constraintlayoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = constraintlayoutContainer.getLayoutParams();
                if (layoutParams.height == cellHeight) {
                    constraintlayoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                layoutParams.height = cellHeight;
                constraintlayoutContainer.setLayoutParams(layoutParams);
            }
        });

        ImageView cellIcon = (ImageView) cellView.findViewById(R.id.image_ui_ta_menu_cell_icon);
        cellIcon.setImageResource(MENU_GRID_CELL_IMAGE_IDs[cellPosition]);

        ImageView cellImageView = (ImageView) cellView.findViewById(R.id.image_ui_ta_menu_cell_background);

        // Background visibility and alpha follow the state: ENABLE gives 1.0, DISABLE gives 0.5,
        // and HIDE makes it invisible and leaves alpha as it was.
        switch (cellStates[cellPosition]) {
            case ENABLE:
                cellImageView.setVisibility(View.VISIBLE);
                cellImageView.setAlpha(1.0f);
                break;
            case DISABLE:
                cellImageView.setVisibility(View.VISIBLE);
                cellImageView.setAlpha(0.5f);
                break;
            case HIDE:
                cellImageView.setVisibility(View.INVISIBLE);
                break;
        }

        TextView cellPromptView = (TextView) cellView.findViewById(R.id.text_ui_ta_menu_cell_prompt);
        final int cellTextStringId = MENU_GRID_CELL_TEXT_IDs[cellPosition];
        cellPromptView.setText(cellTextStringId);


        switch (cellStates[cellPosition]) {
            case ENABLE:
                cellPromptView.setVisibility(View.VISIBLE);
                break;
            case DISABLE:
                cellPromptView.setVisibility(View.VISIBLE);
                break;
            case HIDE:
                cellPromptView.setVisibility(View.INVISIBLE);
                break;
        }

        // Captured once per getView call; the touch listener uses this value rather than
        // cellStates, so a state change only takes effect after the grid calls getView again.
        final boolean viewState = (cellStates[cellPosition] == EStage.ENABLE);

        final View cellView2 = cellView;
        RelativeLayout cellImageContainer = (RelativeLayout) cellView.findViewById(R.id.relativelayout_ui_ta_menu_cell_image_container);
        // Returning true consumes every touch, so the grid gets no click of its own. On ACTION_UP
        // the listener fires both the view's click and the GridView item click for the cell's
        // position and id. ACTION_DOWN dims the background to 0.5 as press feedback, and any other
        // action, such as a move or a cancel, restores 1.0.
        cellImageContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (viewState) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            cellImageView.setAlpha(0.5f);
                            break;
                        case MotionEvent.ACTION_UP:
                            view.performClick();
                            if ((parent != null) && (parent instanceof GridView)){
                                ((GridView) parent).performItemClick(cellView2, cellPosition, ((GridView) parent).getItemIdAtPosition(cellPosition));
                            }
                            cellImageView.setAlpha(1.0f);
                            break;
                        default:
                            cellImageView.setAlpha(1.0f);
                            break;
                    }
                } else {
                    //顯示對話框提示不支援直播
                    if(R.string.menu_live_video == cellTextStringId) {
                        String message = context.getString(R.string.menu_message_live_video_not_support);
                        AlertDialogHelper.getInstance().createDialog(context, R.drawable.hita_hiteach_upgrade_failed, message, null);
                    }
                }

                return true;
            }
        });
        return cellView;
    }
}
