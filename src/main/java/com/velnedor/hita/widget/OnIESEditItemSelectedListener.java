/*
 * Declares a callback that reports a chosen entry by position, plus resource tables for the edit
 * menus. Each image array is paired with a text array of the same length, so an index valid in one
 * is valid in its partner.
 */
package com.velnedor.hita.widget;

import com.velnedor.hita.R;

public interface OnIESEditItemSelectedListener {
    /**
     * Receives the position of the chosen entry.
     */
    public void OnItemSelected(int position);

    public static final int COURSE_EDIT_IMAGE_ID[] = {R.drawable.hita_popout_edit,
            R.drawable.hita_popout_release,
            R.drawable.hita_popout_edit
    };
    public static final int COURSE_EDIT_TEXT_ID[] = {R.string.edit_send_message,
            R.string.edit_import_hiteach,
            R.string.show_invitation_qrcode
    };

    /**
     * The NONTA course tables and the student tables each hold a single entry.
     */
    public static final int COURSE_NONTA_EDIT_IMAGE_ID[] = {R.drawable.hita_popout_edit};
    public static final int COURSE_NONTA_EDIT_TEXT_ID[] = {R.string.edit_send_message};

    public static final int STUDENT_EDIT_IMAGE_ID[] = {R.drawable.hita_popout_edit};
    public static final int STUDENT_EDIT_TEXT_ID[] = {R.string.edit_send_message};

    public static final int RESOURCE_EDIT_IMAGE_ID[] = {R.drawable.hita_popout_edit,
            R.drawable.hita_popout_delete,
            R.drawable.hita_popout_open
    };
    public static final int RESOURCE_EDIT_TEXT_ID[] = {R.string.edit_rename,
            R.string.edit_delete_resource,
            R.string.edit_view_resource
    };
}
