/*
 * Drives the app's sign-in screens end to end under Robolectric, against the API and cloud servers
 * that StandIns starts. Each test starts from LauncherActivity with the privacy policy accepted
 * and reaches LoginActivity, then types credentials or walks the register, reset, account-page or
 * QR flows. A screen started for a result is found with nextForResult, opened with StandIns.open,
 * and its result goes back through returnResult once it finishes. Account pages are not rendered:
 * submitPage posts their form over HTTP, and follow hands the redirect to the screen's
 * WebViewClient. Sign-in state is read back from PreferencesUtil.
 */
package com.velnedor.hita;

import static com.velnedor.hita.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnedor.hita.login.loginflow.TeamModelLoginAccountActivity;
import com.velnedor.hita.login.loginflow.TeamModelLoginActivity;
import com.velnedor.hita.ui.main.QRCodeLoginFragment;
import com.velnedor.hita.util.PreferencesUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;

/** Sign-in with the app's own account, its pages, and QR sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The sign-in screen of a fresh start, with the device registered. */
    private static LoginActivity start() throws Exception {
        // The server is started, or reused, before the launcher runs, because the launcher
        // registers the device against it as soon as it starts.
        StandIns.api();
        StandIns.cloud();
        // With the policy already accepted, the launcher shows no policy dialog and goes straight
        // on.
        PreferencesUtil.getInstance().setPrivacyState(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher's next started intent names the sign-in screen, which open takes through
        // setup as the system would.
        return StandIns.open(LoginActivity.class, StandIns.nextStarted(launcher)).get();
    }

    /** Waits for the screen of the given type that the activity starts for a result. */
    private static ShadowActivity.IntentForResult nextForResult(Activity from, Class<? extends Activity> type) {
        // A one-element array lets the lambda keep the request it polled, since a lambda captures
        // only effectively final locals.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Each poll removes one queued start-for-result request. A request for another screen is
        // dropped, and waiting goes on until the wanted type turns up or waitFor gives up after 20
        // seconds.
        StandIns.waitFor(() -> (request[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && request[0].intent.getComponent().getClassName().equals(type.getName()));
        return request[0];
    }

    private static WebView webView(Activity page) {
        // The WebView must be child 0 of this container; any other view there makes the cast throw
        // ClassCastException.
        return (WebView) ((LinearLayout) page.findViewById(R.id.linear_teammodelaccount_webview_container)).getChildAt(0);
    }

    /** Sends a form to the API stand-in's account pages; redirects are not followed. */
    private static HttpURLConnection post(String url, String... fields) throws Exception {
        // Fields come in name/value pairs, e.g. ("account", "a b", "name", "x") gives
        // "account=a+b&name=x". A trailing name with no value is skipped, because the loop needs i
        // + 1 < length.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With redirects off, the caller reads the 302 and its Location header instead of the page
        // it points to.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the code sends the request and waits for the reply, so the form takes effect
        // even when a caller ignores the returned connection, as the password restore does.
        connection.getResponseCode();
        return connection;
    }

    /**
     * Reads the whole reply as UTF-8; an error status makes openStream throw an IOException, which
     * fails the test.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Does what the account page shown in the screen's WebView does (the WebView runs no pages
     * here): sends the filled-in form to the API stand-in and returns the link it redirects to.
     */
    private static String submitPage(Activity page, String... fields) throws Exception {
        // The form goes to the address the screen last loaded into its WebView, the same page a
        // user would fill in.
        HttpURLConnection connection = post(shadowOf(webView(page)).getLastLoadedUrl(), fields);
        // Any reply other than a redirect fails here, e.g. a refused form answered with 200.
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    /** Hands a link the page went to to the screen's own WebViewClient, as the WebView would. */
    private static void follow(Activity page, String link) {
        WebView webView = webView(page);
        // Calling shouldOverrideUrlLoading directly lets the screen's client act on the link just
        // as it would on a real page load.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void returnResult(Activity from, ShadowActivity.IntentForResult request, Activity screen) {
        // The result code and intent are read only once the screen is finishing, so they are the
        // ones it set.
        StandIns.waitFor(screen::isFinishing);
        // receiveResult calls the caller's onActivityResult with the original request intent, so
        // the request code matches.
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Types account and password on the sign-in screen and sends them. */
    private static void typeSignIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_input_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_input_login_password)).setText(password);
        // tap fails first if the button is hidden or has no size.
        tap(login.findViewById(R.id.login_input_login_button));
        // runForResult opens the screen the button started for a result, waits for it to finish
        // and hands its result back; the main screen is only looked for after that.
        StandIns.runForResult(login);
    }

    private static String drawerName(MainActivity main) {
        // The drawer header shows the signed-in user's display name.
        return ((TextView) main.findViewById(R.id.text_base_drawer_navigation_head_user_name)).getText().toString();
    }

    @Test
    public void accountAndPasswordReachTheMainScreen() throws Exception {
        // The account id is stored locally, and the display name comes back from the server into
        // the drawer.
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        assertEquals("teacher1", PreferencesUtil.getInstance().getTeammodelAccountId());
        assertEquals("Lin Mei-Hua", drawerName(main));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheSignInFailedMessage() throws Exception {
        LoginActivity login = start();
        // The sign-in screen stays open with the failure toast, and no token is stored.
        typeSignIn(login, "teacher1", "wrong");
        assertEquals(login.getString(R.string.login_home_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", PreferencesUtil.getInstance().getTeammodelAccountToken());
    }

    @Test
    public void aStoredTokenSignsInAutomaticallyAfterARestart() throws Exception {
        // This first sign-in leaves a token in PreferencesUtil for the restart below.
        StandIns.signIn("teacher1", "teacher1pass");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LoginActivity login = StandIns.open(LoginActivity.class, StandIns.nextStarted(launcher)).get();
        // The sign-in screen starts the main screen by itself from the stored token, with nothing
        // typed.
        Intent next = StandIns.nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lin Mei-Hua", drawerName(StandIns.open(MainActivity.class, next).get()));
    }

    @Test
    public void aStoredTokenThatTheServerRefusesLeavesTheSignInFormUsable() throws Exception {
        start();
        // The token is stored after start(), so the launcher below begins with a token the server
        // does not accept.
        PreferencesUtil.getInstance().setTeammodelAccountToken("expired");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LoginActivity login = StandIns.open(LoginActivity.class, StandIns.nextStarted(launcher)).get();
        // Waits until the latest dialog has closed before typing, so the form is not covered.
        StandIns.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        typeSignIn(login, "teacher1", "teacher1pass");
        // The refused token did not block a normal sign-in.
        assertEquals(MainActivity.class.getName(), StandIns.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aNewAccountRegistersSignsOutAndSignsInAgain() throws Exception {
        LoginActivity login = start();
        // The register link starts TeamModelLoginActivity for a result, and that screen starts the
        // account page for its own result.
        tap(login.findViewById(R.id.login_action_regist));
        ShadowActivity.IntentForResult toFlow = nextForResult(login, TeamModelLoginActivity.class);
        Activity flow = StandIns.open(TeamModelLoginActivity.class, toFlow.intent).get();
        ShadowActivity.IntentForResult toPage = nextForResult(flow, TeamModelLoginAccountActivity.class);
        Activity page = StandIns.open(TeamModelLoginAccountActivity.class, toPage.intent).get();
        // These are the fields of the page's registration form.
        follow(page, submitPage(page, "account", "newteacher", "name", "Chen Ya-Ting", "email", "new@site-a.example",
                "password", "newpass1"));
        // Results return innermost first, page to flow and then flow to sign-in, so each screen
        // has its result before it is handed upward.
        returnResult(flow, toPage, page);
        returnResult(login, toFlow, flow);
        // With the registration result, sign-in starts the main screen without anything typed.
        MainActivity main = StandIns.open(MainActivity.class, StandIns.nextStarted(login)).get();
        assertEquals("newteacher", PreferencesUtil.getInstance().getTeammodelAccountId());
        assertEquals("Chen Ya-Ting", drawerName(main));

        // sign out from the drawer and sign in with the new account
        StandIns.openDrawer(main);
        // Signing out asks for confirmation; the positive button confirms it.
        tap(main.findViewById(R.id.constraintlayout_base_navigation_menu_content_logout));
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        LoginActivity again = StandIns.open(LoginActivity.class, StandIns.nextStarted(main)).get();
        // Signing out clears the stored token.
        assertEquals("", PreferencesUtil.getInstance().getTeammodelAccountToken());
        typeSignIn(again, "newteacher", "newpass1");
        assertEquals("Chen Ya-Ting", drawerName(StandIns.open(MainActivity.class, StandIns.nextStarted(again)).get()));
    }

    @Test
    public void aForgottenPasswordIsResetAndTheNewOneSignsIn() throws Exception {
        LoginActivity login = start();
        // The reset link uses the same two-screen flow as registration.
        tap(login.findViewById(R.id.login_action_foget_password));
        ShadowActivity.IntentForResult toFlow = nextForResult(login, TeamModelLoginActivity.class);
        Activity flow = StandIns.open(TeamModelLoginActivity.class, toFlow.intent).get();
        ShadowActivity.IntentForResult toPage = nextForResult(flow, TeamModelLoginAccountActivity.class);
        Activity page = StandIns.open(TeamModelLoginAccountActivity.class, toPage.intent).get();
        try {
            // The form sets a new password for teacher1.
            follow(page, submitPage(page, "account", "teacher1", "email", "teacher1@site-a.example", "password", "changed2"));
            returnResult(flow, toPage, page);
            returnResult(login, toFlow, flow);
            // back on the sign-in screen, without a failure message
            assertFalse(login.isFinishing());
            // No toast has shown in this test, so the flow's result was not taken as a failure.
            assertEquals(null, ShadowToast.getLatestToast());
            typeSignIn(login, "teacher1", "changed2");
            assertEquals("Lin Mei-Hua", drawerName(StandIns.open(MainActivity.class, StandIns.nextStarted(login)).get()));
        } finally {
            // Restores teacher1's password, because api() creates the server and its accounts file
            // once per run and later tests sign in with the original password.
            post(ApiStandIn.ACCOUNT_URL + "/forgetpassword", "account", "teacher1", "email", "teacher1@site-a.example",
                    "password", "teacher1pass");
        }
    }

    @Test
    public void theAccountPageOpensFromTheDrawerWithATicket() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        StandIns.openDrawer(main);
        // Tapping the drawer header starts the account page for a result.
        tap(main.findViewById(R.id.constraintlayout_base_navigation_header_container));
        ShadowActivity.IntentForResult toPage = nextForResult(main, TeamModelAccountActivity.class);
        TeamModelAccountActivity page = StandIns.open(TeamModelAccountActivity.class, toPage.intent).get();
        // The page is fetched directly because the WebView renders nothing here; its URL, as
        // loaded by the screen, identifies the signed-in account.
        String html = get(shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(html, html.contains("<p>Account: teacher1</p>"));

        // The Done link's href is HTML-escaped, so &amp; becomes & again before it reaches the
        // client.
        Matcher done = Pattern.compile("<a href=\"([^\"]*)\">Done</a>").matcher(html);
        assertTrue(done.find());
        follow(page, done.group(1).replace("&amp;", "&"));
        // Returning the page's result keeps the main screen open with the same user.
        returnResult(main, toPage, page);
        assertFalse(main.isFinishing());
        assertEquals("Lin Mei-Hua", drawerName(main));
    }

    @Test
    public void aQrSignInOnAnotherDeviceIsApproved() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        // the other device's sign-in page shows this code
        JSONObject shown = new JSONObject(get(ApiStandIn.ACCOUNT_URL + "/qrcodelogin/new"));
        StandIns.openDrawer(main);
        tap(main.findViewById(R.id.item_base_drawer_navigation_menu_hita_connect));
        ShadowActivity.IntentForResult scan = nextForResult(main, QRCodeScanActvity.class);
        // the camera is not run here: the scanner's result is handed back as it returns it
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scan_result", shown.getString("url")));

        // The scan result makes the main screen start CloseableActivity to confirm the sign-in.
        CloseableActivity screen = StandIns.open(CloseableActivity.class, StandIns.nextStarted(main)).get();
        tap(screen.findViewById(R.id.login_confirm));
        // Confirming finishes the screen, and the server records teacher1 as the approver of that
        // code.
        StandIns.waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.qrcode_login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("teacher1", StandIns.api.qrApproval(shown.getString("code")));
    }

    @Test
    public void aQrCodeTypedBehindTheDebugPasswordOpensItsScreen() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        String url = new JSONObject(get(ApiStandIn.ACCOUNT_URL + "/qrcodelogin/new")).getString("url");
        // a few seconds on the main screen, then five quick taps on the hidden spot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View hidden = main.findViewById(R.id.gline_ui_ta_connect_prompt_qrcode_debug_mode_linear_layout);
        // Five taps on the hidden spot start the debug screen for a result.
        for (int i = 0; i < 5; i++) tap(hidden);
        ShadowActivity.IntentForResult toDebug = nextForResult(main, DebugQRCodeMainActivity.class);
        DebugQRCodeMainActivity debug = StandIns.open(DebugQRCodeMainActivity.class, toDebug.intent).get();
        ((EditText) debug.findViewById(R.id.qrcode_dubug_qrcode_edit_text)).setText(url);
        ((EditText) debug.findViewById(R.id.qrcode_dubug_password_edit_text)).setText("12345678");
        // The first password is refused with a toast, and the debug screen stays open.
        tap(debug.findViewById(R.id.qrcode_dubug_qrcode_button));
        assertEquals("密碼錯誤", ShadowToast.getTextOfLatestToast());
        assertFalse(debug.isFinishing());

        ((EditText) debug.findViewById(R.id.qrcode_dubug_password_edit_text)).setText("80650390");
        // The accepted password finishes the debug screen, and its result goes back to the main
        // screen.
        tap(debug.findViewById(R.id.qrcode_dubug_qrcode_button));
        returnResult(main, toDebug, debug);
        Intent next = StandIns.nextStarted(main);
        // The main screen passes the typed URL on, unchanged, to the QR sign-in screen.
        assertEquals(url, next.getStringExtra(CloseableActivity.BUNDLE_PARAM_TEAM_MODEL_ID_QRCODE_LOGIN_URL));
        CloseableActivity screen = StandIns.open(CloseableActivity.class, next).get();
        // The screen shows its QR sign-in fragment in its content container.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.linear_closeable_content_container)
                instanceof QRCodeLoginFragment);
    }
}
