/*
 * Classifies the text of a scanned QR code and carries out the matching action. check sorts the
 * text into one of the RESULT_CODE_* kinds and fills a CheckResult with the host, port, device ID,
 * group number or URL that kind needs, and the handleQRCodeFor* methods act on those values.
 * Station lists stored in PreferencesUtil decide which URLs count as HiTeach3 or Sokrates codes.
 * The two HiTeach handlers record a manual connect state before connecting; the others open a
 * browser, an in-app activity, or an HTTP GET whose JSON reply is shown in a dialog.
 */
package com.velnedor.hita.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.webkit.URLUtil;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.velnedor.coreservice_new.teammodellibrary.api.message.regist.gson.ResultStationGson;
import com.velnedor.hita.CloseableActivity;
import com.velnedor.hita.R;
import com.velnedor.hita.teammodel.TeammodelIDHelper;
import com.velnedor.hita.teammodel.TeammodelResponseJsonObjectCallback;
import com.velnedor.hita.ui.main.TAConnectionHandlerInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeScanResultHelper {

    private static QRCodeScanResultHelper instance = new QRCodeScanResultHelper();
    /**
     * Kinds of code that check reports in CheckResult.resultCode; RESULT_CODE_INVALID is also the
     * starting value of every result.
     */
    public static final int RESULT_CODE_INVALID = 0;
    public static final int RESULT_CODE_HILEARNING = 1;
    public static final int RESULT_CODE_HITEACH3 = 2;
    public static final int RESULT_CODE_SOCRATES = 3;
    public static final int RESULT_CODE_OTHER_URL = 4;
    public static final int RESULT_CODE_TEAM_MODEL_ID_LOGIN = 5;
    /**
     * A valid URL that contains this text anywhere, and matched neither the HiTeach3 rule nor the
     * Sokrates rule, is treated as a Team Model ID login code.
     */
    public static final String URL_KEYWORD_QRCODE_LOGIN = "qrcodelogin";

    public static QRCodeScanResultHelper getInstance() {
        return instance;
    }

    private QRCodeScanResultHelper() {
    }

    public void handleQRCodeForHiLearning(String host, String port, TAConnectionHandlerInterface connectionHandler) {
        // A null handler makes the call do nothing, not even the preference write below.
        if (null == connectionHandler) return;

        PreferencesUtil.getInstance().setConnectState("MANUAL");
        connectionHandler.connectToHiTeach(host, port);
    }

    public void handleQRCodeForHiTeach3(String host, String port, String deviceID, String groupNum, TAConnectionHandlerInterface connectionHandler) {
        if (null == connectionHandler) return;

        // Stored before connectToHiTeach is called, so the preference already holds the device ID
        // during the connect call.
        PreferencesUtil.getInstance().setHiteachDeviceID(deviceID);
        PreferencesUtil.getInstance().setConnectState("MANUAL");
        connectionHandler.connectToHiTeach(host, port, deviceID, groupNum);
    }

    public void handleQRCodeForSokrates(final String url, final Context context) {

        // Fetches a quick-login ticket asynchronously and, on success, opens the Sokrates URL with
        // the ticket appended as a query parameter through an ACTION_VIEW intent.
        TeammodelIDHelper.getInstance().executeGetQuickLoginTicket(context, new TeammodelResponseJsonObjectCallback(context) {
            @Override
            public void onCallback(JSONObject response) {
                String ticket = "";
                try {
                    // A missing ticket key throws JSONException and ends in onFailed, as does an
                    // empty ticket below; both paths only log.
                    ticket = response.get("ticket").toString();
                    if ("".equals(ticket)) {
                        this.onFailed(0, null);
                        return;
                    }
                    StringBuilder sb = new StringBuilder(url);
                    if (url.contains("?")) {
                        sb.append('&');
                    } else {
                        sb.append('?');
                    }
                    sb.append("ticket=").append(response.getString("ticket"));
                    Uri uri = Uri.parse(sb.toString());

                    Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
                    openUrlIntent.setData(uri);

                    context.startActivity(openUrlIntent);
                } catch (JSONException e) {
                    this.onFailed(0, null);
                    LogUtil.d("onCallback JSONException:" + LogUtil.convertExceptionToString(e));
                }
            }

            @Override
            public void onFailed(int status, String errMsg) {
                LogUtil.d("onCallback onFailed:" + errMsg);
            }
        });
    }

    /**
     * Opens CloseableActivity with the scanned URL and a fragment_id of 3 passed as extras under
     * these keys.
     */
    public void handleQRCodeForTeamModelIDLogin(String url, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("team_model_id_qrcode_login_url", url);
        bundle.putInt("fragment_id", 3);

        Intent intent = new Intent();
        intent.setClass(context, CloseableActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void handleQRCodeForOtherUrl(String url, final Context context) {

        String msgLang;
        // Msglang comes from the system locale, not the app's: a zh locale with script Hans gives
        // zh-CN, any other zh locale, including one with no script set, gives zh-TW, and every
        // other language gives en-US.
        Locale defLang = Resources.getSystem().getConfiguration().locale;
        if ("zh".equals(defLang.getLanguage())) {
            if ("Hans".equals(defLang.getScript())) {
                msgLang = "zh-CN";
            } else {
                msgLang = "zh-TW";
            }
        } else {
            msgLang = "en-US";
        }

        List<Pair<String, String>> headerList = new ArrayList<>();
        // The account goes only to a station's own API host, not to any host that a code names.
        if (isStationApiHost(Uri.parse(url).getHost())) {
            headerList.add(new Pair<>("X-Auth", "YOUR_X_AUTH_KEY"));
            headerList.add(new Pair<>("X-Auth-Hash", Base64.encodeToString(PreferencesUtil.getInstance().getTeammodelAccountId().getBytes(), Base64.NO_WRAP)));
        }
        headerList.add(new Pair<>("Msglang", msgLang));

        // Runs once the GET completes; every path closes the loading dialog opened before the
        // request, then shows at most one alert.
        HttpRestfulAsyncTask.HttpRestfulCallback callback = new HttpRestfulAsyncTask.HttpRestfulCallback() {
            @Override
            public void onRequestComplete(String resultContext) {
                String dialogMessage = context.getResources().getString(R.string.qrcode_other_url_result_invalid_qrcode);
                int resId = R.drawable.hita_hiteach_upgrade_failed;

                if (null == resultContext || resultContext.isEmpty()) {
                    LoadingDialogHelper.getInstance().closeDialog();
                    AlertDialogHelper.getInstance().createDialog(context, resId, dialogMessage, null, Gravity.CENTER);
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(resultContext);
                    String status = "";
                    // A missing or empty status leaves status empty, so neither branch below runs
                    // and the default invalid-code message is shown with the failure icon.
                    if (jsonObject.has("status") && (null != jsonObject.getString("status")) && !jsonObject.getString("status").isEmpty()) {
                        status = jsonObject.getString("status");
                    }

                    // Status 0 means success: the reply's message is shown with the success icon,
                    // and a missing or empty message shows no dialog at all.
                    if ("0".equals(status)) {
                        resId = R.drawable.hita_hiteach_upgrade_successful;
                        dialogMessage = "";

                        if (jsonObject.has("message") && (null != jsonObject.getString("message")) && !jsonObject.getString("message").isEmpty()) {
                            dialogMessage += jsonObject.getString("message");
                        }
                    } else if (!status.isEmpty()) {
                        String error = "";
                        if (jsonObject.has("error") && (null != jsonObject.getString("error")) && !jsonObject.getString("error").isEmpty()) {
                            error = jsonObject.getString("error");
                        }
                        dialogMessage = error;
                    }

                    LoadingDialogHelper.getInstance().closeDialog();
                    if (dialogMessage.isEmpty()) return;

                    AlertDialogHelper.getInstance().createDialog(context, resId, dialogMessage, null, Gravity.CENTER);
                } catch (JSONException e) {
                    LoadingDialogHelper.getInstance().closeDialog();
                    AlertDialogHelper.getInstance().createDialog(context, resId, dialogMessage, null, Gravity.CENTER);
                }
            }
        };

        LoadingDialogHelper.getInstance().createDialog(context, context.getResources().getString(R.string.hita_webview_loading));
        HttpRestfulAsyncTask httpRestfulAsyncTask = new HttpRestfulAsyncTask(url, "GET", headerList, null, callback, true);
        httpRestfulAsyncTask.execute();
    }

    private boolean isStationApiHost(String host) {
        List<ResultStationGson> stationList = PreferencesUtil.getInstance().getTeammodelServerList();
        if (null == stationList) return false;
        for (ResultStationGson station : stationList) {
            if (Uri.parse(station.getApi()).getHost().equals(host)) return true;
        }
        return false;
    }

    public CheckResult check(String context, Context applicationContext) {
        CheckResult result = new CheckResult();
        result.resultCode = RESULT_CODE_INVALID;
        if ((null == context) || context.isEmpty()) return result;

        // Sokrates prefixes come from the stored API JSON strings, each parsed with Gson; this
        // list is separate from the one isStationApiHost reads.
        List<ResultStationGson> teammodelStationList = new ArrayList<>();
        if (null != PreferencesUtil.getInstance().getPrefKeyTeammodelApiJsonStringSet()) {
            for (String station : PreferencesUtil.getInstance().getPrefKeyTeammodelApiJsonStringSet()) {
                teammodelStationList.add(new Gson().fromJson(station, ResultStationGson.class));
            }
        }

        if (!URLUtil.isValidUrl(context)) {
            if (context.contains(",")) { // Hilearning

                String[] parts = context.split(",");
                String host = parts[0];
                if (URLUtil.isValidUrl("http://" + host)) {
                    result.resultCode = RESULT_CODE_HILEARNING;
                    result.hiteachHost = host;
                    result.hiteachPort = "4649";
                    return result;
                }
            }

        } else {
            Uri uri = Uri.parse(context);
            if (null != uri) {

                boolean isValidHitech3URL = isStationApiHost(uri.getHost()); // Hiteach3

                // A station host with an s parameter always returns from this block; bad Base64,
                // or JSON lacking IP or DID, leaves the result invalid instead of trying the later
                // rules.
                if (isValidHitech3URL && uri.getQueryParameterNames().contains("s")) {
                    try {
                        String str_json = uri.getQueryParameter("s");
                        // s holds Base64 of a JSON object with IP and DID required and POT, GN and
                        // Chnl optional; POT defaults to 4649 and GN to empty.
                        String json = new String(Base64.decode(str_json, Base64.NO_WRAP));

                        JSONObject jsonObject = new JSONObject(json);
                        String ip = jsonObject.getString("IP");
                        String port = "4649";
                        String GN = "";
                        if (jsonObject.has("POT")) {
                            port = jsonObject.getString("POT");
                        }
                        if (jsonObject.has("GN")) {
                            GN = jsonObject.getString("GN");
                        }
                        String DID = jsonObject.getString("DID");

                        // Without a "Chnl" field, or with channels that don't include "CS", the code is HiLearning
                        boolean isHiTeach = false;

                        // Examples: Chnl "CS" or "AB CS" gives HiTeach3, "AB" gives HiLearning,
                        // and an empty Chnl also counts as HiTeach3.
                        if (jsonObject.has("Chnl")) {
                            String Chnl = jsonObject.getString("Chnl");
                            isHiTeach = true;
                            if (!(null == Chnl || Chnl.isEmpty())) {
                                if (Chnl.contains(" ")) {
                                    isHiTeach = false;
                                    for (String type : Chnl.split(" ")) {
                                        if ("CS".equals(type)) {
                                            isHiTeach = true;
                                        }
                                    }
                                } else {
                                    isHiTeach = "CS".equals(Chnl);
                                }
                            }
                        }

                        if (isHiTeach) {
                            result.resultCode = RESULT_CODE_HITEACH3;
                            result.hiteachHost = ip;
                            result.hiteachPort = port;
                            result.hiteachDeviceID = DID;
                            result.groupNumber = GN;
                        } else {
                            // The HiLearning result keeps IP, port and device ID, but groupNumber
                            // stays at its empty default.
                            result.resultCode = RESULT_CODE_HILEARNING;
                            result.hiteachHost = ip;
                            result.hiteachPort = port;
                            result.hiteachDeviceID = DID;
                        }
                    } catch (JSONException | IllegalArgumentException ignored) {
                    }
                    return result;
                }

                boolean isValidSokratesURL = false;
                if (teammodelStationList.size() != 0) {
                    for (ResultStationGson station : teammodelStationList) { // Sokrates
                        // Plain prefix match of the whole scanned text against each station's
                        // Sokrates address; the first match ends the search.
                        if (context.startsWith(station.getSokrates())) {
                            isValidSokratesURL = true;
                            break;
                        }
                    }
                }

                if (isValidSokratesURL) {
                    result.resultCode = RESULT_CODE_SOCRATES;
                    result.socratesUrl = context;
                    return result;
                }
                if (context.contains(URL_KEYWORD_QRCODE_LOGIN)) {
                    result.resultCode = RESULT_CODE_TEAM_MODEL_ID_LOGIN;
                    result.teamModelIDLoginUrl = context;
                    return result;
                }
            }
            result.resultCode = RESULT_CODE_OTHER_URL;
            result.otherUrl = context;
        }
        return result;
    }

    /**
     * Inner class whose instances come from check; only the fields for the reported kind are
     * filled, the rest keep these defaults, and groupNumber defaults to an empty string rather
     * than null.
     */
    public class CheckResult {
        public int resultCode = RESULT_CODE_INVALID;
        public String hiteachHost = null;
        public String hiteachPort = null;
        public String socratesUrl = null;
        public String teamModelIDLoginUrl = null;
        public String otherUrl = null;
        public String hiteachDeviceID = null;
        public String groupNumber = "";
    }
}
