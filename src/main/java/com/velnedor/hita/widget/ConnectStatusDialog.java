/*
 * Shows a dialog that reports the current link: which channel is in use and how fast it answers.
 * On creation it looks up the views, then three setters fill them from the connect state and
 * protocol stored in PreferencesUtil. One setter picks the cloud or Wi‑Fi speed row, one sets the
 * channel label, and one turns a ping-pong time into a quality label and icon. All values are read
 * once in onCreate, so an open dialog shows a snapshot and does not follow later changes.
 */
package com.velnedor.hita.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnedor.hita.R;
import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.util.PreferencesUtil;

public class ConnectStatusDialog extends AlertDialog {

    /**
     * Used by the setters to load the channel and quality strings.
     */
    private Context mContext;

    private ImageView closeImageView;
    private TextView chanelTextView;
    private TextView qualityTextView;
    private LinearLayout speedCloudContainer;
    private LinearLayout speedWifiContainer;
    private ImageView speedCloudIcon;
    private ImageView speedWifiIcon;

    /**
     * Last round-trip time read by setQuality; it stays 0 until a connected state with a known
     * protocol is seen.
     */
    private int pingpongTime = 0;

    public ConnectStatusDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must be found before the three setters run, because they write to these
        // fields.
        setContentView(R.layout.dialog_connection_status);
        closeImageView = findViewById(R.id.close);
        chanelTextView = findViewById(R.id.connection_chanel);
        qualityTextView = findViewById(R.id.connection_quality);
        speedCloudContainer = findViewById(R.id.connection_speed_cloud_container);
        speedWifiContainer = findViewById(R.id.connection_speed_wifi_container);
        speedCloudIcon = findViewById(R.id.cloud_speed_icon);
        speedWifiIcon = findViewById(R.id.wifi_speed_icon);

        setSpeedShow();
        setChanelText();
        setQuality();

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A speed row shows only when connected: CORESERVICE shows the cloud row and WEBSOCKET the
     * Wi‑Fi row. Any other state or protocol, null included, hides both, and equals on the literal
     * keeps null values from throwing.
     */
    private void setSpeedShow() {
        if ("CONNECTED".equals(PreferencesUtil.getInstance().getConnectState()) && "CORESERVICE"
            .equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
            speedCloudContainer.setVisibility(View.VISIBLE);
            speedWifiContainer.setVisibility(View.INVISIBLE);
        } else if ("CONNECTED".equals(PreferencesUtil.getInstance().getConnectState()) && "WEBSOCKET"
            .equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
            speedCloudContainer.setVisibility(View.INVISIBLE);
            speedWifiContainer.setVisibility(View.VISIBLE);
        } else {
            speedCloudContainer.setVisibility(View.INVISIBLE);
            speedWifiContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses the same three-way choice as setSpeedShow, so the label matches the visible row; an
     * unknown case clears the text.
     */
    private void setChanelText() {
        if ("CONNECTED".equals(PreferencesUtil.getInstance().getConnectState()) && "CORESERVICE"
            .equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
            chanelTextView.setText(mContext.getResources().getString(R.string.connection_channel_cloud));
        } else if ("CONNECTED".equals(PreferencesUtil.getInstance().getConnectState()) && "WEBSOCKET"
            .equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
            chanelTextView.setText(mContext.getResources().getString(R.string.connection_channel_wifi));
        } else {
            chanelTextView.setText("");
        }
    }

    /**
     * The time source follows the protocol: the stored MQTT time for CORESERVICE, the WebSocket
     * client's own figure for WEBSOCKET.
     */
    private void setQuality() {
        if ("CONNECTED".equals(PreferencesUtil.getInstance().getConnectState())) {
            if ("CORESERVICE".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
                pingpongTime = PreferencesUtil.getInstance().getMqttPingPongTime();
            } else if ("WEBSOCKET".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
                pingpongTime = WebsocketClient.getInstance().getPingPongTime();
            } else {
                // With an unknown protocol only the text is cleared; the icons keep whatever image
                // the layout gave them.
                qualityTextView.setText("");
                return;
            }

            // Bands are: above 700 is slow, 301 to 700 is moderate, and 300 or less (0 included)
            // is fast. For example, 450 fails the first test and passes the second, giving
            // moderate with the normal icon. Both icons are set because either row may be the
            // visible one.
            if (pingpongTime > 700) {
                qualityTextView.setText(mContext.getResources().getString(R.string.connection_quality_slow));
                speedCloudIcon.setImageResource(R.drawable.dialog_connect_worse);
                speedWifiIcon.setImageResource(R.drawable.dialog_connect_worse);
            } else if (pingpongTime > 300 && pingpongTime <= 700) {
                qualityTextView.setText(mContext.getResources().getString(R.string.connection_quality_moderate));
                speedCloudIcon.setImageResource(R.drawable.dialog_connect_normal);
                speedWifiIcon.setImageResource(R.drawable.dialog_connect_normal);
            } else if (pingpongTime <= 300) {
                qualityTextView.setText(mContext.getResources().getString(R.string.connection_quality_fast));
                speedCloudIcon.setImageResource(R.drawable.dialog_connect_good);
                speedWifiIcon.setImageResource(R.drawable.dialog_connect_good);
            }
        } else {
            // When not connected the icons are hidden too, although setSpeedShow has already
            // hidden their rows.
            qualityTextView.setText("");
            speedCloudIcon.setVisibility(View.INVISIBLE);
            speedWifiIcon.setVisibility(View.INVISIBLE);
        }
    }
}
