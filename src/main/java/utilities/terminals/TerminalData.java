package utilities.terminals;

/**
 * Settings for one Terminal run. The running Terminal reads this same instance, so flags changed
 * mid-run take effect while output is being read.
 */
public class TerminalData {

	private String command;
	private Mode mode;
	
	public enum Mode {
		DIRECT,
		APACHE_COMMON_IO,
		/**
		 * Chỉ cần chạy không cần bắt kết quả
		 */
		NO_WAIT_RESULT,
		/**
		 * Chạy và không xuất kết quả
		 */
		SILENT,
		/**
		 * Chạy không trả về kết quả
		 */
		ONLY_SHOW,
		/**
		 * Chạy xuất kết quả và lưu vào biến mà không xuất kết quả
		 */
		RESULT_SILENT,
		/**
		 * Chạy xuất kết quả và lưu vào biến
		 */
		RESULT_SHOW
	}
	
	
	private boolean automaticFix = false;
	/**
	 * Defaults to true, so a nonzero exit code makes exec return null unless this is turned off.
	 */
	private boolean waitFor = true;
	private boolean pause;
	/**
	 * Checked before each output line is read; once it is true, reading stops.
	 */
	private boolean stopLineFilter;
	
	public TerminalData() {
	}

	public TerminalData(String command) {
		this.command = command;
	}
	
	public TerminalData(String command, Mode mode) {
		this.command = command;
		this.mode = mode;
	}

	public TerminalData(String command, Mode mode, boolean automaticFix) {
		this.command = command;
		this.mode = mode;
		this.automaticFix = automaticFix;
	}
	
	public TerminalData(String command, Mode mode, boolean automaticFix, boolean waitFor) {
		this.command = command;
		this.mode = mode;
		this.automaticFix = automaticFix;
		this.waitFor = waitFor;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public boolean isWaitFor() {
		return waitFor;
	}

	public void setWaitFor(boolean waitFor) {
		this.waitFor = waitFor;
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public boolean isStopLineFilter() {
		return stopLineFilter;
	}

	public void setStopLineFilter(boolean stopLineFilter) {
		this.stopLineFilter = stopLineFilter;
	}

	public boolean isAutomaticFix() {
		return automaticFix;
	}

	public void setAutomaticFix(boolean automaticFix) {
		this.automaticFix = automaticFix;
	}
	
}
