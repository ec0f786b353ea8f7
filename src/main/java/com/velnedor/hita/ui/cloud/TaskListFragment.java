/*
 * Fragment that shows a list of tasks. onCreateView inflates the layout. onActivityCreated then
 * finds three header text views and the RecyclerView, builds three sample Task objects, and binds
 * them through TaskListAdapter. The adapter's callback opens DetailActivity with an int extra
 * under the key fragment_id, whatever row was tapped.
 */
package com.velnedor.hita.ui.cloud;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.hita.DetailActivity;
import com.velnedor.hita.R;
import com.velnedor.hita.cloud.data.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 * 任務列表
 * </pre>
 */
public class TaskListFragment extends Fragment {

    /**
     * The three header views are looked up in onActivityCreated, but this class never writes to
     * them.
     */
    private TextView courseManagementWillcompleteActivityTitle;
    private TextView courseManagementUndoneActivity;
    private TextView courseManagementDoneActivity;
    private RecyclerView taskListRecycleView;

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
        return inflater.inflate(R.layout.fragment_ui_cloud_task_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        courseManagementUndoneActivity = (TextView) getView().findViewById(R.id.course_management_undone_activity);
        courseManagementWillcompleteActivityTitle = (TextView) getView().findViewById(R.id.course_management_willcomplete_activity_title);
        courseManagementDoneActivity = (TextView) getView().findViewById(R.id.course_management_done_activity);
        taskListRecycleView = (RecyclerView) getView().findViewById(R.id.member_list_recycle_view);
        // Sample tasks
        List<Task> tasks = new ArrayList<>();
        // The loop sets image codes "0", "1" and "2", so the adapter shows the exam, homework and
        // records icons in that order. The titles become title0 to title2, and each date is a
        // fixed prefix with the index appended.
        for (int i = 0; i < 3; i++) {
            Task task = new Task();
            task.setImage(String.valueOf(i));
            task.setDate("2018-1-0" + i);
            task.setTitle("title" + i);
            tasks.add(task);
        }
        // The layout manager must be set for the RecyclerView to lay out any rows.
        taskListRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The callback ignores which row was clicked, so every row opens the same detail screen.
        TaskListAdapter taskListAdapter = new TaskListAdapter(getActivity(), tasks, new TaskListAdapterInterface() {
            @Override
            public void onTaskListBack() {
                Bundle bundle = new Bundle();
                // DetailActivity receives the value 2 under the key fragment_id through the intent
                // extras.
                bundle.putInt("fragment_id", 2);
                Intent intent = new Intent();
                intent.setClass(getActivity(), DetailActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        taskListRecycleView.setAdapter(taskListAdapter);
    }
}
