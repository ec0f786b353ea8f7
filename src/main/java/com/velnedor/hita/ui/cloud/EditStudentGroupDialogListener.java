/*
 * Callback through which a dialog returns its confirmed value or reports that it was cancelled.
 */
package com.velnedor.hita.ui.cloud;

public interface EditStudentGroupDialogListener<T> {
    void onConfirm(T studentGroupVO);

    void onCancel();
}
