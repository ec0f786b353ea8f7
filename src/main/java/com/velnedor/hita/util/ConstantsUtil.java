package com.velnedor.hita.util;

public class ConstantsUtil {

    /**
     * Ids under which listeners register with WebsocketClient and MqttDispatcher. Each must be
     * distinct, since a registration replaces the one held under the same id.
     */
    public static final int LISTENER_ID_TA_CONTAINER_FRAGMENT = 1;
    public static final int LISTENER_ID_TA_MENU_FRAGMENT = 2;
    public static final int LISTENER_ID_TA_DC_FRAGMENT = 3;
    public static final int LISTENER_ID_COURSE_DATA_CONTAINER_FRAGMENT = 4;

    /**
     * DC picture grids, indexed by grid type - 82001 (grid1Btn, grid2Btn, grid4Btn, grid6Btn,
     * grid9Btn): the number of cells and the number of columns of each.
     */
    public static final int[] GRID_CELL_NUMBER = {1, 2, 4, 6, 9};
    public static final int[] GRID_COLUMN_NUMBER = {1, 2, 2, 3, 3};
}
