/*
 * Presents the sign-in screen. It hands each sign-in path to a separate activity and moves to
 * MainActivity once that activity reports success through onActivityResult. The account/password
 * login, register and forgot-password actions all open TeamModelLoginActivity with request code
 * 1002 and differ only in the "teammodel_student_type" extra. The third-party buttons open their
 * own activities with request codes 1003, 1004 and 1005, and isGoogleServer, refreshed in
 * onResume, gates two of them. When a non-empty account token is stored, onCreate starts an
 * auto-login instead, and startLogin is the shared exit from both routes.
 */
package com.velnedor.hita;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.UserInfoReadCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;
import com.velnedor.hita.login.loginflow.FacebookThirdPartyLoginActivity;
import com.velnedor.hita.login.loginflow.GoogleThirdPartyLoginForWebviewActivity;
import com.velnedor.hita.login.loginflow.TeamModelLoginActivity;
import com.velnedor.hita.login.loginflow.WechatThirdPartyLoginActivity;
import com.velnedor.hita.teammodel.TeammodelRequestConfig;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.LogUtil;
import com.velnedor.hita.util.NetworkUtil;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.Locale;

public class LoginActivity extends AppCompatActivity {

    /**
     * Starts true and is overwritten by the Play Services check on every onResume. The click
     * handlers read it when tapped, so a change made while the screen was paused applies on
     * return.
     */
    private boolean isGoogleServer = true;

    private ImageView loginOtherFb;
    private TextView loginOtherFbText;

    private ImageView loginOtherGoogle;
    private TextView loginOtherGoogleText;

    private ImageView loginOtherWechat;
    private TextView loginOtherWechatText;

    private EditText loginInputLoginAccount;
    private EditText loginInputLoginPassword;

    private AppCompatTextView loginInputLoginButton;

    private TextView loginActionRegist;

    private TextView loginActionFogetPassword;

    /**
     * Passes the account and password text exactly as typed, with no trimming and no empty check.
     * Validation is left to TeamModelLoginActivity, whose result comes back under request code
     * 1002.
     */
    private View.OnClickListener loginInputLoginButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            String account = loginInputLoginAccount.getText().toString();
            String password = loginInputLoginPassword.getText().toString();

