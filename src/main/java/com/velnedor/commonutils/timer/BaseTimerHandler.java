package com.velnedor.commonutils.timer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses supply timerJob, which runs on this handler's own Timer background thread.
 */
public abstract class BaseTimerHandler {
	// Default timeout in milli-seconds
	public static final int DEFAULT_TIMEOUT = 30000;
	// Timer instance
	private Timer timer = new Timer();
	// TimerTask instance
	private TimerTask timerTask = new TimerTask() {
		
		@Override
		public void run() {
			// run timer job
			timerJob();
		}
	};
	
	/**
	 * Set TimerTask with default timeout
	 */
	public void setTimer() {
		// There is one TimerTask per instance, so only the first setTimer call can succeed; a
		// second call throws IllegalStateException.
		timer.schedule(timerTask, DEFAULT_TIMEOUT);
	}
	
	/**
	 * Set TimerTask with specified milli-second timeout
	 * 
	 * @param timeout
	 */
	public void setTimer(long timeout) {
		timer.schedule(timerTask, timeout);
	}
	
	/**
	 * Cancel Timer
	 */
	public void cancelTimer() {
		// Cancelling stops the Timer for good, so this instance cannot be scheduled again
		// afterwards.
		timer.cancel();
	}
	
	/**
	 * Timer job
	 */
	abstract protected void timerJob();
}
