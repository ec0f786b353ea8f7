/*
 * Shows records as rows with a type icon, title and date on alternating backgrounds. Each bind
 * builds a new icon view from the record's image code. A click on any row reports to the host
 * through RecordListAdapterInterface, with no record attached.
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
import com.velnedor.hita.cloud.data.Record;

import java.util.List;

/**
 * Displays the information of record.
 */
public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.ViewHolder> {

    private Context context = null;
    private List<Record> recordList;
    private RecordListAdapterInterface recordListAdapterInterface = null;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear once the
     * adapter is notified.
     */
    public RecordListAdapter(Context context, List<Record> recordList, RecordListAdapterInterface recordListAdapterInterface) {
        this.context = context;
        this.recordList = recordList;
        this.recordListAdapterInterface = recordListAdapterInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(context).inflate(R.layout.view_ui_cloud_task_list_item, parent, false);
        return new ViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Record record = recordList.get(position);

        ImageView imageView = new ImageView(context);
        // Image code "0" selects the exam icon and "1" the homework icon; any other value gets the
        // records icon.
        if(record.getImage().equals("0")){
            imageView.setImageResource(R.drawable.hita_list_exam);
        }else if(record.getImage().equals("1")){
            imageView.setImageResource(R.drawable.hita_list_homework);
        }else{
            imageView.setImageResource(R.drawable.hita_list_records);
        }
        // The frame is cleared and a new ImageView is added to it on every bind.
        viewHolder.taskListAdapterImageFrame.removeAllViews();
        viewHolder.taskListAdapterImageFrame.addView(imageView);
        viewHolder.taskListAdapterName.setText(record.getTitle());
        viewHolder.taskListAdapterGroupDate.setText(record.getDate());
        // Odd positions get the tinted background and even ones the plain one; for example,
        // position 3 is tinted. Both branches set a color, so a reused row never keeps the other
        // one.
        if(position % 2 == 1){
            viewHolder.taskListAdapterConstraintLayout.setBackgroundColor(Color.parseColor("#FAF9FA"));
        }else{
            viewHolder.taskListAdapterConstraintLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Every row triggers the same callback, which carries neither the position nor the record.
        viewHolder.taskListAdapterConstraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recordListAdapterInterface.onTaskListBack();
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }

    /**
     * Holds the row container, the icon frame and the two text views, looked up once per inflated
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private androidx.constraintlayout.widget.ConstraintLayout taskListAdapterConstraintLayout;
        private LinearLayout taskListAdapterImageFrame;
        private TextView taskListAdapterName;
        private TextView taskListAdapterGroupDate;

        public ViewHolder(View itemView) {
            super(itemView);
            taskListAdapterConstraintLayout = (ConstraintLayout) itemView.findViewById(R.id.constraintlayou_ui_cloud_task_list_item_container);
            taskListAdapterImageFrame = (LinearLayout) itemView.findViewById(R.id.task_list_adapter_image_frame);
            taskListAdapterName = (TextView) itemView.findViewById(R.id.task_list_adapter_name);
            taskListAdapterGroupDate = (TextView) itemView.findViewById(R.id.task_list_adapter_group_date);
        }
    }
}
