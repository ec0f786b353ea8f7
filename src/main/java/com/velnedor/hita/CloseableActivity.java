/*
 * Hosts a single fragment in the base frame. The fragment id in the launching intent's extras
 * picks a settings, message, QR code login or debug fragment, along with its title. The home
 * button is switched to mode 3 and finishes the activity when tapped. The chosen fragment is given
 * the same parameter and replaces the content container's contents, and then the parameter is
 * applied through refreshLayout.
 */
package com.velnedor.hita;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.ui.main.DebugFragment;
import com.velnedor.hita.ui.main.MessageFragment;
import com.velnedor.hita.ui.main.QRCodeLoginFragment;
import com.velnedor.hita.ui.main.SettingFragment;

public class CloseableActivity extends BaseActivity {
    /**
     * Extras keys read in onActivityCreated; the URL key is read only for the QR code login id.
     */
    public static final String BUNDLE_PARAM_FRAGMENT_ID = "fragment_id";
    public static final String BUNDLE_PARAM_TEAM_MODEL_ID_QRCODE_LOGIN_URL = "team_model_id_qrcode_login_url";
    public static final int FRAGMENT_ID_SETTING = 1;
    public static final int FRAGMENT_ID_MESSAGE = 2;
    public static final int FRAGMENT_ID_QRCODE_LOGIN = 3;
    public static final int FRAGMENT_ID_DEBUG = 4;

    /**
     * Set only when the QR code login fragment is chosen; it stays null otherwise.
     */
    public String qrcodeUrl;

    @Override
    protected Integer getContentLayoutId() {
        return R.layout.activity_closeable;
    }

    /**
     * Runs after the first layout pass, so the content layout from getContentLayoutId is already
     * inflated and scan_qrcode can be found.
     */
    @Override
    protected void onActivityCreated() {
        qrcodeImageView = (ImageView) findViewById(R.id.scan_qrcode);
        qrcodeImageView.setVisibility(View.GONE);
        LayoutParameter actionBarLayoutPrameter = getLayoutParameterCopy();
        actionBarLayoutPrameter.drawerHomeButtonDisplayMode = 3;
        actionBarLayoutPrameter.drawerHomeButtonOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View newView) {
                CloseableActivity.this.finish();
            }
        };

        // Missing extras, an empty bundle, no fragment id key or an unknown id all add no
        // fragment; the close button is still applied by the refresh below.
        Bundle extras = getIntent().getExtras();

        if (extras != null && !extras.isEmpty() && extras.containsKey(BUNDLE_PARAM_FRAGMENT_ID)) {

            UIFragment newFragmentIns = null;
            //寫死部份
            int fragment_id = extras.getInt(BUNDLE_PARAM_FRAGMENT_ID);

            if (fragment_id == FRAGMENT_ID_SETTING) {
                //設定頁面
                actionBarLayoutPrameter.title = getResources().getString(R.string.hita_settings_title);
                newFragmentIns = new SettingFragment();
            } else if (fragment_id == FRAGMENT_ID_MESSAGE) {
                //訊息通知頁面
                actionBarLayoutPrameter.title = getResources().getString(R.string.navigation_message_label);
                newFragmentIns = new MessageFragment();
            } else if (fragment_id == FRAGMENT_ID_QRCODE_LOGIN) {
                qrcodeUrl = extras.getString(BUNDLE_PARAM_TEAM_MODEL_ID_QRCODE_LOGIN_URL);
                actionBarLayoutPrameter.title = getResources().getString(R.string.qrcode_login_title);
                //QRCode登入
                newFragmentIns = new QRCodeLoginFragment();
            }else if (fragment_id == FRAGMENT_ID_DEBUG) {
                actionBarLayoutPrameter.title = "Debug";
                //除錯模式
                newFragmentIns = new DebugFragment();
            }

            // The parameter object passed to the fragment is the same one that refreshLayout
            // applies below.
            if (newFragmentIns != null) {
                newFragmentIns.setLayoutParameter(actionBarLayoutPrameter);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.linear_closeable_content_container, newFragmentIns);
                fragmentTransaction.commit();
            }
        }

        refreshLayout(actionBarLayoutPrameter);
    }

    /**
     * Returns null unless the activity was opened for QR code login.
     */
    public String getQRCodeURL(){
        return qrcodeUrl;
    }

    @Override
    protected void onLayoutRefreshed() {
        //do nothing
    }

}
