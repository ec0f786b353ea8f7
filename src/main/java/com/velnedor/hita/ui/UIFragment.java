/*
 * Keeps one LayoutParameter per fragment and pushes a copy of it to the host activity, which
 * refreshActivityLayout casts to LayoutInteractionInterface. Pushes are dropped until
 * onActivityCreated has run.
 */
package com.velnedor.hita.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velnedor.hita.ui.base.LayoutInteractionInterface;
import com.velnedor.hita.ui.base.LayoutParameter;

public class UIFragment extends Fragment {
    private LayoutParameter layoutParameter = new LayoutParameter();
    private boolean canRefreshLayout = false;

    public LayoutParameter getLayoutParameterCopy() {
        // The copy is shallow, so the item list, views and listeners are still shared with the
        // stored parameter.
        return layoutParameter.copy();
    }

    public void setLayoutParameter(LayoutParameter layoutParameter) {
        this.layoutParameter = layoutParameter;
    }

    public void refreshActivityLayout() {
        // If the host activity does not implement LayoutInteractionInterface, the cast throws
        // ClassCastException.
        if (canRefreshLayout) {
            ((LayoutInteractionInterface) getActivity()).refreshLayout(getLayoutParameterCopy());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        canRefreshLayout = true;
    }

}
