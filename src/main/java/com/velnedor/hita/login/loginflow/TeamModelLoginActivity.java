/*
 * Runs one of three account flows chosen by an intent extra, and reports the outcome to its caller
 * through setResult before finishing. The login flow first makes sure a device token is stored,
 * registering the device and re-entering login() if not. It then sends the username with a
 * twice-hashed password and passes the returned id token to loadUserInfo. The register flow opens
 * TeamModelLoginAccountActivity and feeds the returned ticket into the same loadUserInfo step. On
 * success, loadUserInfo stores account details and login-log values in PreferencesUtil, writes an
 * encoded log file, requests MQTT settings in the background and finishes with 202; most failures
 * finish with 203.
 */
package com.velnedor.hita.login.loginflow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.GetMqttSettingCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson.ResultGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.loginstudent.TeamModelIdLogin;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.UserInfoReadCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;
import com.velnedor.hita.R;
import com.velnedor.hita.login.loginflow.logintools.LoginStudent;
import com.velnedor.hita.teammodel.RegistDeviceUtil;
import com.velnedor.hita.teammodel.TeammodelRequestConfig;
import com.velnedor.hita.teammodel.TeammodelResponseCallback;
import com.velnedor.hita.teammodel.TeammodelResponseJsonObjectCallback;
import com.velnedor.hita.util.Base64StrUtil;
import com.velnedor.hita.util.EncryptUtil;
import com.velnedor.hita.util.PreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class TeamModelLoginActivity extends AppCompatActivity {
    /**
     * Set only in the login-flow branch of onCreate, from the intent extras, and read by login().
     */
    private String username;
    private String password;
    /**
     * These four fields are written and then read only inside the user-info success callback, as
     * the values copied into the login log preferences.
     */
    private String idToken = "";
    private String loginTime = "";
    private String versions = "";
    private String accountId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_model);

        Bundle extras = getIntent().getExtras();

        // An absent extras bundle, a missing type string or an unrecognised type all end the same
        // way: result 203 and finish with no request made. For example, type
        // "teammodel_student_login_flow" also reads the username and password extras before
        // calling login().
        if (extras != null && extras.getString("teammodel_student_type") != null) {
            if (extras.getString("teammodel_student_type").equals("teammodel_student_login_account_register")) {
                accountRegister();
            } else if (extras.getString("teammodel_student_type").equals("teammodel_student_login_forget_password")) {
                forgetPassword();
            } else if (extras.getString("teammodel_student_type").equals("teammodel_student_login_flow")) {
                username = extras.getString("teamModelLoginUsernameKey");
                password = extras.getString("teamModelLoginPasswordKey");
                login();
            } else {
                setResult(203);
                finish();
            }
        } else {
            setResult(203);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match those passed to startActivityForResult by accountRegister (1006) and
        // forgetPassword (1007).
        switch (requestCode) {
            case 1006:
                // the account page reports a finished registration with result code -3
                if (resultCode == -3 && data != null && data.getData() != null) {
                    // The "ticket" query parameter of the returned Uri is used as the account
                    // token for the user-info request.
                    String queryParameterStr = data.getData().getQueryParameter("ticket");
                    registerCompleteSync(queryParameterStr);
                } else {
                    setResult(10061);
                    finish();
                }
                break;
            case 1007:
                // Forget-password always returns 1007, whatever result code or data the account
                // page gave back.
                setResult(1007);
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * The parameter shadows the idToken field, which is not touched here; the value only becomes
     * the token argument of loadUserInfo.
     */
    private void registerCompleteSync(String idToken) {
        loadUserInfo(idToken);
    }

    private void login() {
        // With no stored device token, device registration starts and calls login() again once it
        // succeeds. This call stops here and leaves the login to that second call.
        if (PreferencesUtil.getInstance().getTeammodelDeviceToken() == null ||
                PreferencesUtil.getInstance().getTeammodelDeviceToken().equals("")) {
            regist();
            return;
        }

        // An empty or null username or password ends the flow with 203 before any network call.
        if (username == null || username.equals("")) {
            setResult(203);
            finish();
        } else if (password == null || password.equals("")) {
            setResult(203);
            finish();
        } else {
            // The second call hashes the string produced by the first, so the request carries a
            // hash of the hash rather than the password itself.
            String passwordStr = EncryptUtil.getInstance().parseString2SHA256Str(password);
            passwordStr = EncryptUtil.getInstance().parseString2SHA256Str(passwordStr);

            TeammodelResponseJsonObjectCallback callback = new TeammodelResponseJsonObjectCallback(this) { // teammodel id login callback
                @Override
                public void onCallback(JSONObject json) { // api回復成功呼叫
                    if (json == null) {
                        setResult(203);
                        finish();
                        return;
                    }

                    // Only the id token is taken from the parsed LoginStudent; it becomes the
                    // account token for reading user info.
                    LoginStudent loginStudent = new Gson().fromJson(json.toString(), LoginStudent.class);
                    loadUserInfo(loginStudent.getIdToken());
                }

                @Override
                public void onFailed(int httpStatus, String message) { // api回復失敗呼叫
                    setResult(203);
                    finish();
                }
            };

            TeamModelIdLogin teamModelidLoginNet = new TeamModelIdLogin(
                    this, TeammodelRequestConfig.getInstance(), callback);
            teamModelidLoginNet.setParam(username, passwordStr);
            // Sends the device token that the check at the top of login() required to be present.
            teamModelidLoginNet.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
            teamModelidLoginNet.execute();
        }
    }

    private void regist() {
        // The default API host depends on the device locale's country, with "CN" picking a
        // different host. It is stored only when no API URL has been saved yet, so an existing
        // saved value wins.
        String serverBaseUrl = "https://api.habookaclass.biz";
        if (Locale.getDefault().getCountry().equals("CN")) {
            serverBaseUrl = "https://api.teammodel.cn";
        }
        String teammodelServerUrlApi = PreferencesUtil.getInstance().getTeammodelServerUrlApi();
        if (teammodelServerUrlApi == null || teammodelServerUrlApi.isEmpty()) {
            PreferencesUtil.getInstance().setTeammodelServerUrlApi(serverBaseUrl);
        }

        // On success, login() runs again from the top and rechecks the stored device token before
        // sending credentials.
        RegistDeviceUtil.getInstance().regist(this, new RegistDeviceUtil.Callback() {
            @Override
            public void onSuccess() {
                login();
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                // Only failure codes 2 and 4 set 203 and finish; for other codes this callback
                // neither sets a result nor finishes the activity.
                if (code == 2 || code == 4) {
                    setResult(203);
                    finish();
                }
            }
        });
    }

    private void loadUserInfo(String accountToken) {
        Log.d("CoreServiceDispatcher", "loadUserInfo");
        CommonCallback<CommonResponseGson<UserInfoReadResultGson>> callback =
                new CommonCallback<CommonResponseGson<UserInfoReadResultGson>>() {
            @Override
            public void onReceiveResult(CommonResponseGson<UserInfoReadResultGson> response) { // api回復成功呼叫
                response.getResult();
                // Stores the whole user-info result first, then its product token, before any log
                // values are written.
                PreferencesUtil
                        .getInstance()
                        .updateTeammodelIdAccountInfo(response.getResult());

                PreferencesUtil.getInstance()
                        .updateTeammodelIdAccountProductTokenInfo(
                                response.getResult().getProductToken());

                // Result 202 is set before the try block, so it stays the result even if the
                // package lookup below throws and skips the logging.
                setResult(202);

                // A NameNotFoundException skips every remaining log step, including the file
                // write. The MQTT request and finish() after the block still run.
                try {
                    idToken = response.getResult().getIdToken();
                    accountId = response.getResult().getId();
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versions = packageInfo.versionName;
                    // The pattern gives a 24-hour timestamp. SimpleDateFormat uses the default
                    // locale and time zone here.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date loginTimeStr = new Date(System.currentTimeMillis());
                    loginTime = sdf.format(loginTimeStr);

                    // The same id token is written under four separate log keys, followed by the
                    // account id, version name and login time.
                    PreferencesUtil.getInstance().setFacebookLoginIdTokenLog(idToken);
                    PreferencesUtil.getInstance().setGoogleLoginIdTokenLog(idToken);
                    PreferencesUtil.getInstance().setWechatLoginIdTokenLog(idToken);
                    PreferencesUtil.getInstance().setTeammodelidLoginIdTokenLog(idToken);
                    PreferencesUtil.getInstance().setTeammodelidLoginAccountIdLog(accountId);
                    PreferencesUtil.getInstance().setTeammodelidLoginVersionsLog(versions);
                    PreferencesUtil.getInstance().setTeammodelidLoginTimeLog(loginTime);

                    // The helper is built after all the setters above have run, so anything it
                    // loads from preferences already includes this login. Its JSON is
                    // Base64-encoded before being saved to a file.
                    LoginJSONHelper loginJSONHelper = new LoginJSONHelper();
                    String json = loginJSONHelper.toJson(loginJSONHelper.preferenceLoadLoginJSONLog());
                    loginJSONHelper.saveFile(Base64StrUtil.getInstance().encodeString(json));

                } catch (PackageManager.NameNotFoundException e) {}

                // The MQTT settings request is fired and the activity finishes right after without
                // waiting for it. Its callback only writes preferences and does not touch the
                // activity result.
                GetMqttSettingCommand getMqttSettingCommand =
                        new GetMqttSettingCommand(
                                getApplicationContext(),
                                TeammodelRequestConfig.getInstance(),
                                new GetMqttSettingCommandCallback(getApplicationContext())
                        );
                getMqttSettingCommand.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
                getMqttSettingCommand.execute();

                finish();
            }

            @Override
            public void onFailed(int httpStatus, String message) { // api回復失敗呼叫
                setResult(203);
                finish();
            }

            // An unauthorised response ends the flow with 203, the same as an ordinary failure.
            @Override
            public Runnable getOnUnAuthedHandler() {
                return new Runnable() {
                    @Override
                    public void run() {
                        setResult(203);
                        finish();
                    }
                };
            }

            @Override
            public void onCompleteRefreshDeviceToken(String s) {
                PreferencesUtil.getInstance().setTeammodelDeviceToken(s);
            }
        };

        UserInfoReadCommand userInfoReadCommand = new UserInfoReadCommand(
                this, TeammodelRequestConfig.getInstance(), callback, accountToken);

        // Both the account token and the stored device token go with the user-info request.
        userInfoReadCommand.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        userInfoReadCommand.execute();
    }

    /**
     * Copies the broker connection details and topic names from the MQTT settings response into
     * PreferencesUtil.
     */
    private class GetMqttSettingCommandCallback extends TeammodelResponseCallback<CommonResponseGson<ResultGson>> {
        public GetMqttSettingCommandCallback(Context context) {
            super(context);
        }

        @Override
        public void onReceiveResult(CommonResponseGson<ResultGson> responseGson) {
            ResultGson resultGson = responseGson.getResult();
            String mPrefKeyMqttPublicBrokerhostname =
                    "ssl://" + resultGson.getMqtt().getConnectInfo().getBrokerHostName() + ":8883";
            PreferencesUtil.getInstance().setPrefKeyMqttPublicBrokerhostname(
                    mPrefKeyMqttPublicBrokerhostname);
            // The username, password and client id come from the same connect-info object as the
            // host.
            PreferencesUtil.getInstance().setPrefKeyMqttPublicUsername(
                    resultGson.getMqtt().getConnectInfo().getUsername());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicPassword(
                    resultGson.getMqtt().getConnectInfo().getPassword());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicClientid(
                    resultGson.getMqtt().getConnectInfo().getClientID());
            // The three sets of topic names are copied next: the publish topics here, then the
            // subscribe topics below.
            PreferencesUtil.getInstance().setPrefKeyMqttPublicGettwin(
                    resultGson.getMqtt().getPublishTopic().getGetTwin());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicPatchtwin(
                    resultGson.getMqtt().getPublishTopic().getPatchTwin());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicSendmsg(
                    resultGson.getMqtt().getPublishTopic().getSendMsg());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicSenddirectmethod(
                    resultGson.getMqtt().getPublishTopic().getSendDirectMethod());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivemsg(
                    resultGson.getMqtt().getSubscribeTopic().getReceiveMsg());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivetwin(
                    resultGson.getMqtt().getSubscribeTopic().getReceiveTwin());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivedirectmethod(
                    resultGson.getMqtt().getSubscribeTopic().getReceiveDirectMethod());
        }

        @Override
        public void onFailed(int httpStatusCode, String errorMessage) {

        }
    }

    /**
     * Opens the account page for registration, using the stored account base URL with a register
     * path and a callback query. Its result arrives in onActivityResult under 1006.
     */
    private void accountRegister() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "login");
        bundle.putString("url", PreferencesUtil.getInstance().getTeammodelServerUrlAccount() + "/regist?callback=aclassonemobile://tmid.regist");
        Intent intent = new Intent(this, TeamModelLoginAccountActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1006);
    }

    /**
     * Builds the page request the same way with a forget-password path; its result arrives under
     * 1007.
     */
    private void forgetPassword() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "login");
        bundle.putString("url", PreferencesUtil.getInstance().getTeammodelServerUrlAccount() + "/forgetpassword?callback=aclassonemobile://tmid.forgetpassword");
        Intent intent = new Intent(this, TeamModelLoginAccountActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1007);
    }
}
