/*
 * Binds cloud course records to list rows that show the course name, year, semester and major-code
 * status, with alternate rows striped. Rows of the current semester and year get an action menu,
 * opened by long press or the more icon. The menu's entries depend on whether the code may be
 * modified and whether its validity date is still ahead, and this adapter is the menu's listener.
 * Opening a menu stores the chosen course in fields that OnItemSelected reads to open a message
 * screen, show a QR code or request a new 30-day code.
 */
package com.velnedor.hita.ui.cloud;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.cloudlib.api.matadata.post.ApiMajorPutGSON;
import com.velnedor.cloudlib.data.model.CourseVO;
import com.velnedor.hita.DetailActivity;
import com.velnedor.hita.R;
import com.velnedor.hita.cloud.async.AsyncBackListener;
import com.velnedor.hita.cloud.async.MajorCodeAsyncTask;
import com.velnedor.hita.util.ApplicationContextUtil;
import com.velnedor.hita.widget.OnIESEditItemSelectedListener;
import com.velnedor.hita.widget.QRcodeShareDialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.ViewHolder> implements OnIESEditItemSelectedListener {

    private Context context;
    private List<CourseVO> courseList;
    private EnterCourseDetailListener enterCourseDetailListener;
    /**
     * These are compared with each course's semester and academic year in onBindViewHolder to
     * decide whether a row offers the action menu.
     */
    private Long currentSemester = 0L;
    private Long currentAcademicYear = 0L;
    /**
     * This is written on every bind with the bound row's result and restored by a row tap, so it
     * reflects the last row bound or tapped; OnItemSelected reads it.
     */
    private boolean isCurrentSemester;
    /**
     * selectCourseNo, courseName and majorCode are set when a menu opens and read by
     * OnItemSelected, so they describe the course whose menu was opened last.
     */
    private Long selectCourseNo;
    private String courseName;
    private CloudListActionDialogItemAdapter cloudListActionDialogItemAdapter;
    private CloudListActionDialog cloudListActionDialog;
    private CourseAdapterCallback courseAdapterCallback;
    private String majorCode = "";

    public CourseListAdapter(Context context, List<CourseVO> courseList, EnterCourseDetailListener enterCourseDetailListener, Long currentSemester, Long currentAcademicYear, CourseAdapterCallback courseAdapterCallback){
        this.context = context;
        this.courseList = courseList;
        this.enterCourseDetailListener = enterCourseDetailListener;
        this.currentSemester = currentSemester;
        this.currentAcademicYear = currentAcademicYear;
        this.courseAdapterCallback = courseAdapterCallback;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ConstraintLayout courseAdapterLayout;
        private TextView courseAdapterName;
        private TextView courseAdapterSemester;
        private TextView courseAdapterHomeText;
        private TextView courseAdapterNumberText;
        private ImageView courseAdapterMore;
        private ImageView courseAdapterTo;
        private TextView courseAdapterMajorcode;

        public ViewHolder(View itemView) {

            super(itemView);

            courseAdapterLayout = (ConstraintLayout) itemView.findViewById(R.id.course_adapter_layout);
            courseAdapterName = (TextView) itemView.findViewById(R.id.course_adapter_name);
            courseAdapterSemester = (TextView) itemView.findViewById(R.id.course_adapter_semester);
            courseAdapterHomeText = (TextView)itemView.findViewById(R.id.course_adapter_home_text);
            courseAdapterNumberText = (TextView)itemView.findViewById(R.id.course_adapter_number_text);
            courseAdapterMore = (ImageView) itemView.findViewById(R.id.course_adapter_more);
            courseAdapterTo = (ImageView) itemView.findViewById(R.id.course_adapter_to);
            courseAdapterMajorcode = (TextView)itemView.findViewById(R.id.course_adapter_major_code);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View courseAdapterView = LayoutInflater.from(this.context).inflate(R.layout.view_ui_cloud_course_list_item, parent, false);
        CourseListAdapter.ViewHolder viewHolder = new ViewHolder(courseAdapterView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A course with an empty name and number 0 is treated as a placeholder: its row is hidden
        // with INVISIBLE, which keeps its space in the list, and nothing else is bound.
        final CourseVO course = courseList.get(position);
        if ("".equals(course.getCourseName()) && course.getCourseNo() == 0) {
            holder.courseAdapterLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.courseAdapterLayout.setVisibility(View.VISIBLE);

            boolean modValidation = false;
            boolean hasValidDate = false;
            boolean dateCheck = false;
            boolean expiredCheck = false;
            boolean modSeatNo;

            modSeatNo = course.getModSeatNo();
            modValidation = course.getModMajorCode();

            // The validity date is only considered when the major code may be modified; otherwise
            // hasValidDate stays false, so none of the QR menu entries can be added.
            if (!(course.getValiddt() == null || course.getValiddt().equals("")) && modValidation) {
                hasValidDate = true;
                //有效日期
                try {
                    // The date parses to the start of that day, so on the validity day itself now
                    // is no longer before it and the code already shows as expired.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date validdt = format.parse(course.getValiddt());
                    Date now = new Date();
                    dateCheck = now.before(validdt);
                    if (dateCheck) {
                        holder.courseAdapterMajorcode.setText(ApplicationContextUtil.getContext().getString(R.string.lesson_majorcode) + " " + course.getMajorCode());
                    } else {
                        expiredCheck = true;
                        // Html.fromHtml turns the font tag into a red span around the expired
                        // label.
                        String string = ApplicationContextUtil.getContext().getString(R.string.lesson_majorcode) + " " + course.getMajorCode() + "(<font color = \"#ff0000\">" + ApplicationContextUtil.getContext().getString(R.string.lesson_majorcode_expired) + "</font>)";
                        holder.courseAdapterMajorcode.setText(Html.fromHtml(string));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    hasValidDate = false;
                    holder.courseAdapterMajorcode.setText("");
                }
            } else {
                holder.courseAdapterMajorcode.setText("");
            }

            holder.courseAdapterName.setText(course.getCourseName());

            // Shows the year with its label, a slash and the semester label; semester 1 picks
            // label1, and any other value, such as 0 or 2, picks label0.
            holder.courseAdapterSemester.setText(
                    course.getAcademicYear() + context.getResources().getString(R.string.lesson_year_label) + "/" +
                    (context.getResources().getString(course.getSemester()==1?R.string.lesson_semester_label1:R.string.lesson_semester_label0))
            );

            // Copies the values into final locals so the click listeners below, which run later,
            // see this row's values.
            final boolean finalModValidation = modValidation;
            final boolean finalHasValidDate = hasValidDate;
            final boolean finalDateCheck = dateCheck;
            final boolean finalExpiredCheck = expiredCheck;

            // Only rows of the current semester and year get the more icon and the long-press
            // menu; other rows clear the long-press listener because a recycled holder may still
            // carry one from an earlier row.
            if (course.getSemester().equals(currentSemester) && course.getAcademicYear().equals(currentAcademicYear)) {
                isCurrentSemester = true;
                holder.courseAdapterMore.setVisibility(View.VISIBLE);
                holder.courseAdapterLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        courseName = course.getCourseName();
                        selectCourseNo = course.getCourseNo();
                        majorCode = course.getMajorCode();

                        List<Pair<Integer, Integer>> itemList = new ArrayList<>();
                        // The message entry always comes first, and at most one invitation entry
                        // follows. For example, a modifiable code with a future date gives show, a
                        // past date gives reactivate, and a missing or unparsable date gives get.
                        itemList.add(new Pair(R.drawable.hita_popout_edit, R.string.edit_send_message));

                        if(finalHasValidDate && finalDateCheck && finalModValidation) {
                            itemList.add(new Pair(R.drawable.hita_popout_edit, R.string.show_invitation_qrcode));
                        } else if (finalHasValidDate && finalExpiredCheck && finalModValidation) {
                            itemList.add(new Pair(R.drawable.hita_popout_edit, R.string.reactivate_invitation_qrcode));
                        } else if (!finalHasValidDate && finalModValidation) {
                            itemList.add(new Pair(R.drawable.hita_popout_edit, R.string.get_invitation_qrcode));
                        }

                        cloudListActionDialogItemAdapter = new CloudListActionDialogItemAdapter(context, itemList);
                        cloudListActionDialogItemAdapter.setOnItemSelectedListener(CourseListAdapter.this);
                        cloudListActionDialog = new CloudListActionDialog(context, R.drawable.hita_list_event_active, courseName, cloudListActionDialogItemAdapter);
                        cloudListActionDialog.show();

                        // Returning true consumes the long press, so the row's click listener does
                        // not also fire.
                        return true;
                    }
                });
            } else {
                isCurrentSemester = false;
                holder.courseAdapterMore.setVisibility(View.INVISIBLE);
                holder.courseAdapterLayout.setOnLongClickListener(null);
            }

            // Odd positions get the light grey tint and even positions get white, so positions 0,
            // 1 and 2 come out white, grey and white.
            if (position % 2 == 1) {
                holder.courseAdapterLayout.setBackgroundColor(Color.parseColor("#FAF9FA"));
            } else {
                holder.courseAdapterLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            // Captures this row's status so a tap can restore the shared field before passing it
            // on, since later binds overwrite that field.
            final boolean itemIsCurrentSemester = isCurrentSemester;
            holder.courseAdapterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //從課程進入主題
                    isCurrentSemester = itemIsCurrentSemester;
                    // Passes null as the third argument, whereas the import action in
                    // OnItemSelected passes "GO".
                    enterCourseDetailListener.onEnterCourseDetail(course.getCourseNo().intValue(), course.getCourseName(), null, isCurrentSemester, modSeatNo);
                }
            });

            // This repeats the long-press menu for the more icon, which is visible only on
            // current-semester rows, so any change must be made in both places.
            holder.courseAdapterMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    courseName = course.getCourseName();
                    selectCourseNo = course.getCourseNo();
                    majorCode = course.getMajorCode();

                    List<Pair<Integer, Integer>> itemList = new ArrayList<>();
                    itemList.add(new Pair(R.drawable.hita_popout_edit, R.string.edit_send_message));

                    if(finalHasValidDate && finalDateCheck && finalModValidation) {
                        itemList.add(new Pair(R.drawable.hita_popout_edit, R.string.show_invitation_qrcode));
                    } else if (finalHasValidDate && finalExpiredCheck && finalModValidation) {
                        itemList.add(new Pair(R.drawable.hita_popout_edit, R.string.reactivate_invitation_qrcode));
                    } else if (!finalHasValidDate && finalModValidation) {
                        itemList.add(new Pair(R.drawable.hita_popout_edit, R.string.get_invitation_qrcode));
                    }

                    cloudListActionDialogItemAdapter = new CloudListActionDialogItemAdapter(context, itemList);
                    cloudListActionDialogItemAdapter.setOnItemSelectedListener(CourseListAdapter.this);
                    cloudListActionDialog = new CloudListActionDialog(context, R.drawable.hita_list_event_active, courseName, cloudListActionDialogItemAdapter);
                    cloudListActionDialog.show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    /**
     * Receives the title string resource id of the tapped menu row and compares it with each known
     * action id; the dialog is dismissed first, whichever action follows.
     */
    @Override
    public void OnItemSelected(int title) {
        cloudListActionDialog.dismiss();
        if(title == R.string.edit_send_message) {
            //按発送課程公告
            Bundle bundle = new Bundle();
            // DetailActivity receives the fragment id 4, the selected course number and the course
            // message type through these extras.
            bundle.putInt("fragment_id", 4);
            bundle.putLong("course_no", selectCourseNo);
            bundle.putString("MESSAGE_TYPE_KEY", "MESSAGE_TYPE_COURSE");

            Intent intentDetail = new Intent(context, DetailActivity.class);
            intentDetail.putExtras(bundle);
            context.startActivity(intentDetail);

        } else if (title == R.string.edit_import_hiteach) {
            //按轉入Hi.tetach
            enterCourseDetailListener.onEnterCourseDetail(selectCourseNo.intValue(), courseName, "GO", isCurrentSemester, false);

        } else if (title == R.string.show_invitation_qrcode) {
            //按顯示邀請碼QRCode
            QRcodeShareDialogHelper.getInstance().createDialog(context,
                    ApplicationContextUtil.getContext().getString(R.string.share_qrcode_dialog_title_course_info), courseName, majorCode);

        } else if (title == R.string.reactivate_invitation_qrcode || title == R.string.get_invitation_qrcode) {
            //按重新計算邀請碼QRCode、按取得邀請碼QRCode
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat ("yyyy/MM/dd 23:59:59");
            // Builds the new expiry as the current time plus 30 days, with Calendar.add rolling
            // over month and year ends. It is formatted as a date with the fixed time 23:59:59,
            // because the digits and colons in the pattern are copied literally.
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            calendar.add(Calendar.DAY_OF_MONTH, 30);
            String strDate = simpleDateFormat.format(calendar.getTime());

            // Runs the major-code request on the shared thread pool rather than the serial default
            // executor, so it does not wait behind other AsyncTasks.
            new MajorCodeAsyncTask(selectCourseNo, majorCode, strDate, new AsyncBackListener<ApiMajorPutGSON>() {
                @Override
                public void onSyncSuccess(ApiMajorPutGSON gBookMajorGSON) {
                    //成功重新計算邀請碼
                    courseAdapterCallback.onCourseAdapterCallback();
                    // The owner is notified first, and then the QR dialog shows the new code from
                    // the response rather than the stored majorCode.
                    QRcodeShareDialogHelper.getInstance().createDialog(context,
                            ApplicationContextUtil.getContext().getString(R.string.share_qrcode_dialog_title_course_updated), courseName, gBookMajorGSON.getMajorcode());
                }

                @Override
                public void onSyncFailed(Exception e) {
                    // 失敗重新計算邀請碼
                    View dialogContentView = LayoutInflater.from(context).inflate(R.layout.view_ui_cloud_alert_dialog_content, null);
                    // On failure an alert with a close button appears; the back key dismisses it,
                    // but touches outside it do not.
                    final AlertDialog dialog = new AlertDialog.Builder(context)
                            .setTitle(ApplicationContextUtil.getContext().getString(R.string.major_code_dialog_failed_title))
                            .setView(dialogContentView)
                            .setCancelable(true)
                            .setPositiveButton(ApplicationContextUtil.getContext().getString(R.string.major_code_dialog_close), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Implemented by the owner so it is told after a new major code has been issued successfully.
     */
    public interface CourseAdapterCallback {
        void onCourseAdapterCallback();
    }
}
