/*
 * Shows Material entries as rows with an icon chosen by the image code, a title, a date and
 * alternating background colours. A tap on a row calls the MaterialAdapterInterface given to the
 * constructor. A long press opens a CloudListActionDialog headed by the same icon and the title,
 * whose item adapter reports selections back to this adapter through OnItemSelected.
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
import com.velnedor.hita.cloud.data.Material;
import com.velnedor.hita.widget.OnIESEditItemSelectedListener;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.ViewHolder> implements OnIESEditItemSelectedListener {

    private Context context;
    private List<Material> materialList;
    /**
     * Icon for the dialog, computed at each long press, so it holds the value for the last row
     * pressed.
     */
    private int IESEditIconId;
    private CloudListActionDialog cloudListActionDialog;
    private MaterialAdapterInterface materialAdapterInterface;

    public MaterialAdapter(Context context, List<Material> materialList,MaterialAdapterInterface materialAdapterInterface) {
        this.context = context;
        this.materialList = materialList;
        this.materialAdapterInterface = materialAdapterInterface;

    }

    //新增View
    @Override
    public MaterialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_ui_cloud_task_list_item, parent, false);
        return new MaterialAdapter.ViewHolder(v);
    }

    //導入Data
    @Override
    public void onBindViewHolder(MaterialAdapter.ViewHolder viewHolder, int position) {
        final Material material = materialList.get(position);
        //建立Image
        ImageView imageView = new ImageView(context);
        // Image code "0" shows the exam icon, "1" the homework icon and any other value the
        // records icon. getImage must be non-null because equals is called on it.
        if(material.getImage().equals("0")){
            imageView.setImageResource(R.drawable.hita_list_exam);
        }else if(material.getImage().equals("1")){
            imageView.setImageResource(R.drawable.hita_list_homework);
        }else {
            imageView.setImageResource(R.drawable.hita_list_records);
        }
        viewHolder.taskListAdapterImageFrame.removeAllViews();
        viewHolder.taskListAdapterImageFrame.addView(imageView);
        viewHolder.taskListAdapterName.setText(material.getTitle());
        viewHolder.taskListAdapterGroupDate.setText(material.getDate());

        //偶數項表示
        if ((position % 2) == 1){
            viewHolder.taskListAdapterConstraintLayout.setBackgroundColor(Color.parseColor("#FAF9FA"));
        }else {
            viewHolder.taskListAdapterConstraintLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // Listeners are set again on each bind so they capture this row's material, not a recycled
        // one.
        viewHolder.taskListAdapterConstraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                materialAdapterInterface.onTaskListBack();
            }
        });

        viewHolder.taskListAdapterConstraintLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Same code-to-icon mapping as the bind, so the dialog shows the row's icon.
                if(material.getImage().equals("0")){
                    IESEditIconId = R.drawable.hita_list_exam;
                }else if(material.getImage().equals("1")){
                    IESEditIconId = R.drawable.hita_list_homework;
                }else {
                    IESEditIconId = R.drawable.hita_list_records;
                }
                String title = material.getTitle();
                CloudListActionDialogItemAdapter adapter = new CloudListActionDialogItemAdapter(context, RESOURCE_EDIT_TEXT_ID, RESOURCE_EDIT_IMAGE_ID);
                adapter.setOnItemSelectedListener(MaterialAdapter.this);
                cloudListActionDialog = new CloudListActionDialog(context, IESEditIconId, title, adapter);
                cloudListActionDialog.show();
                // Returning true consumes the long press, so the tap listener does not also run.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return materialList.size();
    }

    @Override
    public void OnItemSelected(int titleResID) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ConstraintLayout taskListAdapterConstraintLayout;
        private LinearLayout taskListAdapterImageFrame;
        private TextView taskListAdapterName;
        private TextView taskListAdapterGroupDate;

        public ViewHolder(View itemView) {
            super(itemView);
            taskListAdapterConstraintLayout = itemView.findViewById(R.id.constraintlayou_ui_cloud_task_list_item_container);
            taskListAdapterImageFrame = itemView.findViewById(R.id.task_list_adapter_image_frame);
            taskListAdapterName  = itemView.findViewById(R.id.task_list_adapter_name);
            taskListAdapterGroupDate = itemView.findViewById(R.id.task_list_adapter_group_date);
        }
    }
}
