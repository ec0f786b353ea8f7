/*
 * Shows the student roster of one course in a RecyclerView and lets the user sort it, message
 * members, edit seat numbers and groups, and upload a member's photo. Rows come from the local
 * database through IES3DataHandler and are refreshed by StudentAsyncTask. Every sort or edit
 * re-sorts them into sortStudentList and hands that list to a newly built MemberListAdapter. The
 * manage menu sets actionMode and listMode; the action button then checks and sends the edited
 * rows through SendEditedStudentListAsyncTask, and the cancel button resets the mode and syncs
 * again. A photo upload runs the camera, then HiTACropActivity with request code 301, then
 * UploadStudentHeadAsyncTask, tied to one member through the static studentVO and the two
 * actionDialog id fields.
 */
package com.velnedor.hita.ui.cloud;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.StudentVO;
import com.velnedor.hita.DetailActivity;
import com.velnedor.hita.R;
import com.velnedor.hita.cloud.async.AsyncBackListener;
import com.velnedor.hita.cloud.async.SendEditedStudentListAsyncTask;
import com.velnedor.hita.cloud.async.StudentAsyncTask;
import com.velnedor.hita.cloud.async.UploadStudentHeadAsyncTask;
import com.velnedor.hita.ui.main.CloudCourseDataContainerFragment;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.HiTACropActivity;
import com.velnedor.hita.util.StringReplaceParamUtil;
import com.velnedor.hita.util.WrapContentLinearLayoutManager;
import com.velnedor.hita.widget.EditStudentGroupDialogHelper;
import com.velnedor.hita.widget.OnIESEditItemSelectedListener;
import com.cydario.camera.ui.Camera;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements Camera.Callback so that the camera's single shot returns its picture paths to
 * callback(), which starts the crop step.
 */
public class MemberListFragment extends Fragment implements Camera.Callback {

    /**
     * Values of actionMode, set by the manage menu and read by the action button; actionMode
     * starts at 0, which matches none of them, so the action's switch does nothing until a menu
     * item is chosen.
     */
    private static final int SEND_EMSG = 1;
    private static final int EDIT_ID = 2;
    private static final int EDIT_GROUP = 3;
    /**
     * Values of listSortMode. Group mode puts header rows into sortStudentList and seat mode has
     * none, so code that sorts or sends rows strips headers first.
     */
    private static final int LIST_SORT_MODE_GROUP = 1;
    private static final int LIST_SORT_MODE_SEAT = 2;


    /**
     * Values of listMode. switchMode colors the buttons by it, the action button acts only in
     * SELECT_AFTER, and the cancel button acts only outside NORMAL.
     */
    public static final int LIST_MODE_NORMAL = 0;
    public static final int LIST_MODE_SELECT_BEFORE = 1;
    public static final int LIST_MODE_SELECT_AFTER = 2;
    private int colorActive;
    private int colorInActive;


    private RecyclerView memberListRecycleView;
    private MemberListAdapter memberListAdapter;

    private AppCompatTextView memberListAction;
    private AppCompatTextView memberListCancel;
    private AppCompatTextView memberListManage;
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Course whose roster is shown. It is read from the fragment arguments and widened to long for
     * every database and network call.
     */
    private int fromCourseListCourseNo;
    private int listMode;
    private int listSortMode = LIST_SORT_MODE_SEAT;
    private int actionMode = 0;

    /**
     * Rows last read from the database for this course, before any sorting.
     */
    private List<StudentVO> oriStudentList;
    /**
     * List shown by the current adapter and edited in place by the edit dialogs. In group sort it
     * also holds header rows.
     */
    private List<StudentVO> sortStudentList;
    private boolean isCurrentSemester;
    private boolean isModSeatNo;

    private CloudListActionDialog cloudListActionDialog;

    /**
     * Row whose action dialog was opened last. onShowActionMenu sets it and the upload success
     * callback reads it to refresh that row's photo.
     */
    public static StudentVO studentVO;

    /**
     * Camera picture and crop output file, both in the cache directory and both added to
     * imageFileList so they are deleted later.
     */
    private File inputFile;
    private File tempTargetFile;

    /**
     * Temporary image files, deleted at the start of each sync and when the fragment is destroyed.
     */
    private ArrayList<File> imageFileList = new ArrayList<>();

