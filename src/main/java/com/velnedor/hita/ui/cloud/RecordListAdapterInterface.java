package com.velnedor.hita.ui.cloud;

/**
 * Interface defining callbacks for task list interactions.
 */
public interface RecordListAdapterInterface {
    /**
     * Fires when any record row is tapped. It carries no row or record.
     */
    public void onTaskListBack();
}
