/*
 * Shows the courses held in the local IES3 store. The list shows either the semester flagged
 * current or every semester, following the tab state inherited from SortButtonFragment. From the
 * list the user can open a course or create a new one. Every refresh goes through syncIES: it
 * fetches semesters, then courses for the chosen semesters, and on success rebuilds the adapter
 * from the local store. A grade fetch runs alongside it and caches class info for the create
 * dialog. buttonStatus, the current-period fields and gradeInfoList are shared between these async
 * callbacks and the dialog. The dialog checks its own input and hands a request to
 * CreateNewCourseDialogListenerImpl, which posts it and resyncs on success.
 */
package com.velnedor.hita.ui.cloud;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.velnedor.cloudlib.api.matadata.ApiGrade;
import com.velnedor.cloudlib.api.matadata.post.ApiCreateCoursePostGSON;
import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.CourseVO;
import com.velnedor.cloudlib.data.model.SemesterVO;
import com.velnedor.cloudlib.data.model.SubjectsVO;
import com.velnedor.hita.R;
import com.velnedor.hita.cloud.async.AsyncBackListener;
import com.velnedor.hita.cloud.async.CourseAsyncTask;
import com.velnedor.hita.cloud.async.CreateCourseAsyncTask;
import com.velnedor.hita.cloud.async.GradeAsyncTask;
import com.velnedor.hita.cloud.async.SemesterAsyncTask;
import com.velnedor.hita.cloud.async.SubjectsAsyncTask;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.main.CloudCourseDataContainerFragment;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.widget.QRcodeShareDialogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Reacts to the tab buttons of SortButtonFragment, to adapter callbacks and to course taps. Every
 * tab press and every adapter callback ends in a full syncIES rather than a local refilter.
 */
