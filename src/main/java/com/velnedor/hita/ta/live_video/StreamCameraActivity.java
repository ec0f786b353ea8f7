package com.velnedor.hita.ta.live_video;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velnedor.hita.R;
import com.velnedor.hita.util.NetworkUtil;

/**
 * Stand-in for the live video screen: streaming the camera needs a device, so this screen only
 * shows the address HiTeach is told to play. Leaving it ends the live video (the caller sends
 * Live_Video_Stop on any result).
 */
public class StreamCameraActivity extends AppCompatActivity {

    private static final int RTSP_PORT = 8086;

    /**
     * The RTSP address of the stream on this device, for example "rtsp://192.168.1.20:8086".
     */
    public static String getUrl() {
        return "rtsp://" + NetworkUtil.getInstance().getIpAddress() + ":" + RTSP_PORT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_live_video);
        TextView urlView = new TextView(this);
        urlView.setGravity(Gravity.CENTER);
        urlView.setText(getUrl());
        setContentView(urlView);
    }
}
