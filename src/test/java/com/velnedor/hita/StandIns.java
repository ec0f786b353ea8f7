package com.velnedor.hita;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.velnedor.hita.util.PreferencesUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.api.ApiStandIn;
import standin.cloud.CloudSiteStandIn;
import standin.pc.PcStandIn;

/**
 * Test helper: starts the stand-ins once per test run on the ports the app reaches (the hosts
 * file points the app's host names here), and waits on the main looper while the app's
 * background tasks run.
 */
public final class StandIns {

    public static ApiStandIn api;
    public static CloudSiteStandIn cloud;
    public static PcStandIn pc;

    private StandIns() {}

    /** The permissions the manifest asks for, granted as the user and the system would. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA, Manifest.permission.VIBRATE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
    }

    public static synchronized ApiStandIn api() throws Exception {
        grantPermissions();
        if (api == null) {
            Path accounts = Files.createTempFile("accounts", ".json");
            Files.copy(Paths.get("stubs/server/data/accounts.json"), accounts, StandardCopyOption.REPLACE_EXISTING);
            api = new ApiStandIn(accounts);
            api.start(443);
        }
        return api;
    }

    /** The cloud sites (site-a and site-b), fresh from their seeds. */
    public static synchronized CloudSiteStandIn cloud() throws Exception {
        if (cloud == null) {
            cloud = new CloudSiteStandIn();
            cloud.start(8443);
        } else {
            cloud.reload();
        }
        return cloud;
    }

    /** The classroom PC program on ws://127.0.0.1:4649 with its FTP side on port 21. */
    public static synchronized PcStandIn pc() throws Exception {
        if (pc == null) {
            pc = new PcStandIn(PcStandIn.DEFAULT_PORT, 2000);
            pc.start();
        }
        pc.clearReceived();
        return pc;
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view as a user would: fails when it does not show or has no width or height to hit. */
    public static void tap(View view) {
        assertTappable(view);
        view.performClick();
    }

    /** Taps the row or cell of a list or grid at a position, as tap does. */
    public static void tapItem(AdapterView<?> list, int position) {
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTappable(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    /** Fails unless the view shows, with a width and a height that a finger can hit. */
    public static void assertTappable(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("a user can't tap " + view);
        }
    }

    /**
     * Runs the main looper frame by frame until the condition holds. Each frame is drawn, as the
     * screen would, so the drawer's slide goes on (DrawerLayout moves it while drawing).
     */
    public static void settle(Activity screen, BooleanSupplier condition) {
        View decor = screen.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Opens the drawer with the toolbar's menu button, as the user does, unless it is open; a
     * drawer still sliding is let come to rest first.
     */
    public static void openDrawer(MainActivity main) {
        DrawerLayout layout = main.findViewById(R.id.drawer_base);
        View drawer = main.findViewById(R.id.navigation_base);
        // A slide takes at most 600 ms.
        long rest = SystemClock.uptimeMillis() + 700;
        settle(main, () -> SystemClock.uptimeMillis() >= rest);
        if (layout.isDrawerOpen(GravityCompat.START)) return;
        Toolbar toolbar = main.findViewById(R.id.toolbar_base_main);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) tap(toolbar.getChildAt(i));
        }
        settle(main, () -> layout.isDrawerOpen(GravityCompat.START) && drawer.getLeft() == 0);
    }

    /** Waits for the next screen that the activity starts. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Runs the screen that the activity started for a result until it finishes, then hands its
     * result back, as the system would. Returns the finished screen.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T runForResult(Activity from) {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (request[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        Class<T> type;
        try {
            type = (Class<T>) Class.forName(request[0].intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        T screen = open(type, request[0].intent).get();
        waitFor(screen::isFinishing);
        shadowOf(from).receiveResult(request[0].intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /**
     * Signs in from the start as a new user would: the launcher registers the device, the sign-in
     * screen sends account and password, and the main screen that sign-in opens is returned.
     */
    public static MainActivity signIn(String account, String password) throws Exception {
        api();
        cloud();
        PreferencesUtil.getInstance().setPrivacyState(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return signIn(open(LoginActivity.class, nextStarted(launcher)).get(), account, password);
    }

    /** Signs in on a sign-in screen that is open, and returns the main screen that it opens. */
    public static MainActivity signIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_input_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_input_login_password)).setText(password);
        tap(login.findViewById(R.id.login_input_login_button));
        runForResult(login);
        MainActivity main = open(MainActivity.class, nextStarted(login)).get();
        // Later screens are looked for from here on.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    /** Opens the screen that an intent names, as the system would. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Calls a cloud site's API (host site-a.example or site-b.example) as teacher1 would from
     * elsewhere, e.g. the site's own web pages; returns the JSON reply.
     */
    public static com.google.gson.JsonObject siteApi(String method, String host, String path, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL("https://" + host + ":8443/ies3/api" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + standin.common.StandInTokens.issue("site", "teacher1", host));
        c.setRequestProperty("Accept", "application/vnd.ies3.v1+json");
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                    .getAsJsonObject();
        }
    }

    public static standin.pc.BrokerStandIn broker;
    public static standin.blob.AzuriteBlobStore blob;
    public static PcStandIn cloudPc;

    /** The cloud MQTT broker on 127.0.0.1:8883 (TLS, host mqtt.example), started if it is not running. */
    public static synchronized standin.pc.BrokerStandIn broker() throws Exception {
        if (broker == null) broker = new standin.pc.BrokerStandIn(8883);
        broker.start();
        return broker;
    }

    /** The blob store (Azurite) on 127.0.0.1:10000, the endpoint JoinGroup hands out. */
    public static synchronized standin.blob.AzuriteBlobStore blob() throws Exception {
        if (blob == null) blob = new standin.blob.AzuriteBlobStore();
        blob.start();
        return blob;
    }

    /**
     * A classroom PC on another network: joined to the broker, while its WebSocket port (4659, in
     * its QR code) is not reachable from the phone.
     */
    public static synchronized PcStandIn cloudPc() throws Exception {
        broker();
        if (cloudPc == null) {
            cloudPc = new PcStandIn(4659, 2000);
            cloudPc.setDeviceId("HITEACH-CLOUD-01");
            cloudPc.joinBroker();
        }
        // back on the broker after a restart
        for (long end = System.currentTimeMillis() + 10000; !cloudPc.brokerJoined() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        cloudPc.clearReceived();
        return cloudPc;
    }
}
