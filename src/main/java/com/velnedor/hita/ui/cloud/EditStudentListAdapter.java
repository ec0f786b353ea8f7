/*
 * Shows a mixed list of section-header rows and student rows and lets the user tick students to
 * put them into the current group. The constructor records, for each StudentVO, whether it already
 * belongs to the group named currentGroupName, in two maps: a fixed original state and a working
 * state that row clicks toggle. Binding reads both maps: students already in the group are drawn
 * grey and ticked, and the others show the working state. getEditedMemberList then assigns the
 * current group number and name to every ticked student and returns all non-header students.
 */
package com.velnedor.hita.ui.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.hita.R;
import com.velnedor.hita.util.ApplicationContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditStudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_SECTION_HEADER = 0;
    private static final int TYPE_STUDENT_ROW = 1;

    private Context context;
    private List<StudentVO> memberList;
    private String currentGroupName;
    private Long currentGroupNo;
    /**
     * Last student row bound and its holder, overwritten on each bind of a student row.
     */
    private EditStudentViewHolder mEditStudentViewHolder;
    private StudentVO mStudentVO;

    //儲存該位置的checkBox顯示狀態顯示方法1
    private  Map<StudentVO,Boolean> originalMemberCheckedMap;
    /**
     * Working ticked state, toggled by row clicks. Both maps are keyed by the StudentVO objects
     * themselves, so lookups rely on StudentVO's equals and hashCode.
     */
    private  Map<StudentVO,Boolean> memberCheckedMap;

    /**
     * The list is kept by reference, and currentGroupName must be non-null because
     * initOriCheckedMap calls equals on it.
     */
    public EditStudentListAdapter(Context context, List<StudentVO> memberList, String currentGroupName, Long currentGroupNo){
        this.context = context;
        this.memberList = memberList;
        this.currentGroupName = currentGroupName;
        this.currentGroupNo = currentGroupNo;
        initOriCheckedMap();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup parentGroup;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Header rows and student rows inflate different layouts and get different holder types.
        switch (viewType) {
            case TYPE_SECTION_HEADER:
                parentGroup = (ViewGroup) inflater.inflate(R.layout.view_ui_cloud_edit_student_header, parent, false);
                return new HeaderViewHolder(parentGroup);
            case TYPE_STUDENT_ROW:
                parentGroup = (ViewGroup) inflater.inflate(R.layout.view_ui_cloud_edit_student_item, parent, false);
                return new EditStudentViewHolder(parentGroup);
            default:
                break;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position){
        // A position whose StudentVO carries the header tag gets TYPE_SECTION_HEADER, and every
        // other position gets TYPE_STUDENT_ROW.
        return isTitle(position) ? TYPE_SECTION_HEADER : TYPE_STUDENT_ROW;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (viewHolder.getItemViewType()) {
            // Header rows show the group name carried by the header's own StudentVO.
            case TYPE_SECTION_HEADER:
                ((HeaderViewHolder) viewHolder).header.setText(memberList.get(position).getGroupName());

                break;
            case TYPE_STUDENT_ROW:
                mStudentVO = memberList.get(position);
                mEditStudentViewHolder = (EditStudentViewHolder) viewHolder;
                // For seat number 12 and name Amy, the row reads "12-Amy".
                mEditStudentViewHolder.memberName.setText(memberList.get(position).getSeatNo() + "-" + memberList.get(position).getName());
                mEditStudentViewHolder.groupName.setText(ApplicationContextUtil.getContext().getString(R.string.member_group_label) + memberList.get(position).getGroupName());

                //內容是否顯示判斷
                boolean originalChecked = originalMemberCheckedMap.get(mStudentVO);
                // Students already in the group are greyed and always ticked, whatever the working
                // map holds.
                if(originalChecked){
                    mEditStudentViewHolder.memberName.setTextColor(context.getResources().getColor(R.color.gainsboro));
                    mEditStudentViewHolder.imageCheckBox.setImageResource(R.drawable.hita_list_selector_selected);
                }else{
                    // Every list element got an entry when the adapter was built, so this lookup
                    // covers the list as it was then.
                    boolean checked = memberCheckedMap.get(mStudentVO);
                    mEditStudentViewHolder.memberName.setTextColor(context.getResources().getColor(R.color.black));
                    mEditStudentViewHolder.imageCheckBox.setImageResource(checked ? R.drawable.hita_list_selector_selected :R.drawable.hita_list_selector_default);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    private boolean isTitle(int pos) {
        if(this.memberList.get(pos).isHeaderTag()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Both maps start equal. For current group "A", a student in "A" maps to true and one in "B"
     * to false. Header items get entries too.
     */
    private void initOriCheckedMap(){
        originalMemberCheckedMap = new HashMap<>();
        memberCheckedMap = new HashMap<>();
        for(StudentVO vo : this.memberList){
            if(this.currentGroupName.equals(vo.getGroupName())){
                originalMemberCheckedMap.put(vo,true);
                memberCheckedMap.put(vo, true);
            }else{
                originalMemberCheckedMap.put(vo,false);
                memberCheckedMap.put(vo, false);
            }
        }
    }

    /**
     * Changes the StudentVO objects in place. For three students of which one from group "B" is
     * ticked, that student's group number and name become the current ones, and all three are
     * returned.
     */
    public List<StudentVO> getEditedMemberList(){
        List<StudentVO> editedMemberList = new ArrayList<StudentVO>();
        for(StudentVO vo : this.memberList){
            if(vo.isHeaderTag()){
                continue;
            }
            // Ticked students include those originally in the group, who are rewritten with the
            // same values.
            if(memberCheckedMap.get(vo)) {
                vo.setGroupNo(this.currentGroupNo);
                vo.setGroupName(this.currentGroupName);
                editedMemberList.add(vo);
            }else{
                editedMemberList.add(vo);
            }
        }
        return editedMemberList;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            header = itemView.findViewById(R.id.header_name);
        }
    }

    /**
     * The whole row is clickable, not only the check image.
     */
    public class EditStudentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView memberName;
        private TextView groupName;
        private ImageView imageCheckBox;

        public EditStudentViewHolder(View itemView) {
            super(itemView);
            imageCheckBox = itemView.findViewById(R.id.image_ui_cloud_edit_student_list_item_checkbox);
            memberName = itemView.findViewById(R.id.student_name);
            groupName = itemView.findViewById(R.id.group_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // getLayoutPosition maps the clicked holder back to its current list element.
            final StudentVO studentVO = memberList.get(getLayoutPosition());
            if(!memberCheckedMap.containsKey(studentVO)){
                return;
            }
            boolean isChecked = !memberCheckedMap.get(studentVO);
            boolean isOriginallyChecked = originalMemberCheckedMap.get(studentVO);
            // Students originally in the group cannot be unticked, so the click only changes state
            // for the others.
            if(!isOriginallyChecked) {
                memberCheckedMap.put(studentVO, isChecked);
                // Only this row's image is updated, with no adapter notification, so the list is
                // not rebound.
                imageCheckBox.setImageResource(isChecked ? R.drawable.hita_list_selector_selected : R.drawable.hita_list_selector_default);
            }

        }

    }

}
