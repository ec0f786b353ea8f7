/*
 * Constants for the menu grid: a 3 by 4 layout and twelve cell indices that address two parallel
 * arrays of icon and label resources, so entry i of each array belongs to the cell with index i.
 */
package com.velnedor.hita.ui.ta;

import com.velnedor.hita.R;

public interface MenuGridInterface {

    /**
     * Three columns times four rows gives twelve cells, the same count as the indices below and
     * the entries in each array.
     */
    final static public int MENU_GRID_COLUMN_NUM = 3;
    final static public int MENU_GRID_ROW_NUM = 4;

    final static public int CELL_INDEX_SHOW_SCORE = 0;
    final static public int CELL_INDEX_PROMPT_QA = 1;
    final static public int CELL_INDEX_SHOW_CHART = 2;
    final static public int CELL_INDEX_BUZZIN = 3;
    final static public int CELL_INDEX_CAMERA = 4;
    final static public int CELL_INDEX_PICK_OUT = 5;
    final static public int CELL_INDEX_MINIZE_IRS = 6;
    final static public int CELL_INDEX_SHOW_ANSWER = 7;
    final static public int CELL_INDEX_PAUSE_IRS = 8;
    final static public int CELL_INDEX_LIVE_VIDEO = 9;
    final static public int CELL_INDEX_MOVIE = 10;
    final static public int CELL_INDEX_SEND_FILE = 11;

    /**
     * Order must match the CELL_INDEX values and MENU_GRID_CELL_TEXT_IDs; the adapter sizes the
     * grid from this array's length.
     */
    final static public int[] MENU_GRID_CELL_IMAGE_IDs = new int[]{
            R.drawable.hita_menu_rate,
            R.drawable.hita_menu_qanda,
            R.drawable.hita_menu_chart,
            R.drawable.hita_menu_buzzin,
            R.drawable.hita_menu_dc,
            R.drawable.hita_menu_pickup,
            R.drawable.hita_menu_minizeirs,
            R.drawable.hita_menu_flip,
            R.drawable.hita_menu_pause,
            R.drawable.hita_menu_movie,
            R.drawable.hita_menu_video,
            R.drawable.hita_menu_upload
    };

    /**
     * The adapter compares a cell's entry here with the live-video string to decide whether a
     * disabled cell shows its dialog.
     */
    final static public int[] MENU_GRID_CELL_TEXT_IDs = new int[]{
            R.string.menu_show_score,
            R.string.menu_prompt_quiz,
            R.string.menu_show_chart,
            R.string.menu_buzzin,
            R.string.menu_dc_camera,
            R.string.menu_pick_out,
            R.string.menu_minimize_irs,
            R.string.menu_show_answer,
            R.string.menu_pause_irs,
            R.string.menu_live_video,
            R.string.menu_movie,
            R.string.menu_send_file
    };
}
