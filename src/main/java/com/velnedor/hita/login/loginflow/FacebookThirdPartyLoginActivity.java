/*
 * Signs the user in with Facebook, links that identity to the account service, and closes with
 * result code 204 on success or 205 on most failures. onCreate first registers the device if no
 * device token is stored and then runs oAuth. The Facebook callback saves openid and openName into
 * fields and calls teamModelIDBound. A bound status of "0" goes straight to loadUserInfo. A status
 * of "1" opens TeamModelLoginAccountActivity under request code 997, and onActivityResult resumes
 * from the "ticket" it returns. loadUserInfo caches account data, writes a Base64-encoded login
 * log file and starts an MQTT settings fetch before finishing.
 */
package com.velnedor.hita.login.loginflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.GetMqttSettingCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson.ResultGson;
import com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound_v2.TeammodelIdBoundCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.UserInfoReadCommand;
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultGson;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback;
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson;
import com.velnedor.hita.R;
import com.velnedor.hita.teammodel.RegistDeviceUtil;
import com.velnedor.hita.teammodel.TeammodelRequestConfig;
import com.velnedor.hita.teammodel.TeammodelResponseCallback;
import com.velnedor.hita.teammodel.TeammodelResponseJsonObjectCallback;
import com.velnedor.hita.util.Base64StrUtil;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.thirdpartylogin.thirdpartylogin.facebook.FacebookLoginUtil;
import com.velnedor.thirdpartylogin.thirdpartylogin.facebook.FacebookLoginUtilInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookThirdPartyLoginActivity extends AppCompatActivity {

    /**
     * Login details shared across callbacks. openid and openName are set by the Facebook success
     * callback, and the other four are set in loadUserInfo, which also reads the first two when
     * writing the login log.
     */
    private String openid = "";
    private String openName = "";
    private String idToken = "";
    private String loginTime = "";
    private String versions = "";
    private String accountId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty device token means the device is not registered yet, so regist runs
        // first and calls oAuth only when it succeeds.
        if (PreferencesUtil.getInstance().getTeammodelDeviceToken()==null || PreferencesUtil.getInstance().getTeammodelDeviceToken().equals("")){
            regist();
        }
        else {
            oAuth();
        }
    }

    private void oAuth() {
        // The application id is set before sdkInitialize so the SDK starts up with it.
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_facebook_login);

        FacebookLoginUtil.getInstance().init(this, new FacebookLoginUtilInterface() {
            @Override
            public void onFacebookLoginSucceess(String openid, String openName, String openEmail) {
                FacebookThirdPartyLoginActivity.this.openid = openid;
                FacebookThirdPartyLoginActivity.this.openName = openName;
                // The Facebook session is closed as soon as the profile arrives, and only the id,
                // name and email passed on are kept.
                FacebookLoginUtil.getInstance().logout();
                teamModelIDBound(openid, openName, openEmail);
            }

            @Override
            public void onFacebookLoginFail() {
                LoadingDialogHelper.getInstance().closeDialog();
                Toast.makeText(FacebookThirdPartyLoginActivity.this, "Login failure!", Toast.LENGTH_SHORT).show();
                FacebookLoginUtil.getInstance().logout();
                setResult(205);
                finish();
            }
        });

        FacebookLoginUtil.getInstance().loginFB();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 997 is the one used for TeamModelLoginAccountActivity in teamModelIDBound.
        // Result code -2 from it ends the login with 205.
        if (requestCode == 997 && resultCode == -2) {
            LoadingDialogHelper.getInstance().closeDialog();
            setResult(205);
            finish();
        }
        else if (requestCode == 997 && resultCode == Activity.RESULT_CANCELED && data != null && data.getData() != null && data.getData().getQueryParameter("ticket") != null) {
            LoadingDialogHelper.getInstance().createDialog(this, "Updating, please wait....");
            String ticket = data.getData().getQueryParameter("ticket");
            PreferencesUtil.getInstance().setTeammodelAccountToken(ticket);
            loadUserInfo(ticket);
        }
        else if (requestCode == 997){
            LoadingDialogHelper.getInstance().closeDialog();
            setResult(205);
            finish();
        }
        else{
            // Results for other request codes go to the Facebook SDK's callback manager, which is
            // how the login result reaches the FacebookLoginUtilInterface callbacks registered in
            // oAuth.
            FacebookLoginUtil.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void teamModelIDBound(String openId, String openName, String openEmail) {
        // A missing id or name stops the flow with 205 before any request is made. An empty email
        // is still sent.
        if (openId == null || openId.equals("") || openName == null || openName.equals("")) {
            LoadingDialogHelper.getInstance().closeDialog();
            setResult(205);
            finish();
            return;
        }
        TeammodelResponseJsonObjectCallback callbackInterface = new TeammodelResponseJsonObjectCallback(this) {
            @Override
            public void onFailed(int errorCode, String message) {
                LoadingDialogHelper.getInstance().closeDialog();
                setResult(205);
                finish();
            }

            @Override
            public void onCallback(JSONObject response) {
                try {
                    String status = response.getString("status");
                    // The status string picks the path. "0" carries an idToken that is used
                    // directly, "1" needs a bind step in a web page, and anything else, or a
                    // missing key that throws JSONException, ends with 205.
                    if ("0".equals(status)) {
                        String idToken = response.getString("idToken");
                        FacebookThirdPartyLoginActivity.this.loadUserInfo(idToken);
                    } else if ("1".equals(status)) {
                        String redirectionUrl = response.getString("redirectionUrl");

                        // The callback parameter is appended with "&", which only forms a valid
                        // query when redirectionUrl already contains one.
                        redirectionUrl = redirectionUrl + "&callback=aclassonemobile://tmid.bind";
                        Bundle data = new Bundle();
                        data.putString("from", "login");
                        data.putString("url", redirectionUrl);
                        Intent intent = new Intent(FacebookThirdPartyLoginActivity.this, TeamModelLoginAccountActivity.class);
                        intent.putExtras(data);
                        startActivityForResult(intent, 997);
                        // Passing zero animations makes the switch to the bind screen appear
                        // instant.
                        overridePendingTransition(0,0);

                        LoadingDialogHelper.getInstance().closeDialog();
                    } else {
                        LoadingDialogHelper.getInstance().closeDialog();
                        setResult(205);
                        finish();
                    }
                } catch (JSONException jsonEx) {
                    LoadingDialogHelper.getInstance().closeDialog();
                    setResult(205);
                    finish();
                    jsonEx.printStackTrace();
                }
            }
        };

        TeammodelIdBoundCommand idBoundCommand = new TeammodelIdBoundCommand(this, TeammodelRequestConfig.getInstance(), callbackInterface);
        // Sends the provider tag "fb", the Facebook id, name and email, and the stored remin id
        // token, with the last argument null.
        idBoundCommand.setParam("fb", openId, openName, openEmail, PreferencesUtil.getInstance().getReminIdToken(), null);
        idBoundCommand.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());

        idBoundCommand.execute();
    }

    private void loadUserInfo(String token) {
        Log.d("CoreServiceDispatcher", "loadUserInfo");

        // All four callbacks run after UserInfoReadCommand executes. Three of them end this
        // activity, and onCompleteRefreshDeviceToken only stores the new token.
        CommonCallback<CommonResponseGson<UserInfoReadResultGson>> callbackInterfaceInGroup = new CommonCallback<CommonResponseGson<UserInfoReadResultGson>>() {
            @Override
            public void onReceiveResult(CommonResponseGson<UserInfoReadResultGson> result) {
                Log.d("CoreServiceDispatcher", "    - callback: " + result.getResult().getId());

                // Update cached data
                PreferencesUtil.getInstance().updateTeammodelIdAccountInfo(result.getResult());
                // Update product token info
                PreferencesUtil.getInstance().updateTeammodelIdAccountProductTokenInfo(result.getResult().getProductToken());

                try {
                    idToken = result.getResult().getIdToken();
                    accountId = result.getResult().getId();
                    PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versions = info.versionName;
                    // The pattern is fixed, but with no locale given the formatter uses the
                    // device's default locale and time zone.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date curDate = new Date(System.currentTimeMillis());
                    loginTime =  formatter.format(curDate);

                    PreferencesUtil.getInstance().setFacebookLoginOpenIdLog(openid);
                    PreferencesUtil.getInstance().setFacebookLoginOpenNameLog(openName);
                    PreferencesUtil.getInstance().setFacebookLoginIdTokenLog(idToken);
                    // The same idToken is written under the Google, WeChat and TeamModel ID log
                    // keys as well as the Facebook key.
                    PreferencesUtil.getInstance().setGoogleLoginIdTokenLog(idToken);
                    PreferencesUtil.getInstance().setWechatLoginIdTokenLog(idToken);
                    PreferencesUtil.getInstance().setTeammodelidLoginIdTokenLog(idToken);
                    PreferencesUtil.getInstance().setFacebookLoginAccountIdLog(accountId);
                    PreferencesUtil.getInstance().setFacebookLoginVersionsLog(versions);
                    PreferencesUtil.getInstance().setFacebookLoginTimeLog(loginTime);
                    // preferenceLoadLoginJSONLog reads back the preference values written just
                    // above, so those setters must run before it. The resulting JSON is
                    // Base64-encoded and then saved to a file.
                    LoginJSONHelper loginJSONHelper = new LoginJSONHelper();
                    String data = loginJSONHelper.toJson(loginJSONHelper.preferenceLoadLoginJSONLog());
                    loginJSONHelper.saveFile(Base64StrUtil.getInstance().encodeString(data));
                } catch (PackageManager.NameNotFoundException e) {
                    /*Do nothing*/
                }

                // The callback uses the application context because the activity finishes right
                // after execute and does not wait for the MQTT response.
                GetMqttSettingCommand getMqttSettingCommand = new GetMqttSettingCommand(getApplicationContext(), TeammodelRequestConfig.getInstance(), new GetMqttSettingCommandCallback((getApplicationContext())));
                getMqttSettingCommand.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
                getMqttSettingCommand.execute();

                setResult(204);
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                LoadingDialogHelper.getInstance().closeDialog();
                setResult(205);
                finish();
            }

            @Override
            public void onCompleteRefreshDeviceToken(String newDeviceToken) {
                Log.d("CoreServiceDispatcher", "    - onCompleteRefreshDeviceToken");
                // Set manually
                PreferencesUtil.getInstance().setTeammodelDeviceToken(newDeviceToken);
            }

            @Override
            public Runnable getOnUnAuthedHandler() {
                return new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogHelper.getInstance().closeDialog();
                        setResult(205);
                        finish();
                    }
                };
            }
        };

        UserInfoReadCommand infoReadCommand = new UserInfoReadCommand(this, TeammodelRequestConfig.getInstance(), callbackInterfaceInGroup, token);
        infoReadCommand.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        infoReadCommand.execute();
    }
    /**
     * Copies the broker connection info and the publish and subscribe topic names from the MQTT
     * settings response into preferences.
     */
    private class GetMqttSettingCommandCallback extends TeammodelResponseCallback<CommonResponseGson<ResultGson>> {
        public GetMqttSettingCommandCallback(Context context){
            super(context);
        }

        @Override
        public void onReceiveResult(CommonResponseGson<ResultGson> result) {
            String lan_brokerUrl = "ssl://" + result.getResult().getMqtt().getConnectInfo().getBrokerHostName() + ":8883";
            PreferencesUtil.getInstance().setPrefKeyMqttPublicBrokerhostname(lan_brokerUrl);
            PreferencesUtil.getInstance().setPrefKeyMqttPublicUsername(result.getResult().getMqtt().getConnectInfo().getUsername());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicPassword(result.getResult().getMqtt().getConnectInfo().getPassword());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicClientid(result.getResult().getMqtt().getConnectInfo().getClientID());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicGettwin(result.getResult().getMqtt().getPublishTopic().getGetTwin());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicPatchtwin(result.getResult().getMqtt().getPublishTopic().getPatchTwin());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicSendmsg(result.getResult().getMqtt().getPublishTopic().getSendMsg());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicSenddirectmethod(result.getResult().getMqtt().getPublishTopic().getSendDirectMethod());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivemsg(result.getResult().getMqtt().getSubscribeTopic().getReceiveMsg());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivetwin(result.getResult().getMqtt().getSubscribeTopic().getReceiveTwin());
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivedirectmethod(result.getResult().getMqtt().getSubscribeTopic().getReceiveDirectMethod());
        }

        /**
         * A failed fetch writes nothing, so any MQTT values already in preferences are left as
         * they were.
         */
        @Override
        public void onFailed(int errorCode, String errorMessage) {
        }
    }
    private void regist() {
        // The default server is chosen by the locale's country, with "CN" getting the first URL,
        // and it is stored only when no server URL is saved yet.
        String serverUrl = (Locale.getDefault().getCountry().equals("CN"))? "https://api-cn.example":"https://api-global.example";

        String url = PreferencesUtil.getInstance().getTeammodelServerUrlApi();
        if(url == null || url.isEmpty()) {
            PreferencesUtil.getInstance().setTeammodelServerUrlApi(serverUrl);
        }
        RegistDeviceUtil.getInstance().regist(FacebookThirdPartyLoginActivity.this, new RegistDeviceUtil.Callback() {
            @Override
            public void onSuccess() {
                oAuth();
            }

            @Override
            public void onFailed(int failFlag, String errorMessage) {
                // Only fail flags 2 and 4 finish the activity, with result 203. Any other flag
                // leaves the activity open with no further step.
                if(failFlag == 2 || failFlag == 4) {
                    setResult(203);
                    finish();
                }
            }
        });
    }
}
