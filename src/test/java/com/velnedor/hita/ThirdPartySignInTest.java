package com.velnedor.hita;

import static com.velnedor.hita.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnedor.hita.login.loginflow.FacebookThirdPartyLoginActivity;
import com.velnedor.hita.login.loginflow.GoogleThirdPartyLoginForWebviewActivity;
import com.velnedor.hita.login.loginflow.TeamModelLoginAccountActivity;
import com.velnedor.hita.login.loginflow.WechatThirdPartyLoginActivity;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.wxapi.WXEntryActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Facebook, Google (account portal), WeChat and binding WeChat on the account pages,
 * each from the sign-in screen to the main screen. The sign-in services are played here as the
 * SDKs meet them: Facebook's login screen hands back the SDK's result, the API stand-in answers
 * Graph /me and the portal's Google page, and WeChat answers the SDK's SendAuth request through
 * the app's WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    /**
     * The test device has Google Play services: LoginActivity offers Facebook and Google only then.
     * Set for all tests in robolectric.properties (one configuration keeps one sandbox, whose
     * stand-ins hold the fixed ports).
     */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /**
     * The Facebook SDK opens every Graph connection in chunked streaming mode, which Android's
     * HttpURLConnection allows for a GET and the JVM's refuses; this opens it as Android would send
     * it (set in robolectric.properties too).
     */
    @Implements(GraphRequest.class)
    public static class GraphConnection {
        @Implementation
        protected static HttpURLConnection createConnection(URL url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "FBAndroidSDK." + FacebookSdk.getSdkVersion());
            connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
            return connection;
        }
    }

    private static final HttpClient BROWSER = HttpClient.newHttpClient();

    private LoginActivity login;
    private Intent signInRequest;

    @Before
    public void openSignInScreen() throws Exception {
        StandIns.api();
        StandIns.cloud();
        PreferencesUtil.getInstance().setPrivacyState(true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        login = StandIns.open(LoginActivity.class, started(launcher, LoginActivity.class.getName())).get();
        // Graph requests go to the API stand-in (graph.facebook.example).
        FacebookSdk.setFacebookDomain("facebook.example");
    }

    @Test
    public void facebookSignsInABoundIdentity() throws Exception {
        FacebookThirdPartyLoginActivity fb = press(R.id.login_other_fb, FacebookThirdPartyLoginActivity.class).get();
        // The Facebook id bound to teacher1 (binding WeChat below moves another one there).
        facebookSignsIn(fb, StandIns.api.bindingOf("teacher1", "fb"), "Lin Mei-Hua");
        mainScreen(fb);
        assertEquals("teacher1", PreferencesUtil.getInstance().getTeammodelAccountId());
    }

    @Test
    public void googleSignsInThroughTheAccountPortal() throws Exception {
        GoogleThirdPartyLoginForWebviewActivity google =
                press(R.id.login_other_google, GoogleThirdPartyLoginForWebviewActivity.class).get();
        WebView web = google.findViewById(R.id.web_view);
        String portal = shadowOf(web).getLastLoadedUrl();
        // The activity's script clicks the second link of the portal's sign-in list: Google.
        Matcher links = Pattern.compile("location.href='([^']*)'").matcher(load(portal, null));
        assertTrue(links.find() && links.find());
        String googlePage = URI.create(portal).resolve(links.group(1)).toString();
        assertTrue(load(googlePage, null).contains("googleId"));
        String back = load(googlePage.substring(0, googlePage.indexOf('?')), form("callback",
                Uri.parse(googlePage).getQueryParameter("callback"), "googleId", "google-teacher1", "name", "Lin Mei-Hua"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        mainScreen(google);
        assertEquals("teacher1", PreferencesUtil.getInstance().getTeammodelAccountId());
    }

    @Test
    public void weChatSignsInABoundIdentity() throws Exception {
        installWeChat();
        ActivityController<WechatThirdPartyLoginActivity> wx = press(R.id.login_other_wechat, WechatThirdPartyLoginActivity.class);
        weChatAnswers(wx.get(), BaseResp.ErrCode.ERR_OK, "wechat-teacher1");
        wx.pause().resume();
        mainScreen(wx.get());
        assertEquals("teacher1", PreferencesUtil.getInstance().getTeammodelAccountId());
    }

    @Test
    public void aNewWeChatIdentityGetsANewAccountOnTheBindPage() throws Exception {
        String openId = "wx-" + UUID.randomUUID();
        String account = "new" + openId.substring(3, 11);
        installWeChat();
        ActivityController<WechatThirdPartyLoginActivity> wx = press(R.id.login_other_wechat, WechatThirdPartyLoginActivity.class);
        weChatAnswers(wx.get(), BaseResp.ErrCode.ERR_OK, openId);
        wx.pause().resume();

        Intent bindRequest = started(wx.get(), TeamModelLoginAccountActivity.class.getName());
        TeamModelLoginAccountActivity bind = StandIns.open(TeamModelLoginAccountActivity.class, bindRequest).get();
        WebView web = webViewOf(bind);
        String bindPage = shadowOf(web).getLastLoadedUrl();
        assertTrue(load(bindPage, null).contains(openId));
        String back = load(accountPage("/bind"), form("ticket", Uri.parse(bindPage).getQueryParameter("ticket"),
                "mode", "new", "account", account, "password", "pass-" + account));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        handBack(wx.get(), bindRequest, bind);

        mainScreen(wx.get());
        assertEquals(account, PreferencesUtil.getInstance().getTeammodelAccountId());
        assertEquals(openId, StandIns.api.bindingOf(account, "wechat"));
    }

    @Test
    public void bindingWeChatOnTheBindPageSignsInItsAccount() throws Exception {
        String fbId = String.valueOf(200000000000000L + (System.nanoTime() % 100000000L));
        installWeChat();
        FacebookThirdPartyLoginActivity fb = press(R.id.login_other_fb, FacebookThirdPartyLoginActivity.class).get();
        facebookSignsIn(fb, fbId, "Lin on Facebook");

        Intent bindRequest = started(fb, TeamModelLoginAccountActivity.class.getName());
        ActivityController<TeamModelLoginAccountActivity> bind = StandIns.open(TeamModelLoginAccountActivity.class, bindRequest);
        WebView web = webViewOf(bind.get());
        String bindPage = shadowOf(web).getLastLoadedUrl();
        Matcher weChatLink = Pattern.compile("href=\"([^\"]*wechatbind[^\"]*)\"").matcher(load(bindPage, null));
        assertTrue(weChatLink.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, weChatLink.group(1));
        weChatAnswers(bind.get(), BaseResp.ErrCode.ERR_OK, "wechat-teacher1");
        bind.pause().resume();

        // TEAMModelIdBound (option "update") sends the page on to the end of the bind.
        StandIns.waitFor(() -> !bindPage.equals(shadowOf(web).getLastLoadedUrl()));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, load(shadowOf(web).getLastLoadedUrl(), null));
        handBack(fb, bindRequest, bind.get());

        mainScreen(fb);
        assertEquals("teacher1", PreferencesUtil.getInstance().getTeammodelAccountId());
        assertEquals(fbId, StandIns.api.bindingOf("teacher1", "fb"));
    }

    @Test
    public void aRefusedWeChatSignInStaysOnTheSignInScreen() throws Exception {
        installWeChat();
        ActivityController<WechatThirdPartyLoginActivity> wx = press(R.id.login_other_wechat, WechatThirdPartyLoginActivity.class);
        weChatAnswers(wx.get(), BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        wx.pause().resume();

        handBack(login, signInRequest, wx.get());
        assertTrue(ShadowToast.showedToast(login.getString(R.string.login_home_failed)));
        assertFalse(login.isFinishing());
    }

    // ---- the sign-in screen ----

    /** Presses a sign-in button and opens the screen it starts. */
    private <T extends Activity> ActivityController<T> press(int button, Class<T> type) {
        tap(login.findViewById(button));
        signInRequest = started(login, type.getName());
        return StandIns.open(type, signInRequest);
    }

    /** The sign-in screen gets the third-party screen's result and opens the main screen. */
    private MainActivity mainScreen(Activity signIn) {
        handBack(login, signInRequest, signIn);
        return StandIns.open(MainActivity.class, started(login, MainActivity.class.getName())).get();
    }

    /** Hands a finished screen's result back to the one that started it, as the system would. */
    private static void handBack(Activity from, Intent request, Activity screen) {
        StandIns.waitFor(screen::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Waits for a screen of the given class to be started, passing over others started since. */
    private static Intent started(Activity from, String className) {
        Intent[] found = new Intent[1];
        StandIns.waitFor(() -> {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    // ---- Facebook: its login screen ----

    /**
     * Facebook's login screen (FacebookActivity) signs the user in: it hands back the SDK's result
     * with an access token that the Graph stand-in knows, through the app's CallbackManager.
     */
    private static void facebookSignsIn(Activity from, String facebookId, String name) throws Exception {
        Intent dialog = started(from, FacebookActivity.class.getName());
        Parcelable request = dialog.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken(StandIns.api.facebookToken(facebookId, name, facebookId + "@facebook.example"),
                FacebookSdk.getApplicationId(), facebookId, Arrays.asList("public_profile", "email", "user_friends"),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
        shadowOf(from).receiveResult(dialog, Activity.RESULT_OK, result);
    }

    // ---- WeChat: the app ----

    /** WeChat is installed, signed as the SDK checks. */
    private static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat takes the SDK's SendAuth request and answers it to the app's WXEntryActivity. */
    private static void weChatAnswers(Activity from, int errCode, String openId) {
        Intent request = started(from, "com.tencent.mm.plugin.base.stub.WXEntryActivity");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.openId = openId;
        resp.state = new SendAuth.Req(request.getExtras()).state;
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? "code-" + openId : null;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = from.getPackageName();
        args.content = "weixin://sendresp?appid=" + Uri.parse(request.getStringExtra("_mmessage_content")).getQueryParameter("appid");
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        StandIns.open(WXEntryActivity.class, started(from, WXEntryActivity.class.getName()));
    }

    // ---- the account pages, as the WebView would load them ----

    private static WebView webViewOf(TeamModelLoginAccountActivity screen) {
        return (WebView) ((ViewGroup) screen.findViewById(R.id.linear_teammodelaccount_webview_container)).getChildAt(0);
    }

    private static String accountPage(String path) {
        return standin.api.ApiStandIn.ACCOUNT_URL + path;
    }

    /** Loads a page (posting the form if given): the redirect's target, or the page itself. */
    private static String load(String url, String form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url));
        if (form != null) {
            request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
        }
        HttpResponse<String> response = BROWSER.send(request.build(), HttpResponse.BodyHandlers.ofString());
        return response.headers().firstValue("Location").map(to -> URI.create(url).resolve(to).toString()).orElse(response.body());
    }

    private static String form(String... pairs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            sb.append(sb.length() == 0 ? "" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
