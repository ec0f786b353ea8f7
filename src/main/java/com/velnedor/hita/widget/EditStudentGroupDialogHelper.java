/*
 * Shows one full-screen, non-cancelable dialog for editing who belongs to a student group, held by
 * a process-wide singleton. createDialog sorts the students so the current group comes first,
 * inserts header rows and hands the list to EditStudentListAdapter. The Save and Cancel buttons
 * report to the listener and then call closeDialog. Only one dialog exists at a time: createDialog
 * does nothing until closeDialog has cleared the field.
 */
package com.velnedor.hita.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.hita.R;
import com.velnedor.hita.ui.cloud.EditStudentListAdapter;
import com.velnedor.hita.ui.cloud.MemberListFragment;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EditStudentGroupDialogHelper implements View.OnClickListener {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static EditStudentGroupDialogHelper instance;
    private Dialog dialog;
    private EditStudentListAdapter editStudentListAdapter;
    private List<StudentVO> orderStudentList;
    private RecyclerView editStuListRecycleView;
    private MemberListFragment.AddGroupMemberDialogListenerImpl addStudentGroupDialogListener;
    private String currentGroupName;
    private Long currentGroupNo;

    public static EditStudentGroupDialogHelper getInstance() {
        if(null == instance) {
            instance = new EditStudentGroupDialogHelper();
        }
        return instance;
    }

    /**
     * Precondition: currentGroup has a non-null group name, since it is compared with equals
     * against every student. The caller's list is not changed, because orderMemberList copies it
     * into a new list before headers are inserted.
     */
    public void createDialog(
            Context context,
            StudentVO currentGroup,
            List<StudentVO> studentVOList,
            boolean createNewGroupTag,
            MemberListFragment.AddGroupMemberDialogListenerImpl listener
    ) {
        // A second call while a dialog is open is ignored, including its listener and group.
        if(null != dialog) {
            return;
        }
        currentGroupName = currentGroup.getGroupName();
        currentGroupNo = currentGroup.getGroupNo();

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_ui_edit_student_group);

        // 設置Style
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        //set content
        TextView groupNameTextView = dialog.findViewById(R.id.group_name);
        groupNameTextView.setText(currentGroupName);

        //add on click listener for button
        Button saveButton = dialog.findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        Button cancelButton = dialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);

        //list
        studentVOList = orderMemberList(studentVOList, currentGroupName);
        // Headers are inserted into the sorted copy, so the adapter sees them as ordinary rows
        // marked by the header tag.
        orderStudentList = addHeaderSection(studentVOList, currentGroupName, createNewGroupTag);

        editStudentListAdapter = new EditStudentListAdapter(context, orderStudentList, currentGroupName, currentGroupNo);
        editStudentListAdapter.notifyDataSetChanged();
        editStuListRecycleView = dialog.findViewById(R.id.edit_student_list);
        editStuListRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        editStuListRecycleView.setAdapter(editStudentListAdapter);
        dialog.show();
        // Set after show; the buttons read it only when clicked.
        addStudentGroupDialogListener = listener;
    }

    public void closeDialog() {
        if(null == dialog) {
            return;
        }

        if(dialog.isShowing()) {
            // The dialog's context wraps the one passed to createDialog, and unwrapping one level
            // is how an Activity owner is found.
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {//如果這個dialog是屬於Activity create的, 要避免關閉時windows is destroyed
                // Dismiss is skipped while the owning Activity is finishing or destroyed.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        }
        // Cleared in every case, so the next createDialog can build a new dialog even if dismiss
        // was skipped.
        this.dialog = null;
    }

    @Override
    public void onClick(View view) {
        int buttonID = view.getId();
        switch (buttonID) {
            case R.id.save_button:
                // The listener receives the adapter's edited list before the dialog is closed.
                List<StudentVO> editedMemberList = editStudentListAdapter.getEditedMemberList();
                addStudentGroupDialogListener.onConfirm(editedMemberList);
                closeDialog();
                break;
            case R.id.cancel_button:
                addStudentGroupDialogListener.onCancel();
                closeDialog();
                break;
        }
    }

    /**
     * Makes a stable split: students of the current group first, then the rest, each part in input
     * order. For example, groups [B, A, B, C] with current B give [B, B, A, C].
     */
    private List<StudentVO> orderMemberList(List<StudentVO> studentVOList, String currentGroupName) {
        List<StudentVO> orderResult = new ArrayList<>();
        for(StudentVO student : studentVOList) {
            if(currentGroupName.equals(student.getGroupName())) {
                orderResult.add(student);
            }
        }
        for(StudentVO student : studentVOList) {
            if(!currentGroupName.equals(student.getGroupName())) {
                orderResult.add(student);
            }
        }
        return orderResult;
    }

    /**
     * For a new group, only an "other" header goes before the first student of another group, and
     * if every student is in the current group no header is added. Otherwise a "current" header
     * carrying the group number goes at 0 and the "other" header goes before the first outsider,
     * so [B, B, A, C] becomes [current, B, B, other, A, C].
     */
    private List<StudentVO> addHeaderSection(List<StudentVO> studentVOList, String currentGroupName, boolean createNewGroupTag) {
        if(createNewGroupTag) {
            for (int i = 0; i < studentVOList.size(); i++) {
                if(!currentGroupName.equals(studentVOList.get(i).getGroupName())) {
                    StudentVO otherGroupHeader = new StudentVO();
                    otherGroupHeader.setGroupName(ApplicationContextUtil.getContext().getString(R.string.edit_std_group_dialog_header_other));
                    otherGroupHeader.setHeaderTag(true);
                    studentVOList.add(i   , otherGroupHeader);
                    return studentVOList;
                }
            }
        } else {
            StudentVO currentHeader = new StudentVO();
            currentHeader.setGroupName(ApplicationContextUtil.getContext().getString(R.string.edit_std_group_dialog_header_current));
            currentHeader.setHeaderTag(true);
            currentHeader.setGroupNo(currentGroupNo);
            studentVOList.add(0, currentHeader);

            // Starts at 1 to step over the header just inserted at 0; the break right after the
            // insert keeps the loop from walking the shifted list.
            for (int i=1; i < studentVOList.size(); i++) {
                if (!currentGroupName.equals(studentVOList.get(i).getGroupName())) {
                    StudentVO otherGroupHeader = new StudentVO();
                    otherGroupHeader.setGroupName(ApplicationContextUtil.getContext().getString(R.string.edit_std_group_dialog_header_other));
                    otherGroupHeader.setHeaderTag(true);
                    studentVOList.add(i, otherGroupHeader);
                    break;
                }
            }
        }
        return studentVOList;
    }
}