            Intent intent = new Intent(LoginActivity.this, TeamModelLoginActivity.class);
            Bundle bundle = new Bundle();
            // This type value selects the flow TeamModelLoginActivity runs. The register and
            // forgot-password handlers send the same key with other values.
            bundle.putString("teammodel_student_type", "teammodel_student_login_flow");
            bundle.putString("teamModelLoginUsernameKey", account);
            bundle.putString("teamModelLoginPasswordKey", password);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1002);
        }
    };

    /**
     * Uses the same target and request code as the login button. onActivityResult therefore
     * handles a finished registration exactly like a finished login.
     */
    private View.OnClickListener loginActionRegistClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(LoginActivity.this, TeamModelLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("teammodel_student_type", "teammodel_student_login_account_register");
            intent.putExtras(bundle);
            startActivityForResult(intent, 1002);
        }
    };

    private View.OnClickListener loginActionFogetPasswordClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(LoginActivity.this, TeamModelLoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("teammodel_student_type", "teammodel_student_login_forget_password");
            intent.putExtras(bundle);
            startActivityForResult(intent, 1002);
        }
    };

    private View.OnClickListener loginOtherFbClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Without Play Services the tap only shows a toast, so the third-party activity is
            // never started.
            if (isGoogleServer) {
                Intent intent = new Intent(LoginActivity.this, FacebookThirdPartyLoginActivity.class);
                Bundle b = new Bundle();
                intent.putExtras(b);
                startActivityForResult(intent, 1003);
            } else {
                Toast.makeText(LoginActivity.this,
                        getResources().getString(R.string.unavailable_network_service),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    private View.OnClickListener loginOtherGoogleClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // This check is skipped in the CN layout, because this button's listener is replaced
            // with the handler below.
            if (isGoogleServer) {
                Intent intent = new Intent(LoginActivity.this, GoogleThirdPartyLoginForWebviewActivity.class);
                Bundle b = new Bundle();
                intent.putExtras(b);
                startActivityForResult(intent, 1005);
            } else {
                Toast.makeText(LoginActivity.this,
                        getResources().getString(R.string.unavailable_network_service),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Unlike the two handlers above, this one does not check isGoogleServer.
     */
    private View.OnClickListener loginOtherWechatClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent(LoginActivity.this, WechatThirdPartyLoginActivity.class);
            Bundle b = new Bundle();
            intent.putExtras(b);
            startActivityForResult(intent, 1004);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login3);

        // All views are looked up before any listener is attached. Every ID must exist in
        // activity_login3, or the setOnClickListener calls below fail.
        loginOtherFb = findViewById(R.id.login_other_fb);
        loginOtherFbText = findViewById(R.id.login_other_fb_text);

        loginOtherGoogle = findViewById(R.id.login_other_google);
        loginOtherGoogleText = findViewById(R.id.login_other_google_text);

        loginOtherWechat = findViewById(R.id.login_other_wechat);
        loginOtherWechatText = findViewById(R.id.login_other_wechat_text);

        loginInputLoginAccount = findViewById(R.id.login_input_login_account);
        loginInputLoginPassword = findViewById(R.id.login_input_login_password);
        loginInputLoginButton = findViewById(R.id.login_input_login_button);

        loginActionRegist = findViewById(R.id.login_action_regist);
        loginActionFogetPassword = findViewById(R.id.login_action_foget_password);

        loginOtherFb.setOnClickListener(loginOtherFbClick);
        loginOtherGoogle.setOnClickListener(loginOtherGoogleClick);
        loginOtherWechat.setOnClickListener(loginOtherWechatClick);
        loginInputLoginButton.setOnClickListener(loginInputLoginButtonClick);

        loginActionRegist.setOnClickListener(loginActionRegistClick);
        loginActionFogetPassword.setOnClickListener(loginActionFogetPasswordClick);

        Locale.getDefault().getLanguage();
        Locale.getDefault().getCountry();
        // When the default locale's country is "CN", the separate buttons for
        // FacebookThirdPartyLoginActivity and WechatThirdPartyLoginActivity are hidden. The Google
        // slot is repurposed: its icon, label and listener switch to the
        // WechatThirdPartyLoginActivity path, so a tap there sends request code 1004 with no Play
        // Services check.
        if (Locale.getDefault().getCountry().equals("CN")) {

            loginOtherFb.setVisibility(View.GONE);
            loginOtherFbText.setVisibility(View.GONE);

            loginOtherWechat.setVisibility(View.GONE);
            loginOtherWechatText.setVisibility(View.GONE);

            loginOtherGoogle.setImageResource(R.drawable.hita_login_auth_wechat);
            loginOtherGoogleText.setText(getResources().getString(R.string.login2_wechat_login_hint));
            loginOtherGoogle.setOnClickListener(loginOtherWechatClick);
        }

        NetworkUtil.getInstance().initalize(getApplicationContext());

        // Auto-login runs only when the stored account token is neither null nor empty. Otherwise
        // the form simply waits for input.
        if ((PreferencesUtil.getInstance().getTeammodelAccountToken() != null) &&
                (!PreferencesUtil.getInstance().getTeammodelAccountToken().equals(""))) {

            // The per-provider logs are seeded only when all four version logs are null. Each gets
            // the same fixed version string, and each id-token log is set to the current account
            // token. If even one version log is already set, none of the eight values are written.
            if ((PreferencesUtil.getInstance().getWechatLoginVersionsLog() == null) &&
                (PreferencesUtil.getInstance().getFacebookLoginVersionsLog() == null) &&
                (PreferencesUtil.getInstance().getGoogleLoginVersionsLog() == null) &&
                (PreferencesUtil.getInstance().getTeammodelidLoginVersionsLog() == null)) {

                PreferencesUtil.getInstance().setWechatLoginVersionsLog("3.0.18");
                PreferencesUtil.getInstance().setFacebookLoginVersionsLog("3.0.18");
                PreferencesUtil.getInstance().setGoogleLoginVersionsLog("3.0.18");
                PreferencesUtil.getInstance().setTeammodelidLoginVersionsLog("3.0.18");

                PreferencesUtil.getInstance().setWechatLoginIdTokenLog(PreferencesUtil.getInstance().getTeammodelAccountToken());
                PreferencesUtil.getInstance().setFacebookLoginIdTokenLog(PreferencesUtil.getInstance().getTeammodelAccountToken());
                PreferencesUtil.getInstance().setGoogleLoginIdTokenLog(PreferencesUtil.getInstance().getTeammodelAccountToken());
                PreferencesUtil.getInstance().setTeammodelidLoginIdTokenLog(PreferencesUtil.getInstance().getTeammodelAccountToken());
            }

            // Runs after the listeners are attached, so the form still works if the auto-login
            // request fails and the dialog closes.
            startAutoLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume so that installing or enabling Play Services while away is
        // picked up without recreating the activity.
        isGoogleServer = onCheckGooglePlayServices();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // For the TeamModelLoginActivity flows, result codes 202 and 1006 proceed to
            // startLogin. Codes 1007 and 10061 are deliberately silent and leave the user on this
            // screen. Every other code shows the failure toast. For example, pressing back in the
            // child activity returns RESULT_CANCELED (0), which falls through to that toast.
            case 1002:
                if (resultCode == 202)
                {
                    startLogin();
                }
                else if (resultCode == 1006)
                {
                    startLogin();
                }
                else if (resultCode == 1007)
                {

                }
                else if (resultCode == 10061)
                {

                }
                else
                {
                    Toast.makeText(LoginActivity.this,
                            getResources().getString(R.string.login_home_failed),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // The three third-party request codes share one branch. Results 204, 206 and 208
            // proceed to startLogin, 209 shows a warning string, and anything else, including a
            // cancel, shows the failure toast.
            case 1003:
            case 1005:
            case 1004:
                if ((resultCode == 204) ||
                        (resultCode == 208) ||
                        (resultCode == 206))
                {
                    startLogin();
                }
                else if (resultCode == 209)
                {
                    Toast.makeText(LoginActivity.this,
                            R.string.hita_wechat_warning,
                            Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(LoginActivity.this,
                            getResources().getString(R.string.login_home_failed),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared exit for manual and automatic login. The flags start MainActivity as a new task and
     * clear activities above it if it is already in the stack.
     */
    private void startLogin() {

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Needed on the auto-login path, where the loading dialog is still showing when the
        // success callback arrives. On the activity-result path it closes whatever dialog the
        // helper holds.
        LoadingDialogHelper.getInstance().closeDialog();

        // Finishing removes this screen, so back from MainActivity does not return to the login
        // form.
        finish();
    }

    /**
     * Shows a loading dialog and reads user info with the stored account and device tokens. On
     * success, account info and product token are saved before navigating. Failure closes the
     * dialog, so the user stays here.
     */
    private void startAutoLogin() {

        // The dialog stays up until one of three things closes it: startLogin on success,
        // onFailed, or the unauthenticated handler.
        LoadingDialogHelper.getInstance().createDialog(LoginActivity.this,
                getResources().getString(R.string.hita_connect_teammodel_loading));

        LogUtil.d("LoginActivity", "loadUserInfo");
        CommonCallback<CommonResponseGson<UserInfoReadResultGson>> callback =
                new CommonCallback<CommonResponseGson<UserInfoReadResultGson>>() {

                    @Override
                    public void onReceiveResult(CommonResponseGson<UserInfoReadResultGson> result) {
                        LogUtil.d("LoginActivity",
                                "    - callback: " + result.getResult().getId());
                        // Account info is saved first, then the product token taken from the same
                        // result, both before startLogin leaves this screen.
                        PreferencesUtil.getInstance().updateTeammodelIdAccountInfo(result.getResult());
                        PreferencesUtil.getInstance().updateTeammodelIdAccountProductTokenInfo(result.getResult().getProductToken());
                        startLogin();
                    }

                    @Override
                    public void onFailed(int resultId, String resultMessage) {
                        LogUtil.d("LoginActivity", "onFailed");
                        // Only the dialog is closed. No toast is shown, and the stored tokens are
                        // kept, so the next launch tries auto-login again.
                        LoadingDialogHelper.getInstance().closeDialog();
                    }

                    @Override
                    public void onCompleteRefreshDeviceToken(String deviceToken) {
                        LogUtil.d("LoginActivity", "onCompleteRefreshDeviceToken");
                        // Persisting the refreshed device token means the next command built here
                        // reads it through getTeammodelDeviceToken.
                        PreferencesUtil.getInstance().setTeammodelDeviceToken(deviceToken);
                    }

                    @Override
                    public Runnable getOnUnAuthedHandler() {
                        // An unauthenticated response closes the loading dialog so the login
                        // form is reachable.
                        return new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialogHelper.getInstance().closeDialog();
                            }
                        };
                    }
                };

        // The account token goes into the constructor, and the device token is set separately.
        // Both are read from preferences at call time, before execute sends the request.
        UserInfoReadCommand infoReadCommand = new UserInfoReadCommand(
                this,
                TeammodelRequestConfig.getInstance(),
                callback,
                PreferencesUtil.getInstance().getTeammodelAccountToken());
        infoReadCommand.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        infoReadCommand.execute();
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other status, such as missing, outdated
     * or disabled, returns false and disables the two gated sign-in buttons.
     */
    private boolean onCheckGooglePlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }
}
