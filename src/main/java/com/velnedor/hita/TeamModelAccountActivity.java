package com.velnedor.hita;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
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

import com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound.gson.TEAMModelIdBoundParamExtraInfoWithTicketGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound_v2.TeammodelIdBoundCommand;
import com.velnedor.hita.ta.client.WebChomeClient;
import com.velnedor.hita.teammodel.TeammodelRequestConfig;
import com.velnedor.hita.teammodel.TeammodelResponseJsonObjectCallback;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.wxapi.WeChatLoginHelper;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with the chrome client as its file-chooser callback, so page file inputs reach
 * openFileChooserCallBack or openFileChooserCallBackAndroid5.
 */
public class TeamModelAccountActivity extends AppCompatActivity implements WebChomeClient.OpenFileChooserCallBack{
    /**
     * The "from" extra must be "login" or "main"; onBackPressed only finishes for these two
     * values, returning -2 for login and RESULT_OK for main.
     */
    public final static String PARAM_KEY_FROM = "from";
    public final static String PARAM_KEY_URL = "url";
    public final static String PARAM_VALUE_FROM_LOGIN = "login";
    public final static String PARAM_VALUE_FROM_MAIN = "main";
    private WebView webView;
    private LinearLayout linearLayout;
    private WebViewClient mWebViewClient;
    /**
     * Pending file-chooser callbacks: one pre-Lollipop, one Lollipop and later. Each is called
     * once and then set to null.
     */
    private ValueCallback<Uri> mUploadMsg;
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    private Uri mPhotoUri;
    private ArrayList<Uri> selectImagePaths;
    /**
     * Last URL seen by shouldOverrideUrlLoading. It stays null until the first link is
     * intercepted, so the initial page alone does not set it.
     */
    private Uri uri;
    /**
     * Its tag holds the drawable id last shown (back arrow or close), because onBackPressed reads
     * the tag rather than the image.
     */
    private ImageView closeTeammodelImageView;
    private String from;
    private String url;
    private String ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teammodellogin);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        closeTeammodelImageView = (ImageView)findViewById(R.id.image_teammodelaccount_close);
        View linearLayoutClose = findViewById(R.id.linear_teammodelaccount_close);
        linearLayoutClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // -2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell a
                // user close apart from both.
                setResult(-2);
                finish();
            }
        });

        String appCache = "data/data/" + this.getPackageName() + "/cache";
        linearLayout = (LinearLayout)findViewById(R.id.linear_teammodelaccount_webview_container);
        // The container is emptied first so that only the WebView created below is shown.
        linearLayout.removeAllViews();
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebViewClient = new TeamModelAccountWebViewClient();
        // Built with the application context rather than the activity, and added to the layout by
        // code instead of being inflated.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Pages are always fetched from the network, never from the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Fixed user-agent string sent with every request from this WebView.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 5.1; MZ-m1 metal Build/LMY47I) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 (SGlUQU1vYmlsZQ)");
        webView.clearHistory();
        webView.requestFocus();
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(new WebChomeClient(this));
        linearLayout.addView(webView);
        // All stored cookies are removed before the first load, so every sign-in starts without an
        // earlier session.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeSessionCookie();
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().startSync();

        from = getParam(PARAM_KEY_FROM);
        url = getParam(PARAM_KEY_URL);
        // With no usable URL nothing is loaded and the activity closes at once, without setting a
        // result.
        if (url == null || url.isEmpty()) {
            finish();
            return;
        }
        webView.loadUrl(url);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the WeChat app brings the activity back through here, which is where the
        // bind started by a wechatbind link goes on.
        if (WeChatLoginHelper.getInstance().isUnderLoginCallback()) {
            completeWeChatLogin();
        }
    }

    @Override
    protected void onDestroy() {
        // 销毁WebView
        super.onDestroy();
        if (webView != null) {
            // The page is blanked and the view detached before destroy, and cookies are cleared
            // again so the login does not stay in the shared cookie store.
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
        // close loading dialog
        LoadingDialogHelper.getInstance().closeDialog();
    }

    @Override
    public void onBackPressed() {
        // Example: the last link was an outside page and onPageStarted set the back-arrow tag, so
        // the WebView goes back one page. With the close tag, or with no link off the account
        // server yet, the activity finishes with the result chosen by "from".
        if (uri != null && !uri.toString().startsWith(PreferencesUtil.getInstance().getTeammodelServerUrlAccount())) {
            if (Integer.valueOf(R.drawable.hita_close).equals(closeTeammodelImageView.getTag())) {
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
        } else if (PARAM_VALUE_FROM_LOGIN.equals(from)) {
            setResult(-2);
            finish();
        } else if (PARAM_VALUE_FROM_MAIN.equals(from)) {
            setResult(RESULT_OK);
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 233 is handled, and only a successful result with data delivers a
        // picture. Any other outcome with that code goes to restoreUploadMsg.
        if (requestCode == 233 && resultCode == RESULT_OK && data != null) {
            selectImagePaths = new ArrayList<>();
            // Replaces the empty list just made with the picker's list, which can be null; the
            // check after the query handles that case.
            selectImagePaths = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            String filePath = null;
            mPhotoUri = null;
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                // Only the first picked image is used, and its file path is read from the
                // MediaStore DATA column. A failed query is logged, and filePath stays null.
                cursor = this.getContentResolver().query(selectImagePaths.get(0), proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                filePath = cursor.getString(column_index);
            } catch (Exception e) {
                LogUtil.d("onActivityResult query exception:" + LogUtil.convertExceptionToString(e));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // With no path, mPhotoUri stays null and the page callback receives null, meaning no
            // file.
            if (selectImagePaths != null && !selectImagePaths.isEmpty() && filePath != null) {
                File file = new File(filePath);
                // From Android 7.0 the file is wrapped in a content URI from the app's
                // FileProvider authority; older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //7.0 Uniform resource identifier
                    mPhotoUri = FileProvider.getUriForFile(this, "com.velnedor.hita.provider", file);
                } else {
                    mPhotoUri = Uri.fromFile(file);
                }
            }
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    // Whichever callback matches the running API level receives the URI and is
                    // then cleared. If it is null, the picked image is dropped.
                    if (null == mUploadMsg) {
                        return;
                    }
                    // set action
                    mUploadMsg.onReceiveValue(mPhotoUri);
                    mUploadMsg = null;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (null == mUploadMsgForAndroid5) {
                        return;
                    }
                    // set action（After 5.0）
                    mUploadMsgForAndroid5.onReceiveValue(mPhotoUri == null ? null : new Uri[]{mPhotoUri});
                    mUploadMsgForAndroid5 = null;
                }
            } catch (Exception e) {
                LogUtil.d("onActivityResult REQUEST_CODE_PHOTO exception:" + LogUtil.convertExceptionToString(e));
            }
        } else if (requestCode == 233) {
            restoreUploadMsg();
        }
    }

    /**
     * Returns null when the intent has no extras or the value is missing or empty. The caller
     * treats a null URL as a reason to finish.
     */
    private String getParam(String key) {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return null;
        }
        if (getIntent().getExtras().keySet().contains(PARAM_KEY_URL)) {
            String value = getIntent().getExtras().getString(key);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    private void showLoading() {
        LoadingDialogHelper.getInstance().createDialog(this, getResources().getString(R.string.hita_connect_teammodel_loading));
    }

    private void hideLoading() {
        LoadingDialogHelper.getInstance().closeDialog();
    }

    /**
     * Checked again here because onResume and this method both read the helper's state; the login
     * result's openid is sent as the signature, with the nickname as display name.
     */
    private void completeWeChatLogin() {
        if (!WeChatLoginHelper.getInstance().isUnderLoginCallback()) {
            return;
        }

        String signature = WeChatLoginHelper.getInstance().getResult().getOpenid();
        String displayName = WeChatLoginHelper.getInstance().getResult().getNickname();
        TeammodelRequestConfig requestConfig = TeammodelRequestConfig.getInstance();
        new TEAMModelIdBoundParamExtraInfoWithTicketGson().setTicket(ticket);
        // The flow is stopped before the command runs, so a later onResume does not send a second
        // bind.
        WeChatLoginHelper.getInstance().stopLoginFlow();
        // The response callback loads the redirection URL into this activity's WebView on success.
        TeammodelIdBoundCommand teammodelIdBoundCommand = new TeammodelIdBoundCommand(this, requestConfig, new TeammodelIdBoundResponseCallback(getApplicationContext()));
        // The command runs the pre-executor before the request, which opens the loading dialog
        // that the callback later closes.
        teammodelIdBoundCommand.setPreExecutor(preExecutor);
        // The ticket saved from the wechatbind link goes with the WeChat identity.
        teammodelIdBoundCommand.setParam("wechat", signature, displayName, "", null, ticket);
        teammodelIdBoundCommand.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        PreferencesUtil.getInstance().setFacebookLoginIdTokenLog(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        PreferencesUtil.getInstance().setGoogleLoginIdTokenLog(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        PreferencesUtil.getInstance().setWechatLoginIdTokenLog(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        PreferencesUtil.getInstance().setTeammodelidLoginIdTokenLog(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        teammodelIdBoundCommand.execute();
    }

    /**
     * Success means "status" equals "1"; only then is "redirectionUrl" read and loaded. A missing
     * key is logged, and the loading dialog is closed in every case.
     */
    private class TeammodelIdBoundResponseCallback extends TeammodelResponseJsonObjectCallback {

        TeammodelIdBoundResponseCallback(Context context) {
            super(context);
        }

        @Override
        public void onCallback(JSONObject obj) {
            try {
                String status = obj.getString("status");
                if ("1".equals(status)) {
                    String redirectionUrl = obj.getString("redirectionUrl");
                    webView.loadUrl(redirectionUrl);
                }
            } catch (JSONException e) {
                LogUtil.d("TeammodelIdBoundResponseCallback onCallback exception:" + LogUtil.convertExceptionToString(e));
            }
            // Runs after the try block, so the dialog also closes when the JSON lacks a key.
            hideLoading();
        }

        @Override
        public void onFailed(int code, String message) {
            // On failure the page is left as it is; only the loading dialog is closed.
            hideLoading();
        }
    }

    /**
     * Given to the bind command as its pre-executor, so the loading dialog appears before the
     * request starts.
     */
    private Runnable preExecutor = new Runnable() {
        @Override
        public void run() {
            showLoading();
        }
    };

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // The callback is kept until onActivityResult or restoreUploadMsg answers it.
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMsgForAndroid5 = filePathCallback;
        showOptions();
        // Returns true to report that the chooser request was taken over and will be answered
        // through filePathCallback.
        return true;
    }

    public void showOptions() {
        // The picker allows one image and returns it to onActivityResult of this activity.
        selectImagePaths = new ArrayList<>();
        FilePickerBuilder.getInstance().setMaxCount(1)
                .setActivityTheme(R.style.LibAppTheme)
                .setActivityTitle(getResources().getString(R.string.dc_gallery_pick_title))
                .enableImagePicker(true)
                .showFolderView(false)
                .pickPhoto(TeamModelAccountActivity.this);
    }

    // Restore upload pictures data
    private void restoreUploadMsg() {
        // Answers with null so the page's file input is released rather than left waiting. The
        // pre-Lollipop callback is checked first.
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    private class TeamModelAccountWebViewClient extends WebViewClient {
        // inform the user and cancel the load if an SSL error occurred
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            error.getCertificate();
            // Both buttons call cancel, so the page with the certificate error is never loaded,
            // whichever button is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(TeamModelAccountActivity.this);
            builder.setTitle(getResources().getString(R.string.ies_ssl_error_dialog_title));
            builder.setMessage(getResources().getString(R.string.ies_ssl_error_dialog_content));
            builder.setPositiveButton(
                    getResources().getString(R.string.ies_ssl_error_dialog_confirm),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            builder.setNegativeButton(
                    getResources().getString(R.string.ies_ssl_error_dialog_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            builder.create().show();
        }

        // overwrite the load method
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A loading dialog opens for every intercepted link and is closed in onPageFinished.
            LoadingDialogHelper.getInstance().createDialog(TeamModelAccountActivity.this, getResources().getString(R.string.hita_webview_loading));
            try {
                if (Uri.parse(url) != null) {
                    uri = Uri.parse(url);
                    if (url.startsWith("hita://teammodelid") && uri.getQueryParameter("ticket") != null) {
                        Intent resultIntent = new Intent();
                        resultIntent.setData(uri);
                        // RESULT_CANCELED is used here even though the data carries the ticket;
                        // the caller reads the link from getData().
                        setResult(RESULT_CANCELED, resultIntent);
                        finish();
                        return super.shouldOverrideUrlLoading(view, "about:blank");
                    } else if (url.startsWith("hita://wechatbind") && uri.getQueryParameter("ticket") != null) {
                        // The ticket is kept for completeWeChatLogin, which runs after the WeChat
                        // app returns and onResume fires.
                        ticket = uri.getQueryParameter("ticket");
                        WeChatLoginHelper.getInstance().initNewLoginFlow(TeamModelAccountActivity.this);
                        WeChatLoginHelper.getInstance().startLoginFlow();
                        // The custom scheme cannot be shown, so a blank page is loaded in its
                        // place.
                        view.loadUrl("about:blank");
                    }
                }
            } catch (Exception e) {
                LogUtil.d("TeamModelAccountWebViewClient shouldOverrideUrlLoading exception:" + LogUtil.convertExceptionToString(e));
            }
            // Every link that is not one of the finishing cases reaches here; the value from the
            // superclass decides whether the WebView loads the link itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A wechatbind link that starts loading without passing through
            // shouldOverrideUrlLoading is also swapped for a blank page.
            if (url.startsWith("hita://wechatbind")) {
                view.loadUrl("about:blank");
            } else {
                // Pages off the account host prefix get the back arrow, and pages on it get the
                // close icon. The tag set here is what onBackPressed compares.
                if (!url.startsWith("https://account.example")) {
                    closeTeammodelImageView.setImageResource(R.drawable.webview_back);
                    closeTeammodelImageView.setTag(Integer.valueOf(R.drawable.webview_back));
                } else {
                    closeTeammodelImageView.setImageResource(R.drawable.hita_close);
                    closeTeammodelImageView.setTag(Integer.valueOf(R.drawable.hita_close));
                }
            }
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // close loading dialog
            LoadingDialogHelper.getInstance().closeDialog();
            // Pushes the cookies set by the finished page to storage.
            CookieSyncManager.getInstance().sync();
        }

        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (uri != null && (uri.toString().startsWith("hita://teammodelid") || uri.toString().startsWith("hita://wechatbind"))) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            } else {
                super.onReceivedError(view, request, error);
            }
        }
    }
}
