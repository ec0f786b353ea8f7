package com.velnedor.hita.ui.cloud;

/**
 * <pre>
 *
 * Callback for clicks on task list items.
 * </pre>
 */
public interface TaskListAdapterInterface {

    /**
     * Called when any row is clicked. No item or position is passed.
     */
    void onTaskListBack();

}
