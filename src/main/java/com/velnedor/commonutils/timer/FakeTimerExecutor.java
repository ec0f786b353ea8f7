/*
 * On construction, schedules the inherited timer job with zero delay; the job then calls shutdown
 * on the given thread with a fixed code.
 */
package com.velnedor.commonutils.timer;

import com.velnedor.commonutils.commoninterface.BaseThread;
import com.velnedor.commonutils.commoninterface.BaseThreadInterface;

public class FakeTimerExecutor extends BaseTimerHandler implements BaseThreadInterface {

	private BaseThread thread = null;
	
	public FakeTimerExecutor(BaseThread thread) {
		this.thread = thread;
		setTimer(0);
	}
	
	@Override
	protected void timerJob() {
		thread.shutdown(82101);
	}

}
