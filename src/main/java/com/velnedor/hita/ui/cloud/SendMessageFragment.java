/*
 * Lets the user write a title and message for a course and send it to a recipient list built from
 * the fragment arguments. onCreateView reads the course number and message type, then fills
 * memberList with one member id or with an array of ids; any other type leaves the list empty.
 * onActivityCreated installs the toolbar with the send icon, then caps both fields and focuses the
 * title. Tapping send shows a loading dialog and runs SendMessageAsyncTask off the main thread.
 * Success clears both fields, and either outcome closes the dialog and shows a toast.
 */
package com.velnedor.hita.ui.cloud;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velnedor.hita.R;
import com.velnedor.hita.cloud.async.AsyncBackListener;
import com.velnedor.hita.cloud.async.SendMessageAsyncTask;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for send message.
 */
public class SendMessageFragment extends UIFragment {
    private Long courseNo;
    private Long memberID;
    private EditText editContentText;
    private EditText editTitleText;
    private String messageType = "";
    /**
     * Recipient member ids read from the arguments and passed unchanged to each send.
     */
    private List<Long> memberList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // The creator must supply the arguments Bundle. Bundle.getLong gives 0 when course_no is
        // absent.
        courseNo = getArguments().getLong("course_no");
        messageType = getArguments().getString("MESSAGE_TYPE_KEY");
        if("MESSAGE_TYPE_STUDENT".equals(messageType)){
            //Only send to one student.
            memberID = getArguments().getLong("MESSAGE_MEMBER_ID_KEY");
            memberList.add(memberID);
        }else if("MESSAGE_TYPE_STUDENT_LIST".equals(messageType)){
            // The list type expects a long array under MESSAGE_MEMBER_ID_LIST_KEY; each id is
            // boxed into memberList.
            for(long item : getArguments().getLongArray("MESSAGE_MEMBER_ID_LIST_KEY")){
                memberList.add(item);
            }
        }
        return layoutInflater.inflate(R.layout.fragment_ui_main_send_message, viewGroup, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LayoutParameter layoutParameter = getLayoutParameterCopy();
        layoutParameter.title = getResources().getString(R.string.send_message_label);
        // The toolbar view is built before setLayoutParameter and refreshActivityLayout, so the
        // refreshed toolbar already holds the send and attach icons.
        layoutParameter.toolbarOverlapRightView = initView();
        setLayoutParameter(layoutParameter);
        refreshActivityLayout();
        // The fields are looked up here because getView() returns the inflated layout only after
        // onCreateView has returned.
        editContentText = (EditText) getView().findViewById(R.id.edit_message);
        // Setting filters replaces any filters from the layout. Content is capped at 200
        // characters and the title at 80.
        editContentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        editTitleText = (EditText) getView().findViewById(R.id.edit_title);
        editTitleText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
        editTitleText.requestFocus();
    }

    //Layout management.
    /**
     * Initializes the layout of this class's toolbar widgets.
     * @return The assigned widget container.
     */
    private View initView() {
        RelativeLayout relativelayoutContainer = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_ui_main_message_layout, null);
        ImageView imageSendMessage = (ImageView) relativelayoutContainer.findViewById(R.id.send_message);
        imageSendMessage.setScaleX(0.8f);
        imageSendMessage.setScaleY(0.8f);
        imageSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens before the task starts and closes in both callbacks, so it
                // stays up until the send finishes.
                LoadingDialogHelper.getInstance().createDialog(SendMessageFragment.this.getActivity(), getResources().getString(R.string.send_message_loading));
                // The reply can come after this screen is gone, so it speaks through the
                // application context.
                final Context appContext = ApplicationContextUtil.getContext();
                // Title and content are read at tap time, so each tap sends whatever text the
                // fields hold then.
                SendMessageAsyncTask sendMessageAsyncTask = new SendMessageAsyncTask(courseNo, editTitleText.getText().toString(), editContentText.getText().toString(), memberList, new AsyncBackListener<Boolean>() {
                    @Override
                    public void onSyncSuccess(Boolean o) {
                        LoadingDialogHelper.getInstance().closeDialog();
                        // The fields are cleared only on success, so after a failure the text
                        // stays for another try.
                        editTitleText.setText("");
                        editContentText.setText("");
                        Toast.makeText(appContext, appContext.getString(R.string.send_message_success), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSyncFailed(Exception e) {
                        LoadingDialogHelper.getInstance().closeDialog();
                        Toast.makeText(appContext, appContext.getString(R.string.send_message_fail), Toast.LENGTH_SHORT).show();
                    }
                });
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                sendMessageAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        });
        // The attach icon is scaled the same way as the send icon.
        ImageView imageAttach = (ImageView) relativelayoutContainer.findViewById(R.id.attach);
        imageAttach.setScaleX(0.8f);
        imageAttach.setScaleY(0.8f);
        return relativelayoutContainer;
    }
}
