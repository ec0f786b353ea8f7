/*
 * Polls for new messages in the background while an account id is stored, and posts a notification
 * when a poll finds any. A start command launches a polling thread that calls syncMessage every 30
 * seconds. The MessagePageAsyncTask listener in syncMessage counts "IES3_TYPE" messages and stores
 * that count, capped at 99, in PreferencesUtil. When a sync succeeds with a nonzero count, it
 * sends ProgressComplete to the handler, which calls show to post the notification. Binding
 * returns a LocalBinder that hands back this instance, and onDestroy stops the thread and drops
 * queued ProgressComplete messages.
 */
package com.velnedor.hita.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.hita.LauncherActivity;
import com.velnedor.hita.R;
import com.velnedor.hita.cloud.async.MessagePageAsyncTask;
import com.velnedor.hita.cloud.async.MessagePageAsyncTaskListener;
import com.velnedor.hita.util.PreferencesUtil;

import java.util.List;

public class ReadMessageService extends Service {
	private static final String LOG_TAG = "ReadMessageService";
	public static final int ProgressComplete = 2;
	private static final int NOTYFI_REQUEST_ID = 300;
	private static final String TEST_NOTIFY_ID = "test_notyfy_id";
	/**
	 * Fixed id passed to notify, so each new notification replaces the previous one instead of
	 * stacking.
	 */
	private int notifyId = 11;
	private Thread pollThread;

	/**
	 * Created without a Looper argument, so it uses the looper of the thread that constructs the
	 * service, and show runs there rather than on the polling thread; only ProgressComplete is
	 * acted on.
	 */
	private Handler handle = new Handler(){
		public void handleMessage(Message msg){
			switch(msg.what){
				case ProgressComplete:
					show();
					break;
			}
		}
	};

	/**
	 * Gives bound clients the running service instance.
	 */
	public class LocalBinder extends Binder{

		public ReadMessageService getService(){
			return ReadMessageService.this;
		}

	}

	public void myMethod(){
		Log.d(LOG_TAG, "myMethod()");
	}

	private LocalBinder mLocBin = new LocalBinder();
	
	@Override
	public IBinder onBind(Intent intent) {
		return mLocBin;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();

	}
	
	@Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {
		// A start command launches a polling thread unless one is already running. The loop ends
		// once the stored account id is null or empty, or the service is destroyed.
		if (pollThread == null || !pollThread.isAlive()) {
		pollThread = new Thread(new Runnable(){

			@Override
			public void run() {
				try {
					while(PreferencesUtil.getInstance().getTeammodelAccountId() != null && !PreferencesUtil.getInstance().getTeammodelAccountId().equals("")){
						syncMessage(handle);
						// The sleep comes after each sync, so the first sync runs as soon as the
						// thread starts; an interrupt from onDestroy makes this sleep throw, which
						// ends the loop.
						Thread.sleep(30000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		pollThread.start();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		
		return super.onUnbind(intent);
	}
	
	@Override
	public void onDestroy() {
		if (pollThread != null) {
			// If the interrupt lands during syncMessage, the flag stays set and the next sleep
			// throws at once, so the loop still ends there.
			pollThread.interrupt();
			pollThread = null;
		}
		// Discards a ProgressComplete that is already queued, so show is not called for it after
		// destruction.
		handle.removeMessages(ProgressComplete);
		super.onDestroy();
	}

	private synchronized void syncMessage(final Handler handle){
		// A one-element array lets the anonymous listener change the count; it is created fresh on
		// each call, so it covers only this sync's returnData calls, e.g. batches of 60 and 50
		// give 110 and store 99.
		final int[] newMessageInteger = {0};
		new MessagePageAsyncTask(new MessagePageAsyncTaskListener() {
			@Override
			public void returnData(String formType, List<MessageVO> messageVOs) {
				// Only nonempty "IES3_TYPE" batches are counted; other form types are ignored.
				if(formType.equals("IES3_TYPE") && messageVOs.size() != 0){
					newMessageInteger[0] += messageVOs.size();
					if(newMessageInteger[0] > 99){
						PreferencesUtil.getInstance().setIesLastMessageQuantity(99L);
					}else {
						PreferencesUtil.getInstance().setIesLastMessageQuantity((long) newMessageInteger[0]);

					}
				}
			}

			@Override
			public void onSyncSuccess(Object result) {

				// The notification fires only when this sync counted at least one message, so a
				// successful sync with none shows nothing.
				if(newMessageInteger[0] != 0){
					handle.sendEmptyMessage(ProgressComplete);
				}
			}
			@Override
			public void onSyncFailed(Exception e) {
				if(e != null){
					e.printStackTrace();
				}
			}
		}).execute(new String[0]);

	}

	@SuppressLint("NewApi")
	private void show(){

		Bundle bundle = new Bundle();
		// Extra carried to LauncherActivity through the intent.
		bundle.putInt("NOTIFY_LOGIN_ID", 201);

		Intent intent = new Intent(this, LauncherActivity.class);
		intent.putExtras(bundle);
		// With FLAG_UPDATE_CURRENT and a fixed request code, the same PendingIntent is reused and
		// its extras are refreshed.
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), NOTYFI_REQUEST_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;

		builder = new Notification.Builder(this)
				.setContentTitle(getResources().getString(R.string.message_notify_title))
				.setContentText(getResources().getString(R.string.message_notify_content))
				.setSmallIcon(R.mipmap.hita_app_icon)
				.setContentIntent(pendingIntent);

		// From Android O a channel must exist and be set on the builder; from Lollipop up to O the
		// builder instead gets default sound, vibration and lights and public lock-screen
		// visibility.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
			int importance = NotificationManager.IMPORTANCE_HIGH;
			NotificationChannel mChannel = new NotificationChannel(TEST_NOTIFY_ID, getResources().getString(R.string.message_notify_title), importance);
			builder.setChannelId(TEST_NOTIFY_ID);
			notificationManager.createNotificationChannel(mChannel);
		}else if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			builder.setDefaults(Notification.DEFAULT_ALL)
					.setVisibility(Notification.VISIBILITY_PUBLIC);
		}

		notificationManager.notify(notifyId,builder.build());
	}

}
