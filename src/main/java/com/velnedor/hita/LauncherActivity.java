/*
 * Startup screen that gates the app on privacy consent, then requests permissions, picks a
 * regional API server, registers the device and hands off to LoginActivity. Consent is stored
 * through PreferencesUtil, so the dialog appears only until it has been accepted once. After
 * consent, initLogin starts the permission check, and its completion callback runs
 * executeRegistDevice. Registration success, or failure with status 2 or 4, opens the login screen
 * and finishes this activity.
 */
package com.velnedor.hita;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velnedor.hita.teammodel.RegistDeviceUtil;
import com.velnedor.hita.util.NetworkUtil;
import com.velnedor.hita.util.PermissionHelper;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.Locale;

public class LauncherActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_FOR_PERMISSION = 101;
    public static final String NOTIFY_LOGIN_ID = "NOTIFY_LOGIN_ID";
    public static final int NOTIFY_LOGIN = 201;

    /**
     * Registration goes ahead once the permission check completes, whether or not every permission
     * was granted, because result is ignored.
     */
    private PermissionHelper permissionHelper = new PermissionHelper() {
        @Override
        public void checkComplete(boolean result) {
            executeRegistDevice();
        }
    };

    /**
     * These permissions are requested at startup and checked again after the system permission
     * dialog returns.
     */
    private String[] permissions = { Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Until consent is stored, the policy page is shown in a WebView inside a dialog that
        // cannot be cancelled, so the user must pick one of the two buttons.
        if(!PreferencesUtil.getInstance().isPrivacyState()){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.setting_about_privacy));
            WebView view = new WebView(this);
            view.loadUrl(getResources().getString(R.string.setting_about_privacy_policy_url));
            // Followed links load inside the same WebView instead of being handed to another app.
            view.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            builder.setView(view);
            // The positive button, with the privacy cancel text, closes the launcher. The negative
            // button, with the privacy ok text, continues into initLogin and only then stores
            // consent.
            builder.setPositiveButton(getResources().getString(R.string.setting_about_privacy_cencel)
                    , new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            builder.setNegativeButton(getResources().getString(R.string.setting_about_privacy_ok)
                    , new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            initLogin();
                            PreferencesUtil.getInstance().setPrivacyState(true);
                        }
                    });
            builder.setCancelable(false);
            builder.show();
        }else{
            initLogin();
        }
    }

    private void initLogin(){
        // Resets the stored QR scan listener id.
        PreferencesUtil.getInstance().setCurrentQRCodeScanEventListenerId("");
        Bundle localBundle = getIntent().getExtras();
        // An extra NOTIFY_LOGIN_ID equal to NOTIFY_LOGIN (201) sets the notify-login flag. Any
        // other value, or no extras at all, leaves the flag unchanged.
        if ((localBundle != null) && (!localBundle.isEmpty())){
            if (localBundle.containsKey(NOTIFY_LOGIN_ID)) {
                if(localBundle.getInt(NOTIFY_LOGIN_ID) ==  NOTIFY_LOGIN){
                    PreferencesUtil.getInstance().setNotifyLogin(true);
                }
            }
        }
        // The application context is used because it outlives this activity, which finishes once
        // login starts.
        NetworkUtil.getInstance().initalize(this.getApplicationContext());
        permissionHelper.checkPermissionWithConfirm(LauncherActivity.this,permissions,REQUEST_CODE_FOR_PERMISSION);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This checks the class's own permission list again, not the arrays the system passes in.
        permissionHelper.checkPermission(LauncherActivity.this,this.permissions);
    }

    @SuppressLint("ApplySharedPref")
    private void executeRegistDevice(){
        // Pick the API server by device region
        String locale = Locale.getDefault().getCountry();
        String connect_api;
        // Country code CN selects the China endpoint, and every other country, including an unset
        // one, uses the global endpoint. The chosen URL is stored before regist is called.
        if ( locale.equals("CN") ) {
            connect_api = "https://api.cn-region.example";
        } else {
            connect_api = "https://api.global-region.example";
        }

        PreferencesUtil.getInstance().getTeammodelServerUrlApi();
        PreferencesUtil.getInstance().setTeammodelServerUrlApi(connect_api);

        RegistDeviceUtil.getInstance().regist(LauncherActivity.this, new RegistDeviceUtil.Callback() {
            @Override
            public void onSuccess() {
                startLoginActivity();
            }

            @Override
            public void onFailed(int status_code, String message) {
                // Only status codes 2 and 4 move on to login, along with a network error toast.
                // Any other failure code leaves the user on the launcher screen.
                if ( status_code == 2 ||
                        status_code == 4 ) {
                    startLoginActivity();
                    Toast.makeText(LauncherActivity.this, getResources().getString(R.string.hita_network_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void startLoginActivity(){
        // Marks the connection as UNCONNECTED and starts login in a cleared task. It then finishes
        // this activity so that back does not return here.
        PreferencesUtil.getInstance().setConnectState("UNCONNECTED");
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

}