    /**
     * Course and member of the row whose single-member action dialog was opened last; the photo
     * upload is sent for these ids.
     */
    private long actionDialogSelectCourseNo;
    private long actionDialogSelectMemberID;
    private FloatingActionButton addGroupFAB;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ui_cloud_member_list, container, false);
        memberListRecycleView = view.findViewById(R.id.member_list_recycle_view);
        addGroupFAB = view.findViewById(R.id.add_group);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, the course number and both flags keep their defaults of 0 and false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromCourseListCourseNo = bundle.getInt(CloudCourseDataContainerFragment.ARGUMENT_COURSE_NO);
            isCurrentSemester = bundle.getBoolean(CloudCourseDataContainerFragment.ARGUMENT_ISCURRENT_FLAG);
            isModSeatNo = bundle.getBoolean(CloudCourseDataContainerFragment.ARGUMENT_MOD_SEAT_NO);
        }

        // The two colors must be read before switchMode below, which paints the labels with them.
        if (getContext() != null) {
            colorActive = ContextCompat.getColor(getContext(), R.color.AppTheme_Ui_Cloud_MemberList_Button_Active);
            colorInActive = ContextCompat.getColor(getContext(), R.color.AppTheme_Ui_Cloud_MemberList_Button_InActive);
        }
        /** swipe_refresh **/
        mSwipeLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull-to-refresh keeps the sort the user last chose.
                        syncIES(listSortMode);
                    }
                });
        mSwipeLayout.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_red_dark,
                android.R.color.holo_purple,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light);

        int spinnerColor = Color.parseColor("#AAEEEEEE");
        mSwipeLayout.setProgressBackgroundColorSchemeColor(spinnerColor);

        // The first server fetch uses seat order. onResume fills the list from the database in the
        // meantime.
        syncIES(LIST_SORT_MODE_SEAT);

        // switchMode finds its own views, so it works here even though the label fields are
        // assigned further down.
        switchMode(LIST_MODE_NORMAL);

        // Sorting is offered only for the current semester. Otherwise the sort label is greyed and
        // gets no click listener.
        if (isCurrentSemester) {
            getView().findViewById(R.id.text_ui_cloud_member_list_select).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showSortPopupMenu(view);
                }

            });
        } else {
            TextView memberListSort = getView().findViewById(R.id.text_ui_cloud_member_list_select);
            memberListSort.setTextColor(getResources().getColor(R.color.AppTheme_Ui_Cloud_MemberList_Button_InActive));
        }

        memberListAction = (AppCompatTextView) getView().findViewById(R.id.text_ui_cloud_member_list_action);
        memberListAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The action runs only in SELECT_AFTER. The edit items set that mode at once, and
                // in message mode onSelectedChanged sets it only while at least one row is
                // checked, so the first selected row can be read below.
                if (listMode != LIST_MODE_SELECT_AFTER) {
                    return;
                }

                boolean duplicatedFlag = false;
                switch (actionMode) {
                    case SEND_EMSG:
                        List<StudentVO> studentVOS = memberListAdapter.getSelectedMemberList();
                        // The course number of the first selected row is used for the whole
                        // message.
                        long selectCourseNo = studentVOS.get(0).getCourseNo();

                        sendByMemberIdList(selectCourseNo, studentVOS);
                        memberListAdapter.setShowCheckBox(false);
                        break;
                    case EDIT_ID:
                        // The keyboard is hidden first, because seat numbers are typed into the
                        // rows.
                        InputMethodManager imm = (InputMethodManager)
                                getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        // Seat numbers must be unique and between 1 and 998. For example, seats 3,
                        // 3 and 5 put 3 into the duplicate set when it is seen the second time,
                        // both rows with 3 are marked invalid, and the row with 5 stays valid.
                        List<StudentVO> dataList = memberListAdapter.getAllMemberList();
                        Set<Long> checkedNumberSet = new HashSet<Long>();
                        Set<Long> duplicatedNumberSet = new HashSet<Long>();

                        // 檢查重複號碼
                        for (StudentVO s : dataList) {
                            Long checkNumd = s.getSeatNo();
                            if (checkedNumberSet.contains(checkNumd)) {
                                duplicatedNumberSet.add(checkNumd);
                                duplicatedFlag = true;
                            } else {
                                checkedNumberSet.add(checkNumd);
                            }
                        }
                        // Every flag is reset here, so rows corrected since the last failed save
                        // lose their mark.
                        for (StudentVO s : dataList) {
                            if (duplicatedNumberSet.contains(s.getSeatNo())) {
                                s.setInvalid(true);
                            } else {
                                s.setInvalid(false);
                            }
                        }
                        // The range check runs last and can only add marks: a seat of 0 or 999 is
                        // marked even if it is unique, and it also blocks the send.
                        for (StudentVO s : dataList) {
                            if (s.getSeatNo() > 0 && s.getSeatNo() < 999) {
                                continue;
                            }
                            duplicatedFlag = true;
                            s.setInvalid(true);
                        }

                        // When any row is invalid, the adapter is rebuilt over the same rows so
                        // the marks show and the seat fields stay editable. Nothing is sent and
                        // the edit mode stays open.
                        if (duplicatedFlag) {
                            memberListRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                            memberListAdapter = new MemberListAdapter(
                                    getActivity(),
                                    dataList,
                                    new MemberListInteractionListenerImpl(),
                                    isCurrentSemester);
                            memberListRecycleView.setAdapter(memberListAdapter);
                            memberListAdapter.notifyDataSetChanged();
                            memberListAdapter.setShowModifiedId(true);
                        } else {
                            memberListAdapter.setShowModifiedId(false);
                            // Headers are removed before sending; edit_id sorted by seat, so
                            // normally there are none to remove.
                            executeIESApiEditStudent(removeHeaderSection(dataList));
                        }
                        break;
                    // Group edits were made on the adapter's rows, and all of them are sent except
                    // the headers.
                    case EDIT_GROUP:
                        memberListAdapter.setShowModifiedGroup(false);
                        List<StudentVO> infodataList = memberListAdapter.getAllMemberList();
                        executeIESApiEditStudent(removeHeaderSection(infodataList));
                        break;
                }
                // After a send, or when no action matched, the screen goes back to normal mode.
                // When seats were invalid, the edit controls stay as they are for correction.
                if (!duplicatedFlag) {
                    addGroupFAB.hide();
                    switchMode(LIST_MODE_NORMAL);
                    memberListManage.setVisibility(View.VISIBLE);
                    memberListCancel.setVisibility(View.GONE);
                    memberListAction.setVisibility(View.GONE);
                    mSwipeLayout.setEnabled(true);
                }
            }

        });

        memberListCancel = (AppCompatTextView) getView().findViewById(R.id.text_ui_cloud_member_list_cancel);
        memberListCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancel has nothing to undo in normal mode.
                if (listMode == LIST_MODE_NORMAL) {
                    return;
                }

                addGroupFAB.hide();

                switchMode(LIST_MODE_NORMAL);

                memberListAdapter.setShowCheckBox(false);
                memberListAdapter.setShowModifiedId(false);
                memberListAdapter.setShowModifiedGroup(false);
                memberListManage.setVisibility(View.VISIBLE);
                memberListCancel.setVisibility(View.GONE);
                memberListAction.setVisibility(View.GONE);
                mSwipeLayout.setEnabled(true);

                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                // Syncs again so the rows edited on screen are replaced by fresh data in the
                // current sort.
                syncIES(listSortMode);
            }

        });

        memberListManage = (AppCompatTextView) getView().findViewById(R.id.text_ui_cloud_member_list_manage);
        memberListManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showManagePopupMenu(view);
            }
        });

        // The add-group button is shown only while groups are being edited.
        addGroupFAB.hide();
        addGroupFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's default name is worked out from the rows currently shown.
                showAddGroupDialog(new AddGroupDialogListenerImpl(), memberListAdapter.getAllMemberList());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume shows the database copy at once, always in seat order, without waiting for
        // the network.
        oriStudentList = IES3DataHandler.getInstance().selectDBStudentByCourse((long) fromCourseListCourseNo);
        sortStdListBySeatNo(oriStudentList);
    }

    /**
     * Sync data from IES service.
     */
    private void syncIES(final int SORT_MODE) {
        // Each sync first deletes the temporary photos of earlier uploads.
        deleteAllImageFile();

        mSwipeLayout.setRefreshing(true);

        // Not raw: a raw task hands doInBackground an Object[] where it expects Void[].
        StudentAsyncTask<?> studentAsyncTask = new StudentAsyncTask<>(
                (long) fromCourseListCourseNo,
                new AsyncBackListener<List<StudentVO>>() {

                    @Override
                    public void onSyncSuccess(List<StudentVO> data) {
                        mSwipeLayout.setRefreshing(false);

                        // Only a non-empty result replaces the list, and the rows then shown are
                        // read from the database rather than taken from data. An empty or null
                        // result keeps the current rows.
                        if (data != null && data.size() != 0) {
                            // 更新 oriStudentList List
                            oriStudentList = IES3DataHandler.getInstance().selectDBStudentByCourse((long) fromCourseListCourseNo);
                            // The list is re-sorted by the mode passed in when the sync began; any
                            // other value leaves the old adapter in place.
                            if (SORT_MODE == LIST_SORT_MODE_GROUP) {
                                sortStdListByGroupNo(oriStudentList);
                            } else if (SORT_MODE == LIST_SORT_MODE_SEAT) {
                                sortStdListBySeatNo(oriStudentList);
                            }
                        }
                    }

                    @Override
                    public void onSyncFailed(Exception e) {
                        Toast.makeText(getContext(),
                                getResources().getString(R.string.hita_network_error),
                                Toast.LENGTH_SHORT).show();
                        mSwipeLayout.setRefreshing(false);
                    }

                });

        studentAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Opens the single-member dialog with the text and image items. It records the member's course
     * and id, which onActivityResult later uses for the upload.
     */
    private void showActionDialog(StudentVO studentVO) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        actionDialogSelectCourseNo = studentVO.getCourseNo();
        actionDialogSelectMemberID = studentVO.getMemberId();
        String titleName = studentVO.getName();

        CloudListActionDialogItemAdapter cloudListActionDialogItemAdapter = new CloudListActionDialogItemAdapter(context,
                OnIESEditItemSelectedListener.STUDENT_EDIT_TEXT_ID,
                OnIESEditItemSelectedListener.STUDENT_EDIT_IMAGE_ID);
        cloudListActionDialogItemAdapter.setOnItemSelectedListener(
                new CloudListActionDialogItemSelectedListenerImpl(actionDialogSelectCourseNo,
                        actionDialogSelectMemberID));

        cloudListActionDialog = new CloudListActionDialog(context,
                R.drawable.hita_list_enote,
                titleName,
                cloudListActionDialogItemAdapter);

        cloudListActionDialog.show();
    }

    /**
     * Dialog for a selection of rows. Its title fills member_count with the number of selected
     * rows, and its listener is built in list mode.
     */
    private void showActionDialog(
            long selectCourseNo,
            List<StudentVO> selectMemberList) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        String selectedMemberCount = "" + selectMemberList.size();
        String titleName = StringReplaceParamUtil.replaceParamValue(
                getResources().getString(R.string.member_list_action_dialog_title),
                new String[][]{{"member_count", selectedMemberCount}});
        CloudListActionDialogItemAdapter cloudListActionDialogItemAdapter = new CloudListActionDialogItemAdapter(context,
                OnIESEditItemSelectedListener.STUDENT_EDIT_TEXT_ID,
                OnIESEditItemSelectedListener.STUDENT_EDIT_IMAGE_ID);
        cloudListActionDialogItemAdapter.setOnItemSelectedListener(
                new CloudListActionDialogItemSelectedListenerImpl(selectCourseNo,
                        selectMemberList));

        cloudListActionDialog = new CloudListActionDialog(context,
                R.drawable.hita_list_enote,
                titleName,
                cloudListActionDialogItemAdapter);

        cloudListActionDialog.show();
    }

    /**
     * Handles a choice in the action dialog. sendMode records which constructor built it, and that
     * decides which items act.
     */
    private class CloudListActionDialogItemSelectedListenerImpl implements OnIESEditItemSelectedListener {

        private long selectCourseNo;
        private long selectMemberID;
        private List<StudentVO> selectMemberList;

        private static final int SEND_MODE_MEMBER_ID = 1;
        private static final int SEND_MODE_MEMBER_ID_LIST = 2;

        private int sendMode = 0;

        CloudListActionDialogItemSelectedListenerImpl(
                long selectCourseNo,
                long selectMemberID) {

            this.selectCourseNo = selectCourseNo;
            this.selectMemberID = selectMemberID;
            sendMode = SEND_MODE_MEMBER_ID;
        }

        CloudListActionDialogItemSelectedListenerImpl(
                long selectCourseNo,
                List<StudentVO> selectMemberList) {

            this.selectCourseNo = selectCourseNo;
            this.selectMemberList = selectMemberList;
            sendMode = SEND_MODE_MEMBER_ID_LIST;
        }

        @Override
        public void OnItemSelected(@StringRes int textResID) {
            if (getContext() == null) {
                return;
            }
            cloudListActionDialog.dismiss();

            // Sending a message acts only in single-member mode; a listener built in list mode
            // ignores this item.
            if (textResID == R.string.edit_send_message) {
                if (sendMode == SEND_MODE_MEMBER_ID) {
                    sendByMemberId(selectCourseNo, selectMemberID);
                }
            } else if (textResID == R.string.edit_upload_picture) {

                // The upload item opens the camera for one shot saved as a new time-stamped png in
                // the cache; the result comes back through callback.
                Camera.Options options = new Camera.Options();
                options.setCameraMode(1);
                options.setPictureUri(Uri.fromFile(new File(getActivity().getCacheDir(), System.currentTimeMillis() + ".png")).getPath());
                Camera.singleShot(getActivity(), options, MemberListFragment.this);
            }
        }
    }

    /**
     * Stores the mode and colors the sort, action and cancel labels. Normal lights only sort,
     * select-before lights only cancel, and select-after lights action and cancel. It does nothing
     * once the view is gone.
     */
    private void switchMode(int mode) {
        if (getView() == null) {
            return;
        }

        AppCompatTextView memberListSort = (AppCompatTextView) getView().findViewById(R.id.text_ui_cloud_member_list_select);
        AppCompatTextView memberListAction = (AppCompatTextView) getView().findViewById(R.id.text_ui_cloud_member_list_action);
        AppCompatTextView memberListCancel = (AppCompatTextView) getView().findViewById(R.id.text_ui_cloud_member_list_cancel);

        listMode = mode;

        if (mode == LIST_MODE_NORMAL) {
            memberListSort.setTextColor(colorActive);
            memberListAction.setTextColor(colorInActive);
            memberListCancel.setTextColor(colorInActive);
        } else if (mode == LIST_MODE_SELECT_BEFORE) {
            memberListSort.setTextColor(colorInActive);
            memberListAction.setTextColor(colorInActive);
            memberListCancel.setTextColor(colorActive);
        } else if (mode == LIST_MODE_SELECT_AFTER) {
            memberListSort.setTextColor(colorInActive);
            memberListAction.setTextColor(colorActive);
            memberListCancel.setTextColor(colorActive);
        }
    }

    /**
     * Deletes each recorded file, then starts a new empty list.
     */
    private void deleteAllImageFile() {
        if (imageFileList == null || imageFileList.size() == 0) {
            return;
        }
        for (int i = 0; i < imageFileList.size(); i++) {
            imageFileList.get(i).delete();
        }
        imageFileList = new ArrayList<>();
    }

    @Override
    public void callback(List<String> list) {

        // Cropping starts only when exactly one path comes back; a null result or several paths do
        // nothing.
        boolean f1 = list != null;
        boolean f2 = f1 && list.size() == 1;


        if (f1 & f2) {
            inputFile = new File(list.get(0));
            imageFileList.add(inputFile);
            // The crop output goes to a separate new time-stamped file, so the camera picture is
            // not overwritten.
            tempTargetFile = new File(getActivity().getCacheDir(), System.currentTimeMillis() + ".png");
            imageFileList.add(tempTargetFile);

            Uri inputUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                inputUri = FileProvider.getUriForFile(
                        getActivity().getApplicationContext(),
                        "com.velnedor.hita.provider", inputFile);
            } else {
                inputUri = Uri.fromFile(inputFile);
            }
            Uri outputUri = Uri.fromFile(tempTargetFile);

            // The crop options use the uCrop extra keys: a square aspect ratio and a result of at
            // most 300 by 300 pixels. The result comes back to onActivityResult with request code
            // 301.
            Intent intent = new Intent(getActivity(), HiTACropActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
            bundle.putInt("com.yalantis.ucrop.MaxSizeX", 300);
            bundle.putInt("com.yalantis.ucrop.MaxSizeY", 300);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
            intent.putExtras(bundle);
            startActivityForResult(intent, 301);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 301) {
            // Any crop result closes the action dialog first.
            cloudListActionDialog.dismiss();
            if (resultCode == Activity.RESULT_OK) {
                // Splits the crop output path at its last slash. For /cache/a.png the directory is
                // /cache/, keeping the slash, and the name is a.png.
                String targetDir = tempTargetFile.getPath().replace(tempTargetFile.getPath().substring(tempTargetFile.getPath().lastIndexOf("/") + 1), "");
                String targetFileName = tempTargetFile.getPath().substring(tempTargetFile.getPath().lastIndexOf("/") + 1);

                // The cropped image is uploaded for the course and member recorded when the action
                // dialog was opened.
                UploadStudentHeadAsyncTask uploadStudentHeadAsyncTask =
                        new UploadStudentHeadAsyncTask(
                                targetDir, targetFileName,
                                actionDialogSelectCourseNo,
                                actionDialogSelectMemberID,
                                new AsyncBackListener() {
                                    @Override
                                    public void onSyncSuccess(Object data) {
                                        // The static studentVO is the row whose action menu was
                                        // opened last. It and the two actionDialog ids tie this
                                        // upload to that member.
                                        memberListAdapter.setInputfile(tempTargetFile, studentVO);
                                        Toast.makeText(getActivity(), getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSyncFailed(Exception e) {
                                        Toast.makeText(getActivity(), getResources().getString(R.string.upload_fail), Toast.LENGTH_SHORT).show();
                                    }

                                });
                uploadStudentHeadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if (resultCode == 0) {
                // Result 0 is Activity.RESULT_CANCELED, meaning the crop screen was left without a
                // picture.
                Toast.makeText(getActivity(), getResources().getString(R.string.crop_cancle), Toast.LENGTH_SHORT).show();
            } else if (resultCode == 401) {
                // Result 401 from the crop screen starts a new camera shot with the same options
                // as the upload item.
                Camera.Options options = new Camera.Options();
                options.setCameraMode(1);
                options.setPictureUri(Uri.fromFile(new File(getActivity().getCacheDir(), System.currentTimeMillis() + ".png")).getPath());
                Camera.singleShot(getActivity(), options, MemberListFragment.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Temporary photos are also removed when the fragment is destroyed.
        deleteAllImageFile();
    }

    /**
     * Adapter callbacks. Each rebuilt adapter gets a new instance, and every instance works on
     * this fragment's fields.
     */
    private class MemberListInteractionListenerImpl implements MemberListInteractionListener {

        @Override
        public void onShowActionMenu(StudentVO studentVO) {
            MemberListFragment.studentVO = studentVO;
            showActionDialog(studentVO);
        }

        @Override
        public void onSelectedChanged() {
            List<StudentVO> dataList = memberListAdapter.getSelectedMemberList();
            // Checking any row activates the action label, and unchecking the last one deactivates
            // it again.
            int mode = (dataList.size() > 0) ? LIST_MODE_SELECT_AFTER : LIST_MODE_SELECT_BEFORE;
            switchMode(mode);
        }

        @Override
        public void onEditGroupName(StudentVO studentVO) {
            showEditGroupNameDialog(studentVO.getGroupName(), new EditGroupNameDialogListenerImpl());
        }

        @Override
        public void onAddGroupMember(StudentVO studentVO) {
            // Header rows are dropped and the rest put in seat order before the member picker gets
            // them. sortStudentList stays without headers until the picker's result regroups it.
            sortStudentList = sortBySeatNo(removeHeaderSection(sortStudentList));
            EditStudentGroupDialogHelper.getInstance().createDialog(getActivity(), studentVO, sortStudentList, false, new AddGroupMemberDialogListenerImpl());
        }
    }

    /**
     * Checks the current sort in the menu, item 0 for seat order and item 1 for group order, and
     * re-sorts sortStudentList by the item picked.
     */
    private void showSortPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.sort_course_menu, popupMenu.getMenu());
        if (listSortMode == LIST_SORT_MODE_SEAT) {
            popupMenu.getMenu().getItem(0).setChecked(true);
        } else {
            popupMenu.getMenu().getItem(1).setChecked(true);
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.sort_by_group:
                        menuItem.setChecked(true);
                        // sortStdListByGroupNo sets listSortMode itself.
                        sortStdListByGroupNo(sortStudentList);
                        break;
                    case R.id.sort_by_seat:
                        listSortMode = LIST_SORT_MODE_SEAT;
                        menuItem.setChecked(true);
                        sortStdListBySeatNo(sortStudentList);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    /**
     * isModSeatNo picks which of the two menu resources is inflated. Each item hides the manage
     * label, shows the action and cancel labels, and turns off pull-to-refresh, since a sync would
     * rebuild the adapter over the rows being edited.
     */
    private void showManagePopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        if (isModSeatNo) {
            popupMenu.getMenuInflater().inflate(R.menu.manage_menu, popupMenu.getMenu());
        } else {
            popupMenu.getMenuInflater().inflate(R.menu.manage_menu_without_seat_no, popupMenu.getMenu());
        }
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.send_message:
                        actionMode = SEND_EMSG;
                        memberListAction.setText(ApplicationContextUtil.getContext().getResources().getString(R.string.member_list_button_send_emsg));
                        memberListAction.setVisibility(View.VISIBLE);
                        memberListCancel.setVisibility(View.VISIBLE);
                        memberListManage.setVisibility(View.GONE);
                        mSwipeLayout.setEnabled(false);
                        // Checkboxes appear, and the action label stays inactive until
                        // onSelectedChanged sees a checked row.
                        if (listMode == LIST_MODE_NORMAL) {
                            switchMode(LIST_MODE_SELECT_BEFORE);
                            memberListAdapter.setShowCheckBox(true);
                        }
                        break;

                    case R.id.edit_id:
                        actionMode = EDIT_ID;
                        // Seat editing starts from seat order, with no header rows, and the save
                        // action is active at once.
                        sortStdListBySeatNo(sortStudentList);
                        memberListAction.setText(ApplicationContextUtil.getContext().getString(R.string.member_list_button_save));
                        memberListAction.setVisibility(View.VISIBLE);
                        memberListCancel.setVisibility(View.VISIBLE);
                        memberListManage.setVisibility(View.GONE);
                        mSwipeLayout.setEnabled(false);
                        if (listMode == LIST_MODE_NORMAL) {
                            switchMode(LIST_MODE_SELECT_AFTER);
                            memberListAdapter.setShowModifiedId(true);
                        }
                        break;
                    case R.id.edit_group:
                        actionMode = EDIT_GROUP;
                        addGroupFAB.show();
                        // Group editing shows the groups with headers and the add-group button,
                        // and the save action is active at once.
                        sortStdListByGroupNo(sortStudentList);
                        memberListAction.setText(ApplicationContextUtil.getContext().getString(R.string.member_list_button_save));
                        memberListAction.setVisibility(View.VISIBLE);
                        memberListCancel.setVisibility(View.VISIBLE);
                        memberListManage.setVisibility(View.GONE);
                        mSwipeLayout.setEnabled(false);
                        if (listMode == LIST_MODE_NORMAL) {
                            switchMode(LIST_MODE_SELECT_AFTER);
                            memberListAdapter.setShowModifiedGroup(true);
                        }
                        break;

                    default:
                        break;
                }

                return true;
            }
        });

        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }

    /**
     * Packs the selected member ids into a long array and opens DetailActivity with fragment_id 4
     * and the student-list message type.
     */
    private void sendByMemberIdList(
            long selectCourseNo,
            List<StudentVO> selectMemberList) {

        if (getContext() == null) {
            return;
        }

        // send message to the selected members
        long[] selectMemberList_ary = new long[selectMemberList.size()];
        for (int i = 0; i < selectMemberList.size(); i++) {
            selectMemberList_ary[i] = selectMemberList.get(i).getMemberId();
        }

        Bundle bundle = new Bundle();
        bundle.putInt("fragment_id", 4);
        bundle.putLong("course_no", selectCourseNo);
        bundle.putLongArray("MESSAGE_MEMBER_ID_LIST_KEY", selectMemberList_ary);
        bundle.putString("MESSAGE_TYPE_KEY", "MESSAGE_TYPE_STUDENT_LIST");

        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Same as the list version, but for one member id and the single-student message type.
     */
    private void sendByMemberId(long selectCourseNo, long selectMemberID) {
        if (getContext() == null) {
            return;
        }

        // send message to a single member
        Bundle bundle = new Bundle();
        bundle.putLong("MESSAGE_MEMBER_ID_KEY", selectMemberID);
        bundle.putInt("fragment_id", 4);
        bundle.putLong("course_no", selectCourseNo);
        bundle.putString("MESSAGE_TYPE_KEY", "MESSAGE_TYPE_STUDENT");

        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    /**
     * Sorts a copy, so the list passed in is not reordered. Collections.sort is stable, so rows
     * with equal group numbers keep their incoming order.
     */
    private List<StudentVO> sortByGroupNo(List<StudentVO> studentVOList) {
        ArrayList<StudentVO> sortedList = new ArrayList<>(studentVOList);
        Collections.sort(sortedList, new Comparator<StudentVO>() {
            @Override
            public int compare(StudentVO s1, StudentVO s2) {
                return s1.getGroupNo().compareTo(s2.getGroupNo());
            }
        });
        return sortedList;
    }

    /**
     * Same as sortByGroupNo, but compares seat numbers.
     */
    private List<StudentVO> sortBySeatNo(List<StudentVO> studentVOList) {
        ArrayList<StudentVO> sortedList = new ArrayList<>(studentVOList);
        Collections.sort(sortedList, new Comparator<StudentVO>() {
            @Override
            public int compare(StudentVO s1, StudentVO s2) {
                return s1.getSeatNo().compareTo(s2.getSeatNo());
            }
        });
        return sortedList;
    }

    /**
     * Strips headers from the given list in place, sorts by seat, then sorts stably by group so
     * each group stays in seat order, and adds headers. For example, rows (group 2, seat 1), (1,
     * 5) and (1, 3) become group 1 with seats 3 and 5, then group 2 with seat 1.
     */
    private void sortStdListByGroupNo(List<StudentVO> studentVOList) {
        listSortMode = LIST_SORT_MODE_GROUP;
        // Each re-sort replaces both the layout manager and the adapter instead of updating the
        // old adapter.
        memberListRecycleView.removeAllViews();
        memberListRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sortStudentList = sortByGroupNo(sortBySeatNo(removeHeaderSection(studentVOList)));
        sortStudentList = addHeaderSection(sortStudentList);
        memberListAdapter = new MemberListAdapter(
                getActivity(),
                sortStudentList,
                new MemberListInteractionListenerImpl(),
                isCurrentSemester);
        memberListRecycleView.setAdapter(memberListAdapter);
        memberListAdapter.notifyDataSetChanged();
    }

    /**
     * Seat order without header rows; it also switches listSortMode back to seat mode.
     */
    private void sortStdListBySeatNo(List<StudentVO> studentVOList) {
        listSortMode = LIST_SORT_MODE_SEAT;
        memberListRecycleView.removeAllViews();
        memberListRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sortStudentList = sortBySeatNo(removeHeaderSection(studentVOList));
        memberListAdapter = new MemberListAdapter(
                getActivity(),
                sortStudentList,
                new MemberListInteractionListenerImpl(),
                isCurrentSemester);
        memberListRecycleView.setAdapter(memberListAdapter);
        memberListAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts a header row, carrying the group name and number, in front of each run of rows whose
     * group name differs from the row before. The list is changed in place: the insert at i moves
     * the original row to i + 1, where its name now matches lastGroupName and it is passed over.
     * Names A, A, B become header A, A, A, header B, B.
     */
    private List<StudentVO> addHeaderSection(List<StudentVO> studentVOList) {
        String lastGroupName = "";
        String groupNameStr;
        for (int i = 0; i < studentVOList.size(); i++) {
            if (!lastGroupName.equals(studentVOList.get(i).getGroupName())) {
                groupNameStr = studentVOList.get(i).getGroupName();
                Long groupNo = studentVOList.get(i).getGroupNo();
                lastGroupName = groupNameStr;
                StudentVO studentVO = new StudentVO();
                studentVO.setGroupName(groupNameStr);
                studentVO.setGroupNo(groupNo);
                studentVO.setHeaderTag(true);
                studentVOList.add(i, studentVO);
            }
        }
        return studentVOList;
    }

    /**
     * Removes rows flagged as headers in place through the iterator, which avoids
     * ConcurrentModificationException, and returns the same list.
     */
    private List<StudentVO> removeHeaderSection(List<StudentVO> studentVOList) {
        Iterator<StudentVO> iterator = studentVOList.iterator();
        while (iterator.hasNext()) {
            StudentVO dep = iterator.next();
            if (dep.isHeaderTag()) {
                iterator.remove();
            }
        }
        return studentVOList;
    }

    /**
     * Suggests a group name. For each i from 1 to 20, if some row has the formatted name for i,
     * the default becomes the name for i + 1. With the names for 1 and 3 present, the default is
     * the name for 4; names past 20 are not checked.
     */
    private void showAddGroupDialog(AddGroupDialogListenerImpl listener, List<StudentVO> memberList) {
        // 產生預設群組名稱 [1]
        String temp = String.format(getActivity().getResources().getString(R.string.member_group_name_string), 1);
        // 如果有已存在的群組名稱，預設名稱就會是下一個編號
        if (memberList != null && memberList.size() != 0) {
            List<String> exsitingNameList = new ArrayList<>();
            for (int i = 1; i <= 20; i++) {
                for (StudentVO s : memberList) {
                    if (s.getGroupName().equals(String.format(getActivity().getResources().getString(R.string.member_group_name_string), i))) {
                        temp = String.format(getActivity().getResources().getString(R.string.member_group_name_string), i + 1);
                        break;
                    }
                }
            }
        }

        final String tempString = temp;
        final InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_ui_cloud_member_edittext, null);
        TextInputLayout textInputLayout = v.findViewById(R.id.input_course_name_layout);
        EditText editText = v.findViewById(R.id.input_course_name_edit);
        editText.setText(tempString);
        editText.requestFocus();
        // The positive button is created without a listener and wired after show(), because
        // getButton returns null before that. Its own listener also keeps the dialog open when the
        // input is rejected.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(ApplicationContextUtil.getContext().getString(R.string.add_group_dialog_title))
                .setView(v)
                .setCancelable(true)
                .setPositiveButton(ApplicationContextUtil.getContext().getString(R.string.add_group_dialog_confirm), null)
                .setNegativeButton(ApplicationContextUtil.getContext().getString(R.string.add_group_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        dialog.dismiss();
                    }
                }).create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String newCourseName = editText.getText().toString();
                        boolean isUnique = true;
                        // A name is rejected when it is empty or equals any row's group name,
                        // header rows included.
                        for (StudentVO s : sortStudentList) {
                            if (newCourseName.equals(s.getGroupName())) {
                                isUnique = false;
                            }
                        }
                        if (TextUtils.isEmpty(newCourseName) || !isUnique) {
                            textInputLayout.setError(ApplicationContextUtil.getContext().getString(R.string.add_group_dialog_error_name));
                            return;
                        }
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        listener.onConfirm(newCourseName);
                        dialog.dismiss();
                    }
                });

        // Forces the keyboard open for the prefilled field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Handles the member picker's result: it regroups the rows and turns group editing back on in
     * the new adapter.
     */
    public class AddGroupMemberDialogListenerImpl implements EditStudentGroupDialogListener<List<StudentVO>> {

        @Override
        public void onConfirm(List<StudentVO> result) {
            sortStdListByGroupNo(result);
            memberListAdapter.setShowModifiedGroup(true);
        }

        @Override
        public void onCancel() {
            sortStdListByGroupNo(sortStudentList);
            memberListAdapter.setShowModifiedGroup(true);
        }
    }

    private class AddGroupDialogListenerImpl implements EditStudentGroupDialogListener<String> {

        @Override
        public void onConfirm(String result) {
            // Strips headers from sortStudentList in place and picks the next group number as the
            // largest plus one. Groups 1, 2 and 4 give 5; no rows give 1.
            List<StudentVO> preList = removeHeaderSection(sortStudentList);
            Long maxNo = 0l;
            for (StudentVO s : preList) {
                if (s.getGroupNo() > maxNo) {
                    maxNo = s.getGroupNo();
                }
            }
            Long nextNo = maxNo + 1;

            StudentVO newStudent = new StudentVO();
            newStudent.setGroupName(result);
            newStudent.setGroupNo(nextNo);
            // The new group exists only as this unsaved row, which is handed to the picker
            // together with the header-free sortStudentList.
            EditStudentGroupDialogHelper.getInstance().createDialog(getActivity(), newStudent, sortStudentList, true, new AddGroupMemberDialogListenerImpl());
        }

        @Override
        public void onCancel() {

        }
    }

    private void showEditGroupNameDialog(final String oldGroupName, EditGroupNameDialogListenerImpl listener) {
        final InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_ui_cloud_member_edittext, null);
        EditText editText = (EditText) v.findViewById(R.id.input_course_name_edit);
        editText.setText(oldGroupName);
        editText.requestFocus();
        TextInputLayout textInputLayout = (TextInputLayout) v.findViewById(R.id.input_course_name_layout);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(ApplicationContextUtil.getContext().getString(R.string.edit_group_name_dialog_title))
                .setView(v)
                .setCancelable(true)
                .setPositiveButton(ApplicationContextUtil.getContext().getString(R.string.edit_group_name_dialog_confirm), null)
                .setNegativeButton(ApplicationContextUtil.getContext().getString(R.string.edit_group_name_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        dialog.dismiss();
                    }
                }).create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String newCourseName = editText.getText().toString();
                        boolean isUnique = true;
                        for (StudentVO s : sortStudentList) {
                            if (newCourseName.equals(s.getGroupName())) {
                                isUnique = false;
                            }
                        }
                        // Same checks as the add-group dialog, plus a 100-character limit. Keeping
                        // the old name is rejected too, because some row already has it.
                        if (TextUtils.isEmpty(newCourseName) || !isUnique || newCourseName.length() > 100) {
                            textInputLayout.setError(ApplicationContextUtil.getContext().getString(R.string.edit_group_name_dialog_error_name));
                            return;
                        }
                        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                        listener.onConfirm(new Pair<String, String>(oldGroupName, newCourseName));
                        dialog.dismiss();
                    }
                });

        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private class EditGroupNameDialogListenerImpl implements EditStudentGroupDialogListener<Pair<String, String>> {

        @Override
        public void onConfirm(Pair<String, String> result) {
            // Renames every row that has the old name, header rows included, then rebuilds the
            // adapter over the same list and keeps group editing visible.
            String oldGroupName = result.first;
            String newGroupName = result.second;
            for (StudentVO s : sortStudentList) {
                if (oldGroupName.equals(s.getGroupName())) {
                    s.setGroupName(newGroupName);
                }
            }

            memberListRecycleView.removeAllViews();
            memberListRecycleView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            memberListAdapter = new MemberListAdapter(
                    getActivity(),
                    sortStudentList,
                    new MemberListInteractionListenerImpl(),
                    isCurrentSemester);
            memberListAdapter.notifyDataSetChanged();
            memberListRecycleView.setAdapter(memberListAdapter);

            memberListAdapter.setShowModifiedGroup(true);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Sends the rows for this course. On success it syncs again in the current sort and shows the
     * success text; on failure it only shows the failure text, and the edited rows stay on screen.
     */
    private void executeIESApiEditStudent(List<StudentVO> studentVOList) {
        SendEditedStudentListAsyncTask sendEditedStudentListAsyncTask = new SendEditedStudentListAsyncTask(
                (long) fromCourseListCourseNo,
                studentVOList,
                new AsyncBackListener<Boolean>() {
                    @Override
                    public void onSyncSuccess(Boolean data) {
                        syncIES(listSortMode);
                        showEditStudentResultDialog(ApplicationContextUtil.getContext().getString(R.string.major_code_dialog_success_content));
                    }

                    @Override
                    public void onSyncFailed(Exception e) {
                        showEditStudentResultDialog(ApplicationContextUtil.getContext().getString(R.string.major_code_dialog_failed_content));
                    }

                });
        sendEditedStudentListAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the given result text in a dialog that closes only through its button, since touches
     * outside it are ignored.
     */
    private void showEditStudentResultDialog(String message) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.view_ui_cloud_alert_dialog_content, null);
        TextView contentTextView = (TextView) v.findViewById(R.id.cloud_alert_dialog_content);
        contentTextView.setText(message);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(ApplicationContextUtil.getContext().getString(R.string.major_code_dialog_failed_title))
                .setView(v)
                .setCancelable(true)
                .setPositiveButton(ApplicationContextUtil.getContext().getString(R.string.major_code_dialog_close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
