/*
 * Robolectric tests that sign a teacher in through StandIns and then drive the main screen: the
 * tabs, the drawer's account and quota lines, switching sites, the about, debug and observation
 * links, logout, the paged and cached messages page, the message service's notification and badge,
 * and the PC connection status dialog. Before each test, the message store's static map of open
 * databases is emptied. After each test, the polling thread is interrupted and the shared
 * WebsocketClient is disconnected. The private helpers read views by id and poll until
 * asynchronous results have reached the screen.
 */
package com.velnedor.hita;

import static com.velnedor.hita.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.velnedor.cloud_message_database.IES3MessageInterface;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultProductTokenGson;
import com.velnedor.hita.service.ReadMessageService;
import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.ui.main.TAContainerFragment;
import com.velnedor.hita.ui.ta.ConnectPromptFragment;
import com.velnedor.hita.ui.ta.MenuFragment;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.widget.ConnectStatusDialog;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.api.ApiStandIn;
import standin.common.StandInTokens;

/** Main screen, sites and messages, from the main screen that sign-in opens. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Each test is a fresh install, but the message store keeps its open databases for the life of
     * the process (a static map), so the previous test's messages are dropped here.
     */
    @Before
    public void freshMessageStore() throws Exception {
        // The field is static, so get(null) reads it without an instance, and setAccessible lets
        // the test reach it even though it is not public.
        Field instances = IES3MessageInterface.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
    }

    /** Ends what a test left running: the message service's polling thread and a PC connection. */
    @After
    public void tearDown() {
        // Matching is by class-name prefix, so frames from ReadMessageService's nested and
        // anonymous classes (Outer$Inner) also mark their thread for interruption; the break stops
        // after the first match so each thread is interrupted once.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith(ReadMessageService.class.getName())) {
                    thread.interrupt();
                    break;
                }
            }
        }
        // WebsocketClient is a process-wide singleton, so a connection left open by the
        // status-dialog test would otherwise carry into the next test.
        if (WebsocketClient.getInstance().isConnected()) {
            WebsocketClient.getInstance().disconnect();
        }
    }

    /**
     * Throws if the id is missing or is not a TextView; callers wait for the view to exist first.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The decor view is the window's root, so ids inside the drawer can be found whether or not
     * the drawer is open.
     */
    private static View drawer(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    /** The courses the cloud tab shows. */
    private static List<String> courseNames(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.course_list_recycle_view);
        // Returns an empty list while the cloud tab's list is not built yet, so waitFor conditions
        // can poll it before the tab appears without a NullPointerException.
        return list == null ? List.of() : CoursesTest.names(list);
    }

    /** The course names that a site's database file holds. */
    private static List<String> storedCourses(String dbName) {
        List<String> names = new ArrayList<>();
        // The database name is the account plus the site's station, as in "teacher1_ies_en", so
        // each site's courses can be checked on their own.
        File file = RuntimeEnvironment.getApplication().getDatabasePath(dbName);
        // Opening a missing file would fail rather than create it, so a site that never synced
        // gives an empty list.
        if (!file.exists()) return names;
        // The database is opened read-only so the check cannot change what the app stored;
        // try-with-resources closes the cursor and then the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT CourseName FROM Course", null)) {
            while (c.moveToNext()) names.add(c.getString(0));
        }
        return names;
    }

    private static String siteTitle(MainActivity main, int index) {
        // Each site is one child of this container, in the order the account's sites are listed,
        // so index 0 is the Taiwan site and 1 the Global site.
        LinearLayout sites = main.findViewById(R.id.linear_base_drawer_navigation_menu_ies_site_container);
        return text(sites.getChildAt(index), R.id.text_common_base_drawer_navigation_menu_item_title);
    }

    private static void tapInDrawer(MainActivity main, int id) {
        // The drawer is opened first so the item is laid out and can be tapped.
        StandIns.openDrawer(main);
        tap(main.findViewById(id));
    }

    @Test
    public void mainScreenShowsTabsAccountQuotaAndSites() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // The main screen has two tabs: index 0 is the TA tab and index 1 is the cloud tab.
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tab_common_base)).getTabCount());
        assertEquals("teacher1", text(drawer(main), R.id.text_base_drawer_navigation_head_user_id));
        assertEquals("Lin Mei-Hua", text(drawer(main), R.id.text_base_drawer_navigation_head_user_name));
        // GET /me of site-a: 10 GB, of which 1.5 GB used.
        StandIns.waitFor(() -> siteTitle(main, 0).contains("GB"));
        // The title shows free space over total: 10 GB minus 1.5 GB used gives "8.5GB/10.0 GB".
        // The quota arrives asynchronously, so the line before waits for "GB" to appear.
        assertEquals("Taiwan site(8.5GB/10.0 GB)", siteTitle(main, 0));
        // The site that is not current shows no quota.
        assertEquals("Global site", siteTitle(main, 1));
    }

    @Test
    public void switchingSiteShowsTheOtherSite() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // The site switch is only started after site A's quota has arrived, so no late quota reply
        // can land on the wrong title.
        StandIns.waitFor(() -> siteTitle(main, 0).contains("GB"));
        ((TabLayout) main.findViewById(R.id.tab_common_base)).getTabAt(1).select();
        // Site A's sync ends before the switch.
        StandIns.waitFor(() -> courseNames(main).contains("Mathematics 7A")
                && !((SwipeRefreshLayout) main.findViewById(R.id.swipe_container)).isRefreshing());
        StandIns.openDrawer(main);
        // Child 1 is the Global site; tapping it makes that site current.
        tap(((LinearLayout) main.findViewById(R.id.linear_base_drawer_navigation_menu_ies_site_container)).getChildAt(1));
        DrawerLayout layout = main.findViewById(R.id.drawer_base);
        // The title checks that follow are made only after the drawer has finished closing.
        StandIns.settle(main, () -> !layout.isDrawerOpen(GravityCompat.START));
        // GET /me of site-b: 5 GB, of which 4 GB used.
        StandIns.waitFor(() -> siteTitle(main, 1).equals("Global site(1.0GB/5.0 GB)"));
        assertEquals("Taiwan site", siteTitle(main, 0));
        assertEquals("Global site", main.getSupportActionBar().getTitle().toString());
        // The stored current token now names the new site's station, which also names its course
        // database below.
        assertEquals("ies_en", PreferencesUtil.getInstance().getTeammodelAccountProductTokenCurrent().getStation());
        // Only the new site's courses show, and the new site's rows are in its own database.
        StandIns.waitFor(() -> courseNames(main).equals(List.of("Physics 10")));
        // Site A's "Mathematics 7A" must be neither shown nor written into site B's file.
        assertEquals(List.of("Physics 10"), storedCourses("teacher1_ies_en"));
        // The other site holds a single message, so the page is awaited with one row.
        assertEquals("Lab safety", row(openMessages(main, 1), 0));
    }

    @Test
    public void aboutListsTheLibraries() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        tapInDrawer(main, R.id.item_base_drawer_navigation_menu_other_about);
        // The about page is a CloseableActivity started by the drawer item; nextStarted takes the
        // intent it launched.
        CloseableActivity about = StandIns.open(CloseableActivity.class, StandIns.nextStarted(main)).get();
        // The page's fragment is built after the activity starts, so the test waits for the
        // library row before tapping it.
        StandIns.waitFor(() -> about.findViewById(R.id.linear_ui_main_setting_about_library) != null);
        tap(about.findViewById(R.id.linear_ui_main_setting_about_library));
        // The content expands to list dependency coordinates, and gson is one of them.
        assertTrue(text(about.getWindow().getDecorView(), R.id.text_ui_main_setting_about_library_content)
                .contains("com.google.code.gson:gson"));
    }

    @Test
    public void debugPageListsTheLogDatabase() throws Exception {
        // The first sign-in stores the account token that the LoginActivity built next finds and
        // uses.
        StandIns.signIn("teacher1", "teacher1pass");
        // The next start signs in with the stored token, which LoginActivity logs under its tag.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The intent started from login is taken off the queue so it does not show up in later
        // checks.
        StandIns.nextStarted(login);
        // The drawer keeps its debug item hidden; the page opens as CloseableActivity page 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloseableActivity.class)
                .putExtra(CloseableActivity.BUNDLE_PARAM_FRAGMENT_ID, CloseableActivity.FRAGMENT_ID_DEBUG);
        // FRAGMENT_ID_DEBUG picks the debug page from the extra.
        CloseableActivity debug = StandIns.open(CloseableActivity.class, intent).get();
        // The fragment fills in its text after creation, so the test waits for the view to exist.
        StandIns.waitFor(() -> debug.findViewById(R.id.debug_text) != null);
        // Sign-in wrote "loadUserInfo" through LogUtil.d(tag, message).
        assertTrue(text(debug.getWindow().getDecorView(), R.id.debug_text).contains("loadUserInfo"));
    }

    @Test
    public void logoutReturnsToSignIn() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // Logout asks for confirmation in an AlertDialog instead of leaving right away.
        tapInDrawer(main, R.id.constraintlayout_base_navigation_menu_content_logout);
        // The positive button confirms. The next three checks show that sign-in is started, the
        // main screen finishes, and the stored site tokens are gone.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent signIn = StandIns.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // A null list, not an empty one, shows that the stored site tokens were removed.
        assertEquals(null, PreferencesUtil.getInstance().getTeammodelAccountProductTokenList());

        // Another account, on the Taiwan site but not one of its members, signs in there: none of
        // the first account's quota or courses show.
        MainActivity other = StandIns.signIn(StandIns.open(LoginActivity.class, signIn).get(), "teacher2", "teacher2pass");
        ((TabLayout) other.findViewById(R.id.tab_common_base)).getTabAt(1).select();
        // The cloud tab is awaited before its contents are checked.
        StandIns.waitFor(() -> other.findViewById(R.id.course_list_recycle_view) != null);
        // Two seconds of looper time give any late reply from the first account's requests the
        // chance to land, so the absence checks below mean something.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the first account's figure is ruled out; whatever quota the second account may show
        // is not asserted.
        assertFalse(siteTitle(other, 0).contains("8.5GB/10.0 GB"));
        assertEquals(List.of(), courseNames(other));
    }

    @Test
    public void observationLinkCarriesATicket() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // The observation item starts a browser view intent instead of an activity in the app.
        tapInDrawer(main, R.id.item_base_drawer_navigation_menu_other_sokrates);
        Intent view = StandIns.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri url = view.getData();
        // Only the part before the query string is compared, since the ticket changes with each
        // sign-in.
        assertEquals(ApiStandIn.ACCOUNT_URL + "/sokrates", url.toString().substring(0, url.toString().indexOf('?')));
        // check returns null for a token it did not issue; otherwise element 0 is the token's kind
        // and element 1 its account id, both asserted below.
        String[] ticket = StandInTokens.check(url.getQueryParameter("ticket"));
        assertNotNull(ticket);
        assertEquals("ticket", ticket[0]);
        assertEquals("teacher1", ticket[1]);
    }

    /** A message from the site's office arrives at site-a for teacher1 (the stand-in's admin hook). */
    private static void postMessage(String title) throws Exception {
        // The POST goes to site-a's admin messages endpoint.
        HttpURLConnection c = (HttpURLConnection) new URL("https://site-a.example:8443/standin/admin/messages").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body is written before getResponseCode, which sends the request and waits for the
        // reply; a non-200 reply fails the test at once.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"to\":\"teacher1\",\"title\":\"" + title + "\",\"content\":\"See you there.\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Opens the messages page from the drawer and waits until it shows the given number of rows. */
    private static CloseableActivity openMessages(MainActivity main, int rows) {
        // Taking nextStarted right after the tap reads the intent this tap started.
        tapInDrawer(main, R.id.item_base_drawer_navigation_menu_ies_site_message);
        CloseableActivity page = StandIns.open(CloseableActivity.class, StandIns.nextStarted(main)).get();
        // The adapter is read until it holds exactly the expected count, so a partly loaded page,
        // or one that loaded too many, keeps waiting until waitFor gives up.
        StandIns.waitFor(() -> {
            RecyclerView list = page.findViewById(R.id.enote_list_recycle_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        RecyclerView list = page.findViewById(R.id.enote_list_recycle_view);
        // The adapter count can be right before the RecyclerView has laid out children; row reads
        // child views, so this waits for layout.
        StandIns.settle(page, () -> list.getChildCount() > 0);
        return page;
    }

    private static String row(CloseableActivity page, int index) {
        RecyclerView list = page.findViewById(R.id.enote_list_recycle_view);
        // getChildAt uses the index among laid-out children, so an index past the visible rows has
        // no child.
        return text(list.getChildAt(index), R.id.title_lable);
    }

    @Test
    public void messagesArePagedAndCached() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // 3 seeded and 31 new messages: more than the 30 a page holds.
        for (int i = 1; i <= 31; i++) postMessage("Notice " + i);
        // Waiting for 34 rows shows that the page fetched past the first page of 30 instead of
        // stopping at it.
        CloseableActivity page = openMessages(main, 34);
        // The top row is one of the notices just posted, not one of the seeded messages.
        assertTrue(row(page, 0).startsWith("Notice "));
        // The message database is named per account and site station; it must hold all 34 after
        // the page loads.
        assertEquals(34, IES3MessageInterface.getInstance(RuntimeEnvironment.getApplication(), "teacher1_ies_tw_Message")
                .selectMessageAll().size());

        // Opened again: the 34 stored ones and the one that came since.
        page.finish();
        postMessage("Parents' evening");
        openMessages(main, 35);
        // 35 stored rows means the new message was added to the cache and the 34 already stored
        // were not written again.
        assertEquals(35, IES3MessageInterface.getInstance(RuntimeEnvironment.getApplication(), "teacher1_ies_tw_Message")
                .selectMessageAll().size());
    }

    @Test
    public void aPageResumedWhileItLoadsShowsEachMessageOnce() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // The paused executor holds every AsyncTask until runAll, so both loads queue before
        // either returns.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        tapInDrawer(main, R.id.item_base_drawer_navigation_menu_ies_site_message);
        // The controller, not the activity, is kept so the page can be paused and resumed by hand.
        ActivityController<CloseableActivity> page = StandIns.open(CloseableActivity.class, StandIns.nextStarted(main));
        // Back from another app before the first load has shown anything: a second load starts.
        page.pause().resume();
        // Running both queued loads together, then idling the main looper to deliver their
        // results, shows whether the list is built twice.
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // Three seeded messages; the two loads must not add them twice, which would give 6.
        assertEquals(3, ((RecyclerView) page.get().findViewById(R.id.enote_list_recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void aRefusedSiteTokenLeavesTheStoredMessages() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // The first open caches the three seeded messages; finishing the page lets the next open
        // start fresh.
        openMessages(main, 3).finish();
        // Posted after the cache was filled, so this fourth message can reach the page only
        // through a refresh.
        postMessage("Parents' evening");

        // The site no longer takes the stored token: the page shows what it holds and stops refreshing.
        List<UserInfoReadResultProductTokenGson> sites = PreferencesUtil.getInstance().getTeammodelAccountProductTokenList();
        // Only the first site's token, the Taiwan site's, is replaced.
        sites.get(0).setToken("expired");
        // Writing the list back stores the changed token; without it the next request would still
        // use the old one.
        PreferencesUtil.getInstance().updateTeammodelIdAccountProductTokenInfo(sites);
        // Three rows, not four: the refused refresh adds nothing and leaves the cached messages
        // shown.
        CloseableActivity page = openMessages(main, 3);
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refresh);
        // The spinner must stop even though the refresh failed.
        StandIns.waitFor(() -> !refresh.isRefreshing());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.enote_list_recycle_view)).getAdapter().getItemCount());
    }

    @Test
    public void aNewMessageRaisesTheNotificationAndTheBadge() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // The quota's arrival redraws the drawer without the badge, so it comes first here.
        StandIns.waitFor(() -> siteTitle(main, 0).contains("GB"));
        // Opening the messages page once fills the cache, so only the message posted next counts
        // as new.
        openMessages(main, 3).finish();
        postMessage("Parents' evening");

        // The main screen started the message service; the system runs it.
        Intent started;
        // The queue also holds other services the app started; entries are taken off until
        // ReadMessageService appears or the queue is empty.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !ReadMessageService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        // The service is created and given a start with no flags and start id 1, which starts its
        // polling; tearDown interrupts that thread.
        Robolectric.buildService(ReadMessageService.class, started).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, for the one message posted after the cache was filled.
        StandIns.waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New message", notification.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification opens the app through LauncherActivity.
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Back on the main screen: the drawer's messages item and the menu button carry the badge.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        StandIns.waitFor(() -> "1".equals(text(main.findViewById(R.id.item_base_drawer_navigation_menu_ies_site_message),
                R.id.text_common_base_drawer_navigation_menu_item_badge)));
        Toolbar toolbar = main.findViewById(R.id.toolbar_base_main);
        // The icon is drawn onto an off-screen 48 by 48 bitmap so the shadow canvas can record its
        // drawing calls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
        toolbar.getNavigationIcon().setBounds(0, 0, 48, 48);
        toolbar.getNavigationIcon().draw(canvas);
        // A circle among those calls shows the badge dot on the menu button.
        assertTrue(shadowOf(canvas).hasDrawnCircle());
    }

    @Test
    public void connectionStatusDialogShowsChannelAndQuality() throws Exception {
        // Sets the bind code the PC reports during binding; 2000 is a bind status code like those
        // in ProtocolTest.
        StandIns.pc().setBindCode(2000);
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // Connect to the classroom PC by its IP from the TA tab.
        ((TabLayout) main.findViewById(R.id.tab_common_base)).getTabAt(0).select();
        // await is used here instead of waitFor, since the TA tab's timers run only while the main
        // looper's clock runs.
        await(() -> shownTa(main) instanceof ConnectPromptFragment);
        // Child 1 of the bottom navigation opens the manual IP entry.
        tap(((ViewGroup) main.findViewById(R.id.linear_base_bottom_navigation_inner)).getChildAt(1));
        ((EditText) main.findViewById(R.id.edit_ui_ta_connect_prompt_ip_input)).setText("127.0.0.1");
        tap(main.findViewById(R.id.linear_ui_ta_connect_prompt_button));
        // The menu fragment replaces the prompt once the connection and bind succeed.
        await(() -> shownTa(main) instanceof MenuFragment);

        // The status icon takes taps once the five-second check has seen the connection.
        View status = main.findViewById(R.id.linear_base_toolbar_connect_status_container);
        // The icon takes taps only after the periodic check sees the connection, so the test waits
        // for its click listener.
        await(status::hasOnClickListeners);
        tap(status);
        // getLatestDialog returns the dialog the tap just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConnectStatusDialog);
        assertEquals("Wi-Fi", text(dialog.getWindow().getDecorView(), R.id.connection_chanel));
        assertEquals("Fast", text(dialog.getWindow().getDecorView(), R.id.connection_quality));
        // The Wi-Fi speed row shows because the channel is Wi-Fi.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.connection_speed_wifi_container).getVisibility());
        tap(dialog.findViewById(R.id.close));
        assertFalse(dialog.isShowing());
    }

    /** Waits while the main looper's clock runs on (the connection's timers need it). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms of real time and moves the looper clock 50 ms; a five-second
        // timer therefore needs about 100 rounds. The assert fails the test after 20 seconds of
        // real time.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Returns null if the TA container is not added yet, so instanceof checks in await stay false
     * instead of throwing.
     */
    private static Fragment shownTa(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TAContainerFragment) {
                // The TA screen swaps child fragments inside the container, so its current step is
                // whatever fragment sits there.
                return fragment.getChildFragmentManager().findFragmentById(R.id.linear_ui_main_ta_container);
            }
        }
        return null;
    }
}
