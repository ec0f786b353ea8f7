package com.velnedor.hita.login.loginflow

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.GetMqttSettingCommand
import com.velnedor.coreservice_new.teammodellibrary.api.account.communicationmanage.gson.ResultGson
import com.velnedor.coreservice_new.teammodellibrary.api.account.teammodelidbound_v2.TeammodelIdBoundCommand
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.UserInfoReadCommand
import com.velnedor.coreservice_new.teammodellibrary.api.account.userinfomanage.gson.UserInfoReadResultGson
import com.velnedor.coreservice_new.teammodellibrary.apicommon.callback.CommonCallback
import com.velnedor.coreservice_new.teammodellibrary.apicommon.gson.CommonResponseGson
import com.velnedor.hita.R
import com.velnedor.hita.teammodel.RegistDeviceUtil
import com.velnedor.hita.teammodel.TeammodelRequestConfig
import com.velnedor.hita.teammodel.TeammodelResponseCallback
import com.velnedor.hita.teammodel.TeammodelResponseJsonObjectCallback
import com.velnedor.hita.util.Base64StrUtil
import com.velnedor.hita.util.LoadingDialogHelper
import com.velnedor.hita.util.PreferencesUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class GoogleThirdPartyLoginForWebviewActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code callers can use to start this activity for a result; the two constants
         * below are the success and failure result codes.
         */
        const val HITA_GOOGLE_LOGIN_FOR_REQUEST = 300
        const val GOOGLE_LOGIN_SUCCESS_FOR_RESULT = 301
        const val GOOGLE_LOGIN_FAILED_FOR_RESULT = 302
    }

    private lateinit var webView: WebView
    /**
     * Filled from the id and name query parameters of the login callback and written to the login
     * log once the user info arrives.
     */
    private var openid = ""
    private var openName = ""
    private var idToken = ""
    private var loginTime = ""
    /**
     * Nullable because PackageInfo.versionName may be null; holds the app version recorded in the
     * log.
     */
    private var versions: String? = ""
    private var accountId = ""
    /**
     * Ticket taken from the callback URL; it is the token passed to loadUserInfo.
     */
    private var oAuthTicket = ""

    /**
     * Drives the login: it intercepts the custom-scheme callback and decides when the hidden
     * WebView becomes visible.
     */
    private val webViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, urls: String?): Boolean {
            val uri = Uri.parse(urls)

            // Any http or https address stays in the WebView. Every other scheme is handled here
            // and returns true, so the WebView never tries to load it.
            if (uri.toString().startsWith("https://") ||  uri.toString().startsWith("http://")) {
                // can load this url in webview
            } else {
                if (uri.toString().startsWith("hita://tmid.login")) {
                    uri.getQueryParameter("idToken")
                    val googleLoginIdCode = uri.getQueryParameter("id")
                    val googleLoginNameCode = uri.getQueryParameter("name")
                    // The ticket, id and name are required query parameters; a callback missing
                    // any of them fails the login.
                    val ticket = uri.getQueryParameter("ticket")
                    if (ticket != null && googleLoginIdCode != null && googleLoginNameCode != null) {
                        oAuthTicket = ticket
                        openid = googleLoginIdCode
                        openName = googleLoginNameCode

                        loadUserInfo(oAuthTicket)

                    } else {
                        Toast.makeText(this@GoogleThirdPartyLoginForWebviewActivity, "Get Login Failed!!", Toast.LENGTH_SHORT)
                                .show()
                        setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
                        finish()
                    }
                } else {
                    // Any custom scheme other than the login callback ends the login as failed.
                    Toast.makeText(this@GoogleThirdPartyLoginForWebviewActivity, "Get Login Failed!!", Toast.LENGTH_SHORT)
                            .show()
                    setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
                    finish()
                }
                return true
            }
            // Http and https URLs fall through to the default handling.
            return super.shouldOverrideUrlLoading(view, urls)
        }

        // The WebView stays invisible from webviewLogin until a page whose URL contains google
        // finishes loading. For any other finished page, including the portal, a script clicks the
        // second li inside the first element with class linkIcon, so the portal page is acted on
        // while hidden.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (url!!.contains("google")) {
                webView.visibility = View.VISIBLE
            } else {
                webView.evaluateJavascript(
                        "document.getElementsByClassName(\"linkIcon\")[0].getElementsByTagName(\"li\")[1].click()"
                ) {
                    // no result needed
                }
            }
        }
    }

    /**
     * activeNetworkInfo is null when there is no default network, so both a null value and a
     * disconnected network give false.
     */
    private fun isNetworkAvailable(): Boolean {
        val conn = applicationContext.getSystemService(
                Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val networkInfo = conn.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_third_party_login_webview)

        // Without a network nothing is loaded and webView stays uninitialized, which onDestroy
        // checks for.
        if (!isNetworkAvailable()) {
            Toast.makeText(this@GoogleThirdPartyLoginForWebviewActivity, "Login Failed!!", Toast.LENGTH_SHORT)
                    .show()
            setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
            finish()
        } else {
            // A stored, non-empty device token skips registration. Otherwise regist runs first and
            // opens the WebView only from its success callback, because the requests made later
            // attach this token.
            if (PreferencesUtil.getInstance().getTeammodelDeviceToken() != null && PreferencesUtil.getInstance().getTeammodelDeviceToken() != "") {
                webviewLogin()
            } else {
                regist()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // the webview is only set up once webviewLogin() has run
        if (::webView.isInitialized) {
            // The page is blanked and the history cleared before the WebView is removed from its
            // parent and destroyed; the cast assumes it is still attached to a ViewGroup.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            (webView.parent as ViewGroup).removeView(webView)
            webView.destroy()
        }
        // Cookies are cleared here as in webviewLogin, so a later launch starts from a signed-out
        // portal page even when this instance never reached webviewLogin.
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeSessionCookie()
        CookieManager.getInstance().removeAllCookie()
        CookieManager.getInstance().setAcceptCookie(true)
        CookieSyncManager.getInstance().startSync()
    }

    /**
     * Sets up the WebView and starts the portal page. It runs straight from onCreate or after
     * device registration succeeds, and it assigns the lateinit webView that onDestroy and
     * onPageFinished use.
     */
    private fun webviewLogin() {
        //清除webview的cookies，否则每次显示的登入页面，都是之前的状态
        CookieSyncManager.createInstance(this)
        CookieManager.getInstance().removeSessionCookie()
        CookieManager.getInstance().removeAllCookie()
        CookieManager.getInstance().setAcceptCookie(true)
        CookieSyncManager.getInstance().startSync()

        webView = findViewById<WebView>(R.id.web_view)!!
        // This client reloads every URL itself. It is replaced by webViewClient before any page is
        // requested, so only the later client handles navigation.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (view != null) {
                    view.loadUrl(url.toString())
                }
                return true
            }
        }
        // JavaScript must be on for the evaluateJavascript click in onPageFinished.
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.domStorageEnabled = true
        window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        val appCacheDir = "data/data/$packageName/cache"
        webView.settings.setDatabaseEnabled(true)
        // LOAD_NO_CACHE makes each attempt fetch the portal again instead of using cached pages.
        webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        // Fixed user agent sent with every request from this WebView in place of the default one.
        webView.settings.userAgentString =
            "Safari/537.36 (iPhone; CPU iPhone OS like Mac OS X)  (QUNsYXNzT05FTW9iaWxl)"
        webView.clearHistory()
        webView.requestFocus()

        webView.webViewClient = webViewClient

        webView.loadUrl("https://account.portal.example/?callback=hita%3A%2F%2Ftmid.login")
        // Hidden until onPageFinished sees a URL containing google.
        webView.visibility = View.INVISIBLE
    }

    /**
     * Bind the Google id to TeamModel; then either load the user info or open the TeamModel login page.
     * */
    private fun teamModelIDBound(googleCode: String?, openName: String?, email: String?) {
        // A null or empty code or name fails at once without sending a request; email may be null.
        if (googleCode == null || googleCode == "" || openName == null || openName == "") {
            LoadingDialogHelper.getInstance().closeDialog()
            setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
            finish()
        } else {
            val teamModelIdBoundCommand = TeammodelIdBoundCommand(
                this,
                TeammodelRequestConfig.getInstance(),
                object : TeammodelResponseJsonObjectCallback(this) {
                    override fun onCallback(result: JSONObject) {
                        try {
                            val status = result.getString("status")
                            // status is compared as a string. "0" goes straight to loadUserInfo
                            // with the returned idToken, and "1" hands off to the account login
                            // page. Any other value, or a missing key (JSONException), fails the
                            // login.
                            if ("0" == status) {
                                // load the user info with the returned idToken
                                val idToken = result.getString("idToken")
                                loadUserInfo(idToken)
                            } else if ("1" == status) {
                                // open the TeamModel login page with the redirection url
                                val redirectionUrl = result.getString("redirectionUrl") + "&callback=aclassonemobile://tmid.bind"

                                val bundle = Bundle()
                                bundle.putString("from", "login")
                                bundle.putString("url", redirectionUrl)
                                val intent = Intent(
                                    this@GoogleThirdPartyLoginForWebviewActivity,
                                    TeamModelLoginAccountActivity::class.java
                                )
                                intent.putExtras(bundle)
                                // On this branch only the dialog is closed and this activity stays
                                // open; request code 997 identifies the returned result.
                                startActivityForResult(
                                    intent,
                                    997
                                )
                                overridePendingTransition(0, 0)
                                LoadingDialogHelper.getInstance().closeDialog()
                            } else {
                                LoadingDialogHelper.getInstance().closeDialog()
                                setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
                                finish()
                            }
                        } catch (e: JSONException) {
                            LoadingDialogHelper.getInstance().closeDialog()
                            setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
                            finish()
                            e.printStackTrace()
                        }
                    }

                    override fun onFailed(failFlag: Int, message: String?) {
                        LoadingDialogHelper.getInstance().closeDialog()
                        setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
                        finish()
                    }
                })
            // The first argument selects google as the provider. The stored reminIdToken and the
            // device token travel with the bind request.
            teamModelIdBoundCommand.setParam(
                "google",
                googleCode,
                openName,
                email,
                PreferencesUtil.getInstance().reminIdToken,
                null
            )
            teamModelIdBoundCommand.setDeviceToken(PreferencesUtil.getInstance().teammodelDeviceToken)
            teamModelIdBoundCommand.execute()
        }
    }

    /**
     * Reads the account for a token (the callback ticket, or an idToken from the bind step),
     * stores it and finishes the activity. It is the only path in this class that ends with a
     * non-failure result.
     */
    fun loadUserInfo(token: String) {
        val userInfoReadCommandCallback: CommonCallback<CommonResponseGson<UserInfoReadResultGson>> =
            object :
                CommonCallback<CommonResponseGson<UserInfoReadResultGson>>() {
                // When the request is rejected as unauthenticated, the handler closes the loading
                // dialog, shows a toast and fails the login.
                override fun getOnUnAuthedHandler(): Runnable {
                    return Runnable {
                        LoadingDialogHelper.getInstance().closeDialog()
                        Toast.makeText(
                            this@GoogleThirdPartyLoginForWebviewActivity,
                            "Get Login Failed!!",
                            Toast.LENGTH_SHORT
                        ).show()
                        setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
                        finish()
                    }
                }

                override fun onReceiveResult(responseGson: CommonResponseGson<UserInfoReadResultGson>) {
                    val userInfoReadResultGson = responseGson.getResult()
                    // Account info and product token are saved first, so they are stored even when
                    // the version lookup below throws.
                    PreferencesUtil.getInstance()
                        .updateTeammodelIdAccountInfo(userInfoReadResultGson)
                    PreferencesUtil.getInstance().updateTeammodelIdAccountProductTokenInfo(responseGson.result.productToken)
                    // Only NameNotFoundException from getPackageInfo is caught. If it is thrown,
                    // the log steps after the version lookup are skipped, while the MQTT request
                    // and the finish still run.
                    try {
                        idToken = userInfoReadResultGson.getIdToken()
                        accountId = userInfoReadResultGson.getIdForHiTA()
                        versions = packageManager.getPackageInfo(packageName, 0).versionName
                        // SimpleDateFormat built from a pattern alone uses the default locale and
                        // time zone, giving a 19-character string in the form yyyy-MM-dd HH:mm:ss.
                        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val curDate = Date(System.currentTimeMillis())
                        loginTime = formatter.format(curDate)

                        //preference儲存log資訊
                        PreferencesUtil.getInstance().setGoogleLoginOpenIdLog(openid)
                        PreferencesUtil.getInstance().setGoogleLoginOpenNameLog(openName)
                        // The same idToken is written to the Facebook, Google, WeChat and
                        // TeamModel log keys, so each of those entries reflects this login.
                        PreferencesUtil.getInstance().setFacebookLoginIdTokenLog(idToken)
                        PreferencesUtil.getInstance().googleLoginIdTokenLog = idToken
                        PreferencesUtil.getInstance().setWechatLoginIdTokenLog(idToken)
                        PreferencesUtil.getInstance().teammodelidLoginIdTokenLog = idToken
                        PreferencesUtil.getInstance().setGoogleLoginAccountIdLog(accountId)
                        PreferencesUtil.getInstance().setGoogleLoginVersionsLog(versions)
                        PreferencesUtil.getInstance().setGoogleLoginTimeLog(loginTime)

                        //preference取得log資訊
                        val loginJSONHelper = LoginJSONHelper()
                        // The JSON is rebuilt from the preference values just stored, so the saves
                        // above must run first; the file receives the string returned by
                        // Base64StrUtil.encodeString.
                        val jsonObj = loginJSONHelper.preferenceLoadLoginJSONLog()
                        val jsonStr: String = loginJSONHelper.toJson(jsonObj)

                        //儲存檔案
                        loginJSONHelper.saveFile(Base64StrUtil.getInstance().encodeString(jsonStr))
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    // The MQTT callback is a nested non-inner class holding only the application
                    // context, so it can still store the settings after this activity finishes a
                    // few steps later.
                    val getMqttSettingCommand = GetMqttSettingCommand(
                        applicationContext,
                        TeammodelRequestConfig.getInstance(),
                        GetMqttSettingCommandCallback(applicationContext)
                    )
                    getMqttSettingCommand.setDeviceToken(
                        PreferencesUtil.getInstance().teammodelDeviceToken
                    )
                    getMqttSettingCommand.execute()
                    // The result is set right after the MQTT request starts, without waiting for
                    // its reply.
                    setResult(206)
                    finish()
                }

                override fun onFailed(failFlag: Int, message: String?) {
                    // A failed user info request shows a toast and fails the login.
                    Toast.makeText(this@GoogleThirdPartyLoginForWebviewActivity, "Get Login Failed!!", Toast.LENGTH_SHORT)
                            .show()
                    setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
                    finish()
                }

                // On refresh, the stored device token is overwritten with the new device
                // token.
                override fun onCompleteRefreshDeviceToken(deviceToken: String) {
                    PreferencesUtil.getInstance().teammodelDeviceToken = deviceToken
                }
            }
        // The request carries the token passed in and the stored device token; nothing is sent
        // until execute.
        val userInfoReadCommand = UserInfoReadCommand(
            this,
            TeammodelRequestConfig.getInstance(),
            userInfoReadCommandCallback,
            token
        )
        userInfoReadCommand.setDeviceToken(PreferencesUtil.getInstance().teammodelDeviceToken)
        userInfoReadCommand.execute()
    }

    /**
     * Implement the steps for device registration
     */
    private fun regist() {
        val lang: String = Locale.getDefault().country
        if (lang == "CN") {
            // 中國區目前無特別處理
        }
        val TMUrlApi = PreferencesUtil.getInstance().teammodelServerUrlApi
        //  若是沒有偏好設定的API則使用預設的API
        if (TMUrlApi == null || TMUrlApi.isEmpty()) {
            PreferencesUtil.getInstance().teammodelServerUrlApi = "https://api.portal.example"
        }
        // Registration must succeed before webviewLogin runs. Failure flags 2 and 4 end the
        // activity as failed; any other flag leaves it open with no WebView loaded.
        RegistDeviceUtil.getInstance().regist(
            this@GoogleThirdPartyLoginForWebviewActivity,
            object : RegistDeviceUtil.Callback {
                override fun onSuccess() {
                    webviewLogin()
                }

                override fun onFailed(failFlag: Int, message: String?) {
                    when (failFlag) {
                        2, 4 -> {
                            setResult(GOOGLE_LOGIN_FAILED_FOR_RESULT)
                            finish()
                        }
                    }
                }
            })
    }


    /**
     * Copies the broker connection details and topic names from the MQTT settings reply into
     * preferences. Each value is read through a ?. chain, so a missing part of the reply stores
     * null.
     */
    private class GetMqttSettingCommandCallback(c: Context?) :
        TeammodelResponseCallback<CommonResponseGson<ResultGson>?>(c) {
        override fun onReceiveResult(responseGson1: CommonResponseGson<ResultGson>?) {
            //公同管道
            val mqttPublicBrokerhost =
                "ssl://" + responseGson1?.getResult()?.getMqtt()?.connectInfo?.brokerHostName + ":" + 8883
            PreferencesUtil.getInstance().setPrefKeyMqttPublicBrokerhostname(mqttPublicBrokerhost)
            val mqttPublicUsername = responseGson1?.getResult()?.getMqtt()?.connectInfo?.username
            PreferencesUtil.getInstance().setPrefKeyMqttPublicUsername(mqttPublicUsername)
            val mqttPublicPassword = responseGson1?.getResult()?.getMqtt()?.connectInfo?.password
            PreferencesUtil.getInstance().setPrefKeyMqttPublicPassword(mqttPublicPassword)
            val mqttPublicClientid = responseGson1?.getResult()?.getMqtt()?.connectInfo?.clientID
            PreferencesUtil.getInstance().setPrefKeyMqttPublicClientid(mqttPublicClientid)
            val mqttPublicGetTwin = responseGson1?.getResult()?.getMqtt()?.publishTopic?.getTwin
            PreferencesUtil.getInstance().setPrefKeyMqttPublicGettwin(mqttPublicGetTwin)
            val mqttPublicPatchTwin = responseGson1?.getResult()?.getMqtt()?.publishTopic?.patchTwin
            PreferencesUtil.getInstance().setPrefKeyMqttPublicPatchtwin(mqttPublicPatchTwin)
            val mqttPublicSendMsg = responseGson1?.getResult()?.getMqtt()?.publishTopic?.sendMsg
            PreferencesUtil.getInstance().setPrefKeyMqttPublicSendmsg(mqttPublicSendMsg)
            val mqttPublicPublicSendDirectMethod = responseGson1?.getResult()?.getMqtt()?.publishTopic
                ?.sendDirectMethod
            PreferencesUtil.getInstance()
                .setPrefKeyMqttPublicSenddirectmethod(mqttPublicPublicSendDirectMethod)
            val mqttPublicReceiveMsg = responseGson1?.getResult()?.getMqtt()?.subscribeTopic?.receiveMsg
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivemsg(mqttPublicReceiveMsg)
            val mqttPublicReceiveTwin = responseGson1?.getResult()?.getMqtt()?.subscribeTopic?.receiveTwin
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivetwin(mqttPublicReceiveTwin)
            val mqttPublicReceiveDirectMethod = responseGson1?.getResult()?.getMqtt()?.subscribeTopic
                ?.receiveDirectMethod
            PreferencesUtil.getInstance().setPrefKeyMqttPublicReceivedirectmethod(
                mqttPublicReceiveDirectMethod
            )
        }

        /**
         * Failures are ignored, leaving any earlier MQTT settings in preferences unchanged.
         */
        override fun onFailed(failFlag: Int, message: String?) {}

    }
}
