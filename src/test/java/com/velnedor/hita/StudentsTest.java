/*
 * Drives a course's member page in the main screen's cloud tab under Robolectric and checks each
 * result twice: on screen through the list rows, and on the cloud site through direct HTTPS calls
 * that bypass the app. Navigation helpers go from the course list to the member page and read its
 * rows as group headings or seat-name strings. Site helpers read and change rosters, photos and
 * inboxes, each call carrying a token issued for the given account. Tests seed the site first, act
 * through taps, popups and dialogs, then wait for toasts, alerts or rows before asserting. The
 * main field holds the signed-in screen that every view helper reads, so courseList or a sign-in
 * must run first.
 */
package com.velnedor.hita;

import static com.velnedor.hita.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultProductTokenGson;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.widget.OnIESEditItemSelectedListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.common.StandInTokens;

/** A course's students (list, seats, groups, photos) and messages to them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudentsTest {

    /**
     * Host of the cloud site, used in every request URL and passed to each token issue together
     * with the account.
     */
    private static final String SITE = "site-a.example";
    /**
     * Signed-in main screen; null until courseList or a test signs in, and every view helper reads
     * from it.
     */
    private MainActivity main;

    // ---- the way there: main screen, cloud tab, course list, member page ----

    /** Opens the cloud tab of the main screen (signing in first if need be) and waits for the course list. */
    private RecyclerView courseList() throws Exception {
        // Signs in only when no screen exists yet, so a test that signed in first to seed the site
        // keeps that screen.
        if (main == null) main = StandIns.signIn("teacher1", "teacher1pass");
        ((TabLayout) main.findViewById(R.id.tab_common_base)).getTabAt(1).select();
        // One-slot array so the lambda can store the view it finds; a local captured by a lambda
        // must be effectively final.
        RecyclerView[] courses = new RecyclerView[1];
        // The list must exist and also hold the course row, because the rows arrive only after the
        // course fetch completes.
        StandIns.waitFor(() -> (courses[0] = main.findViewById(R.id.course_list_recycle_view)) != null
                && row(courses[0], R.id.course_adapter_name, "Mathematics 7A") != null);
        return courses[0];
    }

    /** Taps Mathematics 7A on the course list and waits for its member page to list the students. */
    private RecyclerView openMembers(RecyclerView courses) {
        // Opens the course through its row layout, then waits until the seat-3 row is listed,
        // which shows that the student fetch has filled the page.
        tap(row(courses, R.id.course_adapter_name, "Mathematics 7A").findViewById(R.id.course_adapter_layout));
        return waitForRows(r -> r.contains("3-Huang Jia-Yi"));
    }

    private RecyclerView members() {
        // Looked up on every call, so callers get the list the screen shows now; null before the
        // member page opens.
        return main.findViewById(R.id.member_list_recycle_view);
    }

    private RecyclerView waitForRows(Predicate<List<String>> condition) {
        // The null check comes first because members() is null until the page shows, so a
        // predicate of r -> true just waits for the list to exist.
        StandIns.waitFor(() -> members() != null && condition.test(rows(members())));
        return members();
    }

    /**
     * Returns the first laid-out child whose textId view contains the text as a substring, so a
     * bare name matches its seat-name row; children without that view are skipped. Null means no
     * match among the laid-out views, not among all adapter items.
     */
    private static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The member page's rows top to bottom: group headings by name, students as "seat-name". */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read; the tall screen set in the Config qualifiers gives
        // these short lists room to lay out fully.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView header = item.findViewById(R.id.header_name);
            TextView name = item.findViewById(R.id.task_list_adapter_name);
            // A child with no heading view is read as a student row; a child with neither view
            // would throw a NullPointerException.
            out.add(header != null ? header.getText().toString() : name.getText().toString());
        }
        return out;
    }

    private void pickFromPopup(int anchorId, int itemId) {
        // Tapping the anchor opens its popup; the item is then clicked by calling the popup's
        // listener directly instead of tapping a menu view.
        tap(main.findViewById(anchorId));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        // Runs whatever the click posted to the main looper before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item of the action dialog that a row's tap or "more" button opened. */
    private static void pickFromActionDialog(int titleId) {
        // Uses the latest dialog, so it must run right after the tap that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.findViewById(R.id.listRecycleView);
        // The action list fills asynchronously, so the row is awaited and then looked up again to
        // tap its image container.
        StandIns.waitFor(() -> row(items, R.id.title_item, dialog.getContext().getString(titleId)) != null);
        tap(row(items, R.id.title_item, dialog.getContext().getString(titleId))
                .findViewById(R.id.constraintlayout_ui_cloud_list_item_info_image_container));
    }

    /** Writes the message on the send screen that was just started, sends it and waits for the toast. */
    private String send(String title, String content) {
        // Takes the next activity the main screen started, so the tap that starts the send screen
        // must come just before this call.
        Intent intent = StandIns.nextStarted(main);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Launches the send screen by hand, since Robolectric records started intents without
        // launching them.
        DetailActivity detail = StandIns.open(DetailActivity.class, intent).get();
        ((EditText) detail.findViewById(R.id.edit_title)).setText(title);
        ((EditText) detail.findViewById(R.id.edit_message)).setText(content);
        // Cleared so the wait below sees only this send's toast, not one left by an earlier step.
        ShadowToast.reset();
        tap(detail.findViewById(R.id.send_message));
        StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    // ---- the cloud site, seen from outside the app ----

    private static JsonObject site(String account, String method, String path, String body) throws Exception {
        // Every URL is the fixed host, port 8443 and API prefix, followed by the given path.
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + SITE + ":8443/ies3/api" + path).openConnection();
        c.setRequestMethod(method);
        // A fresh token is issued per call, so each call acts as the given account: the teacher
        // for rosters, a student account for its own inbox.
        c.setRequestProperty("Authorization", "Bearer " + StandInTokens.issue("site", account, SITE));
        c.setRequestProperty("Accept", "application/vnd.ies3.v1+json");
        // Only a non-null body is written, as UTF-8; GET calls pass null.
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Statuses of 400 and above read the error stream, so a refused request still yields the
        // site's JSON body instead of the exception getInputStream would throw.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject student(long memberId) throws Exception {
        // Reads the whole roster of course 501 as the teacher and scans it for the member id.
        for (JsonElement s : site("teacher1", "GET", "/courses/501/students", null).getAsJsonArray("students")) {
            if (s.getAsJsonObject().get("member_id").getAsLong() == memberId) return s.getAsJsonObject();
        }
        // An absent member fails the test with the id named.
        throw new AssertionError("no member " + memberId);
    }

    private static List<String> messageTitles(String account) throws Exception {
        List<String> titles = new ArrayList<>();
        // Reads up to 100 messages of the account's inbox and keeps only their titles in site
        // order; callers check membership, not order.
        for (JsonElement m : site(account, "GET", "/messages?limit=100", null).getAsJsonArray("messages")) {
            titles.add(m.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    /** Sets a student's photo on the site, as the site's own pages would (multipart POST). */
    private static void photoOnSite(long memberId, byte[] png) throws Exception {
        // Course 501 and the member id form the avatar path; the body below is a multipart form
        // built by hand.
        HttpURLConnection c = (HttpURLConnection) new URL("https://" + SITE + ":8443/ies3/api/courses/501/students/"
                + memberId + "/avatar").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "Bearer " + StandInTokens.issue("site", "teacher1", SITE));
        c.setRequestProperty("Accept", "application/vnd.ies3.v1+json");
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The part opens with boundary XyZ and names the field file; a blank line (CRLF CRLF)
            // ends its headers. ISO-8859-1 turns each of these ASCII characters into one byte.
            out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.png\"\r\n"
                    + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(png);
            // The closing boundary carries trailing dashes, which ends the form.
            out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        // Any status but 200 fails the test before the app is opened.
        assertEquals(200, c.getResponseCode());
    }

    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all black; only its size matters, so png(12, 10) later shows
        // as 12x10.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The size of the picture a row's avatar shows, or null while it shows the default image. */
    private static String avatarSize(View row) {
        Drawable d = ((ImageView) row.findViewById(R.id.student_adapter_image_frame)).getDrawable();
        // Null covers both a drawable that is not a bitmap and a bitmap built from the default
        // user image resource.
        if (!(d instanceof BitmapDrawable) || shadowOf(d).getCreatedFromResId() == R.drawable.hita_user_image_default) {
            return null;
        }
        // Otherwise gives width x height of the bitmap, e.g. 12x10 for the photo seeded by the
        // first test.
        return ((BitmapDrawable) d).getBitmap().getWidth() + "x" + ((BitmapDrawable) d).getBitmap().getHeight();
    }

    // ---- students list ----

    @Test
    public void studentsShowWithTheirPhotosAndSortBySeatOrByGroup() throws Exception {
        // Signs in before courseList so the site can be changed before the app first fetches the
        // course.
        main = StandIns.signIn("teacher1", "teacher1pass");
        // On the site's own pages the teacher moved Chen (seat 1) to Blue and gave Wang a photo.
        site("teacher1", "PUT", "/courses/501/students", "{\"students\":[{\"member_id\":2001,\"seat_no\":\"1\","
                + "\"group_no\":\"2\",\"group_name\":\"Blue\",\"remote_no\":\"1\",\"grp_member_no\":\"2\"}]}");
        // Uploaded before the member page opens, so the first fetch already lists the photo.
        photoOnSite(2002, png(12, 10));

        RecyclerView members = openMembers(courseList());
        // Sorted by seat the list has no headings, so all three rows are students.
        assertEquals(List.of("1-Chen Yu-Ting", "2-Wang Hao", "3-Huang Jia-Yi"), rows(members));
        // Photos load after the rows, so the size is awaited; the student without a photo must
        // still show the default image.
        StandIns.waitFor(() -> "12x10".equals(avatarSize(row(members(), R.id.task_list_adapter_name, "Wang Hao"))));
        assertEquals(null, avatarSize(row(members(), R.id.task_list_adapter_name, "Chen Yu-Ting")));

        pickFromPopup(R.id.text_ui_cloud_member_list_select, R.id.sort_by_group);
        // By group each heading comes before its members: Red holds seat 2 and Blue holds seats 1
        // and 3 after the seeded move.
        assertEquals(List.of("Red", "2-Wang Hao", "Blue", "1-Chen Yu-Ting", "3-Huang Jia-Yi"), rows(waitForRows(r -> true)));
        pickFromPopup(R.id.text_ui_cloud_member_list_select, R.id.sort_by_seat);
        assertEquals(List.of("1-Chen Yu-Ting", "2-Wang Hao", "3-Huang Jia-Yi"), rows(waitForRows(r -> true)));
    }

    @Test
    public void aFetchTheSiteRefusesShowsTheNetworkErrorAndKeepsTheList() throws Exception {
        openMembers(courseList());
        // The site no longer takes the stored token; leaving the seat editor fetches the list again.
        List<UserInfoReadResultProductTokenGson> sites = PreferencesUtil.getInstance().getTeammodelAccountProductTokenList();
        // Only the first stored product token is overwritten, then saved back so the page's next
        // fetch uses the rejected value.
        sites.get(0).setToken("expired");
        PreferencesUtil.getInstance().updateTeammodelIdAccountProductTokenInfo(sites);
        pickFromPopup(R.id.text_ui_cloud_member_list_manage, R.id.edit_id);
        ShadowToast.reset();
        // Toasts are cleared just before, so the one awaited comes from the refetch.
        tap(main.findViewById(R.id.text_ui_cloud_member_list_cancel));
        StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.hita_network_error), ShadowToast.getTextOfLatestToast());
        // The refused fetch must keep the earlier rows rather than empty the list.
        assertEquals(List.of("1-Chen Yu-Ting", "2-Wang Hao", "3-Huang Jia-Yi"), rows(members()));
    }

    // ---- seats and groups ----

    private static void typeSeat(RecyclerView members, String name, String seat) {
        // The field is found within the student's row by the name's substring match.
        EditText field = row(members, R.id.task_list_adapter_name, name).findViewById(R.id.student_adapter_std_id_edit);
        // The field must take focus before typing, as a user's tap would give it; the test fails
        // if it cannot.
        assertTrue(field.requestFocus());
        field.setText(seat);
    }

    private String resultDialogText() {
        // Callers reset ShadowAlertDialog first, so the latest alert is the result of the sync
        // just tapped.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.cloud_alert_dialog_content)).getText().toString();
    }

    @Test
    public void editedSeatsAndGroupsAreOnTheSiteAndOnScreenAfterTheSync() throws Exception {
        RecyclerView members = openMembers(courseList());

        // Seats: Chen and Huang swap seats 1 and 3.
        pickFromPopup(R.id.text_ui_cloud_member_list_manage, R.id.edit_id);
        // Rows are read again after entering edit mode, so the seat fields exist in the children
        // used.
        members = waitForRows(r -> true);
        typeSeat(members, "Chen Yu-Ting", "3");
        typeSeat(members, "Huang Jia-Yi", "1");
        // Reset so the wait below is met only by the dialog this sync shows.
        ShadowAlertDialog.reset();
        tap(main.findViewById(R.id.text_ui_cloud_member_list_action));
        StandIns.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals(main.getString(R.string.major_code_dialog_success_content), resultDialogText());
        // Checked on the site itself, apart from what the app lists.
        assertEquals(3, student(2001).get("seat_no").getAsInt());
        assertEquals(1, student(2003).get("seat_no").getAsInt());
        // After the sync the list is fetched again and sorted by seat with the new numbers.
        waitForRows(r -> r.equals(List.of("1-Huang Jia-Yi", "2-Wang Hao", "3-Chen Yu-Ting")));

        // Groups: Wang joins Blue, through the Blue heading's add button.
        pickFromPopup(R.id.text_ui_cloud_member_list_manage, R.id.edit_group);
        // Group mode lists each heading with its members by seat; at this point Blue holds only
        // the seat-1 student.
        members = waitForRows(r -> r.equals(List.of("Red", "2-Wang Hao", "3-Chen Yu-Ting", "Blue", "1-Huang Jia-Yi")));
        // Blue's heading has its own add button; its dialog lists students to choose from and
        // fills asynchronously.
        tap(row(members, R.id.header_name, "Blue").findViewById(R.id.add_group));
        Dialog groupDialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = groupDialog.findViewById(R.id.edit_student_list);
        StandIns.waitFor(() -> row(choices, R.id.student_name, "Wang Hao") != null);
        tap(row(choices, R.id.student_name, "Wang Hao"));
        tap(groupDialog.findViewById(R.id.save_button));
        ShadowAlertDialog.reset();
        tap(main.findViewById(R.id.text_ui_cloud_member_list_action));
        StandIns.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        assertEquals(main.getString(R.string.major_code_dialog_success_content), resultDialogText());
        // Group number 2 with the name Blue is what the seeded move used for Blue.
        assertEquals(2, student(2002).get("group_no").getAsInt());
        assertEquals("Blue", student(2002).get("group_name").getAsString());
        // Red now keeps only seat 3, and Blue lists its members by seat.
        waitForRows(r -> r.equals(List.of("Red", "3-Chen Yu-Ting", "Blue", "1-Huang Jia-Yi", "2-Wang Hao")));
        // Back in normal mode, the round add-group button beside the list goes.
        ViewGroup screen = (ViewGroup) members.getParent().getParent();
        // The round add-group button is found as the sibling right after the list's parent in the
        // screen layout.
        View addGroup = screen.getChildAt(screen.indexOfChild((View) members.getParent()) + 1);
        // The id check makes sure the sibling taken is the add-group button and not another view.
        assertEquals(R.id.add_group, addGroup.getId());
        // Awaited, since the button hides only once the page is back in normal mode.
        StandIns.waitFor(() -> addGroup.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aDuplicateSeatNumberIsFlaggedAndNothingIsSent() throws Exception {
        RecyclerView members = openMembers(courseList());
        pickFromPopup(R.id.text_ui_cloud_member_list_manage, R.id.edit_id);
        // Seat 1 typed for the seat-2 student clashes with the student already in seat 1.
        typeSeat(waitForRows(r -> true), "Wang Hao", "1");
        tap(main.findViewById(R.id.text_ui_cloud_member_list_action));
        members = waitForRows(r -> true);

        int red = main.getResources().getColor(R.color.red);
        EditText chen = row(members, R.id.task_list_adapter_name, "Chen Yu-Ting").findViewById(R.id.student_adapter_std_id_edit);
        EditText wang = row(members, R.id.task_list_adapter_name, "Wang Hao").findViewById(R.id.student_adapter_std_id_edit);
        // Both clashing fields turn red, not only the edited one.
        assertEquals(red, chen.getCurrentTextColor());
        assertEquals(red, wang.getCurrentTextColor());
        // The action button stays visible, so the page remains in edit mode.
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_ui_cloud_member_list_action).getVisibility());
        // The site still holds seat 2, so nothing was sent.
        assertEquals(2, student(2002).get("seat_no").getAsInt());
    }

    // ---- photos ----

    @Test
    public void aPhotoTakenAndCroppedBecomesTheStudentsAvatar() throws Exception {
        RecyclerView members = openMembers(courseList());
        tap(row(members, R.id.task_list_adapter_name, "Wang Hao")
                .findViewById(R.id.constraintlayou_ui_cloud_edit_student_list_item_container));
        // The student's action dialog offers only "Send a message"; the member page's own handler
        // takes the photo item.
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.listRecycleView);
        // The photo item is reached through the adapter's private listener field by reflection and
        // called as the member page would call it.
        OnIESEditItemSelectedListener handler =
                ReflectionHelpers.getField(items.getAdapter(), "mOnIESEditItemSelectedListener");
        handler.OnItemSelected(R.string.edit_upload_picture);

        // The camera takes the picture, and the crop screen opens for a result.
        Activity camera = StandIns.open(com.cydario.camera.ui.OneProductCameraActivity.class, StandIns.nextStarted(main)).get();
        // Tapping the camera view takes the picture; the camera then starts the crop screen from
        // the main screen for a result.
        tap(camera.findViewById(R.id.cameraView));
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // The for-result request is captured so its intent can both launch the crop screen and
        // route the crop's result back.
        StandIns.waitFor(() -> (request[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        com.velnedor.hita.util.HiTACropActivity crop =
                StandIns.open(com.velnedor.hita.util.HiTACropActivity.class, request[0].intent).get();
        ShadowToast.reset();
        tap(crop.findViewById(R.id.upload));
        StandIns.waitFor(crop::isFinishing);
        // Hands the crop screen's result code and intent to the main screen as its activity
        // result.
        shadowOf(main).receiveResult(request[0].intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.upload_success), ShadowToast.getTextOfLatestToast());

        // The site keeps the picture cropped to a square of at most 300 pixels and serves it
        // under the avatar URL; the row shows it.
        String url = student(2002).get("avatar_url").getAsString();
        // The URL must be non-empty; the picture is then downloaded and decoded, and a body that
        // is not an image decodes to null.
        assertFalse(url.isEmpty());
        BufferedImage photo = ImageIO.read(new ByteArrayInputStream(download(url)));
        assertNotNull(photo);
        assertEquals("300x300", photo.getWidth() + "x" + photo.getHeight());
        // The row then shows the same 300x300 picture.
        StandIns.waitFor(() -> "300x300".equals(avatarSize(row(members(), R.id.task_list_adapter_name, "Wang Hao"))));
    }

    // ---- messages ----

    @Test
    public void messagesReachTheCourseOneStudentAndTwoChosenStudents() throws Exception {
        RecyclerView courses = courseList();
        // The course row's more button opens the course's action dialog, so this first message
        // goes to the whole course.
        tap(row(courses, R.id.course_adapter_name, "Mathematics 7A").findViewById(R.id.course_adapter_more));
        pickFromActionDialog(R.string.edit_send_message);
        assertEquals(main.getString(R.string.send_message_success), send("To the class", "Test on Friday"));

        RecyclerView members = openMembers(courses);
        // Tapping a student row opens that student's action dialog, so this message goes to one
        // student only.
        tap(row(members, R.id.task_list_adapter_name, "Huang Jia-Yi")
                .findViewById(R.id.constraintlayou_ui_cloud_edit_student_list_item_container));
        pickFromActionDialog(R.string.edit_send_message);
        assertEquals(main.getString(R.string.send_message_success), send("To Huang", "See me after class"));

        // Send-message mode from the manage popup turns row taps into selection; the action button
        // then opens the send screen for the chosen students.
        pickFromPopup(R.id.text_ui_cloud_member_list_manage, R.id.send_message);
        members = waitForRows(r -> true);
        tap(row(members, R.id.task_list_adapter_name, "Chen Yu-Ting")
                .findViewById(R.id.constraintlayou_ui_cloud_edit_student_list_item_container));
        tap(row(members, R.id.task_list_adapter_name, "Wang Hao")
                .findViewById(R.id.constraintlayou_ui_cloud_edit_student_list_item_container));
        tap(main.findViewById(R.id.text_ui_cloud_member_list_action));
        assertEquals(main.getString(R.string.send_message_success), send("To Chen and Wang", "Bring your books"));

        // Each inbox holds the course message and only those sent to that student; the last two
        // checks show the single and chosen messages reached no one else.
        assertTrue(messageTitles("a-s01").containsAll(List.of("To the class", "To Chen and Wang")));
        assertTrue(messageTitles("a-s02").containsAll(List.of("To the class", "To Chen and Wang")));
        assertTrue(messageTitles("a-s03").containsAll(List.of("To the class", "To Huang")));
        assertFalse(messageTitles("a-s01").contains("To Huang"));
        assertFalse(messageTitles("a-s03").contains("To Chen and Wang"));
    }

    @Test
    public void aMessageSentAsThePhoneTurnsIsSentAndSaysSo() throws Exception {
        RecyclerView courses = courseList();
        tap(row(courses, R.id.course_adapter_name, "Mathematics 7A").findViewById(R.id.course_adapter_more));
        pickFromActionDialog(R.string.edit_send_message);
        ActivityController<DetailActivity> detail = StandIns.open(DetailActivity.class, StandIns.nextStarted(main));
        ((EditText) detail.get().findViewById(R.id.edit_title)).setText("Quiz moved");
        ((EditText) detail.get().findViewById(R.id.edit_message)).setText("To Monday");
        PausedExecutorService tasks = new PausedExecutorService();
        // AsyncTasks go to a paused executor, so the send is queued and runs only when runAll is
        // called.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ShadowToast.reset();
        tap(detail.get().findViewById(R.id.send_message));
        // The screen is made anew while the message is on its way.
        detail.recreate();
        // The queued send runs after the screen was rebuilt, and its toast must still appear.
        tasks.runAll();
        StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.send_message_success), ShadowToast.getTextOfLatestToast());
        // The message also reached the site, not just the toast.
        assertTrue(messageTitles("a-s01").contains("Quiz moved"));
    }

    @Test
    public void aSendTheSiteRefusesShowsTheFailureMessage() throws Exception {
        RecyclerView members = openMembers(courseList());
        tap(row(members, R.id.task_list_adapter_name, "Huang Jia-Yi")
                .findViewById(R.id.constraintlayou_ui_cloud_edit_student_list_item_container));
        pickFromActionDialog(R.string.edit_send_message);
        // The site refuses a message without a title.
        assertEquals(main.getString(R.string.send_message_fail), send("", "No title"));
        // The student's inbox stays empty, so the refused send left nothing behind.
        assertEquals(List.of(), messageTitles("a-s03"));
    }
}
