/*
 * Signs a user in with WeChat and links that identity to a Teammodel account, reporting the
 * outcome to the caller through result codes: 208 for success, 209 for failure, and 203 for some
 * device-registration failures. On creation it starts the WeChat flow at once if a device token is
 * stored, or registers the device first. When the activity resumes after the WeChat round trip,
 * completeOAuth sends the openid and nickname to a bind command. That either returns a token
 * straight away (status "0") or needs an account web page (status "1"), whose ticket arrives in
 * onActivityResult. Both paths meet in loadUserInfo, which stores account data, writes a login log
 * file, requests MQTT settings and finishes.
 */
package com.velnedor.hita.login.loginflow;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import com.velnedor.hita.wxapi.WeChatLoginHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatThirdPartyLoginActivity extends AppCompatActivity {

    /**
     * Set only in completeOAuth and read later inside the loadUserInfo callback, where they are
     * written to the login log preferences.
     */
    private String openid = "";
    private String openName = "";

    /**
     * These four are filled inside the loadUserInfo success callback only as inputs to the login
     * log preferences written there.
     */
    private String idToken = "";
    private String loginTime = "";
    private String versions = "";
    private String accountId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);

        // A null or empty device token sends the flow through regist first, because every command
        // below attaches this token via setDeviceToken.
        if (PreferencesUtil.getInstance().getTeammodelDeviceToken() != null && !PreferencesUtil.getInstance().getTeammodelDeviceToken().equals("")) {
            oAuth();
        } else {
            regist();
        }
    }

    /**
     * initNewLoginFlow must run before startLoginFlow on the shared helper. If WeChat is not
     * installed the activity ends with 209 and shows no toast.
     */
    private void oAuth() {
        try {
            WeChatLoginHelper.getInstance().initNewLoginFlow( this );

            WeChatLoginHelper.getInstance().startLoginFlow();

        } catch ( WeChatLoginHelper.WeChatNotInstallException e ) {
            setResult(209);
            finish();
        }
    }

    /**
     * Checked on every resume, so the WeChat outcome is handled when control comes back to this
     * activity. completeOAuth ends by calling stopLoginFlow on the helper.
     */
    @Override
    public void onResume() {
        super.onResume();

        if ( WeChatLoginHelper.getInstance().isUnderLoginCallback() ) {
            completeOAuth();
        } else if ( WeChatLoginHelper.getInstance().isUnderLoginLoginFailed() ) {
            Toast.makeText( this,  getResources().getString( R.string.login_home_failed ), Toast.LENGTH_SHORT ).show();
            setResult(209);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 997 matches the request code completeOAuth uses for the account page, and resultCode 0
        // is the value of RESULT_CANCELED, which this branch requires. For a returned URI with
        // query "ticket=abc", params becomes "abc", is stored as the account token and passed to
        // loadUserInfo. Every other case falls through to the failure toast and 209.
        if (requestCode == 997 && resultCode == 0) {
            if (data != null && data.getData() != null) {
                String params = data.getData().getQueryParameter("ticket");
                if (params != null) {
                    PreferencesUtil.getInstance().setTeammodelAccountToken(params);
                    loadUserInfo(params);
                    return;
                }
            }
        }

        Toast.makeText(this, "Get Login Failed!!" ,Toast.LENGTH_SHORT).show();
        setResult(209);
        finish();
    }

    /**
     * params is either the idToken from a status "0" bind response or the ticket from the account
     * page. It is sent with the stored device token to read the user's account info.
     */
    private void loadUserInfo(final String params) {
        Log.d("CoreServiceDispatcher", "loadUserInfo");
        CommonCallback<CommonResponseGson<UserInfoReadResultGson>> callback = new CommonCallback<CommonResponseGson<UserInfoReadResultGson>>() {
            @Override
            public void onReceiveResult(CommonResponseGson<UserInfoReadResultGson> responseGson) {
                responseGson.getResult();
                // Account info and product token are stored before the try block, so they are kept
                // even if the package lookup below throws.
                PreferencesUtil.getInstance().updateTeammodelIdAccountInfo( responseGson.getResult() );

                PreferencesUtil.getInstance().updateTeammodelIdAccountProductTokenInfo( responseGson.getResult().getProductToken() );

                try {
                    idToken = responseGson.getResult().getIdToken();
                    accountId = responseGson.getResult().getId();

                    PackageInfo packageInfo = WechatThirdPartyLoginActivity.this.getPackageManager().getPackageInfo(WechatThirdPartyLoginActivity.this.getPackageName(), 0);
                    versions = packageInfo.versionName;

                    // No Locale is passed, so the default locale formats the local time with
                    // pattern yyyy-MM-dd HH:mm:ss.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(System.currentTimeMillis());
                    loginTime = formatter.format(date);

                    PreferencesUtil.getInstance().setWechatLoginOpenIdLog( openid );
                    PreferencesUtil.getInstance().setWechatLoginOpenNameLog( openName );
                    // The same idToken is written under four provider-specific log keys, not only
                    // the WeChat one.
                    PreferencesUtil.getInstance().setFacebookLoginIdTokenLog( idToken );
                    PreferencesUtil.getInstance().setGoogleLoginIdTokenLog( idToken );
                    PreferencesUtil.getInstance().setWechatLoginIdTokenLog( idToken );
                    PreferencesUtil.getInstance().setTeammodelidLoginIdTokenLog( idToken );
                    PreferencesUtil.getInstance().setWechatLoginAccountIdLog(accountId);
                    PreferencesUtil.getInstance().setWechatLoginVersionsLog( versions );
                    PreferencesUtil.getInstance().setWechatLoginTimeLog( loginTime );

                    // The JSON is built from the preferences just set, so the setters above must
                    // run first. The JSON text is Base64-encoded before being saved to a file.
                    LoginJSONHelper loginJSONHelper = new LoginJSONHelper();
                    String logJSONString = loginJSONHelper.toJson( loginJSONHelper.preferenceLoadLoginJSONLog() );
                    String loginBase64String = Base64StrUtil.getInstance().encodeString(logJSONString);
                    loginJSONHelper.saveFile( loginBase64String );
                } catch (PackageManager.NameNotFoundException e) {

                }

                // If the package lookup threw, the log file step was skipped, but the MQTT request
                // and the 208 result still happen. The command is not awaited: the activity
                // finishes at once and the callback stores settings whenever the response arrives.
                GetMqttSettingCommand command = new GetMqttSettingCommand(getApplicationContext(), TeammodelRequestConfig.getInstance(),
                        new GetMqttSettingCommandCallback(getApplicationContext()));
                command.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
                command.execute();

                setResult(208);
                finish();
            }

            @Override
            public void onFailed(int responseCode, String reason) {
                setResult(209);
                finish();
            }

            @Override
            public Runnable getOnUnAuthedHandler() {
                return new Runnable() {
                    @Override
                    public void run() {
                        setResult(209);
                        finish();
                    }
                };
            }

            @Override
            public void onCompleteRefreshDeviceToken(String s1) {
                PreferencesUtil.getInstance().setTeammodelDeviceToken(s1);
            }
        };

        UserInfoReadCommand command = new UserInfoReadCommand(this, TeammodelRequestConfig.getInstance(), callback, params);
        command.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        command.execute();
    }

    /**
     * Copies the MQTT broker connection data plus publish and subscribe topic names from the
     * response into preferences. A failure does nothing, so previously stored values stay.
     */
    private class GetMqttSettingCommandCallback extends TeammodelResponseCallback<CommonResponseGson<ResultGson>> {
        public GetMqttSettingCommandCallback(Context context) {
            super(context);
        }

        @Override
        public void onReceiveResult(CommonResponseGson<ResultGson> methodResponse) {
            String hostString = "ssl://" +
                    methodResponse.getResult().getMqtt().getConnectInfo().getBrokerHostName() +
                    ":8883";

            PreferencesUtil.getInstance().setPrefKeyMqttPublicBrokerhostname( hostString );
            PreferencesUtil.getInstance().setPrefKeyMqttPublicUsername( methodResponse.getResult().getMqtt().getConnectInfo().getUsername() );
            PreferencesUtil.getInstance().setPrefKeyMqttPublicPassword( methodResponse.getResult().getMqtt().getConnectInfo().getPassword() );
            PreferencesUtil.getInstance().setPrefKeyMqttPublicClientid( methodResponse.getResult().getMqtt().getConnectInfo().getClientID() );

            PreferencesUtil.getInstance().setPrefKeyMqttPublicGettwin( methodResponse.getResult().getMqtt().getPublishTopic().getGetTwin() );
            PreferencesUtil.getInstance().setPrefKeyMqttPublicPatchtwin( methodResponse.getResult().getMqtt().getPublishTopic().getPatchTwin() );
            PreferencesUtil.getInstance().setPrefKeyMqttPublicSendmsg( methodResponse.getResult().getMqtt().getPublishTopic().getSendMsg() );
            PreferencesUtil.getInstance().setPrefKeyMqttPublicSenddirectmethod( methodResponse.getResult().getMqtt().getPublishTopic().getSendDirectMethod() );

            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivemsg( methodResponse.getResult().getMqtt().getSubscribeTopic().getReceiveMsg() );
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivetwin( methodResponse.getResult().getMqtt().getSubscribeTopic().getReceiveTwin() );
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivedirectmethod( methodResponse.getResult().getMqtt().getSubscribeTopic().getReceiveDirectMethod());
        }

        @Override
        public void onFailed(int responseCode, String reason) {

        }
    }

    /**
     * Reads the WeChat result the helper holds after its callback; both openid and nickname must
     * be non-empty to continue.
     */
    private void completeOAuth() {
        openid = WeChatLoginHelper.getInstance().getResult().getOpenid();
        openName = WeChatLoginHelper.getInstance().getResult().getNickname();

        if ( openid == null || openid.equals("") || openName == null || openName.equals("") ) {
            Toast.makeText(this, "Get Login Failed!!" ,Toast.LENGTH_SHORT).show();
            setResult(209);
            finish();
            return;
        }

        // The "status" field is read as a string. Status "0" and "1" continue the login, and any
        // other value or a missing key ends it with 209.
        TeammodelResponseJsonObjectCallback onboardingCommandCallback =
                new TeammodelResponseJsonObjectCallback(this){
                    @Override
                    public void onFailed(int responseCode, String reason) {
                        setResult(209);
                        finish();
                    }

                    @Override
                    public void onCallback(JSONObject jsonObject) {
                        try {
                            String statusCode = jsonObject.getString("status");
                            if("0".equals(statusCode)) { // bind to exist account
                                // With an existing bound account the returned idToken goes
                                // straight to loadUserInfo, skipping the account page.
                                String token = jsonObject.getString("idToken");
                                loadUserInfo( token );
                            } else if("1".equals(statusCode)) {   // register new account / use login
                                String url = jsonObject.getString("redirectionUrl");

                                String loginManagerUrl = url + "&callback=aclassonemobile://tmid.bind";
                                Bundle bundle = new Bundle();
                                bundle.putString("from", "login");
                                bundle.putString("url", loginManagerUrl);
                                Intent intent = new Intent(WechatThirdPartyLoginActivity.this, TeamModelLoginAccountActivity.class);
                                intent.putExtras(bundle);
                                // The account page's result comes back through onActivityResult
                                // under request code 997.
                                startActivityForResult(intent, 997);
                                // Zero enter and exit animations make the switch to the account
                                // page instant.
                                overridePendingTransition( 0, 0 );
                                LoadingDialogHelper.getInstance().closeDialog();
                            } else {  // login failed
                                LoadingDialogHelper.getInstance().closeDialog();
                                Toast.makeText(WechatThirdPartyLoginActivity.this, "Get Login Failed!!" ,Toast.LENGTH_SHORT).show();
                                setResult(209);
                                finish();
                            }
                        } catch (JSONException e) {
                            LoadingDialogHelper.getInstance().closeDialog();
                            Toast.makeText(WechatThirdPartyLoginActivity.this, "Get Login Failed!!" ,Toast.LENGTH_SHORT).show();
                            setResult(209);
                            finish();
                            e.printStackTrace();
                        }
                    }
                };

        // The previously logged WeChat id token is sent only when a versions log value exists;
        // otherwise an empty string is sent.
        TeammodelIdBoundCommand onboardingCommand = new TeammodelIdBoundCommand(this, TeammodelRequestConfig.getInstance(), onboardingCommandCallback);
        String tokenValue = "";
        if (PreferencesUtil.getInstance().getWechatLoginVersionsLog() != null) {
            tokenValue = PreferencesUtil.getInstance().getWechatLoginIdTokenLog();
        }

        // Sends the provider name "wechat", the openid and the nickname, with an empty fourth
        // argument and null as the last.
        onboardingCommand.setParam( "wechat", openid, openName, "", tokenValue, null );
        onboardingCommand.setDeviceToken(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        onboardingCommand.execute();

        // Called right after execute, before the bind response arrives, so the response is handled
        // only by the callback above.
        WeChatLoginHelper.getInstance().stopLoginFlow();
    }

    /**
     * For a default locale with country "CN" the CN-region base URL is chosen, and the global one
     * otherwise. The URL is stored only when no server URL is saved or the saved one is empty, so
     * an existing setting is kept.
     */
    private void regist() {
        String url;
        String country = Locale.getDefault().getCountry();
        if(country.equals("CN")) {
            url = "https://api.cn-region.example";
        }
        else {
            url = "https://api.global-region.example";
        }

        if( PreferencesUtil.getInstance().getTeammodelServerUrlApi() == null ) {
            PreferencesUtil.getInstance().setTeammodelServerUrlApi( url );
        }
        else if( PreferencesUtil.getInstance().getTeammodelServerUrlApi().isEmpty() ){
            PreferencesUtil.getInstance().setTeammodelServerUrlApi( url );
        }

        RegistDeviceUtil.getInstance().regist(this, new RegistDeviceUtil.Callback() {
            @Override
            public void onSuccess() {
                // Successful registration continues straight into the WeChat flow.
                oAuth();
            }

            @Override
            public void onFailed(int status, String reason) {
                // Only statuses 2 and 4 finish with 203; any other failure status leaves the
                // activity open with no result set.
                if( status == 2 || status == 4 ){
                    setResult(203);
                    finish();
                }
            }
        });
    }

}
