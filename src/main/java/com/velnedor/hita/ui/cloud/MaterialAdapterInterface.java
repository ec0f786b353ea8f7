/*
 * Callback that MaterialAdapter calls when one of its rows is tapped.
 */
package com.velnedor.hita.ui.cloud;

public interface MaterialAdapterInterface {
    void onTaskListBack();
}
