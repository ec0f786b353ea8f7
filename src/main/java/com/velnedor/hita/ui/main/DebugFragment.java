/*
 * Shows every entry read from the log database as one text under a fixed title, one entry per
 * line, built once when the activity is created.
 */
package com.velnedor.hita.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnedor.hita.R;
import com.velnedor.hita.log_db.LogDBQuery;
import com.velnedor.hita.log_db.LogDBVO;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutParameter;

import java.util.List;

/**
 * 除錯頁面Fragment
 */

public class DebugFragment extends UIFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return  inflater.inflate(R.layout.fragment_ui_main_setting_debug, container, false);
    }

    /**
     * Copy of the inherited layout parameter with only the title changed.
     */
    private LayoutParameter layoutParameter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null view skips both the title change and the log load.
        View rootView = getView();

        if (rootView == null)
            return;


        // configure title


        layoutParameter = this.getLayoutParameterCopy();
        layoutParameter.title = "Dubug";
        this.setLayoutParameter(layoutParameter);

        LogDBQuery logDBQuery = new LogDBQuery(getActivity());
        List<LogDBVO> logDBVOList = logDBQuery.getAllData();
        StringBuilder content = new StringBuilder("");
        // Each entry's content is followed by a space and a newline; an empty result leaves the
        // text empty.
        for (LogDBVO logDBVO : logDBVOList){
            content.append(logDBVO.getContent());
            content.append(" \n");
        }

        ((TextView) getView().findViewById(R.id.debug_text)).setText(content.toString());




    }



}
