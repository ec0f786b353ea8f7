/*
 * Hosts a web account login page in a WebView built in code and turns custom-scheme links from
 * that page into activity results or a WeChat login. onCreate sets up the WebView, clears cookies,
 * and then either finishes a pending WeChat callback or loads the "url" extra. The nested
 * WebViewClient stores each intercepted URL in the shared uri field, which onBackPressed and
 * onReceivedError read later. A wechatbind link saves its ticket and starts the WeChat flow; on
 * return, completeWeChatLogin sends a bound-account command whose callback loads the returned
 * redirection URL. Page file inputs open a one-photo picker through showOptions, and
 * onActivityResult passes the chosen file back to the upload callback the WebChromeClient stored.
 */
package com.velnedor.hita.login.loginflow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound.TeammodelIdBoundCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound.gson.TEAMModelIdBoundParamExtraInfoWithTicketGson;
import com.velnedor.hita.R;
import com.velnedor.hita.ta.client.WebChomeClient;
import com.velnedor.hita.teammodel.TeammodelRequestConfig;
import com.velnedor.hita.teammodel.TeammodelResponseJsonObjectCallback;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.wxapi.WeChatLoginHelper;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamModelLoginAccountActivity extends AppCompatActivity
        implements WebChomeClient.OpenFileChooserCallBack, Serializable {

    public static final int REQUEST_CODE_FOR_SHOW_TEAM_MODEL_ID = 997;
    /**
     * Intent extra keys and values read through getParam; the "from" value decides which result
     * onBackPressed returns when it leaves the account page.
     */
    public static final String PARAM_KEY_FROM = "from";
    public static final String PARAM_VALUE_FROM_LOGIN = "login";
    public static final String PARAM_VALUE_FROM_MAIN = "main";
    public static final String PARAM_KEY_URL = "url";

    /**
     * Set by openFileChooserCallBack below Lollipop and answered by onActivityResult or
     * restoreUploadMsg.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * Array form of the upload callback, set by openFileChooserCallBackAndroid5 on Lollipop and
     * later.
     */
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;


    private LinearLayout linearLayout;
    private WebView webView;
    private WebViewClient mWebViewClient;
    private ImageView closeTeammodelImageView;
    /**
     * Last URL seen by shouldOverrideUrlLoading; it stays null until the page first navigates
     * through it, and onBackPressed then simply closes with -2.
     */
    private Uri uri;
    private String from;
    /**
     * Taken from a wechatbind link and placed in the bound-account request by completeWeChatLogin.
     */
    private String ticket;

    private ArrayList<String> selectImagePaths;
    private Uri mPhotoUri;

    /**
     * Given to the bound-account command as its pre-execute hook, so the loading dialog shows
     * while the request runs; onPageFinished or the response callback closes it.
     */
    private Runnable preExecutor = new Runnable() {
        @Override
        public void run() {
            showLoading();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teammodellogin);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        closeTeammodelImageView = (ImageView) findViewById(R.id.image_teammodelaccount_close);
        findViewById(R.id.linear_teammodelaccount_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button also works as a back button: its tag holds the drawable id last
                // set, and only when that id is webview_back does it go back in history instead of
                // finishing with result -2.
                if (Integer.valueOf(R.drawable.webview_back).equals(closeTeammodelImageView.getTag())) {
                    webView.goBack();
                } else {
                    setResult(-2);
                    finish();
                }
            }
        });

        String cacheDirPath = "data/data/" + getPackageName() + "/cache";

        linearLayout = (LinearLayout) findViewById(R.id.linear_teammodelaccount_webview_container);
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebViewClient = new TeamModelAccountWebViewClient();
        // Built with the application context and added to the container in code; onDestroy
        // detaches it from that parent and destroys it.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // Caching is off here, and the first load also sends no-cache request headers.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUserAgentString("Safari/537.36 (iPhone; CPU iPhone OS like Mac OS X)  (QUNsYXNzT05FTW9iaWxl)");
        webView.clearHistory();
        webView.requestFocus();
        webView.setWebViewClient(mWebViewClient);
        // The chrome client gets this activity as its file-chooser callback, which leads to
        // openFileChooserCallBack or openFileChooserCallBackAndroid5.
        webView.setWebChromeClient(new WebChomeClient(this));

        linearLayout.addView(webView);

        // All cookies are cleared before loading, so a visit does not reuse an earlier login
        // session; onDestroy clears them again.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().startSync();


        // If a WeChat login has just returned here, that flow is completed instead of loading a
        // new URL.
        if (WeChatLoginHelper.getInstance().isUnderLoginCallback()) {
            completeWeChatLogin();
            return;
        }

        from = getParam(PARAM_KEY_FROM);
        String url = getParam(PARAM_KEY_URL);
        // A missing or empty url extra closes the activity without setting a result.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        } else {
            Map<String, String> hashMap = new HashMap<>(2);
            hashMap.put("Pragma", "no-cache");
            hashMap.put("Cache-Control", "no-cache");

            webView.loadUrl(url, hashMap);
            webView.loadUrl(url);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from WeChat resumes this activity; the helper's callback flag decides whether
        // the bound-account request is sent.
        if (WeChatLoginHelper.getInstance().isUnderLoginCallback()) {
            completeWeChatLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Blanks the page, removes the view from its container and destroys it, then clears
            // cookies again before closing any loading dialog still open.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().setAcceptCookie(true);
            CookieSyncManager.getInstance().startSync();
        }
        LoadingDialogHelper.getInstance().closeDialog();
    }

    @Override
    public void onBackPressed() {
        // With no intercepted URL yet, back closes with -2. On the account server's own URL, or
        // while the close icon shows, it finishes with -2 when opened from login or RESULT_OK when
        // opened from main, and any other "from" value leaves the activity open. Otherwise back
        // moves through WebView history.
        if (uri != null) {
            if ((uri.toString().startsWith(PreferencesUtil.getInstance().getTeammodelServerUrlAccount()))
                    || Integer.valueOf(R.drawable.hita_close).equals(closeTeammodelImageView.getTag())) {
                if (PARAM_VALUE_FROM_LOGIN.equals(from)) {
                    setResult(-2);
                    finish();
                } else if (PARAM_VALUE_FROM_MAIN.equals(from)) {
                    setResult(RESULT_OK);
                    finish();
                }
            } else {
                webView.goBack();
            }
        } else {
            setResult(-2);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file;
        // Only a successful pick that returns data is forwarded to the page; an empty selection
        // sends null.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            selectImagePaths = new ArrayList<>();
            ArrayList<String> picked = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (picked != null) selectImagePaths.addAll(picked);
            mPhotoUri = null;
            if (!selectImagePaths.isEmpty()) {
                // The picker allows one item, so only the first path is used.
                file = new File(selectImagePaths.get(0));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    mPhotoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()
                            + ".fileprovider", file);
                    grantUriPermission(getApplicationContext().getPackageName(),
                            mPhotoUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    mPhotoUri = Uri.fromFile(file);
                }
            }
            try {
                // Only the callback for the running platform level is answered; if it was never
                // set, the result is dropped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (null == mUploadMsg) {
                        return;
                    }
                    mUploadMsg.onReceiveValue(mPhotoUri);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (null == mUploadMsgForAndroid5) {
                        return;
                    }
                    // A pick with no usable path reaches the page as null, not as an empty array.
                    mUploadMsgForAndroid5.onReceiveValue(mPhotoUri == null ? null : new Uri[]{mPhotoUri});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 233) {
            restoreUploadMsg();
        }
    }

    /**
     * Returns the extra for key, or null when it is missing or empty. The extras must contain the
     * url key before any key is read, so "from" is also null whenever url is absent.
     */
    private String getParam(String key) {
        String value = null;
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().keySet().contains(PARAM_KEY_URL)) {
            value = getIntent().getExtras().getString(key);
            if (value == null || value.isEmpty()) {
                value = null;
            }
        }
        return value;
    }

    private void showLoading() {
        LoadingDialogHelper.getInstance().createDialog(
                this,
                getResources().getString(R.string.hita_connect_teammodel_loading));
    }

    private void hideLoading() {
        LoadingDialogHelper.getInstance().closeDialog();
    }


    /**
     * Reads the WeChat open id and nickname from the helper, stops the helper's flow, and sends an
     * "update" bound-account request with the saved ticket and an empty language. It returns at
     * once when no WeChat callback is pending.
     */
    private void completeWeChatLogin() {
        if (!WeChatLoginHelper.getInstance().isUnderLoginCallback()) {
            return;
        }
        String id = WeChatLoginHelper.getInstance().getResult().getOpenid();
        String name = WeChatLoginHelper.getInstance().getResult().getNickname();
        String lang = "";

        TeammodelRequestConfig config = TeammodelRequestConfig.getInstance();
        TEAMModelIdBoundParamExtraInfoWithTicketGson gson = new TEAMModelIdBoundParamExtraInfoWithTicketGson();
        gson.setTicket(ticket);
        WeChatLoginHelper.getInstance().stopLoginFlow();
        // Typed, not raw: a raw AsyncTask's execute() hands doInBackground an Object[], which fails its Void[] cast.
        TeammodelIdBoundCommand<TEAMModelIdBoundParamExtraInfoWithTicketGson> command = new TeammodelIdBoundCommand<>(
                this,
                config,
                new TeammodelIdBoundResponseCallback(getApplicationContext()));
        // The pre-executor shows the loading dialog; TeammodelIdBoundResponseCallback hides it on
        // both success and failure.
        command.setPreExecutor(preExecutor);
        command.setParam("wechat", id, name, lang, "update", gson);
        command.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        command.execute();
    }


    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMsgForAndroid5 = filePathCallback;
        showOptions();
        return true;
    }

    /**
     * Opens a single-photo picker with no folder view; its result comes back through
     * onActivityResult with request code 233.
     */
    public void showOptions() {
        selectImagePaths = new ArrayList<>();
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .setActivityTitle(getResources().getString(R.string.dc_gallery_pick_title))
                .enableImagePicker(true)
                .showFolderView(false)
                .pickPhoto(this);
    }

    /**
     * Sends null to whichever upload callback is pending, checking the single-URI one first, and
     * clears that field.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    /**
     * Tracks navigation for the activity: it records the current URL, resets the close icon on
     * each page start, and closes the loading dialog when a page finishes.
     */
    private class TeamModelAccountWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("WebViewClient", "shouldOverrideUrlLoading - " + url);
            try {
                // uri is updated for every URL, including ordinary pages; any exception while
                // matching is swallowed, and the URL then gets default handling.
                uri = Uri.parse(url);
                // tmid.regist with name, id and ticket gives result -3, tmid.forgetpassword gives
                // -4, and tmid.bind with a ticket gives RESULT_CANCELED. Each passes the full URI
                // as intent data and finishes the activity.
                if (url.startsWith("aclassonemobile://tmid.regist") &&
                        uri.getQueryParameter("name") != null &&
                        uri.getQueryParameter("id") != null &&
                        uri.getQueryParameter("ticket") != null) {
                    Log.d("WebViewClient", "shouldOverrideUrlLoading skip - aclassonemobile://tmid.regist");
                    Intent newIntent = new Intent();
                    newIntent.setData(uri);
                    setResult(-3, newIntent);
                    finish();
                    return super.shouldOverrideUrlLoading(view, "");
                } else if (url.startsWith("aclassonemobile://tmid.forgetpassword")) {
                    Log.d("WebViewClient", "shouldOverrideUrlLoading skip - hita://tmid.forgetpassword");
                    Intent newIntent = new Intent();
                    newIntent.setData(uri);
                    setResult(-4, newIntent);
                    finish();
                    return super.shouldOverrideUrlLoading(view, "");
                } else if (url.startsWith("aclassonemobile://tmid.bind") &&
                        uri.getQueryParameter("ticket") != null) {
                    Log.d("WebViewClient", "shouldOverrideUrlLoading skip - hita://tmid.bind");
                    Intent newIntent = new Intent();
                    newIntent.setData(uri);
                    setResult(RESULT_CANCELED, newIntent);
                    finish();
                    return super.shouldOverrideUrlLoading(view, "");
                } else if (url.startsWith("aclassonemobile://wechatbind") &&
                        uri.getQueryParameter("ticket") != null) {
                    Log.d("WebViewClient", "shouldOverrideUrlLoading skip - hita://wechatbind");
                    // This link keeps the activity open: the ticket is saved for
                    // completeWeChatLogin, which runs once the WeChat callback brings the activity
                    // back.
                    ticket = uri.getQueryParameter("ticket");
                    WeChatLoginHelper.getInstance().initNewLoginFlow(TeamModelLoginAccountActivity.this);
                    WeChatLoginHelper.getInstance().startLoginFlow();
                    return super.shouldOverrideUrlLoading(view, "");
                }
            } catch (Exception e) {
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d("WebViewClient", "onPageStarted url before:" + url);
            Log.d("WebViewClient", "onPageStarted comfirm - " + url);
            // Each page start resets the button to the close icon, so both the click handler and
            // onBackPressed treat it as close.
            closeTeammodelImageView.setImageResource(R.drawable.hita_close);
            closeTeammodelImageView.setTag(R.drawable.hita_close);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("WebViewClient", "onPageFinished - "+url);
            LoadingDialogHelper.getInstance().closeDialog();
            // Flushes the cookies set by the page that just finished.
            CookieSyncManager.getInstance().sync();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.d("WebViewClient", "onLoadResource - "+url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d("WebViewClient", "onReceivedError - " + uri);
            // uri is only set once a navigation went through shouldOverrideUrlLoading
            if (uri != null && (uri.toString().startsWith("aclassonemobile://tmid.bind") ||
                    uri.toString().startsWith("aclassonemobile://wechatbind"))) {
                // For bind and wechatbind links the error gives a blank page instead of the
                // default handling.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                return;
            }
            super.onReceivedError(view, request, error);
        }

    }

    /**
     * Handles the bound-account response: status "1" loads the returned redirectionUrl in the
     * WebView, while any other status or a missing field leaves the page as it is. Both onCallback
     * and onFailed close the loading dialog.
     */
    private class TeammodelIdBoundResponseCallback extends TeammodelResponseJsonObjectCallback {
        TeammodelIdBoundResponseCallback(Context context) {
            super(context);
        }

        @Override
        public void onCallback(JSONObject resultData) {
            try {
                if ("1".equals(resultData.getString("status"))) {
                    String redirectionUrl = resultData.getString("redirectionUrl");
                    Log.d("WebViewClient", "TeammodelIdBoundResponseCallback onCallback - " + redirectionUrl);
                    webView.loadUrl(redirectionUrl);
                }
            } catch (JSONException e) {
            }
            hideLoading();
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            hideLoading();
        }
    }

}
