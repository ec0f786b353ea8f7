/*
 * RecyclerView adapter that turns a list of Task objects into rows, each with an icon, a title and
 * a date. onCreateViewHolder inflates the row layout, and ViewHolder caches the row's four views
 * once. onBindViewHolder then fills those views for a given position. Every row click calls the
 * one callback with no arguments, so the receiver cannot tell which row was tapped.
 */
package com.velnedor.hita.ui.cloud;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.hita.R;
import com.velnedor.hita.cloud.data.Task;

import java.util.List;

/**
 * <pre>
 *
 * Task list adapter.
 *
 * 雲端-任務列表 UI Adapter
 * </pre>
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and to create the icon ImageView on each bind.
     */
    private Context context;
    /**
     * Only the reference is kept, so getItemCount and onBindViewHolder read whatever the caller's
     * list holds at that moment.
     */
    private List<Task> taskList;
    private TaskListAdapterInterface taskListAdapterInterface;

    public TaskListAdapter(Context context, List<Task> taskList,TaskListAdapterInterface taskListAdapterInterface) {
        this.context = context;
        this.taskList = taskList;
        this.taskListAdapterInterface = taskListAdapterInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_ui_cloud_task_list_item,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The image code selects the icon: "0" gives exam, "1" gives homework, and any other
        // string gives records. Because equals is called on getImage(), the code expects that
        // value to be non-null.
        Task task = taskList.get(position);
        // A new ImageView is built on every bind instead of reusing one from the holder.
        ImageView imageView = new ImageView(context);
        if (task.getImage().equals("0")) {
            imageView.setImageResource(R.drawable.hita_list_exam);
        } else if (task.getImage().equals("1")) {
            imageView.setImageResource(R.drawable.hita_list_homework);
        } else {
            imageView.setImageResource(R.drawable.hita_list_records);
        }
        // A recycled holder still holds the previous icon
        holder.taskListAdapterImageFrame.removeAllViews();
        holder.taskListAdapterImageFrame.addView(imageView);
        holder.taskListAdapterName.setText(task.getTitle());
        holder.taskListAdapterGroupDate.setText(task.getDate());
        //判斷是否為奇數 並給予兩種不同顏色作為區別
        if (position % 2 == 1) {
            holder.taskListAdapterConstraintLayout.setBackgroundColor(Color.parseColor("#FAF9FA"));
        } else {
            holder.taskListAdapterConstraintLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // The listener is replaced on each bind. It passes nothing about the task to the callback.
        holder.taskListAdapterConstraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskListAdapterInterface.onTaskListBack();
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * ViewHolder is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout taskListAdapterConstraintLayout;
        private LinearLayout taskListAdapterImageFrame;
        private TextView taskListAdapterName;
        private TextView taskListAdapterGroupDate;

        public ViewHolder(View itemView) {
            super(itemView);
            taskListAdapterConstraintLayout = itemView.findViewById(R.id.constraintlayou_ui_cloud_task_list_item_container);
            taskListAdapterImageFrame = itemView.findViewById(R.id.task_list_adapter_image_frame);
            taskListAdapterName = itemView.findViewById(R.id.task_list_adapter_name);
            taskListAdapterGroupDate = itemView.findViewById(R.id.task_list_adapter_group_date);
        }
    }
}
