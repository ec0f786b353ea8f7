/*
 * Runs one shared countdown on a java.util.Timer and broadcasts ACTION_TIMER when it runs out or
 * ACTION_CANCEL when it is cancelled; initTimerUtil must set the context and count before
 * startTimer.
 */
package com.velnedor.hita.util;

import android.content.Context;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {

    private static final String TAG = "TimerUtil";

    private Timer timer;
    private static TimerUtil instance;
    private int timeCount;
    private Context context;

    private TimerUtil() {
    }

    public static TimerUtil getInstance() {
        if (instance == null) {
            instance = new TimerUtil();
        }
        return instance;
    }

    public void initTimerUtil(Context context, int timeCount) {
        this.context = context;
        this.timeCount = timeCount;
    }

    public void startTimer() {
        LogUtil.d("startTimer");

        // A second start while a countdown runs is ignored, and startTimer never resets the count,
        // so initTimerUtil sets the length of each new countdown.
        if (timer != null) return;

        LogUtil.d("startTimer - start " + timeCount);
        timer = new Timer();

        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // The task runs on the Timer's own thread, first with no delay: a count of 3 gives
                // 2, 1, 0, then -1 about three seconds later, which ends the countdown.
                timeCount--;

                LogUtil.d("startTimer - current " + timeCount);

                if (timeCount < 0) {
                    //倒數完後取消timer
                    timer.cancel();
                    timer = null;
                    //倒數完後發送廣播
                    Intent intent = new Intent("ACTION_TIMER");
                    context.sendBroadcast(intent);
                    LogUtil.d("startTimer - stop");
                }
            }
        };
        //設定timer，每秒執行一次
        timer.schedule(task, 0, 1000);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            //發送取消的廣播
            Intent intent = new Intent("ACTION_CANCEL");
            context.sendBroadcast(intent);
            timer = null;
        }
    }
}
