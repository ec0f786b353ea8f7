/*
 * Shows the screen for joining a classroom session, with two panels switched by a bottom menu: a
 * QR code scan and a typed IPv4 address. Typed text first passes an input filter that only accepts
 * prefixes of a dotted address with parts up to 255. A stricter full-address pattern then decides
 * whether the connect button looks active and what is sent to the parent fragment. Starting a scan
 * clears three stored connection values, registers the inner listener with the activity and asks
 * the activity to scan; the result comes back to that listener, which unregisters itself and
 * routes the result by its code. The parent fragment and the activity are cast to several
 * interfaces without a check, so they must implement them.
 */
package com.velnedor.hita.ui.ta;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.velnedor.hita.R;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.BottomNavigationMenuItemConfig;
import com.velnedor.hita.ui.base.LayoutInteractionInterface;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.ui.main.MainEventProxyInterface;
import com.velnedor.hita.ui.main.MainUIEventListener;
import com.velnedor.hita.ui.main.MainUIInteractionInterface;
import com.velnedor.hita.ui.main.TAConnectionHandlerInterface;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.util.QRCodeScanResultHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConnectPromptFragment extends UIFragment implements View.OnClickListener {
    /**
     * Argument key read in onResume; a missing key reads as 0, the scan flag, so only an explicit
     * middle-state flag changes the labels.
     */
    public static final String BUNDLE_KEY_UI_FLAG = "UI_FLAG";
    public static final int UI_FLAG_CAMERA_QRCODE_SCAN = 0;
    public static final int UI_FLAG_CORE_SERVICE_MIDDLE_STATE = 1;

    /**
     * One listener instance is reused for every scan, so its id stays the same across registering,
     * scanning and unregistering.
     */
    private MainUIEventListener qrCodeScanEventListenerImpl = new QRCodeScanEventListenerImpl();
    private TextView hintTextView;
    private EditText ipInputEdit;
    private Pattern patternForIp = Pattern.compile("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
    /**
     * Backgrounds for the usable and unusable connect button; afterTextChanged chooses between
     * them.
     */
    private int backgroundRid = R.drawable.shape_ui_ta_connect_prompt_button;
    private int backgroundRidDisabled = R.drawable.shape_ui_ta_connect_prompt_disabled_button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_ui_ta_connect_prompt,
                container,
                false
        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getView() == null) {
            return;
        }

        hintTextView = getView().findViewById(R.id.text_ui_ta_connect_prompt_qrcode_text);

        ImageView backgroundView = getView().findViewById(R.id.image_ui_ta_connect_prompt_qrcode_background);
        // The English watermark is set first as the default. Chinese replaces it with the
        // traditional variant, and a Hans script then replaces that with the simplified one, so
        // each later check only narrows the earlier choice.
        Locale locale = Resources.getSystem().getConfiguration().locale;
        backgroundView.setImageDrawable(getResources().getDrawable(R.drawable.hita_hiteachconnecting_qrcodescanner_watermark_en_us));
        if ("zh".equals(locale.getLanguage())) {
            backgroundView.setImageDrawable(getResources().getDrawable(R.drawable.hita_hiteachconnecting_qrcodescanner_watermark_zh_tw));
            if ("Hans".equals(locale.getScript())) {
                backgroundView.setImageDrawable(getResources().getDrawable(R.drawable.hita_hiteachconnecting_qrcodescanner_watermark_zh_cn));
            }
        }

        ipInputEdit = getView().findViewById(R.id.edit_ui_ta_connect_prompt_ip_input);
        ipInputEdit.setBackgroundResource(backgroundRidDisabled);
        ipInputEdit.setFilters(getIpEditTextFilters());
        // The saved host address is filled in before the watcher below is attached, so this
        // restore does not run the watcher, and the button keeps its layout background until the
        // text next changes.
        ipInputEdit.setText(PreferencesUtil.getInstance().getWsHostIP());
        ipInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (getView() == null) {
                    return;
                }

                String ipString = getIpInput();
                // Partial input such as 10.0.1 passes the filter but fails the full pattern in
                // getIpInput, so the button stays on its disabled background until all four parts
                // are typed.
                boolean okToConnect = (ipString != null && !ipString.isEmpty());
                int viewBackgroundId = okToConnect ? backgroundRid : backgroundRidDisabled;
                getView().findViewById(R.id.linear_ui_ta_connect_prompt_button).setBackgroundResource(viewBackgroundId);
            }
        });

        // Clicks on the connect button reach this fragment's onClick, which checks the address
        // again before connecting.
        getView().findViewById(R.id.linear_ui_ta_connect_prompt_button).setOnClickListener(this);

        ImageView imageViewCamera = getView().findViewById(R.id.image_ui_ta_connect_prompt_qrcode_camera);
        if (imageViewCamera != null) {
            imageViewCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startScanQRCode();
                }
            });
        }

        LinearLayout layoutButton = getView().findViewById(R.id.layout_ui_ta_connect_prompt_button);
        if (layoutButton != null) {
            layoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startScanQRCode();
                }
            });
        }

        //三秒內連續點擊五次觸發隱藏功能
        long hits[] = new long[5];
        // The five-slot hits array is created once per onActivityCreated and captured by this
        // listener, so tap times carry over from one tap to the next while this view exists.
        LinearLayout qrcodeDebugModeButton = getView().findViewById(R.id.gline_ui_ta_connect_prompt_qrcode_debug_mode_linear_layout);
        if (qrcodeDebugModeButton != null) {
            qrcodeDebugModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap shifts the times left by one and stores the new uptime at the end,
                    // so hits[0] is the oldest of the last five taps. For example, taps at 1000,
                    // 1500, 2000, 3200 and 3900 ms leave hits[0] at 1000, which is at least 3900
                    // minus 3000, so the check passes.
                    System.arraycopy(hits, 1, hits, 0, hits.length - 1);
                    hits[hits.length - 1] = SystemClock.uptimeMillis();
                    if (hits[0] >= (SystemClock.uptimeMillis() - 3000)) {
                        FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        //清空連線資料後呼叫 debugQRCode
                        PreferencesUtil.getInstance().setHiteachConnectProtocol("");
                        PreferencesUtil.getInstance().setGroupNum("");
                        PreferencesUtil.getInstance().setWsHostIP("");
                        ((MainEventProxyInterface) activity).registEventListener(qrCodeScanEventListenerImpl);
                        ((MainUIInteractionInterface) activity).debugQRCode(qrCodeScanEventListenerImpl.getId());
                    }
                }
            });
        }

        // Runs last, after every panel view has its listener, and does nothing without a parent
        // fragment.
        initBottomNavigationMenu();
    }

    @Override
    public void onClick(View view) {
        // The button stays clickable whatever its background, so the full-address check is
        // repeated here; nothing happens without a valid address or a parent fragment.
        if (view.getId() == R.id.linear_ui_ta_connect_prompt_button) {
            String ipString = getIpInput();
            boolean okToConnect = (ipString != null && !ipString.isEmpty());
            if ((okToConnect) && (getParentFragment() != null)) {
                // Stores MANUAL as the connection state, then hands the address to the parent's
                // connect method together with a fixed second argument.
                PreferencesUtil.getInstance().setConnectState("MANUAL");
                ((TAConnectionHandlerInterface) getParentFragment()).connectToHiTeach(ipString,"4649");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Arguments are read on every resume, so a middle-state flag applies its labels again each
        // time the fragment comes back to the foreground.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        // Any exception thrown in this block is caught and ignored, leaving whatever labels were
        // already set.
        try {
            int uiFlag = bundle.getInt(BUNDLE_KEY_UI_FLAG);
            // Only the middle-state flag together with an empty stored group number switches the
            // hint, camera icon and button text; any other flag, or a non-empty group number,
            // leaves the layout as inflated.
            if (uiFlag == UI_FLAG_CORE_SERVICE_MIDDLE_STATE) {
                String device_id = PreferencesUtil.getInstance().getGroupNum();
                if ("".equals(device_id)) {
                    hintTextView.setText(getResources().getString(R.string.hita_qrcode_cloud_middle_state_hint));

                    if (getView() == null) {
                        return;
                    }

                    ImageView imageView = (ImageView) getView().findViewById(R.id.image_ui_ta_connect_prompt_qrcode_camera);
                    imageView.setImageResource(R.drawable.hita_mainmenu_connecttohiteach);

                    TextView textView = (TextView) getView().findViewById(R.id.text_ui_ta_connect_prompt_button);
                    textView.setText(getResources().getString(R.string.hita_qrcode_cloud_middle_state_button));
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Builds one filter that judges each edit by the text it would produce: returning an empty
     * string drops the inserted characters, and returning null keeps them as typed. Deletions,
     * where end equals start, are not checked.
     */
    private InputFilter[] getIpEditTextFilters() {
        return new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                if(end > start){
                    // adding: filter
                    String destTxt = spanned.toString();
                    // The proposed text is the current text with the range dstart to dend replaced
                    // by the new characters; for example, inserting 5 at the end of 10.0.0. gives
                    // 10.0.0.5.
                    String resultingTxt = destTxt.substring(0, dstart) + charSequence.subSequence(start, end) + destTxt.substring(dend);

                    // Matches any prefix of a dotted address: one to three digits, optionally
                    // followed by a dot and another group, up to four groups. So 10. and 10.0.0
                    // pass, while .1, 1..2 and 1234 fail.
                    if (!resultingTxt.matches("^\\d{1,3}(\\." +
                            "(\\d{1,3}(\\." +
                            "(\\d{1,3}(\\." +
                            "(\\d{1,3})?" +
                            ")?)?)?)?)?")) {
                        return "";
                    } else {
                        // split drops trailing empty parts, so 10.0. yields 10 and 0 and every
                        // part parses. A part above 255, such as the 256 in 10.256, rejects the
                        // edit.
                        String[] values = resultingTxt.split("\\.");
                        for (String value : values) {
                            if (Integer.valueOf(value) > 255) {
                                return "";
                            }
                        }
                    }
                }
                return null;
            }
        }};
    }

    /**
     * Adds a two-item bottom menu to the parent's layout parameters, selects the first item and
     * asks the activity to redraw. Both items share one listener, which reads the clicked view's
     * tag as the item index.
     */
    private void initBottomNavigationMenu() {
        if (getParentFragment() == null) {
            return;
        }
        UIFragment parentFragment = (UIFragment) getParentFragment();

        //監聽下方選單
        View.OnClickListener listenerClickMenu = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getView() == null) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                /*
                    當焦點在 EditText 時，點選 Menu 時，隱藏鍵盤；
                    失去焦點在 EditText 時，點選 Menu 時，不判斷任何狀況，維持現狀即可。
                     */
                if (getView().findViewById(R.id.edit_ui_ta_connect_prompt_ip_input).isFocused()) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    }
                }

                int qrcodeVisibility = View.GONE;
                int ipVisibility = View.GONE;
                // Tag 0 shows only the scan panel and tag 1 only the address panel; any other tag
                // hides both. The tag is cast to int, so a view without an Integer tag throws.
                if ((int) view.getTag() == 0) {
                    qrcodeVisibility = View.VISIBLE;
                }
                if ((int) view.getTag() == 1) {
                    ipVisibility = View.VISIBLE;
                }

                getView().findViewById(R.id.linear_ui_ta_connect_qrcode_container).setVisibility(qrcodeVisibility);
                getView().findViewById(R.id.linear_ui_ta_connect_ip_container).setVisibility(ipVisibility);

                // The selection is written into a copy of the parent's parameters and then set
                // back, so the parent records the active item; refreshLayout is not called on this
                // path.
                LayoutParameter clickLayoutParameter = parentFragment.getLayoutParameterCopy();
                clickLayoutParameter.bottomNavigationMenuSelectedIndex = (int) view.getTag();
                parentFragment.setLayoutParameter(clickLayoutParameter);
            }
        };

        BottomNavigationMenuItemConfig bTabMenuItem0 = new BottomNavigationMenuItemConfig();
        bTabMenuItem0.defaultIconId = R.drawable.hita_hiteachconnecting_qrcodescanner_default;
        bTabMenuItem0.selectedIconId = R.drawable.hita_hiteachconnecting_qrcodescanner_selected;
        bTabMenuItem0.clickListener = listenerClickMenu;

        BottomNavigationMenuItemConfig bTabMenuItem1 = new BottomNavigationMenuItemConfig();
        bTabMenuItem1.defaultIconId = R.drawable.hita_hiteachconnecting_ip_default;
        bTabMenuItem1.selectedIconId = R.drawable.hita_hiteachconnecting_ip_selected;
        bTabMenuItem1.clickListener = listenerClickMenu;

        LayoutParameter layoutParameter = parentFragment.getLayoutParameterCopy();
        layoutParameter.bottomNavigationMenuDisplayMode = 1;
        layoutParameter.bottomNavigationMenuItemConfigList = new ArrayList<>();
        layoutParameter.bottomNavigationMenuItemConfigList.add(bTabMenuItem0);
        layoutParameter.bottomNavigationMenuItemConfigList.add(bTabMenuItem1);
        // Index 0 matches the panel shown first, the scan panel, which the first menu item
        // selects.
        layoutParameter.bottomNavigationMenuSelectedIndex = 0;

        parentFragment.setLayoutParameter(layoutParameter);

        // refreshLayout is only called when an activity is attached; the parameters are stored on
        // the parent either way.
        if (getActivity() != null) {
            ((LayoutInteractionInterface) getActivity()).refreshLayout(layoutParameter);
        }
    }

    /**
     * Returns the text only when it is a complete address under patternForIp, otherwise null, so
     * callers treat null as not ready. It reads ipInputEdit, so onActivityCreated must have run
     * first.
     */
    private String getIpInput() {

        if (ipInputEdit.getText() == null) {
            return null;
        }

        String inputIP = ipInputEdit.getText().toString();

        if (inputIP.isEmpty()) {
            return null;
        }

        Matcher matcher = patternForIp.matcher(inputIP);
        if (!matcher.matches()) {
            return null;
        }

        return inputIP;
    }

    private void startScanQRCode() {

        // Clears the stored protocol, group number and host before scanning, so the stored
        // connection data starts empty for the new result. The listener is registered before the
        // scan starts, so the activity can deliver the result to it under its id.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        PreferencesUtil.getInstance().setHiteachConnectProtocol("");
        PreferencesUtil.getInstance().setGroupNum("");
        PreferencesUtil.getInstance().setWsHostIP("");

        ((MainEventProxyInterface) activity).registEventListener(qrCodeScanEventListenerImpl);
        ((MainUIInteractionInterface) activity).startScanQRCode(qrCodeScanEventListenerImpl.getId());
    }

    /**
     * Receives scan results from the activity under the fixed id passed to the superclass; back
     * and logout events are ignored.
     */
    private class QRCodeScanEventListenerImpl extends MainUIEventListener {

        public QRCodeScanEventListenerImpl() {
            super("TA_CONNECT_PROMPT_FRAGMENT");
        }

        @Override
        public void onBackPressed() {

        }

        @Override
        public void onLogout() {

        }

        @Override
        public void onScanQRCodeComplete(QRCodeScanResultHelper.CheckResult result) {

            // Unregisters before routing, so a single registration delivers at most one result to
            // this fragment.
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            ((MainEventProxyInterface) getActivity()).unregistEventListener(qrCodeScanEventListenerImpl.getId());
            checkQRCodeResult(result);

        }

    }

    /**
     * Routes a scan result by its code. Null or an invalid code shows a toast. The next two codes
     * need a parent fragment, which gets the host and port through the helper, plus the device id
     * and group number for the second. The remaining codes pass a URL and the activity to the
     * helper.
     */
    private void checkQRCodeResult(QRCodeScanResultHelper.CheckResult result) {

        if ((result == null) || (result.resultCode == QRCodeScanResultHelper.RESULT_CODE_INVALID)) {
            Toast.makeText(getActivity(), getResources().getString(R.string.invalid_qrcode), Toast.LENGTH_SHORT).show();
            return;
        }

        if (result.resultCode == QRCodeScanResultHelper.RESULT_CODE_HILEARNING) {
            if (getParentFragment() == null) {
                return;
            }
            String host = result.hiteachHost;
            String port = result.hiteachPort;
            QRCodeScanResultHelper.getInstance().handleQRCodeForHiLearning(host, port, (TAConnectionHandlerInterface) getParentFragment());
            return;
        }

        if (result.resultCode == QRCodeScanResultHelper.RESULT_CODE_HITEACH3) {
            if (getParentFragment() == null) {
                return;
            }
            String host = result.hiteachHost;
            String port = result.hiteachPort;
            String deviceID = result.hiteachDeviceID;
            String groupNum = result.groupNumber;
            QRCodeScanResultHelper.getInstance().handleQRCodeForHiTeach3(host, port, deviceID, groupNum, (TAConnectionHandlerInterface) getParentFragment());
            return;
        }

        if (result.resultCode == QRCodeScanResultHelper.RESULT_CODE_SOCRATES) {
            if (getActivity() == null) {
                return;
            }
            QRCodeScanResultHelper.getInstance().handleQRCodeForSokrates(result.socratesUrl, getActivity());
        }

        if (result.resultCode == QRCodeScanResultHelper.RESULT_CODE_TEAM_MODEL_ID_LOGIN) {
            QRCodeScanResultHelper.getInstance().handleQRCodeForTeamModelIDLogin(result.teamModelIDLoginUrl, getActivity());
            return;
        }

        if (result.resultCode == QRCodeScanResultHelper.RESULT_CODE_OTHER_URL) {
            QRCodeScanResultHelper.getInstance().handleQRCodeForOtherUrl(result.otherUrl, getActivity());
        }

    }

}
