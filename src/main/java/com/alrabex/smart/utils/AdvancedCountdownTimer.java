package com.alrabex.smart.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by a main-thread Handler. onTick gets the time left and the share of the total
 * already elapsed, in percent. cancel keeps the time left, so a later start goes on from there.
 */
public abstract class AdvancedCountdownTimer {

	private static final int MSG_TICK = 1;

	private final long mTotalTime;
	private final long mCountdownInterval;
	/** Time left when the timer last stopped; counts down from here on start. */
	private long mRemainTime;
	private long mStopTimeInFuture;
	private boolean mRunning;

	public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
		mTotalTime = millisInFuture;
		mRemainTime = millisInFuture;
		mCountdownInterval = countDownInterval;
	}

	public final synchronized void start() {
		if (mRunning) {
			return;
		}
		if (mRemainTime <= 0) {
			onFinish();
			return;
		}
		mRunning = true;
		mStopTimeInFuture = SystemClock.elapsedRealtime() + mRemainTime;
		mHandler.sendMessage(mHandler.obtainMessage(MSG_TICK));
	}

	public final synchronized void cancel() {
		if (mRunning) {
			mRemainTime = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
			mRunning = false;
		}
		mHandler.removeMessages(MSG_TICK);
	}

	/**
	 * @param millisUntilFinished 剩余时间
	 * @param percent 已过去的时间占总时间的百分比 (0-100)
	 */
	public abstract void onTick(long millisUntilFinished, int percent);

	public abstract void onFinish();

	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			synchronized (AdvancedCountdownTimer.this) {
				if (!mRunning) {
					return;
				}
				long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
				if (millisLeft <= 0) {
					mRemainTime = 0;
					mRunning = false;
					onFinish();
					return;
				}
				long tickStart = SystemClock.elapsedRealtime();
				onTick(millisLeft, (int) ((mTotalTime - millisLeft) * 100 / mTotalTime));
				if (!mRunning) {
					// onTick cancelled the timer.
					return;
				}
				if (millisLeft < mCountdownInterval) {
					// Less than one interval left: the next message is the finish.
					sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
				} else {
					// The time onTick took is taken off the wait, so ticks stay on the interval.
					long delay = tickStart + mCountdownInterval - SystemClock.elapsedRealtime();
					while (delay < 0) {
						delay += mCountdownInterval;
					}
					sendMessageDelayed(obtainMessage(MSG_TICK), delay);
				}
			}
		}
	};
}
