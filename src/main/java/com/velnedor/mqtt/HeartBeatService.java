/*
 * Android service that sends an MQTT heartbeat every 240000 ms (four minutes) on its own
 * foreground-priority HandlerThread. onStartCommand fetches the MqttDispatcher and posts a
 * message. The handler then loops, calling heartBeat and sleeping, until onDestroy clears
 * isRunning and interrupts the thread.
 */
package com.velnedor.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.velnedor.hita.util.LogUtil;

public class HeartBeatService extends Service {

	private Looper looper;
	private serviceHandler mServiceHandler;
	private MqttDispatcher mqttDispatcher;
	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		HandlerThread thread = new HandlerThread("HeartBeatThread",Process.THREAD_PRIORITY_FOREGROUND);
		thread.start();
		looper = thread.getLooper();
		mServiceHandler= new serviceHandler(looper);
		
	}
	private volatile boolean isRunning =true;
	private final class serviceHandler extends Handler{
		public serviceHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			synchronized (this) {
				// The loop holds the looper thread, so messages posted by later starts wait in the
				// queue and do not run while it lasts.
				while(isRunning){
					try {
						LogUtil.d("MqttHeartBeat start");

						mqttDispatcher.heartBeat();
						Thread.sleep(240000);
					} catch (InterruptedException e) {
						LogUtil.d("MqttHeartBeat", "service interrupt");
					}
				}
			}
			
		}
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Set before the message is posted, because the loop calls heartBeat on it at once.
		mqttDispatcher = MqttDispatcher.getInstance();
		Message msg =mServiceHandler.obtainMessage();
		msg.arg1 = startId;
		mServiceHandler.sendMessage(msg);
		return START_REDELIVER_INTENT;
	}
	
	@Override
	public void onDestroy() {
		// isRunning is cleared before the interrupt, so the woken loop sees false and exits
		// instead of sleeping again.
		isRunning =false;
		looper.getThread().interrupt();
		looper.quit();
		super.onDestroy();
		
	}

}
