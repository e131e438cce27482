package com.alrabex.smart.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks off the main thread. Every task carries an id, and cancelAll stops the queued and
 * running tasks that carry it. Tasks with the same non-empty serial never run at the same time.
 */
public final class BackgroundExecutor {

	private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "BackgroundExecutor-" + THREAD_COUNT.incrementAndGet());
			// Pool threads must not keep the process alive.
			thread.setDaemon(true);
			return thread;
		}
	});

	/** Tasks handed to execute and not yet finished. */
	private static final List<Task> TASKS = new ArrayList<Task>();

	private static final Map<String, Object> SERIAL_LOCKS = new HashMap<String, Object>();

	private BackgroundExecutor() {
	}

	public static void execute(final Task task) {
		synchronized (TASKS) {
			TASKS.add(task);
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				task.runTask();
			}
		});
	}

	/**
	 * Cancels every unfinished task with this id: queued ones will not run, and running ones are
	 * interrupted when mayInterruptIfRunning is true.
	 */
	public static void cancelAll(String id, boolean mayInterruptIfRunning) {
		synchronized (TASKS) {
			for (int i = TASKS.size() - 1; i >= 0; i--) {
				Task task = TASKS.get(i);
				if (id.equals(task.id)) {
					task.cancel(mayInterruptIfRunning);
					TASKS.remove(i);
				}
			}
		}
	}

	private static Object serialLock(String serial) {
		synchronized (SERIAL_LOCKS) {
			Object lock = SERIAL_LOCKS.get(serial);
			if (lock == null) {
				lock = new Object();
				SERIAL_LOCKS.put(serial, lock);
			}
			return lock;
		}
	}

	/**
	 * One unit of background work. execute() runs on a pool thread after delay milliseconds and
	 * reports back to the screen itself (usually through BaseActivity.ui).
	 */
	public static abstract class Task {

		private final String id;
		private final int delay;
		private final String serial;
		private boolean cancelled;
		private Thread runner;

		public Task(String id, int delay, String serial) {
			this.id = id;
			this.delay = delay;
			this.serial = serial;
		}

		public abstract void execute();

		private void runTask() {
			synchronized (this) {
				if (cancelled) {
					return;
				}
				runner = Thread.currentThread();
			}
			try {
				if (delay > 0) {
					Thread.sleep(delay);
				}
				if (serial == null || serial.length() == 0) {
					runUnlessCancelled();
				} else {
					synchronized (serialLock(serial)) {
						runUnlessCancelled();
					}
				}
			} catch (InterruptedException e) {
				// Cancelled while waiting for its delay.
			} finally {
				synchronized (this) {
					runner = null;
				}
				synchronized (TASKS) {
					TASKS.remove(this);
				}
			}
		}

		private void runUnlessCancelled() {
			synchronized (this) {
				if (cancelled) {
					return;
				}
			}
			execute();
		}

		private synchronized void cancel(boolean mayInterruptIfRunning) {
			cancelled = true;
			if (mayInterruptIfRunning && runner != null) {
				runner.interrupt();
			}
		}
	}
}
