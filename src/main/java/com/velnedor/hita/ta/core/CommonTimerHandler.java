/*
 * When it fires, this timer job posts a message with its code to the supplied handler; for codes
 * 82201 and 82203 it also records the timer type as "Connect" or "Bind", after the message is
 * sent.
 */
package com.velnedor.hita.ta.core;

import android.os.Handler;
import android.os.Message;

import com.velnedor.commonutils.timer.BaseTimerHandler;

public class CommonTimerHandler extends BaseTimerHandler {
    /**
     * 30 seconds, in milliseconds.
     */
    public static final int DEFAULT_TIMEOUT = 30*1000;

    private Handler mainThreadHandler;
    private int msgCode;
    private String timerType = "";
    public CommonTimerHandler(Handler handle, int messageCode) {
        mainThreadHandler = handle;
        msgCode = messageCode;
    }

    @Override
    protected void timerJob() {
        Message  msg = mainThreadHandler.obtainMessage(msgCode);
        mainThreadHandler.sendMessage(msg);
        // 82201: connect timeout
        if (msgCode == 82201){
            timerType = "Connect";
        }
        // 82203: bind timeout
        if (msgCode == 82203){
            timerType = "Bind";
        }
    }
}
