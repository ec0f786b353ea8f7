/*
 * Confirms a login started by scanning a QR code, using the URL the hosting activity supplies on
 * attach. Confirm shows a loading dialog, fetches a quick-login ticket, appends it to that URL and
 * POSTs it with an X-Auth header. An empty reply counts as success; "600006" shows the failed
 * message and any other reply the reload message, and all three close the activity. A missing or
 * empty ticket, or a ticket request failure, only closes the dialog and toasts failure, so the
 * user stays on the screen; Cancel closes the activity.
 */
package com.velnedor.hita.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.velnedor.hita.CloseableActivity;
import com.velnedor.hita.R;
import com.velnedor.hita.teammodel.TeammodelIDHelper;
import com.velnedor.hita.teammodel.TeammodelResponseJsonObjectCallback;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.util.HttpRestfulAsyncTask;
import com.velnedor.hita.util.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeLoginFragment extends UIFragment implements View.OnClickListener {
    /**
     * Set in onAttach, which runs before the view exists, so it is ready by the time Confirm can
     * be tapped.
     */
    private String qrcodeUrl;
    private LinearLayout qrcodeLoginCancel, qrcodeLoginConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qrcode_login, container, false);
        qrcodeLoginConfirm = view.findViewById(R.id.login_confirm);
        qrcodeLoginCancel = view.findViewById(R.id.login_cancel);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LayoutParameter layoutParameter = this.getLayoutParameterCopy();
        layoutParameter.title = getResources().getString(R.string.qrcode_login_title);
        this.setLayoutParameter(layoutParameter);
        // Both buttons share this fragment as listener; onClick tells them apart by view id.
        qrcodeLoginConfirm.setOnClickListener(this);
        qrcodeLoginCancel.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CloseableActivity, otherwise this cast throws.
        qrcodeUrl = ((CloseableActivity)context).getQRCodeURL();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_confirm) {
            // The dialog opened here is closed in onRequestComplete or onFailed, whichever path
            // the request takes.
            LoadingDialogHelper.getInstance().createDialog(getActivity(), getActivity().getResources().getString(R.string.qrcode_login_loading));
            qrCodeLogin();
        } else if(v.getId() == R.id.login_cancel) {
            getActivity().finish();
        }
    }

    private void qrCodeLogin() {
        TeammodelIDHelper.getInstance().executeGetQuickLoginTicket(getActivity(), new TeammodelResponseJsonObjectCallback(getActivity().getApplicationContext()) {
            @Override
            public void onCallback(JSONObject object) {
                try {
                    // A missing "ticket" key makes get throw JSONException, caught below; an empty
                    // ticket goes to onFailed as well.
                    if (!"".equals(object.get("ticket"))) {
                        // The ticket is joined with "&", so the QR URL must already hold a query
                        // string: "X?a=1" becomes "X?a=1&ticket=T". The ticket is not URL-encoded.
                        String url = new StringBuilder(qrcodeUrl).append("&").append("ticket=").append(object.getString("ticket")).toString();
                        List<Pair<String, String>> headers = new ArrayList<>();
                        headers.add(new Pair<String, String>("X-Auth", "YOUR_X_AUTH_KEY"));


                        Runnable showSuccessfulRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.qrcode_login_success), Toast.LENGTH_LONG).show();
                                getActivity().finish();
                            }
                        };

                        Runnable showInvalidQrCodeRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.qrcode_login_need_reload), Toast.LENGTH_LONG).show();
                                getActivity().finish();
                            }
                        };

                        Runnable showReloadQrCodeRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.qrcode_login_failed), Toast.LENGTH_LONG).show();
                                getActivity().finish();
                            }
                        };

                        HttpRestfulAsyncTask.HttpRestfulCallback httpRestfulCallback = new HttpRestfulAsyncTask.HttpRestfulCallback() {
                            @Override
                            public void onRequestComplete(String resultBody) {
                                // The dialog is closed before the reply is checked, so every
                                // outcome removes it.
                                LoadingDialogHelper.getInstance().closeDialog();
                                if (!resultBody.equals("")) {
                                    // Only the exact body "600006" picks this branch; it shows the
                                    // failed text, while every other non-empty body shows the
                                    // reload text.
                                    if (resultBody.equals("600006")) {
                                        showReloadQrCodeRunnable.run();
                                    } else {
                                        showInvalidQrCodeRunnable.run();
                                    }
                                } else {
                                    showSuccessfulRunnable.run();
                                }
                            }
                        };

                        new HttpRestfulAsyncTask(url , "POST", headers, null, httpRestfulCallback, true).execute();
                    } else {
                        // Routing through onFailed reuses its dialog closing and failure toast.
                        onFailed(0, null);
                    }
                } catch (JSONException e) {
                    onFailed(0, null);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                LoadingDialogHelper.getInstance().closeDialog();
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.qrcode_login_failed), Toast.LENGTH_LONG).show();
            }
        });
    }
}
