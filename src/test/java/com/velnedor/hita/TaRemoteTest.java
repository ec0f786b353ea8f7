package com.velnedor.hita;

import static com.velnedor.hita.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.ui.main.TAContainerFragment;
import com.velnedor.hita.ui.ta.ConnectPromptFragment;
import com.velnedor.hita.ui.ta.MenuFragment;
import com.velnedor.hita.util.AlertDialogHelper;
import com.velnedor.hita.util.AlertLicenseDialogHelper;
import com.velnedor.hita.util.AlertReconnectDialogHelper;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.util.TimerUtil;
import com.velnedor.mqtt.MqttPreferenceUtil;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.pc.PcStandIn;

/**
 * The teaching-assistant remote over Wi-Fi against the classroom PC stand-in, from the TA tab of
 * the main screen: scan, type the IP, reconnect, disconnect and the PC ending the activity, the
 * menu's commands and the PC's updates, the hidden debug QR.
 */
@RunWith(RobolectricTestRunner.class)
public class TaRemoteTest {

    private PcStandIn pc;
    private MainActivity main;
    /**
     * The for-result request that openRequested took last; handBack needs it, so the two are
     * called in that order.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() throws Exception {
        pc = StandIns.pc();
        // Set before signing in, so it is in place before any connection.
        pc.setBindCode(2000);
        main = StandIns.signIn("teacher1", "teacher1pass");
        ((TabLayout) main.findViewById(R.id.tab_common_base)).getTabAt(0).select();
        // Every test starts from the connect prompt, not connected.
        await(() -> shown() instanceof ConnectPromptFragment);
    }

    /** The remote's helpers are singletons that outlive the screen: close what a test left open. */
    @After
    public void tearDown() {
        // Disconnects only when a TA container is present; the wait below then requires the shared
        // socket client to be closed either way.
        if (ta() != null) {
            ta().disconnectFromHiTeach();
        }
        await(() -> !WebsocketClient.getInstance().isConnected());
        TimerUtil.getInstance().cancelTimer();
        AlertDialogHelper.getInstance().closeDialog();
        AlertReconnectDialogHelper.getInstance().closeDialog();
        AlertLicenseDialogHelper.getInstance().closeDialog();
        LoadingDialogHelper.getInstance().closeDialog();
        // Clears the stored action so the next test does not start from this one's state.
        MqttPreferenceUtil.getInstance().setAction("");
    }

    @Test
    public void c1ScanningTheQrCodeOfThePcConnects() throws Exception {
        tap(main.findViewById(R.id.image_ui_ta_connect_prompt_qrcode_camera));
        scan(pc.hiLearningQrText());
        connectedWithPageAndLesson();
    }

    @Test
    public void c2TypingTheIpConnects() throws Exception {
        typeIp("127.0.0.1");
        connectedWithPageAndLesson();
        // Connecting by IP stores the host and port, which the app-restart part of the reconnect
        // test relies on.
        assertEquals("127.0.0.1", PreferencesUtil.getInstance().getWsHostIP());
        assertEquals("4649", PreferencesUtil.getInstance().getWsHostPort());
    }

