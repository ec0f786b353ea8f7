/*
 * Supplies the rows of the action dialog: each row pairs an icon drawable resource with a title
 * string resource. When a row's container is tapped, the adapter reports that title resource id to
 * the listener set through setOnItemSelectedListener. Rows come either from two parallel arrays or
 * from a ready-made list of pairs. The title id also serves as the action key that the listener
 * compares against.
 */
package com.velnedor.hita.ui.cloud;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.hita.R;
import com.velnedor.hita.widget.OnIESEditItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class CloudListActionDialogItemAdapter extends RecyclerView.Adapter<CloudListActionDialogItemAdapter.NormalViewHolder> {

    private List<Pair<Integer, Integer>> itemList;
    private int[] titlelist;
    private int[] iconList;
    private OnIESEditItemSelectedListener mOnIESEditItemSelectedListener;

    /**
     * The listener is optional; if none is set, taps on rows are ignored.
     */
    public void setOnItemSelectedListener(OnIESEditItemSelectedListener onIESEditItemSelectedListener) {
        this.mOnIESEditItemSelectedListener = onIESEditItemSelectedListener;
    }

    /**
     * Pairs titles and icons by index, so icons must have at least as many entries as titles or
     * the loop throws ArrayIndexOutOfBoundsException; any extra icons are ignored.
     */
    public CloudListActionDialogItemAdapter(Context content, int[] titles, int[] icons) {

        titlelist = titles;
        iconList = icons;

        this.itemList = new ArrayList<>();

        for (int i = 0; i < titlelist.length; i++) {
            // Pair.first holds the icon and Pair.second holds the title, which is the order
            // onBindViewHolder reads them in.
            this.itemList.add(new Pair(iconList[i], titlelist[i]));
        }

        new CloudListActionDialogItemAdapter(content, this.itemList);
    }

    /**
     * Keeps a reference to the caller's own list, so the item count follows that list.
     */
    public CloudListActionDialogItemAdapter(Context content, List<Pair<Integer,  Integer>> itemList) {
        this.itemList = itemList;
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_ui_cloud_list_action_item, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NormalViewHolder normalViewHolder, final int position) {
        // The Integer unboxes to the resource-id overload of setText, so the row shows the string
        // resource rather than the number.
        normalViewHolder.textItem.setText(itemList.get(position).second);
        normalViewHolder.icon.setImageResource(itemList.get(position).first);
        normalViewHolder.title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mOnIESEditItemSelectedListener) {
                    mOnIESEditItemSelectedListener.OnItemSelected(itemList.get(position).second);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout title_layout;
        private TextView textItem;
        private ImageView icon;

        public NormalViewHolder(View itemView) {
            super(itemView);

            title_layout = itemView.findViewById(R.id.constraintlayout_ui_cloud_list_item_info_image_container);
            textItem = itemView.findViewById(R.id.title_item);
            icon = itemView.findViewById(R.id.title_image);
        }
    }
}
