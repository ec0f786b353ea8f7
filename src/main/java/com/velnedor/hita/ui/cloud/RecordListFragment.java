/*
 * Builds three sample Record rows, shows them through RecordListAdapter, and starts DetailActivity
 * with a fragment id for the adapter callback or the button. The binding exists from onCreateView
 * until onDestroyView, so view work belongs between those calls.
 */
package com.velnedor.hita.ui.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velnedor.hita.DetailActivity;
import com.velnedor.hita.cloud.data.Record;
import com.velnedor.hita.databinding.FragmentUiCloudRecordListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 * 記錄列表: the records page of a course, next to the task and member pages.
 * </pre>
 */
public class RecordListFragment extends Fragment {

    private FragmentUiCloudRecordListBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because onActivityCreated reaches the recycler view and the button
        // through it.
        binding = FragmentUiCloudRecordListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sample records, like the task and material pages. The image values "0", "1" and "2"
        // show the exam, homework and records icons.
        List<Record> recordList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Record record = new Record();
            record.setImage(String.valueOf(i));
            // With i = 0, 1 and 2 this yields "2018-1-00", "2018-1-01" and "2018-1-02", with
            // titles "title0" to "title2".
            record.setDate("2018-1-0" + i);
            record.setTitle("title" + i);
            recordList.add(record);
        }

        binding.cloudRecordListRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // onActivityCreated runs while the fragment is attached, so getActivity() gives the
        // adapter a non-null context here.
        RecordListAdapter adapter = new RecordListAdapter(getActivity(), recordList, new RecordListAdapterInterface() {
            @Override
            public void onTaskListBack() {
                // Every row opens the exercise detail, whichever row was tapped.
                startDetailActivity(DetailActivity.FRAGMENT_ID_EXERCISE_DETAIL);
            }
        });
        binding.cloudRecordListRecycleView.setAdapter(adapter);

        binding.buttonUiCloudTaskListEnterExscoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetailActivity(DetailActivity.FRAGMENT_ID_EXSCORE_DETAIL);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field lets the destroyed views be collected while the fragment instance
        // lives on.
        binding = null;
    }

    private void startDetailActivity(int fragmentId) {
        Bundle bundle = new Bundle();
        // DetailActivity picks its detail fragment from this key, so fragmentId should be one of
        // its FRAGMENT_ID constants.
        bundle.putInt(DetailActivity.BUNDLE_PARAM_FRAGMENT_ID, fragmentId);
        Intent intent = new Intent();
        intent.setClass(getActivity(), DetailActivity.class);
        intent.putExtras(bundle);
        // A tap after the fragment detaches would leave getActivity() null and throw here.
        getActivity().startActivity(intent);
    }
}