    @Test
    public void c4RestartingThePcOrTheAppReconnects() throws Exception {
        typeIp("127.0.0.1");
        await(() -> shown() instanceof MenuFragment);

        // The PC program stops and starts again: the closed socket is opened anew and bound.
        pc.stop();
        pc.start();
        // Earlier lines are dropped, so the bind awaited next is the one sent after the restart.
        pc.clearReceived();
        await(() -> pc.received().stream().anyMatch(line -> line.startsWith("Bind,Auth,")));
        await(() -> shown() instanceof MenuFragment && WebsocketClient.getInstance().isConnected());

        // The app is closed and started again: the host and port kept on connect lead it back
        // once the network is up.
        ta().disconnectFromHiTeach();
        await(() -> !WebsocketClient.getInstance().isConnected());
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Callbacks registered so far are noted, so only the new screen's callbacks get
        // onAvailable below, as when the network comes up.
        Set<ConnectivityManager.NetworkCallback> before = new HashSet<>(shadowOf(manager).getNetworkCallbacks());
        // A fresh main screen is opened as an app start would, and from here ta() and shown() read
        // the new screen.
        main = StandIns.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        await(() -> ta() != null);
        pc.clearReceived();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (!before.contains(callback)) {
                // Tells each new callback that the active network is available, which leads the
                // app to reconnect to the stored host and port.
                callback.onAvailable(manager.getActiveNetwork());
            }
        }
        await(() -> pc.received().stream().anyMatch(line -> line.startsWith("Bind,Auth,")));
        await(() -> shown() instanceof MenuFragment);
    }

    @Test
    public void c5DisconnectingAndThePcEndingTheActivityReturnToTheConnectScreen() throws Exception {
        typeIp("127.0.0.1");
        await(() -> shown() instanceof MenuFragment);

        // The teacher disconnects from the drawer's HiTA item and confirms.
        StandIns.openDrawer(main);
        tap(main.findViewById(R.id.item_base_drawer_navigation_menu_hita_connect));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation's message is checked before its positive button confirms.
        assertEquals(main.getString(R.string.connection_content), shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> shown() instanceof ConnectPromptFragment && !pc.hasClient());

        // Connected again, the PC ends the activity.
        typeIp("127.0.0.1");
        await(() -> shown() instanceof MenuFragment);
        pc.closeActivity(false);
        await(() -> shown() instanceof ConnectPromptFragment);
        assertEquals(main.getString(R.string.hita_activity_close), latestPrompt());
    }

    @Test
    public void thePcEndingTheActivityForLackOfLicenceShowsTheLicenceDialog() throws Exception {
        typeIp("127.0.0.1");
        await(() -> shown() instanceof MenuFragment);
        pc.closeActivity(true);
        await(() -> shown() instanceof ConnectPromptFragment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The licence dialog is identified by its licence container view.
        assertNotNull(dialog.findViewById(R.id.linear_ui_util_alert_dialog_license_container));
        assertEquals(main.getString(R.string.hita_activity_close_for_license), latestPrompt());
    }

    @Test
    public void c6TheMenuSendsItsCommandsAndFollowsThePc() throws Exception {
        typeIp("127.0.0.1");
        await(() -> shown() instanceof MenuFragment);
        pc.sendState("Enable");
        // cell returns null until the grid and its adapter exist, so this waits for the menu to
        // fill after the Enable state.
        await(() -> cell(0) != null);

        // Commands for grid positions 0 to 8; position 4 is null and skipped, so no command is
        // checked for it.
        String[] commands = {"IRS_ShowScore", "IRS_PromptQA", "IRS_ShowChart", "IRS_Buzzin", null,
                "Tool_Pickout", "IRS_Min", "IRS_ShowAns", "IRS_Pause"};
        for (int position = 0; position < commands.length; position++) {
            if (commands[position] == null) continue;
            touch(cell(position));
            // waitForCommand returns the received line or null after the timeout, so the equality
            // shows the command arrived.
            assertEquals("Cmd," + commands[position], pc.waitForCommand("Cmd," + commands[position], 5000));
        }
        // The page bar keeps its first order after a state update: push page, previous, next,
        // minimize.
        String[] bar = {"IRS_SendPage", "Page_Dec", "Page_Inc", "Page_Min"};
        ViewGroup barView = main.findViewById(R.id.linear_base_bottom_navigation_inner);
        // The bar must have exactly four children, so child i maps to bar[i].
        assertEquals(bar.length, barView.getChildCount());
        for (int index = 0; index < bar.length; index++) {
            tap(barView.getChildAt(index));
            assertEquals("Cmd," + bar[index], pc.waitForCommand("Cmd," + bar[index], 5000));
        }

        // State lines: show score disabled, live video enabled, sending files hidden.
        String[] fields = new String[PcStandIn.STATE_NAMES.length];
        for (int i = 0; i < fields.length; i++) {
            // Every state name starts enabled; two fields are then changed by index, following the
            // order of PcStandIn.STATE_NAMES.
            fields[i] = PcStandIn.STATE_NAMES[i] + "_Enable";
        }
        fields[4] = "IRS_ShowScore_Disable";
        fields[20] = "SendFile_Hide";
        // Dropped so the earlier show-score command from the loop above cannot satisfy the check
        // at the end.
        pc.clearReceived();
        pc.sendState(fields);
        // The disabled show-score cell at position 0 is drawn at half opacity.
        await(() -> background(0).getAlpha() == 0.5f);
        // Position 11 turns invisible while position 9, the live-video cell, stays visible.
        assertEquals(View.INVISIBLE, background(11).getVisibility());
        assertEquals(View.VISIBLE, background(9).getVisibility());
        touch(cell(0));
        touch(cell(9));
        String live = pc.waitForCommand("Cmd,Live_Video_Start,rtsp://", 5000);
        assertNotNull(live);
        // The touch on the disabled cell must send nothing within 500 ms.
        assertNull(pc.waitForCommand("Cmd,IRS_ShowScore", 500));
    }

    @Test
    public void c11FiveTapsOpenTheDebugQrCode() throws Exception {
        View hidden = main.findViewById(R.id.gline_ui_ta_connect_prompt_qrcode_debug_mode_linear_layout);
        for (int i = 0; i < 5; i++) {
            // Five taps on the hidden layout open the debug QR screen for a result.
            tap(hidden);
        }
        DebugQRCodeMainActivity debug = openRequested(DebugQRCodeMainActivity.class);
        ((EditText) debug.findViewById(R.id.qrcode_dubug_password_edit_text)).setText("80650390");
        ((EditText) debug.findViewById(R.id.qrcode_dubug_qrcode_edit_text)).setText(pc.hiLearningQrText());
        // The debug screen's button sends the typed code back as its result, which handBack
        // delivers to the main screen.
        tap(debug.findViewById(R.id.qrcode_dubug_qrcode_button));
        handBack(debug);
        await(() -> shown() instanceof MenuFragment);
        // The connection made through the debug screen also binds.
        assertNotNull(pc.waitForCommand("Bind,Auth,", 5000));
    }

    @Test
    public void anUnreadableQrCodeShowsInvalidQrCode() throws Exception {
        tap(main.findViewById(R.id.image_ui_ta_connect_prompt_qrcode_camera));
        scan("not a classroom code");
        // The unreadable code shows a toast and the prompt stays on screen.
        assertEquals(main.getString(R.string.invalid_qrcode), ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ConnectPromptFragment);
    }

    @Test
    public void anInvalidIpIsRefusedAndOneWithNoPcShowsConnectFailure() throws Exception {
        typeIp("300.1.1.1");
        // An out-of-range octet is refused and the input field ends up empty.
        assertEquals("", text(R.id.edit_ui_ta_connect_prompt_ip_input));
        // A loopback address the stand-in does not listen on.
        typeIp("127.0.0.2");
        await(() -> main.getString(R.string.hita_connect_hiteach_failure).equals(latestPrompt()));
        assertTrue(shown() instanceof ConnectPromptFragment);
        assertFalse(pc.hasClient());
    }

    @Test
    public void aStationCodeCutShortIsRefusedAsInvalid() throws Exception {
        tap(main.findViewById(R.id.image_ui_ta_connect_prompt_qrcode_camera));
        // The s parameter is cut off partway, so the code cannot be read as a station code.
        scan("https://api.global-station.example/?s=eyJJUCI6I");
        await(() -> main.getString(R.string.invalid_qrcode).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof ConnectPromptFragment);
    }

    @Test
    public void aCodeForAnotherServerIsAskedWithoutTheAccount() throws Exception {
        // A page on this machine that a code names: it reads the request's headers.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<Headers> asked = new CopyOnWriteArrayList<>();
        // Records the headers of every request and answers 404 with no body (length -1).
        page.createContext("/", exchange -> {
            asked.add(exchange.getRequestHeaders());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        page.start();
        try {
            tap(main.findViewById(R.id.image_ui_ta_connect_prompt_qrcode_camera));
            scan("http://localhost:" + page.getAddress().getPort() + "/check-in");
            await(() -> !asked.isEmpty());
            // Neither auth header may be sent to a server the code names.
            assertNull(asked.get(0).getFirst("X-Auth-Hash"));
            assertNull(asked.get(0).getFirst("X-Auth"));
        } finally {
            // Stopped in finally so the server ends even when an assertion fails.
            page.stop(0);
        }
    }

    @Test
    public void anAlertLetGoByATapOutsideShowsAgain() throws Exception {
        // A foreign code: the invalid-code alert, tapped away, shows again for the next one.
        String invalid = main.getString(R.string.qrcode_other_url_result_invalid_qrcode);
        // Null at first, so the first alert may be any dialog.
        Dialog gone = null;
        // The second query makes the second scan a different code from the first.
        for (String query : new String[]{"", "?again=1"}) {
            tap(main.findViewById(R.id.image_ui_ta_connect_prompt_qrcode_camera));
            scan("https://www.example.org/field-trip/permission-slip" + query);
            // The dismissed dialog becomes the one the next alert must differ from.
            gone = tapOutside(newAlert(gone, invalid));
        }
        // An IP with no PC: the reconnect alert, tapped away, shows again for the same IP.
        for (int attempt = 0; attempt < 2; attempt++) {
            typeIp("127.0.0.23");
            Dialog reconnect = newAlert(gone, main.getString(R.string.hita_connect_hiteach_failure));
            // The retry container identifies the reconnect alert.
            assertNotNull(reconnect.findViewById(R.id.linear_ui_util_alert_dialog_retry_container));
            gone = tapOutside(reconnect);
        }
    }

    // ---- helpers ----

    /** The alert shown after the one let go, once it reads the prompt. */
    private static Dialog newAlert(Dialog gone, String prompt) {
        // The latest dialog must be a different object from the dismissed one, showing, and
        // reading the prompt, so a stale dialog cannot meet the wait.
        await(() -> ShadowDialog.getLatestDialog() != gone && ShadowDialog.getLatestDialog().isShowing() && prompt.equals(latestPrompt()));
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog tapOutside(Dialog dialog) {
        long now = SystemClock.uptimeMillis();
        // ACTION_OUTSIDE is the event a dialog gets for a tap beyond its window; the wait then
        // requires the dialog to close.
        dialog.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        await(() -> !dialog.isShowing());
        return dialog;
    }

    /** Connected and bound: the menu shows, then the page and lesson the PC sends. */
    private void connectedWithPageAndLesson() throws Exception {
        await(() -> shown() instanceof MenuFragment);
        assertNotNull(pc.waitForCommand("Cmd,Wiz_SetDeviceInfo,", 5000));
        assertNotNull(pc.waitForCommand("Bind,Auth,", 5000));
        pc.sendPageInfo(12, 7);
        pc.sendCommonInfo("Acty", "Lesson-1", "teacher1", 1024, 768);
        await(() -> "Lesson-1".equals(text(R.id.lessonTitle)));
        // Page info of 12 and 7 gives the title 07/12: the second number, zero-padded, over the
        // first.
        assertEquals("07/12", main.getSupportActionBar().getTitle().toString());
    }

    private TAContainerFragment ta() {
        // Searches only the main screen's top-level fragments; null when none is a TA container.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TAContainerFragment) {
                return (TAContainerFragment) fragment;
            }
        }
        return null;
    }

    private Fragment shown() {
        // Throws a NullPointerException when ta() is null, so it is called only once a TA
        // container exists.
        return ta().getChildFragmentManager().findFragmentById(R.id.linear_ui_main_ta_container);
    }

    private String text(int id) {
        TextView view = main.findViewById(id);
        // Null when the view is absent from the screen.
        return view == null ? null : view.getText().toString();
    }

    private static String latestPrompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog yet or the dialog has no prompt view.
        TextView prompt = dialog == null ? null : dialog.findViewById(R.id.text_ui_util_alert_dialog_prompt);
        return prompt == null ? null : prompt.getText().toString();
    }

    /** Picks the IP item of the bottom bar, types the address and taps connect. */
    private void typeIp(String ip) {
        // Requires the connect prompt, so tests await it before typing again.
        assertTrue(shown() instanceof ConnectPromptFragment);
        ViewGroup bar = main.findViewById(R.id.linear_base_bottom_navigation_inner);
        // Child 1 of the bottom bar is the IP item.
        tap(bar.getChildAt(1));
        EditText input = main.findViewById(R.id.edit_ui_ta_connect_prompt_ip_input);
        input.setText("");
        input.setText(ip);
        tap(main.findViewById(R.id.linear_ui_ta_connect_prompt_button));
    }

    /** The scanner screen the main screen opened reads text from a code (no camera here). */
    private void scan(String text) {
        QRCodeScanActvity scanner = openRequested(QRCodeScanActvity.class);
        // The result goes straight to the scanner's callback with QR_CODE as its format; no camera
        // frame is involved.
        scanner.barcodeCallback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // Returns the scanner's result to the main screen, which then handles the code.
        handBack(scanner);
    }

    private <T extends Activity> T openRequested(Class<T> type) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Waits for the main screen's next for-result start and fails if it targets another class.
        await(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        assertEquals(type.getName(), next[0].intent.getComponent().getClassName());
        // Kept for handBack, which needs the same intent to route the result.
        request = next[0];
        return StandIns.open(type, next[0].intent).get();
    }

    private void handBack(Activity screen) {
        // Waits until the screen finishes, so its result code and intent are final before being
        // handed back.
        await(screen::isFinishing);
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private View cell(int position) {
        GridView grid = main.findViewById(R.id.gridview_ui_ta_menu_grid);
        // Grid children exist only for visible items, so the position is offset by the first
        // visible one; null while the grid or its adapter is missing.
        return grid == null || grid.getAdapter() == null ? null : grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private View background(int position) {
        // Throws if the cell is null, so callers wait for the grid first.
        return cell(position).findViewById(R.id.image_ui_ta_menu_cell_background);
    }

    /** A finger down and up on the cell's picture. */
    private void touch(View cell) {
        View target = cell.findViewById(R.id.relativelayout_ui_ta_menu_cell_image_container);
        // The target must pass the tappable check before any events are sent.
        StandIns.assertTappable(target);
        long now = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Down and up 50 ms apart at (1, 1) make a tap; idling then runs the click handling posted
        // to the main looper.
        target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Like StandIns.waitFor, but the main looper's clock moves on with real time, so the app's
     * delayed posts (the bind two seconds after connecting) run as they would on a device.
     */
    private static void await(BooleanSupplier condition) {
        // 20-second deadline; each round idles 50 ms of looper time, checks the condition, then
        // sleeps 50 ms of real time so socket threads move on.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