public class CourseListFragment extends SortButtonFragment
        implements EnterCourseDetailListener, View.OnLongClickListener, CourseListAdapter.CourseAdapterCallback {
    private RecyclerView sortListRecycleView = null;
    private List<CourseVO> courseVOList = null;
    private FloatingActionButton addCourseFAB;
    private SwipeRefreshLayout mSwipeLayout = null;
    /**
     * Period of the semester flagged current, filled by getCurrentSemesterAndAcademicYear. Both
     * period fields are reset to 0 before each lookup and stay 0 when no semester is flagged.
     * currentSNo keeps its last value and is sent as SNO when a course is created.
     */
    private Long currentSemester = 0L, currentAcademicYear = 0L, currentSNo = 0L;

    /**
     * Class info from the last grade sync that returned a non-empty list. It is null until then,
     * and in that case the create dialog gets an empty list and offers no grades.
     */
    private List<ApiGrade.ClassInfoBean> gradeInfoList = null;

    /**
     * Set once the views are bound, so that only the first onResume afterwards starts a network
     * sync. Later resumes only redraw from the local store.
     */
    private boolean needInitIES = false;

    public CourseListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_ui_cloud_course_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because onResume uses them, and this callback runs before the
        // first onResume.
        sortListRecycleView = (RecyclerView) getView().findViewById(R.id.course_list_recycle_view);
        addCourseFAB = (FloatingActionButton) getView().findViewById(R.id.add_course_fab);
        mSwipeLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_container);
        needInitIES = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("CourseList", "Resume");
        // Every resume returns to the current-semester tab. syncIES and its callbacks compare
        // buttonStatus with this exact literal to choose the filter.
        this.buttonStatus = "nowButtonClick";
        this.sortTitleButtonAllButtonLayout.setBackground
                (ContextCompat.getDrawable(getActivity(), R.drawable.shape_ui_cloud_course_button_gray));
        this.sortTitleButtonAllButton.setTextColor
                (ContextCompat.getColor(getActivity(), R.color.title_text_gray_color));
        this.sortTitleButtonNowButtonLayout.setBackground
                (ContextCompat.getDrawable(getActivity(), R.drawable.shape_ui_cloud_course_button_green));
        this.sortTitleButtonNowButton.setTextColor
                (ContextCompat.getColor(getActivity(), R.color.title_text_green_color));
        // Shows local data at once, so the list is not empty while a sync is running.
        nowButtonClickSyncAdapter();

        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                syncIES();
            }
        });

        mSwipeLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_blue_dark,
                android.R.color.holo_green_dark, android.R.color.holo_red_dark,
                android.R.color.holo_purple, android.R.color.holo_orange_dark,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        int refreshableBackground = Color.parseColor("#AAEEEEEE");
        mSwipeLayout.setProgressBackgroundColorSchemeColor(refreshableBackground);


        // Only the first resume after onActivityCreated starts a sync. The flag is cleared first
        // so that later resumes do not repeat it.
        if (needInitIES) {
            needInitIES = false;
            syncIES();
        }

        addCourseFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the cached list itself, not a copy, so when the dialog removes grades
                // with empty names it also changes gradeInfoList.
                showCreateNewCourseDialog
                        (new CreateNewCourseDialogListenerImpl(), null != gradeInfoList ?
                                gradeInfoList : new ArrayList<ApiGrade.ClassInfoBean>());
            }
        });
    }

    @Override
    public void allButtonClick() {
        syncIES();
    }

    @Override
    public void nowButtonClick() {
        syncIES();
    }

    @Override
    public void onCourseAdapterCallback() {
        syncIES();
    }

    @Override
    public void onEnterCourseDetail(int courseNo, String courseName, String flag, boolean isCurrentSemester, boolean isModSeatNo) {
        // Opening a course needs a grandparent that is a UIFragment. The detail fragment replaces
        // the cloud container in that grandparent's child manager and is pushed on the back stack,
        // so Back returns to this list. With fewer than two parent levels the tap is ignored.
        if (null != getParentFragment() && null != getParentFragment().getParentFragment()) {
            Bundle args = new Bundle();
            args.putInt(CloudCourseDataContainerFragment.ARGUMENT_COURSE_NO, courseNo);
            args.putString(CloudCourseDataContainerFragment.ARGUMENT_COURSE_NAME, courseName);
            args.putString("ACTION_START_HITA_KEY", flag);
            args.putBoolean(CloudCourseDataContainerFragment.ARGUMENT_ISCURRENT_FLAG, isCurrentSemester);
            args.putBoolean(CloudCourseDataContainerFragment.ARGUMENT_MOD_SEAT_NO, isModSeatNo);

            CloudCourseDataContainerFragment courseDataContainerFragment = new CloudCourseDataContainerFragment();
            courseDataContainerFragment.setArguments(args);

            FragmentTransaction transaction = ((UIFragment)getParentFragment().getParentFragment()).
                    getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.linear_ui_main_cloud_container, courseDataContainerFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Receives the request built by the create dialog and posts it on the thread pool. On success
     * it resyncs the list and shows a QR share dialog with the course name and major code from the
     * returned result. On failure it shows a closable error dialog.
     */
    private class CreateNewCourseDialogListenerImpl implements
            EditStudentGroupDialogListener<ApiCreateCoursePostGSON> {
        @Override
        public void onConfirm(ApiCreateCoursePostGSON result) {
            new CreateCourseAsyncTask(result, new AsyncBackListener<ApiCreateCoursePostGSON>() {
                @Override
                public void onSyncSuccess(ApiCreateCoursePostGSON result) {
                    syncIES();
                    QRcodeShareDialogHelper.getInstance().createDialog(getActivity(),
                            ApplicationContextUtil.getContext().getString(R.string.share_qrcode_dialog_title_create_course),
                            result.getCourseName(), result.getMajorCode());
                }

                @Override
                public void onSyncFailed(Exception e) {
                    // The error dialog uses a fixed layout and shows nothing taken from the
                    // exception.
                    View dialogFailedLayout = LayoutInflater.from
                            (getActivity()).
                            inflate(R.layout.view_ui_cloud_alert_dialog_content, null);

                    final AlertDialog createNewCourseFailedDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(ApplicationContextUtil.getContext().getString(R.string.major_code_dialog_failed_title))
                            .setView(dialogFailedLayout)
                            .setCancelable(true)
                            .setPositiveButton(ApplicationContextUtil.getContext().getString(R.string.major_code_dialog_close),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .create();
                    createNewCourseFailedDialog.setCanceledOnTouchOutside(false);
                    createNewCourseFailedDialog.show();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Shows the courses of every semester from the local store. A placeholder course with an empty
     * name, number 0 and period 0 is appended at the end. The current period is looked up after
     * the list is built and is only handed to the adapter, together with the unfiltered list.
     */
    private void allButtonClickSyncAdapter() {
        currentSemester = 0L;
        currentAcademicYear = 0L;
        List<CourseVO> courseVOList = IES3DataHandler.getInstance().selectAllCourseList();
        CourseVO allData = new CourseVO();
        allData.setCourseName("");
        allData.setCourseNo((long) 0);
        allData.setSemester(0L);
        allData.setAcademicYear(0L);
        courseVOList.add(allData);
        getCurrentSemesterAndAcademicYear();

        // The layout manager and adapter are created anew on every rebuild rather than updated.
        sortListRecycleView.setOnLongClickListener(this);
        sortListRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CourseListAdapter adapter = new CourseListAdapter(getActivity(), courseVOList, this, currentSemester, currentAcademicYear, this);

        sortListRecycleView.setAdapter(adapter);
    }

    /**
     * Keeps only courses whose semester and academic year both equal those of the semester flagged
     * current. For example, if the current period is year 3, semester 1, a course from year 3,
     * semester 1 stays and one from year 3, semester 2 is dropped. When no semester is flagged
     * both values are 0, so only courses stored with period 0 remain.
     */
    private void nowButtonClickSyncAdapter() {
        currentSemester = 0L;
        currentAcademicYear = 0L;
        getCurrentSemesterAndAcademicYear();
        List<CourseVO> allCourseVOList = IES3DataHandler.getInstance().selectAllCourseList();
        List<CourseVO> courseVOList = new ArrayList<CourseVO>();
        for (CourseVO cVO : allCourseVOList) {
            if ((cVO.getSemester().equals(currentSemester) &&
                    cVO.getAcademicYear().equals(currentAcademicYear))) {
                courseVOList.add(cVO);
            }
        }
        // The placeholder entry, with an empty name and zero number, period and flags, is always
        // added as the last item, even when the filter matched nothing.
        CourseVO allData = new CourseVO();
        allData.setCourseName("");
        allData.setCourseNo((long) 0);
        allData.setSemester(0L);
        allData.setAcademicYear(0L);
        allData.setModSeatNo(false);
        allData.setModMajorCode(false);
        courseVOList.add(allData);
        sortListRecycleView.setOnLongClickListener(this);
        sortListRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        CourseListAdapter adapter =
                new CourseListAdapter(getActivity(), courseVOList, this, currentSemester, currentAcademicYear, this);

        sortListRecycleView.setAdapter(adapter);
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    /**
     * Scans every stored semester. If several are flagged current, the last one in the list wins;
     * if none is, the fields keep their previous values.
     */
    private void getCurrentSemesterAndAcademicYear() {
        List<SemesterVO> semesterVOList = IES3DataHandler.getInstance().selectDBSemesterAll();
        for (SemesterVO semesterVO : semesterVOList) {
            if (semesterVO.isCurrent()) {
                currentSemester = semesterVO.getSemester();
                currentAcademicYear = semesterVO.getAcademicYear();
                currentSNo = semesterVO.getsNo();
            }
        }
    }

    /**
     * Chains two fetches: semesters first, then courses for the semesters chosen by the tab that
     * is active when the semester result arrives. The refresh spinner is turned on here and turned
     * off at every end of that chain: course success, course failure, semester failure, or no
     * current semester on the now tab. The grade fetch starts in parallel and does not touch the
     * spinner.
     */
    private void syncIES() {
        mSwipeLayout.setRefreshing(true);
        new SemesterAsyncTask<>(new AsyncBackListener<List<SemesterVO>>() {

            @Override
            public void onSyncSuccess(List<SemesterVO> semesterVOList) {
                // Used by both tab branches below. After the course task succeeds, it rebuilds the
                // list from the local store.
                AsyncBackListener courseListener = new AsyncBackListener<List<CourseVO>>() {
                    @Override
                    public void onSyncSuccess(List<CourseVO> result) {
                        mSwipeLayout.setRefreshing(false);
                        // buttonStatus is read when the course sync finishes, so if the user
                        // switched tabs during the sync, the newer tab decides which view is
                        // rebuilt.
                        if (buttonStatus.equals("nowButtonClick")) {
                            nowButtonClickSyncAdapter();
                        } else {
                            allButtonClickSyncAdapter();
                        }
                    }

                    @Override
                    public void onSyncFailed(Exception ex) {
                        mSwipeLayout.setRefreshing(false);
                    }
                };

                if (buttonStatus.equals("nowButtonClick")) {
                    boolean courseSyncStarted = false;
                    // Only the first semester flagged current is synced, and the break stops any
                    // further tasks from starting.
                    for (SemesterVO semesterVO : semesterVOList) {
                        if (semesterVO.isCurrent()) {
                            List<SemesterVO> currentSemesterVO = new ArrayList<>();
                            currentSemesterVO.add(semesterVO);
                            new CourseAsyncTask<>(currentSemesterVO, courseListener).
                                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            courseSyncStarted = true;
                            break;
                        }
                    }
                    // With no current semester, no course task runs, so nothing else would stop
                    // the spinner.
                    if (!courseSyncStarted) {
                        mSwipeLayout.setRefreshing(false);
                    }
                } else {
                    new CourseAsyncTask<>(semesterVOList, courseListener).
                            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }

            @Override
            public void onSyncFailed(Exception ex) {
                mSwipeLayout.setRefreshing(false);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new GradeAsyncTask(new AsyncBackListener<List<ApiGrade.ClassInfoBean>>() {
            @Override
            public void onSyncSuccess(List<ApiGrade.ClassInfoBean> infoBeanList) {
                // An empty result keeps the grades cached earlier.
                if (infoBeanList.size() != 0) {
                    gradeInfoList = infoBeanList;
                }
            }

            @Override
            public void onSyncFailed(Exception ex) {
                // do nothing.
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds the create-course dialog. Grades come from the given list, and subjects load
     * asynchronously while a loading dialog is shown. The confirm button gets its listener only
     * after show(), so a failed check keeps the dialog open. When the checks pass, the button
     * fills an ApiCreateCoursePostGSON and passes it to the listener.
     */
    private void showCreateNewCourseDialog(final CreateNewCourseDialogListenerImpl createNewCourseDialogListener,
                                           final List<ApiGrade.ClassInfoBean> gradeInfoList) {

        View dialogContent =
                LayoutInflater.from(getActivity()).inflate(R.layout.view_ui_cloud_create_new_course,
                        null);
        final Spinner gradeLayoutSpinner = dialogContent.findViewById(R.id.grade_spinner);
        final Spinner subjectLayoutSpinner = dialogContent.findViewById(R.id.course_subject_layout_spinner);
        final List<String> gradeSpinnerInfo = new ArrayList<String>();
        final List<String> subjectNameList = new ArrayList<String>();
        // Removes grades with an empty name from the passed list in place.
        for (Iterator<ApiGrade.ClassInfoBean> it = gradeInfoList.iterator();
             it.hasNext(); ) {
            ApiGrade.ClassInfoBean x = it.next();
            if ("".equals(x.getGradeName())) {
                it.remove();
            }
        }

        // The spinner labels are built from this sorted list in the same order, so a spinner
        // position indexes straight into it when the request is built.
        final List<ApiGrade.ClassInfoBean> finalSortGradeInfoList = sortByGradeName(gradeInfoList);
        for (ApiGrade.ClassInfoBean gradeInfo : finalSortGradeInfoList) {
            gradeSpinnerInfo.add(gradeInfo.getGradeName());
        }

        final AlertDialog createNewCourseDialog = new AlertDialog.Builder(getActivity())
                .setTitle(ApplicationContextUtil.getContext().getResources().getString(R.string.create_new_course_dialog_title))
                .setView(dialogContent)
                .setCancelable(true)
                .setPositiveButton(ApplicationContextUtil.getContext().getResources().getString(R.string.create_new_course_dialog_confirm),
                        null)
                .setNegativeButton(ApplicationContextUtil.getContext().getResources().getString(R.string.create_new_course_dialog_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create();

        ArrayAdapter<String> gradeAdapter = new ArrayAdapter<>
                (getActivity(), android.R.layout.simple_spinner_item, gradeSpinnerInfo);
        gradeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gradeLayoutSpinner.setAdapter(gradeAdapter);

        // The subject spinner stays empty until this task returns. On failure a network-error
        // toast appears and the create dialog is dismissed. Both callbacks close the loading
        // dialog opened at the end of this method.
        new SubjectsAsyncTask(new AsyncBackListener<List<SubjectsVO>>() {

            @Override
            public void onSyncSuccess(List<SubjectsVO> subjectsVOList) {
                LoadingDialogHelper.getInstance().closeDialog();
                for (SubjectsVO subject : subjectsVOList) {
                    subjectNameList.add(subject.getSubjectName());
                }
                ArrayAdapter<String> subjectNameAdapter = new ArrayAdapter<>
                        (getActivity(), android.R.layout.simple_spinner_item, subjectNameList);
                subjectNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                subjectLayoutSpinner.setAdapter(subjectNameAdapter);
            }

            @Override
            public void onSyncFailed(Exception ex) {
                LoadingDialogHelper.getInstance().closeDialog();
                Toast.makeText(getActivity(), getResources().
                        getString(R.string.hita_network_error), Toast.LENGTH_SHORT).show();
                createNewCourseDialog.dismiss();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // 判斷輸入是否為空 & 字數上限 100
        final EditText courseNameEditText = (EditText) dialogContent.findViewById(R.id.input_course_name_edit);
        final TextInputLayout courseNameInputLayout = (TextInputLayout) dialogContent.findViewById(R.id.input_course_name_layout);

        // 點擊其他區也不離開對話框
        createNewCourseDialog.setCanceledOnTouchOutside(false);
        // getButton only returns the dialog's buttons after show(), so the listener below has to
        // be attached after this call.
        createNewCourseDialog.show();

        // 取得按鈕, 防止按下後對話框消失
        createNewCourseDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String courseName = courseNameEditText.getText().toString();
                        // Accepts names of 1 to 100 characters. An empty or longer name shows the
                        // error and leaves the dialog open.
                        if (TextUtils.isEmpty(courseName) || courseName.length() > 100) {
                            courseNameInputLayout.setError(
                                    ApplicationContextUtil.getContext().
                                            getString(R.string.create_new_course_dialog_error_empty_course_name)
                            );
                        } else {
                            // A spinner with no items reports position -1, for example while
                            // subjects are still loading or when no numeric grade exists, and the
                            // click then does nothing.
                            if (gradeLayoutSpinner.getSelectedItemPosition() < 0
                                    || subjectLayoutSpinner.getSelectedItemPosition() < 0) {
                                return;
                            }
                            int cno = finalSortGradeInfoList.get(gradeLayoutSpinner.getSelectedItemPosition()).getCNO();
                            @SuppressLint("SimpleDateFormat")
                            final SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd 23:59:59");
                            Date curDate = new Date();
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(curDate);
                            calendar.add(Calendar.DAY_OF_MONTH, 30);
                            String validdt = df.format(calendar.getTime());
                            ApiCreateCoursePostGSON createCourseParameter = new ApiCreateCoursePostGSON();
                            createCourseParameter.setCNO(cno);
                            createCourseParameter.setSNO(currentSNo.intValue());
                            createCourseParameter.setCourseName(courseName);
                            // Subject names were added in the spinner's order, so the selected
                            // position picks the matching name.
                            createCourseParameter.setSubject(subjectNameList.get(subjectLayoutSpinner.getSelectedItemPosition()));
                            createCourseParameter.setValiddt(validdt);
                            createCourseParameter.setType("A");
                            createCourseParameter.setTmcourse(1);
                            createNewCourseDialogListener.onConfirm(createCourseParameter);
                            createNewCourseDialog.dismiss();
                        }
                    }
                });
        LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources()
                .getString(R.string.hita_connect_teammodel_loading));
    }

    /**
     * Keeps only grades whose name parses as an int, dropping null, empty and non-numeric names.
     * It then sorts them by numeric value rather than text, so the names 10, 2 and A give 2, 10.
     * It works on a new list and leaves the argument unchanged.
     */
    private List<ApiGrade.ClassInfoBean> sortByGradeName
            (List<ApiGrade.ClassInfoBean> studentVOList) {
        ArrayList<ApiGrade.ClassInfoBean> sortIESServerList =
                new ArrayList<ApiGrade.ClassInfoBean>(studentVOList);
        List<ApiGrade.ClassInfoBean> finalSortGradeInfoList = new ArrayList<ApiGrade.ClassInfoBean>();
        for (ApiGrade.ClassInfoBean gradeInfo : sortIESServerList) {
            if (null == gradeInfo.getGradeName() || gradeInfo.getGradeName().isEmpty()) {
                continue;
            }
            try {
                Integer.parseInt(gradeInfo.getGradeName());
                finalSortGradeInfoList.add(gradeInfo);
            } catch (Exception e) {
                continue;
            }
        }

        Collections.sort(finalSortGradeInfoList, new Comparator<ApiGrade.ClassInfoBean>() {
            @Override
            public int compare(ApiGrade.ClassInfoBean o1, ApiGrade.ClassInfoBean o2) {
                // Parsing cannot fail here, because the filter above kept only names that parse.
                return Integer.compare(Integer.parseInt(o1.getGradeName()), Integer.parseInt(o2.getGradeName()));
            }
        });

        return finalSortGradeInfoList;
    }
}
