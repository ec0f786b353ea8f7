/*
 * Callback through which a message list reports a clicked item's text.
 */
package com.velnedor.hita.ui.main;

import androidx.constraintlayout.widget.ConstraintLayout;

public interface MessageAdapterItemClickListener {
    public void clickItem(ConstraintLayout messageListAdapterConstraintLayout, int position, String textContext);
}
