/*
 * Abstract timer that runs fire() on a Handler tied to a given Looper or, with the no-argument
 * constructor, the calling thread's Looper. setTimer stores an absolute uptime start and an
 * interval, where -1 means one shot. resume sets active and posts the first message at start. Each
 * message calls fire and, unless the interval is -1, posts the next one an interval later. suspend
 * clears active and drops pending messages.
 */
package com.torvinor.im;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public abstract class Timer {
	public abstract void fire();
	
	public Timer(Looper looper) {
		this.handler = new TimerHandler(looper);
	}
	
	public void resume() {
		this.active = true;
		this.handler.sendEmptyMessageAtTime(WHAT, start);
	}
	
	public void setTimer(long start, long interval) {
		this.start = start;
		this.interval = interval;

		if (this.active) {
			this.handler.removeMessages(WHAT);
			this.handler.sendEmptyMessageAtTime(WHAT, start);
		}
	}
	
	public void suspend() {
		this.active = false;
		this.handler.removeMessages(WHAT);
	}
	
	private static final int WHAT = 0;
	private boolean active = false;
	private long start;
	private long interval;
	private Handler handler;
	
	public class TimerHandler extends Handler {

		public TimerHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (!Timer.this.active) {
				return;
			}
			Timer.this.fire();
			
			// -1 marks a one-shot timer
			if (Timer.this.interval != -1) {
				// The clock is read after fire returns, so each tick drifts by fire's run time
				// instead of staying on multiples from start.
				this.sendEmptyMessageAtTime(WHAT, SystemClock.uptimeMillis() + interval);
			}
		}
		
	}
	
	public Timer() {
		this.handler = new TimerHandler(Looper.myLooper());
	}

	public void setTimer(long start) {
		this.start = start;
		this.interval = -1;

		if (this.active) {
			this.handler.removeMessages(WHAT);
			this.handler.sendEmptyMessageAtTime(WHAT, start);
		}
	}
}
