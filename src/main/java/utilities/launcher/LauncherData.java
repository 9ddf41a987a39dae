package utilities.launcher;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counters of one launcher run, and the time it started in milliseconds.
 */
public class LauncherData {

	/**
	 * Atomic so several threads can count at once; callers increment through the returned objects.
	 */
	private final AtomicLong alExecuted = new AtomicLong();
	private final AtomicLong alSuccessed = new AtomicLong();
	private final long startTime = System.currentTimeMillis();

	public AtomicLong getAlExecuted() {
		return alExecuted;
	}

	public AtomicLong getAlSuccessed() {
		return alSuccessed;
	}

	public long getStartTime() {
		return startTime;
	}
}
