/*
 * Drives the main screen's cloud tab under Robolectric on a tall screen configuration and checks a
 * signed-in teacher's course list against the site's data. Each test starts through courseList,
 * which signs in, selects the second tab and polls until a named row is bound; the shared field
 * main then serves every later view and string lookup. The row helpers scan only the
 * RecyclerView's attached children, so they see only rows that are laid out. Site state is read
 * back through StandIns.siteApi and compared with what rows and dialogs show, while pickAction,
 * openCreateDialog and pullToRefresh replay user gestures.
 */
package com.velnedor.hita;

import static com.velnedor.hita.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnedor.cloudlib.data.IES3DataHandler;
import com.velnedor.cloudlib.data.model.CourseVO;
import com.velnedor.hita.ui.cloud.ExerciseDetailFragment;
import com.velnedor.hita.ui.cloud.HomeworkDetailFragment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The teacher's courses on the cloud tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CoursesTest {

    /**
     * Set by courseList and read by every instance helper, so those helpers must run after
     * courseList has been called.
     */
    private MainActivity main;

    /** Signs in, opens the cloud tab and waits until the course list shows the course. */
    private RecyclerView courseList(String courseName) throws Exception {
        // Tab index 1 is the tab whose course list this class checks; the wait for the row then
        // covers both the local load and the sync.
        main = StandIns.signIn("teacher1", "teacher1pass");
        ((TabLayout) main.findViewById(R.id.tab_common_base)).getTabAt(1).select();
        return waitForRow(courseName);
    }

    /**
     * The array cell lets the lambda hand the found view out, since a lambda can capture only
     * effectively final locals. The list is looked up again on each poll, so a list view replaced
     * after a site switch or a refresh is picked up.
     */
    private RecyclerView waitForRow(String courseName) {
        RecyclerView[] list = new RecyclerView[1];
        StandIns.waitFor(() -> (list[0] = main.findViewById(R.id.course_list_recycle_view)) != null
                && row(list[0], courseName) != null);
        return list[0];
    }

    /**
     * Returns the first attached child whose name matches, or null when the course is not bound
     * yet or is off screen; waitForRow treats null as a reason to keep waiting.
     */
    private static View row(RecyclerView list, String courseName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.course_adapter_name);
            if (name != null && name.getText().toString().equals(courseName)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Keeps only rows whose inner course_adapter_layout is VISIBLE, in child order, so rows the
     * adapter hides are left out of the lists the tests compare. Unlike row, it expects every
     * attached child to hold both ids.
     */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (item.findViewById(R.id.course_adapter_layout).getVisibility() == View.VISIBLE) {
                out.add(((TextView) item.findViewById(R.id.course_adapter_name)).getText().toString());
            }
        }
        return out;
    }

    /**
     * View and Dialog share no findViewById supertype, hence two overloads; both expect the id to
     * name a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The courses the site holds for a semester, by name. */
    private static JsonObject siteCourse(String host, int sno, String courseName) throws Exception {
        // Asks the site for one semester's courses by number and returns the first whose
        // course_name matches, or null so callers can assertNotNull; the tests use semester 12
        // throughout.
        for (JsonElement c : StandIns.siteApi("GET", host, "/courses?sno=" + sno, null).getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("course_name").getAsString().equals(courseName)) return c.getAsJsonObject();
        }
        return null;
    }

    /** The course invitation dialog while it is shown. */
    private static Dialog qrDialog() {
        // Scans every dialog shown so far but keeps only one still showing with the QR title view,
        // so an earlier QR dialog that was closed is never returned; null means none is open now.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.course_share_qrcode_dialog_title) != null) return d;
        }
        return null;
    }

    private static Dialog waitForQrDialog() {
        // The dialog is looked up again after the wait, which gives the same dialog as long as
        // nothing closes it in between.
        StandIns.waitFor(() -> qrDialog() != null);
        return qrDialog();
    }

    /** Taps the course's "more" button and picks the action with this text from its menu. */
    private void pickAction(RecyclerView list, String courseName, int action) {
        // Expects the row to be bound, since row returns null otherwise; the action menu is then
        // taken to be the most recent dialog.
        tap(row(list, courseName).findViewById(R.id.course_adapter_more));
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.listRecycleView);
        // The menu's items bind after it shows, so titles are compared only once at least one
        // child exists.
        StandIns.waitFor(() -> items.getChildCount() > 0);
        for (int i = 0; i < items.getChildCount(); i++) {
            // Matching by the displayed text rather than by position keeps this independent of the
            // order in which the menu lists its actions; the tap goes to the item's image
            // container view.
            if (text(items.getChildAt(i), R.id.title_item).equals(main.getString(action))) {
                tap(items.getChildAt(i).findViewById(R.id.constraintlayout_ui_cloud_list_item_info_image_container));
                return;
            }
        }
        // Reached only when no item carries the text, so a missing action fails with its name.
        throw new AssertionError("no action " + main.getString(action));
    }

    /** Drags the list down and lets go, as a user pulls to refresh. */
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_container);
        // The drag runs down the view's horizontal centre: down at y 10, ten moves 80 px apart
        // every 10 ms ending at y 810, then up at 120 ms, a pull of 800 px in all.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 80, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 810, 0));
        // Advances the main looper's clock by 500 ms, running what the release queued in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The refresh starts when the spinner's animation ends, which the framework reports to the
        // spinner view on the last frame it draws; Robolectric draws no frames, so it is reported here.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        // onAnimationEnd is protected on View, so it is reached through reflection and called on
        // every child other than the list, the spinner among them.
        animationEnd.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (!(swipe.getChildAt(i) instanceof RecyclerView)) animationEnd.invoke(swipe.getChildAt(i));
        }
    }

    /** Opens the create-course dialog from the add button and waits for the site's subjects. */
    private AlertDialog openCreateDialog() {
        tap(main.findViewById(R.id.add_course_fab));
        // The latest AlertDialog after the tap is taken to be the create dialog; the subject
        // spinner getting an adapter marks the site's subjects as loaded.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner subjects = dialog.findViewById(R.id.course_subject_layout_spinner);
        StandIns.waitFor(() -> subjects.getAdapter() != null);
        return dialog;
    }

    @Test
    public void myCoursesOfThisSemesterThenAllAndPullToRefresh() throws Exception {
        RecyclerView list = courseList("Mathematics 7A");
        // The list first shows the courses kept from before, then the site's after the sync.
        StandIns.waitFor(() -> names(main.findViewById(R.id.course_list_recycle_view)).equals(List.of("English 8A", "Mathematics 7A")));
        assertEquals("2025 school year/First semester", text(row(list, "Mathematics 7A"), R.id.course_adapter_semester));
        // The courses are kept in the site's database with their course codes.
        List<String> codes = new ArrayList<>();
        // Reads every stored course from the IES3DataHandler singleton; the collected codes serve
        // as the failure message.
        for (CourseVO c : IES3DataHandler.getInstance().selectAllCourseList()) codes.add(c.getCourseCode());
        assertTrue(codes.toString(), codes.contains("A-MATH-7A"));

        // The all button widens the list to other semesters, so Science 7B from 2024 now shows
        // after the two current courses.
        tap(main.findViewById(R.id.sort_title_button_all_button));
        list = waitForRow("Science 7B");
        assertEquals(List.of("English 8A", "Mathematics 7A", "Science 7B"), names(list));
        assertEquals("2024 school year/Second semester", text(row(list, "Science 7B"), R.id.course_adapter_semester));

        // A course made on the site's own pages shows after a pull to refresh.
        StandIns.siteApi("POST", "site-a.example", "/courses/create",
                "{\"CourseName\":\"History 9A\",\"SNO\":12,\"CNO\":9,\"Subject\":\"Social Studies\"}");
        // The pull comes after the site-side create, so History 9A can only appear through a fresh
        // fetch.
        pullToRefresh();
        waitForRow("History 9A");
    }

    @Test
    public void switchingSiteShowsThatSitesCourses() throws Exception {
        courseList("Mathematics 7A");
        StandIns.openDrawer(main);
        LinearLayout sites = main.findViewById(R.id.linear_base_drawer_navigation_menu_ies_site_container);
        // Child 1 of the drawer's site container is the second site; afterwards the list must hold
        // that site's single course and the action bar its title.
        tap(sites.getChildAt(1));
        RecyclerView list = waitForRow("Physics 10");
        assertEquals(List.of("Physics 10"), names(list));
        assertEquals("Global site", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aNewCourseIsMadeOnTheSiteListedAndShownWithItsQrCode() throws Exception {
        courseList("Mathematics 7A");
        AlertDialog dialog = openCreateDialog();
        Spinner grades = dialog.findViewById(R.id.grade_spinner);
        Spinner subjects = dialog.findViewById(R.id.course_subject_layout_spinner);
        // Three grade entries are offered, and subject position 2 must read Science before it is
        // picked.
        assertEquals(3, grades.getAdapter().getCount());
        assertEquals("Science", subjects.getAdapter().getItem(2));
        grades.setSelection(1);
        subjects.setSelection(2);
        ((EditText) dialog.findViewById(R.id.input_course_name_edit)).setText("Science 8C");
        // A non-empty name gets past the empty-name check, so the positive button sends the create
        // request.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Dialog qr = waitForQrDialog();
        assertEquals(main.getString(R.string.share_qrcode_dialog_title_create_course), text(qr, R.id.course_share_qrcode_dialog_title));
        assertEquals("Science 8C", text(qr, R.id.course_share_qrcode_dialog_course_name_content));
        // The code in the dialog must be the one the site stored, read back from semester 12 by
        // course name.
        JsonObject made = siteCourse("site-a.example", 12, "Science 8C");
        assertNotNull(made);
        assertEquals(made.get("major_code").getAsString(), text(qr, R.id.course_share_qrcode_dialog_major_code_content));
        tap(qr.findViewById(R.id.close_button));
        // Closing the dialog must leave the list showing the new course.
        waitForRow("Science 8C");
    }

    @Test
    public void anEmptyCourseNameIsRefused() throws Exception {
        courseList("Mathematics 7A");
        AlertDialog dialog = openCreateDialog();
        // Pressing positive with the name left empty must set the error on the TextInputLayout,
        // keep the dialog open and leave semester 12 with its two courses, so no create call
        // reached the site.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(main.getString(R.string.create_new_course_dialog_error_empty_course_name),
                String.valueOf(((TextInputLayout) dialog.findViewById(R.id.input_course_name_layout)).getError()));
        assertTrue(dialog.isShowing());
        assertEquals(2, StandIns.siteApi("GET", "site-a.example", "/courses?sno=12", null).getAsJsonArray("courses").size());
    }

    @Test
    public void invitationQrShowsSharesAndIsGotForACourseWithoutOne() throws Exception {
        RecyclerView list = courseList("Mathematics 7A");
        // The row shows the localised code label, a space, then the code.
        assertEquals(main.getString(R.string.lesson_majorcode) + " QX7K2P", text(row(list, "Mathematics 7A"), R.id.course_adapter_major_code));
        pickAction(list, "Mathematics 7A", R.string.show_invitation_qrcode);
        Dialog qr = waitForQrDialog();
        assertEquals("QX7K2P", text(qr, R.id.course_share_qrcode_dialog_major_code_content));
        // Sharing must start a chooser wrapping an ACTION_SEND that carries a stream extra;
        // StandIns.nextStarted takes the next activity the main screen started.
        tap(qr.findViewById(R.id.share_button));
        Intent chooser = StandIns.nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // A tap outside lets the dialog go; the next request shows it again.
        long now = SystemClock.uptimeMillis();
        // An ACTION_OUTSIDE event dispatched to the dialog is a touch beyond its window; the wait
        // then proves the dialog closed.
        qr.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        StandIns.waitFor(() -> qrDialog() == null);
        pickAction(list, "Mathematics 7A", R.string.show_invitation_qrcode);
        qr = waitForQrDialog();
        tap(qr.findViewById(R.id.close_button));

        // English 8A has no code yet: the site gives it one, valid for 30 days.
        pickAction(list, "English 8A", R.string.get_invitation_qrcode);
        qr = waitForQrDialog();
        assertEquals(main.getString(R.string.share_qrcode_dialog_title_course_updated), text(qr, R.id.course_share_qrcode_dialog_title));
        // The code is read from the site after the request, must be six characters long, and must
        // match the dialog.
        String code = siteCourse("site-a.example", 12, "English 8A").get("major_code").getAsString();
        assertEquals(6, code.length());
        assertEquals(code, text(qr, R.id.course_share_qrcode_dialog_major_code_content));
        tap(qr.findViewById(R.id.close_button));
        // The row is found again in the current list and polled until its code text ends with the
        // new code.
        RecyclerView refreshed = waitForRow("English 8A");
        StandIns.waitFor(() -> text(row(refreshed, "English 8A"), R.id.course_adapter_major_code).endsWith(code));
    }

    @Test
    public void aCourseOpensOnItsThreePagesAndATaskOpensItsDetail() throws Exception {
        RecyclerView list = courseList("Mathematics 7A");
        // Tapping the row's inner layout opens the course screen with its pager.
        tap(row(list, "Mathematics 7A").findViewById(R.id.course_adapter_layout));
        ViewPager[] pages = new ViewPager[1];
        StandIns.waitFor(() -> (pages[0] = main.findViewById(R.id.viewpager_ui_main_cloud_course_data_content)) != null);
        assertEquals("Mathematics 7A", main.getSupportActionBar().getTitle().toString());
        // The course opens on its members.
        assertEquals(2, pages[0].getCurrentItem());
        ViewGroup menu = main.findViewById(R.id.linear_base_bottom_navigation_inner);
        // Three bottom menu entries, taken by the taps below as 0 tasks, 1 records and 2 members.
        StandIns.waitFor(() -> menu.getChildCount() == 3);

        // Tasks: a task opens its detail.
        tap(menu.getChildAt(0));
        View[] taskPage = new View[1];
        // Each page is found by a view id only that page holds rather than by child index.
        StandIns.waitFor(() -> pages[0].getCurrentItem() == 0
                && (taskPage[0] = page(pages[0], R.id.course_management_undone_activity)) != null);
        RecyclerView tasks = taskPage[0].findViewById(R.id.member_list_recycle_view);
        // Waits for three bound task rows; the one at child index 1 must be named title1 and is
        // the one tapped.
        StandIns.waitFor(() -> tasks.getChildCount() == 3);
        assertEquals("title1", text(tasks.getChildAt(1), R.id.task_list_adapter_name));
        tap(tasks.getChildAt(1));
        // StandIns.open builds DetailActivity from the intent the main screen started; the
        // fragment in its content container shows which detail opened.
        DetailActivity detail = StandIns.open(DetailActivity.class, StandIns.nextStarted(main)).get();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.linear_detail_content_container) instanceof HomeworkDetailFragment);

        // Records: a record opens the exercise detail.
        tap(menu.getChildAt(1));
        RecyclerView[] records = new RecyclerView[1];
        // The record list is looked up by its own id and must bind three rows before the first is
        // tapped.
        StandIns.waitFor(() -> pages[0].getCurrentItem() == 1
                && (records[0] = main.findViewById(R.id.cloud_record_list_recycle_view)) != null
                && records[0].getChildCount() == 3);
        tap(records[0].getChildAt(0));
        detail = StandIns.open(DetailActivity.class, StandIns.nextStarted(main)).get();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.linear_detail_content_container) instanceof ExerciseDetailFragment);

        // Members: the course's students.
        tap(menu.getChildAt(2));
        View[] memberPage = new View[1];
        // The page holding add_group is taken as the members page, and its list must bind three
        // rows.
        StandIns.waitFor(() -> pages[0].getCurrentItem() == 2
                && (memberPage[0] = page(pages[0], R.id.add_group)) != null
                && ((RecyclerView) memberPage[0].findViewById(R.id.member_list_recycle_view)).getChildCount() == 3);
    }

    /** The pager's page that holds a view with this id. */
    private static View page(ViewPager pager, int id) {
        // Returns the first pager child whose subtree holds the id, or null while no such page is
        // created.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) return pager.getChildAt(i);
        }
        return null;
    }
}
