/*
 * Base for launchers that share one LauncherData set from outside and report progress through
 * showMessage.
 */
package utilities.launcher;

public abstract class LauncherPattern {

	protected LauncherData launcherData;

	public void setLauncherData(LauncherData launcherData) {
		this.launcherData = launcherData;
	}

	protected abstract boolean showMessage(int timeOnPage);
}
